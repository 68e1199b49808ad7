/*
 * Lists the entries of an opened archive as rows, binding only each entry's name and, in checkbox
 * mode, a selected or unselected marker. The other views the holder finds are left as the layout
 * inflates them. A click passes the adapter position to the ClickListener. A long press is
 * consumed without calling the LongClickListener.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ZipOpenAdapter extends RecyclerView.Adapter<ZipOpenAdapter.ViewHolder> {
    /**
     * Each instance holds its own listeners. A click with no listener
     * set reaches a null field.
     */
    private LongClickListener longClickListener;
    /**
     * This is the caller's list itself, not a copy, so a change made by the caller shows in a row
     * only after that row is rebound.
     */
    ArrayList<InternalStorageFilesModel> internalStorageList;
    Context context;
    private ClickListener listener;

    public ZipOpenAdapter(Context context, ArrayList<InternalStorageFilesModel> internalStorageList) {
        this.context = context;
        this.internalStorageList = internalStorageList;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zip_opner, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InternalStorageFilesModel model = internalStorageList.get(position);
        holder.txtFolderName.setText(model.getFileName());
        // Logs at error level on every bind, so scrolling writes one line per row shown.
        Log.e("ZipOpenAdapter", "onBindViewHolder: "+model.getFileName());

        // The marker's visibility and image are both set on every bind so that a recycled row does
        // not keep the state of the entry it showed before.
        if (internalStorageList.get(position).isCheckboxVisible()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (internalStorageList.get(position).isSelected()) {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
            } else {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
            }
        } else {
            holder.ivCheck.setVisibility(View.GONE);

        }
    }

    /**
     * Counts direct entries of the path; a path that cannot be listed gives 0.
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
     * Values above 1024 are divided and given " MB", others are shown raw with " KB": 1536 gives
     * "1.50 MB", and 100 gives "100.00 KB".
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
        return internalStorageList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatImageView ivFolder, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem, txtMimeType;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            ivCheck = itemView.findViewById(R.id.iv_check);
            txtFolderName = itemView.findViewById(R.id.txt_folder_name);
            txtDateTime = itemView.findViewById(R.id.txt_date_time);
            txtFolderItem = itemView.findViewById(R.id.txt_folder_item);
            txtMimeType = itemView.findViewById(R.id.txt_mime_type);
            cardView = itemView.findViewById(R.id.card_view);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be -1 (NO_POSITION) if the item was removed before the next layout.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press so that no click follows, and
            // longClickListener is not called here.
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
