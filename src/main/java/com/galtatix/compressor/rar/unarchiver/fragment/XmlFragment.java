/*
 * Lists the device's XML files from MediaStore in a RecyclerView through XmlAdapter. It lets the
 * user pick rows for a zip archive. A long press enters selection mode, and setSelectedFile then
 * keeps the compress button and the host callback in step with the selected count. RxBus events
 * close selection, select or deselect all rows, refresh the list or sort it. Compression runs as
 * two chained AsyncTasks. CompressTask copies the selected files into a staging folder named after
 * the typed zip name. Compress then picks a free archive name in the app folder, zips
 * Utils.fileList, scans the result and finishes the host activity. documentList, selectFileList,
 * selectPath, zipName and the static selection fields are shared by all of these steps.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.galtatix.compressor.rar.unarchiver.Data.XmlSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.XmlSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.adapter.XmlAdapter;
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

public class XmlFragment extends Fragment {

    /**
     * These fields are static, so every instance of this class shares them. isShowSelect is true
     * while selection mode is on. selected_Item holds the count last stored by setSelectedFile.
     * onCreate resets all three.
     */
    public static boolean isCheckAll, isShowSelect;
    public static int selected_Item;
    /**
     * Suffix counter for createFolder and folder. createFolder resets it to 0 before probing names
     * such as "docs(0)", "docs(1)" and so on.
     */
    int folder_counter;
    View view;
    XmlAdapter documentAdapter;
    /**
     * Tag compared with CloseEventDocument.getType(), so only close events for this screen's type
     * reset its selection. onCreateView replaces it with the string resource or with the "type"
     * argument.
     */
    String type = "Xml";
    OnSelectedHome selectedHome;
    ProgressDialog loadingDialog, progressDialog;
    String selectPath;
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Suffixes are matched against the lowercased path by contains, so any new entry must be
     * lowercase and include its dot.
     */
    String[] types = {".xml"};
    /**
     * Listing of the app folder. Callers clear it and rebuild it before createZipFile checks for
     * name clashes.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();
    private FragmentDocumentBinding binding;
    /**
     * Name typed in the dialog. Compress reads this outer field, not CompressTask's own copy, when
     * it chooses the archive name.
     */
    private String zipName;

    /**
     * This constructor leaves selectedHome null. setClose and setSelectedFile call
     * selectedHome.OnSelected without a check, so the host must supply it through XmlFragmentInt
     * before any selection happens.
     */
    public XmlFragment() {

    }

    public XmlFragment(String type, OnSelectedHome selectedHome) {
        this.type = type;
        this.selectedHome = selectedHome;
    }

    public XmlFragment(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }

    /**
     * Dismisses a loading dialog that is still showing, so it does not outlive the view it was
     * created for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Removes every subscription that closeEvent, selectEvent and sortEvent registered under this
     * fragment as key, including any added again by their error handlers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Setter for the host callback, for instances built with the no-argument constructor.
     */
    public void XmlFragmentInt(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts with no selection: the static state is the last screen's.
        isShowSelect = false;
        isCheckAll = false;
        selected_Item = 0;

        // The bus listeners are registered once per instance, before the view exists. Their
        // handlers use binding, which is only assigned in onCreateView.
        closeEvent();
        selectEvent();
        sortEvent();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentDocumentBinding.inflate(inflater, container, false);

        // The resource string is the default. It is replaced whenever an argument bundle is
        // present, whether or not it holds a "type" key.
        type = getResources().getString(R.string.xml);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            Log.e("typeFrgType", type);
        }
        initView();
        return binding.getRoot();
    }

    /**
     * Loads the list synchronously on the calling thread, then shows either the empty view or a
     * newly built adapter and its click listeners. It also prepares loadingDialog and the compress
     * button. Both onCreateView and a refresh event call it, and each call replaces the adapter.
     */
    private void initView() {
        binding.loadAnimation.setVisibility(View.VISIBLE);
        File rootPath = new File(Environment.getExternalStorageDirectory() + "");
        // Clearing first keeps a refresh from appending a second copy of every row.
        documentList.clear();
        getDocumentList(rootPath);

        // On an empty result, documentAdapter keeps its previous value, which is null on the first
        // load. This is why the event handlers check it before notifying.
        if (documentList == null || documentList.size() == 0) {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);

            documentAdapter = new XmlAdapter(getActivity(), documentList, type);
            binding.recyclerView.setAdapter(documentAdapter);

            // In selection mode a tap toggles the row and recounts the selection. Otherwise the
            // tap opens the file in another app.
            documentAdapter.setOnItemClickListener(new XmlAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Example: the only selected row is tapped again and becomes unselected.
                    // setSelectedFile then counts 0 and calls setClose, which hides the checkboxes
                    // and leaves selection mode.
                    if (documentList.get(position).isCheckboxVisible()) {
                        if (documentList.get(position).isSelected()) {
                            documentList.get(position).setSelected(false);
                        } else {
                            documentList.get(position).setSelected(true);
                        }
                        documentAdapter.notifyDataSetChanged();

                        setSelectedFile();

                    } else {
                        File file = new File(documentList.get(position).getPath());
                        // The authority is the package name plus ".provider", and it must match a
                        // FileProvider declared for the app. FileProvider throws
                        // IllegalArgumentException for a path outside that provider's configured
                        // roots.
                        Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        // The read grant goes to whichever app is picked in the chooser, so it can
                        // open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));

                    }
                }
            });

            // A long press marks the pressed row selected and shows checkboxes on every non-null
            // row. The following setSelectedFile then counts at least 1, so the compress button
            // appears.
            documentAdapter.setOnLongClickListener(new XmlAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    documentList.get(position).setSelected(true);
                    for (int i = 0; i < documentList.size(); i++) {
                        if (documentList.get(i) != null) {
                            documentList.get(i).setCheckboxVisible(true);
                        }
                    }
                    documentAdapter.notifyDataSetChanged();
                    setSelectedFile();
                }

            });
        }

        // The dialog is non-cancelable, with no title. onDestroyView dismisses it if it is
        // showing.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);

        // The button is only made visible by setSelectedFile while at least one row is selected.
        binding.btnCompress.setOnClickListener(v -> {
            showZipNameDialog();
        });

    }

    /**
     * Asks for the archive name. A valid name starts CompressTask with the app folder under
     * external storage as its target.
     */
    private void showZipNameDialog() {
        Dialog nameDialog = new Dialog(getActivity(), R.style.homeDialog);
        nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nameDialog.setCancelable(true);
        nameDialog.setContentView(R.layout.dialog_zip_file);
        nameDialog.setCanceledOnTouchOutside(true);
        nameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatEditText edt_folder = nameDialog.findViewById(R.id.edt_folder);
        AppCompatTextView btn_cancel = nameDialog.findViewById(R.id.btn_cancel);
        AppCompatTextView btn_ok = nameDialog.findViewById(R.id.btn_ok);

        edt_folder.requestFocus();
        // Focuses the field and forces the soft keyboard open so the user can type at once.
        nameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two checks apply in order: an empty name is rejected, then a name whose first
                // character is a space. For example, " data" is refused and "data" is accepted.
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "New name can't be empty.", Toast.LENGTH_SHORT).show();
                } else {
                    if (edt_folder.getText().charAt(0) == ' ') {
                        Toast.makeText(getActivity(), "First letter can't be space of Zip file name", Toast.LENGTH_SHORT).show();
                    } else {
                        // The keyboard is hidden before dismissing so it does not stay on screen
                        // over the list.
                        nameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        nameDialog.dismiss();
                        // Both values are stored in fields because Compress, started later by
                        // CompressTask, reads selectPath through its constructor and zipName from
                        // this field.
                        selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                        zipName = edt_folder.getText().toString();
                        // AsyncTask.execute runs tasks one at a time on the serial executor.
                        new CompressTask(selectPath, edt_folder.getText().toString()).execute();
                    }
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameDialog.dismiss();
            }
        });

        nameDialog.show();
    }

    /**
     * Clears selection and checkboxes on every row and reports the closed state to the host. The
     * adapter is refreshed only when documentAdapter has been created.
     */
    private void setClose() {
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i) != null) {
                documentList.get(i).setSelected(false);
                documentList.get(i).setCheckboxVisible(false);
            }
        }
        isShowSelect = false;
        if (documentAdapter != null)
            documentAdapter.notifyDataSetChanged();
        // The first flag true and the second false tell the host that selection has closed.
        // setSelectedFile sends the opposite pair while rows are selected.
        selectedHome.OnSelected(true, false, selected_Item, documentList);
        binding.btnCompress.setVisibility(View.GONE);
    }

    /**
     * Subscribes to close events; distinctUntilChanged drops an event equal to the one just before
     * it. Only events whose type matches this screen's type reset the rows. Unlike setClose, this
     * path does not notify the host.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(CloseEventDocument.class).subscribeOn(Schedulers.io())
                .distinctUntilChanged().subscribe(new Action1<CloseEventDocument>() {
                    @Override
                    public void call(CloseEventDocument closeEvent) {

                        if (TextUtils.equals(closeEvent.getType(), type)) {

                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(false);
                                    documentList.get(i).setCheckboxVisible(false);
                                }
                            }
                            isShowSelect = false;
                            if (documentAdapter != null)
                                documentAdapter.notifyDataSetChanged();

                            binding.btnCompress.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the old subscription, so the handler subscribes anew. The
                        // new one is also registered under this fragment and removed in onDestroy.
                        closeEvent();
                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Handles list events in one of two ways. Refresh reloads from MediaStore. Otherwise the
     * event's type string, matched ignoring case, chooses a Name, Size or Date sort. A Name event
     * that is not ascending leaves the order as it was and only notifies the adapter.
     */
    private void sortEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(XmlSortListEvent.class).subscribeOn(Schedulers.io())
                .distinctUntilChanged().subscribe(new Action1<XmlSortListEvent>() {
                    @Override
                    public void call(XmlSortListEvent event) {
                        // initView rebuilds the list and the adapter, so the notify call below
                        // acts on that new adapter.
                        if (event.isRefresh()) {
                            binding.loadAnimation.setVisibility(View.VISIBLE);
                            documentList.clear();
                            initView();
                            if (documentList != null && documentList.size() != 0) {
                                documentAdapter.notifyDataSetChanged();
                            }
                            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                                binding.loadAnimation.setVisibility(View.GONE);
                            }
                        } else {
                            String sortType = event.getType();
                            if (sortType.equalsIgnoreCase("Name")) {
                                if (event.isAscending()) {
                                    sortNameAscending();
                                }
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            } else if (sortType.equalsIgnoreCase("Size")) {
                                if (event.isAscending()) {
                                    // A null entry at index 1 is dropped before sorting, because
                                    // the comparators call getPath on every element they compare.
                                    if (documentList.size() > 1 && documentList.get(1) == null) {
                                        documentList.remove(1);
                                    }
                                    sortSizeAscending();
                                } else {
                                    if (documentList.size() > 1 && documentList.get(1) == null) {
                                        documentList.remove(1);
                                    }
                                    sortSizeDescending();
                                }
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            } else if (sortType.equalsIgnoreCase("Date")) {
                                if (documentList.size() > 1 && documentList.get(1) == null) {
                                    documentList.remove(1);
                                }
                                setDateWiseSort();
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sortEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Compares modification times rounded down to the minute, by formatting and parsing each one
     * back, then reverses the list so the newest come first. Example: times of 10:05:59 and
     * 10:05:01 both become 10:05 and compare equal. The stable sort keeps their order, and the
     * reverse then swaps them.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File file1 = new File(o1.getPath());
                File file2 = new File(o2.getPath());
                // A new default-locale formatter is built for each comparison. Text formatted with
                // it parses back with the same pattern and locale.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String date = sdf.format(file1.lastModified());
                String date2 = sdf.format(file2.lastModified());
                Date str = null;
                Date str2 = null;
                try {
                    str = sdf.parse(date);
                    str2 = sdf.parse(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return (str).compareTo(str2);
            }
        });
        Collections.reverse(documentList);
    }

    /**
     * Uses File.length() at the moment of sorting, not the stored size. A file that no longer
     * exists has length 0 and sorts first.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File file1 = new File(o1.getPath());
                File file2 = new File(o2.getPath());
                return Long.valueOf(file1.length()).compareTo(Long.valueOf(file2.length()));
            }
        });
    }

    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File file1 = new File(o1.getPath());
                File file2 = new File(o2.getPath());

                // Swapping the operands reverses the order. For example, sizes of 10 and 200 place
                // the 200-byte file first.
                return Long.valueOf(file2.length()).compareTo(Long.valueOf(file1.length()));
            }
        });
    }

    /**
     * Compares the file name taken from the path, extension included, not the stored MediaStore
     * title. For example, "b.xml" and "A.xml" sort as "A.xml" first, ignoring case.
     */
    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File f1 = new File(o1.getPath());
                File f2 = new File(o2.getPath());
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
    }

    private void selectEvent() {
        // Subscribes to select-all and deselect-all events. As with the other listeners, the error
        // handler subscribes again.
        Subscription subscription = RxBus.getInstance().toObservable(XmlSelectEvent.class).subscribeOn(Schedulers.io())
                .distinctUntilChanged().subscribe(new Action1<XmlSelectEvent>() {
                    @Override
                    public void call(XmlSelectEvent selectEvent) {

                        // Select-all and deselect-all skip null rows. Deselecting also
                        // hides the compress button before the count is recomputed.
                        if (selectEvent.isSelected()) {

                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(true);
                                }
                            }
                            if (documentAdapter != null)
                                documentAdapter.notifyDataSetChanged();
                            // Select-all sets the flag but does not show checkboxes. Only a long
                            // press makes them visible.
                            isShowSelect = true;
                        } else {
                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(false);
                                }
                            }
                            if (documentAdapter != null)
                                documentAdapter.notifyDataSetChanged();

                            binding.btnCompress.setVisibility(View.GONE);
                            isShowSelect = false;
                        }
                        // Recounts from the rows. After select-all with n non-null rows, the count
                        // is n and the button shows. After deselect-all, the count is 0, so
                        // setClose runs.
                        setSelectedFile();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        selectEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Counts the selected non-null rows. A nonzero count turns on selection mode, shows the
     * compress button and reports the count to the host. A count of zero delegates to setClose.
     * For example, three rows with two selected give 2. The count is stored in selected_Item last,
     * after any setClose call.
     */
    private void setSelectedFile() {
        int selectedItem = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i) != null) {
                if (documentList.get(i).isSelected()) {
                    selectedItem += 1;
                }
            }
        }

        if (selectedItem != 0) {
            isShowSelect = true;
            binding.btnCompress.setVisibility(View.VISIBLE);
            selectedHome.OnSelected(false, true, selectedItem, documentList);
        } else {
            setClose();
        }

        selected_Item = selectedItem;
    }

    /**
     * Queries MediaStore's external Files table on the calling thread, newest DATE_MODIFIED first,
     * and appends a DocumentModel for each matching row. Each model starts unselected with its
     * checkbox hidden. A null cursor leaves the list unchanged.
     */
    private void getDocumentList(File dir) {
        String[] columns = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE
        };

        final Cursor cursor = getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), columns, null, null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");

        if (cursor != null) {
            if (cursor.moveToFirst()) {

                do {
                    // getColumnIndex cannot return -1 here because every column read is in the
                    // requested projection.
                    long file_size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

                    // A zero size or a null path rejects the row, so an empty .xml file is not
                    // listed.
                    if ((file_size != 0) && (path != null)) {
                        // Matching is a suffix test on the full path that ignores its case, so
                        // both "notes.xml" and "notes.XML" are kept.
                        if (contains(types, path)) {
                            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                            // MediaStore's DATE_MODIFIED is in seconds since the epoch. The value
                            // is stored as-is in the model.
                            long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));

                            DocumentModel model = new DocumentModel();
                            model.setName(fileName);
                            model.setPath(path);
                            model.setSize(file_size);
                            model.setDateValue(dateModified);
                            model.setAppType(mimeType);
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                            documentList.add(model);
                        }
                    }
                } while (cursor.moveToNext());
            }
            // The cursor is closed after the loop, and only when the query returned one.
            cursor.close();
        }
    }

    /**
     * Lowercasing with Locale.ROOT keeps the device language's case rules out of the match. For
     * example, "/sdcard/A.XML" becomes "/sdcard/a.xml", which matches ".xml", and the loop stops
     * at the first hit.
     */
    boolean contains(String[] extensions, String filename) {
        boolean check = false;
        for (String extension : extensions) {
            if (filename.toLowerCase(Locale.ROOT).endsWith(extension)) {
                check = true;
                break;
            }
        }
        return check;
    }

    /**
     * Creates folderName under path. If it already exists, folder() searches for a numbered name,
     * with the counter reset to 0 first. For example, with "docs" taken, it tries "docs(0)", then
     * "docs(1)".
     */
    private void createFolder(String folderName, String path) {
        folder_counter = 0;
        final File folder = new File(path + "/" + folderName);
        if (!folder.exists()) {
            folder.mkdir();
        } else {
            folder(folderName, path);
        }

    }

    // Creates "name(n)" with the first free counter value
    private void folder(String folderName, String path) {
        // Recurses once for each taken name, so the call depth grows with the number of existing
        // numbered copies.
        File folder = new File(path + "/" + folderName + "(" + folder_counter + ")");
        if (!folder.exists()) {
            folder.mkdir();
        } else {
            folder_counter++;
            folder(folderName, path);
        }
    }

    /**
     * Rebuilds the listing of path, then passes each selected row's name up to its first dot to
     * createZipFile. For example, "report.v2.xml" gives "report". It then shows the location and
     * closes selection mode.
     */
    private void compressFile(String path) {
        selectFileList.clear();
        getSelectCompressFilesList(path);

        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                String fileName = documentList.get(i).getName().split("\\.")[0];
                createZipFile(fileName, "application/zip");
            }
        }
        Toast.makeText(getActivity(), "Zip created! Location is " + path, Toast.LENGTH_LONG).show();
        setClose();
    }

    // Returns a zip base name that does not clash with an existing zip in selectFileList
    private String createZipFile(String fileName, String mimeType) {
        // An empty listing returns the name unchanged. Otherwise each entry with a non-null MIME
        // type is checked. If its file name equals the candidate plus ".zip" and its MIME type
        // equals mimeType, both ignoring case, the suffix number goes up by one. For example, with
        // "a.zip" and "a(1).zip" present, "a" becomes "a(1)", then "a(2)", which is returned.
        String name = fileName + ".zip";
        if (selectFileList.size() == 0) {
            return fileName;
        }
        String finalFileName = fileName;
        int test_count = 1;
        for (int i = 0; i < selectFileList.size(); i++) {
            if (selectFileList.get(i).getMineType() != null) {
                if (selectFileList.get(i).getFileName().equalsIgnoreCase(name) && selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                    finalFileName = fileName + "(" + test_count + ")";
                    name = finalFileName + ".zip";
                    test_count = test_count + 1;

                    // Setting i to -1 makes the loop's increment restart the scan at 0. The new
                    // candidate is then checked against every entry, including ones already
                    // passed.
                    i = -1;
                }
            }
        }
        return finalFileName;
    }

    /**
     * Sets selectPath and appends an entry for each subdirectory of rootPath whose name does not
     * start with a dot. Plain files and hidden entries are left out, and the list is not cleared
     * first.
     */
    private void getSelectFilesList(String rootPath) {
        selectPath = rootPath;
        File selectedFolder = new File(rootPath);
        File[] files = selectedFolder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getName().startsWith(".")) {
                    if (f.isDirectory()) {
                        InternalStorageFilesModel internalStorage = new InternalStorageFilesModel();
                        internalStorage.setFileName(f.getName());
                        internalStorage.setFilePath(f.getPath());
                        if (f.isDirectory()) {
                            internalStorage.setDir(true);
                        } else {
                            internalStorage.setDir(false);
                        }
                        String mineType = Utils.getMimeTypeFromFilePath(f.getPath());
                        internalStorage.setMineType(mineType);
                        internalStorage.setSelected(false);
                        selectFileList.add(internalStorage);
                    }
                }
            }
        }
    }


    /**
     * Sets selectPath and appends every entry of rootPath whose name does not start with a dot,
     * both files and folders, with its directory flag and MIME type. It does not clear the list,
     * so callers clear it first. A missing folder makes listFiles return null, and then nothing is
     * added.
     */
    private void getSelectCompressFilesList(String rootPath) {
        selectPath = rootPath;
        File selectedFolder = new File(rootPath);
        File[] files = selectedFolder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getName().startsWith(".")) {
                    InternalStorageFilesModel internalStorage = new InternalStorageFilesModel();
                    internalStorage.setFileName(f.getName());
                    internalStorage.setFilePath(f.getPath());
                    if (f.isDirectory()) {
                        internalStorage.setDir(true);
                    } else {
                        internalStorage.setDir(false);
                    }
                    String mineType = Utils.getMimeTypeFromFilePath(f.getPath());
                    internalStorage.setMineType(mineType);
                    internalStorage.setSelected(false);
                    selectFileList.add(internalStorage);
                }
            }
        }
    }

    /**
     * First compression stage. The progress dialog is shown on the main thread. The background
     * step copies each selected row into a staging folder named after the zip name. The main
     * thread then either reports a failed copy or starts Compress. Its selectPath and zipName
     * fields hide the fragment's fields of the same names.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        String selectPath, zipName;
        File from;
        boolean copyFailed;

        public CompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            // Kept in the fragment's field so that Compress.onPostExecute, or the failure path
            // below, can dismiss it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The shared list is cleared before copying, so Compress only zips entries gathered
            // for this run.
            Utils.fileList.clear();

            // mkdir creates only the last path segment, so this works only if the app folder
            // already exists.
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zipName);

            if (!from.exists()) {
                from.mkdir();
            }

            // Copy every selected entry into the staging folder
            for (int i = 0; i < documentList.size(); i++) {
                // Null rows are skipped here, so it is never treated as a selected
                // file.
                if (documentList.get(i) == null)
                    continue;
                DocumentModel model = documentList.get(i);
                if (model.isSelected()) {
                    File fileOrDirectory = new File(model.getPath());
                    try {
                        if (fileOrDirectory.isDirectory()) {
                            // Both branches build the destination the same way, from the staging
                            // folder plus the source's name, and call the same Utils copy method.
                            String destination_path = from.getPath() + "/" + fileOrDirectory.getName();
                            File destinationFileOrDirectory = new File(destination_path);
                            Log.e("Move", "file is Directory");
                            Utils.copyDirectoryOneLocationToAnotherLocation(fileOrDirectory, destinationFileOrDirectory);
                        } else {
                            Log.e("Move", " copy file");
                            String destination_path = from.getPath() + "/" + fileOrDirectory.getName();
                            Utils.copyDirectoryOneLocationToAnotherLocation(fileOrDirectory, new File(destination_path));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // One failed copy sets the flag, and the loop still tries the remaining
                        // rows. AsyncTask makes the flag written here visible to onPostExecute.
                        copyFailed = true;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (copyFailed) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Could not copy the selected files", Toast.LENGTH_LONG).show();
                return;
            }
            // Compress receives the staging folder and runs on the serial executor after this task
            // has finished.
            new Compress(selectPath, from).execute();
        }
    }

    /**
     * Second compression stage. It picks a free archive name in the app folder, zips the collected
     * files there, and then scans the result and closes the host activity.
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
            selectFileList.clear();
            // The app folder now also holds the staging folder, but its name has no ".zip", so it
            // does not clash. For example, typing "backup" with "backup.zip" already present gives
            // "backup(1).zip".
            getSelectCompressFilesList(selectPath);
            String mineType = "application/zip";
            String fileName = createZipFile(zipName, mineType);
            archive = new File(selectPath + File.separator + fileName + ".zip");

            WZip zip = new WZip();
            // If Utils.fileList is empty, no zip call is made, but onPostExecute still scans and
            // finishes.
            if (Utils.fileList.size() > 0) {
                // The archive is written in the app folder under the free name computed from
                // zipName, so an existing archive with that name is not overwritten.
                zip.zip(Utils.fileList, archive, "zip", new WZipCallback() {
                    @Override
                    public void onStarted(String id) {
                        Log.e("StorageActivity", "onStarted identifier: " + id);
                    }
                    @Override
                    public void onZipCompleted(File zipFile, String id) {
                        // The toast is only shown while the fragment is still attached to an
                        // activity.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "onZipCompleted", Toast.LENGTH_SHORT).show();
                        Log.e("StorageActivity", "onZipCompleted zipFile: " + zipFile);
                        Log.e("StorageActivity", "onZipCompleted identifier: " + id);
                    }
                    @Override
                    public void onUnzipCompleted(String id) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "onUnzipCompleted", Toast.LENGTH_SHORT).show();
                        Log.e("StorageActivity", "onUnzipCompleted identifier: " + id);
                    }
                    @Override
                    public void onError(Throwable throwable, String id) {
                        Log.e("StorageActivity", "onError throwable: " + throwable);
                        Log.e("StorageActivity", "onError identifier: " + id);
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // If the fragment is detached, the method returns here, skipping the scan, the
            // dismissal and the finish.
            if (getActivity() == null) return;
            // The created zip is handed to the media scanner so it appears in MediaStore
            // queries.
            MediaScannerConnection.scanFile(getActivity(), new String[]{archive.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The caller receives RESULT_OK, and the host activity is closed once the archive step
            // is done.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
