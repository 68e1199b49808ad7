/*
 * Binds item_home rows for a file list with a finer type mapping than HomeAdapter. Audio and
 * office-style files get a coloured card labelled with their extension, images and videos get
 * Glide previews, and archives, APKs and folders get fixed icons. Every bind first clears Glide's
 * pending load for the icon, then applies the selection marker, then picks the icon by directory
 * check, model MIME type and finally file-name extension; any exception drops the row to a generic
 * fallback. isEmpty and countItemsInFolder are directory helpers that the bind path does not call.
 * Row gestures reach the listeners registered through the setters.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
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
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class InternalStorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnCheckedChange onCheckedChange;
    Context context;
    /**
     * The empty list created here is replaced by the constructor's argument, so the adapter reads
     * and shares the caller's list directly.
     */
    ArrayList<InternalStorageFilesModel> internalStorageList = new ArrayList<>();

    public InternalStorageAdapter(Context context, ArrayList<InternalStorageFilesModel> internalStorageList, OnCheckedChange onCheckedChange) {
        this.context = context;
        this.internalStorageList = internalStorageList;
        this.onCheckedChange = onCheckedChange;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed, and the row then falls back to the generic
        // document icon with empty size and date text.
        try {
            ViewHolder h = (ViewHolder) holder;
            // Cancels any Glide load still aimed at this recycled view, so an image requested for
            // an earlier item cannot arrive later and overwrite the icon chosen below.
            Glide.with(context).clear(h.ivFolder);
            InternalStorageFilesModel item = internalStorageList.get(position);
            h.txtFolderName.setText(item.getFileName());
            File file = new File(item.getFilePath());
            // The extension is taken from the name on disk. It labels the card and drives the
            // fallback checks when the MIME type is not one of the known ones.
            String file_name_extension = Utils.getFilenameExtension(file.getName());


            // The selection marker is applied before the type checks, so the highlight stays right
            // even when a later step throws, because the catch block does not touch it.
            if (internalStorageList.get(position).isCheckboxVisible()) {
                h.ivCheck.setVisibility(View.VISIBLE);
                if (internalStorageList.get(position).isSelected()) {
                    h.ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
                    h.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                } else {
                    h.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    h.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                }
            } else {
                h.ivCheck.setVisibility(View.GONE);
                h.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }

            if (file.isDirectory()) {
                int fileList = getFilesList(file.getPath());
                // Counts direct entries only; a folder holding two files and one subfolder shows
                // "3 item". The recursive countItemsInFolder is not used here.
                h.txtFolderItem.setText(fileList + " item");

                if (fileList == 0) {
                    h.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_empty));
                } else {
                    h.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
                }
                // The icon is shown and the card hidden explicitly, since a recycled row may still
                // be showing a document card.
                h.ivFolder.setVisibility(View.VISIBLE);
                h.cardView.setVisibility(View.GONE);


            } else {
                String mimeType = item.getMineType();
                if (mimeType != null) {
                    // Case is ignored, and every comparison uses the MIME type stored on the model
                    // rather than anything read from the file.
                    if (mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/webp")) {
                        Uri uri = Uri.fromFile(file);
                        Glide.with(context).load(uri).into(h.ivFolder);
                        h.ivFolder.setVisibility(View.VISIBLE);
                        h.cardView.setVisibility(View.GONE);
                    } else if (mimeType.equalsIgnoreCase("video/mp4") || mimeType.equalsIgnoreCase("video/x-matroska")) {
                        // Thumbnails for mp4 and Matroska files are decoded synchronously on each
                        // bind; Glide only displays the bitmap.
                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                        Glide.with(context).load(thumb).skipMemoryCache(false).into(h.ivFolder);
                        h.ivFolder.setVisibility(View.VISIBLE);
                        h.cardView.setVisibility(View.GONE);

                    } else if (mimeType.equalsIgnoreCase("audio/mpeg") || mimeType.equalsIgnoreCase("audio/aac") || mimeType.equalsIgnoreCase("audio/ogg") || mimeType.equalsIgnoreCase("video/3gpp")) {
                        // Audio types, plus video/3gpp, show the extension text on a card instead
                        // of a picture. The card is pink for an extension equal to mp3 ignoring
                        // case and blue for any other, so song.MP3 is pink and clip.3gp is blue.
                        h.txtMimeType.setText(file_name_extension);
                        if (file_name_extension.equalsIgnoreCase("mp3")) {
                            h.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                        } else {
                            h.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                        }
                        h.ivFolder.setVisibility(View.GONE);
                        h.cardView.setVisibility(View.VISIBLE);


                    } else if (mimeType.equalsIgnoreCase("application/zip") || mimeType.equalsIgnoreCase("application/rar")) {
                        h.ivFolder.setVisibility(View.VISIBLE);
                        h.cardView.setVisibility(View.GONE);
                        // Zip and rar share this folder-style icon, whereas HomeAdapter gives rar
                        // its own icon.
                        h.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_1));

                    } else if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {

                        h.ivFolder.setVisibility(View.VISIBLE);
                        h.cardView.setVisibility(View.GONE);
                        // APK rows show this app's launcher icon, not the package's own icon.
                        h.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher));
                    } else {

                        // Any MIME type not matched above falls back to the extension. Pdf, word,
                        // spreadsheet, presentation and text extensions each get a coloured
                        // labelled card, and everything else gets the generic document icon.
                        if (file_name_extension.equalsIgnoreCase("pdf")) {
                            h.txtMimeType.setText(file_name_extension);
                            h.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                            h.ivFolder.setVisibility(View.GONE);
                            h.cardView.setVisibility(View.VISIBLE);
                        } else if (file_name_extension.equalsIgnoreCase("doc") || file_name_extension.equalsIgnoreCase("docx")) {
                            h.txtMimeType.setText(file_name_extension);
                            h.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                            h.ivFolder.setVisibility(View.GONE);
                            h.cardView.setVisibility(View.VISIBLE);
                        } else if (file_name_extension.equalsIgnoreCase("xlsx") || file_name_extension.equalsIgnoreCase("xls") || file_name_extension.equalsIgnoreCase("xlc") || file_name_extension.equalsIgnoreCase("xld")) {
                            h.txtMimeType.setText(file_name_extension);
                            h.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                            h.ivFolder.setVisibility(View.GONE);
                            h.cardView.setVisibility(View.VISIBLE);
                        } else if (file_name_extension.equalsIgnoreCase("ppt") || file_name_extension.equalsIgnoreCase("pptx") || file_name_extension.equalsIgnoreCase("ppsx") || file_name_extension.equalsIgnoreCase("pptm")) {
                            h.txtMimeType.setText(file_name_extension);
                            h.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                            h.ivFolder.setVisibility(View.GONE);
                            h.cardView.setVisibility(View.VISIBLE);
                        } else if (file_name_extension.equalsIgnoreCase("txt") || file_name_extension.equalsIgnoreCase("tex") || file_name_extension.equalsIgnoreCase("text") || file_name_extension.equalsIgnoreCase("pptm")) {
                            h.txtMimeType.setText(file_name_extension);
                            h.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                            h.ivFolder.setVisibility(View.GONE);
                            h.cardView.setVisibility(View.VISIBLE);
                        } else {
                            h.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                            h.ivFolder.setVisibility(View.VISIBLE);
                            h.cardView.setVisibility(View.GONE);
                        }
                    }
                } else {


                    // A model with no MIME type never reaches the extension checks, so report.pdf
                    // gets the generic icon in this case.
                    h.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    h.ivFolder.setVisibility(View.VISIBLE);
                    h.cardView.setVisibility(View.GONE);

                }


                // Size text is set only for files; for directories this field holds the entry
                // count instead.
                String formateSize = Utils.formateSize(file.length());

                h.txtFolderItem.setText(formateSize);

            }

            // The date uses the default locale and is built on every bind. A missing file has
            // lastModified 0.
            String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());
            h.txtDateTime.setText(date);
        } catch (Exception ex) {
            // The stack trace goes to standard error. Anything set before the failure, such as the
            // name and the selection marker, stays. Size and date are blanked, and the card is
            // hidden so no stale label shows.
            ex.printStackTrace();
            ViewHolder h = (ViewHolder) holder;
            h.txtFolderItem.setText("");
            h.txtDateTime.setText("");
            h.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
            h.ivFolder.setVisibility(View.VISIBLE);
            h.cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only on API 26 and later, where java.nio.file exists, and only when the path is
     * a directory with no entries. Older devices and non-directories get false. Try-with-resources
     * closes the stream, and an I/O error while opening it is thrown to the caller.
     */
    public boolean isEmpty(Path path) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Files.isDirectory(path)) {
                try (DirectoryStream<Path> directory = Files.newDirectoryStream(path)) {
                    return !directory.iterator().hasNext();
                }
            }
        }
        return false;
    }

    /**
     * Counts every file and folder beneath folderPath at any depth, each as one item. For example,
     * a folder holding a.txt and sub/, where sub holds b.txt and c.txt, gives 1 + (1 + 2) = 4.
     */
    public int countItemsInFolder(String folderPath) {
        File folder = new File(folderPath);

        if (!folder.exists() || !folder.isDirectory()) {
            return -1; // Folder does not exist or is not a directory
        }

        int count = 0;
        File[] files = folder.listFiles();

        if (files == null) {
            return -1; // Access error or IO error
        }

        for (File file : files) {
            if (file.isFile()) {
                count++;
            } else if (file.isDirectory()) {
                count++; // Count folders as items too
                // Math.max stops an unreadable subfolder's -1 from lowering the total, so that
                // folder counts as one item with no contents.
                count += Math.max(0, countItemsInFolder(file.getAbsolutePath())); // Recursively count items in subdirectories
            }
        }

        return count;
    }

    /**
     * This is the same non-recursive count as in HomeAdapter: a path that is not a readable
     * directory makes listFiles return null, giving 0.
     */
    private int getFilesList(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            return files.length;   // number of entries in the directory
        } else {
            return 0;
        }
    }

    public String size(int size) {
        double kb = (double) size / 1024;
        DecimalFormat format = new DecimalFormat("0.00");
        if (kb > 1) {
            String mb = String.valueOf(format.format(kb));
            return mb.concat(" MB");
        } else {
            String bt = String.valueOf(format.format(size));
            return bt.concat(" KB");
        }
    }

    @Override
    public int getItemCount() {
        return internalStorageList.size();
    }

    /**
     * Held per InternalStorageAdapter instance, so each adapter uses its own listener.
     */
    private ClickListener listener;

    /**
     * Replaces any earlier listener. Holders read the field at tap time, so rows bound before this
     * call use the new listener.
     */
    public void setOnItemClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Held per instance like the click listener.
     */
    private LongClickListener longClickListener;

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    /**
     * Finds the row views once per inflated row and handles both gestures itself, forwarding them
     * to the adapter's listener fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatImageView ivFolder, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem, txtMimeType;
        LinearLayout ll_main;
        CardView cardView;


        public ViewHolder(@NonNull View view) {
            super(view);
            ivFolder = view.findViewById(R.id.iv_folder);
            ivCheck = view.findViewById(R.id.iv_check);
            txtFolderName = view.findViewById(R.id.txt_folder_name);
            txtDateTime = view.findViewById(R.id.txt_date_time);
            txtFolderItem = view.findViewById(R.id.txt_folder_item);
            txtMimeType = view.findViewById(R.id.txt_mime_type);
            cardView = view.findViewById(R.id.card_view);
            ll_main = view.findViewById(R.id.ll_main);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Calls this adapter's listener, which must be set before the first tap. The
            // position may be -1 while the item's removal has not yet been laid out.
            listener.onItemClick(getAdapterPosition(), v);
        }


        @Override
        public boolean onLongClick(View v) {

            // longClickListener must be set beforehand. Returning true consumes the gesture, so no
            // ordinary click follows it.
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            return true;
        }
    }
}
