/*
 * Shows a list of DocumentModel entries as rows of R.layout.item_home in a RecyclerView, one row
 * per entry. Binding builds a File from each entry's path and styles the row by the file name's
 * extension: known types get a colored card, and every other type gets a generic icon. It then
 * fills in the name, last-modified time, size text and check state. The list is shared with the
 * caller. Clicks and long clicks reach the adapter's listeners through the inner ViewHolder, so
 * both listeners must be set before a row can be tapped.
 */
package com.galtatix.compressor.rar.unarchiver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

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

public class PdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each PdfAdapter instance holds its own listeners. They stay null until the setters run, and
     * the ViewHolder calls them without a null check.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    Context context;
    /**
     * The constructor replaces this empty list with the caller's own list reference, so
     * getItemCount and binding see the caller's later edits.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();

    String type;


    OnCheckedChange onCheckedChange;

    public PdfAdapter(Context context, ArrayList<DocumentModel> documentList, String type) {
        this.context = context;
        this.documentList = documentList;
        this.type = type;
    }


    /**
     * This replaces the click listener for this instance only.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Takes the same arguments as ClickListener and is sent on a long press; the row then reports
     * the press as consumed.
     */
    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView attaches the row itself. Every position
        // uses this one layout, so viewType is never read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is only printed, such as a null path in File or a failed
        // resource lookup. The row then keeps whatever this recycled view showed before.
        try {
            // The cast holds because onCreateViewHolder only ever creates this adapter's
            // ViewHolder.
            ViewHolder itemHolder = (ViewHolder) holder;

            File file = new File(documentList.get(position).getPath());

            // The chain below matches this text ignoring case, and each card branch shows it
            // unchanged, so an upper-case extension is displayed in upper case.
            String mimetype = Utils.getFilenameExtension(file.getName());

            // Each recognised extension group sets the card text, gives the card its own
            // background color, shows the card and hides ivFolder; the final else does the
            // reverse. Rows are recycled, so every branch sets both visibilities, or a row last
            // bound with the other style would keep it. The first matching branch wins.
            if (mimetype.equalsIgnoreCase("pdf")) {
                // PDF file
                ((ViewHolder) holder).txtMimeType.setText(mimetype);
                ((ViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                ((ViewHolder) holder).ivFolder.setVisibility(View.GONE);
                ((ViewHolder) holder).cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("doc") || mimetype.equalsIgnoreCase("docx")) {
                // WORD document
                itemHolder.txtMimeType.setText(mimetype);
                itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                itemHolder.ivFolder.setVisibility(View.GONE);
                itemHolder.cardView.setVisibility(View.VISIBLE);


            } else if (mimetype.equalsIgnoreCase("xlsx") || mimetype.equalsIgnoreCase("xls") || mimetype.equalsIgnoreCase("xlc") || mimetype.equalsIgnoreCase("xld")) {
                //Excel file
                itemHolder.txtMimeType.setText(mimetype);
                itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                itemHolder.ivFolder.setVisibility(View.GONE);
                itemHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("ppt") || mimetype.equalsIgnoreCase("pptx") || mimetype.equalsIgnoreCase("ppsx") || mimetype.equalsIgnoreCase("pptm")) {
                // power point file
                itemHolder.txtMimeType.setText(mimetype);
                itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                itemHolder.ivFolder.setVisibility(View.GONE);
                itemHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("txt") || mimetype.equalsIgnoreCase("tex") || mimetype.equalsIgnoreCase("text") || mimetype.equalsIgnoreCase("pptm")) {
                // text file.
                itemHolder.txtMimeType.setText(mimetype);
                itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                itemHolder.ivFolder.setVisibility(View.GONE);
                itemHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("xml")) {
                //xml file
                itemHolder.txtMimeType.setText(mimetype);
                itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                itemHolder.ivFolder.setVisibility(View.GONE);
                itemHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("html") || mimetype.equalsIgnoreCase("htm")) {
                //html file
                itemHolder.txtMimeType.setText(mimetype);
                itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                itemHolder.ivFolder.setVisibility(View.GONE);
                itemHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("java")) {
                //java file
                itemHolder.txtMimeType.setText(mimetype);
                itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                itemHolder.ivFolder.setVisibility(View.GONE);
                itemHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("php")) {
                //php file
                itemHolder.txtMimeType.setText(mimetype);
                itemHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                itemHolder.ivFolder.setVisibility(View.GONE);
                itemHolder.cardView.setVisibility(View.VISIBLE);

            } else {
                // Any extension not matched above gets the generic document icon in place of the
                // colored card.
                itemHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                String file_size = size((int) file.length());
                itemHolder.txtFolderItem.setText(file_size);
                itemHolder.ivFolder.setVisibility(View.VISIBLE);
                itemHolder.cardView.setVisibility(View.GONE);
            }

            itemHolder.txtFolderName.setText(file.getName());

            // A new formatter is built on every bind, using the default locale and time zone.
            // File.lastModified returns 0 for a missing file, which formats as the epoch instant.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            // Convert Date to specified format in Java
            String reportDate = sdf.format(file.lastModified());

            // When the check icon is hidden, the background is still reset to colorPrimary, so a
            // recycled row never keeps the selected highlight.
            if (documentList.get(position).isCheckboxVisible()) {
                itemHolder.ivCheck.setVisibility(View.VISIBLE);

                // A selected row gets the off-white background and the filled radio icon; an
                // unselected row gets the empty icon on colorPrimary.
                if (documentList.get(position).isSelected()) {
                    itemHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
                    itemHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                } else {
                    itemHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    itemHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                }
            } else {
                itemHolder.ivCheck.setVisibility(View.GONE);
                itemHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }

            itemHolder.txtDateTime.setText(reportDate);

            // This runs after the branch chain, so the size text every row finally shows is this
            // value, computed from the full long length.
            String fileSize = Utils.formateSize(file.length());
            itemHolder.txtFolderItem.setText(fileSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * to get the MIME type of a file from its extension
     */
    public static String getMimeTypeFromFilePath(String filename) {
        // Passes the text after the last dot to MimeTypeMap, which returns null for an extension
        // it does not know.
        String extension = getFilenameExtension(filename);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(extension);
    }

    public static String getFilenameExtension(String picName) {
        // lastIndexOf gives -1 when there is no dot, so the whole name comes back: "a.tar.gz"
        // yields "gz" and "README" yields "README".
        return picName.substring(picName.lastIndexOf(".") + 1);
    }

    /**
     * Divides by 1024.0 and keeps two decimals. 2048 gives k = 2.0, which is above 1, so the
     * result is "2.00 MB". 512 gives k = 0.5, so the raw count prints as "512.00 KB". Exactly 1024
     * gives k = 1.0, which is not above 1, so the result is "1024.00 KB".
     */
    public String size(int size) {
        String hrSize;
        double k = size / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        if (k > 1) {
            hrSize = dec.format(k).concat(" MB");
        } else {
            hrSize = dec.format(size).concat(" KB");
        }
        return hrSize;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the caller has to notify the adapter after
        // changing that list.
        return documentList.size();
    }


    /**
     * Holds the views of R.layout.item_home. Clicks and long clicks on the whole row go to the
     * adapter's listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * These are looked up once per inflated row and reused on every rebind. findViewById
         * returns null for an id missing from item_home, and binding then ends in the catch.
         */
        AppCompatImageView ivFolder, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem, txtMimeType;
        CardView cardView;
        LinearLayout ll_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFolder = itemView.findViewById(R.id.iv_folder);
            ivCheck = itemView.findViewById(R.id.iv_check);
            txtFolderName = itemView.findViewById(R.id.txt_folder_name);
            txtDateTime = itemView.findViewById(R.id.txt_date_time);
            txtFolderItem = itemView.findViewById(R.id.txt_folder_item);
            txtMimeType = itemView.findViewById(R.id.txt_mime_type);
            cardView = itemView.findViewById(R.id.card_view);
            ll_main = itemView.findViewById(R.id.ll_main);

            // The holder registers itself once here, so a rebind never has to reattach handlers.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending,
            // and that value is passed on unchecked.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
