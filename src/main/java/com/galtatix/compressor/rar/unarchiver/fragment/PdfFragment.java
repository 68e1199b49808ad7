/*
 * Lists PDF files found through MediaStore, lets the user select some of them, and packs the
 * selection into a zip under a folder named after the app on external storage. initView fills
 * documentList and binds it to a PdfAdapter. Taps, long presses and three bus subscriptions
 * (close, select-all, sort/refresh) all edit that same list, then report the selection to the
 * OnSelectedHome callback through setSelectedFile or setClose. Compression runs as two chained
 * AsyncTasks. CompressTask copies each selected file into a folder named after the entered zip
 * name and records every source file in fileList; only when no copy failed does it start Compress,
 * which zips fileList into a uniquely named archive beside that folder, rescans the folder and
 * finishes the host activity. documentList, fileList and selectFileList are fragment fields shared
 * by the UI thread and these background tasks.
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
import com.galtatix.compressor.rar.unarchiver.Data.PdfSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.PdfSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.adapter.PdfAdapter;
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

public class PdfFragment extends Fragment {

    View view;
    /**
     * These are public static, so the flags and the count are shared by every PdfFragment instance
     * and can be read from other classes. onCreate resets them to their start values.
     */
    public static boolean isShowSelect = false;
    public static boolean isCheckAll = false;
    public static int selected_Item = 0;
    /**
     * Filled by getDocumentList. Most loops here skip null entries, and the sort handler removes a
     * null at index 1 before sorting, because the comparators read each entry's path.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    PdfAdapter documentAdapter;
    private FragmentDocumentBinding binding;
    /**
     * onCreateView replaces this with the pdf string resource or the "type" argument, so a value
     * passed to the constructor does not survive view creation. closeEvent compares incoming
     * events against it.
     */
    String type = "PDF";
    /**
     * Suffix counter used by createFolder and folder. createFolder resets it to 0 before each
     * search.
     */
    int folder_counter;
    ProgressDialog loadingDialog;
    /**
     * Output directory for compression. It is set from the dialog and overwritten by
     * getSelectFilesList and getSelectCompressFilesList with the directory they list.
     */
    String selectPath;
    ProgressDialog progressDialog;
    /**
     * Source files gathered by copyDirectoryOneLocationToAnotherLocation during CompressTask,
     * which Compress hands to WZip as the archive contents.
     */
    private List<File> fileList = new ArrayList<>();
   /**
    * Listing of the output directory, rebuilt before each createZipFile call so name clashes are
    * checked against what is on disk at that moment.
    */
   ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();
    /**
     * Set by showZipNameDialog before CompressTask starts. The same text also names the folder
     * that the selected files are copied into.
     */
    private String zipName;

    /**
     * Lower-case suffixes matched by contains. contains lower-cases only the path, so every entry
     * here must be lower-case to match.
     */
    String[] types = {".pdf"};

    /**
     * Receives selection changes. setSelectedFile and setClose call it without a null check, so it
     * must be set by a constructor or by PdfFragmentInt before any selection is made.
     */
    OnSelectedHome selectedHome;


    /**
     * Leaves selectedHome unset; PdfFragmentInt can supply it later.
     */
    public PdfFragment() {

    }

    public PdfFragment(OnSelectedHome onSelectedHome) {
        this.selectedHome = onSelectedHome;
    }

    public PdfFragment(String type, OnSelectedHome selectedHome) {
        this.type = type;
        this.selectedHome = selectedHome;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a showing dialog from outliving the view it was created for.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addSubscription(this, ...) calls in closeEvent, selectEvent and
        // sortEvent, so bus events stop reaching this fragment once it is destroyed.
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Late setter for selectedHome, for instances built with the no-argument constructor.
     */
    public void PdfFragmentInt(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts with no selection: the static state is the last screen's.
        isShowSelect = false;
        isCheckAll = false;
        selected_Item = 0;
        // The bus subscriptions are registered once per fragment instance here, not per view, and
        // are released in onDestroy.
        closeEvent();
        selectEvent();
        sortEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumentBinding.inflate(inflater, container, false);
        // This is the default label. It is replaced by the "type" argument whenever an arguments
        // bundle is attached.
        type = getResources().getString(R.string.pdf);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            Log.e("typeFrgType", type);
        }
        // initView writes into the inflated views, so binding must be set before it runs.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.loadAnimation.setVisibility(View.VISIBLE);
        String folderPath = Environment.getExternalStorageDirectory() + "";
        File rootDir = new File(folderPath);
        // The list is cleared first because a refresh event also reruns initView, and
        // getDocumentList only appends.
        documentList.clear();
        // The query runs on the calling thread, so the load animation shown above is hidden again
        // within this same call.
        getDocumentList(rootDir);
        if (documentList != null && documentList.size() != 0) {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            // A new adapter is built on every initView run, so a refresh replaces the one set
            // earlier.
            documentAdapter = new PdfAdapter(getActivity(), documentList, type);
            binding.recyclerView.setAdapter(documentAdapter);
            documentAdapter.setOnItemClickListener(new PdfAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // In selection mode a tap toggles the row's selection and recounts. Outside
                    // selection mode the tap opens the file.
                    if (documentList.get(position).isCheckboxVisible()) {
                        if (documentList.get(position).isSelected()) {
                            documentList.get(position).setSelected(false);
                        } else {
                            documentList.get(position).setSelected(true);
                        }
                        documentAdapter.notifyDataSetChanged();
                        setSelectedFile();
                    } else {
                        File path = new File(documentList.get(position).getPath());
                        // The authority packageName + ".provider" must match the FileProvider
                        // declared for this app; otherwise getUriForFile throws for the unknown
                        // authority.
                        Uri pdfUri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", path);
                        Intent targetIntent = new Intent();
                        targetIntent.setAction(Intent.ACTION_VIEW);
                        String mimetype = Utils.getMimeTypeFromFilePath(path.getPath());
                        targetIntent.setDataAndType(pdfUri, mimetype);
                        // Grants the chosen viewer read access to the content URI, which it could
                        // not open without this flag.
                        targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(targetIntent, "Open with"));
                    }
                }
            });

            documentAdapter.setOnLongClickListener(new PdfAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View view) {

                    // A long press enters selection mode. The pressed row is selected and every
                    // row shows its checkbox, so later taps toggle rows instead of opening them.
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
        } else {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }
        // Created on each initView run and dismissed in onDestroyView. The progress the user sees
        // during compression comes from the separate progressDialog built in CompressTask.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);
        // The compress button only becomes visible through setSelectedFile, once at least one row
        // is selected.
        binding.btnCompress.setOnClickListener(view -> showZipNameDialog());
    }

    private void showZipNameDialog() {

        final Dialog dialog = new Dialog(getActivity(), R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zip_file);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final AppCompatEditText edt_folder = dialog.findViewById(R.id.edt_folder);
        final AppCompatTextView btn_cancel = dialog.findViewById(R.id.btn_cancel);

        AppCompatTextView btn_ok = dialog.findViewById(R.id.btn_ok);
        edt_folder.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: empty text first, then a leading space. For example, "
                // notes" is rejected but "notes " is accepted.
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ')
                    Toast.makeText(getActivity(), getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                else {
                    // Switches soft input to hidden before dismissing, undoing the always-visible
                    // mode set when the dialog opened.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();

                    // Output root is the app-named folder on external storage. Both the copy
                    // folder and the archive are created under it.
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    zipName = edt_folder.getText().toString();
                    // CompressTask receives the same text as the zipName field. CompressTask uses
                    // it to name the copy folder, while the field names the archive.
                    new CompressTask(selectPath, edt_folder.getText().toString()).execute();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void sortEvent() {
        // distinctUntilChanged drops any event that equals, by the event class's equals, the one
        // just before it, so an identical request repeated back to back may be ignored.
        Subscription sortSubscription = RxBus.getInstance().toObservable(PdfSortListEvent.class).subscribeOn(Schedulers.io()).distinctUntilChanged().subscribe(new Action1<PdfSortListEvent>() {
            @Override
            public void call(PdfSortListEvent pdfSortListEvent) {

                // A refresh rebuilds the list from MediaStore through initView, which also
                // replaces the adapter.
                if (pdfSortListEvent.isRefresh()) {
                    binding.loadAnimation.setVisibility(View.VISIBLE);
                    documentList.clear();
                    initView();

                    if (documentList != null && documentList.size() != 0)
                        documentAdapter.notifyDataSetChanged();


                    if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                        binding.loadAnimation.setVisibility(View.GONE);
                    }

                } else {
                    String type = pdfSortListEvent.getType();
                    if (type.equalsIgnoreCase("Name")) {
                        if (pdfSortListEvent.isAscending()) {
                            sortNameAscending();
                        } else {
                            // Descending by name is the ascending order reversed. Because the sort
                            // is stable, names that are equal ignoring case end up in the reverse
                            // of their earlier relative order.
                            sortNameAscending();
                            Collections.reverse(documentList);
                        }

                        if (documentList != null && documentList.size() != 0)
                            documentAdapter.notifyDataSetChanged();


                    } else if (type.equalsIgnoreCase("Size")) {
                        if (pdfSortListEvent.isAscending()) {

                            // The size and date comparators read each entry's path, so a null at
                            // index 1 is removed first. Only that one index is checked.
                            if (documentList.size() > 1 && documentList.get(1) == null)
                                documentList.remove(1);
                            sortSizeAscending();
                        } else {
                            if (documentList.size() > 1 && documentList.get(1) == null)
                                documentList.remove(1);
                            sortSizeDescending();
                        }
                        if (documentList != null && documentList.size() != 0)
                            documentAdapter.notifyDataSetChanged();

                    } else if (type.equalsIgnoreCase("Date")) {
                        if (documentList.size() > 1 && documentList.get(1) == null)
                            documentList.remove(1);
                        setDateWiseSort();
                        if (documentList != null && documentList.size() != 0)
                            documentAdapter.notifyDataSetChanged();
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An Rx subscription ends after onError, so the handler logs and subscribes again
                // to keep receiving events. The new subscription is registered under this fragment
                // just like the first.
                Log.e("PdfFragment", "Event handling failed", throwable);
                sortEvent();
            }
        });
        // Registered under this fragment so that onDestroy can release it.
        RxBus.getInstance().addSubscription(this, sortSubscription);
    }

    private void setDateWiseSort() {

        // The result is newest first: the comparator orders oldest first, and the list is reversed
        // after sorting.
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel lhs, DocumentModel rhs) {

                File dataFile1 = new File(lhs.getPath());
                File dataFile2 = new File(rhs.getPath());

                // Formatting and parsing back cuts each time to whole minutes, so two files
                // changed within the same minute compare equal. For example, 10:15:05 and 10:15:50
                // both become 10:15.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");

                String file1date = sdf.format(dataFile1.lastModified());
                String file2date = sdf.format(dataFile2.lastModified());
                Date date1 = null, date2 = null;
                try {
                    date1 = sdf.parse(file1date);
                    date2 = sdf.parse(file2date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date1.compareTo(date2);
            }
        });
        // Sorting is stable, so same-minute files keep their relative order until this reverse
        // flips it.
        Collections.reverse(documentList);
    }

    private void sortSizeAscending() {

        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel lhs, DocumentModel rhs) {


                File file1 = new File(lhs.getPath());
                File file2 = new File(rhs.getPath());

                // File.length() is read from disk at compare time instead of using the size stored
                // in the model. A missing file reads as 0 and sorts first.
                return Long.valueOf(file1.length()).compareTo(file2.length());
            }
        });
    }

    private void sortSizeDescending() {

        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel lhs, DocumentModel rhs) {

                File file1 = new File(lhs.getPath());
                File file2 = new File(rhs.getPath());

                // The arguments are swapped relative to sortSizeAscending, which gives largest
                // first.
                return Long.valueOf(file2.length()).compareTo(file1.length());


            }
        });

    }

    private void sortNameAscending() {

        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel lhs, DocumentModel rhs) {

                File file1 = new File(lhs.getPath());
                File file2 = new File(rhs.getPath());

                // Compares the on-disk file name, extension included and ignoring case, not the
                // title stored in the model.
                return file1.getName().compareToIgnoreCase(file2.getName());
            }
        });
    }

    /**
     * Leaves selection mode. It clears every non-null row's selection and checkbox, hides the
     * compress button, and reports a closed state to selectedHome.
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
        // When reached from setSelectedFile, selected_Item still holds the previous count here,
        // because setSelectedFile updates it only after this method returns.
        selectedHome.OnSelected(true, false, selected_Item, documentList);
        binding.btnCompress.setVisibility(View.GONE);

    }

    private void closeEvent() {
        // Only events whose type equals this fragment's type are acted on.
        Subscription selectedSubscription = RxBus.getInstance().toObservable(CloseEventDocument.class).subscribeOn(Schedulers.io()).distinctUntilChanged().subscribe(new Action1<CloseEventDocument>() {
            @Override
            public void call(CloseEventDocument closeEventDocument) {

                // Matches when both types are the same reference, which includes both being null,
                // or when they are equal by value.
                if (closeEventDocument.getType() == type || (type != null && type.equals(closeEventDocument.getType()))) {

                    // Performs the same reset as setClose, except that selectedHome is not
                    // notified.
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
                // Resubscribes after an error, for the same reason as in sortEvent.
                Log.e("PdfFragment", "Event handling failed", throwable);
                closeEvent();
            }
        });
        RxBus.getInstance().addSubscription(this, selectedSubscription);
    }

    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(PdfSelectEvent.class)
                .subscribeOn(Schedulers.io()).distinctUntilChanged()
                .subscribe(new Action1<PdfSelectEvent>() {
                    @Override
                    public void call(PdfSelectEvent pdfSelectEvent) {

                        // Select-all marks every non-null row but leaves checkbox visibility as it
                        // is. Deselect-all also hides the compress button.
                        if (pdfSelectEvent.isSelected()) {
                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(true);
                                }
                            }
                            isShowSelect = true;
                            if (documentAdapter != null) {
                                documentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(false);
                                }
                            }
                            isShowSelect = false;
                            if (documentAdapter != null) {
                                documentAdapter.notifyDataSetChanged();
                            }
                            binding.btnCompress.setVisibility(View.GONE);

                        }
                        // Recounts and notifies selectedHome. A deselect-all brings the count to
                        // zero and so continues into setClose.
                        setSelectedFile();


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("PdfFragment", "Event handling failed", throwable);
                        // Resubscribes after an error, for the same reason as in sortEvent.
                        selectEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Counts the selected non-null rows. A non-zero count keeps selection mode and shows the
     * compress button; zero closes selection mode. For example, unselecting the last of three rows
     * takes the count from 1 to 0 and calls setClose.
     */
    private void setSelectedFile() {
        int selected_file = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i) != null) {
                if (documentList.get(i).isSelected()) {
                    selected_file += 1;
                }
            }
        }
        if (selected_file != 0) {
            isShowSelect = true;
            binding.btnCompress.setVisibility(View.VISIBLE);

            selectedHome.OnSelected(false, true, selected_file, documentList);
        } else {
            setClose();
        }
        selected_Item = selected_file;
    }

    private void getDocumentList(File dir) {
        // DATA holds the file path that the rest of the class relies on, and TITLE becomes the
        // display name.
        String[] projection = {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE,
        };

        // With no selection clause, every file on the external volume is returned and filtered
        // below. Rows come newest first by DATE_MODIFIED, which stays the list order until a sort
        // event.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, null, null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                    String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

                    // Zero-byte entries and rows with no path are skipped. The extension match
                    // ignores case, so both "a.PDF" and "a.pdf" are kept.
                    if (fileSize != 0 && null != filePath && contains(types, filePath)) {
                        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                        // DATE_MODIFIED is in seconds since the epoch, unlike File.lastModified
                        // used by the date sort, which is in milliseconds.
                        long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
                        DocumentModel documentModel = new DocumentModel();
                        documentModel.setName(fileName);
                        documentModel.setPath(filePath);
                        documentModel.setSize(fileSize);
                        documentModel.setDateValue(dateAdded);
                        documentModel.setAppType(mimeType);
                        documentModel.setSelected(false);
                        documentModel.setCheckboxVisible(false);
                        documentList.add(documentModel);
                    }

                } while (cursor.moveToNext());
            }
            // If the resolver returns a null cursor, nothing is added and the list stays as it
            // was.
            cursor.close();
        }


    }

    /**
     * Case-insensitive suffix test against each entry of types. An empty array always returns false.
     */
    boolean contains(String[] types, String file) {
        for (String ext : types) {
            // Lower-casing with Locale.ROOT keeps the result independent of the device language.
            if (file.toLowerCase(Locale.ROOT).endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes a folder named folderName under selectPath. When that name already exists, folder
     * takes over to find a numbered name.
     */
    private void createFolder(String folderName, String selectPath) {

        folder_counter = 0;
        File directory = new File(selectPath + "/" + folderName);
        if (!directory.exists()) {
            directory.mkdir();
        } else {
            folder(folderName, selectPath);
        }
    }

    private void folder(String folderName, String selectPath) {

        // Tries folderName(0), folderName(1) and so on, recursing once for each name that already
        // exists. For example, with docs and docs(0) present, docs(1) is created.
        File folder = new File(selectPath + "/" + folderName + "(" + folder_counter + ")");
        if (!folder.exists()) {
            folder.mkdir();
        } else {
            folder_counter++;
            folder(folderName, selectPath);
        }
    }

    /**
     * Lists the output directory, then runs the clash check for each selected row's base name,
     * shows where the zips go, and leaves selection mode.
     */
    private void compressFile(String selectPath) {

        selectFileList.clear();
        getSelectCompressFilesList(selectPath);
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                // The base name is the text before the first dot, so "q3.report.pdf" gives "q3".
                String zipname = documentList.get(i).getName().split("\\.")[0];
                createZipFile(zipname, "application/zip");
            }
        }
        Toast.makeText(getActivity(), getResources().getString(R.string.zip_created_location_is) + selectPath, Toast.LENGTH_LONG).show();
        setClose();
    }

    // Appends "(n)" to the name until no zip with that name is in selectFileList.
    private String createZipFile(String zipName, String mimeType) {

        String findName = zipName + ".zip";
        int number = 1;
        String name = zipName;
        // With nothing listed, no name can clash.
        if (selectFileList.size() == 0)
            return name;

        // Each time a clash is found, i = -1 makes the loop compare all entries again with the new
        // candidate name. For example, with "a.zip" present, the result is "a(1)"; with "a(1).zip"
        // also present, the number keeps counting up. Only entries whose mime type is non-null and
        // matches take part.
        for (int i = 0; i < selectFileList.size(); i++) {
            if (selectFileList.get(i).getMineType() != null) {
                if (selectFileList.get(i).getFileName().equalsIgnoreCase(findName) && selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                    name = zipName + "(" + number + ")";
                    findName = name + ".zip";
                    number++;
                    i = -1;
                }
            }
        }
        return name;
    }

    /**
     * Works like getSelectCompressFilesList but keeps only non-hidden directories. It appends
     * without clearing and also stores the directory in selectPath.
     */
    private void getSelectFilesList(String selectPath) {
        this.selectPath = selectPath;

        File directory = new File(selectPath);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {

                // Names starting with a dot are hidden entries and are left out.
                if (!file.getName().startsWith(".")) {
                    if (file.isDirectory()) {
                        InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                        internalStorageFilesModel.setFileName(file.getName());
                        internalStorageFilesModel.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            internalStorageFilesModel.setDir(true);
                        } else {
                            internalStorageFilesModel.setDir(false);
                        }
                        internalStorageFilesModel.setMineType(Utils.getMimeTypeFromFilePath(file.getPath()));
                        internalStorageFilesModel.setSelected(false);
                        selectFileList.add(internalStorageFilesModel);
                    }
                }
            }
        }
    }

    /**
     * Appends every non-hidden entry of selectPath, both files and folders, to selectFileList.
     * Callers clear the list first so it reflects only the current listing.
     */
    private void getSelectCompressFilesList(String selectPath) {
        this.selectPath = selectPath;

        File directory = new File(selectPath);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {

                if (!file.getName().startsWith(".")) {
                    InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                    internalStorageFilesModel.setFileName(file.getName());
                    internalStorageFilesModel.setFilePath(file.getPath());
                    if (file.isDirectory()) {
                        internalStorageFilesModel.setDir(true);
                    } else {
                        internalStorageFilesModel.setDir(false);
                    }
                    // createZipFile counts only the entries whose mime type here is
                    // application/zip.
                    internalStorageFilesModel.setMineType(Utils.getMimeTypeFromFilePath(file.getPath()));
                    internalStorageFilesModel.setSelected(false);
                    selectFileList.add(internalStorageFilesModel);
                }
            }
        }
    }

    /**
     * Copies recursively. Directories are recreated at the target and walked entry by entry; each
     * regular file is appended to fileList by its source path and then copied byte for byte.
     */
    public void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File
            targetLocation)

            throws IOException {

        if (sourceLocation.isDirectory()) {

            if (!targetLocation.exists()) {
                // mkdir creates only the last level. The parent already exists from the caller's
                // recursion or from CompressTask.
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < sourceLocation.listFiles().length; i++) {

                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {
            // The source file, not the copy at targetLocation, is what Compress later zips.
            fileList.add(sourceLocation);
            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = null;
            try {
                out = new FileOutputStream(targetLocation);

                // Copy the bits from instream to outstream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                // The nested finally still closes the output even if closing the input throws.
                try {
                    in.close();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
        }
    }

    /**
     * First stage of compression. It shows the progress dialog, copies the selected files into
     * <app folder>/<zipName> off the UI thread, then starts Compress if every copy succeeded.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        String selectPath;
        String zipName;
        File from;
        /**
         * Set by any IOException during copying. The loop keeps going with later files, and
         * onPostExecute stops the chain if this flag is set.
         */
        boolean copyFailed = false;

        public CompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;

        }

        @Override
        protected void onPreExecute() {
            // Stored in the fragment field so that Compress, the second task, can dismiss the same
            // dialog.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Copy folder named after the entered zip name, created if absent. The archive is
            // later written beside this folder, not inside it.
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zipName);
            if (!from.exists()) {
                from.mkdir();
            }

            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i) != null) {
                    DocumentModel documentModel = documentList.get(i);
                    if (documentModel.isSelected()) {
                        File to = new File(documentModel.getPath());
                        try {
                            // Both branches build the same target path and call the same recursive
                            // copy, which itself tells directories apart from files.
                            if (to.isDirectory()) {
                                String to_selectPath = from.getPath() + "/" + to.getName();

                                File renameTo = new File(to_selectPath);
                                Log.e("Move", "file is Directory");
                                copyDirectoryOneLocationToAnotherLocation(to, renameTo);

                            } else {
                                Log.e("Move", " copy file");
                                String to_selectPath = from.getPath() + "/" + to.getName();
                                File renameTo = new File(to_selectPath);
                                copyDirectoryOneLocationToAnotherLocation(to, renameTo);
                            }
                        } catch (final IOException e) {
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
            // The progress dialog is dismissed here only on failure. On success it stays up until
            // Compress finishes.
            if (copyFailed) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Could not copy the selected files", Toast.LENGTH_SHORT).show();
                return;
            }
            new Compress(selectPath, from).execute();

        }
    }

    /**
     * Second stage of compression. It recomputes a free archive name in selectPath, zips the
     * collected fileList into it, then rescans the copy folder and finishes the host activity.
     */
    class Compress extends AsyncTask<String, Integer, Void> {
        String selectPath;
        File from;

        public Compress(String selectPath, File from) {
            this.selectPath = selectPath;
            this.from = from;
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The directory is listed again now, after the copy folder exists, so the clash check
            // sees it as it currently is.
            selectFileList.clear();
            getSelectCompressFilesList(selectPath);
            String uniqueName = createZipFile(zipName, "application/zip");
            WZip wZip = new WZip();
            // When no files were collected, no archive is requested.
            if (fileList.size() > 0) {
                // The archive path uses the name computed by createZipFile from the fragment's
                // zipName field, which is set from the dialog before CompressTask starts.
                wZip.zip(fileList, new File(selectPath + File.separator + uniqueName + ".zip"), "zip", new WZipCallback() {
                    @Override
                    public void onStarted(String requestId) {

                        Log.e("StorageActivity", "onStarted identifier: " + requestId);
                    }

                    @Override
                    public void onZipCompleted(File zipFile, String requestId) {
                        // getActivity() is null once the fragment is detached, and the toast is
                        // skipped in that case.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "onZipCompleted", Toast.LENGTH_SHORT).show();
                        }
                        Log.e("StorageActivity", "onZipCompleted zipFile: " + zipFile);
                        Log.e("StorageActivity", "onZipCompleted identifier: " + requestId);
                    }

                    @Override
                    public void onUnzipCompleted(String requestId) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "onUnzipCompleted", Toast.LENGTH_SHORT).show();
                        }
                        Log.e("StorageActivity", "onUnzipCompleted identifier: " + requestId);
                    }

                    @Override
                    public void onError(Throwable throwable, String requestId) {
                        Log.e("StorageActivity", "onError throwable: " + throwable);
                        Log.e("StorageActivity", "onError identifier: " + requestId);
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the fragment was detached while the tasks ran, nothing below runs, including the
            // dialog dismissal.
            if (getActivity() == null) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Scans the copy folder path so the media index picks it up. The completion listener
            // does nothing.
            MediaScannerConnection.scanFile(getActivity(), new String[]{from.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });

            // Returns RESULT_OK to whatever started the host activity and then closes it, which
            // ends the screen after compressing.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
