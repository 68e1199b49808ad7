/*
 * Shows a grid of images from a list of ImageModel entries. Each cell is inflated from
 * item_image_grid, and Glide loads the picture from the model's file path. When a model's checkbox
 * flag is on, a radio icon shows whether it is selected; otherwise that icon is hidden. Taps and
 * long presses go from each ViewHolder to static listeners together with the adapter's mainPos, so
 * both listeners must be set before the user touches a cell.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {


    Context context;
    ArrayList<ImageModel> imageList = new ArrayList<>();
    /**
     * These listeners are static, so every ImageAdapter instance shares them and the latest setter
     * call wins. Because the ViewHolder is an inner class, its callbacks also carry its own
     * adapter's mainPos, and that value is what tells instances apart.
     */
    private static ClickListener listener;
    private static LongClickListener longClickListener;
    int mainPos;
    OnCheckedChange onCheckedChange;

    public ImageAdapter(Context context, ArrayList<ImageModel> imageList, int mainPos) {
        this.context = context;
        // Only the reference is stored, so changes the caller later makes to this list appear on
        // the next bind.
        this.imageList = imageList;
        this.onCheckedChange = onCheckedChange;
        this.mainPos = mainPos;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Holders are reused, so every bind sets the image and iv_select's visibility again. Both
        // branches below touch iv_select, which stops an old selection state from showing through.
        Uri uri = Uri.fromFile(new File(imageList.get(position).getPath()));
        Glide.with(context).load(uri).into(holder.ivImg);
        if (imageList.get(position).isCheckboxVisible()) {
            holder.iv_select.setVisibility(View.VISIBLE);
            if (imageList.get(position).isSelected()) {
                holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
            } else {
                holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
            }
        } else {
            holder.iv_select.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.ivimg)
        AppCompatImageView ivImg;
        @BindView(R.id.iv_select)
        AppCompatImageView iv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed
            // before the next layout, and it is passed on unchanged.
            listener.onItemClick(getAdapterPosition(), view, mainPos);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view, mainPos);
            // Returning true consumes the long press, so Android does not also deliver onClick for
            // it.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int position, View view, int mainPos);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View view, int mainPos);
    }

}
