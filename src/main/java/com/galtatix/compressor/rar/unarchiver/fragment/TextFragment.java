/*
 * Lists the non-empty MediaStore files whose paths end in ".txt" in a RecyclerView through
 * TextAdapter, lets the user select some of them, and packs the selection into a zip. Selection
 * changes come from item taps, long presses and RxBus events (select-all, close and sort). Each
 * change updates flags on the DocumentModel entries, and setSelectedFile then reports the count to
 * OnSelectedHome and shows or hides the compress button. Compression runs as two chained
 * AsyncTasks: CompressTask copies the selected files into a folder named by the user under the
 * app-name directory of external storage, then Compress picks a zip name that does not clash and
 * zips Utils.fileList into that directory before finishing the host activity. The static flags are
 * shared by every instance and reset in onCreate.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wwdablu.soumya.wzip.WZip;
import com.wwdablu.soumya.wzip.WZipCallback;
import com.galtatix.compressor.rar.unarchiver.Data.CloseEventDocument;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentModel;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.Data.TextSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.TextSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.adapter.TextAdapter;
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
import java.util.Objects;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TextFragment extends Fragment {

    /**
     * Static, so every instance shares it: true while a selection is active. setSelectedFile and
     * select-all events set it; setClose and close events clear it.
     */
    public static boolean isShowSelect = false;
    public static boolean isCheckAll = false;
    /**
     * The count last computed by setSelectedFile. setClose passes it to OnSelectedHome.
     */
    public static int selected_Item = 0;
    /**
     * Overwritten in onCreateView by R.string.text or the "type" argument. It is passed to
     * TextAdapter and compared against CloseEventDocument.getType(), so a close event only acts on
     * the fragment whose type matches.
     */
    String type = "Text";
    private FragmentDocumentBinding binding;

    OnSelectedHome selectedHome;

    /**
     * The single list behind the adapter. The sorts reorder it in place and the selection flags
     * live on its entries, so a sort keeps the current selection. The loops still skip null
     * entries.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    TextAdapter documentAdapter;
    ProgressDialog loadingDialog;

    /**
     * A scratch listing of the output directory. It is cleared and rebuilt before each name-clash
     * check in createZipFile.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();
    ProgressDialog progressDialog;
    View view;
    /**
     * The numeric suffix tried by folder(); createFolder resets it to 0 before each search.
     */
    int folder_counter;
    /**
     * The output directory. The OK button sets it, and so do both getSelect*FilesList methods.
     */
    String selectPath;
    /**
     * The name the user typed. Compress reads this outer field, because Compress has no zipName of
     * its own.
     */
    private String zipName;

    /**
     * Suffixes in lower case. contains() lowercases the path before matching, so only lower-case
     * entries here can ever match.
     */
    String[] types = {".txt"};

    /**
     * Needed by the fragment framework to recreate the fragment. An instance built this way has no
     * OnSelectedHome until TextFragmentInt sets one.
     */
    public TextFragment() {

    }
    public TextFragment(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }

    /**
     * The type given here lasts only until onCreateView, which replaces it.
     */
    public TextFragment(String type , OnSelectedHome selectedHome) {
        this.type = type;
        this.selectedHome = selectedHome;
    }
    /**
     * Dismisses loadingDialog if it is still showing, so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Removes every RxBus subscription stored under this fragment, which includes the three made
     * in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }


    /**
     * A setter for the callback, for instances made with the no-arg constructor.
     */
    public void TextFragmentInt(OnSelectedHome selectedHome){
        this.selectedHome = selectedHome;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts with no selection: the static state is the last screen's.
        isShowSelect = false;
        isCheckAll = false;
        selected_Item = 0;
        // Each subscription is stored under this fragment in RxBus, so onDestroy can drop all of
        // them together.
        closeEvent();
        selectEvent();
        sortEvent();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDocumentBinding.inflate(inflater, container, false);
        // The resource string is only a default. Any arguments bundle replaces it, and
        // Bundle.getString gives null when the bundle has no "type" key.
        type = getResources().getString(R.string.text);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            Log.e("typeFrgType",type);
        }
        initView();
        return binding.getRoot();
    }

    /**
     * Loads the file list on the calling thread, then shows either the list with a new TextAdapter
     * or the empty state. It also builds loadingDialog and wires the compress button. A refresh in
     * sortEvent calls it again, which replaces the adapter.
     */
    private void initView() {
        binding.loadAnimation.setVisibility(View.VISIBLE);
        File rootFile = new File(String.valueOf(Environment.getExternalStorageDirectory()));
        // Cleared first so that a repeated call does not duplicate entries.
        documentList.clear();
        getDocumentList(rootFile);
        if (documentList != null && documentList.size() != 0) {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);
            documentAdapter = new TextAdapter(getActivity(), documentList ,type);
            binding.recyclerView.setAdapter(documentAdapter);

            documentAdapter.setOnItemClickListener(new TextAdapter.ClickListener() {
                @Override
                public void onItemClick(int first, View view) {

                    // A visible checkbox means selection mode is on. There a tap toggles the item
                    // and recounts; otherwise the tap opens the file.
                    if (documentList.get(first).isCheckboxVisible()) {
                        if (documentList.get(first).isSelected()) {
                            documentList.get(first).setSelected(false);
                        } else {
                            documentList.get(first).setSelected(true);
                        }
                        documentAdapter.notifyDataSetChanged();
                        setSelectedFile();
                    } else {
                        File file = new File(documentList.get(first).getPath());
                        // FileProvider.getUriForFile throws IllegalArgumentException when the file
                        // is outside the paths configured for the authority packageName +
                        // ".provider".
                        Uri fileUri = FileProvider.getUriForFile(getContext().getApplicationContext(),
                                getContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(fileUri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        // Without this read grant, the chosen app could not open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }

            });
            // A long press enters selection mode: it selects the pressed item, then shows the
            // checkbox on every entry.
            documentAdapter.setOnLongClickListener(new TextAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int longFirst, View view) {
                    documentList.get(longFirst).setSelected(true);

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

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);

        // The compress button becomes visible only once setSelectedFile counts at least one
        // selection.
        binding.btnCompress.setOnClickListener(view -> showZipNameDialog());
    }

    /**
     * Asks for the zip name. On a valid OK it records selectPath and zipName, then starts
     * CompressTask.
     */
    private void showZipNameDialog() {
        Dialog zipDialog = new Dialog(getActivity(), R.style.homeDialog);
        zipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zipDialog.setCancelable(true);
        zipDialog.setContentView(R.layout.dialog_zip_file);
        zipDialog.setCanceledOnTouchOutside(true);
        zipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final AppCompatEditText edt_folder = zipDialog.findViewById(R.id.edt_folder);
        final AppCompatTextView cancelButton = zipDialog.findViewById(R.id.btn_cancel);
        final AppCompatTextView okButton = zipDialog.findViewById(R.id.btn_ok);

        edt_folder.requestFocus();
        zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        edt_folder.requestFocus();
        zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty names and names starting with a space are rejected. For example, " notes"
                // is refused, while "notes " is accepted.
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "New name can't be empty.", Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(getActivity(), "First letter can't be space of Zip file name", Toast.LENGTH_SHORT).show();
                } else {
                    zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    zipDialog.dismiss();

                    // Both the copy folder and the archive end up under <external
                    // storage>/<app_name>.
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    zipName = edt_folder.getText().toString();
                    new CompressTask(selectPath, edt_folder.getText().toString()).execute();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zipDialog.dismiss();
            }
        });
        zipDialog.show();
    }

    /**
     * Leaves selection mode: it clears every selected and checkbox flag, hides the compress button
     * and notifies OnSelectedHome. When setSelectedFile calls it, selected_Item still holds the
     * previous count, because setSelectedFile updates it only after this method returns.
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

        selectedHome.OnSelected(true, false, selected_Item, documentList);
        binding.btnCompress.setVisibility(View.GONE);
    }

    /**
     * Listens for CloseEventDocument. distinctUntilChanged drops an event that equals the one just
     * before it, so a repeated identical close is ignored.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(CloseEventDocument.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<CloseEventDocument>() {
                    @Override
                    public void call(CloseEventDocument closeEventDocument) {
                        // Objects.equals also accepts null on either side, where two nulls count
                        // as a match.
                        if (Objects.equals(closeEventDocument.getType(), type)) {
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
                        // An RxJava subscription ends after onError, so the handler subscribes
                        // again. Each such call adds one more entry under this fragment.
                        closeEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }


    private void sortEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(TextSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<TextSortListEvent>() {
                    @Override
                    public void call(TextSortListEvent event) {
                        // A refresh reloads from MediaStore; any other event sorts the current
                        // list in place.
                        if (event.isRefresh()) {
                            binding.loadAnimation.setVisibility(View.VISIBLE);
                            documentList.clear();
                            // initView clears the list again, reloads it and sets a new adapter,
                            // so the earlier clear here is repeated.
                            initView();
                            if (documentList != null && documentList.size() != 0) {
                                documentAdapter.notifyDataSetChanged();
                            }
                            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                                binding.loadAnimation.setVisibility(View.GONE);
                            }
                        } else {
                            String type = event.getType();
                            if (type.equalsIgnoreCase("Name")) {
                                if (event.isAscending()) {
                                    sortNameAscending();
                                }
                                // Only an ascending name sort is handled.
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            } else if (type.equalsIgnoreCase("Size")) {
                                if (event.isAscending()) {
                                    // The comparators dereference every entry, so a null at index
                                    // 1 is removed before sorting. Only that index is checked.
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
                            } else if (type.equalsIgnoreCase("Date")) {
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
     * Formats each file's lastModified to the minute, then parses it back, so files changed within
     * the same minute compare equal. For example, 10:15:05 and 10:15:50 both become "10:15" and
     * compare 0. The ascending stable sort is then reversed, giving newest first with ties in
     * reverse order.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel noteModelOne, DocumentModel noteModelTwo) {
                File mFileOne = new File(noteModelOne.getPath());
                File mFileTwo = new File(noteModelTwo.getPath());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String mOneTime = sdf.format(mFileOne.lastModified());
                String mTwoTime = sdf.format(mFileTwo.lastModified());
                Date mDateOne = null;
                Date mDateTwo = null;
                try {
                    mDateOne = sdf.parse(mOneTime);
                    mDateTwo = sdf.parse(mTwoTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return mDateOne.compareTo(mDateTwo);
            }
        });
        Collections.reverse(documentList);
    }

    /**
     * Sorts by the file's length on disk, not the stored size. File.length() gives 0 for a missing
     * file, so such a file sorts first.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel t1, DocumentModel t2) {
                File file = new File(t1.getPath());
                File file2 = new File(t2.getPath());
                return Long.valueOf(file.length()).compareTo(Long.valueOf(file2.length()));
            }
        });
    }

    /**
     * The same comparison as sortSizeAscending with the arguments swapped, so the largest file
     * comes first.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel t1, DocumentModel t2) {
                File file = new File(t1.getPath());
                File file2 = new File(t2.getPath());
                return Long.valueOf(file2.length())
                        .compareTo(Long.valueOf(file.length()));
            }
        });
    }

    /**
     * Compares the name taken from the path, ignoring case, rather than the stored TITLE. So
     * "a.txt" sorts before "B.txt".
     */
    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File file = new File(o1.getPath());
                File file2 = new File(o2.getPath());

                return file.getName().compareToIgnoreCase(file2.getName());
            }
        });
    }

    /**
     * Selects or deselects every entry without changing checkbox visibility, then recounts through
     * setSelectedFile.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(TextSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<TextSelectEvent>() {
                    @Override
                    public void call(TextSelectEvent updateSelectEvent) {
                        int i;
                        if (updateSelectEvent.isSelected()) {
                            for (i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(true);
                                }
                            }
                            isShowSelect = true;
                            if (documentAdapter != null)
                                documentAdapter.notifyDataSetChanged();

                        } else {
                            for (int i2 = 0; i2 < documentList.size(); i2++) {
                                if (documentList.get(i2) != null) {
                                    documentList.get(i2).setSelected(false);
                                }
                            }
                            isShowSelect = false;
                            if (documentAdapter != null)
                                documentAdapter.notifyDataSetChanged();

                            // After deselecting, setSelectedFile finds zero items and goes on to
                            // setClose.
                            binding.btnCompress.setVisibility(View.GONE);
                        }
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
     * Counts the selected entries, skipping nulls. A non-zero count shows the button and reports
     * the count: with 3 of 10 selected it calls OnSelected(false, true, 3, documentList). A count
     * of zero leaves selection mode through setClose.
     */
    private void setSelectedFile() {
        int i = 0;
        int selectedCount = 0;
        while (i < documentList.size()) {
            if (documentList.get(i) != null && documentList.get(i).isSelected()) {
                selectedCount++;
            }
            i++;
        }

        if (selectedCount != 0) {
            isShowSelect = true;
            binding.btnCompress.setVisibility(View.VISIBLE);
            selectedHome.OnSelected(false, true, selectedCount, documentList);
        } else {
            setClose();
        }
        selected_Item = selectedCount;
    }

    /**
     * Queries every external MediaStore file and keeps the rows with a non-zero SIZE, a non-null
     * DATA path and a matching suffix. Entries start unselected with their checkboxes hidden, in
     * the order the sort clause returns them. The File argument is not read.
     */
    private void getDocumentList(File file) {
        final String[] projection = {MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE};
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, null, null,
                "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                if (fileSize != 0 && path != null) {
                    // The suffix match ignores the case of the path, so a file ending in ".TXT"
                    // matches ".txt".
                    if (contains(types, path)) {
                        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                        long dateValue = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
                        DocumentModel documentModel = new DocumentModel();
                        documentModel.setName(fileName);
                        documentModel.setPath(path);
                        documentModel.setSize(fileSize);
                        documentModel.setDateValue(dateValue);
                        documentModel.setAppType(mimeType);
                        documentModel.setSelected(false);
                        documentModel.setCheckboxVisible(false);
                        documentList.add(documentModel);
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns true when the lowercased path ends with any of the suffixes. An empty array always
     * gives false.
     */
    boolean contains(String[] types, String path) {
        for (String value : types) {
            if (path.toLowerCase(Locale.ROOT).endsWith(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates folderName under folderPath. If that folder exists, it tries numbered names instead:
     * with "Docs" and "Docs(0)" present, it creates "Docs(1)".
     */
    private void createFolder(String folderName, String folderPath) {
        folder_counter = 0;
        File file = new File(folderPath + "/" + folderName);
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder(folderName, folderPath);
        }
    }

    /**
     * Recurses once per taken name, raising folder_counter each time until a name is free.
     */
    private void folder(String folderName, String folderPath) {
        File file = new File(folderPath + "/" + folderName + "(" + folder_counter + ")");
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder_counter++;
            folder(folderName, folderPath);
        }
    }

    /**
     * Rebuilds the listing of destPath, then runs the clash check for each selected entry using
     * the text before its first dot (for example, "notes.v2.txt" gives "notes"). After that it
     * shows a toast and leaves selection mode.
     */
    private void compressFile(String destPath) {
        selectFileList.clear();
        getSelectCompressFilesList(destPath);
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                String zipFileName = documentList.get(i).getName().split("\\.")[0];
                createZipFile(zipFileName, "application/zip");
            }
        }
        Toast.makeText(getActivity(), "Zip created! Location is " + destPath, Toast.LENGTH_LONG).show();
        setClose();
    }

    /**
     * Returns a base name without ".zip" that does not match any listed entry named <name>.zip
     * with the given MIME type. Matching ignores case, and entries with a null MIME type never
     * clash. An empty listing returns fileName unchanged.
     */
    private String createZipFile(String fileName, String minetype) {
        int counter = 1;
        String zipFileName = fileName + ".zip";
        String name = fileName;
        if (selectFileList.size() == 0) {
            return name;
        }
        // On a name clash, append a counter and check all entries again
        for (int i = 0; i < selectFileList.size(); i++) {
            if (selectFileList.get(i).getMineType() != null &&
                    selectFileList.get(i).getFileName().equalsIgnoreCase(zipFileName) &&
                    selectFileList.get(i).getMineType().equalsIgnoreCase(minetype)) {
                name = fileName + "(" + counter + ")";
                zipFileName = name + ".zip";
                counter++;
                i = -1;
            }
        }
        return name;
    }

    /**
     * Like getSelectCompressFilesList, but it keeps only the non-hidden directories.
     */
    private void getSelectFilesList(String mDestPath) {
        selectPath = mDestPath;
        File f = new File(mDestPath);
        File[] files = f.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    if (file.isDirectory()) {
                        InternalStorageFilesModel mSelectFilesModel = new InternalStorageFilesModel();
                        mSelectFilesModel.setFileName(file.getName());
                        mSelectFilesModel.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            mSelectFilesModel.setDir(true);
                        } else {
                            mSelectFilesModel.setDir(false);
                        }
                        String mediaType = Utils.getMimeTypeFromFilePath(file.getPath());
                        mSelectFilesModel.setMineType(mediaType);
                        mSelectFilesModel.setSelected(false);
                        selectFileList.add(mSelectFilesModel);
                    }
                }
            }
        }
    }

    /**
     * Lists every non-hidden entry of mDestPath, files and directories alike, with its MIME type
     * from Utils. It also overwrites the selectPath field.
     */
    private void getSelectCompressFilesList(String mDestPath) {
        selectPath = mDestPath;
        File selectFilePath = new File(mDestPath);
        File[] mSelectedFile = selectFilePath.listFiles();
        if (mSelectedFile != null) {
            for (File file : mSelectedFile) {
                if (!file.getName().startsWith(".")) {
                    InternalStorageFilesModel mSelectFilesModel = new InternalStorageFilesModel();
                    mSelectFilesModel.setFileName(file.getName());
                    mSelectFilesModel.setFilePath(file.getPath());
                    if (file.isDirectory()) {
                        mSelectFilesModel.setDir(true);
                    } else {
                        mSelectFilesModel.setDir(false);
                    }
                    String mediaType = Utils.getMimeTypeFromFilePath(file.getPath());
                    mSelectFilesModel.setMineType(mediaType);
                    mSelectFilesModel.setSelected(false);
                    selectFileList.add(mSelectFilesModel);
                }
            }
        }
    }

    /**
     * The first stage. onPreExecute shows the progress dialog on the UI thread, doInBackground
     * copies the selected files, and onPostExecute either starts Compress or reports the failure.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        /**
         * Shadows the fragment's selectPath and is what gets handed to Compress.
         */
        String selectPath;
        File from;
        String zipName;
        /**
         * Set by any IOException. The remaining files are still copied after a failure.
         */
        boolean copyFailed;

        public CompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Clears Utils.fileList, the shared list that Compress later zips, before this run's
            // copies.
            Utils.fileList.clear();
            // The copy folder is <storage>/<app_name>/<zipName>. mkdir creates only this last
            // level, not any missing parents.
            from = new File(Environment.getExternalStorageDirectory() + "/" +
                    getString(R.string.app_name) + "/" + zipName);
            if (!from.exists()) {
                from.mkdir();
            }
            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i) != null) {
                    DocumentModel mediaObserver = documentList.get(i);
                    if (mediaObserver.isSelected()) {
                        File file = new File(mediaObserver.getPath());
                        try {
                            // Both branches build the same target path and call the same Utils
                            // copy helper; they differ only in the log line.
                            if (file.isDirectory()) {
                                String to = from.getPath() + "/" + file.getName();
                                File toNewLocation = new File(to);
                                Log.e("Move", "file is Directory");
                                Utils.copyDirectoryOneLocationToAnotherLocation(file, toNewLocation);
                            } else {
                                Log.e("Move", " copy file");
                                String to = from.getPath() + "/" + file.getName();
                                File toNewLocation = new File(to);
                                Utils.copyDirectoryOneLocationToAnotherLocation(file, toNewLocation);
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
            // On any copy failure it dismisses the dialog, shows a toast and never starts
            // Compress.
            if (copyFailed) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Could not copy the selected files", Toast.LENGTH_LONG).show();
                return;
            }
            // Hands Compress the output directory and the copy folder.
            new Compress(selectPath, from).execute();
        }
    }

    /**
     * Rebuilds the listing of selectPath, runs the clash-name check, and then zips Utils.fileList
     * into app_name/<free name>.zip, the free name being zipName or a numbered form of it.
     */
    class Compress extends AsyncTask<String, Integer, Void> {
        String selectPath;
        File from;
        /**
         * Set in doInBackground and read in onPostExecute for the media scan.
         */
        File archive;

        public Compress(String selectPath, File zipFile) {
            this.selectPath = selectPath;
            this.from = zipFile;
        }

        @Override
        protected Void doInBackground(String... strings) {
            selectFileList.clear();
            // The listing is rebuilt here so that it includes the folder CompressTask just
            // created.
            getSelectCompressFilesList(selectPath);
            String minetype = "application/zip";
            // zipName is the fragment's field, the same name the user typed.
            String zipFileName = createZipFile(zipName, minetype);
            archive = new File(selectPath + File.separator + zipFileName + ".zip");

            WZip wZip = new WZip();
             // When Utils.fileList is empty, zipping is skipped, but onPostExecute still scans the
             // archive path and finishes the activity.
             if (Utils.fileList.size()>0) {
                wZip.zip(Utils.fileList, archive, "zip", new WZipCallback() {
                    @Override
                    public void onStarted(String identifier) {
                        Log.e("StorageActivity", "onStarted identifier: " + identifier);
                    }

                    @Override
                    public void onZipCompleted(File zipFile, String identifier) {
                        // Checked because the fragment may already be detached when the callback
                        // runs.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "onZipCompleted", Toast.LENGTH_SHORT).show();

                        Log.e("StorageActivity", "onZipCompleted zipFile: " + zipFile);
                        Log.e("StorageActivity", "onZipCompleted identifier: " + identifier);
                    }

                    @Override
                    public void onUnzipCompleted(String identifier) {
                        if (getActivity() != null)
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
            // Every later step needs the activity, so a detached fragment stops here.
            if (getActivity() == null) return;
            // Media scanning makes the created zip visible to MediaStore queries. After that, the
            // host activity is closed with RESULT_OK.
            MediaScannerConnection.scanFile(getActivity(),
                    new String[]{archive.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {

                        }
                    });
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
