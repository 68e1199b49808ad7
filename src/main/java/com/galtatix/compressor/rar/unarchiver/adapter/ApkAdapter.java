/*
 * Binds ApkModel entries to item_home rows, showing each app icon through Glide along with the app
 * name, the file's last-modified time and its formatted size. When checkbox mode is on, it also
 * shows a selection radio and highlight. Taps and long presses on a row are passed on as adapter
 * positions to the listeners given through the two setters. The holder calls those listeners
 * directly, so they must be set before rows can be touched. The list is held by reference and read
 * again on every bind.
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

import com.bumptech.glide.Glide;
import com.galtatix.compressor.rar.unarchiver.Data.ApkModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument; the adapter reads the caller's list, so changes to
     * that list must be followed by a notify call on the adapter.
     */
    ArrayList<ApkModel> apkList = new ArrayList<>();
    /**
     * Held per ApkAdapter instance, so each adapter uses its own listener.
     */
    private ClickListener listener;

    private LongClickListener longClickListener;
    Context context;
    OnCheckedChange onCheckedChange;
    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ClickListener {

        void onItemClick(int pos);
    }

    public interface LongClickListener {
        void onItemLongClick(int pos);
    }

    public void setOnItemClickListener(final ClickListener clickListener){
        this.listener = clickListener;
    }
    public void setOnLongClickListener(final LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        AppCompatImageView ivFolder,ivCheck;
        AppCompatTextView txtFolderName,txtDateTime,txtFolderItem;
        LinearLayout ll_main;

        public ViewHolder(View view) {
            super(view);

            ivFolder = view.findViewById(R.id.iv_folder);
            ivCheck = view.findViewById(R.id.iv_check);
            txtFolderName = view.findViewById(R.id.txt_folder_name);
            txtDateTime = view.findViewById(R.id.txt_date_time);
            txtFolderItem = view.findViewById(R.id.txt_folder_item);
            ll_main = view.findViewById(R.id.ll_main);
            // The whole row is the click target, with this holder handling both kinds of press.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

        }
        @Override
        public void onClick(View view) {

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed, so the listener can receive that value.
            listener.onItemClick(getAdapterPosition());

        }
        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;

        }
    }

    public ApkAdapter(Context mainActivity, ArrayList<ApkModel> apkList, OnCheckedChange onCheckedChange) {

        context = mainActivity;
        this.apkList = apkList;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApkAdapter.ViewHolder holder, int position) {



        try {
            // A row whose path is null is left as it was, so a recycled holder keeps its earlier
            // contents.
            if (apkList.get(position).getPath() != null) {

                File file = new File(apkList.get(position).getPath());



                Glide.with(context).load(apkList.get(position).getAppIcon()).into(holder.ivFolder);

                holder.txtFolderName.setText(apkList.get(position).getApkName());


                // The pattern gives the month abbreviation, two-digit day, four-digit year and
                // 24-hour time in the default locale; the long from lastModified is formatted as
                // milliseconds since the epoch.
                final String lastModDate = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());
                // Each branch sets the background, so a recycled row drops an earlier highlight: a
                // hidden radio or an unselected row gets colorPrimary, and a selected row gets
                // off-white.
                if (apkList.get(position).isCheckboxVisible()) {

                    holder.ivCheck.setVisibility(View.VISIBLE);
                    if (apkList.get(position).isSelected()) {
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
                holder.txtDateTime.setText(lastModDate);


                String text = Utils.formateSize(file.length());


                holder.txtFolderItem.setText(text);
            }

        } catch (Exception e) {

            // Any exception during binding is printed, and the row keeps the views set up to that
            // point.
            e.printStackTrace();

        }


    }

    /**
     * Divides once by 1024 and picks the label by that quotient: 512 gives k 0.5 and "512.00 KB",
     * 1024 gives k 1.0, which is not above 1, so "1024.00 KB", and 2048 gives "2.00 MB".
     */
    public String size(int size) {
        String hrSize = "";

        double b = size;
        double k = size/1024.0;

        DecimalFormat dec = new DecimalFormat("0.00");

        if ( k>1 ) {
            hrSize = dec.format(k).concat(" MB");
        } else {
            hrSize = dec.format(b).concat(" KB");
        }

        return hrSize;
    }
    @Override
    public int getItemCount() {
        return apkList.size();
    }
}
