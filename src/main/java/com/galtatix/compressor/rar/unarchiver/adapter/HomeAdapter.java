/*
 * Shows storage entries in a RecyclerView, one item_home row per model in the list passed to the
 * constructor. Each bind reads the file at the model's path. Directories get an entry count and a
 * folder icon. Files get an icon or a Glide preview chosen by the model's MIME type, plus a
 * formatted size. Every row gets a last-modified date and a selection marker driven by the model's
 * flags. Taps and long taps go from the ViewHolder to the listeners registered through the two
 * setters, and delete removes a model from the same list and redraws every row.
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

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    OnCheckedChange onCheckedChange;
    Context context;
    /**
     * This is the caller's list itself, because the constructor only keeps the reference; bind
     * positions and click positions index into it, so changes made elsewhere show only after a
     * notify call.
     */
    ArrayList<InternalStorageFilesModel> homeList;

    /**
     * Removes the first element equal to the argument, since ArrayList.remove(Object) uses equals,
     * then redraws every row because no position is computed. A model that is absent leaves the
     * list unchanged but still triggers the redraw, and a null argument fails in the log line
     * before anything is removed.
     */
    public void delete(InternalStorageFilesModel position) {
        Log.e("HomeAdapter", "delete position: " + position.getFileName());
        this.homeList.remove(position);
        notifyDataSetChanged();
    }


    public HomeAdapter(Context context, ArrayList<InternalStorageFilesModel> homeList, OnCheckedChange onCheckedChange) {
        this.context = context;
        this.homeList = homeList;
        this.onCheckedChange = onCheckedChange;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InternalStorageFilesModel item = homeList.get(position);
        Log.e("zip", "path: " + item.getFilePath());
        holder.txtFolderName.setText(item.getFileName());
        File file = new File(item.getFilePath());
        Log.e("HomeAdapter", "onBindViewHolder: " + item.getFilePath());

        // Directory rows show how many direct entries the folder has, such as 3 followed by the
        // item string with no space between. A count of 0 selects the empty-folder icon.
        if (file.isDirectory()) {

            int fileList = getFilesList(file.getPath());
            holder.txtFolderItem.setText(fileList + "" + context.getResources().getString(R.string.item));
            holder.ivPlay.setVisibility(View.GONE);

            if (fileList == 0) {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_empty));
            } else {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
            }

        } else {
            String mimeType = item.getMineType();
            // The play badge is hidden first because rows are recycled; only the video and audio
            // branches show it again, so a row reused from an audio item does not keep its badge.
            holder.ivPlay.setVisibility(View.GONE);
            // The type comes from the model, not from the file, and matching ignores case. A null
            // type, or one not listed below, falls through to the generic document icon.
            if (mimeType != null && (mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/webp"))) {
                Uri uri = Uri.fromFile(file);
                Glide.with(context).load(uri).into(holder.ivFolder);
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            } else if (mimeType != null && mimeType.equalsIgnoreCase("video/mp4")) {
                // The MICRO_KIND thumbnail is decoded here synchronously on every bind; Glide only
                // displays the resulting bitmap.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                Glide.with(context).load(thumb).skipMemoryCache(false).into(holder.ivFolder);
                holder.ivPlay.setVisibility(View.VISIBLE);
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            } else if (mimeType != null && mimeType.equalsIgnoreCase("audio/mpeg")) {
                // Audio rows show a plain accent-colour fill instead of artwork. The badge shows
                // pause while the model's play flag is set, so toggling that flag and rebinding
                // the row switches the badge.
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.color.colorAccent));
                holder.ivPlay.setVisibility(View.VISIBLE);

                if (homeList.get(position).isPlay()) {
                    holder.ivPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause));
                } else {
                    holder.ivPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play));
                }

                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            } else if (mimeType != null && mimeType.equalsIgnoreCase("application/zip")) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_1));
            } else if (mimeType != null && mimeType.equalsIgnoreCase("application/rar")) {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rar_file));
            } else {
                holder.ivPlay.setVisibility(View.GONE);
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            }
            String formateSize = Utils.formateSize(file.length());
            Log.e("HomeAdapter", "onBindViewHolder:>>> " + formateSize + " >>> " + file.length());

            holder.txtFolderItem.setText(formateSize);
        }
        // The date uses the default locale and is formatted on every bind. A missing file has
        // lastModified 0, which shows as the start of the epoch in local time.
        String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());
        holder.txtDateTime.setText(date);

        // Both branches set the background, so a recycled row never keeps the highlight of its
        // previous item. Selected rows get off-white and all others get colorPrimary.
        if (homeList.get(position).isCheckboxVisible()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (homeList.get(position).isSelected()) {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
            } else {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            holder.ivCheck.setVisibility(View.GONE);
            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Counts direct entries only, files and subfolders alike, without recursing. listFiles gives
     * null when the path is not a readable directory, and that is reported as 0, so the row shows
     * the empty-folder icon.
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
        Log.d("TAG", "getItemCount: ====> size : " + homeList.size());
        return homeList.size();
    }


    /**
     * Looks up each row view once per inflated row and makes itself the row's click and long-click
     * handler, so binding only fills in values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatImageView ivFolder, ivCheck, ivPlay;
        AppCompatTextView txtFolderName, txtFolderItem, txtDateTime, txtMimeType;
        LinearLayout ll_main;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            ivPlay = itemView.findViewById(R.id.iv_play);
            txtFolderName = itemView.findViewById(R.id.txt_folder_name);
            ivCheck = itemView.findViewById(R.id.iv_check);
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
            // getAdapterPosition returns -1 while a removal is still pending, so the listener may
            // receive -1. setOnItemClickListener must have been called before any tap.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {

            // Returning true consumes the long press, so Android does not also deliver an ordinary
            // click for the same gesture.
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }

    }

    /**
     * Every ViewHolder reads this field through the enclosing adapter at tap time, so one setter
     * call covers all rows, including ones already created.
     */
    private ClickListener listener;

    public void setOnItemClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    private LongClickListener longClickListener;

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);

    }


}
