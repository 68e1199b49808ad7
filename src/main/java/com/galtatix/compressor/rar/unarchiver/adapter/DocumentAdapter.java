/*
 * Binds a list of DocumentModel entries to item_home rows in a RecyclerView, showing each file's
 * name, a coloured extension badge or a generic icon, its size, its last-modified time and a
 * selection marker. onBindViewHolder takes the file path from the model at the bound position and
 * picks a badge colour from the filename extension. It then fills the fields every row shares.
 * ViewHolder looks up the row views once and forwards taps and long presses to the two listeners
 * stored on the adapter, so both must be set before a row can be touched.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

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
import java.util.Date;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    OnCheckedChange onCheckedChange;
    /**
     * The constructor always replaces this with the caller's list by reference, and getItemCount
     * and onBindViewHolder index that same list, so after the caller edits it the adapter must be
     * notified before positions match again.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    String type;

    /**
     * Each DocumentAdapter holds its own listeners, so setting one affects only that instance's rows.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;


    /**
     * Only stores references; the list is neither copied nor checked for null, so a null list
     * fails later in getItemCount.
     */
    public DocumentAdapter(Context context, ArrayList<DocumentModel> arraylist1, String type) {
        this.context = context;
        this.documentList = arraylist1;
        this.type = type;

    }

    /**
     * Must be called before any row is tapped. onClick dereferences the listener without a
     * null check.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        this.longClickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // below swallows, leaving the row with whatever a recycled view last showed.
            File file = new File((documentList.get(position).getPath()));
            // Every comparison below uses equalsIgnoreCase, so the match does not depend on letter
            // case.
            String mimeType = Utils.getFilenameExtension(file.getName());

            // Each badge branch sets both ivFolder and cardView visibility, because holders are
            // recycled and a row that last showed the generic icon would otherwise keep it next to
            // the badge.
            if (mimeType.equalsIgnoreCase("pdf")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            } else if (mimeType.equalsIgnoreCase("doc") || mimeType.equalsIgnoreCase("docx")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            } else if (mimeType.equalsIgnoreCase("xlsx") || mimeType.equalsIgnoreCase("xls") || mimeType.equalsIgnoreCase("xlc") || mimeType.equalsIgnoreCase("xld")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            } else if (mimeType.equalsIgnoreCase("ppt") || mimeType.equalsIgnoreCase("pptx") || mimeType.equalsIgnoreCase("ppsx") || mimeType.equalsIgnoreCase("pptm")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            } else if (mimeType.equalsIgnoreCase("txt") || mimeType.equalsIgnoreCase("tex") || mimeType.equalsIgnoreCase("text") || mimeType.equalsIgnoreCase("pptm")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            } else if (mimeType.equalsIgnoreCase("xml")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            } else if (mimeType.equalsIgnoreCase("html") || mimeType.equalsIgnoreCase("htm")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            } else if (mimeType.equalsIgnoreCase("java")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);
            } else if (mimeType.equalsIgnoreCase("php")) {
                ((ViewHolder) holder).txtMimeType.setText(mimeType);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);

            } else {
                ((ViewHolder) holder).ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                // Only extensions that match no branch above reach here. The text from size() is
                // replaced for every row by the Utils.formateSize call further down, so that later
                // call decides what the row shows.
                String documentSize = size((int) file.length());
                ((ViewHolder) holder).txtFolderItem.setText(documentSize);
                ((ViewHolder) holder).ivFolder.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).cardView.setVisibility(View.GONE);

            }
            ((ViewHolder) holder).txtFolderName.setText(file.getName());

            // A new formatter is built on each bind with the default locale, giving abbreviated
            // month, day, year and 24-hour time; File.lastModified returns 0 for a missing file,
            // which formats as the epoch in the local time zone.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            Date lastModDate = new Date(file.lastModified());
            String lastModifiedDate = simpleDateFormat1.format(lastModDate);
            // The check icon is shown only while the row's checkbox flag is on. The background
            // colour is set on every bind, so a recycled row does not keep an old highlight.
            if (documentList.get(position).isCheckboxVisible()) {
                ((ViewHolder) holder).ivCheck.setVisibility(View.VISIBLE);
                // Selection is drawn only while the checkbox flag is on, so a row flagged selected
                // with the checkbox hidden shows the plain background.
                if (documentList.get(position).isSelected()) {
                    ((ViewHolder) holder).ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
                    ((ViewHolder) holder).ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                } else {
                    ((ViewHolder) holder).ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    ((ViewHolder) holder).ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                }
            } else {
                ((ViewHolder) holder).ivCheck.setVisibility(View.GONE);
                ((ViewHolder) holder).ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));


            }
            ((ViewHolder) holder).txtDateTime.setText(lastModifiedDate);
            // Runs for every row, including the fallback branch, so all rows show the size in the
            // format Utils.formateSize produces.
            String size = Utils.formateSize(file.length());
            ((ViewHolder) holder).txtFolderItem.setText(size);

        } catch (Exception e) {
            // Any exception, including a ClassCastException from a holder of another type, is
            // printed and binding stops at that point, so later fields keep their recycled values.
            e.printStackTrace();
        }
    }


    /**
     * Looks up the extension in Android's MimeTypeMap and returns null when it has no entry; for
     * "/a/b/song.mp3" the lookup key is "mp3".
     */
    public static String getMimeTypeFromFilePath(String filepath) {
        final String ext = getFilenameExtension(filepath);
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            return null;
        }
        return mimeType;
    }

    /**
     * lastIndexOf returns -1 when there is no dot, so the +1 makes the whole path come back:
     * "notes" gives "notes", "a.tar.gz" gives "gz", and "dir.x/file" gives "x/file".
     */
    public static String getFilenameExtension(String path) {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    /**
     * Takes bytes as an int. Values above 1024 are divided by 1024 and formatted to two decimals
     * with " MB" appended, for example 2048 gives "2.00 MB". Values of 1024 or less are formatted
     * as they are with " KB", so 500 gives "500.00 KB".
     */
    public String size(int size) {
        double kb = ((double) size / 1024);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        if (kb > 1) {

            return decimalFormat.format(kb).concat(" MB");

        } else {
            return decimalFormat.format(size).concat(" KB");

        }

    }


    @Override
    public int getItemCount() {
        // Reads the live list, so the count follows the caller's edits as soon as the RecyclerView
        // asks again.
        return documentList.size();
    }

    /**
     * Inner (non-static) so its click handlers can read the adapter's listener fields, which are
     * looked up at click time rather than captured when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatImageView ivFolder, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem, txtMimeType;
        LinearLayout ll_main;
        CardView cardView;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            ivCheck = itemView.findViewById(R.id.iv_check);
            txtFolderName = itemView.findViewById(R.id.txt_folder_name);
            txtDateTime = itemView.findViewById(R.id.txt_date_time);
            txtFolderItem = itemView.findViewById(R.id.txt_folder_item);
            txtMimeType = itemView.findViewById(R.id.txt_mime_type);
            cardView = itemView.findViewById(R.id.card_view);
            ll_main = itemView.findViewById(R.id.ll_main);
            // Registering on itemView makes a tap anywhere on the row count, not just on the icon
            // or text.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout updates, and it is passed on unchanged, so the listener
            // must check it before indexing.
            listener.onItemClick(getAdapterPosition(), view);

        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so onClick is not also fired when the finger
            // lifts.
            return true;
        }
    }


    /**
     * Receives the adapter position and the tapped row view for a short tap.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Receives the adapter position and the row view for a long press; the row always reports the
     * event as handled.
     */
    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

}
