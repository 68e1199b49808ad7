/*
 * Finds files with the extensions pptm, html, htm, java or php anywhere under external storage,
 * lists them, lets the user select some and packs the selection into a zip in the app's folder.
 * onCreate subscribes to three RxBus events: close, select all or none, and sort or refresh. All
 * three subscriptions are registered under this fragment and dropped in onDestroy. initView scans
 * storage and wires the row clicks, and setSelectedFile reports each selection change to the host
 * through OnSelectedHome and toggles the compress button. The compress button asks for a name,
 * then CompressTask copies the selection into a staging folder and chains Compress, which zips and
 * finishes the activity. The static selection flags are shared by every instance.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import com.galtatix.compressor.rar.unarchiver.Data.OtherSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.OtherSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.adapter.OtherAdapter;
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

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OtherFragment extends Fragment {
    FragmentDocumentBinding binding;
    /**
     * Rows shown by the adapter, filled by getDocumentList and changed in place by clicks and bus
     * events. Every loop here skips null entries.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    OtherAdapter documentAdapter;
    OnSelectedHome selectedHome;
    /**
     * Static, so every instance and any other class reading them see the same values; onCreate
     * resets them for each new fragment.
     */
    public static boolean isShowSelect = false, isCheckAll = false;
    public static int selected_Item = 0;
    /**
     * Listing of the app folder, used by createZipFile to find a zip name that is not already
     * taken.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();
    /**
     * Compared with CloseEventDocument.getType() to decide whether a close event applies to this
     * fragment.
     */
    String type;
    /**
     * Written when OK is pressed in the name dialog, and again by both listing methods.
     */
    String selectPath;
    private String zipName;

    /**
     * selectedHome stays null here, and setSelectedFile and setClose call it, so OtherFragmentInt
     * must supply it before the user selects anything.
     */
    public OtherFragment(){}

    public OtherFragment(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }

    public OtherFragment(String type, OnSelectedHome selectedHome) {
        this.type = type;
        this.selectedHome = selectedHome;
    }

    View view;
    ProgressDialog loadingDialog ;
    /**
     * Shared by the two stages: CompressTask creates and shows it, and it is dismissed on a copy
     * failure or at the end of Compress.
     */
    ProgressDialog progressDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is tied to the view's window, so it is dismissed while the view goes away.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every subscription that closeEvent, selectEvent and sortEvent registered under
        // this fragment.
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Supplies the host callback when the no-argument constructor was used.
     */
    public void OtherFragmentInt(OnSelectedHome selectedHome) {
        this.selectedHome = selectedHome;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts with no selection: the static state is the last screen's.
        isShowSelect = false;
        isCheckAll = false;
        selected_Item = 0;
        // Subscribing here rather than in onCreateView keeps the listeners alive across view
        // recreation until onDestroy.
        closeEvent();
        selectEvent();
        sortEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDocumentBinding.inflate(inflater, container, false);
        // The default applies only when no type came from a constructor.
        if (type == null) {
            type = getResources().getString(R.string.other);
        }

        // When arguments exist, their "type" replaces both the constructor value and the default.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            Log.e("typeFrgType", type);
        }


        initView();

        return binding.getRoot();
    }

    /**
     * Scans the whole of external storage on the calling thread, so the load animation is shown
     * and hidden within this one call. It then shows either the list with a fresh adapter and
     * listeners, or the empty view.
     */
    private void initView() {
        binding.loadAnimation.setVisibility(View.VISIBLE);
        File files = new File(Environment.getExternalStorageDirectory() + "");
        // Cleared first so that a rescan does not append duplicates to the old rows.
        documentList.clear();
        getDocumentList(files);

        if (documentList != null && documentList.size() != 0) {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(mLayoutManager);

            documentAdapter = new OtherAdapter(getActivity(), documentList, type);
            binding.recyclerView.setAdapter(documentAdapter);

            // In selection mode a tap toggles that row's selection; otherwise the tap opens the
            // file in another app.
            documentAdapter.setOnItemClickListener(new OtherAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    if (documentList.get(position).isCheckboxVisible()) {
                        if (documentList.get(position).isSelected()) {
                            documentList.get(position).setSelected(false);
                        } else {
                            documentList.get(position).setSelected(true);
                        }
                        documentAdapter.notifyDataSetChanged();
                        setSelectedFile();
                    } else {
                        final File file = new File(documentList.get(position).getPath());
                        // The authority is the package name plus ".provider", which has to match
                        // the FileProvider declared for this app or getUriForFile throws.
                        Uri photoURI = FileProvider.getUriForFile(requireContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(photoURI, Utils.getMimeTypeFromFilePath(file.getPath()));
                        // The read grant lets the chosen app open the content URI without storage
                        // permission of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });

            // A long press selects the pressed row and shows checkboxes on every row, which puts
            // the list into selection mode.
            documentAdapter.setOnLongClickListener(new OtherAdapter.LongClickListener() {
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
        } else {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }

        // Non-cancelable, so neither Back nor an outside touch can dismiss it.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);

        // The button is visible only while setSelectedFile counts at least one selected row.
        binding.btnCompress.setOnClickListener(view -> {

            showZipNameDialog();

        });
    }

    /**
     * Asks for the zip name. An empty name or one starting with a space only shows a toast and
     * leaves the dialog open; a valid name starts CompressTask.
     */
    private void showZipNameDialog() {
        Dialog zipDialog = new Dialog(getActivity(), R.style.homeDialog);
        zipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zipDialog.setCancelable(true);
        zipDialog.setContentView(R.layout.dialog_zip_file);
        zipDialog.setCanceledOnTouchOutside(true);
        zipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatEditText edt_folder = zipDialog.findViewById(R.id.edt_folder);
        AppCompatTextView btn_cancel = zipDialog.findViewById(R.id.btn_cancel);
        AppCompatTextView btn_ok = zipDialog.findViewById(R.id.btn_ok);

        edt_folder.requestFocus();
        zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(getActivity(), getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    // Hides the keyboard that was forced visible when the dialog opened.
                    zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    zipDialog.dismiss();

                    // The app folder: external storage root, "/", then the app name. Compress
                    // lists this folder and writes the zip into it.
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    zipName = edt_folder.getText().toString();

                    // Example: the name "docs" gives a staging folder "<app folder>/docs" and a
                    // zip "<app folder>/docs.zip", or "docs(1).zip" if that name is already taken.
                    new CompressTask(selectPath, edt_folder.getText().toString()).execute();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zipDialog.dismiss();
            }
        });

        zipDialog.show();
    }

    /**
     * Leaves selection mode by clearing every row and reporting the unselected state to the host.
     * documentAdapter exists only when the first scan found files, so it is refreshed only then.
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
        // selected_Item here still holds the count from before the current setSelectedFile call,
        // because setSelectedFile assigns it only after setClose returns.
        selectedHome.OnSelected(true, false, selected_Item, documentList);
        binding.btnCompress.setVisibility(View.GONE);
    }

    /**
     * distinctUntilChanged drops an event that equals the one before it. Only an event whose type
     * matches this fragment's type clears the selection. If an error ends the stream, the fragment
     * subscribes again.
     */
    private void closeEvent() {
        Subscription subs = RxBus.getInstance().toObservable(CloseEventDocument.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<CloseEventDocument>() {
                    @Override
                    public void call(CloseEventDocument closeEventDocument) {
                        if (closeEventDocument.getType().equals(type)) {
                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(false);
                                    documentList.get(i).setCheckboxVisible(false);
                                }
                            }
                            isShowSelect = false;
                            if (documentAdapter != null)
                                documentAdapter.notifyDataSetChanged();
                            // The host is not called here, unlike setClose.
                            binding.btnCompress.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors end an Rx subscription, so a new one is made and registered in
                        // its place.
                        closeEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subs);
    }

    /**
     * A "select all" event marks every row selected without showing checkboxes; a "select none"
     * event clears every row. Either way, setSelectedFile recounts and updates the host and the
     * button.
     */
    private void selectEvent() {
        Subscription subs = RxBus.getInstance().toObservable(OtherSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<OtherSelectEvent>() {
                    @Override
                    public void call(OtherSelectEvent selectEvent) {
                        if (selectEvent.isSelected()) {
                            for (int i = 0; i < documentList.size(); i++) {
                                if (documentList.get(i) != null) {
                                    documentList.get(i).setSelected(true);
                                }
                            }
                            isShowSelect = true;
                            if (documentAdapter != null)
                                documentAdapter.notifyDataSetChanged();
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
                        // With zero rows selected this ends in setClose, which also hides the
                        // checkboxes and notifies the host.
                        setSelectedFile();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        selectEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subs);
    }

    /**
     * Handles refresh (rescan) and sorting. Name sorting has only an ascending branch, Size has
     * both directions, and Date always puts the newest first.
     */
    private void sortEvent() {
        Subscription subs = RxBus.getInstance().toObservable(OtherSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<OtherSortListEvent>() {
                    @Override
                    public void call(OtherSortListEvent sortEvent) {
                        // A refresh rescans storage from scratch.
                        if (sortEvent.isRefresh()) {
                            binding.loadAnimation.setVisibility(View.VISIBLE);
                            documentList.clear();
                            // initView rebuilds documentAdapter and its listeners whenever files
                            // are found, so the notify below reaches the new adapter.
                            initView();
                            if (documentList != null && documentList.size() != 0) {
                                // The adapter is only certain to exist when the list is non-empty,
                                // which is why each notify here is guarded by the size check.
                                documentAdapter.notifyDataSetChanged();
                            }
                            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                                binding.loadAnimation.setVisibility(View.GONE);
                            }
                        } else {
                            String getEvent_type = sortEvent.getType();
                            if (getEvent_type.equalsIgnoreCase("Name")) {
                                if (sortEvent.isAscending()) {
                                    sortNameAscending();
                                }
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }

                            } else if (getEvent_type.equalsIgnoreCase("Size")) {
                                if (sortEvent.isAscending()) {

                                    // The empty branch leaves the list alone; only a null at index
                                    // 1 is removed, because the comparators below dereference
                                    // every entry.
                                    if (!(documentList.size() > 1 && documentList.get(1) == null)) {

                                    } else {
                                        documentList.remove(1);
                                    }
                                    sortSizeAscending();
                                } else {
                                    if (!(documentList.size() > 1 && documentList.get(1) == null)) {

                                    } else {
                                        documentList.remove(1);
                                    }
                                    sortSizeDescending();
                                }
                                if (documentList != null && documentList.size() != 0) {
                                    documentAdapter.notifyDataSetChanged();
                                }
                            } else if (getEvent_type.equalsIgnoreCase("Date")) {
                                if (!(documentList.size() > 1 && documentList.get(1) == null)) {

                                } else {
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
                    public void call(Throwable e) {
                        sortEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subs);
    }

    /**
     * Compares modification times cut to whole minutes, because each time is formatted as "MMM dd,
     * yyyy HH:mm" and parsed back. For example, 10:15:05 and 10:15:50 both become 10:15 and tie.
     * The list is sorted oldest first and then reversed, so the newest file comes first.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel t1) {
                File f1 = new File(documentModel.getPath());
                File f2 = new File(t1.getPath());
                // Built for each comparison with the default locale; format and parse use the same
                // pattern, so the round trip yields a Date.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String format1 = sdf.format(f1.lastModified());
                String format2 = sdf.format(f2.lastModified());
                Date date1 = null, date3 = null;
                try {
                    date1 = sdf.parse(format1);
                    date3 = sdf.parse(format2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return date1.compareTo(date3);
            }
        });
        // Reversing the ascending order turns it into newest first; rows with tied times also come
        // out in reverse order.
        Collections.reverse(documentList);
    }

    /**
     * Compares byte lengths; File.length() returns 0 for a path that no longer exists, so such
     * rows sort first.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel t1) {
                File f1 = new File(documentModel.getPath());
                File f2 = new File(t1.getPath());
                return Long.valueOf(f1.length()).compareTo(Long.valueOf(f2.length()));
            }
        });
    }

    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel t1) {
                File f1 = new File(documentModel.getPath());
                File f2 = new File(t1.getPath());
                // The arguments are swapped relative to sortSizeAscending, which gives largest
                // first.
                return Long.valueOf(f2.length()).compareTo(Long.valueOf(f1.length()));
            }
        });
    }

    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel t1) {
                File f1 = new File(documentModel.getPath());
                File f2 = new File(t1.getPath());
                // Ignoring case, so for example "a.html" sorts before "B.java".
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
    }

    /**
     * Counts the selected non-null rows. Any count above zero shows the compress button and
     * reports that count to the host; zero leaves selection mode through setClose. selected_Item
     * is written last.
     */
    private void setSelectedFile() {
        int selectCount = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i) != null) {
                if (documentList.get(i).isSelected()) {
                    selectCount++;
                }
            }
        }
        if (selectCount != 0) {
            isShowSelect = true;
            binding.btnCompress.setVisibility(View.VISIBLE);
            selectedHome.OnSelected(false, true, selectCount, documentList);
        } else {
            setClose();
        }
        selected_Item = selectCount;
    }

    /**
     * Walks the tree depth-first, skipping any file or folder whose name starts with a dot.
     * listFiles returns null for a folder that cannot be read, so that folder is skipped.
     */
    private void getDocumentList(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                if (!file.getName().startsWith(".")) {
                    if (file.isFile()) {
                        String extension = Utils.getFilenameExtension(file.getName());

                        // The extension test ignores case, so "INDEX.HTML" is listed as well.
                        if ((extension.equalsIgnoreCase("pptm") ||
                                extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm") ||
                                extension.equalsIgnoreCase("java") || extension.equalsIgnoreCase("php"))) {
                            DocumentModel model = new DocumentModel();
                            model.setName(file.getName());
                            model.setPath(file.getPath());
                            model.setAppType(Utils.getMimeTypeFromFilePath(file.getPath()));
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                            documentList.add(model);
                        }
                    } else if (file.isDirectory()) {
                        // Recursion depth follows folder nesting, and rows are appended in the
                        // order the folders are walked.
                        getDocumentList(file.getAbsoluteFile());
                    }
                }
            }
        }
    }

    /**
     * Suffix counter for createFolder and folder; createFolder resets it to 0 for each call.
     */
    int folder_counter;

    /**
     * Stage one: copies each selected row into the staging folder "<app folder>/<zipName>" and,
     * unless a copy failed, starts Compress. An IOException sets copyFailed, but the remaining
     * rows are still copied.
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
            // onPreExecute runs on the main thread before doInBackground, so the dialog is up for
            // the whole background copy.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected java.lang.Void doInBackground(String... strings) {
            // Cleared so that entries from an earlier run are not zipped again.
            Utils.fileList.clear();
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zipName);
            if (!from.exists()) {
                // mkdir creates only the last path segment, so the app folder itself must already
                // exist.
                from.mkdir();
            }

            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i) != null) {
                    DocumentModel apkModel = documentList.get(i);
                    if (apkModel.isSelected()) {
                        File file = new File(apkModel.getPath());
                        try {
                            if (file.isDirectory()) {
                                String path = from.getPath() + "/" + file.getName();
                                File dest = new File(path);
                                Log.e("Move", "file is Directory");
                                Utils.copyDirectoryOneLocationToAnotherLocation(file, dest);
                            } else {
                                Log.e("Move", " copy file");
                                String path = from.getPath() + "/" + file.getName();
                                File dest = new File(path);
                                Utils.copyDirectoryOneLocationToAnotherLocation(file, dest);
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
        protected void onPostExecute(java.lang.Void aVoid) {
            super.onPostExecute(aVoid);

            // On failure the zip stage is skipped and the activity stays open.
            if (copyFailed) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Could not copy the selected files", Toast.LENGTH_LONG).show();
                return;
            }
            // Gives stage two the app folder to list and the staging folder whose name becomes the
            // zip name.
            new Compress(selectPath, from).execute();
        }
    }

    /**
     * Stage two lists the app folder, picks a collision-free name, and zips Utils.fileList into
     * "<app folder>/<that name>.zip". The name is based on the staging folder's name.
     */
    class Compress extends AsyncTask<String, Integer, Void> {
        String selectPath;
        File from;
        File zipOut;

        public Compress(String selectPath, File from) {
            this.selectPath = selectPath;
            this.from = from;
        }

        @Override
        protected Void doInBackground(String... strings) {
            //code for compressing files

            selectFileList.clear();
            // selectFileList was cleared just above, so createZipFile sees only the current
            // contents of the app folder.
            getSelectCompressFilesList(selectPath);
            String name = from.getName();
            // Splitting on a literal dot: "docs" gives ["docs"]. separated[0] is then replaced by
            // createZipFile's result for the whole name, so any later parts go unused.
            String[] separated = name.split("\\.");
            separated[0] = createZipFile(name, "application/zip");
            // Example: the staging folder "docs" with "docs.zip" already in the app folder gives
            // "<app folder>/docs(1).zip".
            zipOut = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    getResources().getString(R.string.app_name) + File.separator + separated[0] + ".zip");
            WZip wZip = new WZip();
            // With an empty list no zip is written, but onPostExecute still scans zipOut and
            // finishes the activity.
            if (Utils.fileList.size() > 0) {
                // The identifier "zip" is handed back to each callback below.
                wZip.zip(Utils.fileList, zipOut,
                        "zip", new WZipCallback() {
                            @Override
                            public void onStarted(String identifier) {
                                Log.e("StorageActivity", "onStarted identifier: " + identifier);
                            }

                            @Override
                            public void onZipCompleted(File zipFile, String identifier) {
                                // getActivity() can be null once the activity has finished in
                                // onPostExecute, so the toasts are shown only while it is not.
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
                                // Errors are only logged; doInBackground still returns normally,
                                // and onPostExecute finishes the activity.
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
            // Asks the media scanner to index the new zip so that other apps can see it; the
            // completion listener does nothing.
            MediaScannerConnection.scanFile(getActivity(), new String[]{zipOut.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Ends the host activity with RESULT_OK after the zip stage, whatever the callbacks
            // reported.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Creates "<selectPath>/<folder>", or, when that already exists, hands over to folder(), which
     * numbers from (0).
     */
    private void createFolder(String folder, String selectPath) {
        folder_counter = 0;
        String folder_main = folder;

        File f = new File(selectPath + "/" + folder_main);
        if (!f.exists()) {
            f.mkdir();
        } else {
            folder(folder_main, selectPath);
        }
    }

    private void folder(String foldername, String selectPath) {
        String folder_main = foldername;

        // Example: with "a" and "a(0)" taken, this tries "a(0)", then recurses with counter 1 and
        // creates "a(1)".
        File f = new File(selectPath + "/" + folder_main + "(" + folder_counter + ")");
        if (!f.exists()) {
            f.mkdir();
        } else {
            folder_counter++;
            folder(foldername, selectPath);
        }
    }

    /**
     * Lists selectPath into selectFileList, passes the part before the first dot of each selected
     * row's name through createZipFile, then shows the location toast and leaves selection mode.
     */
    private void compressFile(String selectPath) {
        selectFileList.clear();
        getSelectCompressFilesList(selectPath);

        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                String name = documentList.get(i).getName();
                String[] separated = name.split("\\.");
                separated[0] = createZipFile(separated[0], "application/zip");
            }
        }
        Toast.makeText(getActivity(), getResources().getString(R.string.zip_created_location_is) + selectPath, Toast.LENGTH_LONG).show();
        setClose();
    }

    /**
     * Returns a base name whose ".zip" form does not clash with a zip entry in selectFileList.
     * Clashes are found by name, case-insensitively, and only for entries whose mime type is the
     * one given. For example, with "report.zip" present, "report" becomes "report(1)". Setting i
     * to -1 re-tests all entries against each new candidate. With an empty list the
     * name is returned unchanged.
     */
    private String createZipFile(String fileName, String mimeType) {
        int counter = 1;
        String newName = fileName + ".zip";
        if (selectFileList.size() == 0) {
            return fileName;
        }
        String baseName = fileName;
        for (int i = 0; i < selectFileList.size(); i++) {
            if (selectFileList.get(i).getMineType() != null &&
                    selectFileList.get(i).getFileName().equalsIgnoreCase(newName) &&
                    selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                // counter only grows, so with "report.zip" and "report(1).zip" both present the
                // result is "report(2)".
                fileName = baseName + "(" + counter + ")";
                newName = fileName + ".zip";
                counter++;
                i = -1;
            }
        }
        return fileName;
    }

    /**
     * Lists only the non-hidden folders of filePath into selectFileList, appending without
     * clearing, and stores filePath in selectPath.
     */
    private void getSelectFilesList(String filePath) {
        this.selectPath = filePath;
        File dir = new File(filePath);
        File files[] = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    if (file.isDirectory()) {
                        InternalStorageFilesModel model = new InternalStorageFilesModel();
                        model.setFileName(file.getName());
                        model.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            model.setDir(true);
                        } else {
                            model.setDir(false);
                        }
                        model.setMineType(Utils.getMimeTypeFromFilePath(file.getPath()));
                        model.setSelected(false);
                        selectFileList.add(model);
                    }
                }
            }
        }
    }

    /**
     * Like getSelectFilesList but takes both files and folders. It appends without clearing, so
     * callers clear selectFileList first.
     */
    private void getSelectCompressFilesList(String filePath) {
        this.selectPath = filePath;
        File dir = new File(filePath);
        File files[] = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(".")) {

                    InternalStorageFilesModel model = new InternalStorageFilesModel();
                    model.setFileName(file.getName());
                    model.setFilePath(file.getPath());
                    if (file.isDirectory()) {
                        model.setDir(true);
                    } else {
                        model.setDir(false);
                    }
                    model.setMineType(Utils.getMimeTypeFromFilePath(file.getPath()));
                    model.setSelected(false);
                    selectFileList.add(model);

                }
            }
        }
    }
}
