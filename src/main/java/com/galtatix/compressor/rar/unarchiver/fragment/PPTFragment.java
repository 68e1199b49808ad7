/*
 * Lists the presentation files that MediaStore knows about, lets the user open one or select
 * several, and packs a selection into a zip archive. onCreate clears the static selection state
 * and subscribes to three RxBus events (close, select-all and sort). onCreateView then calls
 * initView, which fills documentList from MediaStore and binds a PptAdapter to that same list.
 * Taps and long presses change selection flags on the list, and setSelectedFile reports the count
 * to OnSelectedHome and shows or hides the compress button. Compressing runs two AsyncTasks in a
 * chain: CompressTask copies the selected files into a folder named after the zip, then Compress
 * writes the archive into the app folder, scans the folder and finishes the host activity.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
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

import androidx.annotation.NonNull;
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
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.Data.PptSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.PptSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.adapter.PptAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.FragmentDocumentBinding;
import com.galtatix.compressor.rar.unarchiver.onclick.OnSelectedHome;
import com.galtatix.compressor.rar.unarchiver.utils.RxBus;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A single documentList backs the adapter, the sort handlers and the compression tasks, so any
 * reorder or filter of it changes what a tapped position and the zip stage refer to.
 */
public class PPTFragment extends Fragment {
    private FragmentDocumentBinding binding;
    View view;
    PptAdapter documentAdapter;
    /**
     * Placeholder value; onCreateView replaces it unless a constructor set it, and a "type"
     * argument replaces it in every case.
     */
    String type = "PPT";
    /**
     * Lets onCreateView keep the type passed to the two-argument constructor instead of replacing
     * it with the resource string.
     */
    private boolean typeFromConstructor = false;
    /**
     * Rows built by getDocumentList; positions match the adapter positions used in the click
     * handlers.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Listing of the app folder filled by getSelectCompressFilesList; createZipFile searches it
     * for names that are already taken.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<InternalStorageFilesModel>();
    /**
     * Matched case-insensitively with endsWith in contains(), so "deck.PPTX" is listed; entries
     * keep the leading dot so a name like "notppt" never matches.
     */
    String[] types = new String[]{".ppt" , ".pptx", ".ppsx", ".pptm",};
    /**
     * Receives selection changes from setSelectedFile and setClose; set by the one- and
     * two-argument constructors or by PPTFragmentInt.
     */
    OnSelectedHome selectedHome;
    /**
     * Leaves selectedHome null until PPTFragmentInt is called.
     */
    public PPTFragment(){}
    public PPTFragment(OnSelectedHome selectedHome){
        this.selectedHome = selectedHome;
    }
    public PPTFragment(String type, OnSelectedHome selectedHome){
        this.type = type;
        this.typeFromConstructor = true;
        this.selectedHome = selectedHome;
    }

    /**
     * Built and configured in initView; the compression tasks show progressDialog instead.
     */
    ProgressDialog loadingDialog;


    /**
     * Dismissing here stops a showing dialog from outliving the view's window, which Android
     * reports as a leaked window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Removes every subscription registered under this fragment through addSubscription in
     * closeEvent, selectEvent and sortEvent, so bus events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Setter form of the one-argument constructor, for instances made with the no-argument
     * constructor.
     */
    public void PPTFragmentInt(OnSelectedHome selectedHome){
        this.selectedHome = selectedHome;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts with no selection: the static state is the last screen's.
        isShowSelect = false;
        isCheckAll = false;
        selected_Item = 0;
        // Subscribing in onCreate rather than onCreateView registers each handler once per
        // instance, even when the view is rebuilt.
        closeEvent();
        selectEvent();
        sortEvent();
    }
    /**
     * Static, so every PPTFragment instance and any other class share the same value; onCreate
     * resets it.
     */
    public static boolean isCheckAll = false;
    /**
     * Name typed in the zip dialog; Compress reads this outer field when it names the archive.
     */
    private String zipName;
    /**
     * Set to true while at least one row is selected, and false after setClose, a close event or
     * deselect-all.
     */
    public static boolean isShowSelect = false;
    /**
     * Count from the most recent setSelectedFile call.
     */
    public static int selected_Item = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDocumentBinding.inflate(inflater, container, false);
        // The resource string is the default type unless the constructor supplied one; a "type"
        // argument, when present, replaces it.
        if (!typeFromConstructor)
            type = getResources().getString(R.string.ppt);
        // A "type" argument overrides both the constructor and the resource; if the bundle exists
        // but has no "type" key, getString returns null and type becomes null.
        if (getArguments() != null){
            type = getArguments().getString("type");
            Log.e("typeFrgType", type);
        }
        // The MediaStore query runs on the calling thread before the view is returned.
        initView();

        return binding.getRoot();
    }
    private void initView(){

        binding.loadAnimation.setVisibility(View.VISIBLE);
        File file = new File(Environment.getExternalStorageDirectory()+"");
        // Cleared first so a refresh that calls initView again does not add every row twice.
        documentList.clear();
        getDocumentList(file);

        // With no matches the list is hidden and llEmpty shown; no adapter is created on this
        // path, which is why other handlers null-check documentAdapter.
        if (documentList == null || documentList.size() == 0){
            if (binding.loadAnimation.getVisibility() == View.VISIBLE)
                binding.loadAnimation.setVisibility(View.GONE);

            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }else{
            if (binding.loadAnimation.getVisibility() == View.VISIBLE)
                binding.loadAnimation.setVisibility(View.GONE);

            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);


            // A new adapter is created on every initView call, but it wraps the same documentList
            // instance.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);
            documentAdapter = new PptAdapter(getActivity(), documentList, type);
            binding.recyclerView.setAdapter(documentAdapter);
            documentAdapter.setOnItemClickListener(new PptAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View view1) {
                    // When checkboxes are showing, a tap toggles that row's selection; otherwise
                    // it opens the file.
                    if(documentList.get(position).isCheckboxVisible() == true){
                        if (documentList.get(position).isSelected()) documentList.get(position).setSelected(false);
                        else documentList.get(position).setSelected(true);

                        documentAdapter.notifyDataSetChanged();
                        setSelectedFile();

                    } else {
                        File filed = new File(documentList.get(position).getPath());
                        // The authority packageName + ".provider" must match a FileProvider
                        // declared by the app, or getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(getContext().
                                getApplicationContext(), getContext().getPackageName() + ".provider", filed);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(filed.getPath()));
                        // Grants the chosen viewer temporary read access to the content URI, which
                        // it could not open otherwise.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent,"Open with"));
                    }


                }
            });
            // A long press selects the pressed row and shows checkboxes on every non-null row, so
            // setSelectedFile then reports a count of at least one.
            documentAdapter.setOnLongClickListener(new PptAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    documentList.get(position).setSelected(true);
                    for (int i = 0; i < documentList.size(); i++) {
                        if(documentList.get(i)!=null) {
                            documentList.get(i).setCheckboxVisible(true);
                        }
                    }


                    documentAdapter.notifyDataSetChanged();

                    setSelectedFile();

                }
            });
        }

        loadingDialog = new ProgressDialog(getActivity());
        // The no-title feature must be requested before the dialog is shown.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));

        loadingDialog.setCanceledOnTouchOutside(false);
        // The button is only visible while setSelectedFile counts a selection.
        binding.btnCompress.setOnClickListener(v -> {
            showZipNameDialog();

        });
    }

    /**
     * Destination folder for the zip; set in the dialog and overwritten by getSelectFilesList and
     * getSelectCompressFilesList.
     */
    String selectPath;



    /**
     * Asks for the archive name. An empty name and a name starting with a space, such as " deck",
     * are rejected with a toast and the dialog stays open; any other name starts CompressTask with
     * the app folder as its target.
     */
    private void showZipNameDialog() {

        final Dialog dialog = new Dialog(getActivity(), R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zip_file);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final AppCompatEditText edt_folder = dialog.findViewById(R.id.edt_folder);

        final AppCompatTextView cancel = dialog.findViewById(R.id.btn_cancel);
        final AppCompatTextView ok = dialog.findViewById(R.id.btn_ok);


        edt_folder.requestFocus();
        dialog.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(edt_folder.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), getResources().getString(R.string.new_name_cant_be_empty) , Toast.LENGTH_SHORT).show();
                }else if(edt_folder.getText().charAt(0) == ' '){
                    Toast.makeText(getActivity(), getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                } else{


                    // Hides the keyboard before dismissing so it does not stay on screen after the
                    // dialog is gone.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    dialog.dismiss();
                    // The app folder on external storage is where Compress writes the finished
                    // .zip.
                    selectPath = Environment.getExternalStorageDirectory()  + "/" + getString(R.string.app_name);

                    zipName = edt_folder.getText().toString();

                    new CompressTask(selectPath,edt_folder.getText().toString()).execute();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Reorders or reloads the list on a PptSortListEvent. distinctUntilChanged drops an event that
     * equals the one before it, by PptSortListEvent's equals.
     */
    private void sortEvent(){
        Subscription subscription = RxBus.getInstance().toObservable(PptSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<PptSortListEvent>() {
                    @Override
                    public void call(PptSortListEvent data) {
                        // A refresh clears and re-queries MediaStore.
                        if (data.isRefresh() == true){

                            binding.loadAnimation.setVisibility(View.VISIBLE);
                            documentList.clear();
                            // initView clears and re-queries the list and creates a new adapter.
                            initView();

                            if (documentList != null && documentList.size() != 0) {
                                documentAdapter.notifyDataSetChanged();
                            }

                            if (binding.loadAnimation.getVisibility() == View.VISIBLE)
                                binding.loadAnimation.setVisibility(View.GONE);

                        }else {
                            // This local shadows the type field: it names the sort key, not the
                            // file type.
                            String type = data.getType();

                            // A descending Name event sorts ascending and then reverses the list.
                            if (type.equalsIgnoreCase("Name")) {


                                // Example: files "b.ppt" and "A.pptx" sort as A.pptx, b.ppt
                                // ascending and as b.ppt, A.pptx descending.
                                if (data.isAscending() == true) {

                                    sortNameAscending();
                                } else {
                                    sortNameAscending();
                                    Collections.reverse(documentList);
                                }
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            } else if (type.equalsIgnoreCase("Size")) {
                                if (data.isAscending() == true) {

                                    // A null entry at index 1 is removed before sorting, because
                                    // each comparator reads every entry's path.
                                    if (documentList.size() > 1 && documentList.get(1) == null) documentList.remove(1);
                                    sortSizeAscending();
                                } else {

                                    if (documentList.size() > 1 && documentList.get(1) == null) documentList.remove(1);
                                    sortSizeDescending();

                                }
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            } else if (type.equalsIgnoreCase("Date")) {

                                if (documentList.size() > 1 && documentList.get(1) == null) documentList.remove(1);
                                // setDateWiseSort always ends newest first; the event's ascending
                                // flag is not read for dates.
                                setDateWiseSort();
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }

                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An Rx error ends the subscription, so the handler calls sortEvent again
                        // to register a new one.
                        sortEvent();
                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Formats each file's lastModified to a minute string and parses it back, so files changed
     * within the same minute compare equal. Example: 10:05:10 and 10:05:50 both become 10:05; the
     * stable sort keeps their order, and the final reverse flips it while putting the newest
     * first.
     */
    private void setDateWiseSort(){
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel speedModel, DocumentModel t1) {

                File obj1 = new File(speedModel.getPath());
                File obj2 = new File(t1.getPath());

                // compare modification times at minute precision
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String lastModified1 = sdf.format(obj1.lastModified());
                String lastModified2 = sdf.format(obj2.lastModified());
                Date d1 = null;
                Date d2 = null;
                try {
                    d1 = sdf.parse(lastModified1);
                    d2 = sdf.parse(lastModified2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return d1.compareTo(d2);

            }
        });


        Collections.reverse(documentList);
    }

    /**
     * Reads File.length() at sort time rather than the size stored from MediaStore; a file that no
     * longer exists has length 0 and sorts first.
     */
    private void sortSizeAscending(){
        Collections.sort(documentList, new Comparator<DocumentModel>() {

            @Override
            public int compare(DocumentModel speedModel, DocumentModel t1) {

                File obj1 = new File(speedModel.getPath());
                File obj2 = new File(t1.getPath());
                Long size1 = obj1.length();
                Long size2 = obj2.length();
                return size1.compareTo(size2);

            }
        });
    }

    /**
     * Same as sortSizeAscending with the operands swapped, so the largest files come first.
     */
    private void sortSizeDescending(){
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel speedModel, DocumentModel t1) {

                File obj1 = new File(speedModel.getPath());
                File obj2 = new File(t1.getPath());
                Long size1 = obj1.length();
                Long size2 = obj2.length();
                return size2.compareTo(size1);

            }
        });
    }

    /**
     * Compares the file name taken from the path, extension included, not the MediaStore title
     * stored as the model's name.
     */
    private void sortNameAscending(){
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel speedModel, DocumentModel t1) {
                File obj1 = new File(speedModel.getPath());
                File obj2 = new File(t1.getPath());


                return obj1.getName()
                    .compareToIgnoreCase(obj2.getName());
            }
        });
    }

    /**
     * Leaves selection mode. When called from setSelectedFile, selected_Item still holds the
     * previous count, because the new count is stored after this call.
     */
    private void setClose(){
        for (int i = 0; i < documentList.size(); i++) {
            if(documentList.get(i)!=null) {
                documentList.get(i).setSelected(false);
                documentList.get(i).setCheckboxVisible(false);
            }
        }
        isShowSelect = false;
        if (documentAdapter != null) documentAdapter.notifyDataSetChanged();

        // The first two arguments (true, false) are the reverse of the pair setSelectedFile sends
        // while items are selected.
        selectedHome.OnSelected(true, false, selected_Item, documentList);
        binding.btnCompress.setVisibility(View.GONE);
    }

    /**
     * Unlike setClose, this handler does not notify selectedHome; it only clears the rows, the
     * flag and the button.
     */
    private void closeEvent(){
        Subscription subscription = RxBus.getInstance().toObservable(CloseEventDocument.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<CloseEventDocument>() {
                    @Override
                    public void call(CloseEventDocument data) {
                        // Acts only when the event names this fragment's type; TextUtils.equals
                        // also treats two nulls as equal.
                        if (TextUtils.equals(data.getType(), type)) {

                            for (int i = 0; i < documentList.size(); i++) {
                                if(documentList.get(i)!=null) {
                                    documentList.get(i).setSelected(false);
                                    documentList.get(i).setCheckboxVisible(false);
                                }
                            }
                            isShowSelect = false;
                            if (documentAdapter != null) documentAdapter.notifyDataSetChanged();
                            binding.btnCompress.setVisibility(View.GONE);
                        }
                    }

                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        closeEvent();
                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }



    /**
     * Select-all or deselect-all from outside; null rows are skipped in both loops.
     */
    private void selectEvent(){
        Subscription subscription = RxBus.getInstance().toObservable(PptSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<PptSelectEvent>() {
                    @Override
                    public void call(PptSelectEvent data) {
                        if(data.isSelected()){
                            for (int i = 0; i < documentList.size(); i++) {
                                if(documentList.get(i)!=null) {
                                    documentList.get(i).setSelected(true);
                                }
                            }
                            if (documentAdapter != null) documentAdapter.notifyDataSetChanged();
                            isShowSelect = true;
                        }else{
                            for (int i = 0; i < documentList.size(); i++) {
                                if(documentList.get(i)!=null) {
                                    documentList.get(i).setSelected(false);
                                }
                            }
                            if (documentAdapter != null) documentAdapter.notifyDataSetChanged();
                            binding.btnCompress.setVisibility(View.GONE);
                            isShowSelect = false;
                        }

                        // Recounts so selectedHome hears the new total; deselect-all gives zero,
                        // which goes through setClose.
                        setSelectedFile();


                    }

                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Resubscribes because an error terminates the Rx subscription.
                        selectEvent();
                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Counts selected non-null rows and reports them. Example: three rows with two selected gives
     * count 2, shows the compress button and calls OnSelected(false, true, 2, documentList); a
     * count of zero calls setClose instead.
     */
    private void setSelectedFile(){

        int count = 0;

        for (int i = 0; i < documentList.size(); i++) {
            if(documentList.get(i)!=null) {
                if(documentList.get(i).isSelected()){
                    count++;
                }
            }
        }

        if(count!= 0){
            isShowSelect = true;
            binding.btnCompress.setVisibility(View.VISIBLE);
            selectedHome.OnSelected(false, true, count, documentList);
        } else{
            setClose();
        }

        selected_Item = count;

    }
    /**
     * Queries the whole external Files table, newest DATE_MODIFIED first, and keeps only rows with
     * a non-zero size, a non-null path and an extension listed in types. Example: "/x/Deck.PPTX"
     * of 2048 bytes is added; "/x/a.pdf" and any zero-byte file are skipped.
     */
    private void getDocumentList(File file){

        String[] projection = { MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE , MediaStore.Files.FileColumns.MIME_TYPE };
        Cursor cursor=getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"),
            projection,
            null,
            null,
            "LOWER(" + MediaStore.MediaColumns.DATE_MODIFIED + ") DESC");

        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {

                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                if(size != 0 && path != null){
                    if(contains(types, path)){

                        String file_name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE));
                        String app_type = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                        // MediaStore stores DATE_MODIFIED in seconds since the epoch, and the
                        // value is kept unchanged as the date value.
                        long date = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));


                        DocumentModel documentModel = new DocumentModel();
                        documentModel.setName(file_name);
                        documentModel.setPath(path);
                        documentModel.setSize(size);
                        documentModel.setDateValue(date);
                        documentModel.setAppType(app_type);
                        documentModel.setSelected(false);
                        documentModel.setCheckboxVisible(false);
                        documentList.add(documentModel);
                    }
                }


            } while (cursor.moveToNext());
        }
        } finally {
            // The cursor is closed once all rows have been read or a read has failed.
            if (cursor != null) cursor.close();
        }

    }

    // true if the path ends with one of the given extensions
    boolean contains(String[] extensions, String path) {
        for (String extension : extensions) {
            if (path.toLowerCase(Locale.ROOT).endsWith(extension)) {
                return true;
            }
        }
        return false;
    }




    /**
     * First stage of compression: copies each selected row into a staging folder named after the
     * zip, then hands that folder to Compress. Its selectPath and zipName fields shadow the
     * fragment's fields of the same name.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {

        String selectPath, zipName;
        File from;
        boolean copyFailed = false;
        public CompressTask(String path,String zip_name) {

            selectPath = path;
            zipName = zip_name;
        }
        @Override
        protected void onPreExecute() {
            // Runs on the main thread; Compress.onPostExecute dismisses the dialog, or this task's
            // onPostExecute does if a copy fails.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(String... params) {
            // Cleared so entries from an earlier run do not end up in this archive.
            Utils.fileList.clear();

            // mkdir creates only the last path level, so the app folder itself must already exist.
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/"+zipName);
            if(!from.exists()){
                from.mkdir();
            }

            for (int index = 0; index < documentList.size(); index++) {
                if(documentList.get(index) != null){
                    DocumentModel obj = documentList.get(index);
                    if (obj.isSelected()) {
                        File file  = new File(obj.getPath());
                        try {
                            if(file.isDirectory()) {
                                String toPath = from.getPath()+"/"+file.getName();
                                File toFile = new File(toPath);
                                Log.e("Move", "file is Directory");
                                Utils.copyDirectoryOneLocationToAnotherLocation(file, toFile);
                            } else {
                                Log.e("Move", " copy file");
                                String toPath = from.getPath()+"/"+file.getName();
                                File toFile = new File(toPath);
                                Utils.copyDirectoryOneLocationToAnotherLocation(file, toFile);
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
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // A failed copy stops the chain before zipping, and the staging folder stays on disk.
            if (copyFailed) {
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                Toast.makeText(getActivity(), "Could not copy the selected files", Toast.LENGTH_SHORT).show();
                return;
            }

            // Started from onPostExecute, which runs on the main thread, as AsyncTask.execute
            // requires.
            new Compress(selectPath,from).execute();
        }

    }

    /**
     * Second stage: picks a free archive name in the app folder, zips Utils.fileList into it, then
     * scans the staging folder and closes the host activity.
     */
    class Compress extends AsyncTask<String, Integer, Void> {

        String selectPath;
        File from;

        public Compress(String path,File file) {

            selectPath = path;
            from = file;
        }


        @Override
        protected Void doInBackground(String... params) {

            // Refills the listing of the app folder so createZipFile sees the archives already
            // there.
            selectFileList.clear();

            getSelectCompressFilesList(selectPath);

            // Uses the fragment's zipName field, which the dialog set. Example: "slides" with
            // "slides.zip" already present becomes "slides(1)".
            String zipFileName = createZipFile(zipName,"application/zip");

            WZip wZip = new WZip();
            // Nothing is zipped when Utils.fileList is empty; the target is selectPath/name.zip,
            // and "zip" is the identifier passed back to each callback.
            if (Utils.fileList.size() > 0)
                wZip.zip(Utils.fileList, new File(selectPath + File.separator+zipFileName+ ".zip"), "zip", new WZipCallback() {
                    @Override
                    public void onStarted(String identifier) {
                        Log.e("StorageActivity", "onStarted identifier: " + identifier);
                    }

                    @Override
                    public void onZipCompleted(File zipFile, String identifier) {
                        // getActivity is checked because these callbacks can run after the
                        // fragment has been detached.
                        if (getActivity() != null) Toast.makeText(getActivity(), "onZipCompleted", Toast.LENGTH_SHORT).show();
                        Log.e("StorageActivity", "onZipCompleted zipFile: " + zipFile);
                        Log.e("StorageActivity", "onZipCompleted identifier: " + identifier);
                    }

                    @Override
                    public void onUnzipCompleted(String identifier) {
                        if (getActivity() != null) Toast.makeText(getActivity(), "onUnzipCompleted", Toast.LENGTH_SHORT).show();
                        Log.e("StorageActivity", "onUnzipCompleted identifier: " + identifier);
                    }

                    @Override
                    public void onError(Throwable throwable, String identifier) {
                        Log.e("StorageActivity", "onError throwable: " + throwable);
                        Log.e("StorageActivity", "onError identifier: " + identifier);
                    }
                });
            return null;

        }
        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // A detached fragment has no activity to scan with or to finish.
            if (getActivity() == null) return;
            // Scanning the staging folder makes it visible to MediaStore queries such as
            // getDocumentList.
            MediaScannerConnection.scanFile(getActivity(), new String[]{from.getPath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            // Returns RESULT_OK to the activity that started the host, then closes the host.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Tries name(0), name(1) and so on, recursing until a path is free, then creates it. Example:
     * with "A(0)" already present, "A(1)" is created.
     */
    private void folder(String name, String folderPath) {
        File files = new File(folderPath + "/" + name + "(" + folder_counter + ")");
        if (!files.exists()) {
            files.mkdir();
        }
        else {
            folder_counter = folder_counter + 1;
            folder(name, folderPath);
        }
    }
    /**
     * Resets the counter and tries the plain name first; only a clash falls back to the numbered
     * names.
     */
    private void createFolder(String fileName, String folderPath) {
        folder_counter = 0;
        File file = new File(folderPath + "/" + fileName);
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder(fileName, folderPath);
        }
    }

    /**
     * Suffix for folder; each call to createFolder resets it to 0.
     */
    int folder_counter = 0;


    /**
     * For each selected row, strips everything from the first dot, so "q3.report.pptx" becomes
     * "q3", and passes that through createZipFile; then it shows the folder path and leaves
     * selection mode.
     */
    private void compressFile(String folderPath){
        selectFileList.clear();
        getSelectCompressFilesList(folderPath);
        for(int i=0; i<documentList.size(); i++){
            if(documentList.get(i).isSelected()){
                String stripedFileName = documentList.get(i).getName().split("\\.")[0];

                createZipFile(stripedFileName,"application/zip");

            }
        }
        Toast.makeText(getActivity(), "Zip created! Location is "+folderPath,Toast.LENGTH_LONG).show();
        setClose();
    }
    /**
     * Shared by both tasks: CompressTask creates and shows it, and either task's onPostExecute
     * dismisses it.
     */
    ProgressDialog progressDialog;

    /**
     * Returns a base name without ".zip" that no listed entry uses. An empty list returns fileName
     * unchanged. Only entries with a non-null MIME type equal to mimeType, ignoring case, count as
     * clashes. Example: with "a.zip" and "a(1).zip" listed, the result goes from "a" to "a(1)" to
     * "a(2)".
     */
    private String createZipFile(String fileName, String mimeType){
        String file = fileName + ".zip";
        if(selectFileList.size() == 0){
            return fileName;
        } else{
            int counter = 1;
            String name = fileName;
            for(int j=0; j<selectFileList.size(); j++){
                if(selectFileList.get(j).getMineType() != null){
                    if(selectFileList.get(j).getFileName().equalsIgnoreCase(file)
                        && selectFileList.get(j).getMineType().equalsIgnoreCase(mimeType)){
                        name = fileName + "(" + counter +")";
                        file = name + ".zip";
                        // Restarting at the first entry checks every entry again against the new
                        // name.
                        j = -1;
                        counter++;
                    }
                }
            }
            return name;
        }
    }

    /**
     * Adds the non-hidden subdirectories of path, without descending into them, to selectFileList.
     */
    private void getSelectFilesList(String path){
        selectPath = path;
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    if(file.isDirectory()){

                        InternalStorageFilesModel sdCardFilesModel = new InternalStorageFilesModel();
                        sdCardFilesModel.setFileName(file.getName());
                        sdCardFilesModel.setFilePath(file.getPath());
                        if(file.isDirectory()){
                            sdCardFilesModel.setDir(true);
                        } else{
                            sdCardFilesModel.setDir(false);
                        }
                        sdCardFilesModel.setMineType(Utils.getMimeTypeFromFilePath(file.getPath()));
                        sdCardFilesModel.setSelected(false);
                        selectFileList.add(sdCardFilesModel);

                    }

                }
            }
        }



    }

    /**
     * Adds every non-hidden entry directly under path, files and folders alike, to selectFileList
     * with its MIME type; it does not descend into subfolders and does not clear the list first.
     */
    private void getSelectCompressFilesList(String path){
        selectPath = path;
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(".")) {

                    InternalStorageFilesModel sdCardFilesModel = new InternalStorageFilesModel();
                    sdCardFilesModel.setFileName(file.getName());
                    sdCardFilesModel.setFilePath(file.getPath());
                    if(file.isDirectory()){
                        sdCardFilesModel.setDir(true);
                    } else{
                        sdCardFilesModel.setDir(false);
                    }
                    sdCardFilesModel.setMineType(Utils.getMimeTypeFromFilePath(file.getPath()));
                    sdCardFilesModel.setSelected(false);
                    selectFileList.add(sdCardFilesModel);
                }
            }
        }



    }


}
