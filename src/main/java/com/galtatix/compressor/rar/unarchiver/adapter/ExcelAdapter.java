/*
 * Shows a list of document files as RecyclerView rows, each with a coloured extension badge or a
 * generic icon, the file name, last-modified time, size and an optional selection radio.
 * onBindViewHolder reads each DocumentModel path, asks the File for name, length and timestamp,
 * and picks the badge colour from the extension. Row taps and long presses go from the inner
 * ViewHolder to the ClickListener and LongClickListener set on the adapter, with the adapter
 * position. The list passed to the constructor is held by reference, so the caller edits it and
 * then notifies the adapter.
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

public class ExcelAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnCheckedChange onCheckedChange;
    ArrayList<DocumentModel> documentList=new ArrayList<>();
    Context context;
    String type;
    public ExcelAdapter(Context context, ArrayList<DocumentModel>  documentList, String type) {
        this.context = context;
        // The caller's list object is kept rather than copied, so getItemCount and binding always
        // read its current contents.
        this.documentList=documentList;
        this.type=type;
    }
    /**
     * Each ExcelAdapter holds its own listeners, so setting one affects only that instance's rows.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    public interface ClickListener {
        /**
         * Receives the adapter position of the tapped row and the row's root view.
         */
        void onItemClick(int position, View v);
    }

    /**
     * Must be called before any row is tapped, because ViewHolder.onClick calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(ExcelAdapter.ClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View view);
    }

    /**
     * Must be called before any row is long-pressed, because ViewHolder.onLongClick calls the
     * listener without a null check.
     */
    public void setOnLongClickListener(ExcelAdapter.LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the item_home root gets proper layout params, but attachToRoot
        // is false because RecyclerView attaches the row itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        RecyclerView.ViewHolder rcv = new ViewHolder(layoutView);
        return rcv;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try{
            ViewHolder viewHolder = (ViewHolder) holder;
            // A null path makes new File throw, which the catch below absorbs and leaves the row
            // unbound.
            File file = new File(documentList.get(position).getPath());
            String extension = Utils.getFilenameExtension(file.getName());

            // Set badge text and colour based on file extension
            if (extension.equalsIgnoreCase("pdf")) {
                // The badge shows the extension exactly as written, so "Report.PDF" displays "PDF"
                // even though the match ignores case.
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                // Every branch sets both the icon and the card visibility because holders are
                // recycled and may still show the previous row's state.
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }else if (extension.equalsIgnoreCase("doc")||extension.equalsIgnoreCase("docx")) {
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

            }else if (extension.equalsIgnoreCase("xlsx")||extension.equalsIgnoreCase("xls")|| extension.equalsIgnoreCase("xlc")|| extension.equalsIgnoreCase("xld")) {
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }else if (extension.equalsIgnoreCase("ppt")||extension.equalsIgnoreCase("pptx")|| extension.equalsIgnoreCase("ppsx")|| extension.equalsIgnoreCase("pptm")) {
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }else if (extension.equalsIgnoreCase("txt")||extension.equalsIgnoreCase("tex")|| extension.equalsIgnoreCase("text")|| extension.equalsIgnoreCase("pptm")) {
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }else if (extension.equalsIgnoreCase("xml")){
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }else if (extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")) {
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }else if (extension.equalsIgnoreCase("java")){
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }else if (extension.equalsIgnoreCase("php")){
                viewHolder.txtMimeType.setText(extension);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            }else{
                // Any extension not listed above, including a name with no dot, falls here and
                // shows the generic document icon instead of a badge.
                viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                viewHolder.txtFolderItem.setText(size((int) file.length()));
                viewHolder.ivFolder.setVisibility(View.VISIBLE);
                viewHolder.cardView.setVisibility(View.GONE);
            }
            // The name comes from the File object, so only the last path segment is shown.
            viewHolder.txtFolderName.setText(file.getName());

            // The pattern gives an abbreviated month, two-digit day, four-digit year and 24-hour
            // time, using the device's default locale for the month name.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            // File.lastModified returns 0 for a missing file, so such a row shows the epoch time
            // rather than failing.
            String lastModified = sdf.format(file.lastModified());
            // In selection mode the radio icon and the row background both follow isSelected;
            // outside it the radio is hidden.
            if(documentList.get(position).isCheckboxVisible()){
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
                if (documentList.get(position).isSelected()) {

                    // Selected rows are tinted off-white so the selection shows even apart from
                    // the radio icon.
                    viewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
                    viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                } else {
                    viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    viewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }else{
                viewHolder.ivCheck.setVisibility(View.GONE);
                // The background is reset here as well, so a recycled holder that was selected
                // does not keep the off-white tint.
                viewHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
            viewHolder.txtDateTime.setText(lastModified);

            // Set file size text

            String dataSize = Utils.formateSize(file.length());

            // This always overwrites the text set in the fallback branch, so every row ends up
            // showing the Utils.formateSize value.
            viewHolder.txtFolderItem.setText(dataSize);

        }catch (Exception e){
            // Any exception is only printed, so the row keeps whatever views were set before the
            // failure.
            e.printStackTrace();
        }

    }
    /**
     * Looks up the MIME type for the text after the last dot, returning null when MimeTypeMap has
     * no entry for it.
     */
    public static String getMimeTypeFromFilePath(String pFilePath) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String extension = getFilenameExtension(pFilePath);
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            return null;
        }
        return mimeType;
    }
    public static String getFilenameExtension(String pFilePath) {
        // Takes everything after the last dot: "archive.tar.gz" gives "gz", and with no dot
        // lastIndexOf returns -1, so "README" returns the whole string.
        String ext = pFilePath.substring(pFilePath.lastIndexOf(".") + 1);
        return ext;
    }
    public String size(int size) {
        String hrSize;
        // Example: 2048 gives k = 2.0 and "2.00 MB"; 512 gives k = 0.5 and "512.00 KB"; 1024 gives
        // k = 1.0, which is not greater than 1, so "1024.00 KB".
        double k = size / 1024.0;
        // DecimalFormat uses the default locale, so the decimal separator may be a comma on some
        // devices.
        DecimalFormat dec = new DecimalFormat("0.00");
        if (k > 1) {
            hrSize = dec.format(k).concat(" MB");
        } else {
            hrSize = dec.format(size).concat(" KB");
        }
        return hrSize;
    }

    /**
     * Caches the row's child views once per inflated layout and acts as its own click and
     * long-click handler.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AppCompatTextView txtFolderName,txtMimeType,txtDateTime,txtFolderItem;
        AppCompatImageView ivFolder,ivCheck;
        LinearLayout ll_main;
        CardView cardView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFolder=itemView.findViewById(R.id.iv_folder);
            ivCheck=itemView.findViewById(R.id.iv_check);
            txtFolderName=itemView.findViewById(R.id.txt_folder_name);
            txtDateTime=itemView.findViewById(R.id.txt_date_time);
            txtFolderItem=itemView.findViewById(R.id.txt_folder_item);
            txtMimeType=itemView.findViewById(R.id.txt_mime_type);
            cardView=itemView.findViewById(R.id.card_view);
            ll_main=itemView.findViewById(R.id.ll_main);
            // Registering on itemView makes the whole row, not just one child, respond to taps and
            // long presses.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the item was removed
         * before layout, so the listener should check for it.
         */
        @Override
        public void onClick(View view) {
            // A ViewHolder has been clicked.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Forwards the same position and view pair as onClick, with the same NO_POSITION
            // caveat.
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so Android does not also deliver a normal
            // click for it.
            return true;
        }
    }


    @Override
    public int getItemCount() {
        // Reads the caller-shared list, so the count changes as soon as the caller edits it.
        return documentList.size();
    }
}
