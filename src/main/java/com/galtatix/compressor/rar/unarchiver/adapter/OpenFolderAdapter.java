/*
 * Lists the contents of a storage folder from InternalStorageFilesModel entries, using the
 * item_home row layout. Each bind checks the path on disk. A directory shows its direct child
 * count and either an empty or a filled folder icon. A file gets an icon chosen by the model's
 * MIME type and a size text from Utils.formateSize. Every row also shows its last-modified time
 * and a selected or unselected radio icon. Only taps are handled, and they go to a static listener
 * with the adapter position.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OpenFolderAdapter extends RecyclerView.Adapter<OpenFolderAdapter.ViewHolder> {


    Context context;
    ArrayList<InternalStorageFilesModel> homeList = new ArrayList<>();
    /**
     * This listener is static and shared by all instances. setOnItemClickListener must run before
     * any row is tapped, because onClick calls the listener directly.
     */
    private static ClickListener listener;
    OnCheckedChange onCheckedChange;

    public OpenFolderAdapter(Context context, ArrayList<InternalStorageFilesModel> homeList, OnCheckedChange onCheckedChange) {
        this.context = context;
        this.homeList = homeList;
        this.onCheckedChange = onCheckedChange;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InternalStorageFilesModel model = homeList.get(position);
        holder.txtFolderName.setText(model.getFileName());

        File file = new File(model.getFilePath());
        // isDirectory is false for a path that does not exist, so such an entry takes the file
        // branch, where File.length and lastModified both return 0.
        if (file.isDirectory()) {
            // Only direct children are counted. A folder holding 3 files and 2 subfolders shows "5
            // item".
            int items = getFilesList(file.getPath());
            holder.txtFolderItem.setText(items + " item");
            holder.ivPlay.setVisibility(View.GONE);
            if (items == 0) {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_empty));
            } else {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
            }
        } else {
            String type = model.getMineType();
            // ivPlay is hidden first because holders are reused; only the video and audio branches
            // make it visible again.
            holder.ivPlay.setVisibility(View.GONE);
            // MIME matching ignores case but must be exact, so types such as image/gif or
            // video/webm fall through to the generic document icon.
            if (type != null && (type.equalsIgnoreCase("image/jpeg") || type.equalsIgnoreCase("image/png") || type.equalsIgnoreCase("image/webp"))) {
                Uri uri = Uri.fromFile(file);
                Glide.with(context).load(uri).into(holder.ivFolder);
            } else if (type != null && type.equalsIgnoreCase("video/mp4")) {
                // The micro thumbnail is decoded from the video file during the bind, on the
                // calling thread, and the resulting Bitmap is handed to Glide.
                Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                Glide.with(context).load(thumbnail).skipMemoryCache(false).into(holder.ivFolder);
                holder.ivPlay.setVisibility(View.VISIBLE);
            } else if (type != null && type.equalsIgnoreCase("audio/mpeg")) {
                // Audio rows show a plain colorAccent drawable, and the model's isPlay flag picks
                // between the pause and play icons.
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.color.colorAccent));
                holder.ivPlay.setVisibility(View.VISIBLE);
                if (homeList.get(position).isPlay()) {
                    holder.ivPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause));
                } else {
                    holder.ivPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                }
            } else if (type != null && type.equalsIgnoreCase("application/zip")) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip_folder));
            } else {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
            }
            String size = Utils.formateSize(file.length());
            holder.txtFolderItem.setText(size);
        }
        // Uses the same date pattern as ImageListAdapter. For a directory, lastModified is the
        // folder's own timestamp, not that of its newest child.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        String dateTime = sdf.format(file.lastModified());
        holder.txtDateTime.setText(dateTime);
        // The selection icon is set for every row without any checkbox-visibility flag, so ivCheck
        // keeps the visibility the layout gives it.
        if (homeList.get(position).isSelected()) {
            holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
        } else {
            holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
        }
    }

    /**
     * listFiles returns null when the path is not a readable directory. That case is reported as
     * 0, which selects the empty-folder icon.
     */
    private int getFilesList(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null)
            return files.length;
        else
            return 0;
    }

    /**
     * Uses the same kilobyte formatting as ImageListAdapter.size. For example, 3072 gives "3.00
     * MB" and 500 gives "500.00 KB".
     */
    public String size(int KB) {

        double MB = KB / 1024.0d;
        String str = "0.00";
        DecimalFormat decimalFormat = new DecimalFormat(str);
        if (MB > 1) {
            String s = decimalFormat.format(MB);
            return s + " MB";
        } else {
            String s = decimalFormat.format(KB);
            return s + " KB";
        }
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.iv_folder)
        AppCompatImageView ivFolder;
        @BindView(R.id.txt_folder_name)
        AppCompatTextView txtFolderName;
        @BindView(R.id.iv_check)
        AppCompatImageView ivCheck;
        @BindView(R.id.txt_date_time)
        AppCompatTextView txtDateTime;
        @BindView(R.id.txt_folder_item)
        AppCompatTextView txtFolderItem;
        @BindView(R.id.iv_play)
        AppCompatImageView ivPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be NO_POSITION (-1) if the item was removed before the next layout
            // pass.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View view);
    }
}
