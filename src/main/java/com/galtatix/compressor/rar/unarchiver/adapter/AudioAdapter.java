/*
 * Binds AudioModel entries to item_audio rows, showing the file extension over a colored play
 * area, the file name, last-modified time and formatted size. When checkbox mode is on, it also
 * shows a selection radio and highlight. Taps and long presses pass the adapter position and the
 * row view to the listeners set through the two setters. The holder calls those listeners
 * directly, so they must be set before rows are touched. The adapter is typed on
 * RecyclerView.ViewHolder, so binding casts back to its own ViewHolder.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Data.AudioModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor argument; the caller's list is read on every bind.
     */
    ArrayList<AudioModel> audioList = new ArrayList<>();
    /**
     * Held per AudioAdapter instance, so each adapter uses its own listener.
     */
    private ClickListener listener;

    private LongClickListener longClickListener;
    Context context;
    OnCheckedChange onCheckedChange;
    public interface ClickListener {

        void onItemClick(int pos, View view);
    }

    public interface LongClickListener {
        void onItemLongClick(int pos, View view);
    }

    public void setOnItemClickListener(final ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnLongClickListener(final LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        AppCompatTextView txtMimeType, txtFolderName, txtDateTime, txtFolderItem;
        AppCompatImageView ivCheck;
        LinearLayout llPlay;
        LinearLayout ll_main;

        public ViewHolder(View view) {
            super(view);


            txtMimeType = view.findViewById(R.id.txt_mime_type);
            txtFolderName = view.findViewById(R.id.txt_folder_name);
            txtDateTime = view.findViewById(R.id.txt_date_time);
            txtFolderItem = view.findViewById(R.id.txt_folder_item);
            ivCheck = view.findViewById(R.id.iv_check);
            llPlay = view.findViewById(R.id.ll_play);
            ll_main = view.findViewById(R.id.ll_main);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Passes the row itself as the view; the position can be RecyclerView.NO_POSITION (-1)
            // while the item is being removed.
            listener.onItemClick(getAdapterPosition(),view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    public AudioAdapter(Context mainActivity, ArrayList<AudioModel> audioList, OnCheckedChange onCheckedChange) {

        context = mainActivity;
        this.audioList = audioList;
        this.onCheckedChange = onCheckedChange;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates from the parent's context; the stored context is used only for resources while
        // binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        try {

            // The cast holds because onCreateViewHolder returns this ViewHolder for every view
            // type.
            ViewHolder viewHolder = (ViewHolder) holder;

            // A null path makes the File constructor throw NullPointerException, which is caught
            // below and leaves the row as it was.
            File file = new File(audioList.get(position).getPath());
            String fileName = file.getName();

            // Takes the text after the last dot: "song.mp3" gives "mp3", while a name without a
            // dot gives lastIndexOf -1, so substring(0) returns the whole name.
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            ((ViewHolder) holder).txtMimeType.setText(extension);
            // equalsIgnoreCase lets "MP3" take the pink background too; every other extension gets
            // blue.
            if (extension.equalsIgnoreCase("mp3")) {
                viewHolder.llPlay.setBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
            } else {
                viewHolder.llPlay.setBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
            }

            viewHolder.txtFolderName.setText(file.getName());


            // Each branch sets the background, so a recycled row drops an earlier highlight:
            // selected rows get off-white, while unselected rows and rows with the radio hidden
            // get colorPrimary.
            if (audioList.get(position).isCheckboxVisible()) {

                viewHolder.ivCheck.setVisibility(View.VISIBLE);
                if (audioList.get(position).isSelected()) {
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
            // Shows the month abbreviation, two-digit day, four-digit year and 24-hour time in the
            // default locale, from the millisecond value lastModified returns.
            final String lastModDate = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());
            viewHolder.txtDateTime.setText(lastModDate);


            String text = Utils.formateSize(file.length());


            viewHolder.txtFolderItem.setText(text);
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Divides once by 1024 and labels by that quotient: 512 gives "512.00 KB", 1024 gives k 1.0,
     * which is not above 1, so "1024.00 KB", and 3072 gives "3.00 MB".
     */
    public String size(int size) {
        String hrSize = "";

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
        return audioList.size();
    }
}
