/*
 * Binds a list of VideoModel entries to item_video rows in a RecyclerView, showing a Glide
 * thumbnail, the file name, the model's duration text and a formatted file size. Each model's
 * checkbox-visible and selected flags control selection mode, and onBindViewHolder turns them into
 * a radio icon and a row background. The inner ViewHolder passes taps and long presses to the
 * adapter's two listener fields along with the row's adapter position, so callers register both
 * listeners before the list can be touched.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.VideoModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnCheckedChange onCheckedChange;
    Context context;
    ArrayList<VideoModel> videoList;
    /**
     * Each VideoAdapter instance holds its own listeners. They must be set before the first tap,
     * because the click handlers call them without a null check.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;
    }

    /**
     * The list is stored by reference, not copied, so getItemCount and onBindViewHolder read the
     * caller's list directly; changes to it show only once the caller notifies the adapter.
     */
    public VideoAdapter(Context context, ArrayList<VideoModel> videoModelArrayList, OnCheckedChange onCheckedChange) {
        this.context = context;
        this.videoList = videoModelArrayList;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the inflater build the row's layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder3, int i) {
        // Any exception during binding, such as a model with a null path, is printed and
        // swallowed, and the recycled row keeps whatever values were set before the failure.
        try {
            ViewHolder viewHolder = (ViewHolder) viewHolder3;
            File file = new File(videoList.get(i).getPath());
            // Loads the model's thumbnail rather than decoding the video file;
            // skipMemoryCache(false) keeps Glide's memory cache in use.
            Glide.with(context).load(videoList.get(i).getThumbnails()).skipMemoryCache(false).into(viewHolder.ivThum);
            viewHolder.txtFolderName.setText(file.getName());
            // getDuration opens the file with MediaPlayer on each bind and its result only reaches
            // the log; the row's visible duration text comes from the model.
            Log.e("VideoAdapter", "onBindViewHolder: " + getDuration(context, file.getPath()));
            viewHolder.txt_duration.setText(videoList.get(i).getDuration());
            String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());
            String formateSize = Utils.formateSize(file.length());
            viewHolder.txtFolderItem.setText(formateSize);

            // Every branch sets both the check icon's visibility and the row background, because a
            // recycled holder would otherwise keep the highlight of the row it showed last.
            if (videoList.get(i).isCheckboxVisible()) {
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
                if (videoList.get(i).isSelected()) {
                    viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    viewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
                } else {
                    viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    viewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                }


            } else {
                viewHolder.ivCheck.setVisibility(View.GONE);
                viewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }

        } catch (Exception unused) {
            unused.printStackTrace();
        }
    }

    public String size(int i) {
        double d = i / 1024.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (d > 1.0d) {
            return decimalFormat.format(d).concat(" MB");
        }
        return decimalFormat.format((double) i).concat(" KB");
    }

    // Formats the video length as minutes:seconds
    public String getDuration(Context context, String str) {
        // MediaPlayer.create returns null when the path cannot be opened, and then duration stays
        // 0 and the result is "0:0"; otherwise the player is released right after its length is
        // read.
        MediaPlayer create = MediaPlayer.create(context, Uri.parse(str));
        int duration = 0;
        if (create != null) {
            duration = create.getDuration();
            create.release();
        }
        // Seconds are total seconds minus the whole minutes, with no zero padding: 65,000 ms gives
        // 1 minute and 65 - 60 = 5 seconds, formatted as "1:5".
        return String.format("%d:%d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) duration)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration)))});
    }

    @Override
    public int getItemCount() {
        return this.videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        LinearLayout ll_main;
        AppCompatImageView ivCheck;
        AppCompatTextView txtFolderItem;
        AppCompatTextView txtDateTime;
        AppCompatTextView txtFolderName;
        AppCompatImageView ivThum;
        AppCompatTextView txt_duration;

        public ViewHolder(View view) {
            super(view);
            txt_duration = view.findViewById(R.id.txt_duration);
            txtFolderName = view.findViewById(R.id.txt_folder_name);
            txtFolderItem = view.findViewById(R.id.txt_folder_item);
            txtDateTime = view.findViewById(R.id.txt_date_time);
            ivThum = view.findViewById(R.id.iv_thum);
            ivCheck = view.findViewById(R.id.iv_check);
            ll_main = view.findViewById(R.id.ll_main);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed or laid out, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so the view does not also deliver a plain
            // click for it.
            return true;
        }
    }

    public interface ClickListener {
        void onItemClick(int i, View view);
    }

    public interface LongClickListener {
        void onItemLongClick(int i, View view);
    }


}
