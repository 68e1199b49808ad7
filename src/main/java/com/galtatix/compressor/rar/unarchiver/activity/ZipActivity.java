/*
 * Lists the zip archives found anywhere under external storage and lets the user select them to
 * extract, move, delete or share. onCreate calls iniView, which starts ZipListTask. That task
 * walks storage in the background, then fills homeList on the main thread, sorts it newest first
 * and builds ZipAdapter over that same list. Selection lives in each item's selected and
 * checkboxVisible flags. setSelectedFile turns those flags into the bottom action bar and the
 * selected count, and setClose clears them all. Delete and a successful move both end with
 * homeList cleared and a fresh ZipListTask run.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzy.libp7zip.P7ZipApi;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.adapter.ZipAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityZipBinding;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;

/**
 * A single onClick serves the close, check-all and four action views registered in iniView, and it
 * tells them apart by view id.
 */
public class ZipActivity extends AppCompatActivity implements View.OnClickListener {
    ActivityZipBinding binding;
    /**
     * getFilesList overwrites rootPath on every recursive call, so after a scan it holds the last
     * directory visited. Each rescan therefore resets it to the storage root first. selectPath is
     * the extraction output folder.
     */
    String rootPath, selectPath;
    /**
     * Created once in iniView and reused for both extraction and deletion. Only its message text
     * changes between them.
     */
    ProgressDialog loadingDialog;
    /**
     * The adapter is built over this same instance, so code that changes it must keep the instance
     * (clear and addAll, never reassign) and then call notifyDataSetChanged.
     */
    ArrayList<InternalStorageFilesModel> homeList;
    /**
     * Rebuilt by extractFile through getSelectFilesList. It holds the non-hidden subfolders
     * directly inside the extraction folder.
     */
    ArrayList<InternalStorageFilesModel> selectFileList;
    ZipAdapter zipAdapter;
    /**
     * Tracks the check-all icon. onClick toggles it, and setSelectedFile recomputes it from the
     * real selection count.
     */
    boolean isCheckAll = false;
    /**
     * zip_counter is the numeric suffix used to find a free output folder name, and it restarts at
     * 1 for each archive. selected_Item holds the count from the last setSelectedFile call; share
     * acts only when it is exactly 1.
     */
    int zip_counter = 1, folder_counter, selected_Item=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is inflated, so any locale change it makes is in place when the
        // views and their strings are created.
        LanguageUtils.changeLanguage(this,new PreferManager(this).getLanguage());
        // Created here because extractFile clears it before refilling.
        selectFileList = new ArrayList<>();
        binding = ActivityZipBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        iniView();
    }

    @Override
    public void onClick(View v) {
        // Close leaves selection mode. Every item loses both its selected flag and its checkbox,
        // and the normal toolbar comes back.
        if (v.getId() == R.id.iv_close) {
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            for (int i = 0; i < homeList.size(); i++) {
                homeList.get(i).setSelected(false);
                homeList.get(i).setCheckboxVisible(false);
            }
            zipAdapter.notifyDataSetChanged();
            binding.llBottomOption.setVisibility(View.GONE);
            binding.loutSelected.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.ll_check_all) {
            // Check-all toggles between selecting and unselecting every item. Checkbox visibility
            // is left as it is, so the list stays in selection mode until setSelectedFile decides
            // otherwise.
            if (isCheckAll) {
                isCheckAll = false;
                for (int i = 0; i < homeList.size(); i++) {
                    homeList.get(i).setSelected(false);
                }
                zipAdapter.notifyDataSetChanged();
                binding.llBottomOption.setVisibility(View.GONE);
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                binding.loutSelected.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
            } else {
                isCheckAll = true;
                for (int i = 0; i < homeList.size(); i++) {
                    homeList.get(i).setSelected(true);
                }
                zipAdapter.notifyDataSetChanged();
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));

            }
            // Recounting here keeps the bar and label in step. After unselect-all the count is 0,
            // so setSelectedFile calls setClose, which also hides the checkboxes.
            setSelectedFile();

        } else if (v.getId() == R.id.lout_extract) {
            // Extracted archives go into a folder named after the app at the root of external
            // storage.
            selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
            if (loadingDialog != null) {
                loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
                loadingDialog.show();
            }
            // The no-argument Handler posts to this thread's looper. extractFile therefore runs on
            // the main thread 200 ms later and blocks the UI until it returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    extractFile(selectPath);
                }
            }, 200);


        } else if (v.getId() == R.id.lout_move) {
            // Only the paths of selected items are passed on. MoveActivity is started with request
            // code 200, which onActivityResult checks before rescanning.
            ArrayList<String> moveList = new ArrayList<>();
            for (int i = 0; i < homeList.size(); i++) {
                if (homeList.get(i).isSelected()) {
                    Log.e("11", "move: " + homeList.get(i).getFilePath());
                    moveList.add(homeList.get(i).getFilePath());
                }
            }
            if (moveList.size() != 0) {
                startActivityForResult(new Intent(this, MoveActivity.class).putExtra("moveList", moveList), 200);

            } else {
                Toast.makeText(this, getResources().getString(R.string.please_select_file), Toast.LENGTH_SHORT).show();
            }


        } else if (v.getId() == R.id.lout_delete) {
            showDeleteDialog();


        } else if (v.getId() == R.id.lout_share) {
            // Sharing needs exactly one selection, counted by setSelectedFile. An item without a
            // MIME type is skipped, because the type is needed for the send intent.
            if(selected_Item == 1){
                for (int i = 0; i < homeList.size(); i++) {
                    if (homeList.get(i).isSelected()) {
                        if (homeList.get(i).getMineType() != null) {
                            File f = new File(homeList.get(i).getFilePath());
                            // FileProvider only returns a URI if a provider with this authority,
                            // the package name plus ".provider", is declared. The same authority
                            // is used for deletion and cleanup elsewhere in this class.
                            Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", f);
                            Intent i2 = new Intent();
                            i2.setAction(Intent.ACTION_SEND);
                            i2.setType(homeList.get(i).getMineType());
                            // The read grant lets the receiving app open the content URI without
                            // having storage access of its own.
                            i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            i2.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            String string = getResources().getString(R.string.app_name) + " Created By :";
                            String str2 = "https://play.google.com/store/apps/details?id=" + getPackageName();
                            i2.putExtra(Intent.EXTRA_TEXT, string + "\n" + str2);
                            i2.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(i2, "Share with..."));
                        }
                    }

                }
            }


        }
    }

    private void iniView() {
        setSupportActionBar(binding.toolbar);
        // The title is blanked, and the custom back drawable is used as the up indicator. A
        // navigation click is routed to onBackPressed.
        getSupportActionBar().setTitle("");
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        homeList = new ArrayList<>();


        // execute returns at once, so the dialog and click listeners below are set up while the
        // scan is still running.
        new ZipActivity.ZipListTask().execute();

        // Without a title and not cancelable, whether by back press or by an outside touch.
        // Callers show and dismiss it explicitly.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
        loadingDialog.setCanceledOnTouchOutside(false);

        binding.ivClose.setOnClickListener(this);
        binding.llCheckAll.setOnClickListener(this);
        binding.loutExtract.setOnClickListener(this);
        binding.loutMove.setOnClickListener(this);
        binding.loutDelete.setOnClickListener(this);
        binding.loutShare.setOnClickListener(this);


    }

    /**
     * Walks external storage off the main thread to fill a separate list, then puts it into
     * homeList and builds the adapter and click handlers on the main thread.
     */
    class ZipListTask extends AsyncTask<Void, Void, Void> {
        /**
         * Scanning into this private list keeps the background thread away from homeList, which
         * the adapter reads on the main thread. The contents are moved over only in onPostExecute.
         */
        private final ArrayList<InternalStorageFilesModel> foundList = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            // The recursive walk also overwrites the activity's rootPath field as it goes.
            getFilesList(rootPath, foundList);
            return null;
        }

        @Override
        protected void onPreExecute() {
            binding.loadAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Clearing and refilling keeps the same list instance the previous adapter was built
            // over.
            homeList.clear();
            homeList.addAll(foundList);
            // onPostExecute already runs on the main thread, where runOnUiThread executes the
            // runnable at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                        binding.loadAnimation.setVisibility(View.GONE);
                    }

                    // No archives found shows the empty view in place of the list, and no adapter
                    // is created in that case.
                    if (homeList == null || homeList.size() == 0) {
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        binding.llEmpty.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        // setDateWiseSortAs sorts oldest first, and the reverse puts the newest on
                        // top. Files modified at 10:00 and 11:30 sort to [10:00, 11:30], then show
                        // as [11:30, 10:00].
                        setDateWiseSortAs();
                        Collections.reverse(homeList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ZipActivity.this);
                        binding.recyclerView.setLayoutManager(layoutManager);
                        // A new adapter is created on each scan, and click handlers are attached
                        // to it here rather than in iniView.
                        zipAdapter = new ZipAdapter(ZipActivity.this, homeList);
                        binding.recyclerView.setAdapter(zipAdapter);
                        zipAdapter.setOnItemClickListener(new ZipAdapter.ClickListener() {
                            @Override
                            public void onItemClick(int position, View v) {
                                // In selection mode a tap flips that item's selection and
                                // recounts. Otherwise the tap opens the archive.
                                if (homeList.get(position).isCheckboxVisible()) {
                                    if (homeList.get(position).isSelected()) {
                                        homeList.get(position).setSelected(false);
                                        zipAdapter.notifyDataSetChanged();
                                        setSelectedFile();
                                    } else {
                                        homeList.get(position).setSelected(true);
                                        zipAdapter.notifyDataSetChanged();
                                        setSelectedFile();
                                    }
                                } else {
                                    InternalStorageFilesModel zipModel = homeList.get(position);
                                    File file = new File(zipModel.getFilePath());
                                    // Before opening an archive, the hidden ".zipExtract" folder
                                    // inside the app folder is removed. It is deleted through its
                                    // FileProvider URI and then recursively with Commons IO. An
                                    // IOException from that step is only printed, and the archive
                                    // still opens.
                                    File fileTo = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                                    if (fileTo.exists()) {
                                        File file1 = new File(fileTo.getPath() + "/" + ".zipExtract");
                                        if (file1.exists()) {
                                            Uri uri = FileProvider.getUriForFile(ZipActivity.this, getPackageName() + ".provider", file1);
                                            getContentResolver().delete(uri, null, null);
                                            try {
                                                FileUtils.deleteDirectory(file1);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // ZipFileOpenActivity receives the archive's display name and
                                    // full path as the "ZipName" and "ZipPath" extras.
                                    Intent intent = new Intent(ZipActivity.this, ZipFileOpenActivity.class);
                                    intent.putExtra("ZipName", zipModel.getFileName());
                                    intent.putExtra("ZipPath", zipModel.getFilePath());
                                    startActivity(intent);
                                }
                            }
                        });
                        zipAdapter.setOnLongClickListener(new ZipAdapter.LongClickListener() {
                            @Override
                            public void onItemLongClick(int position, View v) {
                                // A long press selects the pressed item and shows checkboxes on
                                // every item, which enters selection mode.
                                homeList.get(position).setSelected(true);
                                for (int i = 0; i < homeList.size(); i++) {
                                    homeList.get(i).setCheckboxVisible(true);
                                }
                                zipAdapter.notifyDataSetChanged();
                                setSelectedFile();
                            }
                        });
                    }
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful return from the move screen, with request code 200. The list
        // is cleared and rescanned in the background, so files that were moved away drop out.
        if (resultCode == RESULT_OK && requestCode == 200) {
            setClose();
            for (int i = 0; i < homeList.size(); i++) {
                homeList.get(i).setSelected(false);
                homeList.get(i).setCheckboxVisible(false);
            }
            homeList.clear();
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The adapter is notified after clearing, so the list shows empty until ZipListTask
            // refills it.
            zipAdapter.notifyDataSetChanged();
            new ZipListTask().execute();
            binding.llBottomOption.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for confirmation, then deletes every selected file through its FileProvider URI. After
     * that it leaves selection mode and rescans storage in the background.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ZipActivity.this, R.style.AlertDialogTheme);
        dialogBuilder.setMessage(getResources().getString(R.string.are_you_sure_delete));

        dialogBuilder.setCancelable(false);
        // When the user clicks the Yes button
        dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The progress dialog is shown only if it is not already on screen, so a second
                // show is avoided.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setMessage(getResources().getString(R.string.delete_file));
                    loadingDialog.show();
                }
                for (int i = 0; i < homeList.size(); i++) {
                    if (homeList.get(i).isSelected()) {
                        File file = new File(homeList.get(i).getFilePath());
                        Uri uri = FileProvider.getUriForFile(ZipActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                        getContentResolver().delete(uri, null, null);
                    }
                }
                // setClose runs before the clear, so the old items are reset and the bar hidden.
                // Then the list is emptied and storage rescanned.
                setClose();
                homeList.clear();
                zipAdapter.notifyDataSetChanged();
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                new ZipListTask().execute();

                // execute returns immediately, so the dialog closes as soon as the rescan starts,
                // not when it finishes.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }


            }
        });
        // When the user clicks the No button
        dialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Extracts each selected zip or rar into a new, uniquely named folder under path. It then records the
     * output folders, newest first, in the "Zip_unZip" preferences, under "zip_unzip" for zips and
     * "zip_unrar" for rar entries.
     */
    private void extractFile(String path) {
        // getSelectFilesList also sets selectPath to the extraction folder.
        selectFileList.clear();
        getSelectFilesList(path);
        ArrayList<String> selectedItems = new ArrayList<>();
        ArrayList<String> selectedUnRarItems = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("Zip_unZip", Activity.MODE_PRIVATE);
        try {
            // A missing key yields "", for which Gson returns null, and the null check below then
            // supplies an empty list. If parsing throws instead, the variable keeps the empty list
            // assigned above.
            String json = sharedPreferences.getString("zip_unzip", "");
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            selectedItems = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        try {
            // Same load as above, for the separate rar history under "zip_unrar".
            String json = sharedPreferences.getString("zip_unrar", "");
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            selectedUnRarItems = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedUnRarItems == null) {
            selectedUnRarItems = new ArrayList<>();
        }


        // Only the last zip4j error is kept, and the final toast shows it in place of the success
        // message.
        String extractError = null;
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).isSelected()) {
                String mineType = homeList.get(i).getMineType();
                String archiveName = homeList.get(i).getFileName();
                File file = new File(homeList.get(i).getFilePath());
                // The folder name is the text before the first dot. For "photos.backup.zip" it is
                // "photos"; a name with no dot is used whole.
                String[] fileName = archiveName.split("\\.");
                String name = fileName[0];
                Log.e("ZipActivity", "filepath: " + path);
                // A folder is created for every selected item, whatever its type. Zip and rar
                // files are extracted into it.
                File file1 = createUnZipFile(name, path);
                if (mineType != null) {

                    if (mineType.equalsIgnoreCase("application/zip")) {
                        try {
                            // zip4j opens the archive by path and extracts every entry into the
                            // new folder.
                            ZipFile zipFile = new ZipFile(homeList.get(i).getFilePath());
                            zipFile.extractAll(file1.getPath());
                        } catch (ZipException e) {
                            // A zip4j failure is logged and shown, and that item is skipped.
                            e.printStackTrace();
                            extractError = e.toString();
                            continue;
                        }
                        // Inserting at index 0 keeps the history newest first. A failed extraction
                        // reaches continue and is never recorded.
                        selectedItems.add(0, file1.getPath());

                    }
                }

                if (mineType != null) {

                    if (mineType.equalsIgnoreCase("application/rar")) {
                        // A rar is unpacked by the 7z command, as ZipFileOpenActivity does.
                        P7ZipApi.executeCommand(String.format("7z x '%s' '-o%s' -aoa", file.getPath(), file1.getPath()));
                        selectedUnRarItems.add(0, file1.getPath());
                    }
                }


            }
        }
        // The selection is cleared only after the loop, because the loop reads each item's
        // selected flag.
        setClose();
        // A history is written back only when it has entries. Entries that were already stored are
        // saved again, with new ones in front, and apply commits asynchronously.
        if (selectedItems != null && selectedItems.size() != 0) {
            SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(selectedItems);
            prefsEditor.putString("zip_unzip", json);
            prefsEditor.apply();
        }

        if (selectedUnRarItems != null && selectedUnRarItems.size() != 0) {
            SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(selectedUnRarItems);
            prefsEditor.putString("zip_unrar", json);
            prefsEditor.apply();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // If any zip failed, its error replaces the success message that names the output folder.
        if (extractError != null) {
            Toast.makeText(ZipActivity.this, extractError, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ZipActivity.this, getResources().getString(R.string.zip_created_location_is) + path, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Tries path/name first; if that exists, searches numbered names from 1. With "docs" and
     * "docs(1)" present, the folder "docs(2)" is created and returned.
     */
    private File createUnZipFile(String name, String path) {
        zip_counter = 1;
        File file = new File(path + "/" + name);
        if (!file.exists()) {
            file.mkdir();
            return file;
        }
        return UnZipFile(name, path);
    }

    /**
     * Each call checks one suffix and recurses with the counter raised by one, until an unused
     * name is found and created.
     */
    private File UnZipFile(String name, String path) {
        File file1 = new File(path + "/" + name + "(" + zip_counter + ")");
        if (!file1.exists()) {
            file1.mkdir();
            return file1;
        }
        zip_counter++;
        return UnZipFile(name, path);
    }

    /**
     * Only the direct children of path are listed, with no recursion. Of those, only directories
     * whose names do not start with "." are added to selectFileList.
     */
    private void getSelectFilesList(String path) {
        selectPath = path;
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    if (file.isDirectory()) {
                        String mime_type = Utils.getMimeTypeFromFilePath(file.getPath());
                        InternalStorageFilesModel model = new InternalStorageFilesModel();
                        model.setFileName(file.getName());
                        model.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            model.setDir(true);
                        } else {
                            model.setDir(false);
                        }
                        model.setMineType(mime_type);
                        model.setSelected(false);
                        selectFileList.add(model);
                    }
                }
            }
        }
    }

    /**
     * Counts the selected items and puts the screen into selection mode when there is at least
     * one. The label shows the count after the "selected" string, then ")".
     */
    private void setSelectedFile() {
        int counter = 0;
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).isSelected()) {
                counter++;
            }
        }
        if (counter != 0) {
            binding.llBottomOption.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.GONE);
            binding.loutSelected.setVisibility(View.VISIBLE);
            binding.txtSelect.setText(getResources().getString(R.string.selected) + counter + ")");

            boolean isZip = false;
            for (int i = 0; i < homeList.size(); i++) {
                if (homeList.get(i).isSelected()) {
                    if (homeList.get(i).getMineType() != null) {
                        if (homeList.get(i).getMineType().equalsIgnoreCase("application/zip")) {
                            isZip = true;
                        }
                    }
                }
            }


            // Check-all is on only when every item is selected. With 5 items and 5 selected the
            // icon shows checked; with 3 of 5 it shows unchecked.
            if (homeList.size() == counter) {
                isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            } else {
                isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            }
            Log.e("ZipActivity", "setSelectedFile: " + (homeList.size() == counter));
        } else {
            // Zero selections leave selection mode completely, with checkboxes hidden.
            setClose();
        }
        // Stored after any setClose call above, so the share button sees the count just computed.
        selected_Item = counter;
    }

    /**
     * Resets every item's flags and all selection UI to normal browsing. It calls zipAdapter,
     * which exists only once a scan has found at least one archive.
     */
    private void setClose() {
        for (int i = 0; i < homeList.size(); i++) {
            homeList.get(i).setSelected(false);
            homeList.get(i).setCheckboxVisible(false);
        }
        zipAdapter.notifyDataSetChanged();
        isCheckAll = false;
        binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.loutSelected.setVisibility(View.GONE);
        binding.txtSelect.setText(getResources().getString(R.string.selected) + selected_Item + ")");
        binding.llBottomOption.setVisibility(View.GONE);
    }

    /**
     * Orders homeList by last-modified time, oldest first. Each time is formatted to minute
     * precision and parsed back, so times such as 10:15:05 and 10:15:50 compare equal. Because
     * Collections.sort is stable, such files keep their scan order.
     */
    private void setDateWiseSortAs() {
        Collections.sort(homeList, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel obj1, InternalStorageFilesModel obj2) {
                File file1 = new File(obj1.getFilePath());
                File file2 = new File(obj2.getFilePath());
                // The pattern has no seconds, which is what truncates both times to the minute
                // before they are compared.
                SimpleDateFormat s = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String date1 = s.format(file1.lastModified());
                String date2 = s.format(file2.lastModified());
                Date d1 = null;
                Date d2 = null;
                try {
                    d1 = s.parse(date1);
                    d2 = s.parse(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return d1.compareTo(d2);
            }
        });
    }

    /**
     * Recursively walks rootPath and adds every non-hidden file whose MIME type is
     * "application/zip" to outList. Entries starting with "." are skipped, and hidden directories
     * are not entered. Results are appended, so callers pass an empty list.
     */
    private void getFilesList(String rootPath, ArrayList<InternalStorageFilesModel> outList) {
        // Overwritten on every recursive call, so the field ends at the last directory walked.
        this.rootPath = rootPath;
        Log.e("ZipActivity", "getFilesList: " + this.rootPath);
        File directory = new File(rootPath);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // The hidden-name check comes first, so hidden files are dropped and hidden
                // directories are never entered.
                if (!file.getName().startsWith(".")) {
                    if (file.isFile()) {
                        // The MIME type comes from Utils using the path alone. Only
                        // "application/zip" matches, compared without regard to case.
                        String mime_type = Utils.getMimeTypeFromFilePath(file.getPath());
                        if (mime_type != null) {
                            if (mime_type.equalsIgnoreCase("application/zip")) {
                                InternalStorageFilesModel model = new InternalStorageFilesModel();
                                model.setFileName(file.getName());
                                model.setFilePath(file.getPath());
                                if (file.isDirectory()) {
                                    model.setDir(true);
                                } else {
                                    model.setDir(false);
                                }
                                model.setMineType(mime_type);
                                // New items start unplayed, unselected and without a checkbox, so
                                // a fresh scan always opens in normal browsing mode.
                                model.setPlay(false);
                                model.setSelected(false);
                                model.setCheckboxVisible(false);

                                outList.add(model);
                            }
                        }

                    } else if (file.isDirectory()) {
                        // The same outList is passed down, so matches from every depth end up in
                        // one flat list.
                        getFilesList(file.getPath(), outList);

                    }
                }
            }
        }
    }


}
