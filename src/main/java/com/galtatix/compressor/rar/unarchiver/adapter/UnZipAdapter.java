/*
 * Shows InternalStorageFilesModel entries, both folders and files, as item_home rows in a
 * RecyclerView. Each bind first clears any pending Glide load on the row's icon, then applies the
 * entry's selection flags, then splits on whether the path is a directory. Folders show their
 * entry count and an empty or filled folder icon. Files are sorted by the model's MIME type and
 * then by extension into thumbnails, app icons or coloured extension badges, and show a formatted
 * size. Taps on the row's ll_main area and long presses on the whole row reach the adapter's
 * listeners with the adapter position.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class UnZipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this with the caller's list by reference, and getItemCount and
     * binding read that shared list directly.
     */
    ArrayList<InternalStorageFilesModel> internalStorageList = new ArrayList<>();
    /**
     * Held per UnZipAdapter instance, so each adapter uses its own listeners.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    OnCheckedChange onCheckedChange;


    public UnZipAdapter(Context context, ArrayList<InternalStorageFilesModel> internalStorageList, OnCheckedChange onCheckedChange) {
        this.context = context;
        this.internalStorageList = internalStorageList;
        this.onCheckedChange = onCheckedChange;

    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }



    public void setOnItemClickListener(UnZipAdapter.ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(UnZipAdapter.LongClickListener longClickListeners) {
        longClickListener = longClickListeners;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // One layout serves both folders and files, and viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {

            ViewHolder holder1 = (ViewHolder) holder;
            // Cancels any image request still pending on this recycled icon, so an earlier row's
            // thumbnail cannot land after this row is bound.
            Glide.with(context).clear(holder1.ivFolder);


            InternalStorageFilesModel model = internalStorageList.get(position);
            // The displayed name comes from the model, while the extension and every file check
            // come from the file at the model's path.
            holder1.txtFolderName.setText(model.getFileName());

            File file = new File(model.getFilePath());
            String fileExt = Utils.getFilenameExtension(file.getName());


            // Every path sets the check icon's visibility and the ll_main background, which a
            // recycled row needs in order to drop an earlier selected state.
            if (internalStorageList.get(position).isCheckboxVisible()) {
                holder1.ivCheck.setVisibility(View.VISIBLE);


                if (internalStorageList.get(position).isSelected()) {
                    holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
                    holder1.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));


                } else {
                    holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    holder1.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                }


            } else {
                holder1.ivCheck.setVisibility(View.GONE);
                holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

            }

            // Directories take this branch whatever their MIME type, and show an entry count
            // instead of a size.
            if (file.isDirectory()) {

                // Counts direct entries only, including subfolders and hidden files; for example,
                // a folder with two files and one subfolder shows 3 item.
                int count = getFilesList(file.getPath());
                holder1.txtFolderItem.setText(count + " item");
                if (count == 0) {
                    holder1.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_empty));
                } else {
                    holder1.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
                }

                holder1.ivFolder.setVisibility(View.VISIBLE);
                holder1.cardView.setVisibility(View.GONE);

            } else {

                // Branch order matters: MIME types are checked first, and the extension checks
                // after the APK branch run only when the MIME type is non-null and matched none of
                // them. A report.pdf whose model MIME type is null takes the outer else and gets
                // the generic icon, not the pdf badge.
                String mineType = model.getMineType();
                if (mineType != null) {
                    if (mineType.equalsIgnoreCase("image/jpeg") || mineType.equalsIgnoreCase("image/png") || mineType.equalsIgnoreCase("image/webp")) {

                        Uri uri = Uri.fromFile(file);
                        // JPEG, PNG and WebP files show their own image as the icon, which Glide
                        // loads from a file URI.
                        Glide.with(context).load(uri).into(holder1.ivFolder);
                        holder1.ivFolder.setVisibility(View.VISIBLE);
                        holder1.cardView.setVisibility(View.GONE);


                    } else if (mineType.equalsIgnoreCase("video/mp4") || mineType.equalsIgnoreCase("video/x-matroska")) {

                        // The micro-size frame is extracted synchronously during the bind, and
                        // Glide then only shows the finished Bitmap with memory caching left on.
                        Bitmap thumbnail2 = ThumbnailUtils.createVideoThumbnail(file.getPath(),
                                MediaStore.Images.Thumbnails.MICRO_KIND);
                        Glide.with(context).load(thumbnail2).skipMemoryCache(false).into(holder1.ivFolder);


                        holder1.ivFolder.setVisibility(View.VISIBLE);
                        holder1.cardView.setVisibility(View.GONE);

                    } else if (mineType.equalsIgnoreCase("audio/mpeg") || mineType.equalsIgnoreCase("audio/aac") || mineType.equalsIgnoreCase("audio/ogg") || mineType.equalsIgnoreCase("video/3gpp")) {


                        // Audio types, with video/3gpp grouped among them, show the extension as a
                        // badge; only the mp3 extension gets the pink colour, and any other
                        // extension in this branch, such as aac, gets blue.
                        holder1.txtMimeType.setText(fileExt);
                        if (fileExt.equalsIgnoreCase("mp3")){
                            holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                        } else {
                            holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                        }

                        holder1.ivFolder.setVisibility(View.GONE);
                        holder1.cardView.setVisibility(View.VISIBLE);


                    } else if (mineType.equalsIgnoreCase("application/zip") || mineType.equalsIgnoreCase("application/rar")) {

                        holder1.ivFolder.setVisibility(View.VISIBLE);
                        holder1.cardView.setVisibility(View.GONE);
                        // The zip and rar MIME types use the ic_folder_1 drawable instead of a
                        // badge.
                        holder1.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_1));

                    } else if (mineType.equalsIgnoreCase("application/vnd.android.package-archive")) {

                        holder1.ivFolder.setVisibility(View.VISIBLE);
                        holder1.cardView.setVisibility(View.GONE);
                        PackageManager pm = context.getPackageManager();
                        // getPackageArchiveInfo returns null for an archive it cannot parse; the
                        // generic document icon is shown then.
                        PackageInfo appInfo = pm.getPackageArchiveInfo(file.getPath(), 0);
                        if (appInfo != null) {
                            // loadIcon resolves the icon through these two paths, so both are
                            // pointed at the archive file before the call.
                            appInfo.applicationInfo.sourceDir = file.getPath();
                            appInfo.applicationInfo.publicSourceDir = file.getPath();
                            Drawable icon = appInfo.applicationInfo.loadIcon(pm);
                            holder1.ivFolder.setImageDrawable(icon);
                        } else {
                            holder1.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        }


                    } else if (fileExt.equalsIgnoreCase("pdf")){
                        holder1.txtMimeType.setText(fileExt);
                        holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                        holder1.ivFolder.setVisibility(View.GONE);
                        holder1.cardView.setVisibility(View.VISIBLE);
                    } else if (fileExt.equalsIgnoreCase("doc") || fileExt.equalsIgnoreCase("docx")){
                        holder1.txtMimeType.setText(fileExt);
                        holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                        holder1.ivFolder.setVisibility(View.GONE);
                        holder1.cardView.setVisibility(View.VISIBLE);
                    } else if (fileExt.equalsIgnoreCase("xlsx") || fileExt.equalsIgnoreCase("xls") || fileExt.equalsIgnoreCase("xlc") || fileExt.equalsIgnoreCase("xld")){
                        holder1.txtMimeType.setText(fileExt);
                        holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                        holder1.ivFolder.setVisibility(View.GONE);
                        holder1.cardView.setVisibility(View.VISIBLE);
                    } else if (fileExt.equalsIgnoreCase("ppt") || fileExt.equalsIgnoreCase("pptx") || fileExt.equalsIgnoreCase("ppsx") || fileExt.equalsIgnoreCase("pptm")){
                        holder1.txtMimeType.setText(fileExt);
                        holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                        holder1.ivFolder.setVisibility(View.GONE);
                        holder1.cardView.setVisibility(View.VISIBLE);
                    } else if (fileExt.equalsIgnoreCase("txt") || fileExt.equalsIgnoreCase("tex") || fileExt.equalsIgnoreCase("text") || fileExt.equalsIgnoreCase("pptm")){
                        holder1.txtMimeType.setText(fileExt);
                        holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                        holder1.ivFolder.setVisibility(View.GONE);
                        holder1.cardView.setVisibility(View.VISIBLE);
                    } else {
                        // Any remaining MIME type whose extension is not listed above shows the
                        // generic document icon.
                        holder1.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        holder1.ivFolder.setVisibility(View.VISIBLE);
                        holder1.cardView.setVisibility(View.GONE);
                    }

                } else {
                    holder1.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    holder1.ivFolder.setVisibility(View.VISIBLE);
                    holder1.cardView.setVisibility(View.GONE);
                }


                // Size is shown only for files; directories keep the item count set above.
                String length = Utils.formateSize(file.length());
                holder1.txtFolderItem.setText(length);
            }

            // Runs for folders and files alike, using the pattern MMM dd, yyyy HH:mm in the
            // default locale.
            @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());
            holder1.txtDateTime.setText(date);

        } catch (Exception e) {

            // Any exception in the branches above is printed and swallowed, so the row keeps
            // whatever was set before the failure.
            e.printStackTrace();
        }

    }


    /**
     * listFiles returns null when the path is not a readable directory or on an I/O error, and
     * that is reported as 0, the same as an empty folder.
     */
    private int getFilesList(String filepath) {

        File parentDir = new File(filepath);

        File[] files = parentDir.listFiles();

        if (files != null) {
            return files.length;
        } else {
            return 0;
        }
    }


    @Override
    public int getItemCount() {
        return internalStorageList.size();
    }

    /**
     * Holds the item_home views; clicks are taken only on ll_main, while long presses are taken on
     * the whole row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatImageView ivFolder, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem;
        CardView cardView;
        LinearLayout ll_main;
        AppCompatTextView txtMimeType;

        public ViewHolder(View view) {
            super(view);


            ivFolder = view.findViewById(R.id.iv_folder);
            ivCheck = view.findViewById(R.id.iv_check);
            txtFolderName = view.findViewById(R.id.txt_folder_name);
            txtDateTime = view.findViewById(R.id.txt_date_time);
            txtFolderItem = view.findViewById(R.id.txt_folder_item);
            txtMimeType = view.findViewById(R.id.txt_mime_type);
            cardView = view.findViewById(R.id.card_view);
            ll_main = view.findViewById(R.id.ll_main);

            ll_main.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Called without a null check, so setOnItemClickListener must run before any tap; the
            // position can be RecyclerView.NO_POSITION while the row is being removed.
            listener.onItemClick(getAdapterPosition(), v);
        }

        // Handles the long click event on listItem view.
        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no click is delivered for it.
            return true;
        }


    }

    /**
     * Divides by 1024 and compares the result with 1: 3072 gives 3.00 MB, 800 gives 800.00 KB, and
     * 1024 gives exactly 1.0, which is not above 1, so 1024.00 KB.
     */
    public String size(int size) {
        double floatSize = size / 1024.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String stringSize;
        if (floatSize > 1) {
            stringSize = decimalFormat.format(floatSize).concat(" MB");
        } else {
            stringSize = decimalFormat.format(size).concat(" KB");
        }
        return stringSize;
    }

}
