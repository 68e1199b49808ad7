/*
 * Lists spreadsheet files found through the MediaStore, lets the user open, sort and multi-select
 * them, and packs the selected ones into a zip archive inside the app's folder on external
 * storage. initView fills documentList and wires the adapter. RxBus events for close, select-all
 * and sort are subscribed in onCreate, released in onDestroy, and change that same list and the
 * static selection state. Selection changes reach the OnSelectedHome host through setSelectedFile
 * or setClose. Compressing runs as a chain: the name dialog starts CompressTask, which copies the
 * selected files into a new folder, and then Compress zips Utils.fileList under a free name,
 * triggers a media scan and finishes the activity.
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
import com.galtatix.compressor.rar.unarchiver.Data.ExcelSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.ExcelSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.adapter.ExcelAdapter;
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
 * documentList is the one list that the adapter, the click and event handlers, the sort methods
 * and CompressTask all read and change in place.
 */
public class ExcelFragment extends Fragment {

    FragmentDocumentBinding binding;
    /**
     * These are suffixes that contains checks against the lower-cased path. Each entry begins with
     * a dot, so "a.xlsx" matches while a name that merely ends in "xlsx" without a dot does not.
     */
    String[] types = new String[]{".xls", ".xlsx", ".xld", ".xlc", ".xlsm", ".xlsb", ".xltx", ".xltm", ".xlt", ".xlam", ".xlw", ".xlr"};
    /**
     * Base folder for the compression chain. showZipNameDialog sets it to the app folder, and both
     * directory-listing methods overwrite it with the folder they list.
     */
    String selectPath;
    /**
     * Suffix tried by folder. createFolder resets it to 0 before each search.
     */
    int folder_counter;
    /**
     * Holds the name typed in the dialog. Compress reads this fragment field, not CompressTask's
     * own zipName, when it picks the archive name.
     */
    private String zipName;
    ExcelAdapter documentAdapter;

    /**
     * These fields are static, so every instance shares them and other code can read them without
     * a reference to the fragment.
     */
    public static boolean isShowSelect;
    public static boolean isCheckAll;
    public static int selected_Item;
    String type;
    OnSelectedHome selectedHome;

    /**
     * CompressTask.onPreExecute shows this dialog. It is dismissed by CompressTask on a copy
     * failure, otherwise by Compress.onPostExecute.
     */
    ProgressDialog progressDialog;

    public ExcelFragment() {
    }


    /**
     * The host callback must be set before any selection happens, because setClose and
     * setSelectedFile call it without a null check.
     */
    public ExcelFragment(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }

    /**
     * onCreateView always reassigns type, so the value given here does not survive past view
     * creation.
     */
    public ExcelFragment(String type, OnSelectedHome selectedHome) {
        this.type = type;
        this.selectedHome = selectedHome;
    }

    ProgressDialog loadingDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog built in initView once the view is gone, so it does not stay
        // attached to the activity window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every subscription stored under this fragment, including the new ones that the
        // error handlers add when they resubscribe.
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Sets the host callback after construction, for instances built with the no-argument
     * constructor.
     */
    public void ExcelFragmentInt(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts with no selection: the static state is the last screen's.
        isShowSelect = false;
        isCheckAll = false;
        selected_Item = 0;
        // Subscribing here instead of in onCreateView keeps one subscription of each kind for the
        // fragment's whole life, even when its view is recreated.
        closeEvent();
        selectEvent();
        sortEvent();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumentBinding.inflate(inflater, container, false);

        // The string resource is the default, and a "type" argument replaces it. closeEvent
        // compares incoming events against this value.
        type = getResources().getString(R.string.excel);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            Log.e("typeFrgType", type);
        }

        initView();

        return binding.getRoot();
    }

    /**
     * Entries of the target folder. They are rebuilt before each name search and compared against
     * by createZipFile.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();

    LinearLayoutManager layoutManager;
    ArrayList<DocumentModel> documentList = new ArrayList<>();

    /**
     * Scans the MediaStore into documentList, then shows either the list with a fresh adapter or
     * the empty view. It also builds the loading dialog and hooks the compress button. The sort
     * event's refresh path calls it again, which replaces the adapter each time.
     */
    private void initView() {
        binding.loadAnimation.setVisibility(View.VISIBLE);
        File dir = new File(Environment.getExternalStorageDirectory() + "");
        // getDocumentList only appends, so without this clear a rescan would duplicate every row.
        documentList.clear();
        getDocumentList(dir);
        if (documentList != null && documentList.size() != 0) {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE)
                binding.loadAnimation.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
            layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);
            documentAdapter = new ExcelAdapter(getActivity(), documentList, type);
            binding.recyclerView.setAdapter(documentAdapter);

            documentAdapter.setOnItemClickListener(new ExcelAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // While the checkboxes are showing, a tap toggles the row's selection and
                    // recounts. Otherwise the tap opens the file in another app.
                    if (documentList.get(position).isCheckboxVisible()) {

                        if (documentList.get(position).isSelected()) {
                            documentList.get(position).setSelected(false);
                        } else
                            documentList.get(position).setSelected(true);
                        documentAdapter.notifyDataSetChanged();
                        setSelectedFile();
                    } else {
                        File localFile = new File(documentList.get(position).getPath());
                        // The authority is the package name plus ".provider".
                        // FileProvider.getUriForFile throws if no provider with that authority
                        // covers the path.
                        Uri localUri = FileProvider.getUriForFile(getContext().getApplicationContext(),  getContext().getPackageName() + ".provider", localFile);
                        Intent localIntent = new Intent();
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setDataAndType(localUri, Utils.getMimeTypeFromFilePath(localFile.getPath()));
                        // The read grant lets the chosen app open the content URI without holding
                        // storage permission of its own.
                        localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(localIntent, "Open with"));
                    }

                }
            });

            documentAdapter.setOnLongClickListener(new ExcelAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    // A long press selects the pressed row and shows checkboxes on every non-null
                    // row, which puts the whole list into selection mode.
                    documentList.get(position).setSelected(true);
                    for (int i = 0; i < documentList.size(); i++) {
                        if (documentList.get(i) != null)
                            documentList.get(i).setCheckboxVisible(true);
                    }

                    documentAdapter.notifyDataSetChanged();
                    setSelectedFile();
                }
            });


        } else {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE)
                binding.loadAnimation.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }

        // A new dialog is created on every initView call, including refreshes, and the field keeps
        // only the latest one.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getActivity().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);


        // The button is shown only while setSelectedFile counts at least one selected row.
        binding.btnCompress.setOnClickListener(v -> {

            showZipNameDialog();
        });
    }

    /**
     * Handles sort and refresh requests from the bus. Refresh rescans from scratch. Name, Size and
     * Date reorder documentList in place, and then the adapter is notified.
     */
    private void sortEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(ExcelSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<ExcelSortListEvent>() {
                               @Override
                               public void call(ExcelSortListEvent event) {
                                   // A refresh rebuilds the rows from the MediaStore, which resets
                                   // every selected and checkbox flag to false.
                                   if (event.isRefresh()) {
                                       binding.loadAnimation.setVisibility(View.VISIBLE);

                                       documentList.clear();

                                       initView();

                                       if (documentList != null && documentList.size() != 0) {
                                           documentAdapter.notifyDataSetChanged();

                                       }

                                       if (binding.loadAnimation.getVisibility() == View.VISIBLE)
                                           binding.loadAnimation.setVisibility(View.GONE);

                                   } else {
                                       String type = event.getType();
                                       // The type is matched ignoring case, so "name" and "NAME"
                                       // both select this branch. An unknown type does nothing.
                                       if (type.equalsIgnoreCase("Name")) {
                                           if (event.isAscending()) {
                                               sortNameAscending();
                                           } else {
                                               // Descending is ascending reversed. For example, B,
                                               // a, C sorts to a, B, C and then becomes C, B, a.
                                               sortNameAscending();
                                               Collections.reverse(documentList);
                                           }
                                           if (documentList != null && documentList.size() != 0) {
                                               documentAdapter.notifyDataSetChanged();

                                           }

                                       } else if (type.equalsIgnoreCase("Size")) {
                                           if (event.isAscending()) {
                                               // Only position 1 is checked. A null row there is
                                               // removed before sorting, and rows at other
                                               // positions are left as they are.
                                               if (documentList.size() > 1 && documentList.get(1) == null)
                                                   documentList.remove(1);
                                               sortSizeAscending();

                                           } else {
                                               if (documentList.size() > 1 && documentList.get(1) == null)
                                                   documentList.remove(1);
                                               sortSizeDescending();

                                           }
                                           if (documentList != null && documentList.size() != 0) {
                                               documentAdapter.notifyDataSetChanged();

                                           }
                                       } else if (type.equalsIgnoreCase("Date")) {
                                           if (documentList.size() > 1 && documentList.get(1) == null)
                                               documentList.remove(1);
                                           setDateWiseSort();
                                           if (documentList != null && documentList.size() != 0) {
                                               documentAdapter.notifyDataSetChanged();

                                           }

                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Logs the failure and subscribes again, because an Rx error ends
                                // the old subscription. The new subscription is stored under this
                                // fragment as well.
                                Log.e("ExcelFragment", "sort event failed", throwable);
                                sortEvent();
                            }
                        });
        RxBus.getInstance().addSubscription(this, subscription);

    }

    /**
     * Orders the rows newest first by the file's last-modified time on disk, not by the stored
     * date value.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel me1, DocumentModel me2) {
                File file = new File(me1.getPath());
                File file2 = new File(me2.getPath());
                // Formatting and reparsing cut the time to whole minutes. Two files changed at
                // 10:15:05 and 10:15:50 compare equal, keep their relative order in the stable
                // sort, and are then both flipped by the reverse.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String filetime1 = sdf.format(file.lastModified());
                String filetime2 = sdf.format(file2.lastModified());
                Date date2 = null;
                Date date1 = null;
                try {
                    date1 = sdf.parse(filetime1);
                    date2 = sdf.parse(filetime2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date1.compareTo(date2);
            }


        });
        // The comparator gives oldest first, and reversing turns it into newest first.
        Collections.reverse(documentList);


    }

    /**
     * Sizes are read from disk through File.length at each comparison, not from the stored size. A
     * file that no longer exists reads as 0 and sorts first.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel me1, DocumentModel me2) {
                File file = new File(me1.getPath());
                File file2 = new File(me2.getPath());
                Long s1 = file.length();
                Long s2 = file2.length();
                return s1.compareTo(s2);

            }
        });
    }

    /**
     * Swapping the operands gives largest first. Files of 5, 12 and 3 bytes order as 12, 5, 3.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel me1, DocumentModel me2) {
                File file = new File(me1.getPath());
                File file2 = new File(me2.getPath());
                Long s2 = file2.length();
                Long s1 = file.length();
                return s2.compareTo(s1);

            }
        });
    }

    /**
     * Compares only the last path segment, ignoring case, so "/x/b.xls" sorts before "/a/C.xls".
     */
    private void sortNameAscending() {

        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel a, DocumentModel b) {
                File f1 = new File(a.getPath());
                File f2 = new File(b.getPath());

                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
    }

    /**
     * Asks for the archive name. A valid name starts the compression chain, and cancel only closes
     * the dialog.
     */
    private void showZipNameDialog() {


        Dialog zipDialog = new Dialog(getActivity(), R.style.homeDialog);
        zipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zipDialog.setCancelable(true);
        zipDialog.setContentView(R.layout.dialog_zip_file);
        zipDialog.setCanceledOnTouchOutside(true);
        zipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatEditText edt_folder = zipDialog.findViewById(R.id.edt_folder);
        AppCompatTextView btnCancel = zipDialog.findViewById(R.id.btn_cancel);
        AppCompatTextView btnOk = zipDialog.findViewById(R.id.btn_ok);
        edt_folder.requestFocus();
        // Forces the soft keyboard open so the focused field can be typed into at once.
        zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness and a leading space are rejected. " data" is refused, while "data
                // " and "a/b" pass through unchanged.
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();

                } else {

                    // The keyboard is hidden before dismissing so it does not stay on screen over
                    // the list.
                    zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    zipDialog.dismiss();
                    // The zip is always placed in a folder named after the app at the root of
                    // external storage, whatever folder the files came from.
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    zipName = edt_folder.getText().toString();
                    // The task is given the raw text, so the copy folder and the archive name both
                    // start from exactly what the user typed.
                    new CompressTask(selectPath, edt_folder.getText().toString()).execute();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zipDialog.dismiss();
            }
        });

        zipDialog.show();
    }


    /**
     * Leaves selection mode by clearing both flags on every non-null row and hiding the compress
     * button. The host gets (true, false) with selected_Item, which still holds the count from
     * before this change.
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

    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(CloseEventDocument.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<CloseEventDocument>() {
                               @Override
                               public void call(CloseEventDocument event) {
                                   // The event matches when both types are the same reference, or
                                   // when they are equal strings. A null event type therefore
                                   // matches only a null type here.
                                   if (event.getType() == type || (event.getType() != null && event.getType().equals(type))) {
                                       isShowSelect = false;
                                       setClose();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e("ExcelFragment", "close event failed", throwable);
                                closeEvent();
                            }
                        });
        RxBus.getInstance().addSubscription(this, subscription);

    }

    /**
     * Handles select-all and deselect-all from the bus. Either way, setSelectedFile then recounts
     * and reports to the host.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(ExcelSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<ExcelSelectEvent>() {
                               @Override
                               public void call(ExcelSelectEvent event) {

                                   // Selecting all does not make the checkboxes visible. With an
                                   // empty list the count stays 0, and setSelectedFile calls
                                   // setClose.
                                   if (event.isSelected()) {
                                       for (int i = 0; i < documentList.size(); i++) {
                                           if (documentList.get(i) != null) {
                                               documentList.get(i).setSelected(true);
                                             }
                                       }
                                       if (documentAdapter != null)
                                           documentAdapter.notifyDataSetChanged();
                                       isShowSelect = true;
                                   } else {
                                       for (int i = 0; i < documentList.size(); i++) {
                                           if (documentList.get(i) != null)
                                               documentList.get(i).setSelected(false);
                                          }
                                       if (documentAdapter != null)
                                           documentAdapter.notifyDataSetChanged();
                                       // The button is hidden here directly. The setSelectedFile
                                       // call that follows also reaches setClose, because the
                                       // count is then 0.
                                       binding.btnCompress.setVisibility(View.GONE);
                                       isShowSelect = false;
                                   }
                                   setSelectedFile();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e("ExcelFragment", "select event failed", throwable);
                                selectEvent();
                            }
                        });
        RxBus.getInstance().addSubscription(this, subscription);

    }

    /**
     * Counts the selected rows, skipping null rows. A count of zero leaves selection
     * mode through setClose. Any other count shows the compress button and passes the count to the
     * host. selected_Item is written only after that, so setClose still reports the previous
     * count.
     */
    private void setSelectedFile() {
        int selected = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i) != null) {
                if (documentList.get(i).isSelected()) {
                    selected++;
                }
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
     * Reads every external file row from the MediaStore and appends those whose path ends in a
     * spreadsheet suffix. Rows with size 0 or no path are skipped.
     */
    private void getDocumentList(File path) {
        ContentResolver cr = getContext().getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE};

        // Rows come ordered by the modified-time column, descending, so the list starts in that
        // order before any sort event.
        Cursor cursor = cr.query(uri, projection, null, null, "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                long filesize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                String filepath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

                if (filesize != 0) {
                    if (filepath != null) {
                        boolean flag = contains(types, filepath);
                        if (flag) {
                            String filename = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                            String apptype = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                            long filetime = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));

                            DocumentModel documentModel = new DocumentModel();
                            documentModel.setName(filename);
                            documentModel.setPath(filepath);
                            documentModel.setSize(filesize);
                            // MediaStore stores DATE_MODIFIED in seconds since the epoch, not
                            // milliseconds.
                            documentModel.setDateValue(filetime);
                            documentModel.setAppType(apptype);
                            documentModel.setSelected(false);
                            documentModel.setCheckboxVisible(false);

                            documentList.add(documentModel);
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not it had rows. A null cursor means the query returned
        // nothing to read.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The match is a suffix test on the whole path that ignores its case, so "Book.XLSX" matches
     * ".xlsx".
     */
    boolean contains(String[] arr, String targetValue) {
        for (String s : arr) {
            if (targetValue.toLowerCase(Locale.ROOT).endsWith(s))
                return true;
        }
        return false;
    }


    // ZIP Folder

    private void createFolder(String folderName, String selectedDir) {
        folder_counter = 0;
        Log.e("create", "file" + selectedDir + " &&& " + "/" + folderName);
        File zipFile = new File(selectedDir + "/" + folderName);
        if (!zipFile.exists()) {
            zipFile.mkdir();
        } else {
            folder(folderName, selectedDir);
        }

    }

    /**
     * Tries folderName(n) and recurses with n + 1 while the name exists. With "Docs" and "Docs(0)"
     * present, it creates "Docs(1)".
     */
    private void folder(String folderName, String selectedDir) {
        File zipFile = new File(selectedDir + "/" + folderName + "(" + folder_counter + ")");
        if (!zipFile.exists()) {
            zipFile.mkdir();
        } else {
            folder_counter++;
            folder(folderName, selectedDir);
        }
    }

    /**
     * Lists the app folder, then computes a free zip name for each selected row from the text
     * before its first dot. It then shows the location and leaves selection mode.
     */
    private void compressFile(String selectPath) {
        selectFileList.clear();
        getSelectCompressFilesList(selectPath);
        for (int i = 0; i < documentList.size(); i++) {

            if (documentList.get(i).isSelected()) {
                String filename = documentList.get(i).getName();
                // The split is on the first literal dot, so "q1.final.xlsx" gives "q1", and a name
                // with no dot is kept whole.
                String[] name = filename.split("\\.");
                String fileName = name[0];
                String zipFileName = createZipFile(fileName, "application/zip");
            }
        }
        Toast.makeText(getActivity(), "Zip created! Location is " + selectPath, Toast.LENGTH_LONG).show();

        setClose();
    }

    /**
     * Returns fName, or fName(n) with the lowest n whose ".zip" is not already listed as a zip in
     * selectFileList. With "r.zip" and "r(1).zip" listed it returns "r(2)". With an empty list it
     * returns fName unchanged.
     */
    private String createZipFile(String fName, String mimeType) {
        String tempName = fName + ".zip";
        if (selectFileList.size() == 0) {
            return fName;
        }
        String newName = fName;
        int i1 = 1;
        for (int i = 0; i < selectFileList.size(); i++) {
            // Entries with no MIME type are ignored, so a same-named file of unknown type does not
            // count as taken.
            if (selectFileList.get(i).getMineType() != null) {
                if (selectFileList.get(i).getFileName().equalsIgnoreCase(tempName)) {

                    Log.e("new", "mimeType: " + selectFileList.get(i).getMineType() + " || " + mimeType);

                    if (selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                        Log.e("new", "new file name" + fName + "(" + i1 + ")");
                        newName = fName + "(" + i1 + ")";
                        tempName = newName + ".zip";
                        i1++;
                        // check all entries again against the new name
                        i = -1;
                    }
                }
            }
        }
        return newName;
    }

    /**
     * Appends only the non-hidden subdirectories of the folder to selectFileList. The caller must
     * clear the list first.
     */
    private void getSelectFilesList(String sdCardDirectory) {
        selectPath = sdCardDirectory;
        Log.e("Move", "rootPath: " + selectPath);
        File path = new File(sdCardDirectory);

        File[] list = path.listFiles();
        if (list != null) {
            // Iterate each file at path
            for (File f : list) {
                // Names starting with a dot are treated as hidden and skipped.
                if (!f.getName().startsWith(".")) {
                    if (f.isDirectory()) {
                        InternalStorageFilesModel storageFilesModel = new InternalStorageFilesModel();
                        storageFilesModel.setFileName(f.getName()); // set file name
                        storageFilesModel.setFilePath(f.getPath()); // set file  path

                        if (f.isDirectory()) {
                            storageFilesModel.setDir(true);
                        } else {
                            storageFilesModel.setDir(false);
                        }
                        storageFilesModel.setMineType(Utils.getMimeTypeFromFilePath(f.getPath()));
                        storageFilesModel.setSelected(false);

                        selectFileList.add(storageFilesModel);

                    }
                }
            }

        }
    }

    /**
     * Like getSelectFilesList, but it appends every non-hidden entry, files and folders, so zips
     * already present are seen by createZipFile.
     */
    private void getSelectCompressFilesList(String sdCardDirectory) {
        selectPath = sdCardDirectory;

        File path = new File(sdCardDirectory);

        File[] list = path.listFiles();
        if (list != null) {
            // Iterate each file at path
            for (File f : list) {
                if (!f.getName().startsWith(".")) {
                    InternalStorageFilesModel storageFilesModel = new InternalStorageFilesModel();
                    storageFilesModel.setFileName(f.getName()); // set file name
                    storageFilesModel.setFilePath(f.getPath()); // set file  path

                    if (f.isDirectory()) {
                        storageFilesModel.setDir(true);
                    } else {
                        storageFilesModel.setDir(false);
                    }
                    storageFilesModel.setMineType(Utils.getMimeTypeFromFilePath(f.getPath()));
                    storageFilesModel.setSelected(false);

                    selectFileList.add(storageFilesModel);

                }
            }

        }
    }

    // Compression
    class Compress extends AsyncTask<String, Integer, Void> {

        /**
         * The folder whose entries are checked for name clashes. CompressTask passes the app
         * folder here.
         */
        String selectPath;

        /**
         * The folder that CompressTask copied into. It is kept so the archive is created after the
         * copy has finished.
         */
        File from;

        File archive;

        /**
         * Only built by CompressTask.onPostExecute, after the copy succeeded.
         */
        public Compress(String selectPath, File file) {
            this.selectPath = selectPath;
            this.from = file;
        }


        @Override
        protected Void doInBackground(String... strings) {

            // The entry list is rebuilt here because the copy folder now exists inside selectPath
            // and earlier listings are out of date.
            selectFileList.clear();
            getSelectCompressFilesList(selectPath);

            String fName = "";
            String name = from.getName();
            String[] name_1 = name.split("\\.");
            fName = name_1[0];
            // zipName is the fragment field. If the user typed "sheets" and the app folder already
            // has "sheets.zip", the archive becomes "sheets(1).zip".
            String zipFileName = createZipFile(zipName, "application/zip");
            // Gives, for example, <external storage>/<app name>/sheets(1).zip. This is the same
            // folder that was listed just above.
            archive = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + zipFileName + ".zip");

            WZip wZip = new WZip();
            // The archive is built from Utils.fileList and named with the free name computed just
            // above. If that list is empty, no archive is written.
            if (Utils.fileList.size() > 0) {
                wZip.zip(Utils.fileList, archive, "zip", new WZipCallback() {
                    @Override
                    public void onStarted(String identifier) {
                        Log.e("StorageActivity", "onStarted identifier: " + identifier);

                    }

                    @Override
                    public void onZipCompleted(File zipFile, String identifier) {
                        Toast.makeText(getActivity(), "onZipCompleted", Toast.LENGTH_SHORT).show();

                        Log.e("StorageActivity", "onZipCompleted zipFile: " + zipFile);
                        Log.e("StorageActivity", "onZipCompleted identifier: " + identifier);

                    }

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
            // The media scan is pointed at the created zip. The hosting activity then finishes
            // with RESULT_OK whether or not zipping reported an error.
            MediaScannerConnection.scanFile(getActivity(), new String[]{archive.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            // The dialog was opened by CompressTask.onPreExecute, so it stays up through the copy
            // and the zipping.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * First step of the compression chain. It shows the progress dialog, copies every selected row
     * into a folder named after the typed name, and then starts Compress unless a copy failed.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {

        String selectPath;

        String zipName;

        File from;

        /**
         * Set by any failed copy. One failure stops the chain, but the remaining files are still
         * copied first.
         */
        boolean copyFailed;

        public CompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }


        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so the dialog is shown before any copying
            // starts.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getActivity().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }


        @Override
        protected Void doInBackground(String... strings) {
            // Cleared at the start of each run, before anything is copied.
            Utils.fileList.clear();
            // The copy folder sits next to the future archive: typing "sheets" copies into <app
            // folder>/sheets. mkdir is skipped when the folder already exists, so the files are
            // added to what is there.
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zipName);
            if (!from.exists()) {
                from.mkdir();
            }
            for (int i = 0; i < documentList.size(); i++) {
                DocumentModel document = documentList.get(i);
                // Null rows are skipped, and only selected rows are copied.
                if (document != null) {
                    if (document.isSelected()) {
                        File fromFile = new File(document.getPath());
                        try {

                            if (fromFile.isDirectory()) {
                                // Both branches copy to the same place, the copy folder plus the
                                // source's own name, using the same helper.
                                String newPath = from.getPath() + "/" + fromFile.getName();
                                File toFile = new File(newPath);
                                Log.e("Move", "file is Directory");
                                Utils.copyDirectoryOneLocationToAnotherLocation(fromFile, toFile);
                            } else {
                                Log.e("Move", " copy file");
                                String newPath = from.getPath() + "/" + fromFile.getName();
                                File toFile = new File(newPath);
                                Utils.copyDirectoryOneLocationToAnotherLocation(fromFile, toFile);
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
            // On failure the dialog is closed and Compress never runs, so no archive is written
            // and the activity stays open.
            if (copyFailed) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Could not copy the selected files", Toast.LENGTH_LONG).show();
                return;
            }
            // Compress starts only from here, so the archive is always built after every copy has
            // returned.
            new Compress(selectPath, from).execute();
        }
    }
}
