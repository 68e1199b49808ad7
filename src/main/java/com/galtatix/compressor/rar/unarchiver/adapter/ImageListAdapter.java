/*
 * Lists image files as rows of the item_home layout. Each row shows a Glide thumbnail, the file
 * name, the last-modified date and time, and a size text from Utils.formateSize. The selection
 * icon stays hidden unless the model's checkbox flag is set; when it is shown, the selected flag
 * picks between the selected and unselected drawables. Taps and long presses go to static
 * listeners with the adapter position only.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {


    Context context;
    ArrayList<ImageModel> imageList = new ArrayList<>();
    /**
     * Both listeners are static and shared by every ImageListAdapter, and they must be set before
     * the first tap or long press reaches a holder.
     */
    private static ClickListener listener;
    private static LongClickListener longClickListener;
    OnCheckedChange onCheckedChange;

    public ImageListAdapter(Context context, ArrayList<ImageModel> imageList, OnCheckedChange onCheckedChange) {
        this.context = context;
        this.imageList = imageList;
        this.onCheckedChange = onCheckedChange;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The model's path is read once into a File, which then supplies the thumbnail, the name,
        // the date and the size below.
        File file = new File(imageList.get(position).getPath());

        Uri uri = Uri.fromFile(file);
        Glide.with(context).load(uri).into(holder.ivFolder);
        holder.txtFolderName.setText(file.getName());
        if (imageList.get(position).isCheckboxVisible()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (imageList.get(position).isSelected()) {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
            } else {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
            }
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }

        // The pattern gives a month abbreviation, a two-digit day, a four-digit year and 24-hour
        // time, using the device's default locale and time zone. File.lastModified returns 0 when
        // the file cannot be read, and that formats as the epoch instant.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");

        String dateTime = sdf.format(file.lastModified());

        holder.txtDateTime.setText(dateTime);

        // File.length gives the size in bytes, or 0 when the file does not exist.
        String size = Utils.formateSize(file.length());

        holder.txtFolderItem.setText(size);

    }

    /**
     * The argument is read as kilobytes. Above 1024 it is divided by 1024 and printed with two
     * decimals and " MB"; otherwise the kilobyte count is printed with two decimals and " KB". For
     * example, 2048 gives "2.00 MB". Exactly 1024 gives an MB of 1.0, which is not above 1, so the
     * result is "1024.00 KB".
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
        return imageList.size();
    }

    /**
     * Binds five views of item_home but not its iv_play view, so iv_play keeps whatever visibility
     * the layout gives it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be NO_POSITION (-1) while a removal is pending, and it is passed to
            // the listener as is.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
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
