/*
 * Lists InternalStorageFilesModel entries as rows of R.layout.item_select_file, showing each
 * entry's name. A directory also gets an icon that depends on whether it has any entries, which
 * are counted again on every bind. Taps are forwarded through the ViewHolder to the one listener
 * set with setOnItemClickListener.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelectFileAdapter extends RecyclerView.Adapter<SelectFileAdapter.ViewHolder> {

    /**
     * The listener belongs to this SelectFileAdapter instance. It is null until
     * setOnItemClickListener runs.
     */
    private ClickListener listener;
    Context context;
    /**
     * The constructor replaces this list with the caller's own list, and getItemCount and
     * onBindViewHolder read that same list.
     */
    ArrayList<InternalStorageFilesModel> homeList = new ArrayList<>();

    public SelectFileAdapter(Context context, ArrayList<InternalStorageFilesModel> homeList) {
        this.context = context;
        this.homeList = homeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        InternalStorageFilesModel model = homeList.get(position);

        holder.txtFolderName.setText(model.getFileName());

        File file = new File(model.getFilePath());

        // An icon is set only for directories; for any other entry, ivFolder keeps what the layout
        // or this view's earlier binding gave it.
        if(file.isDirectory()){

            // A directory holding 3 entries counts 3 and gets ic_folder_file; one that cannot be
            // listed counts 0 and gets ic_folder_empty.
            int fileList = getFilesList(file.getPath());
            if (fileList == 0) {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_empty));
            }else{
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));

            }
        }


    }

    private int getFilesList(String path) {

        File directory = new File(path);

        // listFiles returns null when the path is not a directory or cannot be read, and that case
        // counts as 0. Hidden entries are included in the count.
        File[] files = directory.listFiles();
        if (files != null)
            return files.length;
        else
            return 0;
    }

    /**
     * Uses the same scale as the other adapters: 3072 gives 3.0, which is above 1, so the result
     * is "3.00 MB". 500 stays below 1, so it prints raw as "500.00 KB".
     */
    public String size(int size) {
        String hrSize;
        double k = size / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        if (k > 1) {
            hrSize = dec.format(k).concat(" MB");
        } else {
            hrSize = dec.format(size).concat(" KB");
        }
        return hrSize;
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    /**
     * This replaces the listener for this instance only.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView ivFolder;
        AppCompatTextView txtFolderName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            txtFolderName = itemView.findViewById(R.id.txt_folder_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setOnItemClickListener must run before any tap, since listener is called without a
            // null check; the position may be RecyclerView.NO_POSITION.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }
}
