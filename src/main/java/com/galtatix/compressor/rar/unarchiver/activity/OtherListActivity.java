/*
 * Shows one category of the device's content in a RecyclerView and lets the user select items and
 * pack them into a ZIP in the app's folder on external storage. The category comes from the TYPE
 * intent extra: AUDIO, VIDEO, APK or DOWNLOAD. Audio and video come from MediaStore queries, and
 * installed user apps come from PackageManager on a background task. DOWNLOAD is a folder browser
 * whose path stack lives in arrayListFilePaths. All four modes share one set of views and one
 * selection mode, driven by long-press, the check-all button and the setSelected* recount methods.
 * CompressTask collects the selected paths into fileList on the main thread and writes the archive
 * on a worker thread; audio rows also drive a MediaPlayer with a bottom playback bar.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.adsutils.AdsUtils;
import com.wwdablu.soumya.wzip.WZip;
import com.wwdablu.soumya.wzip.WZipCallback;
import com.galtatix.compressor.rar.unarchiver.Data.ApkModel;
import com.galtatix.compressor.rar.unarchiver.Data.AudioModel;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentModel;
import com.galtatix.compressor.rar.unarchiver.Data.DownloadModel;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.Data.VideoModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.adapter.ApkAdapter;
import com.galtatix.compressor.rar.unarchiver.adapter.AudioAdapter;
import com.galtatix.compressor.rar.unarchiver.adapter.DownloadAdapter;
import com.galtatix.compressor.rar.unarchiver.adapter.SelectFileAdapter;
import com.galtatix.compressor.rar.unarchiver.adapter.VideoAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityOtherListBinding;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.io.FileUtils;

public class OtherListActivity extends AppCompatActivity implements OnCheckedChange, View.OnClickListener {

    /**
     * Backing lists for the four modes. Only the list matching type gets filled. Each list is
     * handed to its adapter by reference, so clearing it, refilling it and calling
     * notifyDataSetChanged refreshes the screen. The sort methods can leave a null entry at index
     * 1, which is why the loops over these lists skip nulls.
     */
    ArrayList<AudioModel> audioList = new ArrayList<>();
    ArrayList<VideoModel> videoList = new ArrayList<>();
    ArrayList<ApkModel> apkList = new ArrayList<>();
    ArrayList<DownloadModel> downloadList = new ArrayList<>();
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Each adapter is created only when the first load finds items, so every use below checks it
     * for null.
     */
    AudioAdapter audioAdapter;
    VideoAdapter videoAdapter;
    ApkAdapter apkAdapter;
    DownloadAdapter downloadAdapter;
    ActivityOtherListBinding binding;
    /**
     * Mode string read once from the TYPE extra. Every branch compares it ignoring case, except
     * CompressTask's APK naming test, which uses an exact equals.
     */
    String type;
    /**
     * The folder picker dialog reuses selectFileList for directories only, and Compress reuses it
     * for all entries of the output folder during the name check; each user clears it before
     * refilling. getHomeList rebuilds homeList from scratch.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>(), homeList;
    /**
     * Folder currently shown in DOWNLOAD mode. getDownloadList sets it, and refresh and folder
     * creation reuse it to reload the same folder rather than the Download root.
     */
    String rootPath;
    /**
     * Navigation stack for DOWNLOAD mode. The Download folder sits at the bottom and each opened
     * subfolder is pushed on top. Back pops it, and setStoragePath builds the breadcrumb from it.
     */
    private ArrayList<String> arrayListFilePaths = new ArrayList<>();
    /**
     * Target folder for new folders and archives. getSelectFilesList and
     * getSelectCompressFilesList overwrite it with whatever folder they list, so read it right
     * after the step that is meant to set it.
     */
    String selectPath;
    /**
     * Non-cancelable spinner built in initView and dismissed in onDestroy if it is still showing.
     */
    ProgressDialog loadingDialog;
    /**
     * True after the check-all button turned selection on. The setSelected* methods reset it to
     * false as soon as the count falls below the list size.
     */
    boolean isCheckAll = false;
    Handler mHandler = new Handler();
    /**
     * Index in audioList of the track last started. The previous and next buttons and the
     * completion handler step relative to it.
     */
    int audio_pos;
    /**
     * Created in setAudioData only. The playback bar that controls it stays hidden until
     * setPlayData shows it for a started track.
     */
    MediaPlayer mPlayer;
    /**
     * Files to put in the archive. CompressTask fills it from the selected rows, and
     * copyDirectoryOneLocationToAnotherLocation appends the source path of every file it copies so
     * that Compress can zip them.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * Numeric suffix tried by folder(); createFolder resets it to 0 before each request.
     */
    int folder_counter;
    private int zip_counter = 1;
    /**
     * Running progress value that CompressTask posts and then increments for each file or folder
     * it writes.
     */
    private int fileCount;
    private String zipName;
    /**
     * Horizontal progress dialog shown by CompressTask. DownloadTask, VideoTask and
     * ApkCompressTask each replace it with a new plain dialog before showing it.
     */
    private ProgressDialog progressDialog;

    /**
     * The language call runs before the binding inflates the layout, so any locale it applies is
     * already in effect for the inflated views. initView needs the binding and reads the TYPE
     * extra, so it must come after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.changeLanguage(this, new PreferManager(this).getLanguage());
        binding = ActivityOtherListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        AdsUtils.loadInterstitialAds(this, true,null);
    }

    /**
     * Sets up the toolbar, the list for the current mode, both dialogs and the click listeners in
     * one pass. The TYPE extra must be present, because type.equalsIgnoreCase is called on it at
     * once and a missing extra throws a NullPointerException. An unknown value leaves the list
     * empty and the title unset.
     */
    private void initView() {
        type = getIntent().getStringExtra("TYPE");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setSupportActionBar(binding.toolbar);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The action bar's own title is blanked because the layout's toolbarTitle view shows the
        // mode name instead.
        if (type.equalsIgnoreCase("AUDIO")) {
            getSupportActionBar().setTitle("");
            binding.toolbarTitle.setText(getResources().getString(R.string.adudios));
        } else if (type.equalsIgnoreCase("VIDEO")) {
            getSupportActionBar().setTitle("");
            binding.toolbarTitle.setText(getResources().getString(R.string.videos));
        } else if (type.equalsIgnoreCase("APK")) {
            getSupportActionBar().setTitle("");
            binding.toolbarTitle.setText(getResources().getString(R.string.apk));
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            getSupportActionBar().setTitle("");
            binding.toolbarTitle.setText(getResources().getString(R.string.download));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar arrow goes through onBackPressed, so it also leaves selection mode and walks
        // up folders in DOWNLOAD mode instead of always closing the screen.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only DOWNLOAD keeps the storage path bar, since it is the only mode that browses
        // folders; the other modes list MediaStore or PackageManager results.
        if (type.equalsIgnoreCase("AUDIO")) {
            binding.llStoragePath.setVisibility(View.GONE);
            setAudioData();
        } else if (type.equalsIgnoreCase("VIDEO")) {
            binding.llStoragePath.setVisibility(View.GONE);
            setVideoData();
        } else if (type.equalsIgnoreCase("APK")) {
            binding.llStoragePath.setVisibility(View.GONE);
            setApkData();
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            setDownLoadData();
        }
        // The playback bar starts hidden, and setPlayData reveals it when a track first starts.
        // Putting the song name view in the selected state is what lets a TextView scroll its text
        // if its layout sets marquee ellipsizing.
        binding.llAudioDisplay.setVisibility(View.GONE);
        binding.txtPlaySongName.setSelected(true);
        // The spinner's title bar is removed before any content is set, since requestWindowFeature
        // has to come first.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);

        binding.ivClose.setOnClickListener(this);
        binding.btnCompress.setOnClickListener(this);
        binding.llCheckAll.setOnClickListener(this);
        binding.btnCrateFolder.setOnClickListener(this);
        binding.loutPlayPervious.setOnClickListener(this);
        binding.loutPlayPause.setOnClickListener(this);
        binding.loutPlayNext.setOnClickListener(this);

        // This dialog uses a horizontal bar because CompressTask sets its maximum and progress per
        // item. It is only shown from CompressTask.onPreExecute.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.compress_file));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

    }

    /**
     * Dismisses the spinner if it is still up, so the activity does not close with a dialog window
     * still attached to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_manu, menu);
        return true;
    }

    /**
     * Sort opens the popup. Refresh shows the loading animation, then after one second clears and
     * reloads the list for the current type. Returning false tells the system the item was not
     * consumed here, so normal menu dispatch continues.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_sort) {
            setPopUpWindow();

        } else if (id == R.id.menu_refresh) {
            binding.loadAnimation.setVisibility(View.VISIBLE);
            // The reload runs on the main thread after a 1000 ms delay posted to a new Handler.
            // The animation is hidden before and after each reload.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.loadAnimation.setVisibility(View.GONE);
                    if (type.equalsIgnoreCase("AUDIO")) {
                        // Each list is cleared before its loader runs because every loader only
                        // appends.
                        audioList.clear();
                        getAllAudioList();
                        if (audioList != null && audioList.size() != 0) {
                            if (audioAdapter != null) {
                                audioAdapter.notifyDataSetChanged();
                            }
                        }
                        if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                            binding.loadAnimation.setVisibility(View.GONE);
                        }
                    } else if (type.equalsIgnoreCase("VIDEO")) {
                        videoList.clear();
                        getAllVideoList();
                        if (videoList != null && videoList.size() != 0) {
                            if (videoAdapter != null) {
                                videoAdapter.notifyDataSetChanged();
                            }
                        }
                        if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                            binding.loadAnimation.setVisibility(View.GONE);
                        }
                    } else if (type.equalsIgnoreCase("APK")) {
                        // APK data loads on a background task that refills apkList and builds a
                        // new adapter in its onPostExecute, so no adapter is notified here.
                        new ApkListTask(OtherListActivity.this, false).execute();
                        if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                            binding.loadAnimation.setVisibility(View.GONE);
                        }
                    } else if (type.equalsIgnoreCase("DOWNLOAD")) {
                        downloadList.clear();
                        // Reloads the folder currently shown, not the Download root, because
                        // rootPath tracks the last folder listed.
                        getDownloadList(rootPath);
                        if (downloadList != null && downloadList.size() != 0) {
                            if (downloadAdapter != null) {
                                downloadAdapter.notifyDataSetChanged();
                            }
                        }
                        if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                            binding.loadAnimation.setVisibility(View.GONE);
                        }
                    }
                }
            }, 1000);
        }
        // Both menu items are handled, but false is still returned, so the selection is not marked
        // as consumed.
        return false;
    }

    /**
     * Builds the sort popup from a fresh layout each time it opens and wires each option to one of
     * the four sort methods, dismissing the popup after the sort runs. The popup is created
     * focusable (last constructor argument) and dropped down from the sort menu item with a fixed
     * x offset of -430 pixels, so its position relative to the icon changes with screen density.
     */
    private void setPopUpWindow() {
        //Get the view of the PopupWindow.xml file
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_home_screen, null);
        final TextView sortBy = popupView.findViewById(R.id.sort_by);
        final TextView tv_name = popupView.findViewById(R.id.tv_name);
        final TextView menu_big_to_small = popupView.findViewById(R.id.menu_big_to_small);
        final TextView menu_small_to_big = popupView.findViewById(R.id.menu_small_to_big);
        final TextView tv_modification = popupView.findViewById(R.id.tv_modification);

        sortBy.setText(getResources().getString(R.string.sort_by));
        tv_name.setText(getResources().getString(R.string.txt_menu_name));
        menu_big_to_small.setText(getResources().getString(R.string.txt_menu_bigger_to_smaller));
        menu_small_to_big.setText(getResources().getString(R.string.txt_menu_smaller_to_bigger));
        tv_modification.setText(getResources().getString(R.string.txt_menu_modification_time));

        //Create PopupWindow
        final PopupWindow mypopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Each option sorts first and dismisses second, so the list is already reordered when the
        // popup closes.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortNameAscending();
                mypopupWindow.dismiss();
            }
        });
        menu_big_to_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortSizeDescending();
                mypopupWindow.dismiss();
            }
        });
        menu_small_to_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortSizeAscending();
                mypopupWindow.dismiss();
            }
        });
        tv_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateWiseSortAs();
                mypopupWindow.dismiss();
            }
        });
        // Tapping the popup's own background, outside any option, only closes it.
        mypopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mypopupWindow.dismiss();
            }
        });

        //Open popup window
        mypopupWindow.showAsDropDown(findViewById(R.id.menu_sort), -430, 0);

    }

    /**
     * Sorts the current list by file modification time, newest first. Each comparison formats both
     * lastModified values to minute precision and parses them back, so seconds are dropped: files
     * changed at 10:15:05 and 10:15:50 compare equal. The ascending result is then reversed.
     */
    private void setDateWiseSortAs() {
        if (type.equalsIgnoreCase("AUDIO")) {
            if (audioList != null && audioList.size() != 0) {
                if (audioList.size() > 1 && audioList.get(1) == null) {
                    audioList.remove(1);
                }
                Collections.sort(audioList, new Comparator<AudioModel>() {
                    @Override
                    public int compare(AudioModel o1, AudioModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        // A new formatter is built for every comparison in the default locale.
                        // Format and parse use the same instance, so the round trip matches
                        // whatever locale is active.
                        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        final String formatted_date1 = formatter.format(file1.lastModified());
                        final String formatted_date2 = formatter.format(file2.lastModified());
                        final Date date1 = null;
                        final Date date2 = null;
                        try {
                            Date date1d = formatter.parse(formatted_date1);
                            Date date2d = formatter.parse(formatted_date2);

                            return date1d.compareTo(date2d);
                        } catch (final ParseException e) {
                            e.printStackTrace();
                        }
                        return date1.compareTo(date2);
                    }
                });
                // Reversing the ascending order puts the most recently modified file first.
                Collections.reverse(audioList);
                if (audioAdapter != null) {
                    audioAdapter.notifyDataSetChanged();
                }
            }

        } else if (type.equalsIgnoreCase("VIDEO")) {
            if (videoList != null && videoList.size() != 0) {
                if (videoList.size() > 1 && videoList.get(1) == null) {
                    videoList.remove(1);
                }
                Collections.sort(videoList, new Comparator<VideoModel>() {
                    @Override
                    public int compare(VideoModel o1, VideoModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        final String formatted_date1 = formatter.format(file1.lastModified());
                        final String formatted_date2 = formatter.format(file2.lastModified());
                        final Date date1 = null;
                        final Date date2 = null;
                        try {
                            Date date1d = formatter.parse(formatted_date1);
                            Date date2d = formatter.parse(formatted_date2);

                            return date1d.compareTo(date2d);
                        } catch (final ParseException e) {
                            e.printStackTrace();
                        }
                        return date1.compareTo(date2);
                    }
                });
                Collections.reverse(videoList);
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("APK")) {
            if (apkList != null && apkList.size() != 0) {
                if (apkList.size() > 1 && apkList.get(1) == null) {
                    apkList.remove(1);
                }
                Collections.sort(apkList, new Comparator<ApkModel>() {
                    @Override
                    public int compare(ApkModel o1, ApkModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        final String formatted_date1 = formatter.format(file1.lastModified());
                        final String formatted_date2 = formatter.format(file2.lastModified());
                        final Date date1 = null;
                        final Date date2 = null;
                        try {
                            Date date1d = formatter.parse(formatted_date1);
                            Date date2d = formatter.parse(formatted_date2);

                            return date1d.compareTo(date2d);
                        } catch (final ParseException e) {
                            e.printStackTrace();
                        }
                        return date1.compareTo(date2);
                    }
                });
                Collections.reverse(apkList);
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            if (downloadList != null && downloadList.size() != 0) {
                if (downloadList.size() > 1 && downloadList.get(1) == null) {
                    downloadList.remove(1);
                }
                Collections.sort(downloadList, new Comparator<DownloadModel>() {
                    @Override
                    public int compare(DownloadModel o1, DownloadModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        final String formatted_date1 = formatter.format(file1.lastModified());
                        final String formatted_date2 = formatter.format(file2.lastModified());
                        final Date date1 = null;
                        final Date date2 = null;
                        try {
                            Date date1d = formatter.parse(formatted_date1);
                            Date date2d = formatter.parse(formatted_date2);

                            return date1d.compareTo(date2d);
                        } catch (final ParseException e) {
                            e.printStackTrace();
                        }
                        return date1.compareTo(date2);
                    }
                });
                Collections.reverse(downloadList);
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Orders the current list by on-disk size, smallest first, reading File.length for both paths
     * on every comparison. A path that no longer exists has length 0, so it sorts to the front.
     */
    private void sortSizeAscending() {
        if (type.equalsIgnoreCase("AUDIO")) {
            if (audioList != null && audioList.size() != 0) {
                if (audioList.size() > 1 && audioList.get(1) == null) {
                    audioList.remove(1);
                }
                Collections.sort(audioList, new Comparator<AudioModel>() {
                    @Override
                    public int compare(AudioModel o1, AudioModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        // Long.compareTo gives a negative, zero or positive result. For example, 2
                        // MB against 500 KB is positive, which places the larger file later.
                        return Long.valueOf(file1.length()).compareTo(Long.valueOf(file2.length()));
                    }
                });
                if (audioAdapter != null) {
                    audioAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("VIDEO")) {
            if (videoList != null && videoList.size() != 0) {
                if (videoList.size() > 1 && videoList.get(1) == null) {
                    videoList.remove(1);
                }
                Collections.sort(videoList, new Comparator<VideoModel>() {
                    @Override
                    public int compare(VideoModel o1, VideoModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return Long.valueOf(file1.length()).compareTo(Long.valueOf(file2.length()));
                    }
                });
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("APK")) {
            if (apkList != null && apkList.size() != 0) {
                if (apkList.size() > 1 && apkList.get(1) == null) {
                    apkList.remove(1);
                }
                Collections.sort(apkList, new Comparator<ApkModel>() {
                    @Override
                    public int compare(ApkModel o1, ApkModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return Long.valueOf(file1.length()).compareTo(Long.valueOf(file2.length()));
                    }
                });
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            if (downloadList != null && downloadList.size() != 0) {
                if (downloadList.size() > 1 && downloadList.get(1) == null) {
                    downloadList.remove(1);
                }
                Collections.sort(downloadList, new Comparator<DownloadModel>() {
                    @Override
                    public int compare(DownloadModel o1, DownloadModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return Long.valueOf(file1.length()).compareTo(Long.valueOf(file2.length()));
                    }
                });
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same as sortSizeAscending with the operands swapped (file2 against file1), so the largest
     * file comes first. For example, sizes 5, 12 and 3 become 12, 5 and 3.
     */
    private void sortSizeDescending() {
        if (type.equalsIgnoreCase("AUDIO")) {
            if (audioList != null && audioList.size() != 0) {
                if (audioList.size() > 1 && audioList.get(1) == null) {
                    audioList.remove(1);
                }
                Collections.sort(audioList, new Comparator<AudioModel>() {
                    @Override
                    public int compare(AudioModel o1, AudioModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        // Comparing file2 to file1 reverses the natural order without a separate
                        // reverse step.
                        return Long.valueOf(file2.length()).compareTo(Long.valueOf(file1.length()));
                    }
                });
                if (audioAdapter != null) {
                    audioAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("VIDEO")) {
            if (videoList != null && videoList.size() != 0) {
                if (videoList.size() > 1 && videoList.get(1) == null) {
                    videoList.remove(1);
                }
                Collections.sort(videoList, new Comparator<VideoModel>() {
                    @Override
                    public int compare(VideoModel o1, VideoModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return Long.valueOf(file2.length()).compareTo(Long.valueOf(file1.length()));
                    }
                });
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("APK")) {
            if (apkList != null && apkList.size() != 0) {
                if (apkList.size() > 1 && apkList.get(1) == null) {
                    apkList.remove(1);
                }
                Collections.sort(apkList, new Comparator<ApkModel>() {
                    @Override
                    public int compare(ApkModel o1, ApkModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return Long.valueOf(file2.length()).compareTo(Long.valueOf(file1.length()));
                    }
                });
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            if (downloadList != null && downloadList.size() != 0) {
                if (downloadList.size() > 1 && downloadList.get(1) == null) {
                    downloadList.remove(1);
                }
                Collections.sort(downloadList, new Comparator<DownloadModel>() {
                    @Override
                    public int compare(DownloadModel o1, DownloadModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return Long.valueOf(file2.length()).compareTo(Long.valueOf(file1.length()));
                    }
                });
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Case-insensitive alphabetical order on the last segment of each item's path, not on the
     * model's stored name. For example, b.mp3, A.mp3 and c.mp3 become A.mp3, b.mp3, c.mp3.
     */
    private void sortNameAscending() {
        if (type.equalsIgnoreCase("AUDIO")) {
            if (audioList != null && audioList.size() != 0) {
                if (audioList.size() > 1 && audioList.get(1) == null) {
                    audioList.remove(1);
                }
                Collections.sort(audioList, new Comparator<AudioModel>() {
                    @Override
                    public int compare(AudioModel o1, AudioModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        // compareToIgnoreCase compares the names character by character after case
                        // folding, so digits sort before letters; track10 comes before track2.
                        return file1.getName().compareToIgnoreCase(file2.getName());
                    }
                });
                if (audioAdapter != null) {
                    audioAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("VIDEO")) {
            if (videoList != null && videoList.size() != 0) {
                if (videoList.size() > 1 && videoList.get(1) == null) {
                    videoList.remove(1);
                }
                Collections.sort(videoList, new Comparator<VideoModel>() {
                    @Override
                    public int compare(VideoModel o1, VideoModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return file1.getName().compareToIgnoreCase(file2.getName());
                    }
                });
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("APK")) {
            if (apkList != null && apkList.size() != 0) {
                if (apkList.size() > 1 && apkList.get(1) == null) {
                    apkList.remove(1);
                }
                Collections.sort(apkList, new Comparator<ApkModel>() {
                    @Override
                    public int compare(ApkModel o1, ApkModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return file1.getName().compareToIgnoreCase(file2.getName());
                    }
                });
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            if (downloadList != null && downloadList.size() != 0) {
                if (downloadList.size() > 1 && downloadList.get(1) == null) {
                    downloadList.remove(1);
                }
                Collections.sort(downloadList, new Comparator<DownloadModel>() {
                    @Override
                    public int compare(DownloadModel o1, DownloadModel o2) {
                        File file1 = new File(o1.getPath());
                        File file2 = new File(o2.getPath());
                        return file1.getName().compareToIgnoreCase(file2.getName());
                    }
                });
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // -------***-------- Create Select Folder Dialog --------***--------
    private void dialogCreateFolder() {
        // Dialog for naming a new folder. selectPath is reset to the storage root every time the
        // dialog opens, so a folder picked in an earlier dialog is not reused. The nested picker
        // below can change the target before OK is pressed.
        final Dialog dialog = new Dialog(this, R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_folder);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The default parent folder is the external storage root.
        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        AppCompatTextView btn_ok = dialog.findViewById(R.id.btn_ok);
        AppCompatTextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
        AppCompatEditText edt_folder = dialog.findViewById(R.id.edt_folder);
        LinearLayout ll_select_dir = dialog.findViewById(R.id.ll_select_dir);

        edt_folder.requestFocus();
        // Keeps the soft keyboard up while the dialog shows, so the name field is ready for
        // typing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked in this order: empty first, because charAt(0) on an empty
                // field would throw, then a leading space.
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(OtherListActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(OtherListActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    // createFolder adds a numbered suffix when the name is taken, so a duplicate
                    // name still creates a folder. In DOWNLOAD mode the current folder is then
                    // reloaded, so a folder created inside it appears at once.
                    createFolder(edt_folder.getText().toString(), selectPath);
                    if (type.equalsIgnoreCase("DOWNLOAD")) {
                        downloadList.clear();
                        getDownloadList(rootPath);
                        if (downloadAdapter != null) {
                            downloadAdapter.notifyDataSetChanged();
                        }
                    }
                    // The toast shows selectPath, the parent folder the new folder went into.
                    Toast.makeText(OtherListActivity.this, selectPath, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Opens a second dialog for choosing the parent folder. It declares its own dialog
        // variable, which shadows the outer one, so the dismiss calls inside it close only the
        // picker.
        ll_select_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(OtherListActivity.this, R.style.homeDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_select_folder_path);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                });
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                AppCompatTextView txt_select = dialog.findViewById(R.id.txt_select);
                AppCompatTextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
                AppCompatTextView txt_default = dialog.findViewById(R.id.txt_default);
                RecyclerView rv_select = dialog.findViewById(R.id.rv_select);
                AppCompatImageView btn_back = dialog.findViewById(R.id.btn_back);

                // filePathList is the picker's own navigation stack. It starts at the storage
                // root, and its last entry is the folder currently listed.
                ArrayList<String> filePathList = new ArrayList<String>();
                selectFileList.clear();
                selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                filePathList.add(selectPath);
                // getSelectFilesList lists only subfolders and also sets selectPath to the folder
                // it lists, so browsing alone moves the target.
                getSelectFilesList(selectPath);

                rv_select.setLayoutManager(new LinearLayoutManager(OtherListActivity.this));
                SelectFileAdapter selectFileAdapter = new SelectFileAdapter(OtherListActivity.this, selectFileList);
                rv_select.setAdapter(selectFileAdapter);
                // The stack holds only the root at this point, so the back button is not switched
                // to visible when the picker opens.
                if (filePathList.size() == 1 || filePathList.size() == 0) {
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                    File file = new File(filePathList.get(filePathList.size() - 1));
                }
                selectFileAdapter.setOnItemClickListener(new SelectFileAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // Tapping a directory pushes it onto the stack, lists it and updates the
                        // back icon. Tapping any other entry does nothing, and getSelectFilesList
                        // only returns directories.
                        if (selectFileList == null)
                            return;

                        if (selectFileList.size() > 0 && position < selectFileList.size() && position >= 0) {
                            final InternalStorageFilesModel internalStorageFilesModel = selectFileList.get(position);
                            File file1 = new File(internalStorageFilesModel.getFilePath());
                            if (file1.isDirectory()) {
                                selectFileList.clear();
                                // The path is pushed before listing, so the stack top and the
                                // listed folder stay in step.
                                filePathList.add(internalStorageFilesModel.getFilePath());
                                getSelectFilesList(internalStorageFilesModel.getFilePath());
                                selectFileAdapter.notifyDataSetChanged();
                                if (filePathList.size() == 1 || filePathList.size() == 0) {
                                } else {
                                    btn_back.setVisibility(View.VISIBLE);
                                    File file = new File(filePathList.get(filePathList.size() - 1));
                                }
                                // At the root the back button shows a close icon, because pressing
                                // it there closes the picker instead of going up.
                                if (filePathList.size() == 1) {
                                    btn_back.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                                } else {
                                    btn_back.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                                }
                            }
                        }
                    }
                });
                txt_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Select takes the folder on top of the stack as the target for the new
                        // folder.
                        selectPath = filePathList.get(filePathList.size() - 1);
                        dialog.dismiss();
                    }
                });
                txt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancel drops any browsing and resets the target to the storage root.
                        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                });
                txt_default.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Default targets the app's own folder, named after the app_name string,
                        // directly under external storage.
                        selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    }
                });
                // Back pops one level and lists the parent. At the root it closes the picker and
                // resets the target to the storage root.
                btn_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filePathList.size() != 0 && filePathList.size() != 1) {
                            filePathList.remove(filePathList.size() - 1);
                            selectFileList.clear();
                            getSelectFilesList(filePathList.get(filePathList.size() - 1));
                            selectFileAdapter.notifyDataSetChanged();
                            if (filePathList.size() == 1) {
                                btn_back.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                            } else {
                                btn_back.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                            }
                        } else {
                            dialog.dismiss();
                            selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        }
                    }
                });
                dialog.show();
            }
        });
        dialog.show();
    }

    // -------***-------- Create Folder --------***--------
    private void createFolder(String folderName, String mPath) {
        // Creates mPath/folderName, or, when that name exists, hands over to folder() to find a
        // free numbered variant. Resetting the counter first makes the numbering start at (0) for
        // each request. mkdir creates a single level only, so mPath must already exist.
        folder_counter = 0;
        File file = new File(mPath + "/" + folderName);
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder(folderName, mPath);
        }
    }

    /**
     * Tries folderName(counter) and recurses with the next counter until the name is free. For
     * example, with Docs and Docs(0) present, createFolder("Docs") calls folder at 0, finds
     * Docs(0) taken, moves to 1 and creates Docs(1). Each taken name adds one stack frame.
     */
    private void folder(String folderName, String mPath) {
        File file = new File(mPath + "/" + folderName + "(" + folder_counter + ")");
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder_counter++;
            folder(folderName, mPath);
        }
    }

    // -------***-------- Create Zip --------***--------
    private void showZipNameDialog() {
        // Asks for the archive name, then starts CompressTask. The folder dialog's empty and
        // leading-space checks apply here too, in the same order and for the same reason.
        final Dialog dialog = new Dialog(this, R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zip_file);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AppCompatEditText edt_folder = dialog.findViewById(R.id.edt_folder);
        AppCompatTextView img_back = dialog.findViewById(R.id.btn_cancel);
        AppCompatTextView btn_folder = dialog.findViewById(R.id.btn_ok);
        edt_folder.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        btn_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(OtherListActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(OtherListActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    // The keyboard is hidden before dismissing so that it does not stay up over
                    // the list.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    dialog.dismiss();
                    // Archives always go to the app folder, whatever selectPath held from earlier
                    // browsing. CompressTask builds its own output path from the typed name and
                    // the app folder.
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    new CompressTask(selectPath, edt_folder.getText().toString(), type).execute();
                }

            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns a base name that does not collide with an existing .zip listed in selectFileList, so
     * the caller must fill selectFileList with the target folder's entries first. getHomeList runs
     * here to make sure the app folder exists. For example, with a.zip listed as application/zip,
     * zipName a yields a(1); if a(1).zip turns up later in the scan, the counter moves on to a(2).
     */
    private String createZipFile(String zipName, String mimeType) {
        getHomeList();
        String name = zipName + ".zip";
        // An empty folder has nothing to collide with, so the name comes back unchanged.
        if (selectFileList.size() == 0) {
            return zipName;
        } else {
            String newZipName = zipName;
            int counter = 1;
            for (int i = 0; i < selectFileList.size(); i++) {
                // Entries with no known MIME type are skipped before the name test. Names match
                // ignoring case, so A.ZIP blocks a.
                if (selectFileList.get(i).getMineType() != null && selectFileList.get(i).getFileName().equalsIgnoreCase(name) && selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                    newZipName = zipName + "(" + counter + ")";
                    name = newZipName + ".zip";
                    counter++;
                    // Restarting the loop tests every entry again against the new name.
                    i = -1;
                }
            }
            return newZipName;
        }
    }

    /**
     * Lists every non-hidden entry of rootPath, files and folders alike, into selectFileList with
     * its MIME type, for createZipFile's name check. It also sets selectPath to rootPath. It
     * appends, so callers clear the list first. A folder that cannot be read gives a null array
     * and adds nothing.
     */
    private void getSelectCompressFilesList(String rootPath) {
        selectPath = rootPath;
        File root = new File(rootPath);
        File[] listFiles = root.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                // Names starting with a dot count as hidden and are left out.
                if (file.getName().startsWith(".")) {
                } else {
                    InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                    internalStorageFilesModel.setFileName(file.getName());
                    internalStorageFilesModel.setFilePath(file.getPath());
                    if (file.isDirectory()) {
                        internalStorageFilesModel.setDir(true);
                    } else {
                        internalStorageFilesModel.setDir(false);
                    }
                    internalStorageFilesModel.setMineType(getMimeTypeFromFilePath(file.getPath()));
                    internalStorageFilesModel.setSelected(false);
                    selectFileList.add(internalStorageFilesModel);
                }
            }
        }
    }

    // -------***-------- Get Select Files List --------***--------
    private void getSelectFilesList(String rootPath) {
        // Runs the same walk as getSelectCompressFilesList but keeps only directories, for the
        // folder picker. It also sets selectPath to the listed folder and appends to
        // selectFileList, which callers clear first.
        selectPath = rootPath;
        File root = new File(rootPath);
        File[] listFiles = root.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.getName().startsWith(".")) {
                } else {
                    if (file.isDirectory()) {
                        InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                        internalStorageFilesModel.setFileName(file.getName());
                        internalStorageFilesModel.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            internalStorageFilesModel.setDir(true);
                        } else {
                            internalStorageFilesModel.setDir(false);
                        }
                        internalStorageFilesModel.setMineType(getMimeTypeFromFilePath(file.getPath()));
                        internalStorageFilesModel.setSelected(false);
                        selectFileList.add(internalStorageFilesModel);
                    }
                }
            }
        }
    }

    // -------***-------- Get Root List --------***--------
    private void getHomeList() {
        // Makes sure the app folder exists, creating it with a single mkdir, and rebuilds homeList
        // from its non-hidden entries with the play and selected flags cleared. createZipFile
        // calls it so the folder exists before names are checked.
        File HMFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        if (!HMFolder.exists()) {
            HMFolder.mkdir();
        }
        String rootPath = HMFolder.getPath();
        homeList = new ArrayList<>();
        File root = new File(rootPath);
        File[] listFiles = root.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.getName().startsWith(".")) {
                } else {
                    InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                    internalStorageFilesModel.setFileName(file.getName());
                    internalStorageFilesModel.setFilePath(file.getPath());
                    if (file.isDirectory()) {
                        internalStorageFilesModel.setDir(true);
                    } else {
                        internalStorageFilesModel.setDir(false);
                    }
                    internalStorageFilesModel.setMineType(getMimeTypeFromFilePath(file.getPath()));
                    internalStorageFilesModel.setPlay(false);
                    internalStorageFilesModel.setSelected(false);
                    homeList.add(internalStorageFilesModel);
                }
            }
        }
    }

    // -------***-------- Set Check box --------***--------
    private void setCheckbox() {
        // Toggles the check-all state and applies it to every non-null item of the current list.
        // Turning it on selects everything and shows the checkboxes. Turning it off clears both
        // and leaves selection mode by hiding the selection bar and compress button and restoring
        // the toolbar. The matching setSelected* call then recounts and updates the counter text.
        if (isCheckAll) {
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        } else {
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        }
        // The flag is flipped before this branch, so isCheckAll here is already the new state.
        if (type.equalsIgnoreCase("AUDIO")) {
            if (isCheckAll) {
                for (int i = 0; i < audioList.size(); i++) {
                    if (audioList.get(i) != null) {
                        audioList.get(i).setSelected(true);
                        audioList.get(i).setCheckboxVisible(true);
                    }
                }
                if (audioAdapter != null) {
                    audioAdapter.notifyDataSetChanged();
                }
            } else {
                for (int i = 0; i < audioList.size(); i++) {
                    if (audioList.get(i) != null) {
                        audioList.get(i).setSelected(false);
                        audioList.get(i).setCheckboxVisible(false);
                    }
                }
                if (audioAdapter != null) {
                    audioAdapter.notifyDataSetChanged();
                }
                binding.loutSelected.setVisibility(View.GONE);
                binding.btnCompress.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
            }
            setSelectedAudio();
        } else if (type.equalsIgnoreCase("VIDEO")) {
            if (isCheckAll) {
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i) != null) {
                        videoList.get(i).setSelected(true);
                        videoList.get(i).setCheckboxVisible(true);
                    }
                }
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            } else {
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i) != null) {
                        videoList.get(i).setSelected(false);
                        videoList.get(i).setCheckboxVisible(false);
                    }
                }
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
                binding.loutSelected.setVisibility(View.GONE);
                binding.btnCompress.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
            }
            setSelectedVideo();
        } else if (type.equalsIgnoreCase("APK")) {
            if (isCheckAll) {
                for (int i = 0; i < apkList.size(); i++) {
                    if (apkList.get(i) != null) {
                        apkList.get(i).setSelected(true);
                        apkList.get(i).setCheckboxVisible(true);
                    }
                }
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
                setSelectedApk();
            } else {
                for (int i = 0; i < apkList.size(); i++) {
                    if (apkList.get(i) != null) {
                        apkList.get(i).setSelected(false);
                        apkList.get(i).setCheckboxVisible(false);
                    }
                }
                if (apkAdapter != null) {
                    apkAdapter.notifyDataSetChanged();
                }
                binding.loutSelected.setVisibility(View.GONE);
                binding.btnCompress.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
            }
            setSelectedApk();
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            if (isCheckAll) {
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i) != null) {
                        downloadList.get(i).setSelected(true);
                        downloadList.get(i).setCheckboxVisible(true);
                    }
                }
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
            } else {
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i) != null) {
                        downloadList.get(i).setSelected(false);
                        downloadList.get(i).setCheckboxVisible(false);
                    }
                }
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
                binding.loutSelected.setVisibility(View.GONE);
                binding.btnCompress.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
            }
            setSelectedDownload();
        }
    }

    /**
     * Leaves selection mode: clears isCheckAll, unselects every item, hides their checkboxes and
     * puts the toolbar back in place of the selection bar. It runs from the close button, from
     * back, and whenever a recount finds nothing selected.
     */
    private void setClose() {
        isCheckAll = false;
        binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        if (type.equalsIgnoreCase("AUDIO")) {
            for (int i = 0; i < audioList.size(); i++) {
                if (audioList.get(i) != null) {
                    audioList.get(i).setSelected(false);
                    audioList.get(i).setCheckboxVisible(false);
                }
            }
            if (audioAdapter != null) {
                audioAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("VIDEO")) {

            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i) != null) {
                    videoList.get(i).setSelected(false);
                    videoList.get(i).setCheckboxVisible(false);
                }
            }
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("APK")) {

            for (int i = 0; i < apkList.size(); i++) {
                if (apkList.get(i) != null) {
                    apkList.get(i).setSelected(false);
                    apkList.get(i).setCheckboxVisible(false);
                }
            }
            if (apkAdapter != null) {
                apkAdapter.notifyDataSetChanged();
            }
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {

            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) != null) {
                    downloadList.get(i).setSelected(false);
                    downloadList.get(i).setCheckboxVisible(false);
                }
            }
            if (downloadAdapter != null) {
                downloadAdapter.notifyDataSetChanged();
            }
        }
        binding.loutSelected.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.btnCompress.setVisibility(View.GONE);
    }

    /**
     * Adapter callback for a checkbox change. position and view are not read, because the recount
     * takes the selection flags straight from the list for the current type.
     */
    @Override
    public void onCheckedChange(int position, View view) {
        if (type.equalsIgnoreCase("AUDIO")) {
            setSelectedAudio();
        } else if (type.equalsIgnoreCase("VIDEO")) {
            setSelectedVideo();
        } else if (type.equalsIgnoreCase("APK")) {
            setSelectedApk();
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            setSelectedDownload();
        }
    }

    /**
     * Back first leaves selection mode if the selection bar or the compress button is showing. In
     * DOWNLOAD mode it then walks up the folder stack and finishes only at the Download root.
     * Other modes use the default behavior.
     */
    @Override
    public void onBackPressed() {
        if (binding.loutSelected.getVisibility() == View.VISIBLE || binding.btnCompress.getVisibility() == View.VISIBLE) {
            setClose();
        } else if (type.equalsIgnoreCase("DOWNLOAD")) {
            // A stack of size 0 or 1 means the user is at the Download root, so back closes the
            // screen.
            if (arrayListFilePaths.size() == 1) {
                finish();
            } else if (arrayListFilePaths.size() == 0 || arrayListFilePaths.size() == 1) {
                finish();
            } else {
                // The top entry is removed before listing, so setStoragePath, called from
                // getDownloadList, builds the breadcrumb from the parent's stack. For example,
                // [Download, Download/a] becomes [Download] and Download is listed again.
                arrayListFilePaths.remove(arrayListFilePaths.size() - 1);
                downloadList.clear();
                getDownloadList(arrayListFilePaths.get(arrayListFilePaths.size() - 1));
                if (downloadAdapter != null) {
                    downloadAdapter.notifyDataSetChanged();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Walks rootDir depth-first and adds document-like files to documentList. Matching uses
     * contains, not an extension check, so names such as notes.txt.bak or my.docs.zip also match.
     * Every branch builds the same model, so the three groups differ only in the substrings they
     * test.
     */
    private void searchFolderRecursive1(File rootDir) {
        for (File f : rootDir.listFiles()) {
            if (f.isFile()) {
                if (f.getName().contains(".pdf") || f.getName().contains(".doc") || f.getName().contains(".pptx") || f.getName().contains(".txt") || f.getName().contains(".tex") || f.getName().contains(".text")) {
                    DocumentModel files1Model = new DocumentModel();
                    files1Model.setName(f.getName());
                    files1Model.setPath(f.getPath());
                    files1Model.setAppType(getMimeTypeFromFilePath(f.getPath()));
                    files1Model.setSelected(false);
                    files1Model.setCheckboxVisible(false);
                    documentList.add(files1Model);
                } else if (f.getName().contains(".xlsx") || f.getName().contains(".xls") || f.getName().contains(".doc") || f.getName().contains(".docx") || f.getName().contains(".ppt") || f.getName().contains(".pps") || f.getName().contains(".xlc") || f.getName().contains(".xld")) {
                    DocumentModel files1Model = new DocumentModel();
                    files1Model.setName(f.getName());
                    files1Model.setPath(f.getPath());
                    files1Model.setAppType(getMimeTypeFromFilePath(f.getPath()));
                    files1Model.setSelected(false);
                    files1Model.setCheckboxVisible(false);
                    documentList.add(files1Model);
                } else if (f.getName().contains(".css") || f.getName().contains(".htm") || f.getName().contains(".html") || f.getName().contains(".xml") || f.getName().contains(".java") || f.getName().contains(".xhtml")) {
                    DocumentModel files1Model = new DocumentModel();
                    files1Model.setName(f.getName());
                    files1Model.setPath(f.getPath());
                    files1Model.setAppType(getMimeTypeFromFilePath(f.getPath()));
                    files1Model.setSelected(false);
                    files1Model.setCheckboxVisible(false);
                    documentList.add(files1Model);
                }
            } else if (f.isDirectory()) {
                searchFolderRecursive1(f.getAbsoluteFile());
            }
        }
    }

    /**
     * Starts the DOWNLOAD browser at the Download folder and builds the adapter and click handlers
     * once. Later navigation reuses this adapter by clearing and refilling downloadList. If the
     * first listing is empty, no adapter is created and the empty view shows.
     */
    private void setDownLoadData() {
        binding.loadAnimation.setVisibility(View.VISIBLE);
        final String SDCARD_PATH = Environment.getExternalStorageDirectory()
                .toString();
        // Built from the external storage root and DIRECTORY_DOWNLOADS, for example
        // /storage/emulated/0/Download.
        String Download = SDCARD_PATH + File.separator + Environment.DIRECTORY_DOWNLOADS;
        // This first entry is the bottom of the navigation stack. Pressing back at this level
        // finishes the activity.
        arrayListFilePaths.add(Download);
        getDownloadList(Download);
        if (downloadList != null && downloadList.size() != 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(OtherListActivity.this);
            binding.recyclerView.setLayoutManager(mLayoutManager);
            downloadAdapter = new DownloadAdapter(OtherListActivity.this, downloadList, this);
            binding.recyclerView.setAdapter(downloadAdapter);

            downloadAdapter.setOnItemClickListener(new DownloadAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // In selection mode a tap toggles the row's selection and recounts; otherwise
                    // it opens the entry according to its type.
                    if (downloadList.get(position).isCheckboxVisible()) {
                        if (downloadList.get(position).isSelected()) {
                            downloadList.get(position).setSelected(false);
                        } else {
                            downloadList.get(position).setSelected(true);
                        }
                        if (downloadAdapter != null) {
                            downloadAdapter.notifyDataSetChanged();
                        }
                        setSelectedDownload();
                    } else if (downloadList.get(position).getAppType() == null) {
                        // A null type means the entry has no known extension. Only folders are
                        // acted on here, so tapping a file with an unrecognized extension does
                        // nothing.
                        String path = downloadList.get(position).getPath();
                        File file = new File(path);
                        if (file.isDirectory()) {
                            if (file.canRead()) {
                                String folderDirPath = downloadList.get(position).getPath();
                                String folderDirName = downloadList.get(position).getName();
                                // Selection is cleared before leaving the folder so that selected
                                // flags do not carry across. The new folder is then pushed, listed
                                // and shown as the action bar title.
                                setClose();
                                downloadList.clear();
                                arrayListFilePaths.add(folderDirPath);
                                getDownloadList(folderDirPath);
                                getSupportActionBar().setTitle(folderDirName);
                                if (downloadAdapter != null) {
                                    downloadAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Toast.makeText(OtherListActivity.this, getResources().getString(R.string.folder_cant_be_read), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Images open in DisplayImageActivity with every image of the current
                        // folder, and pos is the index of the tapped image within that filtered
                        // list, found by matching paths. For example, with rows a.txt, b.jpg and
                        // c.png, tapping c.png gives imageList [b.jpg, c.png] and pos 1.
                        if (downloadList.get(position).getAppType().equalsIgnoreCase("image/jpeg") || downloadList.get(position).getAppType().equalsIgnoreCase("image/png") || downloadList.get(position).getAppType().equalsIgnoreCase("image/webp")) {
                            int pos = 0;
                            ArrayList<ImageModel> imageList = new ArrayList<>();
                            for (int i = 0; i < downloadList.size(); i++) {
                                if (downloadList.get(i) != null) {
                                    if (downloadList.get(i).getAppType() != null && (downloadList.get(i).getAppType().equalsIgnoreCase("image/jpeg") || downloadList.get(i).getAppType().equalsIgnoreCase("image/png") || downloadList.get(i).getAppType().equalsIgnoreCase("image/webp"))) {
                                        ImageModel files1Model = new ImageModel();
                                        files1Model.setPath(downloadList.get(i).getPath());
                                        files1Model.setName(downloadList.get(i).getName());
                                        files1Model.setSelected(downloadList.get(i).isSelected());
                                        imageList.add(files1Model);
                                    }
                                }
                            }
                            for (int i = 0; i < imageList.size(); i++) {
                                if (imageList.get(i) != null) {
                                    if (downloadList.get(position).getPath().equalsIgnoreCase(imageList.get(i).getPath())) {
                                        pos = i;
                                    }
                                }
                            }
                            Intent intent = new Intent(OtherListActivity.this, DisplayImageActivity.class);
                            intent.putExtra("List", imageList);
                            intent.putExtra("position", pos);
                            startActivity(intent);
                        } else if (downloadList.get(position).getAppType().equalsIgnoreCase("video/mp4")) {
                            Intent intent = new Intent(OtherListActivity.this, VideoViewActivity.class);
                            intent.putExtra("path", downloadList.get(position).getPath());
                            startActivity(intent);
                        } else if (downloadList.get(position).getAppType().equalsIgnoreCase("application/zip")) {
                            // Before a ZIP is opened, any earlier extraction left in the hidden
                            // .zipExtract folder inside the app folder is removed, first through
                            // its FileProvider URI and then from disk, so nothing from a previous
                            // archive remains there.
                            String appPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                            File appDir = new File(appPath);
                            if (appDir.exists()) {
                                String extractPath = appDir.getPath() + "/" + ".zipExtract";
                                File extractDir = new File(extractPath);
                                if (extractDir.exists()) {
                                    Uri uri = FileProvider.getUriForFile(OtherListActivity.this, getPackageName() + ".provider", extractDir);
                                    getContentResolver().delete(uri, null, null);
                                    try {
                                        FileUtils.deleteDirectory(extractDir);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            Intent intent = new Intent(OtherListActivity.this, ZipFileOpenActivity.class);
                            intent.putExtra("ZipName", downloadList.get(position).getName());
                            intent.putExtra("ZipPath", downloadList.get(position).getPath());
                            startActivity(intent);
                        } else {
                            // Other files go to an external app through a FileProvider content
                            // URI. Its authority is the package name plus .provider and must match
                            // a provider declared for that authority. The read grant lets the
                            // chosen app open the URI.
                            String path = downloadList.get(position).getPath();
                            File file = new File(path);
                            Uri fileUri = FileProvider.getUriForFile(OtherListActivity.this.getApplicationContext(), OtherListActivity.this.getPackageName() + ".provider", file);
                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            String mimeType = Utils.getMimeTypeFromFilePath(file.getPath());
                            intent.setDataAndType(fileUri, mimeType);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent, "Open with"));
                        }
                    }
                }
            });
            // Long-press selects the row and shows checkboxes on every row, which puts the list
            // into selection mode; the recount then swaps in the selection bar.
            downloadAdapter.setOnLongClickListener(new DownloadAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    downloadList.get(position).setSelected(true);
                    for (int i = 0; i < downloadList.size(); i++) {
                        if (downloadList.get(i) != null) {
                            downloadList.get(i).setCheckboxVisible(true);
                        }
                    }
                    if (downloadAdapter != null) {
                        downloadAdapter.notifyDataSetChanged();
                    }
                    setSelectedDownload();
                }
            });
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lists rootPath into downloadList, appending, so callers clear the list first. It records the
     * folder in rootPath and refreshes the breadcrumb before listing. An unreadable folder returns
     * null from listFiles and leaves both the list and the views unchanged.
     */
    private void getDownloadList(String rootPath) {
        this.rootPath = rootPath;
        setStoragePath();
        File root = new File(rootPath);
        File[] listFiles = root.listFiles();
        if (listFiles != null) {
            // The empty view is chosen from the raw entry count, before dot-names are filtered
            // out.
            if (listFiles.length == 0) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
            }
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].getName().startsWith(".")) {
                } else {
                    DownloadModel downloadModel = new DownloadModel();
                    downloadModel.setName(listFiles[i].getName());
                    downloadModel.setPath(listFiles[i].getPath());
                    // The MIME type comes from the text after the last dot. A folder without a dot
                    // usually gets null, which the click handler uses to recognize folders.
                    downloadModel.setAppType(getMimeTypeFromFilePath(listFiles[i].getPath()));
                    downloadModel.setSelected(false);
                    downloadModel.setCheckboxVisible(false);
                    downloadList.add(downloadModel);
                }
            }
        }
    }

    // -------***-------- Show Storage Path --------***--------
    private void setStoragePath() {
        // Builds the breadcrumb shown in DOWNLOAD mode from the stack's folder names. With only
        // the root it shows just the Internal storage label; deeper, the last segment of every
        // entry is appended, root included. For example, [/storage/emulated/0/Download,
        // /storage/emulated/0/Download/pics] gives Internal storage/Download/pics.
        StringBuilder txt;
        String path;
        txt = new StringBuilder();
        if (arrayListFilePaths.size() == 1) {
            txt.append("Internal storage");
        } else {
            txt.append("Internal storage");
            for (int i = 0; i < arrayListFilePaths.size(); i++) {
                File file = new File(arrayListFilePaths.get(i));
                txt.append("/" + file.getName());
            }
        }
        path = String.valueOf(txt);
        binding.txtStoragePath.setText(path);
    }

    /**
     * Looks up the MIME type for the text after the last dot using Android's MimeTypeMap. An
     * unknown extension gives null; for example, /x/report.pdf passes pdf to the lookup.
     */
    public static String getMimeTypeFromFilePath(String filePath) {
        String filenameExtension = getFilenameExtension(filePath);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filenameExtension);
        return mimeType == null ? null : mimeType;
    }

    /**
     * Returns everything after the last dot. With no dot, lastIndexOf gives -1, so the whole path
     * comes back: /sdcard/Download/pics returns itself. A dot in a folder name also counts, so
     * /a.b/file returns b/file.
     */
    public static String getFilenameExtension(String filePath) {
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    /**
     * APK mode loads on a background task; true marks this as the first load.
     */
    private void setApkData() {
        new ApkListTask(OtherListActivity.this, true).execute();
    }

    /**
     * Loads videos from MediaStore on the main thread, then builds the adapter and its handlers
     * once if anything was found; otherwise it shows the empty view.
     */
    private void setVideoData() {
        binding.loadAnimation.setVisibility(View.VISIBLE);
        getAllVideoList();
        if (videoList != null && videoList.size() != 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            binding.recyclerView.setLayoutManager(mLayoutManager);
            videoAdapter = new VideoAdapter(this, videoList, this);
            binding.recyclerView.setAdapter(videoAdapter);

            videoAdapter.setOnItemClickListener(new VideoAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Positions are bounds-checked, and null rows are ignored.
                    if (position < videoList.size() && position >= 0) {
                        if (videoList.get(position) != null) {
                            if (videoList.get(position).isCheckboxVisible()) {
                                if (videoList.get(position).isSelected()) {
                                    videoList.get(position).setSelected(false);
                                } else {
                                    videoList.get(position).setSelected(true);
                                }
                                if (videoAdapter != null) {
                                    videoAdapter.notifyDataSetChanged();
                                }
                                setSelectedVideo();
                            } else {
                                // Outside selection mode a tap plays the file in
                                // VideoViewActivity, which receives its path.
                                Intent intent = new Intent(OtherListActivity.this, VideoViewActivity.class);
                                intent.putExtra("path", videoList.get(position).getPath());
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            // Long-press enters selection mode. It selects the row, shows checkboxes on every
            // non-null row and recounts so the selection bar appears.
            videoAdapter.setOnLongClickListener(new VideoAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    videoList.get(position).setSelected(true);
                    for (int i = 0; i < videoList.size(); i++) {
                        if (videoList.get(i) != null) {
                            videoList.get(i).setCheckboxVisible(true);
                        }
                    }
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    }
                    setSelectedVideo();
                }
            });
        } else {
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats a duration as h:m:s, or m:s when under an hour, without zero padding. Seconds are
     * what is left over after whole minutes. For example, 65000 ms gives 0 hours, 1 minute and 5
     * seconds, so 1:5.
     */
    private String getDurationString(long millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));

        return (hours == 0) ? minutes + ":" + seconds :
                hours + ":" + minutes + ":" + seconds;
    }

    /**
     * Converts milliseconds to mm:ss, or to hh:mm:ss once the duration reaches an hour, with
     * two-digit fields. Integer division drops fractions of a second. For example, 3725000 ms is
     * 3725 s and 62 total minutes, so 1 hour, 2 minutes and 5 seconds, giving 01:02:05; 125000 ms
     * gives 02:05.
     */
    public String millisecondToDate(long millis) {
        long hours;
        long minutes;
        long seconds;
        long totalMinutes;

        seconds = millis / 1000;
        totalMinutes = seconds / 60;
        hours = totalMinutes / 60;
        seconds = seconds % 60;
        minutes = totalMinutes % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    // -------***-------- Get Video List --------***--------
    private void getAllVideoList() {
        // Queries every video row in MediaStore's external volume and appends one VideoModel per
        // row, formatting the duration with millisecondToDate. DATA is requested twice, so the
        // path and the thumbnail field get the same file path. A null or empty cursor adds
        // nothing.
        if (getContentResolver() != null) {
            String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                int columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int columnIconThumbnails = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int columnIndexThumbnails = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int columnDuration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

                while (cursor.moveToNext()) {
                    String pathValue = cursor.getString(columnIndexData);
                    String nameValue = cursor.getString(columnIconThumbnails);
                    // The duration is in milliseconds; as an int it covers values up to about 24
                    // days.
                    int duration = cursor.getInt(columnDuration);
                    String videoDuration = millisecondToDate(duration);
                    Log.e("OtherListActivity", "getAllVideoList: " + videoDuration);
                    VideoModel videoModel = new VideoModel();
                    videoModel.setName(nameValue);
                    videoModel.setPath(pathValue);
                    videoModel.setDuration(videoDuration);
                    videoModel.setThumbnails(cursor.getString(columnIndexThumbnails));
                    videoModel.setSelected(false);
                    videoModel.setCheckboxVisible(false);
                    videoList.add(videoModel);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Pauses playback when the activity leaves the foreground; the play/pause button resumes it
     * from the same point.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * Creates the player, loads audio from MediaStore on the main thread and, if any tracks were
     * found, builds the adapter with tap-to-play, selection and long-press handlers. Otherwise the
     * empty view shows.
     */
    private void setAudioData() {
        mPlayer = new MediaPlayer();
        binding.loadAnimation.setVisibility(View.VISIBLE);
        getAllAudioList();
        if (audioList != null && audioList.size() != 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            binding.recyclerView.setLayoutManager(mLayoutManager);
            Log.e("OtherListActivity", "setAudioData: " + audioList.size());
            audioAdapter = new AudioAdapter(this, audioList, this);
            binding.recyclerView.setAdapter(audioAdapter);

            audioAdapter.setOnItemClickListener(new AudioAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // In selection mode a tap toggles the row instead of playing it.
                    if (audioList.get(position).isCheckboxVisible()) {
                        if (audioList.get(position).isSelected()) {
                            audioList.get(position).setSelected(false);
                        } else {
                            audioList.get(position).setSelected(true);
                        }
                        if (audioAdapter != null) {
                            audioAdapter.notifyDataSetChanged();
                        }
                        setSelectedAudio();
                    } else {
                        // A tap records the position for previous and next and stops any track
                        // that is playing. It then either clears the tapped row's playing mark, if
                        // that row was already marked, or starts the tapped file.
                        audio_pos = position;
                        if (mPlayer == null) {
                            mPlayer = new MediaPlayer();
                        }
                        if (mPlayer.isPlaying()) {
                            mPlayer.reset();
                        }
                        if (audioList.get(position).isPlay()) {
                            audioList.get(position).setPlay(false);
                            if (audioAdapter != null) {
                                audioAdapter.notifyDataSetChanged();
                            }
                        } else {
                            try {
                                Log.e("OtherListActivity", "onItemClick audioList: " + audioList.get(position).getPath());
                                // reset returns the player to the idle state, the only state where
                                // setDataSource is allowed. prepare then blocks until the file is
                                // ready.
                                mPlayer.reset();
                                mPlayer.setDataSource(audioList.get(position).getPath());
                                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mPlayer.prepare();
                                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        for (int i = 0; i < audioList.size(); i++) {
                                            if (audioList.get(i) != null) {
                                                audioList.get(i).setPlay(false);
                                            }
                                        }
                                        audioList.get(position).setPlay(true);
                                        if (audioAdapter != null) {
                                            audioAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                // The playback bar is filled before start so that its name and
                                // color match the new track. The icon then reflects whether start
                                // actually began playback.
                                setPlayData(position);
                                mPlayer.start();
                                if (mPlayer.isPlaying()) {
                                    binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_pause));
                                } else {
                                    binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                                }
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // When a track ends, the next one starts, stepping over
                                        // one null row; nothing happens after the last
                                        // track. For example, with tracks at 0 and 2 and a null at
                                        // 1, finishing 0 plays 2.
                                        if ((audio_pos + 1) < audioList.size()) {
                                            int nextPos = audio_pos + 1;
                                            if (audioList.get(nextPos) == null) {
                                                nextPos = nextPos + 1;
                                            }
                                            audio_pos = nextPos;
                                            setPlaySong(nextPos);
                                        } else {
                                            Log.e("LastSongList", "Yes");
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            // Long-press selects the row, shows checkboxes on every row and recounts, which enters
            // selection mode.
            audioAdapter.setOnLongClickListener(new AudioAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    audioList.get(position).setSelected(true);
                    for (int i = 0; i < audioList.size(); i++) {
                        if (audioList.get(i) != null) {
                            audioList.get(i).setCheckboxVisible(true);
                        }
                    }
                    if (audioAdapter != null) {
                        audioAdapter.notifyDataSetChanged();
                    }
                    setSelectedAudio();
                }
            });
        } else {

            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays audioList[pos] from the start; the previous and next buttons and the completion
     * handler use it. An out-of-range pos is ignored, and a null entry at pos leaves the player
     * reset and silent.
     */
    private void setPlaySong(int pos) {
        if (pos < audioList.size()) {
            mPlayer.reset();
            if (audioList.get(pos) != null) {
                Log.e("play", "song name: " + audioList.get(pos).getName());
                try {
                    mPlayer.setDataSource(audioList.get(pos).getPath());
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.prepare();
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            for (int i = 0; i < audioList.size(); i++) {
                                if (audioList.get(i) != null) {
                                    audioList.get(i).setPlay(false);
                                }
                            }
                            audioList.get(pos).setPlay(true);
                            if (audioAdapter != null) {
                                audioAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    setPlayData(pos);
                    mPlayer.start();
                    if (mPlayer.isPlaying()) {
                        binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_pause));
                    } else {
                        binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the playback bar for audioList[pos] with the name and the file's extension, and picks
     * the background color by that extension: pink for mp3, blue for anything else, such as
     * song.m4a. The bar becomes visible on first use.
     */
    private void setPlayData(int pos) {
        File file = new File(audioList.get(pos).getPath());
        String fileName = file.getName();
        String mimeType = fileName.substring(fileName.lastIndexOf(".") + 1);
        binding.txtPlaySongName.setText(audioList.get(pos).getName());
        binding.txtMimeType.setText(mimeType);
        if (mimeType.equalsIgnoreCase("mp3")) {
            binding.llPlay.setBackgroundColor(getResources().getColor(R.color.pink_audio_bg));
        } else {
            binding.llPlay.setBackgroundColor(getResources().getColor(R.color.blue_audio_bg));
        }
        if (binding.llAudioDisplay.getVisibility() == View.GONE) {
            binding.llAudioDisplay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recounts the selected rows and updates the check-all icon, the selection bar and the counter
     * text. The check-all icon shows only when the count equals the list size. Any lower count
     * also clears isCheckAll, so the next check-all press selects everything instead of clearing.
     * With nothing selected it leaves selection mode through setClose; for example, 3 of 5 rows
     * selected shows the unchecked icon and a count of 3.
     */
    private void setSelectedDownload() {
        int countSelected = 0;
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) != null) {
                if (downloadList.get(i).isSelected()) {
                    countSelected++;
                }
            }
        }
        if (downloadList.size() == countSelected) {
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        } else {
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        }
        // The views are swapped only while the selection bar is hidden, so repeated recounts in
        // selection mode update only the text.
        if (countSelected != 0) {
            if (binding.loutSelected.getVisibility() == View.GONE) {
                binding.toolbar.setVisibility(View.GONE);
                binding.btnCrateFolder.setVisibility(View.GONE);
                binding.btnCrateFolder.setVisibility(View.GONE);
                binding.loutSelected.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        // The count is appended after the selected string resource and followed by a closing
        // parenthesis.
        binding.txtSelect.setText(getResources().getString(R.string.selected) + countSelected + ")");
    }

    /**
     * Same recount as setSelectedDownload, over apkList.
     */
    private void setSelectedApk() {
        int countSelected = 0;
        for (int i = 0; i < apkList.size(); i++) {
            if (apkList.get(i) != null) {
                if (apkList.get(i).isSelected()) {
                    countSelected++;
                }
            }
        }
        if (apkList.size() == countSelected) {
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        } else {
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        }
        if (countSelected != 0) {
            if (binding.loutSelected.getVisibility() == View.GONE) {
                binding.toolbar.setVisibility(View.GONE);
                binding.btnCrateFolder.setVisibility(View.GONE);
                binding.loutSelected.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        binding.txtSelect.setText(getResources().getString(R.string.selected) + countSelected + ")");
    }

    /**
     * Same recount as setSelectedDownload, over audioList, with log lines for both outcomes.
     */
    private void setSelectedAudio() {
        int countSelected = 0;
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i) != null) {
                if (audioList.get(i).isSelected()) {
                    countSelected++;
                }
            }
        }
        if (audioList.size() == countSelected) {
            Log.e("HomeActivity", "setSelectedFile true : ");
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        } else {
            Log.e("HomeActivity", "setSelectedFile false : ");
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        }
        if (countSelected != 0) {
            if (binding.loutSelected.getVisibility() == View.GONE) {
                binding.toolbar.setVisibility(View.GONE);
                binding.btnCrateFolder.setVisibility(View.GONE);
                binding.loutSelected.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        binding.txtSelect.setText(getResources().getString(R.string.selected) + countSelected + ")");
    }

    /**
     * Same recount as setSelectedDownload, over videoList.
     */
    private void setSelectedVideo() {
        int countSelected = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i) != null) {
                if (videoList.get(i).isSelected()) {
                    countSelected++;
                }
            }
        }
        if (videoList.size() == countSelected) {
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        } else {
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        }
        if (countSelected != 0) {
            if (binding.loutSelected.getVisibility() == View.GONE) {
                binding.toolbar.setVisibility(View.GONE);
                binding.btnCrateFolder.setVisibility(View.GONE);
                binding.loutSelected.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        binding.txtSelect.setText(getResources().getString(R.string.selected) + countSelected + ")");
    }

    // -------***-------- Get Audio List --------***--------
    private void getAllAudioList() {
        // Queries MediaStore's external audio table for path, album and artist, and appends one
        // model per row, named by the last path segment. The cursor is closed after the loop.
        Uri allSongsUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.ArtistColumns.ARTIST,
        };

        Cursor cursor = getContentResolver().query(allSongsUri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AudioModel file = new AudioModel();

                // Columns are read by index 0, 1 and 2, so their order must match the projection
                // above.
                String path = cursor.getString(0);
                String album = cursor.getString(1);
                String artist = cursor.getString(2);

                String name = path.substring(path.lastIndexOf("/") + 1);

                file.setName(name);
                file.setAlbum(album);
                file.setArtist(artist);
                file.setPath(path);
                file.setPlay(false);
                file.setSelected(false);
                file.setCheckboxVisible(false);

                // The size goes through Utils.formateSize, and rows whose formatted size equals
                // "0" are left out.
                String fileSize = Utils.formateSize(new File(path).length());
                if (!fileSize.equalsIgnoreCase("0")) {
                    audioList.add(file);
                } else {
                    // Files of zero length are not shown
                    Log.e("fileSize", fileSize);

                }
            }
            cursor.close();
        }
    }

    /**
     * Dispatches the close, check-all, compress, new-folder and playback buttons by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            setClose();
        } else if (id == R.id.ll_check_all) {
            setCheckbox();
        } else if (id == R.id.btn_compress) {
            showZipNameDialog();
        } else if (id == R.id.btn_crate_folder) {
            dialogCreateFolder();
        } else if (id == R.id.lout_play_pervious) {
            // Previous steps back one index, skipping one null row, and does nothing at
            // index 0. For example, audio_pos 2 with a null at 1 plays index 0.
            int per = audio_pos;
            Log.e("pervious", " list Pos: " + audio_pos);
            if (per != 0) {
                per = per - 1;
                if (audioList.get(per) == null) {
                    per = per - 1;
                }
                Log.e("pervious", "per: " + per);
                audio_pos = per;
                setPlaySong(audio_pos);
            }
        } else if (id == R.id.lout_play_pause) {
            // Play/pause toggles the player and swaps the icon. The bar holding this button
            // appears only after a track has started, which happens only in AUDIO mode, where
            // mPlayer exists.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            } else {
                mPlayer.start();
                binding.ivPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_pause));
            }
        } else if (id == R.id.lout_play_next) {
            // Next stops at the last index and skips one null row. For example, audio_pos
            // 0 with a null at 1 plays index 2.
            int p = audio_pos;
            Log.e("next", " list Pos: " + audio_pos);
            if (p < audioList.size() - 1) {
                p = p + 1;
                if (audioList.get(p) == null) {
                    p = p + 1;
                }
                Log.e("next", "next: " + p);
                audio_pos = p;
                setPlaySong(audio_pos);
            }
        }
    }


    /**
     * Second stage of the staged compress tasks. After a task has copied the selection into a
     * staging folder (from), it zips fileList into the app folder, then deletes the staging folder
     * and closes the activity.
     */
    class Compress extends AsyncTask<String, Integer, Void> {

        File from;
        String selectPath;

        public Compress(String selectPath, File from) {
            this.selectPath = selectPath;
            this.from = from;
        }

        @Override
        protected Void doInBackground(String... params) {
            // selectFileList is cleared and filled with the entries of selectPath, so that
            // createZipFile can look for name clashes there.
            selectFileList.clear();
            getSelectCompressFilesList(selectPath);
            // The base name is everything before the first dot of the staging folder's name; for
            // example, my.photos.v2 gives my.
            String fileNameWithOutExt = from.getName().split("\\.")[0];
            createZipFile(fileNameWithOutExt, "application/zip");
            Log.e("OtherListActivity", "doInBackground file " + new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName.concat(".zip")));
            WZip wZip = new WZip();

            // The archive is written only when the copy stage recorded at least one file. The WZip
            // callbacks only log.
            if (fileList.size() > 0) {
                wZip.zip(fileList, new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip"), "zip", new WZipCallback() {
                    @Override
                    public void onStarted(String s) {
                        Log.e("OtherListActivity", "onStarted identifier: " + s);
                    }

                    @Override
                    public void onZipCompleted(File file, String s) {
                        Log.e("OtherListActivity", "onZipCompleted zipFile: " + file);
                        Log.e("OtherListActivity", "onZipCompleted identifier: " + s);
                    }

                    @Override
                    public void onUnzipCompleted(String s) {
                        Log.e("OtherListActivity", "onUnzipCompleted identifier: " + s);
                    }

                    @Override
                    public void onError(Throwable throwable, String s) {
                        Log.e("OtherListActivity", "onError throwable: " + throwable);
                        Log.e("OtherListActivity", "onError identifier: " + s);
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(OtherListActivity.this, getResources().getString(R.string.zip_created_location_is) + selectPath, Toast.LENGTH_LONG).show();
            binding.loutSelected.setVisibility(View.GONE);
            binding.btnCompress.setVisibility(View.GONE);
            setResult(RESULT_OK);
            // The staging copies are removed through their FileProvider URI and then from disk
            // with commons-io, which deletes the folder recursively. A failure is only logged.
            Uri uri = FileProvider.getUriForFile(OtherListActivity.this, getApplicationContext().getPackageName() + ".provider", from);
            getContentResolver().delete(uri, null, null);
            try {
                FileUtils.deleteDirectory(from);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Finishing hands the RESULT_OK set above back to the caller.
            finish();
        }
    }

    // -------***-------- Copy File Method  --------***--------
    public void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation) throws IOException {
        // Copies a file or a folder tree to targetLocation. Folders are recreated level by level
        // with mkdir, which works because each parent is made before its children are visited;
        // targetLocation's own parent must already exist. Every copied file has its source path
        // appended to fileList, so the archive stage zips the originals rather than the copies.
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }
            String[] children = sourceLocation.list();
            for (int i = 0; i < sourceLocation.listFiles().length; i++) {
                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
            }
        } else {
            Log.e("OtherListActivity", "copyDirectoryOneLocationToAnotherLocation: " + sourceLocation.getPath());
            fileList.add(sourceLocation);
            InputStream in = new FileInputStream(sourceLocation);

            OutputStream out = new FileOutputStream(targetLocation);

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            // The loop ends when read reports end of file with -1. Each pass writes exactly the
            // bytes read, so the last partial 1 KB chunk is not padded.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }


    // -------***-------- DownLoad Background Task --------***--------
    class DownloadTask extends AsyncTask<String, Integer, Void> {

        /**
         * Copies the selected download rows into a staging folder named after zipName inside the
         * app folder, then hands that folder to Compress. Folders and files both go through
         * copyDirectoryOneLocationToAnotherLocation, which also records each file in fileList.
         */
        String selectPath, zipName;
        File from;

        public DownloadTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new non-horizontal dialog replaces the shared one, and Compress dismisses
            // whichever dialog the field holds when it ends.
            progressDialog = new ProgressDialog(OtherListActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            // The staging folder is created with a single mkdir, which depends on the app folder
            // already existing.
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zipName);
            if (!from.exists()) {
                from.mkdir();
            }
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) != null) {
                    DownloadModel downloadModel = downloadList.get(i);
                    if (downloadModel.isSelected()) {
                        File cp;
                        cp = new File(downloadModel.getPath());
                        try {
                            if (cp.isDirectory()) {
                                String zipDirPath = from.getPath() + "/" + cp.getName();
                                File zipDir = new File(zipDirPath);
                                Log.e("Move", "file is Directory");
                                copyDirectoryOneLocationToAnotherLocation(cp, zipDir);
                            } else {
                                Log.e("Move", " copy file");
                                String zipPath = from.getPath() + "/" + cp.getName();
                                File zipDir = new File(zipPath);
                                copyDirectoryOneLocationToAnotherLocation(cp, zipDir);
                            }
                        } catch (IOException e) {
                            // A failed copy is logged and the loop goes on with the next selected
                            // row.
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Chaining from onPostExecute starts Compress only after every copy is done, and from
            // the main thread, where AsyncTask runs this callback.
            new Compress(selectPath, from).execute();
        }
    }

    // -------***-------- Compress Background Task --------***--------
    class CompressTask extends AsyncTask<String, Integer, Void> {
        /**
         * Writes the selected files straight into zipName.zip in the app folder with Commons
         * Compress, with no staging copy. from holds the output archive path and is set in
         * onPreExecute.
         */
        String selectPath, zipName, type;
        File from;
        File to;

        public CompressTask(String selectPath, String zipName, String type) {
            this.selectPath = selectPath;
            this.zipName = zipName;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            // Shows the horizontal dialog from initView and, still on the main thread, collects
            // the file of every selected item of the current type into fileList. from is set to
            // the archive path each time a selected item is found, so it stays null when nothing
            // is selected.
            progressDialog.show();
            Log.e("OtherListActivity", "onPreExecute type: " + type);
            // The typed name is made unique against the archives already in the target folder.
            selectFileList.clear();
            getSelectCompressFilesList(selectPath);
            zipName = createZipFile(zipName, "application/zip");
            if (type.equalsIgnoreCase("AUDIO")) {
                for (int i = 0; i < audioList.size(); i++) {
                    if (audioList.get(i) != null) {
                        if (audioList.get(i) != null) {
                            AudioModel audioModel = audioList.get(i);
                            if (audioModel.isSelected()) {
                                File currentFile;
                                currentFile = new File(audioModel.getPath());
                                from = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip");
                                fileList.add(currentFile);
                            }
                        }
                    }
                }
            } else if (type.equalsIgnoreCase("VIDEO")) {
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i) != null) {
                        VideoModel videoModel = videoList.get(i);
                        if (videoModel.isSelected()) {
                            File currentFile;
                            currentFile = new File(videoModel.getPath());
                            from = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip");
                            fileList.add(currentFile);
                        }
                    }
                }
            } else if (type.equalsIgnoreCase("APK")) {
                for (int i = 0; i < apkList.size(); i++) {
                    if (apkList.get(i) != null) {
                        ApkModel apkModel = apkList.get(i);
                        if (apkModel.isSelected()) {
                            File currentFile;
                            currentFile = new File(apkModel.getPath());
                            from = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip");
                            fileList.add(currentFile);
                        }
                    }
                }
            } else if (type.equalsIgnoreCase("DOWNLOAD")) {
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i) != null) {
                        DownloadModel downloadModel = downloadList.get(i);
                        if (downloadModel.isSelected()) {
                            File currentFile;
                            currentFile = new File(downloadModel.getPath());
                            from = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip");
                            fileList.add(currentFile);
                        }
                    }
                }
            }
        }

        /**
         * Entry name of the item being written. It is kept between steps and reused as the folder
         * prefix when a directory's children are added.
         */
        private String entryName;
        private boolean failed;

        @Override
        protected Void doInBackground(String... params) {
            Log.e("ImageListActivity", "fileList.size(): " + fileList.size());
            try {
                // The bar's maximum starts as the number of top-level items. A folder replaces it
                // with the count from StorageActivity.getFilesCount.
                progressDialog.setMax(fileList.size());
                // Try-with-resources closes the archive stream even when writing fails, and
                // closing is what writes the ZIP central directory.
                try (final ZipArchiveOutputStream zipArchiveOutputStream = new ZipArchiveOutputStream(new FileOutputStream(from.getPath()))) {
                    final Set<String> usedNames = new HashSet<>();
                    for (final File file : fileList) {
                        // APK entries take the app label read from the package file plus .apk, so
                        // a label Maps gives Maps.apk; other types keep their file name. A name
                        // already taken gets a numbered suffix, so Maps.apk becomes Maps(1).apk.
                        if (type.equals("APK")) {
                            final PackageManager pm = getPackageManager();
                            entryName = getAppLabel(pm, file.getPath()).concat(".apk");
                        } else {
                            entryName = "" + file.getName();
                        }
                        entryName = Utils.uniqueEntryName(entryName, usedNames);
                        // ZipArchiveEntry(file, name) takes its time from the file and adds a
                        // trailing slash to the name when the file is a directory.
                        zipArchiveOutputStream.putArchiveEntry(new ZipArchiveEntry(file, entryName));
                        if (file.isFile()) {
                            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                                byte[] buf = new byte[1024];
                                int len;
                                while ((len = fileInputStream.read(buf)) > 0) {
                                    zipArchiveOutputStream.write(buf, 0, len);
                                }
                                // Progress is posted before the increment, so the first file
                                // reports 0: three files report 0, 1 and 2 against a maximum of 3.
                                publishProgress(fileCount++);
                            }
                            zipArchiveOutputStream.closeArchiveEntry();
                        } else if (file.isDirectory()) {
                            // A directory entry holds no data, so it is closed at once, and
                            // addToZip adds the children under entryName followed by a slash.
                            progressDialog.setMax(StorageActivity.getFilesCount(file));
                            zipArchiveOutputStream.closeArchiveEntry();
                            publishProgress(fileCount++);
                            final File[] children = file.listFiles();
                            if (children != null) {
                                for (final File child : children) {
                                    addToZip(zipArchiveOutputStream, child, entryName + "/");
                                }
                            }
                        }
                    }
                }
            } catch (final IOException e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        /**
         * Runs on the main thread for each publishProgress and moves the bar to the posted value.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }

        /**
         * After the archive is written it is passed to the media scanner, whose callback does
         * nothing. The activity then returns RESULT_OK and closes.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (failed) {
                // A partly written archive is removed and the caller is not told it succeeded.
                from.delete();
                Toast.makeText(OtherListActivity.this, "Could not create the archive", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            MediaScannerConnection.scanFile(OtherListActivity.this, new String[]{from.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
            setResult(RESULT_OK);
            finish();
        }
    }

    // -------***-------- Video Background Task --------***--------
    class VideoTask extends AsyncTask<String, Integer, Void> {

        /**
         * Staged path for videos: copies the selected videos into the app folder's zipName
         * subfolder, then runs Compress on that folder, using the same dialog replacement as
         * DownloadTask.
         */
        String selectPath, zipName;
        File from;

        public VideoTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(OtherListActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            // The staging folder sits beside the archives in the app folder and is deleted by
            // Compress when it ends.
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zipName);
            if (!from.exists()) {
                from.mkdir();
            }
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i) != null) {
                    VideoModel videoModel = videoList.get(i);
                    if (videoModel.isSelected()) {
                        File cp;
                        cp = new File(videoModel.getPath());
                        try {
                            if (cp.isDirectory()) {
                                String copyPath = from.getPath() + "/" + cp.getName();
                                File copyDir = new File(copyPath);
                                Log.e("Move", "file is Directory");
                                copyDirectoryOneLocationToAnotherLocation(cp, copyDir);
                            } else {
                                String copyPath = from.getPath() + "/" + cp.getName();
                                Log.e("Move", " copy file");
                                File copyDir = new File(copyPath);
                                copyDirectoryOneLocationToAnotherLocation(cp, copyDir);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new Compress(selectPath, from).execute();
        }
    }

    // -------***-------- Apk Background Task --------***--------
    class ApkCompressTask extends AsyncTask<String, Integer, Void> {

        /**
         * Staged path for apps: copies each selected app's package file into the app folder's
         * zipName subfolder, naming each copy after the app label instead of the source file name,
         * then runs Compress.
         */
        String selectPath, zipName;
        File from;
        int finalTotalSelected;

        public ApkCompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(OtherListActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.compress_file));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            from = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + zipName);
            if (!from.exists()) {
                from.mkdir();
            }
            for (int i = 0; i < apkList.size(); i++) {
                if (apkList.get(i) != null) {
                    ApkModel apkModel = apkList.get(i);
                    if (apkModel.isSelected()) {
                        File cp;
                        cp = new File(apkModel.getPath());
                        try {
                            if (cp.isDirectory()) {
                                String zipDirPath = from.getPath() + "/" + cp.getName();
                                File zipDir = new File(zipDirPath);
                                Log.e("Move", "file is Directory");
                                copyDirectoryOneLocationToAnotherLocation(cp, zipDir);
                            } else {
                                Log.e("Move", " copy file");
                                // The copy's name comes from getApkName, the label loaded in
                                // ApkListTask, and no extension is added here.
                                String zipPath = from.getPath() + "/" + apkList.get(i).getApkName();
                                File zipDir = new File(zipPath);
                                copyDirectoryOneLocationToAnotherLocation(cp, zipDir);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new Compress(selectPath, from).execute();
        }
    }

    /**
     * Adds a file to the archive under fileLocation plus its name, recursing into folders so the
     * tree is kept. For example, fileLocation Photos/ and a folder trip give the entry
     * Photos/trip, and its child a.jpg becomes Photos/trip/a.jpg.
     */
    private void addToZip(final ZipArchiveOutputStream zos,
                          final File file,
                          final String fileLocation) throws IOException {

        // fileLocation must already end with a slash; the callers always pass a prefix ending in
        // one.
        final String filePath = fileLocation+file.getName();
        zos.putArchiveEntry(new ZipArchiveEntry(file, filePath));

        if (file.isFile()) {
            try (final FileInputStream fileIs = new FileInputStream(file)) {
                // Copy the content from file input stream to zip output stream
                byte[] buf = new byte[1024];
                int len;
                while ((len = fileIs.read(buf)) > 0) {
                    zos.write(buf, 0, len);
                }
            }

            // The entry for this file is complete
            zos.closeArchiveEntry();

        } else if (file.isDirectory()) {
            // Close the directory entry, then add each child under it
            zos.closeArchiveEntry();
            // listFiles returns null for an unreadable folder, which leaves only the folder's own
            // entry in the archive.
            final File[] children = file.listFiles();
            if (children != null) {
                for (final File child : children) {
                    addToZip(zos, child, filePath + "/");
                }
            }
        }
    }


    /**
     * Reads the label from an APK file without installing it. getPackageArchiveInfo parses the
     * package, and sourceDir and publicSourceDir are set to the file so that getApplicationLabel
     * can load the label's string resource from that archive. Returns null when no label comes
     * back.
     */
    public String getAppLabel(PackageManager pm, String apkPath) {
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, 0);
        packageInfo.applicationInfo.sourceDir = apkPath;
        packageInfo.applicationInfo.publicSourceDir = apkPath;
        CharSequence cs = pm.getApplicationLabel(packageInfo.applicationInfo);
        return (cs != null) ? cs.toString() : null;
    }

    // -------***-------- Apk List Background Task --------***--------
    class ApkListTask extends AsyncTask<Void, Void, Void> {

        boolean isFirstTime;

        public ApkListTask(Context context, boolean isFirstTime) {
            this.isFirstTime = isFirstTime;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.loadAnimation.setVisibility(View.VISIBLE);
        }

        /**
         * Loads the label and icon of every installed app here, on the worker thread. Results are
         * collected in loadedList and replace the contents of apkList on the main thread.
         */
        private final ArrayList<ApkModel> loadedList = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
            for (ApplicationInfo packageInfo : packages) {
                // Both preinstalled system apps and system apps that have been updated are
                // excluded, so only user-installed apps appear; an app with
                // FLAG_UPDATED_SYSTEM_APP set is skipped.
                boolean isSystemPackage = ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) || ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
                if (!isSystemPackage) {
                    Log.e("OtherListActivity", "doInBackground Apk Name: " + packageInfo.loadLabel(getPackageManager()));
                    Log.e("OtherListActivity", "doInBackground packageName: " + packageInfo.packageName);
                    Log.e("OtherListActivity", "doInBackground setAppIcon: " + packageInfo.loadIcon(getPackageManager()));
                    Log.e("OtherListActivity", "doInBackground publicSourceDir: " + packageInfo.publicSourceDir);
                    ApkModel apkModel = new ApkModel();
                    apkModel.setApkName(String.valueOf(packageInfo.loadLabel(getPackageManager())));
                    apkModel.setPackageName(packageInfo.packageName);
                    apkModel.setAppIcon(packageInfo.loadIcon(getPackageManager()));
                    Log.e("TAG2117", "doInBackground: "+packageInfo.publicSourceDir );
                    // publicSourceDir is the path of the app's package file. The sorts read its
                    // size and date, CompressTask zips it and getAppLabel reads it.
                    apkModel.setPath(packageInfo.publicSourceDir);
                    apkModel.setSelected(false);
                    apkModel.setCheckboxVisible(false);
                    loadedList.add(apkModel);
                }
            }
            return null;
        }

        /**
         * Back on the main thread, builds a fresh adapter over apkList with click and long-press
         * handlers, or shows the empty view when no user app was found.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            apkList.clear();
            apkList.addAll(loadedList);
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            if (apkList != null && apkList.size() != 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(OtherListActivity.this);
                binding.recyclerView.setLayoutManager(mLayoutManager);
                Log.e("TAG2140", "onPostExecute: " + apkList.size());
                apkAdapter = new ApkAdapter(OtherListActivity.this, apkList, OtherListActivity.this);
                binding.recyclerView.setAdapter(apkAdapter);
                apkAdapter.setOnItemClickListener(new ApkAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (apkList.get(position) != null) {
                            if (apkList.get(position).isCheckboxVisible()) {
                                if (apkList.get(position).isSelected()) {
                                    apkList.get(position).setSelected(false);
                                } else {
                                    apkList.get(position).setSelected(true);
                                }
                                if (apkAdapter != null) {
                                    apkAdapter.notifyDataSetChanged();
                                }
                                setSelectedApk();
                            } else {
                                // Outside selection mode a tap opens the system settings page for
                                // that app, addressed by a package: URI built from its package
                                // name.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", apkList.get(position).getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }
                    }
                });
                // Long-press selects the row, shows checkboxes on every non-null row and recounts,
                // which enters selection mode.
                apkAdapter.setOnLongClickListener(new ApkAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {
                        apkList.get(position).setSelected(true);
                        for (int i = 0; i < apkList.size(); i++) {
                            if (apkList.get(i) != null) {
                                apkList.get(i).setCheckboxVisible(true);
                            }
                        }
                        if (apkAdapter != null) {
                            apkAdapter.notifyDataSetChanged();
                        }
                        setSelectedApk();
                    }
                });
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.llEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
