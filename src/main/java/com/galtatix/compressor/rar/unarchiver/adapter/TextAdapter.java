/*
 * Binds a list of DocumentModel entries to item_home rows in a RecyclerView. Each bind reads the
 * file at the entry's path to fill in its name, last-modified time and formatted size. It then
 * shows either a coloured extension badge or a generic document icon. Selection mode comes from
 * each entry's checkbox-visible and selected flags, which the bind turns into a radio icon and a
 * row background. Clicks and long clicks on a row go from the ViewHolder to the listeners set on
 * the adapter, along with the adapter position.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Data.DocumentModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list by reference, so the
     * caller's later edits show up after a notify call.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Held per TextAdapter instance, so setting a listener affects only that adapter's rows.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    String type;
    OnCheckedChange onCheckedChange;


    public TextAdapter(Context context, ArrayList<DocumentModel> documentList, String type) {
        this.context = context;
        this.documentList = documentList;
        this.type = type;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    public void setOnItemClickListener(TextAdapter.ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(TextAdapter.LongClickListener longClickListeners) {
        longClickListener = longClickListeners;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item_home layout, and viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Any exception while binding is printed and swallowed, so the row keeps whatever this
        // bind and earlier recycled binds had set.
        try {


            ViewHolder holder1 = (ViewHolder) holder;


            File file = new File(documentList.get(position).getPath());
            String fileExt = Utils.getFilenameExtension(file.getName());


            // Only txt, tex, text and pptm, in any letter case, get the badge with the txt_bg
            // colour; every other extension gets the generic icon.
            if (fileExt.equalsIgnoreCase("txt") || fileExt.equalsIgnoreCase("tex") || fileExt.equalsIgnoreCase("text") || fileExt.equalsIgnoreCase("pptm")) {
                holder1.txtMimeType.setText(fileExt);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                // Each branch sets the visibility of both views because holders are recycled;
                // skipping one would leave the other kind of view showing.
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);

            } else {
                holder1.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                holder1.ivFolder.setVisibility(View.VISIBLE);
                holder1.cardView.setVisibility(View.GONE);
            }
            holder1.txtFolderName.setText(file.getName());

            // Formats with the pattern MMM dd, yyyy HH:mm in the default locale; lastModified
            // returns 0 for a missing file, so such a row shows the epoch time.
            @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());

            // Each path sets both the check icon and the ll_main background, so a recycled row
            // never keeps an earlier row's selected look.
            if (documentList.get(position).isCheckboxVisible()) {
                holder1.ivCheck.setVisibility(View.VISIBLE);
                if (documentList.get(position).isSelected()) {
                    holder1.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.off_white));

                } else {
                    holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    holder1.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                }


            } else {
                holder1.ivCheck.setVisibility(View.GONE);
                holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }


            holder1.txtDateTime.setText(date);

            String length = Utils.formateSize(file.length());
            holder1.txtFolderItem.setText(length);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Looks up the MIME type for the text after the last dot in the path; MimeTypeMap returns null
     * for an extension it does not know, and that null is passed back.
     */
    public static String getMimeTypeFromFilePath(String filePath) {
        String ext = getFilenameExtension(filePath);

        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String strCurrentMimeType = myMime.getMimeTypeFromExtension(ext);
        return strCurrentMimeType == null ? null : strCurrentMimeType;
    }

    /**
     * Returns everything after the last dot, so a.tar.gz gives gz; a name with no dot gives the
     * whole string, because lastIndexOf returns -1 and -1 + 1 is 0.
     */
    public static String getFilenameExtension(@NonNull String filePath) {
        return (filePath.substring(filePath.lastIndexOf(".") + 1));
    }

    @Override
    public int getItemCount() {
        return documentList.size();
    }

    /**
     * Holds the item_home views and passes clicks and long presses on the whole row view to the
     * adapter's listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatImageView ivFolder, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem;
        CardView cardView;
        LinearLayout ll_main;
        AppCompatTextView txtMimeType;

        public ViewHolder(View view) {
            super(view);


            ivFolder = view.findViewById(R.id.iv_folder);
            ivCheck = view.findViewById(R.id.iv_check);
            txtFolderName = view.findViewById(R.id.txt_folder_name);
            txtDateTime = view.findViewById(R.id.txt_date_time);
            txtFolderItem = view.findViewById(R.id.txt_folder_item);
            txtMimeType = view.findViewById(R.id.txt_mime_type);
            cardView = view.findViewById(R.id.card_view);
            ll_main = view.findViewById(R.id.ll_main);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnItemClickListener must run
            // before the first click; the position can be RecyclerView.NO_POSITION while the row
            // is being removed.
            listener.onItemClick(getAdapterPosition(), v);
        }

        // Handles the long click event on listItem view.
        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no click is also delivered for it.
            return true;
        }


    }

    /**
     * Divides by 1024 and compares the result with 1: 2048 gives 2.00 MB, 512 gives 512.00 KB, and
     * 1024 gives exactly 1.0, which is not above 1, so 1024.00 KB.
     */
    public String size(int size) {
        double floatSize = size / 1024.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String stringSize;
        if (floatSize > 1) {
            stringSize = decimalFormat.format(floatSize).concat(" MB");
        } else {
            stringSize = decimalFormat.format(size).concat(" KB");
        }
        return stringSize;
    }

}
