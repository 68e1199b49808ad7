/*
 * Lists DocumentModel files in item_home rows and marks each row with a coloured badge chosen from
 * the file's extension, or with a generic document icon for unknown extensions. onBindViewHolder
 * reads the file on disk for its name, last-modified date and size, and turns the model's checkbox
 * and selected flags into the selection icon and row background. Row taps and long presses go
 * through the inner ViewHolder to the two listener fields with the row's adapter position. The
 * static helpers take an extension by splitting on the last dot and map it to a MIME type through
 * Android's MimeTypeMap.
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

public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnCheckedChange onCheckedChange;
    Context context;
    /**
     * The empty list assigned here is replaced by the constructor's argument, so after
     * construction the adapter reads the caller's list by reference.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Each WordAdapter instance holds its own listeners. They must be set before any tap, since the
     * handlers call them without a null check.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    String type;

    public WordAdapter(Context context, ArrayList<DocumentModel> documentList, String type) {
        this.context = context;
        this.documentList = documentList;
        this.type = type;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;
    }

    /**
     * Returns the MIME type that the platform's MimeTypeMap holds for the path's extension, or
     * null when it has none; the extension comes from this class's getFilenameExtension, so a path
     * with no dot is looked up whole.
     */
    public static String getMimeTypeFromFilePath(String path) {
        String extension = getFilenameExtension(path);
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (null != mimetype) {
            return mimetype;
        }
        return null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder3, int i) {
        // Any exception here, such as a null path or a null extension, is printed and swallowed,
        // leaving the recycled row partly bound with values from its previous item.
        try {
            ViewHolder viewHolder = (ViewHolder) viewHolder3;
            final File file = new File(documentList.get(i).getPath());
            // This uses the Utils helper rather than this class's static one; the comparisons
            // below ignore case, but the badge text keeps the case the helper returns.
            String mimetype = Utils.getFilenameExtension(file.getName());
            // Each known-extension branch shows the badge card in its own colour and hides the
            // generic icon, and it sets both visibilities because a recycled holder may have last
            // shown a row of the other kind.
            if (mimetype.equalsIgnoreCase("pdf")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            } else if (mimetype.equalsIgnoreCase("doc") || mimetype.equalsIgnoreCase("docx")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));

                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("xlsx") || mimetype.equalsIgnoreCase("xls") || mimetype.equalsIgnoreCase("xlc") || mimetype.equalsIgnoreCase("xld")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("ppt") || mimetype.equalsIgnoreCase("pptx") || mimetype.equalsIgnoreCase("ppsx") || mimetype.equalsIgnoreCase("pptm")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));

                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("txt") || mimetype.equalsIgnoreCase("tex") || mimetype.equalsIgnoreCase("text") || mimetype.equalsIgnoreCase("pptm")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));

                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("xml")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));

                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

            } else if (mimetype.equalsIgnoreCase("html") || mimetype.equalsIgnoreCase("htm")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));


                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            } else if (mimetype.equalsIgnoreCase("java")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));

                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);
            } else if (mimetype.equalsIgnoreCase("php")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

            } else {
                // Unknown extensions get the generic document icon and the badge card is hidden;
                // the badge text is not reset, but it stays out of sight with the card.
                viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                String formateSize = size((int) file.length());
                viewHolder.txtFolderItem.setText(formateSize);
                viewHolder.ivFolder.setVisibility(View.VISIBLE);
                viewHolder.cardView.setVisibility(View.GONE);

            }
            viewHolder.txtFolderName.setText(file.getName());
            // The pattern formats month names in the default locale, and File.lastModified returns
            // 0 for a missing file, which formats as the epoch in the device's time zone.
            String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());

            // Both the selected and the hidden-checkbox paths set the background explicitly so
            // that a recycled row does not keep an earlier highlight.
            if (documentList.get(i).isCheckboxVisible()) {
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
                if (documentList.get(i).isSelected()) {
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
            viewHolder.txtDateTime.setText(date);
            // This runs for every row after the type branches, so the Utils size text replaces
            // anything the fallback branch wrote into the same view.
            String formateSize = Utils.formateSize(file.length());
            viewHolder.txtFolderItem.setText(formateSize);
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

    @Override
    public int getItemCount() {
        return this.documentList.size();
    }

    public static String getFilenameExtension(String path) {
        // Returns everything after the last dot: with no dot, lastIndexOf gives -1, so the whole
        // string comes back, and a trailing dot yields an empty string; a null path throws.
        return path.substring(path.lastIndexOf(".") + 1);
    }

    public interface ClickListener {
        void onItemClick(int i, View view);
    }

    public interface LongClickListener {
        void onItemLongClick(int i, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        LinearLayout ll_main;
        AppCompatImageView ivCheck;
        AppCompatImageView ivFolder;
        AppCompatTextView txtMimeType;

        AppCompatTextView txtDateTime;
        AppCompatTextView txtFolderName;
        AppCompatTextView txtFolderItem;
        CardView cardView;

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
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during removal or layout,
            // and the listener receives that value as is.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press so that no plain click follows it.
            return true;
        }
    }
}
