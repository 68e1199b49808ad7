/*
 * Shows DocumentModel entries as rows of the item_home layout. Known document, text and source
 * extensions get a colored card labeled with the extension, and all others get a generic icon.
 * Each bind reads the File at the model's path for its name, size and last-modified time. It also
 * reads the model's checkbox-visible and selected flags to draw selection mode. Taps and long
 * presses go from the ViewHolder to one ClickListener and one LongClickListener. The list from the
 * constructor is kept by reference, so the caller's edits appear only after a notify call.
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

public class OtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    OnCheckedChange onCheckedChange;
    Context context;
    String type;
    /**
     * Each instance holds its own listeners. Clicking or long-pressing before the
     * matching setter is called throws a NullPointerException, which is not caught.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    public OtherAdapter(Context context, ArrayList<DocumentModel> documentList, String type) {
        this.context = context;
        this.documentList = documentList;
        this.type = type;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        this.longClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The whole bind sits in one try block. Any exception, such as a null path reaching new
        // File, is printed, and the row keeps whatever the reused holder showed past the failing
        // step.
        try {
            ViewHolder holder1 = (ViewHolder) holder;
            File file = new File(documentList.get(position).getPath());
            // Matching below ignores case, while the card text shows ext exactly as returned.
            String ext = Utils.getFilenameExtension(file.getName());
            // Each card branch sets the label and background, hides the icon and shows the card,
            // and the fallback does the reverse. Both visibilities are set every time because a
            // holder may be reused across types.
            if (ext.equalsIgnoreCase("pdf")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else if (ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlc") || ext.equalsIgnoreCase("xld")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx") || ext.equalsIgnoreCase("ppsx") || ext.equalsIgnoreCase("pptm")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else if (ext.equalsIgnoreCase("txt") || ext.equalsIgnoreCase("tex") || ext.equalsIgnoreCase("text") || ext.equalsIgnoreCase("pptm")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else if (ext.equalsIgnoreCase("xml")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else if (ext.equalsIgnoreCase("html") || ext.equalsIgnoreCase("htm")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else if (ext.equalsIgnoreCase("java")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else if (ext.equalsIgnoreCase("php")) {
                holder1.txtMimeType.setText(ext);
                holder1.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                holder1.ivFolder.setVisibility(View.GONE);
                holder1.cardView.setVisibility(View.VISIBLE);
            } else {
                // Only this branch sets an icon drawable; the card branches hide the icon and
                // leave its previous drawable in place.
                holder1.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                // This size text is replaced near the end of the bind by Utils.formateSize.
                String formateSize = size((int) file.length());
                holder1.txtFolderItem.setText(formateSize);
                holder1.ivFolder.setVisibility(View.VISIBLE);
                holder1.cardView.setVisibility(View.GONE);
            }
            // The name comes from the File, not the model, so it is the last path segment.
            holder1.txtFolderName.setText(file.getName());

            String dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm")
                    .format(file.lastModified());
            // In selection mode, the selected flag picks the filled radio icon on an off-white
            // background or the empty one on colorPrimary. Outside selection mode, colorPrimary is
            // restored so reused rows keep no highlight.
            if (documentList.get(position).isCheckboxVisible()) {
                holder1.ivCheck.setVisibility(View.VISIBLE);
                if (documentList.get(position).isSelected()) {
                    holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.select_item_off_white));
                    holder1.ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                } else {
                    holder1.ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                }
            } else {
                holder1.ivCheck.setVisibility(View.GONE);
                holder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
            holder1.txtDateTime.setText(dateFormat);
            // Overwrites the size text set in the fallback branch, so every row that gets this far
            // shows the Utils.formateSize format.
            String formateSize = Utils.formateSize(file.length());
            holder1.txtFolderItem.setText(formateSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the text after the last dot and looks it up in Android's MimeTypeMap; the result is
     * null when the extension is not in its table.
     */
    public static String getMimeTypeFromFilePath(String filePath) {
        String ext = getFilenameExtension(filePath);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            return null;
        }
        return mimeType;
    }

    /**
     * Returns everything after the last '.'; with no dot, lastIndexOf gives -1, so the whole
     * string comes back. For example, "notes.tar.gz" gives "gz" and "README" gives "README". A
     * path whose only dot is in a folder name returns the text after that dot.
     */
    public static String getFilenameExtension(String filePath) {
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    /**
     * Binds the row views once per holder and sends taps and long presses to the adapter's two
     * listener fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        LinearLayout ll_main;
        AppCompatImageView ivFolder, ivCheck;
        AppCompatTextView txtFolderName, txtDateTime, txtFolderItem, txtMimeType;
        CardView cardView;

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
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) for a row removed before
            // layout, and the listener receives it unchanged.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so the same gesture does not also fire
            // onClick.
            return true;
        }
    }

    /**
     * Divides by 1024 and, when the quotient is above 1.0, formats it with two decimals and " MB";
     * otherwise it formats the raw value with " KB". For example, 3072 gives "3.00 MB" and 100
     * gives "100.00 KB".
     */
    public String size(int size) {
        double kb = size / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        return kb > 1.0 ? dec.format(kb).concat(" MB") : dec.format(size).concat(" KB");
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on every call, so it matches the caller's list at that moment.
        return documentList.size();
    }


    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }
}
