/*
 * Shows a list of file-system entries as rows of the item_home layout in a RecyclerView, one row
 * per InternalStorageFilesModel. Each bind reads the real File at the model's path. A directory
 * shows its child count and an empty or filled folder icon. A file gets a Glide image, a video
 * thumbnail or a fixed icon chosen from the model's MIME type, plus its formatted size. Every row
 * shows the last-modified time, and taps go from the ViewHolder to the one ClickListener set
 * through setOnItemClickListener.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MoveAdapter extends RecyclerView.Adapter<MoveAdapter.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list reference, so both share one list and
     * edits to it appear only after a notify call.
     */
    ArrayList<InternalStorageFilesModel> homeList = new ArrayList<>();
    Context context;
    /**
     * Held per MoveAdapter instance. A click before
     * setOnItemClickListener is called throws a NullPointerException.
     */
    private ClickListener listener;

    public MoveAdapter(Context context, ArrayList<InternalStorageFilesModel> homeList) {
        this.context = context;
        this.homeList = homeList;
    }

    @Override
    public MoveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home, parent, false);
        return new MoveAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MoveAdapter.ViewHolder holder, int position) {
        // Cancels any Glide load still pending on this recycled ImageView, so an image requested
        // for an earlier row cannot land after this row's icon is set.
        Glide.with(this.context).clear(holder.ivFolder);
        InternalStorageFilesModel model = this.homeList.get(position);
        Log.e("MoveAdapter", "onBindViewHolder getFileName: " + model.getFileName());
        Log.e("MoveAdapter", "onBindViewHolder getFilePath: " + model.getFilePath());
        holder.txtFolderName.setText(model.getFileName());
        File file = new File(model.getFilePath());
        // isDirectory is false for a missing path, so a model pointing at a deleted entry takes
        // the file branch and shows file.length(), which is 0 for a missing file.
        if (file.isDirectory()) {
            // Counts direct children only; a folder holding 3 files and 1 subfolder shows 4.
            int id = getFilesList(file.getPath());
            holder.txtFolderItem.setText(id + context.getResources().getString(R.string.item));
            holder.ivPlay.setVisibility(View.GONE);
            if (id == 0) {
                holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_folder_empty));

            } else {
                holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_folder_file));
            }
        } else {
            String type = model.getMineType();
            Log.e("MoveAdapter", "onBindViewHolder type: " + type);
            // Hidden first because the holder may be reused from a video or audio row; only those
            // two branches show it again.
            holder.ivPlay.setVisibility(View.GONE);
            // A null type fails every check and falls to the generic document icon.
            if (type != null && (type.equalsIgnoreCase("image/jpeg") || type.equalsIgnoreCase("image/png")
                    || type.equalsIgnoreCase("image/webp"))) {
                Uri path = Uri.fromFile(file);
                Glide.with(this.context).load(path).into(holder.ivFolder);
            } else if (type != null && (type.equalsIgnoreCase("video/mp4"))) {
                // MICRO_KIND asks for a small thumbnail, decoded here during the bind; the call
                // returns null when no frame can be read.
                Bitmap bitmap =
                        ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                Glide.with(this.context).load(bitmap).skipMemoryCache(false).into(holder.ivFolder);
                holder.ivPlay.setVisibility(View.VISIBLE);
            } else if (type != null && (type.equalsIgnoreCase("audio/mpeg"))) {
                holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.color.colorAccent));
                holder.ivPlay.setVisibility(View.VISIBLE);
                // The model's play flag picks the pause icon while playing and the play icon
                // otherwise, so changing the flag and rebinding switches the icon.
                if (homeList.get(position).isPlay()) {
                    holder.ivPlay.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_pause));
                } else {
                    holder.ivPlay.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_play));
                }
            } else if (type != null && (type.equalsIgnoreCase("application/zip"))) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_folder_1));
            } else {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
            }
            String formateSize = Utils.formateSize(file.length());
            holder.txtFolderItem.setText(formateSize);
        }
        // lastModified returns epoch milliseconds as a long, which DateFormat.format accepts as a
        // Number; a missing file gives 0, which formats as the epoch in the device time zone.
        String dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm")
                .format(file.lastModified());
        // This adapter never shows the check mark, and it is hidden on every bind so reused
        // holders never keep one.
        holder.ivCheck.setVisibility(View.GONE);
        holder.txtDateTime.setText(dateFormat);
    }

    /**
     * listFiles returns null when the path is not a readable directory; that case maps to 0, so
     * the empty-folder icon is shown.
     */
    private int getFilesList(String path) {
        File[] fileList = new File(path).listFiles();
        return fileList != null ? fileList.length : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView ivFolder, ivPlay, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            ivPlay = itemView.findViewById(R.id.iv_play);
            ivCheck = itemView.findViewById(R.id.iv_check);
            txtFolderName = itemView.findViewById(R.id.txt_folder_name);
            txtDateTime = itemView.findViewById(R.id.txt_date_time);
            txtFolderItem = itemView.findViewById(R.id.txt_folder_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is RecyclerView.NO_POSITION (-1) if the row was removed before
            // layout, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition(), v);
        }
    }

    /**
     * Divides by 1024 and, when the quotient is above 1.0, formats it with two decimals and " MB";
     * otherwise it formats the raw value with " KB". For example, 2048 gives "2.00 MB" and 512
     * gives "512.00 KB".
     */
    public String size(int size) {
        double kb = size / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        return kb > 1.0 ? dec.format(kb).concat(" MB") : dec.format(size).concat(" KB");
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
