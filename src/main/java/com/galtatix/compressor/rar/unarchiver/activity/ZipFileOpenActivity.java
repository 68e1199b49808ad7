/*
 * Shows the contents of an archive whose name and path arrive in the "ZipName" and "ZipPath"
 * intent extras, and extracts it on request. For a zip MIME type, UnzipTask only reads entry names
 * into `list`. For a rar MIME type, rarOpen runs a 7z command that unpacks everything into a
 * hidden temporary folder, and getFilesList then browses that folder. Extraction creates a
 * uniquely named folder under a chosen directory: zip4j fills it in ZipOpenTask, and runCommand
 * with isExtract true fills it for rar. The new folder path is then prepended to a JSON list kept
 * in the "Zip_unZip" preferences. The fields `list`, `file`, `rootPath`, `arrayListFilePaths`,
 * `selectPath` and `newFolder` carry state between these steps, and onDestroy deletes `file`.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzy.libp7zip.P7ZipApi;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.adapter.SelectFileAdapter;
import com.galtatix.compressor.rar.unarchiver.adapter.ZipOpenAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityZipFileOpenBinding;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;

public class ZipFileOpenActivity extends AppCompatActivity {

    private static final String TAG = "ZipFileOpenActivity";
    ActivityZipFileOpenBinding binding;
    ZipOpenAdapter adapter;
    /**
     * Suffix counter for createFolder/folder. It is reset to 0 on each createFolder call, so the
     * first clash tries "name(0)".
     */
    int folder_counter;
    String headerName;

    /**
     * Backs ZipOpenAdapter by reference. Callers clear it and refill it, then call
     * notifyDataSetChanged, so the same list object must stay in place.
     */
    ArrayList<InternalStorageFilesModel> list = new ArrayList<>();
    InternalStorageFilesModel model;
    /**
     * Root of the temporary listing folder, "zipExtract" for zip and ".zipExtract" for rar.
     * setStoragePath compares paths against it, and deleteFile removes it recursively.
     */
    File file;
    String path;
    ProgressDialog loadingDialog;
    /**
     * The folder currently shown. getFilesList reassigns it on every navigation step.
     */
    String rootPath;
    boolean isExtract = false;
    /**
     * Breadcrumb stack of opened folders, with the archive's temporary root first. Each folder
     * opened in openFile is appended.
     */
    private ArrayList<String> arrayListFilePaths = new ArrayList<>();

    /**
     * Subfolders listed in the destination chooser dialog. getSelectFilesList appends to it, so
     * callers clear it first.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();
    /**
     * Destination directory for extraction. getSelectFilesList also overwrites it with each folder
     * browsed in the chooser.
     */
    String selectPath;
    /**
     * Folder receiving the current extraction, set by createUnZipFile. The rar success branch of
     * runCommand and ZipOpenTask.onPostExecute both read it afterwards.
     */
    private File newFolder;
    /**
     * Set only in extractFile. The rar extract branch of runCommand uses it, so extractFile must
     * run before that callback.
     */
    private SharedPreferences preferences;
    /**
     * Suffix counter for createUnZipFile/UnZipFile. It is reset to 1 per call.
     */
    int zip_counter;
    /**
     * History of zip extraction folders, newest first. It is decoded from preferences in
     * extractFile and written back in ZipOpenTask.onPostExecute.
     */
    ArrayList<String> zipList = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.changeLanguage(this, new PreferManager(this).getLanguage());
        binding = ActivityZipFileOpenBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
    }


    /**
     * Reads the intent extras, sets up the toolbar and the shared loading dialog, then starts the
     * listing that matches the archive's MIME type.
     */
    private void initView() {
        setSupportActionBar(binding.toolbar);
        Intent i = getIntent();
        headerName = i.getStringExtra("ZipName");
        path = i.getStringExtra("ZipPath");
        getSupportActionBar().setTitle("");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        binding.toolbarTitle.setText(headerName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A single non-cancelable dialog is shared by UnzipTask, ZipOpenTask and runCommand.
        // Because the user cannot dismiss it, each of those paths dismisses it itself.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
        loadingDialog.setCanceledOnTouchOutside(false);


        // Only "application/zip" and "application/rar" start a listing. Any other type leaves
        // `list` empty and starts no task.
        String mimeType = Utils.getMimeType(path);
        if (mimeType.equalsIgnoreCase("application/zip")) {
            // Creates the app folder with mkdir, then the visible "zipExtract" subfolder with
            // mkdirs. UnzipTask receives this subfolder as its second argument but writes nothing
            // into it.
            File mFilepath = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
            if (!mFilepath.exists()) {
                mFilepath.mkdir();
            }
            Log.e(TAG, "run path 1" + new File(path).getName());
            file = new File(mFilepath.getPath() + "/" + "zipExtract");
            if (!file.exists()) {
                file.mkdirs();
            }
            rootPath = file.getPath();
            Log.e(TAG,"run path "+ new File(path));
            Log.e(TAG,"run file.getPath "+ file.getPath());

            // Argument order matters: doInBackground reads index 0 as the archive and index 1 as
            // the target directory.
            new UnzipTask().execute(new File(path), file);
        } else if (mimeType.equalsIgnoreCase("application/rar")) {
            rarOpen();
        }

        // The button extracts straight into the app folder on external storage, without the
        // destination chooser.
        binding.btnExtract.setOnClickListener(v -> {
            if (!isExtract) {
                selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                if (loadingDialog != null) {
                    loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
                    loadingDialog.show();
                }

                // Posting the call 200 ms later hands control back to the main looper first, so
                // the dialog just shown can be drawn before extractFile starts work.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        extractFile(selectPath);
                    }
                }, 200);
            }

        });
    }

    /**
     * Unpacks the whole rar into the hidden ".zipExtract" folder so its files can be browsed and
     * opened. If getExtractCmd rejects a path, it logs and returns without listing anything.
     */
    private void rarOpen() {
        File mFilepath = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        if (!mFilepath.exists()) {
            mFilepath.mkdir();
        }
        // Hidden folder holding the temporary contents of the opened archive
        file = new File(mFilepath.getPath() + "/." + "zipExtract");
        if (!file.exists()) {
            // Plain mkdir is enough here because the parent app folder was created just above.
            file.mkdir();
        }

        rootPath = file.getPath();

        Log.e(TAG,"run path "+ path);
        Log.e(TAG,"run file.getPath "+ file.getPath());
        String cmd;
        try {
            cmd = getExtractCmd(path, file.getPath());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "rarOpen: ", e);
            return;
        }
        runCommand(cmd,false);
    }

    // 7z command: extract with full paths into toLocation, overwriting existing files
    public String getExtractCmd(String zipFile, String toLocation) {
        // Each path is wrapped in single quotes in the command string, so a path containing a
        // quote is refused with IllegalArgumentException. Both callers catch that exception.
        if (zipFile.indexOf('\'') >= 0 || toLocation.indexOf('\'') >= 0) {
            throw new IllegalArgumentException("Unsupported character in path");
        }
        // Example: zipFile "/s/a.rar" and toLocation "/s/App/a" give "7z x '/s/a.rar' '-o/s/App/a'
        // -aoa". Here x keeps the folder structure and -aoa overwrites files that already exist.
        return String.format("7z x '%s' '-o%s' -aoa", zipFile, toLocation);
    }

    @SuppressLint("CheckResult")
    public void runCommand(String cmd, boolean isExtract) {
        // The emitter sends one value and never calls onComplete. The returned Disposable is
        // dropped, as the CheckResult suppression allows.
        Observable.<Integer>create(emitter -> {
                    int num = P7ZipApi.executeCommand(cmd);
                    emitter.onNext(num);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Throwable {
                        Log.e(TAG, "accept num: " + num);
                        // Only exit code 0 is acted on. Any other code is logged, and the loading
                        // dialog is dismissed.
                        if (num == 0) {
                            // This isExtract is the method parameter, not the activity field.
                            if (isExtract) {
                                Log.e(TAG, "accept newFolder: " + newFolder);
                                ArrayList<String> rarList = new ArrayList<>();
                                try {
                                    // With no stored history the default "" makes Gson return
                                    // null, and the null check below replaces that with an empty
                                    // list. Malformed JSON is caught and also ends as an empty
                                    // list.
                                    String result = preferences.getString("zip_unrar", "");
                                    Type type = new TypeToken<List<String>>() {
                                    }.getType();
                                    rarList = new Gson().fromJson(result, type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (rarList == null) {
                                    rarList = new ArrayList<>();
                                }
                                // Newest first. newFolder was set by extractFile just before the
                                // command ran.
                                rarList.add(0, newFolder.getPath());
                                // After the add, the list holds at least one path, so the history
                                // is always written here.
                                if (rarList.size() != 0) {
                                    SharedPreferences.Editor editor = preferences.edit();
                                    Gson gson = new Gson();
                                    Log.e(TAG, "accept rarList: " + rarList.size());
                                    editor.putString("zip_unrar", gson.toJson(rarList));
                                    editor.apply();
                                }
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }else {
                                // The listing path starts from rarOpen after initView has built
                                // loadingDialog, so the dialog is non-null here.
                                loadingDialog.dismiss();
                                // The root is pushed first, so setStoragePath sees a one-entry
                                // stack and hides the breadcrumb.
                                arrayListFilePaths.add(rootPath);
                                getFilesList(rootPath);
                                // accept already runs on the main thread, so runOnUiThread
                                // executes this block immediately.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                                            binding.loadAnimation.setVisibility(View.GONE);
                                        }
                                        Log.e(TAG, "run list: " + list.size());
                                        if (list != null && list.size() != 0) {
                                            LinearLayoutManager manager = new LinearLayoutManager(ZipFileOpenActivity.this);
                                            binding.recyclerView.setLayoutManager(manager);
                                            adapter = new ZipOpenAdapter(ZipFileOpenActivity.this, list);
                                            binding.recyclerView.setAdapter(adapter);

                                            // Inside this listener isExtract is still the
                                            // runCommand parameter, which is false on this branch,
                                            // so every in-range click opens the tapped entry.
                                            adapter.setOnItemClickListener(new ZipOpenAdapter.ClickListener() {
                                                @Override
                                                public void onItemClick(int position, View v) {
                                                    if (position < list.size() && position >= 0) {
                                                        if (!isExtract) {
                                                            InternalStorageFilesModel model = list.get(position);
                                                            File file = new File(model.getFilePath());
                                                            openFile(file, model);
                                                            Log.e("zip", "file is Extract");
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                    }
                                });
                            }

                        } else if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, "runCommand: ", throwable);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * For a folder, it clears `list`, pushes the folder onto the breadcrumb and relists it. Images
     * go to DisplayImageActivity together with every image in the current folder, and mp4 goes to
     * VideoViewActivity. Any other file goes to a chooser through a FileProvider URI with read
     * permission granted.
     */
    private void openFile(File file, InternalStorageFilesModel model) {
        String mimeType = model.getMineType();
        if (file.isDirectory()) {
            if (file.canRead()) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                // Selection flags are reset and announced before the list is cleared. A second
                // notify after the refill shows the new contents.
                adapter.notifyDataSetChanged();
                list.clear();
                arrayListFilePaths.add(model.getFilePath());
                getFilesList(model.getFilePath());
                Objects.requireNonNull(getSupportActionBar()).setTitle(model.getFileName());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, getResources().getString(R.string.folder_cant_be_read), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mimeType != null && (mimeType.equalsIgnoreCase("image/jpeg")
                    || mimeType.equalsIgnoreCase("image/png")
                    || mimeType.equalsIgnoreCase("image/webp"))) {

                // Example: if `list` is [a.png, b.txt, c.jpg] and c.jpg is tapped, imageModelList
                // is [a, c] and position becomes 1. The loop keeps the last case-insensitive path
                // match.
                ArrayList<ImageModel> imageModelList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String mimetype = list.get(i).getMineType();
                    if (mimetype != null && (mimetype.equalsIgnoreCase("image/jpeg") || mimetype.equalsIgnoreCase("image/png")
                            || mimetype.equalsIgnoreCase("image/webp"))) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.setPath(list.get(i).getFilePath());
                        imageModel.setName(list.get(i).getFileName());
                        imageModel.setSelected(list.get(i).isSelected());
                        imageModelList.add(imageModel);
                    }
                }
                int position = 0;
                for (int i = 0; i < imageModelList.size(); i++) {
                    if (model.getFilePath().equalsIgnoreCase(imageModelList.get(i).getPath())) {
                        position = i;
                    }
                }

                Intent in = new Intent(this, DisplayImageActivity.class);
                in.putExtra("List", imageModelList);
                in.putExtra("position", position);
                startActivity(in);
            } else if (mimeType != null && mimeType.equalsIgnoreCase("video/mp4")) {
                Intent intent = new Intent(this, VideoViewActivity.class);
                intent.putExtra("path", model.getFilePath());
                startActivity(intent);
            } else {
                // The authority must match the provider declared as package name plus ".provider".
                // A file outside that provider's configured paths makes getUriForFile throw.
                Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                Intent promptOpen = new Intent();
                promptOpen.setAction(Intent.ACTION_VIEW);
                promptOpen.setDataAndType(fileUri, Utils.getMimeTypeFromFilePath(file.getPath()));
                promptOpen.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(promptOpen, "Open with"));
            }

        }
    }



    /**
     * Asks for confirmation. OK opens the destination chooser, and Cancel only closes the dialog.
     */
    private void showExtractDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Extract");
        builder.setMessage("Do you want to extract this file?");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showSelectDirDialog();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Appends every child of path to `list`, hidden files included, without clearing it, so
     * callers clear it first when they replace the view. It also sets rootPath and refreshes the
     * breadcrumb before listing.
     */
    private void getFilesList(String path) {
        rootPath = path;
        setStoragePath();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        File[] arrayFiles = new File(rootPath).listFiles();
        Log.e(TAG, "run rootPath files: " + (arrayFiles != null ? arrayFiles.length : 0));

        if (arrayFiles != null) {
            for (File file : arrayFiles) {
                Log.e(TAG, "run rootPath files: " + file.getPath());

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
                list.add(model);
            }
        }
        // Toggles between the empty view and the recycler view based on how many entries were
        // added.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list != null) {
                    if (list.size() == 0) {
                        binding.llEmpty.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    binding.llEmpty.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    // Builds the breadcrumb path shown above the list
    private void setStoragePath() {
        // Example: with the stack [/s/App/.zipExtract, /s/App/.zipExtract/docs], the root entry
        // adds ".zipExtract" and the next adds "/docs", giving ".zipExtract/docs". `file` must
        // already be set, as rarOpen does before listing.
        StringBuilder storagePath = new StringBuilder();

        for (int i = 0; i < arrayListFilePaths.size(); i++) {
            if (arrayListFilePaths.get(i).equalsIgnoreCase(file.getPath())) {
                storagePath.append(file.getName());
            } else {
                File file1 = new File(arrayListFilePaths.get(i));
                storagePath.append("/" + file1.getName());
            }
        }
        String currFilePath = String.valueOf(storagePath);
        binding.txtStoragePath.setText(currFilePath);

        if (arrayListFilePaths.size() == 1) {
            binding.txtStoragePath.setVisibility(View.GONE);
        } else {
            binding.txtStoragePath.setVisibility(View.VISIBLE);
        }
    }

    // Lists the entries of the zip archive without extracting them
    public class UnzipTask extends AsyncTask<File, Void, Void> {
        @Override
        protected Void doInBackground(File... zipFile) {
            File file = zipFile[0];
            File targetDirectory = zipFile[1];
            Log.e(TAG, "doInBackground: " + file.getAbsoluteFile());
            Log.e(TAG, "doInBackground: " + file.getParent());
            Log.e(TAG, "doInBackground: " + file.getName());
            try (FileInputStream fis = new FileInputStream(file);
                 BufferedInputStream bis = new BufferedInputStream(fis);
                 ZipInputStream zis = new ZipInputStream(bis)) {

                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    // getSize returns -1 when the entry header does not record the size.
                    Log.e(TAG, "doInBackground: " + entry.getSize());
                    // This reuses the activity field `model` as a scratch variable. Each entry
                    // still gets its own new object.
                    model = new InternalStorageFilesModel();
                    model.setFileName(entry.getName());
                    list.add(model);

                }
                Log.e(TAG, "doInBackground getName: " + list.size());

                // The streams are closed from the outermost wrapper inward. After an IOException
                // they are still closed, and the entries read so far are kept in `list`.
                zis.close();
                bis.close();
                fis.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog covers the whole read.
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // onPostExecute already runs on the main thread, so this block executes immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    loadingDialog.dismiss();

                    if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                        binding.loadAnimation.setVisibility(View.GONE);
                    }
                    Log.e(TAG, "run list: " + list.size());
                    if (list != null && list.size() != 0) {
                        LinearLayoutManager manager = new LinearLayoutManager(ZipFileOpenActivity.this);
                        binding.recyclerView.setLayoutManager(manager);
                        adapter = new ZipOpenAdapter(ZipFileOpenActivity.this, list);
                        binding.recyclerView.setAdapter(adapter);
                        // Unlike the rar listener, this one reads the activity field isExtract,
                        // which is false at declaration.
                        adapter.setOnItemClickListener(new ZipOpenAdapter.ClickListener() {
                            @Override
                            public void onItemClick(int position, View v) {
                                if (position < list.size() && position >= 0) {
                                    if (isExtract) {
                                        InternalStorageFilesModel model = list.get(position);
                                        File file = new File(model.getFilePath());
                                        openFile(file, model);
                                        Log.e("zip", "file is Extract");
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // Only defers to the default back handling, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs every time the activity is destroyed, including configuration changes. Each destroy
        // wipes the temporary listing folder.
        deleteFile();
        Log.e("zip", "file is delete....");
    }

    /**
     * First asks the content resolver to delete the folder's FileProvider URI, then removes the
     * folder and its contents with FileUtils.deleteDirectory. An IOException is only logged.
     */
    private void deleteFile() {
        if (file != null && file.exists()) {
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            getContentResolver().delete(fileUri, null, null);

            try {
                FileUtils.deleteDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("", "file delete");
        }
    }


    /**
     * Loads the zip history, then extracts the archive at `path` into a new folder under filePath.
     * Zip extraction goes through ZipOpenTask. For rar, the folder is created on the calling
     * thread and the extraction itself runs through runCommand with isExtract true.
     */
    private void extractFile(String filePath) {
        // Assigning preferences here is what lets the later rar success callback and ZipOpenTask
        // write their history.
        preferences = getSharedPreferences("Zip_unZip", Context.MODE_PRIVATE);
        try {
            String json = preferences.getString("zip_unzip", "");
            Type type = new TypeToken<List<String>>() {
            }.getType();
            zipList = new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (zipList == null) {
            zipList = new ArrayList<>();
        }
        Log.e("selected", "filepath: " + filePath);
        File file = new File(this.path);
        // The folder name is the text before the first dot, so "my.photos.zip" gives "my".
        String name = file.getName().split("\\.")[0];
        String mimeType = Utils.getMimeType(file);
        // An empty MIME type starts nothing.
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.equalsIgnoreCase("application/zip")) {
                if (file.exists()){
                    new ZipOpenTask().execute();
                }
            }
            if (mimeType.equalsIgnoreCase("application/rar")) {
                // The two checks are independent ifs, but a MIME type can match only one of them.
                newFolder = createUnZipFile(name, filePath);
                if (file.exists()) {
                    try {
                        runCommand(getExtractCmd(path,newFolder.getPath()),true);
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "extractFile: ", e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the target folder and runs zip4j extractAll off the main thread. It then saves the
     * history and reports the result in a toast.
     */
    class ZipOpenTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the exception text when extraction fails. It stays null on success.
         */
        String extractError;

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            File file = new File(path);
            String name = file.getName().split("\\.")[0];
            // The target is created under selectPath, which the button or the chooser set before
            // extractFile ran.
            newFolder = createUnZipFile(name, selectPath);
            try {
                ZipFile zipFile = new ZipFile(path);
                zipFile.extractAll(newFolder.getPath());
                // A folder is recorded in the history only after extractAll returns without an
                // exception.
                zipList.add(0, newFolder.getPath());
            } catch (ZipException e) {
                // A ZipException is logged and shown, and onPostExecute still dismisses the dialog.
                Log.e(TAG, "ZipOpenTask: ", e);
                extractError = e.toString();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            Log.e(TAG, "onProgressUpdate values: " + values );

        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // zipList comes from extractFile, so after a failed extraction any earlier history is
            // simply written back unchanged.
            if (zipList.size() != 0) {
                Log.e(TAG, "onPostExecute: " );
                SharedPreferences.Editor editor = preferences.edit();
                String json = new Gson().toJson(zipList);
                Log.e(TAG, "extractFile json: " + json);
                editor.putString("zip_unzip", json);
                editor.apply();
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (extractError != null) {
                Toast.makeText(ZipFileOpenActivity.this, extractError, Toast.LENGTH_LONG).show();
            } else {
                // The success toast appends newFolder's full path to the location message.
                Toast.makeText(ZipFileOpenActivity.this, getResources().getString(R.string.zip_created_location_is) + newFolder.getPath(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Creates name, or name(1), name(2)... if it already exists
    private File createUnZipFile(String name, String filePath) {
        // Clash suffixes start at (1). Example: if "a" and "a(1)" exist, UnZipFile finds "a(1)"
        // taken, raises zip_counter to 2 and creates "a(2)".
        zip_counter = 1;
        File mFile = new File(filePath + "/" + name);
        if (!mFile.exists()) {
            mFile.mkdir();
            return mFile;
        } else {
            return UnZipFile(name, filePath);
        }
    }

    /**
     * Same scheme as createUnZipFile, but the counter starts at 0 and nothing is returned.
     */
    private void createFolder(String name, String filePath) {
        folder_counter = 0;
        File mFile = new File(filePath + "/" + name);
        if (!mFile.exists()) {
            mFile.mkdir();
        } else {
            folder(name, filePath);
        }
    }

    /**
     * Recurses with folder_counter increased until "name(n)" is free, then creates it.
     */
    private void folder(String name, String filePath) {
        File mFile = new File(filePath + "/" + name + "(" + folder_counter + ")");
        if (!mFile.exists()) {
            mFile.mkdir();
        } else {
            folder_counter++;
            folder(name, filePath);
        }
    }

    /**
     * Recursive search for the first free "name(n)" starting at zip_counter. It returns that
     * folder after calling mkdir.
     */
    private File UnZipFile(String name, String filePath) {
        File mFile = new File(filePath + "/" + name + "(" + zip_counter + ")");
        if (!mFile.exists()) {
            mFile.mkdir();
            return mFile;
        } else {
            zip_counter++;
            return UnZipFile(name, filePath);
        }
    }
    /**
     * Folder chooser rooted at external storage. filePathList is a local stack whose top is the
     * folder on screen, and Select extracts into that folder.
     */
    private void showSelectDirDialog() {
        Dialog dialog = new Dialog(this, R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_select_folder_path);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AppCompatTextView txtSelect = dialog.findViewById(R.id.txt_select);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txt_cancel);
        AppCompatTextView txtDefault = dialog.findViewById(R.id.txt_default);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_select);
        AppCompatImageView btnBack = dialog.findViewById(R.id.btn_back);

        // Navigation stack of browsed folders; the last entry is the current one
        ArrayList<String> filePathList = new ArrayList<>();
        selectFileList.clear();
        // Browsing starts at the storage root, and getSelectFilesList keeps selectPath on the
        // folder being shown.
        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        filePathList.add(selectPath);
        getSelectFilesList(selectPath);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SelectFileAdapter adapter = new SelectFileAdapter(this, selectFileList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SelectFileAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectFileList != null) {
                    if (position < selectFileList.size() && selectFileList.get(position) != null) {
                        InternalStorageFilesModel selectFileModel = selectFileList.get(position);
                        File file = new File(selectFileModel.getFilePath());
                        if (file.isDirectory()) {
                            selectFileList.clear();
                            // After this push the stack holds at least two entries, so the back
                            // arrow icon is what shows.
                            filePathList.add(selectFileModel.getFilePath());
                            getSelectFilesList(selectFileModel.getFilePath());
                            adapter.notifyDataSetChanged();

                            if (filePathList.size() == 1) {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                            } else {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                            }
                        }
                    }
                }
            }
        });

        txtSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the top of the stack, the folder on screen. The dialog closes after
                // extraction has been started.
                selectPath = filePathList.get(filePathList.size() - 1);
                extractFile(selectPath);
                dialog.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel resets selectPath because browsing moved it away from the root.
                selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        });

        txtDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same default destination as the extract button: the app folder on external
                // storage.
                selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                extractFile(selectPath);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the root, Back closes the chooser. Deeper in, it pops the stack and relists
                // the parent, showing the close icon once only the root is left.
                if (filePathList.size() == 0 || filePathList.size() == 1) {
                    dialog.dismiss();
                    selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    filePathList.remove(filePathList.size() - 1);
                    selectFileList.clear();
                    getSelectFilesList(filePathList.get(filePathList.size() - 1));
                    adapter.notifyDataSetChanged();

                    if (filePathList.size() == 1) {
                        btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                    } else {
                        btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                    }
                }
            }
        });
        dialog.show();
    }

    // Lists only the visible subfolders of filePath
    private void getSelectFilesList(String filePath) {

        // Only directories whose names do not start with "." are added. Results go into
        // selectFileList, which callers clear first.
        selectPath = filePath;
        File[] arrayFiles = new File(selectPath).listFiles();
        if (arrayFiles != null) {
            for (File file : arrayFiles) {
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

}
