/*
 * Shows archive files whose paths are kept as a JSON string array in the "Zip_unZip" preferences,
 * under "zip_unzip" or "zip_unrar" depending on the "FLAG" extra, and packs a chosen subset into a
 * new zip. UnZipListTask loads the saved paths through getList off the UI thread, then builds the
 * adapter and the tap and long-press handlers over the shared unZipList. Tapping a folder pushes
 * its path onto arrayListFilePaths and relists it with getFilesList, and back pops it again. A
 * long press or the check-all control enters selection mode, which setSelectedFile keeps in step
 * with the toolbar, count and compress button. The compress button asks for a name, and
 * CompressTask then writes the selected items into a zip under the app-named folder of external
 * storage and finishes the activity with a result code.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.adapter.UnZipAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityUnZipFileBinding;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

/**
 * Acts as the click listener for the close, check-all and compress views and as the adapter's
 * OnCheckedChange callback; the list rows themselves report through the listeners installed in
 * UnZipListTask.
 */
public class UnZipFileActivity extends AppCompatActivity implements OnCheckedChange, View.OnClickListener {

    ActivityUnZipFileBinding binding;
    UnZipAdapter adapter;
    /**
     * Incremented only when a selected top-level item is a folder; its value before the increment
     * is published as progress, so the first folder reports 0 and the second 1.
     */
    private int fileCount;
    /**
     * Top-level files and folders that CompressTask writes, filled in its onPreExecute and read in
     * doInBackground; copyDirectoryOneLocationToAnotherLocation also appends every file it copies.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * True means the next tap on the check-all control selects every row; false means it clears
     * them. setSelectedFile and setClose both reset it to match the current selection.
     */
    boolean isCheckAll = true;
    /**
     * The same list instance is handed to UnZipAdapter, so navigation clears and refills it in
     * place and then calls notifyDataSetChanged instead of making a new adapter.
     */
    ArrayList<InternalStorageFilesModel> unZipList = new ArrayList<>();
    /**
     * Filled only by getSelectCompressFilesList and read only by createZipFile to find names
     * already taken.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();
    /**
     * Navigation stack: element 0 is the "UnZip" marker for the saved-paths root and each further
     * element is a folder entered by tapping. A size of 1 means the root list is showing.
     */
    private ArrayList<String> arrayListFilePaths = new ArrayList<>();
    String selectPath;
    /**
     * Taken from the "FLAG" intent extra and dereferenced without a null check, so the extra must
     * be present; "zip" in any letter case picks the zip key and titles, and any other value picks
     * the rar ones.
     */
    String isFlag;
    String rootPath;
    /**
     * Shared by CompressTask, which shows it before collecting the selection and dismisses it in
     * onPostExecute.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so whatever locale it applies is in place when the
        // views load their strings.
        LanguageUtils.changeLanguage(this, new PreferManager(this).getLanguage());
        binding = ActivityUnZipFileBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        intView();
    }

    private void intView() {
        // Built once here and reused by each CompressTask; horizontal style is what makes setMax
        // and setProgress appear as a bar.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.compress_file));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        isFlag = getIntent().getStringExtra("FLAG");

        setSupportActionBar(binding.toolbar);
        // equalsIgnoreCase means "ZIP" and "Zip" also select the unzip title; every other value
        // falls through to the unrar title.
        if (isFlag.equalsIgnoreCase("zip")) {
            binding.toolbarTitle.setText(getResources().getString(R.string.unzip_file));
        } else {
            binding.toolbarTitle.setText(getResources().getString(R.string.unrar_file));
        }
        getSupportActionBar().setTitle("");

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Routes the toolbar arrow through onBackPressed, so it first leaves selection mode or
        // pops a folder level before it can finish the activity.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The breadcrumb stays hidden at the root; setStoragePath shows it once a folder has been
        // entered.
        binding.llStoragePath.setVisibility(View.GONE);
        // The adapter and row listeners are created only when this task finishes with a non-empty
        // list.
        new UnZipListTask().execute();

        binding.ivClose.setOnClickListener(this);
        binding.llCheckAll.setOnClickListener(this);
        binding.btnCompress.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            setClose();
        } else if (id == R.id.ll_check_all) {
            // With isCheckAll true every row is selected and its checkbox shown; otherwise every
            // row is cleared and the selection bar, compress button and toolbar are returned to
            // browsing mode.
            if (isCheckAll) {
                isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                for (int i = 0; i < unZipList.size(); i++) {
                    unZipList.get(i).setSelected(true);
                    unZipList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                isCheckAll = true;
                for (int i = 0; i < unZipList.size(); i++) {
                    unZipList.get(i).setSelected(false);
                    unZipList.get(i).setCheckboxVisible(false);
                }
                adapter.notifyDataSetChanged();
                binding.loutSelected.setVisibility(View.GONE);
                binding.btnCompress.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
            }
            // Recomputes the count from the list: after selecting all it shows the selection bar
            // with the full count, and after clearing a count of 0 sends it through setClose.
            setSelectedFile();
        } else if (id == R.id.btn_compress) {
            showZipNameDialog();
        }
    }

    // show zip file name dialog
    private void showZipNameDialog() {
        // The transparent window background lets the dialog_zip_file layout draw its own shape
        // instead of the default dialog frame.
        Dialog zipDialog = new Dialog(this, R.style.homeDialog);
        zipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zipDialog.setCancelable(true);
        zipDialog.setContentView(R.layout.dialog_zip_file);
        zipDialog.setCanceledOnTouchOutside(true);
        zipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AppCompatEditText edt_folder = zipDialog.findViewById(R.id.edt_folder);
        AppCompatTextView btn_cancel = zipDialog.findViewById(R.id.btn_cancel);
        AppCompatTextView btn_ok = zipDialog.findViewById(R.id.btn_ok);
        edt_folder.requestFocus();

        // Together with requestFocus above, this opens the keyboard on the name field as the
        // dialog appears.
        zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty name or a leading space is rejected; for example " data" is
                // refused while "data " and "my data" are accepted.
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(UnZipFileActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(UnZipFileActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    zipDialog.dismiss();
                    // CompressTask writes into this same app-named folder, building the path again
                    // from the storage root in its onPreExecute.
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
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
     * Runs in three stages: onPreExecute on the UI thread gathers the selected rows into fileList
     * and picks the archive file, doInBackground streams them into it, and onPostExecute closes
     * the activity with RESULT_OK or RESULT_CANCELED. Here "to" holds each selected source and
     * "from" the archive being written.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        String selectPath;
        File from;
        File to;
        String zipName;
        /**
         * Set only when doInBackground catches an IOException; onPostExecute reads it to decide
         * between deleting the archive and reporting success.
         */
        boolean failed;

        public CompressTask(String selectPath, String toString) {
            this.selectPath = selectPath;
            this.zipName = toString;
        }

        @Override
        protected void onPreExecute() {
            // Shown before the selection is gathered so it is already visible while the background
            // writing starts.
            progressDialog.show();
            for (int i = 0; i < unZipList.size(); i++) {
                if (unZipList.get(i) != null) {
                    InternalStorageFilesModel model = unZipList.get(i);
                    if (model.isSelected()) {
                        to = new File(model.getFilePath());
                        // Every selected item rewrites "from" with the same path, built from the
                        // typed name plus a numbered suffix when that name is already taken. If
                        // nothing is selected it stays null and
                        // doInBackground fails opening it.
                        from = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip");
                        // The name is rebuilt from zipName each time, so suffixes do not stack: if
                        // "backup.zip" and "backup(1).zip" both exist, the loop tries
                        // "backup(1).zip", then settles on "backup(2).zip".
                        int suffix = 1;
                        while (from.exists()) {
                            from = new File(from.getParent(), zipName + "(" + suffix + ").zip");
                            suffix++;
                        }
                        // Items are added in list order, which is also the order their entries
                        // appear in the archive.
                        fileList.add(to);
                    }
                }
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Closing the ZipArchiveOutputStream finishes the archive by writing its central
            // directory, and the try-with-resources does this even when an IOException ends the
            // loop early.
            try (ZipArchiveOutputStream zos = new ZipArchiveOutputStream(new FileOutputStream(from.getPath()))) {
                for (File file : fileList) {
                    // The entry name is the bare file name, so each selected item sits at the top
                    // of the archive regardless of where it was on disk.
                    String fileName = "" + file.getName();
                    // This ZipArchiveEntry constructor takes the modification time from the file
                    // and, for a folder, makes the entry a directory entry.
                    zos.putArchiveEntry(new ZipArchiveEntry(file, fileName));

                    // if the input file is a simple file, we can write to this
                    // zip entry directly
                    if (file.isFile()) {
                        try (FileInputStream fis = new FileInputStream(file)) {
                            // Copies in 1024-byte chunks; read returns -1 at end of file, which
                            // the > 0 test stops on.
                            byte[] readBuffer = new byte[1024];
                            int bytesIn = 0;
                            while ((bytesIn = fis.read(readBuffer)) > 0) {
                                zos.write(readBuffer, 0, bytesIn);
                            }
                        }
                        zos.closeArchiveEntry();
                    }

                    // if the input file is a directory, we need to recursively
                    // add all its children entries directly to the zip file
                    else if (file.isDirectory()) {
                        // The maximum is the count of regular files anywhere under this folder, as
                        // getFilesCount computes it, and it is replaced for each selected folder
                        // rather than summed.
                        progressDialog.setMax(getFilesCount(file));
                        // close this current folder entry
                        zos.closeArchiveEntry();
                        // publishProgress hands the value to onProgressUpdate on the UI thread;
                        // only selected top-level folders publish, and regular files at the top
                        // level or inside folders publish nothing.
                        publishProgress(UnZipFileActivity.this.fileCount++);
                        // and now recursively add all children right to the zip file
                        File[] children = file.listFiles();
                        // listFiles returns null when the folder cannot be read, in which case
                        // only the empty folder entry is kept.
                        if (children != null) {
                            for (File child : children) {
                                // Children are named below this folder, for example a file
                                // report.txt in a selected folder docs becomes the entry
                                // "docs/report.txt".
                                addToZip(zos, child, fileName + "/");
                            }
                        }
                    }
                }
            } catch (IOException ex) {
                // Any IOException abandons the remaining items; the partly written archive is
                // still closed here and then deleted in onPostExecute.
                ex.printStackTrace();
                failed = true;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Only the first value is used; each call publishes a single integer.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // On failure the half-written archive is deleted and the caller receives
            // RESULT_CANCELED, with no media scan.
            if (failed) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                from.delete();
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
            // On success the caller receives RESULT_OK before the scan starts; the scan request
            // only needs the context and the archive path.
            setResult(Activity.RESULT_OK);
            finish();
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // A null MIME-type array lets the media scanner infer the type from the ".zip"
            // extension so the new archive becomes visible to other apps.
            MediaScannerConnection.scanFile(UnZipFileActivity.this, new String[]{from.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            UnZipFileActivity.this.setResult(RESULT_OK);
            UnZipFileActivity.this.finish();
        }
    }

    /**
     * Returns a base name (without ".zip") that does not match any selectFileList entry of the
     * same MIME type; entries with a null MIME type are ignored. For example, with an entry
     * "notes.zip" of that type, ("notes", type) returns "notes(1)". After a match, i-- makes the
     * loop test the same entry again against the new name before moving on.
     */
    private String createZipFile(String fileName1, String mimeTypeFromFilePath) {
        String newFileName = "" + fileName1 + ".zip";
        String fileName = fileName1;
        int suffix = 1;
        if (selectFileList != null && selectFileList.size() != 0) {
            for (int i = 0; i < selectFileList.size(); i++) {
                if (selectFileList.get(i).getMineType() != null) {
                    if (selectFileList.get(i).getFileName().equalsIgnoreCase(newFileName)) {
                        Log.e("new", "mimeType: " + selectFileList.get(i).getMineType() + " || " + mimeTypeFromFilePath);
                        if (selectFileList.get(i).getMineType().equalsIgnoreCase(mimeTypeFromFilePath)) {
                            Log.e("new", "new file name" + fileName1 + "(" + suffix + ")");
                            fileName = fileName1 + "(" + suffix + ")";
                            newFileName = fileName + ".zip";
                            suffix++;
                            i--;
                        }
                    }
                }
            }
        }
        return fileName;
    }

    /**
     * Adds the children of selectPath to selectFileList, skipping names that start with a dot; the
     * list is appended to, not cleared.
     */
    private void getSelectCompressFilesList(String selectPath) {
        this.selectPath = selectPath;
        File directory = new File(selectPath);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(".")) continue;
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

    /**
     * Counts selected rows and drives the selection UI from that count. An empty list counts as
     * fully selected (0 == 0), but the zero count then sends it through setClose, which resets
     * isCheckAll to true.
     */
    private void setSelectedFile() {
        int countFile = 0;
        if (unZipList != null && unZipList.size() > 0) {
            for (int i = 0; i < unZipList.size(); i++) {
                if (unZipList.get(i) != null) {
                    if (unZipList.get(i).isSelected()) {
                        if (unZipList.get(i) != null) {
                            countFile++;
                        }
                    }
                }
            }
        }

        // When every row is selected isCheckAll becomes false, so the next check-all tap clears;
        // otherwise it becomes true so the next tap selects everything.
        if (unZipList.size() == countFile) {
            Log.e("HomeActivity", "setSelectedFile true : ");
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        } else {
            Log.e("HomeActivity", "setSelectedFile false : ");
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        }

        // Views are switched only on the transition out of GONE, so repeated selections while
        // already in selection mode leave them alone.
        if (countFile != 0) {
            if (binding.loutSelected.getVisibility() == View.GONE) {
                binding.toolbar.setVisibility(View.GONE);
                binding.loutSelected.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        // The closing parenthesis is appended after the count here, so three selected rows give
        // text ending in "3)".
        binding.txtSelect.setText(getResources().getString(R.string.selected) + countFile + ")");
    }

    /**
     * Leaves selection mode: every row is cleared and its checkbox hidden, and the toolbar
     * replaces the selection bar and compress button.
     */
    private void setClose() {
        isCheckAll = true;
        binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        for (int i = 0; i < unZipList.size(); i++) {
            if (unZipList.get(i) != null) {
                unZipList.get(i).setSelected(false);
                unZipList.get(i).setCheckboxVisible(false);
            }
        }
        adapter.notifyDataSetChanged();
        binding.loutSelected.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.btnCompress.setVisibility(View.GONE);
    }

    /**
     * Left empty; row selection changes arrive through the item and long-click listeners set in
     * UnZipListTask instead.
     */
    @Override
    public void onCheckedChange(int pos, View view) {

    }

    /**
     * Builds the breadcrumb from the folder names after the root marker. For a stack of ["UnZip",
     * "/storage/A", "/storage/A/B"] it shows "A/B"; with only the marker it hides the bar.
     */
    private void setStoragePath() {
        StringBuilder path = new StringBuilder();
        String showPath;
        if (arrayListFilePaths.size() == 1) {
            binding.llStoragePath.setVisibility(View.GONE);
        } else {
            binding.llStoragePath.setVisibility(View.VISIBLE);
            for (int i = 0; i < arrayListFilePaths.size(); i++) {
                if (i != 0) {
                    if (i == 1) {
                        path.append(new File(arrayListFilePaths.get(i)).getName());
                    } else {
                        path.append("/" + new File(arrayListFilePaths.get(i)).getName());
                    }
                }
            }
            showPath = String.valueOf(path);
            binding.txtStoragePath.setText(showPath);
        }
    }

    /**
     * Reads the JSON array of path strings for the current flag and turns each path that still
     * exists into a row. Gson returns null for an empty string and a parse error is caught and
     * logged, so both end in the early return below. Rows are appended to unZipList, so callers
     * clear it first when reloading.
     */
    private void getList() {
        ArrayList<String> arrayList = new ArrayList<>();
        String response = "";
        SharedPreferences preferences = getSharedPreferences("Zip_unZip", MODE_PRIVATE);

        try {
            if (isFlag.equalsIgnoreCase("zip")) {
                response = preferences.getString("zip_unzip", "");
            } else {
                response = preferences.getString("zip_unrar", "");
                Log.e("UnZipFileActivity", "getList response: " + response);
            }
            Log.e("UnZipFileActivity", "getList: " + response);
            arrayList = new Gson().fromJson(response, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (arrayList == null || arrayList.size() == 0) {
            return;
        }

        for (int i = 0; i < arrayList.size(); i++) {
            File file = new File(arrayList.get(i));
            // Paths that no longer exist on disk are skipped silently.
            if (!file.exists()) continue;

            InternalStorageFilesModel model = new InternalStorageFilesModel();
            model.setFileName(file.getName());
            model.setFilePath(file.getPath());
            if (file.isDirectory()) {
                model.setDir(true);
            } else {
                model.setDir(false);
            }
            model.setCheckboxVisible(false);
            model.setSelected(false);
            model.setMineType(Utils.getMimeTypeFromFilePath(file.getPath()));
            Log.e("file", file.getName() + " " + Utils.getMimeTypeFromFilePath(file.getPath()));
            unZipList.add(model);
        }
    }

    /**
     * Lists one folder into unZipList, skipping names that start with a dot. The empty view is
     * chosen from the raw listing length, which includes those hidden entries; when listFiles
     * returns null the views are left as they were and the list stays empty.
     */
    private void getFilesList(String rootPath) {
        this.rootPath = rootPath;
        // Called after the caller has pushed the new path, so the breadcrumb already includes this
        // folder.
        setStoragePath();
        File directory = new File(rootPath);
        File[] files = directory.listFiles();
        if (files != null) {
            if (files.length == 0) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
            }

            for (File file : files) {
                if (file.getName().startsWith(".")) continue;

                InternalStorageFilesModel model = new InternalStorageFilesModel();
                model.setFileName(file.getName());
                Log.e("UnZipFileActivity", "getFilesList getPath: " + file.getPath());
                model.setFilePath(file.getPath());
                if (file.isDirectory()) {
                    model.setDir(true);
                } else {
                    model.setDir(false);
                }
                model.setCheckboxVisible(false);
                model.setSelected(false);
                model.setMineType(Utils.getMimeTypeFromFilePath(file.getPath()));
                unZipList.add(model);
            }
        }
    }

    class UnZipListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.loadAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a background thread and only fills unZipList; all view work waits for
            // onPostExecute.
            getList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }

            if (unZipList != null && unZipList.size() != 0) {
                binding.llEmpty.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // The root marker is pushed only when there is something to show; with an empty
                // list the stack stays empty and onBackPressed reaches its final finish branch.
                arrayListFilePaths.add("UnZip");

                LinearLayoutManager layoutManager = new LinearLayoutManager(UnZipFileActivity.this);
                binding.recyclerView.setLayoutManager(layoutManager);
                adapter = new UnZipAdapter(UnZipFileActivity.this, unZipList, UnZipFileActivity.this);
                binding.recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new UnZipAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        Log.e("UnZipFileActivity", "onItemClick position: " + unZipList.get(position).getMineType());
                        // With checkboxes visible a tap toggles that row's selection; otherwise it
                        // opens a folder or a file.
                        if (unZipList.get(position).isCheckboxVisible()) {
                            if (unZipList.get(position).isSelected()) {
                                unZipList.get(position).setSelected(false);
                            } else {
                                unZipList.get(position).setSelected(true);
                            }
                            adapter.notifyDataSetChanged();
                            setSelectedFile();
                        } else {
                            InternalStorageFilesModel model = unZipList.get(position);
                            File file = new File(model.getFilePath());
                            if (file.isDirectory()) {
                                // Only readable folders are entered: the list is cleared, the path
                                // pushed, the folder listed and the title set to the folder name.
                                if (file.canRead()) {
                                    unZipList.clear();
                                    arrayListFilePaths.add(model.getFilePath());
                                    getFilesList(model.getFilePath());
                                    binding.toolbarTitle.setText(model.getFileName());
                                    UnZipFileActivity.this.getSupportActionBar().setTitle("");
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // A file is opened only when Utils reported a MIME type for it
                                // when the row was built.
                                if (unZipList.get(position).getMineType() != null) {
                                    openFile(unZipList.get(position).getFilePath());
                                }
                            }
                        }
                    }
                });

                adapter.setOnLongClickListener(new UnZipAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        // The pressed row is selected and every row shows its checkbox;
                        // setSelectedFile then brings up the selection bar and count.
                        unZipList.get(position).setSelected(true);
                        for (int i = 0; i < unZipList.size(); i++) {
                            if (unZipList.get(i) != null) {
                                unZipList.get(i).setCheckboxVisible(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        setSelectedFile();
                    }
                });

            } else {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: first leave selection mode, then pop one folder level, and
        // only at the root finish the activity.
        if (binding.loutSelected.getVisibility() == View.VISIBLE || binding.btnCompress.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < unZipList.size(); i++) {
                unZipList.get(i).setSelected(false);
                unZipList.get(i).setCheckboxVisible(false);
            }
            adapter.notifyDataSetChanged();
            binding.loutSelected.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.btnCompress.setVisibility(View.GONE);
        } else {
            if (arrayListFilePaths.size() == 1) {
                finish();
            } else if (arrayListFilePaths.size() != 0 && arrayListFilePaths.size() != 1) {
                // Pops the current folder; if only the root marker remains the saved-paths list is
                // reloaded on the UI thread, otherwise the new top folder is listed.
                arrayListFilePaths.remove(arrayListFilePaths.size() - 1);
                unZipList.clear();
                if (arrayListFilePaths.size() == 1) {
                    binding.llStoragePath.setVisibility(View.GONE);
                    getList();
                    // Set here because getList fills the list but does not touch the views, unlike
                    // getFilesList.
                    binding.recyclerView.setVisibility(unZipList.isEmpty() ? View.GONE : View.VISIBLE);
                    binding.llEmpty.setVisibility(unZipList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    getFilesList(arrayListFilePaths.get(arrayListFilePaths.size() - 1));
                }

                if (arrayListFilePaths.size() == 1) {
                    if (isFlag.equalsIgnoreCase("zip")) {
                        binding.toolbarTitle.setText(getResources().getString(R.string.unzip_file));
                    } else {
                        binding.toolbarTitle.setText(getResources().getString(R.string.unrar_file));
                    }
                } else {
                    File file = new File(arrayListFilePaths.get(arrayListFilePaths.size() - 1));
                    getSupportActionBar().setTitle("");
                    binding.toolbarTitle.setText(file.getName());
                }
                adapter.notifyDataSetChanged();
            } else {
                // Reached when the stack is empty, which happens when the initial list had no
                // rows.
                finish();
            }
        }
    }

    /**
     * Adds one file or folder tree under the given path prefix. A folder docs containing a/b.txt
     * yields the entries "docs/a/" and "docs/a/b.txt" when called with prefix "docs/".
     */
    private void addToZip(ZipArchiveOutputStream zos, File file, String path) throws IOException {
        // we want to have directory entries in a zip file
        // so that we need this sort of naming
        String fileName = path + file.getName();
        zos.putArchiveEntry(new ZipArchiveEntry(file, fileName));

        // if the input file is a simple file, we can write to this
        // zip entry directly
        if (file.isFile()) {
            try(FileInputStream fis = new FileInputStream(file)) {
                byte[] readBuffer = new byte[1024];
                int bytesIn = 0;
                while ((bytesIn = fis.read(readBuffer)) > 0) {
                    zos.write(readBuffer, 0, bytesIn);
                }
            }
            zos.closeArchiveEntry();
        }

        // if the input file is a directory, we need to recursively
        // add all its children entries directly to the zip file
        else if (file.isDirectory()) {
            // close this current folder entry
            zos.closeArchiveEntry();

            // and now recursively add all children right to the zip file
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(zos, child, fileName + "/");
                }
            }
        }
    }

    /**
     * Recursively copies a file or folder tree; each folder level is created with mkdir, so the
     * target's parent must already exist. Every regular file copied is also appended to fileList,
     * and FileOutputStream overwrites an existing target file.
     */
    public void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation) throws IOException {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < sourceLocation.listFiles().length; i++) {

                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
            }
        } else {

            fileList.add(sourceLocation);
            // try-with-resources closes both streams on every path, including failures.
            try (InputStream in = new FileInputStream(sourceLocation);
                 OutputStream out = new FileOutputStream(targetLocation)) {
                // Copy the bits from instream to outstream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Counts regular files anywhere below the folder; folders themselves are not counted and an
     * unreadable folder counts as 0. A folder holding x.txt and sub/ with y.txt and z.txt gives 3.
     */
    public static int getFilesCount(File file) {
        File[] files = file.listFiles();
        int count = 0;
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    count += getFilesCount(f);
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Opens the file in another app through a content URI. The FileProvider authority is the
     * package name plus ".provider", and getUriForFile throws IllegalArgumentException when the
     * path is outside the provider's configured paths. The MIME type comes from the content
     * resolver.
     */
    private void openFile(String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), getPackageName() + ".provider", file);
        String type = getContentResolver().getType(uri);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Log.e("UnZipFileActivity", "openFile uri: " + uri);
        Log.e("UnZipFileActivity", "openFile mime: " + type);

        intent.setDataAndType(uri, type);
        // The read grant lets the chosen app open the content URI without storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "view action"));
    }
}
