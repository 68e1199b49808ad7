/*
 * Lists files found through MediaStore whose paths end in a document suffix, and compresses a
 * chosen set of them into a zip. getDocumentList fills documentList, the one list that the
 * adapter, the tap and long-press handlers, the bus events, the sorts and both tasks read and
 * change in place. Taps and long presses change the selection, and setSelectedFile turns the count
 * into the compress button's visibility and a call to the host's OnSelected. The compress button
 * opens a name dialog that starts CompressTask, which copies the selected files into a folder with
 * that name and then starts Compress, which writes the zip, scans it and finishes the activity.
 * Bus subscriptions for close, select-all and sort are made in onCreate and handed back in
 * onDestroy.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wwdablu.soumya.wzip.WZip;
import com.wwdablu.soumya.wzip.WZipCallback;
import com.galtatix.compressor.rar.unarchiver.Data.CloseEventDocument;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentModel;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.adapter.DocumentAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.FragmentDocumentBinding;
import com.galtatix.compressor.rar.unarchiver.onclick.OnSelectedHome;
import com.galtatix.compressor.rar.unarchiver.utils.RxBus;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One instance serves one category label held in type. documentList, the adapter and the dialogs
 * are per instance, while the static selection fields are shared by every instance and reset
 * whenever any instance is created.
 */
public class DocumentFragment extends Fragment {

    /**
     * Set in onCreateView; the event handlers and setClose read it, so they rely on a view having
     * been created.
     */
    FragmentDocumentBinding binding;
    /**
     * Static, so it is shared by every instance and visible to other classes; set true by
     * setSelectedFile and select-all, false by setClose, closeEvent and deselect-all.
     */
    public static boolean isShowSelect = false;
    /**
     * Static count of selected rows, written at the end of setSelectedFile; three ticked rows
     * leave it at 3.
     */
    public static int selected_Item = 0;
    DocumentAdapter documentAdapter;
    /**
     * Set to the app folder in showZipNameDialog and overwritten with the listed root by
     * getSelectFilesList and getSelectCompressFilesList.
     */
    String selectPath;
    /**
     * Created in CompressTask.onPreExecute; dismissed by CompressTask on a copy failure or by
     * Compress when it finishes.
     */
    ProgressDialog progressDialog;
    /**
     * Listing of one folder's non-hidden entries, rebuilt before each createZipFile call, which
     * scans it for name clashes.
     */
    ArrayList<InternalStorageFilesModel> selectFileList =  new ArrayList<>();
    public static boolean isCheckAll;
    /**
     * Suffix counter for folder(); createFolder resets it to 0 so each call starts again from
     * name(0).
     */
    int folder_counter;
    /**
     * Name typed in the dialog; Compress reads this field, while CompressTask keeps its own copy.
     */
    private String zipName;
    OnSelectedHome selectedHome;
    /**
     * Built anew by each initView call; onDestroyView dismisses it if it is showing.
     */
    ProgressDialog loadingDialog;
    /**
     * Suffixes matched by contains against the lowercased path, so an entry here can only match if
     * it is itself lowercase.
     */
    String[] types = {
            ".pdf", ".xml", ".java", ".php", ".html", ".htm", ".text/x-asm", ".pl", ".xls", ".xlsx", ".xld", ".xlc",
            ".ppt", ".pptx", ".ppsx", ".pptm", ".doc", ".docx", ".msg", ".odt", ".txt",".tex", ".text", ".wpd", ".wps"};

    /**
     * Category label, passed to the adapter and compared with CloseEventDocument types;
     * onCreateView sets it from the arguments or a default.
     */
    String type;

    /**
     * Leaves selectedHome null; setSelectedFile and setClose call it, so DocumentFragmentInt must
     * supply it before any row is selected.
     */
    public DocumentFragment() {
        // Required empty public constructor
    }

    public DocumentFragment(OnSelectedHome selectedHome) {
        this.selectedHome=selectedHome;
    }

    /**
     * A type from the arguments bundle replaces the one kept here when onCreateView runs.
     */
    public DocumentFragment(String type, OnSelectedHome selectedHome) {
        this.type = type;
        this.selectedHome=selectedHome;
    }


    /**
     * Dismissing here keeps the dialog from outliving the window of the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks RxBus to drop the subscriptions that closeEvent, selectEvent and sortEvent added with
     * this fragment as key, so later bus events stop reaching it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Setter for the host callback, for instances built with the empty constructor.
     */
    public void DocumentFragmentInt(OnSelectedHome onSelectedHome) {
        this.selectedHome = onSelectedHome;
    }

    /**
     * Subscribing here rather than in onCreateView makes one set of bus subscriptions last across
     * view recreation, until onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts with no selection: the static state is the last screen's.
        isShowSelect = false;
        isCheckAll = false;
        selected_Item = 0;
        closeEvent();
        selectEvent();
        sortEvent();
    }

    /**
     * Order matters: binding and type must be ready before initView, which inflates into the
     * binding and hands type to the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumentBinding.inflate(inflater, container, false);

        // This falls back to the "all" string when neither the constructor nor the arguments give
        // a type. A present bundle without "type" gives null, and Log.e then throws on the null message.
        if (type == null) {
            type = getResources().getString(R.string.all);
        }
        if (getArguments() != null) {
            type = getArguments().getString("type");
            Log.e("typeFrgType", type);
        }

        initView();



        return binding.getRoot();
    }

    /**
     * Rebuilds the list from MediaStore on the calling thread, then shows either the empty view or
     * a fresh adapter with its click handlers, and finally prepares loadingDialog and the compress
     * button. Each call replaces the adapter, so the listeners read whichever adapter is current.
     */
    private void initView() {

        binding.loadAnimation.setVisibility(View.VISIBLE);

        File folder = new File("" + Environment.getExternalStorageDirectory());
        // Clearing first keeps a repeated call, such as a refresh, from appending duplicate rows,
        // since getDocumentList only adds.
        documentList.clear();
        getDocumentList(folder);

        // A device with no file matching the suffixes ends here and shows llEmpty instead of the
        // list.
        if(documentList==null||documentList.size()==0){
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }

            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }
        else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);

            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);
            // The adapter gets this same list object, so the in-place changes below show after
            // notifyDataSetChanged.
            documentAdapter = new DocumentAdapter(getActivity(), documentList, type);
            binding.recyclerView.setAdapter(documentAdapter);

            documentAdapter.setOnItemClickListener(new DocumentAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {

                    // Visible checkboxes mean selection mode: a tap toggles the row and recounts;
                    // outside that mode the tap opens the file.
                    if (documentList.get(position).isCheckboxVisible()) {
                        if (documentList.get(position).isSelected()){
                            documentList.get(position).setSelected(false);
                        }
                        else {
                            documentList.get(position).setSelected(true);

                        }

                        if (documentAdapter != null){
                            documentAdapter.notifyDataSetChanged();
                        }
                        // Recounts after each toggle; if this untick leaves none selected,
                        // setSelectedFile ends selection mode through setClose.
                        setSelectedFile();
                    }
                    else {
                        File file = new File(documentList.get(position).getPath());
                        // The authority string must match a FileProvider declared for the app, or
                        // getUriForFile throws IllegalArgumentException; a path outside its
                        // configured roots throws too.
                        Uri uri = FileProvider.getUriForFile(requireContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        // The MIME type comes from the path so the chooser offers apps able to
                        // open that kind of file.
                        intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        // Without this grant the receiving app could not read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });

            // Long press enters selection mode: the pressed row is selected and every non-null row
            // shows its checkbox.
            documentAdapter.setOnLongClickListener(new DocumentAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    documentList.get(position).setSelected(true);

                    for (int i=0; i<documentList.size(); i++){
                        if (documentList.get(i) != null){
                            documentList.get(i).setCheckboxVisible(true);
                        }
                    }

                    if (documentAdapter != null){
                        documentAdapter.notifyDataSetChanged();
                    }

                    // With at least the pressed row selected, this shows the compress button and
                    // reports a count of at least 1 to the host.
                    setSelectedFile();

                }
            });
        }


        // A new dialog on each call; any earlier one is simply replaced in the field.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);

        binding.btnCompress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compression starts only after a name is accepted in the dialog.
                showZipNameDialog();


            }
        });
    }

    /**
     * Subscribes to sort and refresh events; a refresh reloads from MediaStore, otherwise the list
     * is reordered in place by name, size or date and the adapter notified.
     */
    private void sortEvent() {

        // distinctUntilChanged drops an event that equals, by the event class's equals, the one
        // just before it.
        Subscription s = RxBus.getInstance().toObservable(DocumentSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSortListEvent>() {
                    @Override
                    public void call(DocumentSortListEvent event) {

                        if (event.isRefresh()){
                            binding.loadAnimation.setVisibility(View.VISIBLE);

                            documentList.clear();
                            // initView clears and requeries the list and builds a new adapter, so
                            // the notify below acts on that new adapter.
                            initView();

                            if (documentList != null && documentList.size() != 0) {
                                if (documentList != null && documentList.size() != 0) {
                                    if (documentAdapter != null) {
                                        documentAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                                binding.loadAnimation.setVisibility(View.GONE);
                            }
                        }
                        else {
                            // This local shadows the category field; the sort key is matched
                            // ignoring case against Name, Size and Date, and any other key changes
                            // nothing.
                            String type = event.getType();
                            if (type.equalsIgnoreCase("Name")) {
                                if (event.isAscending()){
                                    sortNameAscending();
                                }

                                if (documentList != null && documentList.size() != 0) {
                                    if (documentAdapter != null) {
                                        documentAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            else if (type.equalsIgnoreCase("Size")) {

                                if (event.isAscending()){
                                    // The comparators call getPath on each element, so a null at
                                    // index 1 would throw inside the sort; only that index is
                                    // checked.
                                    if (documentList.size() > 1 && documentList.get(1) == null){
                                        documentList.remove(1);
                                    }

                                    sortSizeAscending();
                                } else {
                                    if (documentList.size() > 1 && documentList.get(1) == null){
                                        documentList.remove(1);
                                    }

                                    sortSizeDescending();
                                }

                                if (documentList != null && documentList.size() != 0) {
                                    if (documentAdapter != null) {
                                        documentAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            else if (type.equalsIgnoreCase("Date")) {
                                if (documentList.size() > 1 && documentList.get(1) == null){
                                    documentList.remove(1);
                                }
                                setDateWiseSort();

                                if (documentList != null && documentList.size() != 0) {
                                    if (documentAdapter != null) {
                                        documentAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends an Rx subscription, so the handler subscribes again; the
                        // new subscription is also registered under this fragment.
                        sortEvent();
                    }
                });
        // Registered with this fragment as key, the same key onDestroy passes to unSubscribe.
        RxBus.getInstance().addSubscription(this, s);
    }


    /**
     * Sorts oldest first by file time on disk, then reverses, giving newest first. Each time goes
     * through a minute-precision string and back, so seconds are dropped: files changed at
     * 10:15:05 and 10:15:50 compare equal, keep their order in the stable sort, and that order is
     * then flipped by the reverse.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel o1, DocumentModel o2) {

                Date d1 = null;
                Date d2 = null;

                File file = new File(o1.getPath());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                // File.lastModified gives 0 for a missing file, which formats as the epoch and so
                // sorts as the oldest.
                String date1 = simpleDateFormat.format(file.lastModified());

                File file2 = new File(o2.getPath());
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String date2 = simpleDateFormat2.format(file2.lastModified());

                try {

                    d1 = simpleDateFormat.parse(date1);
                    d2 = simpleDateFormat.parse(date2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return d1.compareTo(d2);
            }
        });
        // Reversing an ascending sort, rather than using a reversed comparator, also reverses the
        // order of rows whose times are equal.
        Collections.reverse(documentList);
    }


    /**
     * Sizes are read from disk with File.length, not from the size stored in the model; a missing
     * file counts as 0 and sorts first.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel o1, DocumentModel o2) {
                File file = new File(o1.getPath());
                File file2 = new File(o2.getPath());

                return Long.valueOf(file.length()).compareTo(Long.valueOf(file2.length()));
            }
        });
    }

    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel o1, DocumentModel o2) {
                File file = new File(o1.getPath());
                File file2 = new File(o2.getPath());

                // Operands swapped relative to sortSizeAscending, giving largest first, for
                // example 5 KB, 2 KB, 1 KB.
                return Long.valueOf(file2.length()).compareTo(Long.valueOf(file.length()));
            }
        });
    }

    /**
     * Sorts by the file name taken from the path, ignoring case, so A.txt, b.pdf, C.doc come in
     * that order; the model's name field is not used.
     */
    private void sortNameAscending() {
        if (documentList.size() > 1 && documentList.get(1) == null){
            documentList.remove(1);
        }

        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel o1, DocumentModel o2) {
                File file = new File(o1.getPath());
                File file2 = new File(o2.getPath());

                return file.getName().compareToIgnoreCase(file2.getName());
            }
        });
    }

    /**
     * Asks for an archive name. A name that is empty or starts with a space is refused with a
     * toast and the dialog stays open; an accepted name is stored in zipName and starts
     * CompressTask with the app folder as selectPath.
     */
    private void showZipNameDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zip_file);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AppCompatEditText edt_folder = dialog.findViewById(R.id.edt_folder);
        AppCompatTextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
        AppCompatTextView btn_ok = dialog.findViewById(R.id.btn_ok);

        edt_folder.requestFocus();
        // With the edit field focused, this opens the keyboard as the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btn_ok.setOnClickListener(v -> {
            if (edt_folder.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "New name can't be empty.", Toast.LENGTH_SHORT).show();
            } else if (edt_folder.getText().charAt(0) == ' ') {
                Toast.makeText(getActivity(), "First letter can't be space of Zip file name", Toast.LENGTH_SHORT).show();
            } else {
                // Hiding the keyboard before dismissing keeps it from staying up over the
                // fragment.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
                zipName = edt_folder.getText().toString();
                selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                // CompressTask takes the name as an argument, while Compress later reads the
                // zipName field set just above; both hold the same text.
                new CompressTask(selectPath, edt_folder.getText().toString()).execute();
            }
        });
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Leaves selection mode: clears selection and checkboxes on every non-null row, hides the
     * compress button and reports to the host with the flags true and false. When called from
     * setSelectedFile, selected_Item still holds the previous count, because that method writes it
     * after this returns; unticking the only selected row reports 1.
     */
    private void setClose() {

        if (documentList != null && documentList.size() > 0){
            for (int i = 0; i<documentList.size(); i++){
                if (documentList.get(i) != null){
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(false);
                }
            }
        }
        isShowSelect=false;
        if (documentAdapter != null){
            if (documentAdapter != null){
                documentAdapter.notifyDataSetChanged();
            }
        }
        selectedHome.OnSelected(true, false, selected_Item, documentList);
        binding.btnCompress.setVisibility(View.GONE);
    }

    /**
     * Leaves selection mode when a close event carries this fragment's category; unlike setClose
     * it does not call the host callback.
     */
    private void closeEvent() {

        Subscription s = RxBus.getInstance().toObservable(CloseEventDocument.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<CloseEventDocument>() {
                    @Override
                    public void call(CloseEventDocument event) {
                        // This compares the type strings by value.
                        if (TextUtils.equals(event.getType(), type)){
                            for (int i=0; i<documentList.size(); i++){
                                if (documentList.get(i) != null){
                                    documentList.get(i).setSelected(false);
                                    documentList.get(i).setCheckboxVisible(false);
                                }
                            }

                            if (documentAdapter != null){
                                documentAdapter.notifyDataSetChanged();
                            }

                            binding.btnCompress.setVisibility(View.GONE);
                            isShowSelect=false;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        closeEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, s);
    }

    /**
     * Handles select-all and deselect-all events over every non-null row, then recounts with
     * setSelectedFile, which reports the count or ends selection mode when it is zero.
     */
    private void selectEvent() {

        Subscription s = RxBus.getInstance().toObservable(DocumentSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSelectEvent>() {
                    @Override
                    public void call(DocumentSelectEvent event) {
                        if (event.isSelected()){
                            for (int i=0; i<documentList.size(); i++){
                                if (documentList.get(i) != null){
                                    // Select-all sets the flag but not checkbox visibility, so the
                                    // checkboxes stay as they were.
                                    documentList.get(i).setSelected(true);
                                }
                            }

                            if (documentAdapter != null){
                                documentAdapter.notifyDataSetChanged();
                            }

                            // setSelectedFile below sets this again from the real count; on an
                            // empty list it ends false through setClose.
                            isShowSelect=true;
                        }else {
                            for (int i=0; i<documentList.size(); i++){
                                if (documentList.get(i) != null){
                                    documentList.get(i).setSelected(false);
                                }
                            }

                            if (documentAdapter != null){
                                documentAdapter.notifyDataSetChanged();
                            }

                            binding.btnCompress.setVisibility(View.GONE);
                            isShowSelect=false;
                        }
                        setSelectedFile();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        selectEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, s);
    }

    /**
     * Counts selected non-null rows and syncs the screen with that count. With three rows ticked
     * it shows the compress button, calls OnSelected(false, true, 3, list) and leaves
     * selected_Item at 3; with none ticked it runs setClose instead.
     */
    private void setSelectedFile() {
        int value=0;

        for (int i=0; i<documentList.size(); i++){
            if (documentList.get(i) != null){
                if (documentList.get(i).isSelected()){
                    value++;
                }
            }
        }

        if (value != 0){
            isShowSelect=true;
            binding.btnCompress.setVisibility(View.VISIBLE);
            selectedHome.OnSelected(false, true, value, documentList);
        }else {
            setClose();
        }

        Log.e("DocumentFragment", "setSelectedFile selected_Item: "+value);
        selected_Item = value;
    }


    /**
     * Rows shown by the adapter, which holds this same list; filled by getDocumentList and changed
     * in place by the handlers, sorts and tasks.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();

    /**
     * Appends one model per MediaStore row that passes the size and suffix test; it does not clear
     * the list, so callers do.
     */
    private void getDocumentList(File targetDirector) {
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE};
        ContentResolver cr = getContext().getContentResolver();
        // This queries MediaStore for all external files, newest first. Filtering is done
        // afterwards in Java, using size and extension. The cursor is closed after the rows are
        // read.
        Cursor cur = cr.query(MediaStore.Files.getContentUri("external"), projection, null, null, "LOWER(date_modified) DESC");

        if (cur != null && cur.moveToFirst()) {
            do {
                // Size and path are read first so that rejected rows are skipped without building
                // a model.
                long size = cur.getLong(cur.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                String filePath = cur.getString(cur.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                Log.e("TAG123", "getDocumentList: "+filePath );

                // Skip empty entries and files that are not documents
                if(size==0||filePath==null||!contains(types, filePath)){
                    continue;
                }

                String name = cur.getString(cur.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                String appType = cur.getString(cur.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                // MediaStore stores DATE_MODIFIED in seconds since the epoch, not milliseconds.
                long dateValue = cur.getLong(cur.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));

                DocumentModel documentModel = new DocumentModel();
                documentModel.setName(name);
                documentModel.setPath(filePath);
                documentModel.setSize(size);
                documentModel.setDateValue(dateValue);
                documentModel.setAppType(appType);
                documentModel.setSelected(false);
                documentModel.setCheckboxVisible(false);

                documentList.add(documentModel);

            } while (cur.moveToNext());
        }
        if (cur != null) {
            cur.close();
        }
    }

    /**
     * Returns true at the first suffix in arr that the path ends with; a path ending in .zip
     * matches none and gives false.
     */
    boolean contains(String[] arr, String targetValue) {
        for (String s : arr) {
            // This is a suffix match that ignores the case of the path, so "FILE.PDF" is matched.
            // The ".text/x-asm" entry can match only a path ending in that literal text.
            if (targetValue.toLowerCase(Locale.ROOT).endsWith(s))
                return true;
        }
        return false;
    }

    /**
     * Creates path/folder_name, or when that exists, the first free name(n) counted from 0; with
     * Docs and Docs(0) present it makes Docs(1).
     */
    private void createFolder(String folder_name, String path) {
        folder_counter = 0;
        File f = null;
        Log.e("create", "file" + path + " &&& /" + folder_name);
        f = new File(path + "/" + folder_name);
        if (!f.exists()) {
            f.mkdir();
        } else {
            folder(folder_name, path);
        }
    }

    /**
     * Recurses once per taken suffix, raising folder_counter until a name is free.
     */
    private void folder(String folder_name, String path) {
        File f;
        f = new File(path + "/" + folder_name + "(" + folder_counter + ")");
        if (!f.exists()) {
            f.mkdir();
        } else {
            folder_counter++;
            folder(folder_name, path);
        }
    }

    /**
     * Lists path into selectFileList, then runs createZipFile for each selected row to get a name
     * that clashes with no zip there, toasts the location and ends selection mode through
     * setClose.
     */
    private void compressFile(String path) {


        selectFileList.clear();
        getSelectCompressFilesList(path);

        for (int i=0; i<documentList.size(); i++){
            if (documentList.get(i).isSelected()){
                String mimeType = "application/zip";
                // Keeps the text before the first dot; notes.final.pdf gives notes.
                String fileName = documentList.get(i).getName().split("\\.")[0];

                fileName = createZipFile(fileName, mimeType);
            }
        }

        Toast.makeText(getActivity(), getActivity().getString(R.string.zip_created_location_is)+path, Toast.LENGTH_LONG).show();
        setClose();
    }

    /**
     * Returns fileName, or fileName(n), such that the scan finds no entry of selectFileList named
     * that plus .zip with MIME type application/zip, ignoring case. An empty listing returns
     * fileName at once, and entries with a null MIME type never match. The result carries no .zip
     * suffix.
     */
    private String createZipFile(String fileName, String mimeType) {
        String zipFileName = "";
        int digit = 1;
        zipFileName = fileName + ".zip";
        if (selectFileList.size() == 0) {
            return fileName;
        }
        String newName = fileName;
        for (int i = 0; i < selectFileList.size(); i++) {
            if (selectFileList.get(i).getMineType() != null && selectFileList.get(i).getFileName().equalsIgnoreCase(zipFileName) && selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                newName = fileName + "(" + digit + ")";
                zipFileName = newName + ".zip";
                digit = digit + 1;
                // i-- cancels the loop step, so the same entry is tested again with the new
                // candidate before the scan moves on. With a.zip then a(1).zip listed: entry 0
                // hits, giving a(1); entry 0 is retested and misses; entry 1 hits, giving a(2);
                // the result is a(2).
                i--;
            }
        }
        return newName;
    }

    /**
     * Lists only non-hidden directories under rootPath into selectFileList, appending, and sets
     * selectPath to rootPath as a side effect.
     */
    private void getSelectFilesList(String rootPath) {
        selectPath = rootPath;
        File root = new File(rootPath);
        File[] listAllFiles = root.listFiles();

        if (listAllFiles != null && listAllFiles.length > 0) {
            for (File currentFile : listAllFiles) {
                if (!currentFile.getName().startsWith(".") && currentFile.isDirectory()) {
                    InternalStorageFilesModel fileModel = new InternalStorageFilesModel();
                    fileModel.setFileName(currentFile.getName());
                    fileModel.setFilePath(currentFile.getPath());
                    if (currentFile.isDirectory()) {
                        fileModel.setDir(true);
                    } else {
                        fileModel.setDir(false);
                    }
                    String mineType = Utils.getMimeTypeFromFilePath(currentFile.getPath());
                    fileModel.setMineType(mineType);
                    fileModel.setSelected(false);
                    selectFileList.add(fileModel);
                }
            }
        }
    }

    /**
     * Like getSelectFilesList but keeps files as well as directories; names starting with a dot
     * are skipped and a missing or empty folder adds nothing. Results are appended, so callers
     * clear selectFileList first.
     */
    private void getSelectCompressFilesList(String rootPath) {
        selectPath = rootPath;
        File root = new File(rootPath);
        File[] listAllFiles = root.listFiles();

        if (listAllFiles != null && listAllFiles.length > 0) {
            for (File currentFile : listAllFiles) {
                if (!currentFile.getName().startsWith(".")) {
                    InternalStorageFilesModel fileModel = new InternalStorageFilesModel();
                    fileModel.setFileName(currentFile.getName());
                    fileModel.setFilePath(currentFile.getPath());
                    if (currentFile.isDirectory()) {
                        fileModel.setDir(true);
                    } else {
                        fileModel.setDir(false);
                    }
                    String mineType = Utils.getMimeTypeFromFilePath(currentFile.getPath());
                    fileModel.setMineType(mineType);
                    fileModel.setSelected(false);
                    selectFileList.add(fileModel);
                }
            }
        }
    }


    /**
     * First step of compression: copies each selected non-null row into a folder named zipName
     * under the app folder, recording each copied source file in fileList, and on success starts
     * Compress. Its fields shadow the fragment's selectPath and zipName.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        String selectPath;
        String zipName;

        File from;

        boolean copyFailed;

        public CompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            // Stored in the fragment's field so that Compress can dismiss it later.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... voids) {

            // mkdir creates only the last folder, so the app folder must already exist; if it does
            // not, each copy fails to open its target and sets copyFailed.
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zipName);

            if (!from.exists()) {
                from.mkdir();
            }

            for (int i = 0; i < documentList.size(); i++) {

                if (documentList.get(i) != null) {
                    DocumentModel nextModel = documentList.get(i);
                    if (nextModel.isSelected()) {

                        File source = new File(nextModel.getPath());
                        try {
                            // Both branches copy to the same place under from; a directory is
                            // copied recursively.
                            if (source.isDirectory()) {

                                String destinationLocation = from.getPath() + "/" + source.getName();
                                File destination = new File(destinationLocation);

                                Log.e("Move", "file is Directory");

                                copyDirectoryOneLocationToAnotherLocation(source, destination);

                            } else {
                                Log.e("Move", " copy file");


                                String destinationLocation = from.getPath() + "/" + source.getName();
                                File destination = new File(destinationLocation);

                                copyDirectoryOneLocationToAnotherLocation(source, destination);

                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            copyFailed = true;
                        }
                    }

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // On any failure the dialog is closed and Compress is not started; files already
            // copied stay in the folder.
            if (copyFailed) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Could not copy the selected files", Toast.LENGTH_LONG).show();
                return;
            }
            // selectPath here is the task's own field, the app folder passed from the dialog.
            new Compress(selectPath, from).execute();
        }
    }

    /**
     * Second step: picks an archive name under the app folder that clashes with no zip there, zips
     * the files recorded in fileList, then scans the archive, closes the dialog and finishes the
     * host activity with RESULT_OK.
     */
    class Compress extends AsyncTask<String, Integer, Void> {
        String selectPath;
        File from;
        File archive;

        public Compress(String selectPath, File from) {
            this.selectPath = selectPath;
            this.from = from;
        }

        @Override
        protected Void doInBackground(String... strings) {

            // Cleared because getSelectCompressFilesList appends, and createZipFile must see only
            // the current listing.
            selectFileList.clear();
            getSelectCompressFilesList(selectPath);

            String mimeType = "application/zip";
            // The name is cut at the first dot, as in compressFile. The unique name below is
            // computed from zipName instead, and the zip uses it.
            String fileName = createZipFile(zipName, mimeType);
            // The archive goes into the app folder itself, beside the folder of copies, under the
            // unique name.
            archive = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name)
                    + File.separator + fileName + ".zip");


            // This log shows the name as typed, which may differ from the archive's unique name.
            Log.e("StorageActivity", "doInBackground file " + new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name)
                    + File.separator + zipName.concat(".zip")));
            WZip zip = new WZip();
            // The zip step runs only when the copy step recorded at least one source file. With
            // nothing selected no archive is written, yet onPostExecute still finishes the activity.
            if (fileList.size() > 0) {
                // The archive name is the unique fileName computed by createZipFile, so an
                // archive with the same name is not overwritten.
                zip.zip(fileList, archive, "zip", new WZipCallback() {
                    // Each callback only logs; an error reported through onError still lets
                    // onPostExecute run and finish the activity.
                    @Override
                    public void onStarted(String identifier) {
                        Log.e("StorageActivity", "onStarted identifier: " + identifier);
                    }

                    @Override
                    public void onZipCompleted(File zipFile, String identifier) {
                        Log.e("StorageActivity", "onZipCompleted zipFile: " + zipFile);
                        Log.e("StorageActivity", "onZipCompleted identifier: " + identifier);
                    }

                    @Override
                    public void onUnzipCompleted(String identifier) {
                        Log.e("StorageActivity", "onUnzipCompleted identifier: " + identifier);
                    }

                    @Override
                    public void onError(Throwable throwable, String identifier) {
                        Log.e("StorageActivity", "onError throwable: " + throwable);
                        Log.e("StorageActivity", "onError identifier: " + identifier);
                    }
                });

            }

            return null;
        }

        /**
         * Runs on the main thread once doInBackground returns.
         */
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The media scanner is given the .zip archive.
            MediaScannerConnection.scanFile(getActivity(), new String[]{archive.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String s, Uri uri) {

                }
            });
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Ends the whole host activity, not just this fragment, with RESULT_OK for its caller.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Source files added by copyDirectoryOneLocationToAnotherLocation and handed to WZip as the
     * archive contents; the entries are the original paths, not the copies.
     */
    private List<File> fileList = new ArrayList<>();

    /**
     * Copies a file or a whole tree to targetLocation, making each missing folder with mkdir and
     * recursing per child. Each plain source file is added to fileList before its copy starts, so
     * a file whose copy throws is still listed. An existing target file is overwritten, and an
     * IOException goes up to the caller.
     */
    public void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation) throws IOException {

        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();
            // children holds the names from list(); each is joined to both the source and the
            // target folder.
            for (int i = 0; i < sourceLocation.listFiles().length; i++) {

                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {


            fileList.add(sourceLocation);
            // try-with-resources closes both streams even when a read or write throws.
            try (InputStream in = new FileInputStream(sourceLocation);
                 OutputStream out = new FileOutputStream(targetLocation)) {

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop; each pass writes only the
                // len bytes just read, so 2,500 bytes take passes of 1024, 1024 and 452.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

}
