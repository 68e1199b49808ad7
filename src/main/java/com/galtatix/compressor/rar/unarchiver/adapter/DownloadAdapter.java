/*
 * Binds DownloadModel entries to item_home rows, choosing each row's preview from the model's MIME
 * type string. Folders get an item count and an empty or filled folder icon, images are loaded
 * with Glide, and videos get a decoded thumbnail. Audio gets a coloured extension badge, archives
 * and APKs get fixed icons, and anything else falls back to extension badges keyed on the file
 * name. onBindViewHolder draws the selection state first, then the type-specific preview, then the
 * name and last-modified time. ViewHolder forwards taps and long presses to the adapter's two
 * listeners, which have no null checks and so must be set before rows are touched.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.DownloadModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    OnCheckedChange onCheckedChange;
    /**
     * Always replaced by the constructor's list, kept by reference; bind and getItemCount index it
     * directly, so positions must stay within its size.
     */
    ArrayList<DownloadModel> downloadList = new ArrayList<>();
    /**
     * Each DownloadAdapter holds its own listeners, so setting one affects only that instance's rows.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    /**
     * Stores the list and the OnCheckedChange callback without copying either.
     */
    public DownloadAdapter(Context context, ArrayList<DownloadModel> arraylist1, OnCheckedChange onCheckedChange) {
        this.context = context;
        this.downloadList = arraylist1;
        this.onCheckedChange = onCheckedChange;

    }

    /**
     * The holder calls this listener on every tap with no null check, so it has to be in place
     * before the list accepts input.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Same precondition for long presses: a null listener makes onLongClick throw.
     */
    public void setOnLongClickListener(LongClickListener clickListener) {
        this.longClickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHolder onBindHolder = (ViewHolder) holder;
            // Cancels any Glide load still targeting this recycled ImageView, so an image
            // requested for an earlier position cannot arrive after this row is rebound.
            Glide.with(context).clear(onBindHolder.ivFolder);
            File file = new File((downloadList.get(position).getPath()));
            // May be null; null is handled first so the equalsIgnoreCase calls below never run on
            // a null string.
            String mimeType = downloadList.get(position).getAppType();
            // Background and check icon are set on every bind, so a recycled row does not keep an
            // earlier row's highlight.
            if (downloadList.get(position).isCheckboxVisible()) {
                onBindHolder.ivCheck.setVisibility(View.VISIBLE);

                if (downloadList.get(position).isSelected()) {
                    onBindHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
                    onBindHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                } else {
                    onBindHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

                    onBindHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                }
            } else {
                onBindHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                onBindHolder.ivCheck.setVisibility(View.GONE);
            }
            // A null type is treated as a possible folder. If the path is not a directory, the row
            // shows the size and the generic document icon.
            if (mimeType == null) {
                if (file.isDirectory()) {

                    // Counts only the direct entries, files and subfolders alike, without
                    // recursing; 3 entries shows "3" followed immediately by the item string
                    // resource, with no space added here.
                    int tatalfile = getFilesList(file.getPath());

                    onBindHolder.txtFolderItem.setText(tatalfile + context.getResources().getString(R.string.item));

                    onBindHolder.cardView.setVisibility(View.GONE);
                    onBindHolder.ivFolder.setVisibility(View.VISIBLE);
                    // An unreadable directory also counts as 0 here, since getFilesList returns 0
                    // when listFiles gives null.
                    if (tatalfile == 0) {
                        onBindHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_empty));
                    } else {
                        onBindHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
                    }

                } else {
                    // A null type on a plain file shows its size and the generic document icon
                    // instead of a folder.
                    onBindHolder.txtFolderItem.setText(Utils.formateSize(file.length()));
                    onBindHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    onBindHolder.ivFolder.setVisibility(View.VISIBLE);
                    onBindHolder.cardView.setVisibility(View.GONE);
                }
            } else if (mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/webp")) {
                // Glide loads the file URI asynchronously, so the size text and visibility below
                // are set before the image arrives.
                Uri uri = Uri.fromFile(file);
                Glide.with(context).load(uri).into(onBindHolder.ivFolder);
                onBindHolder.ivFolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String size = Utils.formateSize(file.length());
                onBindHolder.txtFolderItem.setText(size);
                onBindHolder.ivFolder.setVisibility(View.VISIBLE);
                onBindHolder.cardView.setVisibility(View.GONE);
            } else if (mimeType.equalsIgnoreCase("video/mp4") || mimeType.equalsIgnoreCase("video/x-matroska")) {
                // The frame is decoded on the calling thread during bind, at the small MICRO_KIND
                // size; the call returns null when no frame can be extracted.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                Glide.with(context).load(bitmap).skipMemoryCache(false).into(onBindHolder.ivFolder);
                String size = Utils.formateSize(file.length());
                onBindHolder.txtFolderItem.setText(size);
                onBindHolder.ivFolder.setVisibility(View.VISIBLE);
                onBindHolder.cardView.setVisibility(View.GONE);
            } else if (mimeType.equalsIgnoreCase("audio/mpeg") || mimeType.equalsIgnoreCase("audio/aac") || mimeType.equalsIgnoreCase("audio/ogg") || mimeType.equalsIgnoreCase("video/3gpp")) {

                String size = Utils.formateSize(file.length());
                onBindHolder.txtFolderItem.setText(size);
                onBindHolder.ivFolder.setVisibility(View.GONE);
                onBindHolder.cardView.setVisibility(View.VISIBLE);

                String name = file.getName();

                // The badge text is the part of the name after the last dot; "track.MP3" gives
                // "MP3", which matches mp3 ignoring case and gets the pink background, while
                // "clip.3gp" gets blue.
                final String ext = name.substring(name.lastIndexOf(".") + 1);
                onBindHolder.txtMimeType.setText(ext);
                if (ext.equalsIgnoreCase("mp3")) {
                    onBindHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                } else {
                    onBindHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                }
            } else if (mimeType.equalsIgnoreCase("application/zip") || mimeType.equalsIgnoreCase("application/rar")) {
                // Zip and rar archives share one fixed icon and show their size.
                onBindHolder.ivFolder.setVisibility(View.VISIBLE);
                onBindHolder.cardView.setVisibility(View.GONE);
                onBindHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_1));
                onBindHolder.txtFolderItem.setText(Utils.formateSize(file.length()));
            } else if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {

                // APK rows show this app's own launcher icon rather than the package's.
                onBindHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
                onBindHolder.ivFolder.setVisibility(View.VISIBLE);
                onBindHolder.cardView.setVisibility(View.GONE);
                String size = Utils.formateSize(file.length());
                onBindHolder.txtFolderItem.setText(size);
            } else {
                // Size is set before the extension checks so every sub-branch, including the
                // generic icon, shows it.
                String size = Utils.formateSize(file.length());
                onBindHolder.txtFolderItem.setText(size);
                String filenameExtension = Utils.getFilenameExtension(file.getName());
                if (filenameExtension.equalsIgnoreCase("pdf")) {
                    onBindHolder.txtMimeType.setText(filenameExtension);
                    onBindHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                    onBindHolder.ivFolder.setVisibility(View.GONE);
                    onBindHolder.cardView.setVisibility(View.VISIBLE);
                } else if (filenameExtension.equalsIgnoreCase("doc") || filenameExtension.equalsIgnoreCase("docx")) {
                    onBindHolder.txtMimeType.setText(filenameExtension);
                    onBindHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                    onBindHolder.ivFolder.setVisibility(View.GONE);
                    onBindHolder.cardView.setVisibility(View.VISIBLE);
                } else if (filenameExtension.equalsIgnoreCase("xlsx") || filenameExtension.equalsIgnoreCase("xls") || filenameExtension.equalsIgnoreCase("xlc") || filenameExtension.equalsIgnoreCase("xld")) {
                    onBindHolder.txtMimeType.setText(filenameExtension);
                    onBindHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                    onBindHolder.ivFolder.setVisibility(View.GONE);
                    onBindHolder.cardView.setVisibility(View.VISIBLE);
                } else if (filenameExtension.equalsIgnoreCase("ppt") || filenameExtension.equalsIgnoreCase("pptx") || filenameExtension.equalsIgnoreCase("ppsx") || filenameExtension.equalsIgnoreCase("pptm")) {
                    onBindHolder.txtMimeType.setText(filenameExtension);
                    onBindHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                    onBindHolder.ivFolder.setVisibility(View.GONE);
                    onBindHolder.cardView.setVisibility(View.VISIBLE);
                } else if (filenameExtension.equalsIgnoreCase("txt") || filenameExtension.equalsIgnoreCase("tex") || filenameExtension.equalsIgnoreCase("text") || filenameExtension.equalsIgnoreCase("pptm")) {
                    onBindHolder.txtMimeType.setText(filenameExtension);
                    onBindHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                    onBindHolder.ivFolder.setVisibility(View.GONE);
                    onBindHolder.cardView.setVisibility(View.VISIBLE);
                } else {
                    // Extensions without a badge colour fall back to the generic document icon.
                    onBindHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    onBindHolder.ivFolder.setVisibility(View.VISIBLE);
                    onBindHolder.cardView.setVisibility(View.GONE);
                }
            }
            onBindHolder.txtFolderName.setText(file.getName());

            // Built on each bind with the default locale; a missing file has lastModified 0, shown
            // as the epoch in local time.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            Date lastModDate = new Date(file.lastModified());
            String lastModifiedDate = simpleDateFormat1.format(lastModDate);
            onBindHolder.txtDateTime.setText(lastModifiedDate);
        } catch (Exception e) {
            // Any failure, such as a null path or a holder of another type, is printed and the
            // rest of the bind is skipped.
            e.printStackTrace();
        }
    }


    /**
     * Returns the MimeTypeMap entry for the text after the last dot, or null when Android has no
     * mapping for it.
     */
    public static String getMimeTypeFromFilePath(String filepath) {
        final String ext = getFilenameExtension(filepath);
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            return null;
        }
        return mimeType;
    }

    /**
     * With no dot the whole string is returned, because lastIndexOf gives -1 and -1 + 1 is 0.
     */
    public static String getFilenameExtension(String path) {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    /**
     * Divides by 1024 and appends " MB" only when the result exceeds 1; 3072 gives "3.00 MB",
     * while 1000 gives "1000.00 KB".
     */
    public String size(int size) {
        double kb = ((double) size / 1024);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        if (kb > 1) {

            return decimalFormat.format(kb).concat(" MB");

        } else {
            return decimalFormat.format(size).concat(" KB");

        }

    }

    /**
     * listFiles returns null for a path that is not a directory or cannot be read, which is
     * reported as 0 entries.
     */
    private int getFilesList(String dir) {
        File[] filelist = new File(dir).listFiles();
        if (filelist != null){
            return filelist.length;
        }
        return 0;
    }
    @Override
    public int getItemCount() {
        // The count comes straight from the shared list on each call.
        return downloadList.size();
    }

    /**
     * Non-static so the click handlers reach the adapter's current listener fields at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatImageView ivFolder, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem, txtMimeType;
        LinearLayout ll_main;
        CardView cardView;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            ivCheck = itemView.findViewById(R.id.iv_check);
            txtFolderName = itemView.findViewById(R.id.txt_folder_name);
            txtDateTime = itemView.findViewById(R.id.txt_date_time);
            txtFolderItem = itemView.findViewById(R.id.txt_folder_item);
            txtMimeType = itemView.findViewById(R.id.txt_mime_type);
            cardView = itemView.findViewById(R.id.card_view);
            ll_main = itemView.findViewById(R.id.ll_main);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) during a pending removal and is
            // forwarded as is.
            listener.onItemClick(getAdapterPosition(), view);

        }

        @Override
        public boolean onLongClick(View view) {
            // Consuming the long press by returning true keeps a regular click from firing
            // afterwards.
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frameLayout;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Short-tap callback with the adapter position and the row view.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Long-press callback with the adapter position and the row view.
     */
    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

}
