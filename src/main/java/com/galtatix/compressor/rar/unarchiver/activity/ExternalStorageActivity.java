/*
 * Browses the removable storage card as a folder list, lets the user select entries and pack them
 * into a zip, and creates new folders. initView resolves the card root and pushes it onto
 * arrayListFilePaths, a stack of opened folders; getFilesList fills
 * internalStorageFilesModelArrayList, the list the adapter shows, and every open, back, refresh or
 * sort rewrites that list in place before notifying the adapter. Selection state lives on the list
 * items, and setSelectedFile and setClose switch the screen between browse mode and selection
 * mode. Compressing runs CompressTask, which copies the selected entries into a staging folder,
 * then the chained Compress task, which zips that folder into the app folder, deletes the staging
 * copy and closes the activity. selectPath and selectFileList are shared by the folder picker,
 * folder creation and the zip name clash check, and the flows that use them set or clear them
 * first.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.adapter.InternalStorageAdapter;
import com.galtatix.compressor.rar.unarchiver.adapter.SelectFileAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityStorageBinding;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import net.lingala.zip4j.ZipFile;
import org.apache.commons.io.FileUtils;

/**
 * Acts as the adapter's OnCheckedChange listener, so a checkbox tap recounts the selection, and as
 * the click listener for the close, check-all, compress and create-folder views wired at the end
 * of initView.
 */
public class ExternalStorageActivity extends AppCompatActivity implements OnCheckedChange, View.OnClickListener{
    ActivityStorageBinding binding;
    InternalStorageAdapter adapter;
    /**
     * Backing list handed to InternalStorageAdapter; it is only cleared and refilled, never
     * replaced, so the adapter keeps seeing the same instance and needs only notifyDataSetChanged
     * after each change.
     */
    ArrayList<InternalStorageFilesModel> internalStorageFilesModelArrayList = new ArrayList<>();
    /**
     * Folder currently listed, not just the card root: getFilesList overwrites it on every call,
     * so after opening a subfolder it holds that subfolder, and refresh and folder creation reload
     * that folder.
     */
    String rootPath;
    ArrayList<InternalStorageFilesModel> homeList;
    /**
     * isSdCard also decides whether the options menu is inflated; isCheckAll tracks the check-all
     * toggle and picks its icon.
     */
    boolean isSdCard, isCheckAll;
    /**
     * Stack of opened folders with the card root first; its depth drives onBackPressed and the
     * breadcrumb built in setStoragePath.
     */
    private ArrayList<String> arrayListFilePaths = new ArrayList<String>();
    ProgressDialog loadingDialog;
    /**
     * Destination folder shared by several flows: the zip target set in showZipNameDialog, the
     * folder-creation target, and the folder last scanned by getSelectFilesList or
     * getSelectCompressFilesList, since both overwrite it.
     */
    String selectPath;
    /**
     * Scratch list reused for two jobs: the directories shown in the folder picker, and the
     * entries of the zip target folder that createZipFile checks for name clashes.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();
    /**
     * Suffix counter for folder(), reset to 0 by createFolder on each request.
     */
    int folder_counter;
    /**
     * Created in CompressTask.onPreExecute and dismissed by Compress.onPostExecute, or by
     * onDestroy if it is still showing then.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.changeLanguage(this, new PreferManager(this).getLanguage());
        binding = ActivityStorageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
    }


    /**
     * Sets up the toolbar with a back arrow, then, when a card is reported and its path resolves,
     * lists the card root and wires the list's tap and long-press handlers; otherwise it shows the
     * empty or insert-card state. The adapter is created only on the branch where a root path
     * resolved.
     */
    private void initView() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.loadAnimation.setVisibility(View.VISIBLE);
        isSdCard = Utils.externalMemoryAvailable(this);
        if (isSdCard){
            String externalStoragePath = Utils.getExternalStoragePath(this, true);
            Log.e("sd card", "sd path: " + true + " " + Utils.getStorageDirectories().length);
            rootPath = externalStoragePath;
            binding.llInsertSd.setVisibility(View.GONE);
            binding.txtStoragePath.setVisibility(View.VISIBLE);
            binding.btnCrateFolder.setVisibility(View.VISIBLE);
            if (rootPath != null) {
                // The root is pushed before getFilesList runs, so setStoragePath, called inside
                // it, already sees one stack entry and prints the card label.
                arrayListFilePaths.add(rootPath);
                getFilesList(rootPath);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                binding.recyclerView.setLayoutManager(manager);
                adapter = new InternalStorageAdapter(this,
                        internalStorageFilesModelArrayList, this);
                binding.recyclerView.setAdapter(adapter);
                // In selection mode (checkboxes visible) a tap toggles that item and recounts;
                // otherwise it opens the entry, skipping paths that no longer exist on disk.
                adapter.setOnItemClickListener(new InternalStorageAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        if (internalStorageFilesModelArrayList.get(position).isCheckboxVisible()){
                            if (internalStorageFilesModelArrayList.get(position).isSelected()){
                                internalStorageFilesModelArrayList.get(position).setSelected(false);
                            }else {
                                internalStorageFilesModelArrayList.get(position).setSelected(true);
                            }
                            adapter.notifyDataSetChanged();
                            setSelectedFile();
                        }else {
                            InternalStorageFilesModel homeList = internalStorageFilesModelArrayList.get(position);
                            File file = new File(homeList.getFilePath());
                            if (file.exists()){
                                openFile(file, homeList);
                            }
                        }
                    }
                });

                // Long press enters selection mode: the pressed item is selected, checkboxes are
                // shown on every item, and setSelectedFile swaps in the selection bar with the new
                // count.
                adapter.setOnLongClickListener(new InternalStorageAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        internalStorageFilesModelArrayList.get(position).setSelected(true);
                        for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                            internalStorageFilesModelArrayList.get(i).setCheckboxVisible(true);
                        }
                        adapter.notifyDataSetChanged();
                        setSelectedFile();
                    }
                });
            } else {
                // A card was reported but no path came back: empty state, and isSdCard is cleared
                // so onCreateOptionsMenu skips the sort and refresh menu.
                binding.recyclerView.setVisibility(View.GONE);
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.btnCrateFolder.setVisibility(View.GONE);
                isSdCard = false;
            }
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
        }else {
            // No card: only the insert-card prompt stays visible; the list, empty view, path label
            // and create-folder button are hidden.
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.txtStoragePath.setVisibility(View.GONE);
            binding.btnCrateFolder.setVisibility(View.GONE);
            binding.llInsertSd.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.GONE);
        }
        // These four listeners are set on every branch, including the no-card one.
        binding.ivClose.setOnClickListener(this);
        binding.llCheckAll.setOnClickListener(this);
        binding.btnCompress.setOnClickListener(this);
        binding.btnCrateFolder.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the activity being destroyed while the compress tasks are still running, so the
        // dialog window is not left attached to it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only while isSdCard is still true, that is when a card root
        // resolved and the adapter that sort and refresh act on exists.
        if (isSdCard){
            getMenuInflater().inflate(R.menu.main_manu, menu);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_sort) {
            // llSortOpen is made visible to anchor the popup and hidden again once an option is
            // picked; each option reorders the backing list in place and then notifies the
            // adapter.
            binding.llSortOpen.setVisibility(View.VISIBLE);
            PopupMenu popupMenu = new PopupMenu(this, binding.llSortOpen);
            popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
            //registering popup with OnMenuItemClickListener
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    if (itemId == R.id.menu_name) {
                        sortNameAscending();
                        adapter.notifyDataSetChanged();
                    } else if (itemId == R.id.menu_big_to_small) {
                        sortSizeDescending();
                        adapter.notifyDataSetChanged();
                    } else if (itemId == R.id.menu_small_to_big) {
                        sortSizeAscending();
                        adapter.notifyDataSetChanged();
                    } else if (itemId == R.id.menu_time) {
                        setDateWiseSortAs();
                        adapter.notifyDataSetChanged();
                    }
                    binding.llSortOpen.setVisibility(View.GONE);
                    return true;
                }
            });

            popupMenu.show();
        } else if (id == R.id.menu_refresh) {
            // Refresh reloads rootPath, the folder currently open, after clearing the list so
            // entries are not doubled.
            binding.loadAnimation.setVisibility(View.VISIBLE);
            internalStorageFilesModelArrayList.clear();
            getFilesList(rootPath);
            adapter.notifyDataSetChanged();
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
        }
        return false;
    }

    /**
     * Orders by file name ignoring case, so "apple" comes before "Banana"; the name is taken from
     * the stored path.
     */
    private void sortNameAscending() {
        Collections.sort(internalStorageFilesModelArrayList, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel home, InternalStorageFilesModel t1) {
                File file = new File(home.getFilePath());
                File file1 = new File(t1.getFilePath());
                return file.getName().compareToIgnoreCase(file1.getName());
            }
        });
    }

    /**
     * Smallest first by File.length(), read from disk on every comparison, so nothing is cached on
     * the items.
     */
    private void sortSizeAscending() {
        Collections.sort(internalStorageFilesModelArrayList, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel home, InternalStorageFilesModel t1) {
                File file = new File(home.getFilePath());
                File file1 = new File(t1.getFilePath());
                Long size = file.length();
                Long size1 = file1.length();
                return size.compareTo(size1);
            }
        });
    }

    /**
     * Same comparison as sortSizeAscending with the operands swapped, giving largest first.
     */
    private void sortSizeDescending() {
        Collections.sort(internalStorageFilesModelArrayList, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel home, InternalStorageFilesModel t1) {
                File file = new File(home.getFilePath());
                File file1 = new File(t1.getFilePath());
                Long size = file.length();
                Long size1 = file1.length();
                return size1.compareTo(size);
            }
        });
    }

    /**
     * Each modification time is formatted to minute precision and parsed back, which drops seconds
     * and milliseconds; for example 10:15:05 and 10:15:50 on the same day both become "10:15" and
     * compare equal. The comparator orders oldest first.
     */
    private void setDateWiseSortAs() {
        Collections.sort(internalStorageFilesModelArrayList, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel home, InternalStorageFilesModel t1) {
                File file = new File(home.getFilePath());
                File file1 = new File(t1.getFilePath());
                SimpleDateFormat simpleDate = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String date1 = simpleDate.format(file.lastModified());
                String date2 = simpleDate.format(file1.lastModified());
                Date lastModDate = null;
                Date secLastModeDate = null;
                try {
                    lastModDate = simpleDate.parse(date1);
                    secLastModeDate = simpleDate.parse(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return lastModDate.compareTo(secLastModeDate);
            }
        });
        // Reversing the oldest-first result gives newest first.
        Collections.reverse(internalStorageFilesModelArrayList);
    }

    /**
     * Counts selected items; any selection shows the selection bar and compress button in place of
     * the toolbar, and a count of zero falls back to setClose. The label is the selected string
     * followed by the count and ")", so three picks end in "3)".
     */
    private void setSelectedFile() {
        int count = 0;
        for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
            if (internalStorageFilesModelArrayList.get(i).isSelected()) {
                count++;
            }
        }
        if (count != 0) {
            // Views are switched only on the first transition out of browse mode, so later toggles
            // just update the count.
            if (binding.loutSelected.getVisibility() == View.GONE) {
                binding.toolbar.setVisibility(View.GONE);
                binding.btnCrateFolder.setVisibility(View.GONE);
                binding.loutSelected.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        binding.txtSelect.setText(getResources().getString(R.string.selected) + count + ")");
    }

    /**
     * Leaves selection mode: resets the check-all flag and icon, unselects and hides checkboxes on
     * every item, and restores the toolbar and create-folder button.
     */
    private void setClose() {
        isCheckAll = false;
        binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
            internalStorageFilesModelArrayList.get(i).setSelected(false);
            internalStorageFilesModelArrayList.get(i).setCheckboxVisible(false);
        }
        adapter.notifyDataSetChanged();
        binding.loutSelected.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.btnCrateFolder.setVisibility(View.VISIBLE);
        binding.btnCompress.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            setClose();
        } else if (id == R.id.btn_crate_folder) {
            dialogCreateFolder();
        } else if (id == R.id.ll_check_all) {
            // The flag flips and the icon swaps to show the next action; checking selects every
            // item with its checkbox shown, unchecking clears them and restores browse mode.
            if (isCheckAll) {
                isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            } else {
                isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            }

            if (isCheckAll) {
                for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                    internalStorageFilesModelArrayList.get(i).setSelected(true);
                    internalStorageFilesModelArrayList.get(i).setCheckboxVisible(true);

                }
                adapter.notifyDataSetChanged();

            } else {
                for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                    internalStorageFilesModelArrayList.get(i).setSelected(false);
                    internalStorageFilesModelArrayList.get(i).setCheckboxVisible(false);
                }
                adapter.notifyDataSetChanged();
                binding.loutSelected.setVisibility(View.GONE);
                binding.btnCompress.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.btnCrateFolder.setVisibility(View.VISIBLE);
            }
            // After an uncheck the count is 0, so setSelectedFile runs setClose as well; after a
            // check it shows the bar with the full count.
            setSelectedFile();
        } else if (id == R.id.btn_compress) {
            showZipNameDialog();
        }
    }

    /**
     * Asks for the zip name; an empty name or one starting with a space is refused with a toast
     * and the dialog stays open. The emptiness test comes first so charAt(0) always has a
     * character. An accepted name starts CompressTask.
     */
    private void showZipNameDialog() {
        final Dialog dialog = new Dialog(this, R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zip_file);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AppCompatEditText edt_folder = dialog.findViewById(R.id.edt_folder);
        AppCompatTextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        AppCompatTextView btnOk = dialog.findViewById(R.id.btn_ok);
        edt_folder.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_folder.getText().toString().isEmpty()){
                    Toast.makeText(ExternalStorageActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                }else if (edt_folder.getText().charAt(0) == ' '){
                    Toast.makeText(ExternalStorageActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                }else {
                    dialog.dismiss();
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // The zip goes to the app folder on primary external storage, not the card
                    // folder being browsed.
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    new CompressTask(selectPath, edt_folder.getText().toString()).execute();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Folder-picker listing: appends only non-hidden directories of the folder to selectFileList
     * without clearing it, so each caller clears first. It also stores the scanned path in
     * selectPath, so browsing in the picker moves the folder-creation target along with it.
     */
    private void getSelectFilesList(String selectPath) {
        this.selectPath = selectPath;
        File[] allFileList = new File(selectPath).listFiles();
        if (allFileList != null) {
            for (File value : allFileList) {
                boolean isHidden = value.getName().startsWith(".");
                if (!isHidden) {
                    if (value.isDirectory()) {
                        InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                        internalStorageFilesModel.setFileName(value.getName());
                        internalStorageFilesModel.setFilePath(value.getPath());

                        if (value.isDirectory()) {
                            internalStorageFilesModel.setDir(true);
                        } else {
                            internalStorageFilesModel.setDir(false);
                        }
                        internalStorageFilesModel.setMineType(getMimeTypeFromFilePath(value.getPath()));
                        internalStorageFilesModel.setSelected(false);
                        selectFileList.add(internalStorageFilesModel);
                    }
                }
            }
        }

    }


    private void compressFile(String path) {
        selectFileList.clear();
        getSelectCompressFilesList(path);
        binding.loadAnimation.setVisibility(View.VISIBLE);
        int size = internalStorageFilesModelArrayList.size();
        for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
            if (internalStorageFilesModelArrayList.get(i).isSelected()) {
                if (internalStorageFilesModelArrayList.get(i).isDir()) {
                    createZipFile(internalStorageFilesModelArrayList.get(i).getFileName(), "application/zip");
                } else {
                    String zipName = internalStorageFilesModelArrayList.get(i).getFileName().split("\\.")[0];
                    createZipFile(zipName, "application/zip");
                }

            }
        }


        Toast.makeText(this, getResources().getString(R.string.zip_created_location_is) + path, Toast.LENGTH_LONG).show();
        internalStorageFilesModelArrayList.clear();
        getFilesList(rootPath);
        adapter.notifyDataSetChanged();
        setClose();

    }

    /**
     * Returns a zip base name not yet taken in selectFileList: an entry clashes when its name
     * equals the candidate plus ".zip", ignoring case, and its MIME type is application/zip.
     * Example: with "photos.zip" and "photos(1).zip" present, "photos" becomes "photos(1)", the
     * rescan hits "photos(1).zip", and "photos(2)" is returned. An empty list returns the name
     * unchanged. The result has no ".zip"; callers append it.
     */
    private String createZipFile(@NonNull String name, @NonNull String mineType) {
        int counter = 1;
        String fileName = name + ".zip";
        String firstFileName = name;
        int count = selectFileList.size();
        if (selectFileList.size() == 0) {
            return firstFileName;
        }
        for (int i = 0; i < count; i++) {
            if (selectFileList.get(i).getMineType() != null && selectFileList.get(i).getFileName()
                    .equalsIgnoreCase(fileName) && selectFileList.get(i).getMineType().equalsIgnoreCase(mineType)) {
                // The suffix always goes on the original base, so the next candidate after
                // "photos(1)" is "photos(2)", not "photos(1)(1)".
                name = firstFileName + "(" + counter + ")";
                fileName = name + ".zip";
                counter++;
                // check all entries again against the new name
                i = -1;
            }
        }
        return name;
    }

    /**
     * Appends every non-hidden entry of the folder, files and directories, with its MIME type, to
     * selectFileList for the clash check; like getSelectFilesList it does not clear the list and
     * it overwrites selectPath.
     */
    private void getSelectCompressFilesList(String selectPath) {
        this.selectPath = selectPath;
        File[] allFileList = new File(selectPath).listFiles();
        if (allFileList != null) {
            for (File value : allFileList) {
                boolean isHidden = value.getName().startsWith(".");
                if (!isHidden) {
                    InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                    internalStorageFilesModel.setFileName(value.getName());
                    internalStorageFilesModel.setFilePath(value.getPath());
                    if (value.isDirectory()) {
                        internalStorageFilesModel.setDir(true);
                    } else {
                        internalStorageFilesModel.setDir(false);
                    }
                    internalStorageFilesModel.setMineType(getMimeTypeFromFilePath(value.getPath()));
                    internalStorageFilesModel.setSelected(false);
                    selectFileList.add(internalStorageFilesModel);
                }
            }
        }

    }

    /**
     * Second compression stage: zips the staging folder's contents into selectPath, reports the
     * outcome, deletes the staging folder and closes the activity. It is started from
     * CompressTask.onPostExecute, which copies the copy stage's failure flag in before execute.
     */
    class Compress extends AsyncTask<String, Integer, Void> {
        String selectPath;
        File from;
        /**
         * True when the copy stage or the zipping hit an IOException; set before execute so a
         * failed copy skips the zipping.
         */
        boolean failed;


        public Compress(String selectPath, File from) {
            this.selectPath = selectPath;
            this.from = from;
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Rescans the destination folder so createZipFile checks the candidate name against
            // the files that are there now.
            selectFileList.clear();
            getSelectCompressFilesList(selectPath);
            if (!failed) {
                // The staging folder name is reduced the same way, up to its first dot, before the
                // clash check against the target folder. The staged items are zipped under the
                // name that comes back, each at the archive root.
                String zipName = from.getName().split("\\.")[0];
                try (ZipFile zipFile = new ZipFile(new File(selectPath, createZipFile(zipName, "application/zip") + ".zip"))) {
                    // Each top-level staged item is added on its own; a folder goes in through
                    // addFolder with its contents, and a file through addFile.
                    for (File file : from.listFiles()) {
                        if (file.isDirectory()) {
                            zipFile.addFolder(file);
                        } else {
                            zipFile.addFile(file);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A zipping error is only logged and flagged; onPostExecute turns the flag
                    // into a failure toast.
                    failed = true;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (failed) {
                Toast.makeText(ExternalStorageActivity.this, "Could not create the archive", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ExternalStorageActivity.this, getResources().getString(R.string.zip_created_location_is) + selectPath, Toast.LENGTH_LONG).show();
            }
            binding.loutSelected.setVisibility(View.GONE);
            binding.btnCompress.setVisibility(View.GONE);
            setResult(RESULT_OK);
            // The staging folder is removed through its FileProvider URI and then from disk with
            // commons-io, whose IOException is only logged.
            Uri uri = FileProvider.getUriForFile(ExternalStorageActivity.this, getApplicationContext().getPackageName() + ".provider", from);
            getContentResolver().delete(uri, null, null);
            try {
                FileUtils.deleteDirectory(from);
            } catch (IOException e) {
                e.printStackTrace();
            }
            finish();
            // The progress dialog is dismissed after finish() has been requested; onDestroy checks
            // it again.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * First compression stage: shows a non-cancelable progress dialog, copies every selected entry
     * into a staging folder named after the zip, then hands off to Compress.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        String selectPath;
        String zipName;
        /**
         * Staging folder, set in doInBackground and passed on to Compress.
         */
        File from;
        /**
         * Set when any copy throws; the loop still goes on with the other items, and the flag is
         * forwarded so Compress skips zipping.
         */
        boolean failed;

        public CompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ExternalStorageActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Staging folder named after the zip, in the hidden ".zipCompress" folder of the app
            // folder on primary external storage, where no user folder is. Every selected entry is
            // copied here first, then the chained Compress task works on the folder as a whole.
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/.zipCompress/" + zipName);
            // mkdirs also creates the app folder and the hidden ".zipCompress" parent when they
            // are missing.
            if (!from.exists()) {
                from.mkdirs();
            }
            if (internalStorageFilesModelArrayList != null && internalStorageFilesModelArrayList.size() > 0) {
                for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                    InternalStorageFilesModel homeList = internalStorageFilesModelArrayList.get(i);
                    if (homeList.isSelected()) {
                        File file = new File(homeList.getFilePath());
                        try {
                            // Both branches use the same copy helper with the same target form, so
                            // a folder or a file keeps its own name directly under the staging
                            // folder.
                            if (file.isDirectory()) {
                                String target = from.getPath() + "/" + file.getName();
                                File to = new File(target);
                                Log.e("Move", "file is Directory");
                                Utils.copyDirectoryOneLocationToAnotherLocation(file, to);
                            } else {
                                String target = from.getPath() + "/" + file.getName();
                                Log.e("Move", " copy file");
                                Utils.copyDirectoryOneLocationToAnotherLocation(file, new File(target));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            failed = true;
                        }

                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Compress compress = new Compress(selectPath, from);
            compress.failed = failed;
            compress.execute();
        }
    }

    @Override
    public void onCheckedChange(int itemCount, View view) {
        setSelectedFile();
    }

    @Override
    public void onBackPressed() {
        if (binding.loutSelected.getVisibility() == View.VISIBLE || binding.btnCompress.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                if (internalStorageFilesModelArrayList.get(i) != null) {
                    internalStorageFilesModelArrayList.get(i).setSelected(false);
                    internalStorageFilesModelArrayList.get(i).setCheckboxVisible(false);
                }
            }
            adapter.notifyDataSetChanged();
            binding.loutSelected.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.btnCrateFolder.setVisibility(View.VISIBLE);
            binding.btnCompress.setVisibility(View.GONE);
        } else {
            if (arrayListFilePaths.size() == 1) {
                finish();
            } else if (arrayListFilePaths.size() == 0 || arrayListFilePaths.size() == 1) {
                finish();
            } else {
                arrayListFilePaths.remove(arrayListFilePaths.size() - 1);
                internalStorageFilesModelArrayList.clear();
                getFilesList(arrayListFilePaths.get(arrayListFilePaths.size() - 1));
                adapter.notifyDataSetChanged();

            }
        }
    }


    /**
     * Opens a tapped entry by kind: folders in place, images, videos and zips in this app's
     * screens, anything else through a chooser.
     */
    private void openFile(File file, InternalStorageFilesModel fileBean) {
        if (file.isDirectory()) {
            // A readable folder ends selection mode, is pushed on the stack and listed; an
            // unreadable one only gets a toast and the current listing stays.
            if (file.canRead()) {
                for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                    internalStorageFilesModelArrayList.get(i).setSelected(false);
                }
                adapter.notifyDataSetChanged();
                binding.loutSelected.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.btnCrateFolder.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.GONE);
                internalStorageFilesModelArrayList.clear();
                arrayListFilePaths.add(fileBean.getFilePath());
                getFilesList(fileBean.getFilePath());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(ExternalStorageActivity.this, getResources().getString(R.string.folder_cant_beread), Toast.LENGTH_SHORT).show();
            }
        } else {

            // JPEG, PNG and WebP: every image in the current listing is passed in list order with
            // the tapped one's index, so the viewer can move between siblings. Paths are matched
            // ignoring case, and the index stays 0 if nothing matches.
            if (fileBean.getMineType() != null && (fileBean.getMineType().equalsIgnoreCase("image/jpeg") || fileBean.getMineType().equalsIgnoreCase("image/png") || fileBean.getMineType().equalsIgnoreCase("image/webp"))) {
                int count = 0;
                ArrayList<ImageModel> modelArrayList = new ArrayList<>();
                for (int j = 0; j < internalStorageFilesModelArrayList.size(); j++) {
                    String mimeTypeFromFilePath = internalStorageFilesModelArrayList.get(j).getMineType();
                    if (mimeTypeFromFilePath != null && (mimeTypeFromFilePath.equalsIgnoreCase("image/jpeg") || mimeTypeFromFilePath.equalsIgnoreCase("image/png") || mimeTypeFromFilePath.equalsIgnoreCase("image/webp"))) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.setPath(internalStorageFilesModelArrayList.get(j).getFilePath());
                        imageModel.setName(internalStorageFilesModelArrayList.get(j).getFileName());
                        imageModel.setSelected(internalStorageFilesModelArrayList.get(j).isSelected());
                        modelArrayList.add(imageModel);
                    }
                }
                for (int i = 0; i < modelArrayList.size(); i++) {
                    if (fileBean.getFilePath().equalsIgnoreCase(modelArrayList.get(i).getPath())) {
                        count = i;

                    }
                }
                Intent intent = new Intent(this, DisplayImageActivity.class);
                intent.putExtra("List", modelArrayList);
                intent.putExtra("position", count);
                startActivity(intent);
            } else if (fileBean.getMineType() != null && (fileBean.getMineType().equalsIgnoreCase("video/mp4") || fileBean.getMineType().equalsIgnoreCase("video/x-matroska"))) {
                Intent intent = new Intent(this, VideoViewActivity.class);
                intent.putExtra("path", fileBean.getFilePath());
                startActivity(intent);
            } else if (fileBean.getMineType() != null && fileBean.getMineType().equalsIgnoreCase("application/zip")) {
                File file1 = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                if (file1.exists()) {
                    File from = new File(file1.getPath() + "/" + ".zipExtract");
                    if (from.exists()) {
                        Uri uri = FileProvider.getUriForFile(ExternalStorageActivity.this, getPackageName() + ".provider", from);
                        getContentResolver().delete(uri, null, null);
                        try {
                            FileUtils.deleteDirectory(from);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Intent intent = new Intent(this, ZipFileOpenActivity.class);
                intent.putExtra("ZipName", fileBean.getFileName());
                intent.putExtra("ZipPath", fileBean.getFilePath());
                startActivity(intent);
            } else {
                // Other files go out as a FileProvider content URI with a temporary read grant, so
                // the app picked in the chooser can read the file through that URI.
                Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                Intent newIntent = new Intent();
                newIntent.setAction(Intent.ACTION_VIEW);
                newIntent.setDataAndType(fileUri, Utils.getMimeTypeFromFilePath(file.getPath()));
                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(newIntent, "Open with"));


            }
        }
    }

    /**
     * Appends the non-hidden entries of a folder to the backing list without clearing it, so every
     * caller clears first. It records the folder as rootPath and redraws the breadcrumb before
     * listing; if listFiles returns null the list and empty views are left as they were.
     */
    private void getFilesList(String path) {
        this.rootPath = path;
        setStoragePath();
        File[] allFileList = new File(path).listFiles();
        if (allFileList != null) {
            // The empty view is chosen from the raw entry count, hidden entries included.
            if (allFileList.length == 0) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
            }
            for (File value : allFileList) {
                boolean isHidden = value.getName().startsWith(".");
                if (!isHidden) {
                    InternalStorageFilesModel homeItem = new InternalStorageFilesModel();
                    homeItem.setFileName(value.getName());
                    homeItem.setFilePath(value.getPath());
                    if (value.isDirectory()) {
                        homeItem.setDir(true);
                    } else {
                        homeItem.setDir(false);
                    }
                    homeItem.setMineType(getMimeTypeFromFilePath(value.getPath()));
                    homeItem.setSelected(false);
                    homeItem.setCheckboxVisible(false);
                    internalStorageFilesModelArrayList.add(homeItem);
                }
            }
        }

    }

    /**
     * Builds the breadcrumb: the stack's first entry shows as the sd_card string, each deeper
     * entry as its folder name. Example: [root, root/Music, root/Music/Rock] gives the card label
     * followed by "/Music/Rock".
     */
    private void setStoragePath() {
        StringBuilder newPath = new StringBuilder();
        for (int a = 0; a < arrayListFilePaths.size(); a++) {
            if (a == 0) {
                newPath.append(getResources().getString(R.string.sd_card));
            } else {
                File file = new File(arrayListFilePaths.get(a));
                String fileName = file.getName();
                newPath.append("/" + fileName);
            }
        }
        String stringPath = String.valueOf(newPath);
        binding.txtStoragePath.setText(stringPath);

    }

    /**
     * Looks up the extension from getFilenameExtension in Android's MimeTypeMap; an unknown
     * extension gives null, and openFile sends entries with a null type to the chooser.
     */
    @Nullable
    public static String getMimeTypeFromFilePath(String outputUri) {
        String mimeType = null;
        String extension = getFilenameExtension(outputUri);
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType;
    }

    /**
     * Returns the text after the last dot anywhere in the path, case kept. Example: "/x/song.mp3"
     * gives "mp3"; "/x/README" has no dot, lastIndexOf gives -1, and the whole path comes back.
     */
    public static String getFilenameExtension(String path) {
        return path.substring(path.lastIndexOf(".") + 1);
    }

    /**
     * Create-folder dialog with the same name checks as the zip dialog. The destination defaults
     * to the primary external storage root, and the ll_select_dir row opens a folder picker that
     * can change it. After creating the folder, the shown card folder rootPath is relisted and the
     * destination path is toasted.
     */
    private void dialogCreateFolder() {
        final Dialog dialog = new Dialog(this, R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_folder);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Reset each time the dialog opens so a folder picked earlier does not carry over.
        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        AppCompatTextView btnOk = dialog.findViewById(R.id.btn_ok);
        AppCompatTextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        AppCompatEditText edt_folder = dialog.findViewById(R.id.edt_folder);
        LinearLayout llSelectFolderPath = dialog.findViewById(R.id.ll_select_dir);
        edt_folder.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_folder.getText().toString().isEmpty()){
                    Toast.makeText(ExternalStorageActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                }else if (edt_folder.getText().charAt(0) == ' '){
                    Toast.makeText(ExternalStorageActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                }else {
                    createFolder(edt_folder.getText().toString(), selectPath);
                    internalStorageFilesModelArrayList.clear();
                    getFilesList(rootPath);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(ExternalStorageActivity.this, selectPath, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Folder picker that starts at the primary storage root and lists only folders; its result
        // is left in selectPath.
        llSelectFolderPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog selectDialog = new Dialog(ExternalStorageActivity.this, R.style.homeDialog);
                selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                selectDialog.setCancelable(true);
                selectDialog.setContentView(R.layout.dialog_select_folder_path);
                selectDialog.setCanceledOnTouchOutside(true);
                selectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                });
                selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                AppCompatTextView txtSelect = selectDialog.findViewById(R.id.txt_select);
                AppCompatTextView txtCancel = selectDialog.findViewById(R.id.txt_cancel);
                AppCompatTextView txtDefaultSelect = selectDialog.findViewById(R.id.txt_default);
                RecyclerView rvSelect = selectDialog.findViewById(R.id.rv_select);
                AppCompatImageView btnBack = selectDialog.findViewById(R.id.btn_back);
                // Local stack, separate from the field of the same name, so moving through the
                // picker does not change the main list's back navigation.
                ArrayList<String> arrayListFilePaths = new ArrayList<>();
                selectFileList.clear();
                selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                arrayListFilePaths.add(selectPath);
                getSelectFilesList(selectPath);
                rvSelect.setLayoutManager(new LinearLayoutManager(ExternalStorageActivity.this));
                SelectFileAdapter selectFileAdapter = new SelectFileAdapter(ExternalStorageActivity.this, selectFileList);
                rvSelect.setAdapter(selectFileAdapter);
                if (arrayListFilePaths.size() != 1 && arrayListFilePaths.size() != 0) {
                    btnBack.setVisibility(View.VISIBLE);
                    String filePath = arrayListFilePaths.get(arrayListFilePaths.size() - 1);
                    File file = new File(filePath);
                }
                // Every listed entry is a folder, so a tap descends: push, relist, and set the
                // back button to a close icon at the root or an arrow deeper down.
                selectFileAdapter.setOnItemClickListener(new SelectFileAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        InternalStorageFilesModel homeList = selectFileList.get(position);
                        File file = new File(homeList.getFilePath());
                        if (file.isDirectory()) {
                            selectFileList.clear();
                            arrayListFilePaths.add(homeList.getFilePath());
                            getSelectFilesList(homeList.getFilePath());
                            selectFileAdapter.notifyDataSetChanged();
                            if (arrayListFilePaths.size() != 1 && arrayListFilePaths.size() != 0) {
                                btnBack.setVisibility(View.VISIBLE);
                                File f = new File(arrayListFilePaths.get(arrayListFilePaths.size() - 1));
                            }
                            if (arrayListFilePaths.size() == 1) {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                            } else {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                            }
                        }
                    }
                });
                // Confirms the folder on top of the picker stack as the destination.
                txtSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectPath = arrayListFilePaths.get(arrayListFilePaths.size() - 1);
                        selectDialog.dismiss();
                    }
                });
                // Cancel, like the onCancel listener above, puts the destination back to the
                // storage root.
                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectDialog.dismiss();
                        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                });
                // Picks the app folder on primary storage, the same folder compress writes zips
                // to.
                txtDefaultSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectDialog.dismiss();
                        selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    }
                });
                // At the picker root back closes it and resets the destination; deeper it pops one
                // level, relists and updates the icon.
                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (arrayListFilePaths.size() == 0 || arrayListFilePaths.size() == 1) {
                            selectDialog.dismiss();
                            selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        } else {
                            arrayListFilePaths.remove(arrayListFilePaths.size() - 1);
                            selectFileList.clear();
                            getSelectFilesList(arrayListFilePaths.get(arrayListFilePaths.size() - 1));
                            selectFileAdapter.notifyDataSetChanged();
                            if (arrayListFilePaths.size() == 1) {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                            } else {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                            }
                        }
                    }
                });
                selectDialog.show();
            }
        });
        dialog.show();
    }


    /**
     * Creates folderName under the given folder; when that name is taken, folder() probes numbered
     * names from 0.
     */
    private void createFolder(String folderName, String selectPath) {
        folder_counter = 0;
        File mFolder = new File(selectPath + "/" + folderName);
        if (!mFolder.exists()) {
            mFolder.mkdir();
        } else {
            folder(folderName, selectPath);
        }

    }

    /**
     * Recursive probe: folderName(0), folderName(1) and so on, creating the first that does not
     * exist. Example: with "Docs" and "Docs(0)" present, "Docs(1)" is created. Recursion goes one
     * level deeper for each taken name.
     */
    private void folder(String folderName, String selectPath) {
        File mFolder = new File(selectPath + "/" + folderName + "(" + folder_counter + ")");
        if (!mFolder.exists()) {
            mFolder.mkdir();
        } else {
            folder_counter++;
            folder(folderName, selectPath);
        }
    }

}
