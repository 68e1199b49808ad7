/*
 * Shows a grid of image thumbnails split into sections, where each list entry is either an
 * ImageModel photo or a header that shows a title and a photo count. getItemViewType sorts each
 * entry by class, onCreateViewHolder inflates the matching layout and onBindViewHolder casts the
 * entry back to fill it. Photo cells load their file with Glide and, in selection mode, show a
 * radio icon, a tinted background and an inset image when selected. Taps and long presses on photo
 * cells are passed with their adapter position to the callbacks given to the constructor; headers
 * take no clicks.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.ImageHeader;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnAllSelectedImage;
import com.galtatix.compressor.rar.unarchiver.onclick.OnLongSelectedImage;
import com.galtatix.compressor.rar.unarchiver.onclick.OnSelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HeaderImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    OnSelectedImage onSelectedImage;
    OnAllSelectedImage onSelectedAllDate;
    OnLongSelectedImage onLongSelectedImage;
    List<Object> objectList = new ArrayList<>();
    public final static int ITEM_HEADER_TYPE = 1;
    public final static int TYPE_AD = 3;
    /**
     * getItemViewType returns only this value or ITEM_HEADER_TYPE.
     */
    private static final int ITEM_PHOTOS_TYPE = 2;

    public HeaderImageAdapter(Context context, List<Object> objectList, OnSelectedImage onSelectedImage,OnLongSelectedImage onLongSelectedImage,OnAllSelectedImage onSelectedAllDate) {
        this.context = context;
        // The list is held by reference, and its items must be ImageModel or ImageHeader objects
        // in display order.
        this.objectList = objectList;
        this.onSelectedImage = onSelectedImage;
        this.onLongSelectedImage = onLongSelectedImage;
        this.onSelectedAllDate = onSelectedAllDate;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not an ImageModel counts as a header, so an entry of some other class
        // fails later when it is cast to ImageHeader.
        if (objectList.get(position) instanceof ImageModel) {
            return ITEM_PHOTOS_TYPE;
        } else {
            return ITEM_HEADER_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both values getItemViewType can return have a case here, so the holder returned is never
        // null for this adapter's own types.
        switch (viewType) {
            case ITEM_HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case ITEM_PHOTOS_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
                holder = new ImageViewHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the entry rather than read from the holder; both match
        // because RecyclerView creates holders from the same getItemViewType.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_HEADER_TYPE:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.iv_select_all.setVisibility(View.GONE);
                headerViewHolder.txtPhotoCounter.setVisibility(View.VISIBLE);
                // This cast runs outside the try below, so a ClassCastException here is not
                // caught.
                ImageHeader link = (ImageHeader) objectList.get(position);
                try{
                    // When the title is null, neither the date nor the counter text is set, so a
                    // recycled header keeps its previous text.
                    if (link.getTitle() != null) {
                        headerViewHolder.txtDate.setText(link.getTitle());
                        if (link.getImageList() != null) {
                            // The counter is the size of the header's own image list, not a count
                            // of the photo entries that follow it.
                            headerViewHolder.txtPhotoCounter.setText(String.valueOf(link.getImageList().size()));
                        } else {
                            headerViewHolder.txtPhotoCounter.setText("0");
                        }
                    }

                }catch (NullPointerException nu){

                }
                break;
            case ITEM_PHOTOS_TYPE:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                ImageModel gridLinkProductHolder = (ImageModel) objectList.get(position);
                File file = new File(gridLinkProductHolder.getPath());
                Uri imageUri = Uri.fromFile(file);
                // Glide loads the image off the main thread and binds it to ivImg, replacing any
                // image left from a recycled cell.
                Glide.with(context).load(imageUri).into(imageViewHolder.ivImg);
                if (gridLinkProductHolder.isCheckboxVisible()){
                    imageViewHolder.iv_select.setVisibility(View.VISIBLE);
                    if (gridLinkProductHolder.isSelected()) {
                        imageViewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        imageViewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selected_image));
                        // The params are rebuilt from the current ones so the margins can change
                        // while the image keeps its size.
                        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageViewHolder.ivImg.getLayoutParams());
                        int margin = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
                        // Insetting the image by the _7sdp dimension on every side lets the
                        // selected_image background show around the photo.
                        imageLayoutParams.setMargins(margin, margin, margin, margin);
                        imageViewHolder.ivImg.setLayoutParams(imageLayoutParams);
                    } else {
                        imageViewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        imageViewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageViewHolder.ivImg.getLayoutParams());
                        // Margins are reset to zero so a recycled holder that was selected does
                        // not keep its inset.
                        imageLayoutParams.setMargins(0, 0, 0, 0);
                        imageViewHolder.ivImg.setLayoutParams(imageLayoutParams);
                    }
                }else{
                    // Outside selection mode the radio is hidden and the background and margins
                    // are reset to the unselected look.
                    imageViewHolder.iv_select.setVisibility(View.GONE);
                    imageViewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageViewHolder.ivImg.getLayoutParams());
                    imageLayoutParams.setMargins(0, 0, 0, 0);
                    imageViewHolder.ivImg.setLayoutParams(imageLayoutParams);

                }



                break;

        }


    }

    @Override
    public int getItemCount() {
        // Counts headers and photos together, since both are entries in the same list.
        return objectList.size();
    }

    /**
     * Holds the header's title, counter and select-all views; it sets no click listeners, so
     * headers do not respond to taps.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView txtDate,txtPhotoCounter;
        AppCompatImageView iv_select_all;
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate=itemView.findViewById(R.id.txt_date);
            txtPhotoCounter=itemView.findViewById(R.id.txt_photo_counter);
            iv_select_all=itemView.findViewById(R.id.iv_select_all);
        }
    }

    /**
     * Caches the photo cell's views and forwards taps and long presses to the constructor-supplied
     * callbacks.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        AppCompatImageView ivImg,iv_select;
        RelativeLayout ll_main;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivimg);
            iv_select=itemView.findViewById(R.id.iv_select);
            ll_main=itemView.findViewById(R.id.ll_main);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) if the entry was removed before
            // layout, so the callback should check it before indexing the list.
            onSelectedImage.OnSelectedImage(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            onLongSelectedImage.OnLongSelectedImage(v, getAdapterPosition());
            // Returning true consumes the long press, so a normal click is not also sent to
            // onSelectedImage.
            return true;
        }
    }
}
