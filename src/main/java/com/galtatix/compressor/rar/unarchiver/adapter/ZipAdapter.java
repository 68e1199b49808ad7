/*
 * Shows a list of file entries as RecyclerView rows, each with an icon or thumbnail, a second
 * line, the modification date and an optional selection marker. The second line is the child count
 * for a directory and the formatted size for a file. onCreateViewHolder inflates a row, and the
 * ViewHolder finds its views and passes clicks and long clicks, with the adapter position, to the
 * listeners set through the two setters. Checkbox, selection and play state are read from each
 * model on every bind, so changing them means updating the model and rebinding the row.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ZipAdapter extends RecyclerView.Adapter<ZipAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy; getItemCount and every bind index into it, so
     * rows already on screen show a change only when they are rebound.
     */
    ArrayList<InternalStorageFilesModel> homeList;
    Context context;
    /**
     * Each ZipAdapter instance holds its own listeners. A
     * click before a listener is set reaches a null field.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    public ZipAdapter(Context context, ArrayList<InternalStorageFilesModel> homeList) {
        this.context = context;
        this.homeList = homeList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InternalStorageFilesModel model = homeList.get(position);

        Log.e("zip", "path: "+model.getFilePath() );
        holder.txtFolderName.setText(model.getFileName());

        File file = new File(model.getFilePath());
        // A recycled holder may still have a Glide request pending from its earlier row; clearing
        // it stops that image from landing here after this row's icon is set.
        Glide.with(context).clear(holder.ivFolder);
        if (file.isDirectory()) {
            // A directory that cannot be listed counts as 0 and gets the empty-folder icon; a
            // folder with 3 entries shows the number 3 followed by the item string resource, with
            // no space added here.
            int number = getFilesList(file.getPath());
            holder.txtFolderItem.setText(number + context.getResources().getString(R.string.item));
            holder.ivPlay.setVisibility(View.GONE);

            if (number == 0) {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_empty));
            } else {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_1));
            }
        } else {
            String mineType = model.getMineType();

            // The play icon is hidden first and shown again only by the video and audio branches
            // below.
            holder.ivPlay.setVisibility(View.GONE);
            // MIME types match without regard to case; a null type skips every typed branch and
            // gets the generic document icon.
            if (mineType != null && (mineType.equalsIgnoreCase("image/jpeg") || mineType.equalsIgnoreCase("image/png") || mineType.equalsIgnoreCase("image/webp"))) {
                Uri uri = Uri.fromFile(file);
                Glide.with(context).load(uri).into(holder.ivFolder);
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            } else if (mineType != null && mineType.equalsIgnoreCase("video/mp4")) {
                // The video thumbnail is made synchronously while binding, so it runs on the
                // thread that binds the row.
                Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(),
                        MediaStore.Video.Thumbnails.MICRO_KIND);
                Glide.with(context).load(bmThumbnail).skipMemoryCache(false).into(holder.ivFolder);
                holder.ivPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                holder.ivPlay.setVisibility(View.VISIBLE);
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            } else if (mineType != null && mineType.equalsIgnoreCase("audio/mpeg")) {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(com.galtatix.compressor.rar.unarchiver.R.color.colorAccent));
                holder.ivPlay.setVisibility(View.VISIBLE);
                // The model's play flag picks the icon: true shows pause, false shows play.
                if (homeList.get(position).isPlay()) {
                    holder.ivPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause));
                } else {
                    holder.ivPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                }
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            } else if (mineType != null && mineType.equalsIgnoreCase("application/zip")) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_1));
            } else {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            }
            // File.length() gives 0 for a missing file, so such a row shows the formatted size of
            // zero.
            String rmcm = Utils.formateSize(file.length());

            holder.txtFolderItem.setText(rmcm);
        }
        // A new formatter is built on every bind with the default locale; a missing file's
        // lastModified() of 0 formats as the epoch in the local time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        String formattedDate = simpleDateFormat.format(file.lastModified());
        holder.txtDateTime.setText(formattedDate);


        // Both branches set the background because rows are recycled, and a selected color left
        // from an earlier row would otherwise stay.
        if (homeList.get(position).isCheckboxVisible()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (homeList.get(position).isSelected()) {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                holder.ll_main.setBackgroundColor(context.getResources().getColor(com.galtatix.compressor.rar.unarchiver.R.color.select_item_off_white));
            } else {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                holder.ll_main.setBackgroundColor(context.getResources().getColor(com.galtatix.compressor.rar.unarchiver.R.color.colorPrimary));
            }
        } else {
            holder.ivCheck.setVisibility(View.GONE);
            holder.ll_main.setBackgroundColor(context.getResources().getColor(com.galtatix.compressor.rar.unarchiver.R.color.colorPrimary));
        }
    }

    /**
     * Counts direct entries only, hidden ones and subfolders included; listFiles() returns null
     * for a non-directory or on an I/O error, which gives 0.
     */
    private int getFilesList(String path) {
        int count = 0;
        File dir = new File(path);
        File[] list = dir.listFiles();
        if (list != null) {
            count = list.length;
        }
        return count;
    }


    /**
     * Divides by 1024 and uses that result with " MB" only when it is above 1; otherwise it
     * formats the raw value with " KB". For example, 2048 gives "2.00 MB", and 1024 gives k = 1.0,
     * so it prints "1024.00 KB".
     */
    public String size(int size) {
        String hrSize;
        double b = size;
        double k = size / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        if (k > 1) {
            hrSize = dec.format(k).concat(" MB");
        } else {
            hrSize = dec.format(b).concat(" KB");
        }
        return hrSize;
    }


    @Override
    public int getItemCount() {
        return homeList.size();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    /**
     * As an inner class the holder reaches the adapter's listener fields, which are read at click
     * time, so a listener set after binding still applies.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatImageView ivFolder, ivPlay, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem, txtMimeType;
        CardView cardView;
        LinearLayout ll_main;

        /**
         * Views are looked up once per holder and reused for every row it binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            ivPlay = itemView.findViewById(R.id.iv_play);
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
            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) if the item was
            // removed before the next layout, and that value is passed on as it is.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View view);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View view);
    }
}
