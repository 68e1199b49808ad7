/*
 * Lists Word documents (paths ending in .doc or .docx) found through MediaStore, lets the user
 * select some of them, and packs the selection into a zip inside the app's folder on external
 * storage. initView loads the list and wires the tap and long-press handlers, and every selection
 * change goes through setSelectedFile, which shows the compress button and reports the count to
 * the OnSelectedHome host. Three RxBus subscriptions made in onCreate let other screens leave
 * selection mode, select or clear every row, and sort or reload the list. Compression runs as two
 * chained AsyncTasks: CompressTask copies the selected files into a new folder, then Compress zips
 * Utils.fileList and finishes the host activity.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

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
import com.galtatix.compressor.rar.unarchiver.Data.WordSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.WordSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.adapter.WordAdapter;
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
 * Keeps its list and selection state in instance fields shared by the view callbacks, the RxBus
 * handlers and the two inner tasks; the three static flags below are shared by every instance.
 */
public class WordFragment extends Fragment {
    View view;
    WordAdapter documentAdapter;
    /**
     * Last folder scanned or chosen as the zip destination; the zip dialog and both folder-listing
     * methods overwrite it.
     */
    String selectPath;
    /**
     * Created by CompressTask.onPreExecute and dismissed either there on a copy failure or in
     * Compress.onPostExecute; it is a field because the two tasks run one after the other.
     */
    ProgressDialog progressDialog;
    /**
     * Rebuilt on every initView call and dismissed in onDestroyView.
     */
    ProgressDialog loadingDialog;

    /**
     * Compared with the type of each CloseEventDocument and passed to the adapter; onCreateView
     * replaces this default with the word string resource, then with the "type" argument when
     * arguments exist.
     */
    String type = "Word";
    /**
     * Backing list of the adapter: entries are changed in place and the adapter is notified, so
     * the list object itself must stay the same.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Scratch list of the entries in a destination folder, refilled before createZipFile runs so
     * name clashes can be found.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();

    /**
     * Lowercase suffixes, compared by contains against the lowercased path.
     */
    String[] types = {".doc" , ".docx" };
    
    /**
     * Receives selection counts. With the no-argument constructor it stays null until
     * WordFragmentInt sets it, and setSelectedFile and setClose call it directly, so it must be
     * set before any selection change.
     */
    OnSelectedHome selectedHome;
    
    private FragmentDocumentBinding binding;
    /**
     * Static, so every WordFragment instance and any other class reading these sees the same
     * flags.
     */
    public static boolean isShowSelect = false;
    public static boolean isCheckAll = false;
    public static int selected_Item = 0;
    /**
     * Suffix counter used by folder; createFolder sets it back to 0 before each search.
     */
    int folder_counter;
    /**
     * Name typed in the zip dialog; Compress uses it as the base of the output file name.
     */
    private String zipName;

    public WordFragment(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; such an
     * instance gets its host through WordFragmentInt.
     */
    public WordFragment(){

    }

    public WordFragment(String type, OnSelectedHome selectedHome) {
        this.type = type;
        this.selectedHome = selectedHome;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog window from outliving the view it was built for.
        if (loadingDialog != null) if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addSubscription calls in closeEvent, selectEvent and sortEvent, which all
        // register under this fragment as the key.
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Setter for the host callback, for instances made with the no-argument constructor.
     */
    public void WordFragmentInt(OnSelectedHome selectedHome){
        this.selectedHome = selectedHome;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts with no selection: the static state is the last screen's.
        isShowSelect = false;
        isCheckAll = false;
        selected_Item = 0;
        // Subscribing in onCreate rather than onCreateView means a re-created view does not add a
        // second set of subscriptions; they end in onDestroy.
        closeEvent();
        selectEvent();
        sortEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumentBinding.inflate(inflater, container, false);
        // Order matters: the resource string is the fallback, and an arguments bundle, when
        // present, overrides it with its "type" entry.
        type = getResources().getString(R.string.word);

        if (getArguments()!=null){
            type = getArguments().getString("type");
            Log.e("typeFrgType",type);
        }


        initView();
        return binding.getRoot();
    }

    /**
     * Runs on each view creation and on every refresh event: it reloads documentList, builds a new
     * adapter with fresh listeners when rows are found, and recreates loadingDialog each time.
     */
    private void initView() {
        binding.loadAnimation.setVisibility(View.VISIBLE);
        File file = new File(Environment.getExternalStorageDirectory()+"");
        documentList.clear();
        getDocumentList(file);

        // An empty result shows llEmpty and leaves documentAdapter as it was, which is null on a
        // first load; selectEvent and setClose check for that.
        if (documentList != null && documentList.size() != 0){
            if (binding.loadAnimation.getVisibility() == View.VISIBLE){
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(mLayoutManager);

            documentAdapter = new WordAdapter(getActivity(), documentList, type);
            binding.recyclerView.setAdapter(documentAdapter);

            documentAdapter.setOnItemClickListener(new WordAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Checkbox visibility marks selection mode: while it is on, a tap toggles the
                    // row; otherwise the tap opens the file.
                    if (documentList.get(position).isCheckboxVisible()){
                        if (documentList.get(position).isSelected()){
                            documentList.get(position).setSelected(false);
                        }else {
                            documentList.get(position).setSelected(true);
                        }

                        documentAdapter.notifyDataSetChanged();
                        setSelectedFile();

                    }else {
                        File file = new File(documentList.get(position).getPath());
                        // The authority is the package name plus ".provider", so it must match the
                        // FileProvider declared for this app, or getUriForFile throws.
                        Uri fileUri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);

                        intent.setDataAndType(fileUri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The read grant lets whichever app is picked from the chooser open the
                        // content URI.
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });

            documentAdapter.setOnLongClickListener(new WordAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    // A long press selects the pressed row and enters selection mode for every
                    // row.
                    documentList.get(position).setSelected(true);

                    // Every non-null entry gets a checkbox, which turns later taps on any row into
                    // toggles.
                    for (int i = 0; i< documentList.size(); i++){
                        if (documentList.get(i) != null){
                            documentList.get(i).setCheckboxVisible(true);
                        }
                    }
                    documentAdapter.notifyDataSetChanged();
                    setSelectedFile();
                }
            });

        }else {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE){
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }


        // Not cancellable by back press or outside touch, so only code can close it.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(1);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);


        // The button is shown only by setSelectedFile when at least one row is selected.
        binding.btnCompress.setOnClickListener(v -> {
            showZipNameDialog();
        });


    }

    /**
     * Leaves selection mode: clears selection and checkboxes on every entry and tells the host
     * with the first flag true. When reached from setSelectedFile it passes selected_Item before
     * that method updates it, so the host gets the count from before the change.
     */
    private void setClose() {
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i) != null) {
                documentList.get(i).setSelected(false);
                documentList.get(i).setCheckboxVisible(false);
            }
        }
        isShowSelect = false;
        if (documentAdapter != null) {
            documentAdapter.notifyDataSetChanged();
        }
        selectedHome.OnSelected(true,false,selected_Item,documentList);
        binding.btnCompress.setVisibility(View.GONE);
    }




    /**
     * Acts only when the event's type equals this fragment's type; unlike setClose it does not
     * notify the host. distinctUntilChanged drops an event equal to the one just before it, so a
     * repeated identical close event is ignored.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(CloseEventDocument.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<CloseEventDocument>() {
                    @Override
                    public void call(CloseEventDocument event) {
                        if (event.getType() != null && event.getType().equals(type)) {
                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(false);
                                    documentList.get(i).setCheckboxVisible(false);
                                }
                            }
                            isShowSelect = false;
                            if (documentAdapter != null) {
                                documentAdapter.notifyDataSetChanged();
                            }
                            binding.btnCompress.setVisibility(View.GONE);


                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("WordFragment", "close event failed", throwable);
                        // An error ends the subscription, so the handler logs and subscribes
                        // again; the new subscription is registered under the same key and is
                        // removed in onDestroy.
                        closeEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * A refresh event reloads from MediaStore; otherwise the event's type string picks Name, Size
     * or Date, compared ignoring case, and any other value changes nothing.
     */
    private void sortEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(WordSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<WordSortListEvent>() {
                    @Override
                    public void call(WordSortListEvent event) {
                        if (event.isRefresh()) {
                            binding.loadAnimation.setVisibility(View.VISIBLE);
                            documentList.clear();
                            // initView clears and refills the list itself and replaces the adapter
                            // when rows are found, so the notify below reaches the current
                            // adapter.
                            initView();

                            if (documentList != null && documentList.size()!=0) {
                                documentAdapter.notifyDataSetChanged();
                            }
                            if (binding.loadAnimation.getVisibility() == View.VISIBLE){
                                binding.loadAnimation.setVisibility(View.GONE);
                            }

                        }else {
                            String type = event.getType();
                            if (type.equalsIgnoreCase("Name")){
                                if (event.isAscending()){
                                    sortNameAscending();
                                }else {
                                    // Descending is ascending reversed; since Collections.sort is
                                    // stable, names equal when case is ignored come out in the
                                    // reverse of their ascending order.
                                    sortNameAscending();
                                    Collections.reverse(documentList);
                                }

                                if (documentList != null && documentList.size()!=0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            }else if (type.equalsIgnoreCase("Size")){
                                if (event.isAscending()){
                                    // The size comparator calls getPath on every entry, so a null
                                    // entry is removed first; only index 1 is checked.
                                    if (documentList.size() > 1 && documentList.get(1) == null) {
                                        documentList.remove(1);
                                    }

                                    sortSizeAscending();
                                }else {
                                    if (documentList.size() > 1 && documentList.get(1) == null){
                                        documentList.remove(1);
                                    }
                                    sortSizeDescending();
                                }

                                if (documentList != null && documentList.size()!=0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            }else if (type.equalsIgnoreCase("Date")){
                                // Same removal as for size, because the date comparator also reads
                                // every entry's path.
                                if (documentList.size() > 1 && documentList.get(1) == null) {
                                    documentList.remove(1);
                                }

                                setDateWiseSort();
                                if (documentList != null && documentList.size()!=0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("WordFragment", "sort event failed", throwable);
                        sortEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Orders newest first: the comparator sorts by modification time ascending and the whole list
     * is then reversed. Times come from the file system, not the MediaStore date kept in the
     * model. Formatting then parsing drops the seconds, so 10:05:01 and 10:05:59 on the same day
     * compare equal and keep their input order, which the reverse then flips.
     */
    private void setDateWiseSort() {

        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel o1, DocumentModel o2) {

                File f = new File(o1.getPath());
                File f2 = new File(o2.getPath());

                // Format and parse use the same pattern and default locale, so the round trip only
                // cuts the time to the minute.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String lastModifiedDate = sdf.format(f.lastModified());
                String lastModifiedDate2 = sdf.format(f2.lastModified());

                Date d = null, d2 = null;
                try {
                    d = sdf.parse(lastModifiedDate);
                    d2 = sdf.parse(lastModifiedDate2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return d.compareTo(d2);
            }
        });
        Collections.reverse(documentList);
    }

    /**
     * File.length is read on every comparison, so this uses current sizes on disk rather than the
     * MediaStore size in the model; a missing file reads as 0 and sorts first.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, (res1, res2) -> {
            File file1 = new File(res1.getPath());
            File file2 = new File(res2.getPath());

            return Long.valueOf(file1.length()).compareTo(file2.length());
        });
    }

    /**
     * Same as sortSizeAscending with the operands swapped, so a missing file, at length 0, sorts
     * last.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, (res1, res2) -> {
            File file1 = new File(res1.getPath());
            File file2 = new File(res2.getPath());

            return Long.valueOf(file2.length()).compareTo(file1.length());
        });
    }

    /**
     * Compares the file name taken from the path, ignoring case, not the MediaStore title stored
     * as the model's name.
     */
    private void sortNameAscending() {

        Collections.sort(documentList, (o1, o2) -> {
                File f = new File(o1.getPath());
                File f2 = new File(o2.getPath());

                return f.getName().compareToIgnoreCase(f2.getName());

        });
    }

    /**
     * Select-all sets every non-null row and clear-all resets them; either way setSelectedFile
     * then recounts, shows or hides the button and reports to the host. Checkbox visibility is not
     * changed here.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(WordSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<WordSelectEvent>() {
                    @Override
                    public void call(WordSelectEvent event) {
                        // No adapter means the list was empty when the view was built, or no view
                        // exists yet, so there are no rows to update.
                        if (documentAdapter == null) {
                            return;
                        }
                        if (event.isSelected()){
                            for (int i = 0 ; i< documentList.size();i++){
                                if (documentList.get(i)!= null){
                                    documentList.get(i).setSelected(true);
                                }
                            }
                            documentAdapter.notifyDataSetChanged();
                            isShowSelect = true;
                        }else {
                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(false);
                                }
                            }
                            documentAdapter.notifyDataSetChanged();
                            binding.btnCompress.setVisibility(View.GONE);

                            isShowSelect = false;
                        }
                        // With nothing selected the recount reaches setClose, which also hides the
                        // checkboxes.
                        setSelectedFile();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("WordFragment", "select event failed", throwable);
                        selectEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Recounts selected entries after each change and is the one place that shows the compress
     * button and reports the count. Example: two of five rows selected gives OnSelected(false,
     * true, 2, list) and selected_Item 2; zero selected falls through to setClose.
     */
    private void setSelectedFile() {
        int selected = 0;
        for (int i = 0 ; i< documentList.size();i++){
            if (documentList.get(i) != null && documentList.get(i).isSelected()){
                selected = selected +1;
            }
        }

        if (selected != 0) {
            isShowSelect = true;
            binding.btnCompress.setVisibility(View.VISIBLE);
            selectedHome.OnSelected(false, true, selected, documentList);
        } else {
            setClose();
        }
            selected_Item = selected;

    }

    /**
     * Reads path, title, modification date, size and MIME type of every row in the external
     * MediaStore files table and appends the rows that pass the size, path and suffix tests to
     * documentList.
     */
    private void getDocumentList(File root) {
        String[] FILE_PROJECTION;
        FILE_PROJECTION = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE

        };
        // Newest modified rows come first, so the unsorted list starts with the most recent
        // documents.
        Cursor docCursor = getContext().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), FILE_PROJECTION, null, null,
                "LOWER(" +
                        MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");

        if (docCursor != null && docCursor.moveToFirst()) {
            do {
                long _size = docCursor.getLong(docCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                String path = docCursor.getString(docCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                String title = docCursor.getString(docCursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                // Zero-size rows and rows without a path are skipped before the suffix test.
                if (_size != 0 && path != null) {
                    // Only the path suffix is checked, and the check ignores case: "a.docx" and
                    // "A.DOC" both match.
                    if (contains(types, path)) {
                        String mime_type = docCursor.getString(docCursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                        long date_added = docCursor.getLong(docCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));


                        DocumentModel model = new DocumentModel();

                        // The display name is the MediaStore title, which can differ from the file
                        // name on disk.
                        model.setName(title);
                        model.setPath(path);
                        model.setSize(_size);
                        // This is the MediaStore DATE_MODIFIED value, separate from the file time
                        // that setDateWiseSort reads.
                        model.setDateValue(date_added);
                        model.setAppType(mime_type);
                        model.setSelected(false);
                        model.setCheckboxVisible(false);
                        documentList.add(model);

                    }
                }
            } while (docCursor.moveToNext());
        }
        // The cursor is closed whether or not it held any rows.
        if (docCursor != null) {
            docCursor.close();
        }
    }

    /**
     * Lowercases only the path, so the suffixes passed in must already be lowercase to match.
     */
    boolean contains(String[] extensions, String extension) {
        for (String ext : extensions)
            if (extension.toLowerCase(Locale.ROOT).endsWith(ext)) return true;
        return false;
    }

    /**
     * Asks for the zip name; an accepted name starts CompressTask, and cancel or an outside touch
     * just closes the dialog.
     */
    private void showZipNameDialog() {

        final Dialog dialog_zip = new Dialog(getActivity(), R.style.homeDialog);
        dialog_zip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_zip.setCancelable(true);
        dialog_zip.setContentView(R.layout.dialog_zip_file);
        dialog_zip.setCanceledOnTouchOutside(true);
        dialog_zip.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        AppCompatEditText edt_folder = dialog_zip.findViewById(R.id.edt_folder);
        AppCompatTextView btn_cancel = dialog_zip.findViewById(R.id.btn_cancel);
        AppCompatTextView btn_ok = dialog_zip.findViewById(R.id.btn_ok);

        edt_folder.requestFocus();
        dialog_zip.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty name or one starting with a space is refused with a toast and the
                // dialog stays open; " docs" is refused while "docs " is accepted.
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();

                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(getActivity(), getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();

                } else {
                    dialog_zip.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog_zip.dismiss();
                    // The destination is the folder named after the app under external storage.
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    zipName = edt_folder.getText().toString();
                    // CompressTask copies into appname/<typed name>, and the zip is later written
                    // beside that folder in appname.
                    new CompressTask(selectPath, edt_folder.getText().toString()).execute();

                }


            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_zip.dismiss();
            }
        });
        dialog_zip.show();

    }
    /**
     * Makes path/folderName, or when that exists the first free path/folderName(n) counting from n
     * = 0; with docs and docs(0) present, a request for docs makes docs(1).
     */
    private void createFolder(String folderName, String path) {
        folder_counter = 0;
        File folder = new File(path + "/" + folderName);

        if (!folder.exists()) {
            folder.mkdir();

        } else {
            folder(folderName, path);
        }
    }

    /**
     * Recurses once for each taken name, raising folder_counter each time until a free name is
     * found.
     */
    private void folder(String folderName, String path) {
        File folder = new File(path + "/" + folderName + "(" + folder_counter + ")");

        if (!folder.exists()) {
            folder.mkdir();
        } else {
            folder_counter++;
            folder(folderName, path);
        }

    }

    /**
     * Refills selectFileList from path, then for each selected entry takes the name up to its
     * first dot ("report.v2" gives "report") and checks it against that list; it ends with a toast
     * naming path and leaves selection mode through setClose.
     */
    private void compressFile(String path) {
        selectFileList.clear();

        getSelectCompressFilesList(path);


        for (int i = 0; i < documentList.size(); i++) {

            if (documentList.get(i).isSelected()) {
                String fname = documentList.get(i).getName().split("\\.")[0];

                createZipFile(fname, "application/zip");

            }
        }
        Toast.makeText(getActivity(), getResources().getString(R.string.zip_created_location_is) + path, Toast.LENGTH_LONG).show();

        setClose();

    }

    // Returns a name whose ".zip" file does not clash with an entry in selectFileList.
    private String createZipFile(String importName, String mine_type) {
        // Example: with report.zip and report(1).zip both listed as application/zip, the first
        // pass finds report.zip and moves to report(1), the restarted pass finds report(1).zip and
        // moves to report(2), and a full pass with no match returns report(2). The returned name
        // has no extension.
        int index = 1;
        String file_name = importName;
        String zip_name = importName + ".zip";
        // An empty list means nothing can clash, so the name is returned unchanged.
        if (selectFileList.size() == 0) {
            return file_name;
        }
        for (int i = 0; i < selectFileList.size(); i++) {

            // Entries with no MIME type never count as a clash; name and type are both compared
            // ignoring case.
            if (selectFileList.get(i).getMineType() != null &&
                    selectFileList.get(i).getFileName().equalsIgnoreCase(zip_name) &&
                    selectFileList.get(i).getMineType().equalsIgnoreCase(mine_type)) {
                file_name = importName + "(" + index + ")";
                zip_name = file_name + ".zip";
                index++;
                // Restarting at -1 makes the loop check every entry again against the new
                // candidate name.
                i = -1;
            }

        }
        return file_name;
    }

    /**
     * Works like getSelectCompressFilesList but keeps only visible subdirectories of path,
     * appending to selectFileList without clearing it first.
     */
    private void getSelectFilesList(String path) {
        selectPath = path;
        File filePath = new File(path);
        File[] list = filePath.listFiles();
        if (list != null) {
            for (File files : list) {
                // Names starting with a dot are hidden entries and are left out.
                if (!files.getName().startsWith(".")) {
                    if (files.isDirectory()) {
                        InternalStorageFilesModel fileModel = new InternalStorageFilesModel();
                        fileModel.setFileName(files.getName());
                        fileModel.setFilePath(files.getPath());

                        if (files.isDirectory()) {
                            fileModel.setDir(true);

                        } else {
                            fileModel.setDir(false);

                        }
                        fileModel.setMineType(Utils.getMimeTypeFromFilePath(files.getPath()));
                        fileModel.setSelected(false);
                        selectFileList.add(fileModel);

                    }
                }
            }
        }

    }

    /**
     * Appends every non-hidden entry of path, files and folders alike, with its MIME type from
     * Utils; callers clear selectFileList first.
     */
    private void getSelectCompressFilesList(String path) {
        selectPath = path;
        File filePath = new File(path);
        File[] list = filePath.listFiles();
        // listFiles gives null for a missing or unreadable folder, which adds nothing.
        if (list != null) {
            for (File files : list) {
                if (!files.getName().startsWith(".")) {
                    InternalStorageFilesModel fileModel = new InternalStorageFilesModel();
                    fileModel.setFileName(files.getName());
                    fileModel.setFilePath(files.getPath());
                    if (files.isDirectory()) {
                        fileModel.setDir(true);

                    } else {
                        fileModel.setDir(false);

                    }
                    fileModel.setMineType(Utils.getMimeTypeFromFilePath(files.getPath()));
                    fileModel.setSelected(false);
                    selectFileList.add(fileModel);

                }
            }
        }

    }

    /**
     * Second stage of compression: runs after CompressTask has copied the selected files, zips the
     * entries in Utils.fileList into appname/zipName.zip (or a numbered name when that exists), and
     * then finishes the host activity with
     * RESULT_OK.
     */
    class Compress extends AsyncTask<String, Integer, Void> {

        /**
         * path is the app folder where the zip is written; toPath is the folder CompressTask
         * copied into.
         */
        String path;
        File toPath;

        public Compress(String path, File toPath) {
            this.path = path;
            this.toPath = toPath;
        }


        @Override
        protected Void doInBackground(String... zipFileName) {
            // Listing the app folder first lets createZipFile see zips already there and pick a
            // free name.
            selectFileList.clear();
            getSelectCompressFilesList(path);


            String fname = toPath.getName().split("\\.")[0];

            // With zipName "docs" and docs.zip already in the app folder, the output becomes
            // docs(1).zip.
            String outName = createZipFile(zipName, "application/zip");
            WZip wZip = new WZip();
            // With no entries collected nothing is written, and onPostExecute still runs and
            // finishes the activity.
            if (Utils.fileList.size() > 0){
                wZip.zip(Utils.fileList, new File(path + File.separator + outName + ".zip"), "zip", new WZipCallback() {
                    @Override
                    public void onStarted(String id) {
                        Log.e("StorageActivity", "onStarted identifier: " + id);
                    }

                    // This will be called when you Zip a file/folder
                    @Override
                    public void onZipCompleted(File output, String identifier) {
                        // This callback shows a Toast only while the fragment has an activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "onZipCompleted", Toast.LENGTH_SHORT).show();
                        }
                        Log.e("StorageActivity", "onZipCompleted zipFile: " + output);
                        Log.e("StorageActivity", "onZipCompleted identifier: " + identifier);
                    }

                    // This will be called when you unzip a file
                    @Override
                    public void onUnzipCompleted(String identifier) {
                        Toast.makeText(getActivity(), "onUnzipCompleted", Toast.LENGTH_SHORT).show();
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


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Without an attached activity the task stops here, before the scan, the dismiss and
            // the finish.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // Scans the copy folder, not the zip file; the completion listener does nothing.
            MediaScannerConnection.scanFile(activity,
                    new String[]{toPath.getPath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

            // The progress dialog opened by CompressTask is dismissed before the host activity is
            // finished, so its window is not leaked.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

        }
    }

    /**
     * First stage of compression: shows progressDialog, copies each selected entry into
     * appname/zip, and if every copy succeeds starts Compress with the app folder and the copy
     * folder.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        String path, zip;
        File toPath;
        /**
         * Set by any failed copy; later entries are still copied, but Compress is not started.
         */
        boolean copyFailed = false;

        public CompressTask(String path, String zip) {
            this.path = path;
            this.zip = zip;
        }


        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is up before copying
            // starts.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... zipFileName) {
            // Utils.fileList is static and read by Compress, so it is cleared here to start each
            // run empty.
            Utils.fileList.clear();

            // If a folder with the typed name exists already, the copies are added into it.
            toPath = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zip);
            if (!toPath.exists()) {
                toPath.mkdir();
            }

            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i) != null) {
                    DocumentModel model = documentList.get(i);

                    if (model.isSelected()) {
                        File fromPath = new File(model.getPath());

                        try {
                          // Both branches make the same call with a target named after the source
                          // inside toPath; they differ only in the log message.
                          if (fromPath.isDirectory()){
                              File toPath1 = new File(toPath.getPath() + "/" + fromPath.getName());
                                Log.e("Move", "file is Directory");
                              Utils.copyDirectoryOneLocationToAnotherLocation(fromPath, toPath1);
                          }else {
                              Log.e("Move", " copy file");
                              File file = new File(toPath.getPath() + "/" + fromPath.getName());
                              Utils.copyDirectoryOneLocationToAnotherLocation(fromPath, file);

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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // On a failed copy the dialog closes, a toast is shown and the zip stage is skipped,
            // leaving the copy folder as it is.
            if (copyFailed) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Could not copy the selected files", Toast.LENGTH_SHORT).show();
                return;
            }

            // Compress runs only after every copy has returned, so it zips a complete set.
            new Compress(path, toPath).execute();


        }
    }

}
