/*
 * Supplies ViewPager pages, one per ImageModel. Each page inflates item_full_screen_image, loads
 * the image's file path into its TouchImageView with Glide, adds itself to the container and is
 * returned as its own key. isViewFromObject and destroyItem cast that key to LinearLayout, so the
 * layout's root must be a LinearLayout.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.customwidget.TouchImageView;

import java.io.File;
import java.util.ArrayList;

public class DisplayImageAdapter extends PagerAdapter {
    ArrayList<ImageModel> imageList = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;


    public DisplayImageAdapter(Context context, ArrayList<ImageModel> imageList) {
        this.context = context;
        this.imageList = imageList;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check: a page matches only the key instantiateItem returned for it.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.item_full_screen_image, container, false);

        TouchImageView image = view.findViewById(R.id.iv_display);


        // Uri.fromFile gives a file: scheme URI for the stored path.
        Uri imgUri = Uri.fromFile(new File(imageList.get(position).getPath()));

        Glide.with(context).load(imgUri).into(image);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((LinearLayout) object));
    }
}
