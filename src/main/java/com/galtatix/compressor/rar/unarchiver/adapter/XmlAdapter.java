/*
 * Lists DocumentModel files in item_home rows, giving .xml files a coloured badge that shows their
 * extension and every other file a generic document icon. Binding reads the name, modified date
 * and size from the file on disk and maps the model's checkbox and selected flags to a selection
 * icon and row background. The inner ViewHolder forwards taps and long presses, with the row's
 * adapter position, to the two listener fields. Static helpers split an extension off a path and
 * look up its MIME type in MimeTypeMap.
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

public class XmlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnCheckedChange onCheckedChange;
    Context context;
    /**
     * This empty list is replaced by the constructor's argument, so the adapter reads the caller's
     * list by reference.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Each XmlAdapter instance holds its own listeners, separate from
     * WordAdapter's own. They must be set before the first tap, since the handlers do not check
     * for null.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    String type;

    public XmlAdapter(Context context, ArrayList<DocumentModel> documentList, String type) {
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
     * Looks up the extension in MimeTypeMap and returns its MIME type, or null when no mapping
     * exists; a path without a dot is passed to the lookup whole.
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
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder3, int i) {
        // Exceptions from a bad path or missing file data are printed and swallowed, so a failing
        // row keeps part of its previous item's display.
        try {
            ViewHolder viewHolder = (ViewHolder) viewHolder3;
            final File file = new File(documentList.get(i).getPath());
            String mimetype = Utils.getFilenameExtension(file.getName());
            // Matching ignores case, so an extension returned as "XML" also gets the badge, and it
            // is shown in that same case.
            if (mimetype.equalsIgnoreCase("xml")) {
                viewHolder.txtMimeType.setText(mimetype);
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));

                viewHolder.ivFolder.setVisibility(View.GONE);
                viewHolder.cardView.setVisibility(View.VISIBLE);

            } else {
                // Non-xml files show the generic icon with the badge card hidden; both
                // visibilities are set because the recycled holder may have last shown an xml row.
                viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                viewHolder.ivFolder.setVisibility(View.VISIBLE);
                viewHolder.cardView.setVisibility(View.GONE);

            }
            viewHolder.txtFolderName.setText(file.getName());
            // Uses the default locale; a missing file has lastModified 0, which formats as the
            // epoch in local time.
            String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());

            // Every path sets the background explicitly, since a recycled holder would otherwise
            // keep the previous row's selected colour.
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

            // The size is formatted by Utils from the byte length; File.length returns 0 for a
            // missing file.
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
        // Takes the text after the last dot; with no dot lastIndexOf is -1, so the whole path is
        // returned, and a trailing dot gives an empty string.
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
            // The position may be RecyclerView.NO_POSITION (-1) while the item is being removed,
            // and it is passed through unchecked.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press so that no click is delivered for it.
            return true;
        }
    }
}
