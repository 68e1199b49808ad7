/*
 * Home screen of an archive manager: on every resume it measures internal storage and scans
 * external storage in the background for zip and rar files, then lists them newest first. A long
 * press switches every row into selection mode, and the selected count drives a bottom bar whose
 * actions extract, move, delete or share the checked files; setClose leaves that mode again and
 * passes any rows queued for deletion to the adapter. homeList is the state everything shares: the
 * scan task, click handlers, sort, selection counters and adapter all read or rewrite it, and each
 * write to it happens on the main thread. Drawer entries and category tiles open other screens,
 * and results under request codes 100, 200 and 300 trigger a synchronous rescan.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.StrictMode;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsavik.adsutils.AdsUtils;
import com.calsavik.loadads.AppOpenManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzy.libp7zip.P7ZipApi;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentModel;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.Data.UpdateSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.activity.language.SelectLanguageActivity;
import com.galtatix.compressor.rar.unarchiver.adapter.HomeAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityHomeBinding;
import com.galtatix.compressor.rar.unarchiver.fragment.HomeFragment;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.onclick.OnSelectedHome;
import com.galtatix.compressor.rar.unarchiver.prefmanager.PrefManagerRateUs;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
import com.galtatix.compressor.rar.unarchiver.utils.RxBus;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;

public class HomeActivity extends AppCompatActivity implements OnSelectedHome, OnCheckedChange, View.OnClickListener {
    /**
     * When true, onCreateOptionsMenu shows the sort item; setToolbar sets it to false and nothing
     * in this class sets it to true.
     */
    boolean isStorage = false;
    ActivityHomeBinding binding;
    String rootPath;
    HomeAdapter homeAdapter;
    /**
     * Archives currently listed; it is passed to the adapter in setAdapter, and every in-place
     * change to its rows is followed by notifyDataSetChanged.
     */
    ArrayList<InternalStorageFilesModel> homeList;
    /**
     * One player shared by all audio rows, created on the first audio tap in openFile.
     */
    MediaPlayer mPlayer;
    Menu menu_2;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Tracks whether every row is selected; it decides which way the check-all button toggles and
     * which icon it shows.
     */
    boolean isCheckAll = false;

    /**
     * Filled by getSelectFilesList with the non-hidden subfolders of the extraction target and
     * cleared at the start of each extractFile.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList();
    /**
     * Suffix counter for createUnZipFile; reset to 1 on each call and raised until a free name(n)
     * folder is found.
     */
    int zip_counter = 1;
    /**
     * Extraction target, the app-named folder at the storage root; getSelectFilesList also writes
     * it.
     */
    String selectPath;
    /**
     * A single non-cancelable dialog reused by extraction and deletion; its message is swapped
     * before each show.
     */
    ProgressDialog loadingDialog;
    /**
     * Selected count from the last setSelectedFile run; setClose writes it into the selection
     * label.
     */
    int selected_Item = 0;
    private boolean isFullScreen = true;

    /**
     * Sets dark status-bar icons on a light bar and hides the navigation bar in sticky immersive
     * mode; it is re-applied in onResume, setClose and after the delete dialog's No button.
     */
    public void FullScreencall() {

        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The interstitial ad is requested only when the splash screen started this activity with
        // IS_FROM_SPLASH set to true.
        if (getIntent().getBooleanExtra("IS_FROM_SPLASH", false)) {
            AdsUtils.loadInterstitialAds(this, false, null);
        }

        // The saved language is applied before inflation, so the layout below is built after the
        // locale change.
        LanguageUtils.changeLanguage(this,new PreferManager(this).getLanguage());
        binding = ActivityHomeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setToolbar();
        setUiClick();
        AdsUtils.loadBannerAds(this, binding.adsBanner);
        AppOpenManager.IS_SPLASH = false;
    }

    /**
     * Every drawer entry, category tile and selection-bar button goes to the single onClick below,
     * which tells them apart by view id.
     */
    private void setUiClick() {
        binding.ivClose.setOnClickListener(this);
        binding.llCheckAll.setOnClickListener(this);
        binding.loutImage.setOnClickListener(this);
        binding.loutAudio.setOnClickListener(this);
        binding.loutVideo.setOnClickListener(this);
        binding.loutApk.setOnClickListener(this);
        binding.loutDownload.setOnClickListener(this);
        binding.loutDocument.setOnClickListener(this);
        binding.loutInternalStorage.setOnClickListener(this);
        binding.loutSdCard.setOnClickListener(this);
        binding.loutExtract.setOnClickListener(this);
        binding.loutMove.setOnClickListener(this);
        binding.loutDelete.setOnClickListener(this);
        binding.loutShare.setOnClickListener(this);
        binding.llHome.setOnClickListener(this);
        binding.llZipFile.setOnClickListener(this);
        binding.llUnzipFile.setOnClickListener(this);
        binding.llUnrarFile.setOnClickListener(this);
        binding.llLangage.setOnClickListener(this);
        binding.llRate.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.llMoreApp.setOnClickListener(this);
        binding.llPp.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Storage figures and the archive list are refreshed on each resume, so changes made in
        // other screens show up on return. The scan runs off the main thread and the list keeps
        // its old rows until onPostExecute replaces them.
        setProgressData();
        FullScreencall();
        new ZipListTask().execute();


    }

    /**
     * Builds the drawer toggle with its own indicator turned off, so the toolbar shows
     * ic_drawer_menu and the navigation click listener opens the drawer. It then rounds the
     * drawer's right corners, creates the app folder if missing and ends with initView.
     */
    private void setToolbar() {

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle = setupDrawerToggle();
        drawerToggle.setToolbarNavigationClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer_menu);
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // A null tint keeps the drawer menu icons in their own colours.
        binding.nvView.setItemIconTintList(null);

        ((MaterialShapeDrawable) binding.nvView.getBackground()).setShapeAppearanceModel(
                ((MaterialShapeDrawable) binding.nvView.getBackground())
                        .getShapeAppearanceModel()
                        .toBuilder()
                        .setTopRightCorner(0, 50)
                        .setBottomRightCorner(0, 50)
                        .build());
        setupDrawerContent(binding.nvView);

        // Folder named after the app at the storage root; it is the extraction target and holds
        // the .zipExtract scratch folder that openFile clears. mkdir creates only the last level
        // and its result is ignored.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdir();
        }

        isStorage = false;
        // initView has to run during onCreate because ZipListTask, started in onResume, reads
        // rootPath and writes into homeList.
        initView();

    }

    private void initView() {

        // Scan root for ZipListTask and onActivityResult; every rescan sets it back to this same
        // storage root.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        homeList = new ArrayList<>();

        // Non-cancelable even by touching outside, so the user waits for extraction or deletion to
        // finish.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
        loadingDialog.setCanceledOnTouchOutside(false);


    }

    /**
     * Background task, run on every onResume, that rescans storage for archives and then rebuilds
     * the list. doInBackground only fills a separate list; onPostExecute, on the main thread,
     * replaces the contents of homeList with it and does all view work.
     */
    class ZipListTask extends AsyncTask<Void, Void, Void> {
        /**
         * Each task instance scans into its own list, so the background thread never writes
         * homeList while the UI is reading it.
         */
        private final ArrayList<InternalStorageFilesModel> foundList = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            getFilesList(rootPath, foundList);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The loading animation stays visible until setAdapter hides it.
            binding.loadAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clearing and refilling keeps the same homeList object, so every holder of that
            // reference sees the new rows.
            homeList.clear();
            homeList.addAll(foundList);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setAdapter();
                }
            });

        }
    }

    /**
     * Hides the loading animation, then either hides the list when there are no archives or sorts
     * it newest first and attaches a fresh adapter with click handlers. A plain tap toggles
     * selection while checkboxes show and opens the file otherwise; a long press shows checkboxes
     * on every row and selects the pressed one.
     */
    public void setAdapter() {

        if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
            binding.loadAnimation.setVisibility(View.GONE);
        }

        if (homeList == null || homeList.size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            // setDateWiseSortAs sorts oldest first by minute and the reverse gives newest first:
            // a.zip at 10:05 and b.rar at 10:07 become b.rar, a.zip. Files from the same minute
            // compare equal, keep scan order in the stable sort, and then come out reversed.
            setDateWiseSortAs();
            Collections.reverse(homeList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.this);
            binding.recyclerView.setLayoutManager(mLayoutManager);
            // A new adapter is built on every call and replaces homeAdapter, so later notify calls
            // reach the attached one.
            homeAdapter = new HomeAdapter(HomeActivity.this, homeList, this::onCheckedChange);
            binding.recyclerView.setAdapter(homeAdapter);
            homeAdapter.setOnItemClickListener(new HomeAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    InternalStorageFilesModel filesModel = homeList.get(position);

                    // isCheckboxVisible marks selection mode; the long-press handler sets it on
                    // every row at once.
                    if (filesModel.isCheckboxVisible()) {


                        if (filesModel.isSelected()) {
                            filesModel.setSelected(false);
                        } else {
                            filesModel.setSelected(true);
                        }

                        if (homeAdapter != null) {
                            homeAdapter.notifyDataSetChanged();
                        }


                        // The recount drives the bottom bar, the count label and the check-all
                        // icon; at zero selected it leaves selection mode through setClose.
                        setSelectedFile();


                    } else {
                        // openFile chooses a handler from the stored MIME type; since the scan
                        // keeps only zip and rar rows, these open the archive screen.
                        InternalStorageFilesModel filesModel2 = homeList.get(position);
                        File f = new File(filesModel2.getFilePath());
                        openFile(f, filesModel2);


                    }


                }
            });

            homeAdapter.setOnLongClickListener(new HomeAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {

                    InternalStorageFilesModel filesModel = homeList.get(position);


                    // A long press turns on selection mode for the whole list, not only the
                    // pressed row.
                    for (int i = 0; i < homeList.size(); i++) {
                        homeList.get(i).setCheckboxVisible(true);
                    }


                    homeList.get(position).setSelected(true);
                    if (homeAdapter != null) {
                        homeAdapter.notifyDataSetChanged();
                    }

                    setSelectedFile();


                }
            });
        }


    }


    /**
     * Refreshes the internal-storage label and percentage, then records in isSdCard whether
     * external storage is reported available.
     */
    private void setProgressData() {
        setInternalData();
        isSdCard = Utils.externalMemoryAvailable(HomeActivity.this);

    }

    private void setInternalData() {

        // On Android O and later the figures come from StorageStatsManager for the primary volume;
        // an exception there, or an older release, falls back to StatFs in
        // CallInternalStorageElse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
            if (storageManager == null || storageStatsManager == null) {
                return;
            }
            for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                String uuid = storageVolume.getUuid();
                if (storageVolume.isPrimary()) {
                    // A null UUID is mapped to StorageManager.UUID_DEFAULT, the identifier the
                    // stats service accepts for the default primary volume.
                    UUID uuid2 = uuid == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuid);
                    try {
                        Log.d("AppLog", "storage:" + uuid2 + " : " + storageVolume.getDescription(HomeActivity.this) + " : " + storageVolume.getState());
                        Log.d("AppLog", "getFreeBytes:" + Formatter.formatShortFileSize(HomeActivity.this, storageStatsManager.getFreeBytes(uuid2)));
                        Log.d("AppLog", "getTotalBytes:" + Formatter.formatShortFileSize(HomeActivity.this, storageStatsManager.getTotalBytes(uuid2)));

                        Log.d("AppLog", "getTotalBytes_new:" + Formatter.formatShortFileSize(HomeActivity.this, getTotalInternalMemorySize()));

                        Log.d("AppLog", "getTotalBytes:" + getTotalInternalMemorySize());


                        File path = getApplicationContext().getFilesDir();
                        // The label's first figure is the total space of the partition holding the
                        // app's files directory, while the used figure comes from the stats
                        // service.
                        long totalBlocks = new File(path.getAbsoluteFile().toString()).getTotalSpace();
                        Log.e("HomeActivity", "setInternalData: " + Formatter.formatShortFileSize(this, totalBlocks));

                        long used = storageStatsManager.getTotalBytes(uuid2) - storageStatsManager.getFreeBytes(uuid2);
                        binding.txtInternalStorage.setText(Formatter.formatShortFileSize(this, totalBlocks) + " of " + Formatter.formatShortFileSize(this, used) + " Used");

                        long value = storageStatsManager.getTotalBytes(uuid2);
                        // The percentage is computed in long arithmetic, so the fraction is cut
                        // off before it reaches the float and the double: 96 GB used of 128 GB
                        // gives 9600 / 128 = 75, and 100 GB of 128 GB gives 78 rather than 78.1.
                        long used1 = used * 100;

                        Log.d("here is", "" + used1 / value);
                        float b = used1 / value;
                        double a = used1 / value;
                        binding.interProgress.setProgress(b);
                        binding.interProgress.setText(new DecimalFormat("##.#").format(a) + "%");


                    } catch (Exception e) {
                        // Any failure while reading the stats service falls back to the StatFs
                        // figures.
                        CallInternalStorageElse();
                    }
                }
            }
        } else {
            CallInternalStorageElse();
        }

    }

    /**
     * Size of the data partition as block count times block size, using the int-returning StatFs
     * getters; within this class it is only written to the log.
     */
    public static long getTotalInternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        return statFs.getBlockCount() * blockSize;
    }

    /**
     * StatFs fallback for the same label and percentage on the data partition: used is total minus
     * available blocks times block size. With 64 GB total and 16 GB available, used is 48 GB, the
     * label reads 64 Gb of 48 Gb Used and the percentage is 4800 / 64 = 75, a whole number before
     * formatting.
     */
    private void CallInternalStorageElse() {

        File internalStorageDir = new File(String.valueOf(Environment.getDataDirectory()));
        StatFs internalStorageStats = new StatFs(internalStorageDir.getPath());
        long internalStorageBlockSize = internalStorageStats.getBlockSize();
        long internalFreeBlocks = internalStorageStats.getAvailableBlocks();
        long totalInternalMemory = internalStorageStats.getBlockCount() * internalStorageBlockSize;
        long internalUsedMemory = totalInternalMemory - (internalFreeBlocks * internalStorageBlockSize);
        String size = bytesToHuman(totalInternalMemory) + " of " + bytesToHuman(internalUsedMemory) + " Used";
        binding.txtInternalStorage.setText(size);
        long value = totalInternalMemory;
        long used1 = (internalUsedMemory * 100) / value;
        binding.interProgress.setProgress(used1);
        Double a = (double) used1;
        binding.interProgress.setText(new DecimalFormat("##.#").format(a) + "%");


    }

    /**
     * Free space on the data partition from the long StatFs getters, formatted with
     * Formatter.formatShortFileSize.
     */
    public String getAvailableInternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        return Formatter.formatShortFileSize(this, statFs.getAvailableBlocksLong() * blockSizeLong);

    }

    /**
     * Divides by 1024 at most twice, truncating each time, then groups digits with commas. For
     * 5,000,000,000 bytes this gives 4,882,812 KB, then 4,768 MB, and the result is 4,768MB;
     * values under 1024 get no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // The offset starts three digits from the end and moves left by three: 4768 gets a comma
        // at index 1.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can change item visibility later.
     */
    Menu menuSort;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_manu, menu);
        menuSort = menu;
        if (menu != null) {

            if (isStorage) {
                menu.findItem(R.id.menu_sort).setVisible(true);
                menu.findItem(R.id.menu_refresh).setVisible(true);
            } else {
                menu.findItem(R.id.menu_sort).setVisible(false);
            }

            menu.findItem(R.id.menu_refresh).setVisible(false);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refresh: 100 comes from the category and storage screens, 200
        // from the move screen and 300 from the unzip screen. Each branch rescans synchronously on
        // the main thread, and onResume, which runs after this, starts a background ZipListTask as
        // well.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                homeList.clear();
                getFilesList(rootPath);
                // Same ordering as setAdapter, oldest first by minute and then reversed, but the
                // existing adapter is only notified instead of rebuilt.
                setDateWiseSortAs();
                Collections.reverse(homeList);
                if (homeList == null || homeList.size() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    if (homeAdapter != null) {
                        homeAdapter.notifyDataSetChanged();
                    }
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 200) {

                // Results from the move screen first leave selection mode, hide the bottom bar and
                // then rescan from the storage root.
                setClose();

                for (int i = 0; i < homeList.size(); i++) {
                    homeList.get(i).setSelected(false);
                    homeList.get(i).setCheckboxVisible(false);
                }
                binding.llBottomOption.setVisibility(View.GONE);

                homeList.clear();
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

                getFilesList(rootPath);
                homeAdapter.notifyDataSetChanged();


            } else if (requestCode == 300) {
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                homeList.clear();
                getFilesList(rootPath);
                setDateWiseSortAs();
                Collections.reverse(homeList);
                if (homeList == null || homeList.size() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    if (homeAdapter != null) {
                        homeAdapter.notifyDataSetChanged();
                    }
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sort choices are not applied here; they are posted on RxBus as an UpdateSortListEvent
        // with a key and a flag: Name with true, Size with false for big to small and true for
        // small to big, and Date with false.
        if (id == R.id.menu_sort) {
            binding.llSortOpen.setVisibility(View.VISIBLE);
            PopupMenu pm = new PopupMenu(this, binding.llSortOpen);
            pm.getMenuInflater().inflate(R.menu.sort_menu, pm.getMenu());
            pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();

                    if (id == R.id.menu_name)
                        RxBus.getInstance().post(new UpdateSortListEvent("Name", true));
                    else if (id == R.id.menu_big_to_small)
                        RxBus.getInstance().post(new UpdateSortListEvent("Size", false));
                    else if (id == R.id.menu_small_to_big)
                        RxBus.getInstance().post(new UpdateSortListEvent("Size", true));
                    else if (id == R.id.menu_time)
                        RxBus.getInstance().post(new UpdateSortListEvent("Date", false));

                    return true;
                }
            });
            pm.show();


        } else if (id == R.id.menu_refresh) {
            // Shows the loading animation, passes a new HomeFragment to loadFragment, makes both
            // menu items visible and hides the animation again within the same call.
            binding.loadAnimation.setVisibility(View.VISIBLE);
            loadFragment(new HomeFragment(this, this, false));
            menuSort.findItem(R.id.menu_sort).setVisible(true);
            menuSort.findItem(R.id.menu_refresh).setVisible(true);
            binding.loadAnimation.setVisibility(View.GONE);

        }
        return false;
    }


    @Override
    public void onBackPressed() {

        // The selection bar's visibility marks selection mode; in that mode back clears both flags
        // on every row and restores the toolbar instead of leaving the screen.
        if (binding.loutSelected.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < homeList.size(); i++) {
                if (homeList.get(i) != null) {
                    homeList.get(i).setSelected(false);
                    homeList.get(i).setCheckboxVisible(false);
                }
            }

            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
            binding.llBottomOption.setVisibility(View.GONE);
            binding.loutSelected.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.VISIBLE);
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));


        } else {

            // Outside selection mode, back shows the rating dialog while the rate-us preference
            // still reports a first time, and the exit dialog after that.
            prefManagerRateUs = new PrefManagerRateUs(HomeActivity.this);
            if (prefManagerRateUs.isFirstTimeRateUs()) {

                showRateDialog();
                return;
            }

            showExitDialog();



        }


    }


    /**
     * The toggle is bound to the toolbar; the two string resources are its accessibility
     * descriptions for opening and closing the drawer.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Drawer menu items are accepted without any action; the drawer's own views registered in
     * setUiClick do the navigating.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {


                        return true;

                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Whether external storage was reported available on the last setProgressData call.
     */
    boolean isSdCard;

    /**
     * One dispatcher for all clicks registered in setUiClick, split by view id. Drawer entries
     * start their screen and close the drawer, selection-bar buttons act on rows whose selected
     * flag is set, and category tiles start list screens with request code 100 so onActivityResult
     * rescans on return.
     */
    @Override
    public void onClick(View view) {


        if (view.getId() == R.id.ll_home) {
            binding.drawerLayout.closeDrawers();

        } else if (view.getId() == R.id.ll_zip_file) {
            startActivity(new Intent(HomeActivity.this, ZipActivity.class));
            binding.drawerLayout.closeDrawers();

        } else if (view.getId() == R.id.ll_unzip_file) {
            // Only the zip variant asks for a result, under code 300; the rar variant below starts
            // the same screen without one.
            startActivityForResult(new Intent(HomeActivity.this, UnZipFileActivity.class).putExtra("FLAG", "zip"), 300);
            binding.drawerLayout.closeDrawers();

        } else if (view.getId() == R.id.ll_unrar_file) {
            startActivity(new Intent(HomeActivity.this, UnZipFileActivity.class).putExtra("FLAG", "rar"));
            binding.drawerLayout.closeDrawers();

        } else if (view.getId() == R.id.ll_langage) {
            startActivity(new Intent(getApplicationContext(), SelectLanguageActivity.class).putExtra("IS_FROM_SPLASH", false));
            binding.drawerLayout.closeDrawers();
        }else if (view.getId() == R.id.ll_rate) {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            binding.drawerLayout.closeDrawers();

        } else if (view.getId() == R.id.ll_share) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            String shareBodyText = "https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.click_on_below_link_to_download) + getResources().getString(R.string.app_name) + "\n" + shareBodyText);
            startActivity(Intent.createChooser(sharingIntent, "Share Using!"));
            binding.drawerLayout.closeDrawers();

        } else if (view.getId() == R.id.ll_pp) {
            startActivity(new Intent(HomeActivity.this, PrivacyPolicyActivity.class).putExtra("privacyUrl", "https://privacy.example/view.php?v=placeholder&n=Zip-").putExtra("title", getResources().getString(R.string.privacy_policy)));
            binding.drawerLayout.closeDrawers();

        } else if (view.getId() == R.id.iv_close) {
            // Leaves selection mode by clearing both flags on every row, in the same way back
            // does.
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));

            for (int i = 0; i < homeList.size(); i++) {
                homeList.get(i).setSelected(false);
                homeList.get(i).setCheckboxVisible(false);
            }

            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
            binding.llBottomOption.setVisibility(View.GONE);

            binding.loutSelected.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.ll_check_all) {

            // Toggles on isCheckAll. Unchecking all hides the bars here, and the following
            // setSelectedFile then counts zero and calls setClose; checking all leaves showing the
            // bar to setSelectedFile.
            if (isCheckAll) {
                isCheckAll = false;
                for (int i = 0; i < homeList.size(); i++) {
                    homeList.get(i).setSelected(false);
                }
                if (homeAdapter != null) {
                    homeAdapter.notifyDataSetChanged();
                }
                binding.llBottomOption.setVisibility(View.GONE);
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                binding.loutSelected.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
            } else {
                isCheckAll = true;
                for (int i = 0; i < homeList.size(); i++) {
                    homeList.get(i).setSelected(true);
                }
                if (homeAdapter != null) {
                    homeAdapter.notifyDataSetChanged();
                }
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }

            setSelectedFile();


        } else if (view.getId() == R.id.lout_image) {
            startActivityForResult(new Intent(HomeActivity.this, ImageListActivity.class), 100);
            setClose();
        } else if (view.getId() == R.id.lout_audio) {
            startActivityForResult(new Intent(HomeActivity.this, OtherListActivity.class).putExtra("TYPE", "AUDIO"), 100);
            setClose();
        } else if (view.getId() == R.id.lout_video) {
            startActivityForResult(new Intent(HomeActivity.this, OtherListActivity.class).putExtra("TYPE", "VIDEO"), 100);
            setClose();
        } else if (view.getId() == R.id.lout_apk) {
            startActivityForResult(new Intent(HomeActivity.this, OtherListActivity.class).putExtra("TYPE", "APK"), 100);
            setClose();
        } else if (view.getId() == R.id.lout_download) {
            startActivityForResult(new Intent(HomeActivity.this, OtherListActivity.class).putExtra("TYPE", "DOWNLOAD"), 100);
            setClose();
        } else if (view.getId() == R.id.lout_document) {
            startActivityForResult(new Intent(HomeActivity.this, DocumentActivity.class), 100);
            setClose();
        } else if (view.getId() == R.id.lout_internal_storage) {
            startActivityForResult(new Intent(HomeActivity.this, StorageActivity.class), 100);
            setClose();
        } else if (view.getId() == R.id.lout_sd_card) {
            startActivityForResult(new Intent(HomeActivity.this, ExternalStorageActivity.class), 100);
            setClose();
        } else if (view.getId() == R.id.lout_extract) {

            // Extraction targets the app-named folder at the storage root.
            selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);

            if (loadingDialog != null) {
                loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
                loadingDialog.show();
            }
            // extractFile is posted 200 ms after the dialog is shown, on this thread's looper, so
            // the extraction itself runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    extractFile(selectPath);
                }
            }, 200);
        } else if (view.getId() == R.id.lout_move) {

            // Collects the paths of selected rows; MoveActivity receives them as a string list and
            // answers under code 200. Selection is cleared whether or not anything was chosen.
            ArrayList<String> moveList = new ArrayList<>();

            for (int i = 0; i < homeList.size(); i++) {
                if (homeList.get(i).isSelected()) {
                    Log.e("HomeActivity", "move: " + homeList.get(i).getFilePath());
                    moveList.add(homeList.get(i).getFilePath());
                }
            }
            if (moveList.size() != 0) {
                startActivityForResult(new Intent(HomeActivity.this, MoveActivity.class).putExtra("moveList", moveList), 200);
            } else {
                Toast.makeText(HomeActivity.this, getResources().getString(R.string.please_select_file), Toast.LENGTH_SHORT).show();
            }
            setClose();

        } else if (view.getId() == R.id.lout_delete) {

            showDeleteDialog();


        } else if (view.getId() == R.id.lout_share) {

            // Installs a VM policy built with no checks, so no StrictMode VM detection applies
            // when the pre-N branch below shares file URIs.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            ArrayList<Uri> files = new ArrayList<>();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            for (int i = 0; i < homeList.size(); i++) {
                // Rows without a MIME type are left out. The intent type is overwritten for each
                // file, so the last shared file sets it: a zip followed by a rar ends with the rar
                // type.
                if (homeList.get(i).isSelected() && homeList.get(i).getMineType() != null) {


                    intent.setType(homeList.get(i).getMineType());

                    File file = new File(homeList.get(i).getFilePath());
                    Uri myfile = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android N, files are shared through the app's FileProvider under
                        // the package name plus .provider; FLAG_GRANT_READ_URI_PERMISSION below
                        // lets the receiving app read them.
                        myfile = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);

                    } else {
                        myfile = Uri.fromFile(file);
                    }
                    files.add(myfile);
                }
            }
            Log.e("HomeActivity", "onClick files: " + files.size());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String appName = getResources().getString(R.string.app_name) + " Created By :";
            String shareBodyText = "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(android.content.Intent.EXTRA_TEXT, appName + "\n" + shareBodyText);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(Intent.createChooser(intent, "Share with..."));
            setClose();


        }
    }


    /**
     * Last value reported by the rating bar; reset to 0 each time the dialog opens, so OK without
     * touching the bar counts as no rating.
     */
    float rating_count = 0;

    /**
     * Selection callback from a fragment: visiblity shows or hides the toolbar, selected shows or
     * hides the selection bar, and value becomes the count in the label.
     */
    @Override
    public void OnSelected(boolean visiblity, boolean selected, int value, ArrayList<DocumentModel> modelArrayList) {
        //Fragment Selected option

        if (visiblity) {
            binding.toolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.GONE);
        }

        if (selected) {
            binding.loutSelected.setVisibility(View.VISIBLE);
        } else {
            binding.loutSelected.setVisibility(View.GONE);
        }

        binding.txtSelect.setText(getResources().getString(R.string.selected) + value + ")");

    }


    @Override
    protected void onPause() {

        super.onPause();
    }


    /**
     * Confirmation dialog. On Yes each selected row is queued in deleteList and its file deleted
     * through the content resolver with a FileProvider URI, then setClose removes the queued rows
     * from the adapter and the storage figures are refreshed.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setMessage(getResources().getString(R.string.are_you_sure_delete));
        builder.setCancelable(false);
        builder.setPositiveButton(
                getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Shown only if not already up, since the same dialog also serves
                        // extraction.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.setMessage(getResources().getString(R.string.delete_file));
                            loadingDialog.show();
                        }


                        for (int i = 0; i < homeList.size(); i++) {
                            if (homeList.get(i).isSelected()) {
                                deleteList.add(homeList.get(i));
                                File file_del = new File(homeList.get(i).getFilePath());
                                Uri uri = FileProvider.getUriForFile(HomeActivity.this, getApplicationContext().getPackageName() + ".provider", file_del);
                                getContentResolver().delete(uri, null, null);
                            }
                        }
                        // setClose has to come after the loop, because it is what hands deleteList
                        // to the adapter and empties it.
                        setClose();


                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }


                        setProgressData();


                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(
                getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Restores the immersive flags after the dialog closes.
                        FullScreencall();

                        dialog.dismiss();
                    }
                });
        builder.show();

    }

    /**
     * From API 23 write permission is checked at run time; when it is missing the request is
     * started and false is returned at once, without waiting for the user's answer. Below API 23
     * it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Check if we have write permission
            int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                GetStorage_Permission();
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Suffix counter for createFolder and folder, reset to 0 on every createFolder call.
     */
    int folder_counter;
    private ArrayList<InternalStorageFilesModel> deleteList = new ArrayList<>();

    /**
     * Creates path/name, or when that exists the first free name(n) counting from 0: with docs and
     * docs(0) present it makes docs(1). mkdir results are not checked.
     */
    private void createFolder(String name, String path) {

        folder_counter = 0;
        File folder = new File(path + "/" + name);

        if (!folder.exists()) {
            folder.mkdir();
        } else {
            folder(name, path);
        }

    }

    /**
     * Recurses once per taken suffix, sharing folder_counter with createFolder.
     */
    private void folder(String name, String path) {

        File folder = new File(path + "/" + name + "(" + folder_counter + ")");

        if (!folder.exists()) {
            folder.mkdir();
        } else {
            folder_counter++;
            folder(name, path);
        }
    }

    /**
     * Extracts every selected zip into its own new folder under select_path and adds each target
     * folder to the front of the "zip_unzip" list stored in SharedPreferences. Selected rar files
     * are extracted the same way with the 7z command and recorded under "zip_unrar".
     */
    private void extractFile(String select_path) {

        // getSelectFilesList collects the target's non-hidden subfolders into selectFileList and
        // sets selectPath to the target.
        selectFileList.clear();
        getSelectFilesList(select_path);
        ArrayList<String> tempZipList = new ArrayList<>();
        ArrayList<String> tempRarList = new ArrayList<>();

        SharedPreferences prefs = getSharedPreferences("Zip_unZip", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = "";

        // Earlier extraction targets are stored as JSON string lists in the Zip_unZip preferences;
        // a missing key reads as an empty string, Gson turns that into null, and a parse failure
        // is logged, so both cases end with an empty list below.
        try {
            json = prefs.getString("zip_unzip", "");
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            tempZipList = gson.fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG974", "extractFile: " + e);
        }

        if (tempZipList == null) {
            tempZipList = new ArrayList<>();
        }


        try {
            json = prefs.getString("zip_unrar", "");
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            tempRarList = gson.fromJson(json, listType);
        } catch (Exception e) {
            Log.e("TAG988", "extractFile: " + e);
            e.printStackTrace();
        }

        if (tempRarList == null) {
            tempRarList = new ArrayList<>();
        }

        // Holds only the most recent failure, so one message is shown for the whole batch.
        String extractError = null;
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).isSelected()) {
                String mimeType = homeList.get(i).getMineType();
                Log.e("HomeActivity", "extractFile: " + mimeType);

                String fileName = homeList.get(i).getFileName();
                if (fileName != null && !TextUtils.isEmpty(fileName)) {
                    File source = new File(homeList.get(i).getFilePath());
                    // The folder name is the text before the first dot: photos.backup.zip gives
                    // photos.
                    String[] nameArr = fileName.split("\\.");
                    String folderName = nameArr[0];

                    // The folder is created before the type check, and each selected archive gets
                    // a fresh folder, never an existing one.
                    File file_zipFile = createUnZipFile(folderName, select_path);

                    if (mimeType != null && mimeType.equalsIgnoreCase("application/zip") && homeList.get(i).getFilePath() != null) {

                        ZipFile zipFile = null;
                        try {
                            zipFile = new ZipFile(homeList.get(i).getFilePath());

                            // zip4j extracts every entry into the new folder, keeping the
                            // archive's inner paths.
                            zipFile.extractAll(file_zipFile.getPath());

                            // Each new target goes in at index 0, so the stored list runs newest
                            // first.
                            tempZipList.add(0, file_zipFile.getPath());
                        } catch (ZipException e) {
                            Log.e("HomeActivity", "extractFile: " + e);
                            extractError = e.toString();
                        }
                    }
                    if (mimeType != null && mimeType.equalsIgnoreCase("application/rar") && homeList.get(i).getFilePath() != null) {
                            // Runs the 7z command through P7ZipApi: x extracts keeping paths, -o
                            // sets the output folder and -aoa overwrites existing files without
                            // asking. Both paths are wrapped in single quotes, and exit code 0
                            // counts as success.
                            if (P7ZipApi.executeCommand(String.format("7z x '%s' '-o%s' -aoa", homeList.get(i).getFilePath(), file_zipFile.getPath())) == 0) {
                                tempRarList.add(0, file_zipFile.getPath());
                            } else {
                                extractError = fileName + " could not be extracted";
                            }
                    }
                }
            }
        }


        // Clears selection and also hands any rows queued in deleteList to the adapter.
        setClose();


        // Each list is written back only when it is non-empty; apply saves in the background.
        if (tempZipList.size() != 0) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            gson = new Gson();
            Log.e("HomeActivity", "extractFile zipList: " + tempZipList);
            json = gson.toJson(tempZipList);
            prefsEditor.putString("zip_unzip", json);
            prefsEditor.apply();
        }
        if (tempRarList.size() != 0) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            gson = new Gson();
            Log.e("HomeActivity", "extractFile rarList: " + tempRarList.size());
            json = gson.toJson(tempRarList);
            prefsEditor.putString("zip_unrar", json);
            prefsEditor.apply();
        }


        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // On failure only the last error is shown; otherwise the toast names the target folder.
        if (extractError != null) {
            Toast.makeText(HomeActivity.this, extractError, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.zip_extracted_location_is) + select_path, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns path/name, creating it if it does not exist; otherwise name(1), name(2) and so on
     * through UnZipFile. With docs and docs(1) taken, the result is docs(2). Numbering starts at 1
     * here, unlike createFolder.
     */
    private File createUnZipFile(String name, String path) {

        zip_counter = 1;
        File folder = new File(path + "/" + name);

        File file_zip;
        if (!folder.exists()) {
            folder.mkdir();
            file_zip = folder;
        } else {
            file_zip = UnZipFile(name, path);
        }
        return file_zip;
    }

    /**
     * Recurses once per taken suffix, sharing zip_counter, so depth grows with the number of
     * existing copies.
     */
    private File UnZipFile(String name, String path) {

        File folder = new File(path + "/" + name + "(" + zip_counter + ")");
        File file_unzip = null;
        if (!folder.exists()) {
            folder.mkdir();

            file_unzip = folder;
        } else {
            zip_counter++;
            file_unzip = UnZipFile(name, path);

        }
        return file_unzip;
    }

    /**
     * Lists one level only and keeps non-hidden directories as unselected models with a MIME type
     * derived from the path; plain files are skipped. A missing or unreadable folder gives a null
     * listing and adds nothing.
     */
    private void getSelectFilesList(String rootPath) {

        selectPath = rootPath;
        InternalStorageFilesModel filesModel;
        File file = new File(rootPath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {

                if (!f.getName().startsWith(".")) {

                    if (f.isDirectory()) {

                        filesModel = new InternalStorageFilesModel();
                        filesModel.setFileName(f.getName());
                        filesModel.setFilePath(f.getPath());
                        if (f.isDirectory()) {
                            filesModel.setDir(true);
                        } else {
                            filesModel.setDir(false);
                        }
                        filesModel.setMineType(Utils.getMimeTypeFromFilePath(f.getPath()));
                        filesModel.setSelected(false);
                        selectFileList.add(filesModel);
                    }

                }
            }
        }


    }

    /**
     * Gathers the write and read storage permissions not yet granted and requests them together
     * under request code 1. Both branches issue the same request, so the rationale result from
     * addPermission does not change what is asked.
     */
    private void GetStorage_Permission() {
        List<String> permissionsNeeded = new ArrayList<String>();
        List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionsNeeded.add("Read Storage");

        }
        if (!addPermission(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
            permissionsNeeded.add("Read Storage");
        }

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions((String[]) permissionsList.toArray(new String[permissionsList.size()]), 1);
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions((String[]) permissionsList.toArray(new String[permissionsList.size()]), 1);
            }

        }
    }

    /**
     * Adds the permission when checkSelfPermission reports it not granted (0 means granted) and
     * returns whether a rationale should be shown; returns true when nothing was added.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != 0) {
            permissionsList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 1 && strArr.length >= 1) {
            int i2 = iArr[0];
        }


    }


    /**
     * Created in onBackPressed before showRateDialog runs; the dialog's OK handler uses it to
     * clear the rate flag.
     */
    PrefManagerRateUs prefManagerRateUs;


    /**
     * Bottom-anchored rating dialog. OK with rating 0 only shows a hint and keeps the dialog open;
     * 4 or more stars clears the rate flag and opens the app's Play Store page; anything between
     * clears the flag and opens an email chooser addressed to R.string.email. Cancel closes every
     * activity in the task.
     */
    private void showRateDialog() {

        rating_count = 0;
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_rate_us);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AppCompatTextView ok = dialog.findViewById(R.id.dialaog_ok);
        AppCompatTextView cancel = dialog.findViewById(R.id.dialog_cancel);

        ScaleRatingBar simpleRatingBar = dialog.findViewById(R.id.simpleRatingBar); // initiate a rating bar object
        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                rating_count = rating;
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("HomeActivity", "onClick rating_count : " + rating_count);
                if (rating_count == 0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_click_on_5_Star_to_give_us_rating_on_playstore), Toast.LENGTH_LONG).show();
                } else if (rating_count >= 4) {
                    prefManagerRateUs.setRateUs(false);
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    dialog.dismiss();
                } else {
                    prefManagerRateUs.setRateUs(false);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(getResources().getString(R.string.email))));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    try {
                        startActivity(Intent.createChooser(intent, "Send email via..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }

            }
        });
        cancel.setOnClickListener(v -> {
            // Cancel does not just close the dialog; finishAffinity ends every activity in this
            // task.
            finishAffinity();

        });


    }

    /**
     * Bottom-anchored dialog: Exit calls finishAffinity to end this task's activities, Cancel only
     * dismisses the dialog.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(this, R.style.WideDialog);

        dialog.setContentView(R.layout.dialog_exit);

        {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            final Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }
        AppCompatTextView cancel = dialog.findViewById(R.id.tv_cancel);
        AppCompatTextView exit = dialog.findViewById(R.id.tv_exit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    finishAffinity();

                }
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * At most two decimals with trailing zeros dropped: 1.5 gives 1.5 and 2.0 gives 2.
     */
    public static String floatForm(double d) {
        return new DecimalFormat("#.##").format(d);
    }

    /**
     * Picks the largest power-of-1024 unit not above size and divides: 1536 gives 1.5 Kb and
     * 1,610,612,736 gives 1.5 Gb. Negative sizes take the first branch and print in bytes.
     */
    public static String bytesToHuman(long size) {
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;
        long TB = GB * 1024;
        long PB = TB * 1024;
        long EB = PB * 1024;

        if (size < KB) return floatForm(size) + " byte";
        if (size >= KB && size < MB) return floatForm((double) size / KB) + " Kb";
        if (size >= MB && size < GB) return floatForm((double) size / MB) + " Mb";
        if (size >= GB && size < TB) return floatForm((double) size / GB) + " Gb";
        if (size >= TB && size < PB) return floatForm((double) size / TB) + " Tb";
        if (size >= PB && size < EB) return floatForm((double) size / PB) + " Pb";
        if (size >= EB) return floatForm((double) size / EB) + " Eb";
        return "???";
    }

    /**
     * Walks rootPath recursively, skipping any file or folder whose name starts with a dot, and
     * appends every zip or rar file found, judged by MIME type from the path.
     */
    private void getFilesList(String rootPath) {
        // Appends into homeList through the two-argument form; each caller clears the list first.
        getFilesList(rootPath, homeList);
    }

    /**
     * Recursion is depth-first in listFiles order; hidden names are skipped, so hidden folders are
     * never entered. Each added row starts unselected, not playing and without a checkbox.
     */
    private void getFilesList(String rootPath, ArrayList<InternalStorageFilesModel> outList) {


        InternalStorageFilesModel filesModel;
        File file = new File(rootPath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {

                if (!f.getName().startsWith(".")) {

                    if (f.isFile()) {
                        // The type comes from the file path, not its contents, so only names that
                        // map to zip or rar are listed.
                        String fileType = Utils.getMimeTypeFromFilePath(f.getPath());
                        if (fileType != null && (fileType.equalsIgnoreCase("application/zip") || fileType.equalsIgnoreCase("application/rar"))) {

                            filesModel = new InternalStorageFilesModel();
                            filesModel.setFileName(f.getName());
                            filesModel.setFilePath(f.getPath());
                            if (f.isDirectory()) {
                                filesModel.setDir(true);
                            } else {
                                filesModel.setDir(false);
                            }
                            filesModel.setMineType(fileType);
                            filesModel.setPlay(false);
                            filesModel.setSelected(false);
                            filesModel.setCheckboxVisible(false);
                            outList.add(filesModel);
                        }

                    } else if (f.isDirectory()) {
                        getFilesList(f.getPath(), outList);
                    }
                }
            }
        }

    }




    /**
     * Passed to HomeAdapter as its checkbox callback; any checkbox change triggers a full recount.
     */
    @Override
    public void onCheckedChange(int pos, View v) {
        setSelectedFile();

    }


    // Sorts by last-modified time, compared at minute precision
    private void setDateWiseSortAs() {
        // A new SimpleDateFormat is built for each comparison; formatting and reparsing with the
        // minute pattern drops seconds, so 10:05:10 and 10:05:50 compare equal.
        Collections.sort(homeList, new Comparator<InternalStorageFilesModel>() {
            public int compare(InternalStorageFilesModel lhs, InternalStorageFilesModel rhs) {
                File f1 = new File(lhs.getFilePath());
                File f2 = new File(rhs.getFilePath());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                Date lhsDate = null;
                Date rhsDate = null;
                String str1 = sdf.format(f1.lastModified());
                String str2 = sdf.format(f2.lastModified());
                try {
                    lhsDate = sdf.parse(str1);
                    rhsDate = sdf.parse(str2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return lhsDate.compareTo(rhsDate);
            }
        });

    }


    /**
     * Counts selected rows and syncs isCheckAll and its icon. With any selected it shows the
     * bottom bar and count and hides the toolbar; with none it calls setClose. An empty homeList
     * counts as all selected, 0 of 0, so the icon shows checked before setClose runs.
     */
    private void setSelectedFile() {
        int selectedValue = 0;

        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).isSelected()) {
                selectedValue = selectedValue + 1;
            }
        }

        if (homeList.size() == selectedValue) {
            Log.e("HomeActivity", "setSelectedFile true : ");
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        } else {
            Log.e("HomeActivity", "setSelectedFile false : ");
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        }

        if (selectedValue != 0) {
            binding.llBottomOption.setVisibility(View.VISIBLE);
            binding.toolbar.setVisibility(View.GONE);
            binding.loutSelected.setVisibility(View.VISIBLE);
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selectedValue + ")");

            for (int i = 0; i < homeList.size(); i++) {
                if (homeList.get(i).isSelected() && homeList.get(i).getMineType() != null) {
                    homeList.get(i).getMineType().equalsIgnoreCase("application/zip");
                }
            }
        } else {
            setClose();
        }

        selected_Item = selectedValue;
    }

    /**
     * Leaves selection mode: rows queued by the delete dialog are passed to homeAdapter.delete and
     * the queue emptied, then both flags are cleared on every row, the adapter refreshed and the
     * toolbar and immersive flags restored.
     */
    private void setClose() {


        if (deleteList.size() > 0) {
            for (InternalStorageFilesModel filesModel : deleteList) {
                homeAdapter.delete(filesModel);
            }
            deleteList.clear();
        }

        for (int i = 0; i < homeList.size(); i++) {
            homeList.get(i).setSelected(false);
            homeList.get(i).setCheckboxVisible(false);
        }

        if (homeAdapter != null) {
            Log.e("HomeActivity", "setClose: notifyDataSetChanged");
            homeAdapter.notifyDataSetChanged();
        }
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.loutSelected.setVisibility(View.GONE);
        binding.txtSelect.setText(getResources().getString(R.string.selected) + selected_Item + ")");
        binding.llBottomOption.setVisibility(View.GONE);
        FullScreencall();
    }


    /**
     * Chooses a viewer from the row's stored MIME type, not the file contents. Directories only
     * get a toast when unreadable; images open a pager over every image row in homeList; mp4 and
     * mp3 go to the video screen or the shared player; zip and rar open the archive screen after
     * clearing a scratch folder; anything else goes to a system chooser through the FileProvider.
     */
    private void openFile(File url, InternalStorageFilesModel filesModel) {
        String mimeType = (filesModel.getMineType());
        if (url.isDirectory()) {

            if (!url.canRead()) {
                Toast.makeText(HomeActivity.this, getResources().getString(R.string.folder_cant_be_read), Toast.LENGTH_SHORT).show();
            }

        } else if (mimeType != null && (mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/webp"))) {

            ArrayList<ImageModel> list = new ArrayList<>();
            for (int i = 0; i < homeList.size(); i++) {
                String types = (homeList.get(i).getMineType());
                if (types != null && (types.equalsIgnoreCase("image/jpeg") || types.equalsIgnoreCase("image/png") || types.equalsIgnoreCase("image/webp"))) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setPath(homeList.get(i).getFilePath());
                    imageModel.setName(homeList.get(i).getFileName());
                    imageModel.setSelected(homeList.get(i).isSelected());
                    list.add(imageModel);
                }
            }
            // The position is the index of the tapped path within the image-only list, matched
            // ignoring case: with image rows a, b and c and b tapped it is 1, even if b is fourth
            // in homeList.
            int value = 0;
            for (int i = 0; i < list.size(); i++) {
                if (filesModel.getFilePath().equalsIgnoreCase(list.get(i).getPath())) {
                    value = i;
                }
            }


            Intent intent = new Intent(HomeActivity.this, DisplayImageActivity.class);
            intent.putExtra("List", list);
            intent.putExtra("position", value);
            startActivity(intent);

        } else if (mimeType != null && mimeType.equalsIgnoreCase("video/mp4")) {
            Intent intent = new Intent(HomeActivity.this, VideoViewActivity.class);
            intent.putExtra("path", filesModel.getFilePath());
            startActivity(intent);

        } else if (mimeType != null && mimeType.equalsIgnoreCase("audio/mpeg")) {


            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
            // A playing track is stopped and the player reset to idle before anything else.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                mPlayer.reset();
            }
            // Tapping the row already marked as playing only clears its mark, which acts as stop.
            if (filesModel.isPlay()) {
                filesModel.setPlay(false);
                if (homeAdapter != null) {
                    homeAdapter.notifyDataSetChanged();
                }
            } else {
                try {
                    // prepare is synchronous and blocks until the file is ready to play.
                    mPlayer.setDataSource(filesModel.getFilePath());
                    mPlayer.prepare();
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mPlayer) {

                            for (int i = 0; i < homeList.size(); i++) {
                                homeList.get(i).setPlay(false);
                            }
                            filesModel.setPlay(true);
                            if (homeAdapter != null) {
                                homeAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    mPlayer.start();
                    // When playback ends the row's playing mark is cleared and the list refreshed.
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            mPlayer.pause();
                            filesModel.setPlay(false);
                            if (homeAdapter != null) {
                                homeAdapter.notifyDataSetChanged();
                            }

                        }
                    });


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        } else if (mimeType != null && (mimeType.equalsIgnoreCase("application/zip") || mimeType.equalsIgnoreCase("application/rar"))) {

            File file_zipFile = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));

            if (file_zipFile.exists()) {

                // .zipExtract is a scratch folder inside the app folder; it is removed through the
                // content resolver and then deleted recursively with FileUtils before the archive
                // screen starts.
                File destinationPath = new File(file_zipFile.getPath() + "/" + ".zipExtract");
                if (destinationPath.exists()) {

                    Uri uri = FileProvider.getUriForFile(HomeActivity.this, getPackageName() + ".provider", destinationPath);
                    getContentResolver().delete(uri, null, null);

                    try {
                        FileUtils.deleteDirectory(destinationPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent i = new Intent(HomeActivity.this, ZipFileOpenActivity.class);
            i.putExtra("ZipName", filesModel.getFileName());
            i.putExtra("ZipPath", filesModel.getFilePath());
            startActivity(i);

        } else {

            // Any other type goes to a system chooser with a FileProvider URI and the stored MIME
            // type.
            Uri uri = FileProvider.getUriForFile(HomeActivity.this, getPackageName() + ".provider", url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setType(mimeType);
            intent.setData(uri);
            Intent createChooser = Intent.createChooser(intent, "Open with");
            startActivity(createChooser);
        }

    }

    private void loadFragment(Fragment fragment) {
    }


}
