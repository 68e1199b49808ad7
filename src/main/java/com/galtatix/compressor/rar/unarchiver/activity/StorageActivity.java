/*
 * Shows a browsable list of the device's external storage, lets the user select entries and pack
 * them into a zip archive, and offers sorting, refresh and folder creation. getFilesList fills
 * internalStorageFilesModelArrayList, which is the list the InternalStorageAdapter displays.
 * arrayListFilePaths acts as a stack of visited directories and drives both the breadcrumb text
 * and back navigation. Taps and long presses switch a selection mode on and off; setSelectedFile
 * keeps its bottom bar in step and setClose tears it down. Compressing runs from showZipNameDialog
 * into CompressTask, which gathers the selected rows on the UI thread, writes the archive on a
 * worker with addToZip recursing into folders, and then finishes the activity with RESULT_OK.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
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
import com.galtatix.compressor.rar.unarchiver.utils.ZipCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.io.FileUtils;

/**
 * Serves as its own click listener for the selection-bar controls and as the adapter's
 * OnCheckedChange receiver, so every selection change ends up in setSelectedFile.
 */
public class StorageActivity extends AppCompatActivity implements OnCheckedChange, View.OnClickListener {
    /**
     * Created in initView over the shared list below; it is notified by hand after every change to
     * that list.
     */
    InternalStorageAdapter adapter;

    /**
     * Backing list handed to the adapter by reference, so every mutation must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<InternalStorageFilesModel> internalStorageFilesModelArrayList = new ArrayList<>();

    /**
     * Stack of visited directory paths. Element 0 is the storage root added in initView, and the
     * last element is the directory on screen. setStoragePath turns the stack into the breadcrumb
     * and onBackPressed pops it.
     */
    private ArrayList<String> arrayListFilePaths = new ArrayList<>();

    ArrayList<InternalStorageFilesModel> homeList;

    /**
     * Configured in initView and dismissed in onDestroy if it is still showing.
     */
    ProgressDialog loadingDialog;

    ActivityStorageBinding binding;

    /**
     * Directory currently listed. getFilesList overwrites it on every load, so refresh and folder
     * creation reload whatever is on screen.
     */
    String rootPath;

    /**
     * True means the next tap on the check-all control selects everything; false means the tap
     * clears the selection. setSelectedFile and setClose set it back to true.
     */
    boolean isCheckAll = true;

    /**
     * Files picked for compression. CompressTask.onPreExecute appends to it and this class never
     * empties it, so it lives as long as the activity.
     */
    private List<File> fileList = new ArrayList<>();

    /**
     * Log tag for the compression messages.
     */
    private String TAG = "StorageActivity";

    private String[] filesArray;

    /**
     * Progress value published once per top-level folder archived by CompressTask. It starts at 0
     * and is only ever incremented here.
     */
    private int fileCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the language stored in PreferManager before the binding inflates the layout.
        LanguageUtils.changeLanguage(this, (new PreferManager(this)).getLanguage());
        binding = ActivityStorageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // initView reads views through the binding, so it can run only after setContentView.
        initView();
        AdsUtils.loadInterstitialAds(this, true, null);
    }

    /**
     * Builds the sort popup each time the sort menu item is picked. Each option re-sorts the
     * shared list in place through one of the sort helpers, refreshes the adapter if the list
     * still has items, and dismisses the popup. A tap on the popup's own background also dismisses
     * it.
     */
    private void setPopUpWindow() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.popup_home_screen, null);
        TextView txtMenu = convertView.findViewById(R.id.sort_by);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvBigSmall = convertView.findViewById(R.id.menu_big_to_small);
        TextView tvSmallBig = convertView.findViewById(R.id.menu_small_to_big);
        TextView tvDateTime = convertView.findViewById(R.id.tv_modification);

        txtMenu.setText(getResources().getString(R.string.sort_by));
        tvName.setText(getResources().getString(R.string.txt_menu_name));
        tvBigSmall.setText(getResources().getString(R.string.txt_menu_bigger_to_smaller));
        tvSmallBig.setText(getResources().getString(R.string.txt_menu_smaller_to_bigger));
        tvDateTime.setText(getResources().getString(R.string.txt_menu_modification_time));
        // The final true makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        final PopupWindow mypopupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option sorts only a non-empty list.
                if (internalStorageFilesModelArrayList != null
                        && internalStorageFilesModelArrayList.size() != 0) {
                    sortNameAscending();
                    if (internalStorageFilesModelArrayList != null
                            && internalStorageFilesModelArrayList.size() != 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                mypopupWindow.dismiss();
            }
        });

        tvBigSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (internalStorageFilesModelArrayList != null
                        && internalStorageFilesModelArrayList.size() != 0) {
                    sortSizeDescending();
                    if (internalStorageFilesModelArrayList != null
                            && internalStorageFilesModelArrayList.size() != 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                mypopupWindow.dismiss();
            }
        });

        tvSmallBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (internalStorageFilesModelArrayList != null
                        && internalStorageFilesModelArrayList.size() != 0) {
                    sortSizeAscending();
                    if (internalStorageFilesModelArrayList != null
                            && internalStorageFilesModelArrayList.size() != 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                mypopupWindow.dismiss();
            }
        });

        tvDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (internalStorageFilesModelArrayList != null
                        && internalStorageFilesModelArrayList.size() != 0) {
                    setDateWiseSortAs();

                    if (internalStorageFilesModelArrayList != null
                            && internalStorageFilesModelArrayList.size() != 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                mypopupWindow.dismiss();
            }
        });

        mypopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mypopupWindow.dismiss();
            }
        });
        // Drops the popup below the view of the toolbar's sort item, shifted horizontally by the
        // fixed offset.
        mypopupWindow.showAsDropDown(findViewById(R.id.menu_sort), -430, 0);
    }

    /**
     * Sets up the toolbar, loads the root listing and attaches the adapter, then installs the row
     * listeners and both progress dialogs. The listing is loaded before the adapter exists, so the
     * adapter starts with the full first directory.
     */
    private void initView() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        Drawable backImage = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(backImage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both rootPath and the first stack entry hold the storage root. setStoragePath recognises
        // that exact path and shows it as "Internal storage".
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String str = Environment.getExternalStorageDirectory().getAbsolutePath();
        arrayListFilePaths.add(str);
        getFilesList(rootPath);


        // The listing above is loaded synchronously, so any visible load animation is hidden as
        // soon as the list is filled.
        if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
            binding.loadAnimation.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new InternalStorageAdapter(StorageActivity.this, internalStorageFilesModelArrayList, this);
        binding.recyclerView.setAdapter(adapter);


        // In selection mode a tap toggles the row and recounts through setSelectedFile; otherwise
        // the tap opens the row through openFile. The bounds and null checks skip any position
        // past the end.
        adapter.setOnItemClickListener(new InternalStorageAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (position < internalStorageFilesModelArrayList.size() && internalStorageFilesModelArrayList.get(position) != null) {
                    if (internalStorageFilesModelArrayList.get(position).isCheckboxVisible()) {
                        if (internalStorageFilesModelArrayList.get(position).isSelected()) {
                            internalStorageFilesModelArrayList.get(position).setSelected(false);
                        } else {
                            internalStorageFilesModelArrayList.get(position).setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                        setSelectedFile();
                    } else {
                        InternalStorageFilesModel model = internalStorageFilesModelArrayList.get(position);
                        File file = new File(model.getFilePath());
                        openFile(file, model);
                    }
                }
            }
        });


        // A long press enters selection mode. The pressed row becomes selected and every non-null
        // row shows its checkbox, after which setSelectedFile reveals the selection bar.
        adapter.setOnLongClickListener(new InternalStorageAdapter.LongClickListener() {
            @Override
            public void onItemLongClick(int position, View v) {
                internalStorageFilesModelArrayList.get(position).setSelected(true);
                for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                    if (internalStorageFilesModelArrayList.get(i) != null) {
                        internalStorageFilesModelArrayList.get(i).setCheckboxVisible(true);
                    }
                }
                adapter.notifyDataSetChanged();
                setSelectedFile();
            }
        });

        // Both dialogs are built once and reused. progressDialog uses the horizontal style so
        // CompressTask can drive it with setMax and setProgress.
        loadingDialog = new ProgressDialog(StorageActivity.this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.compress_file));
        loadingDialog.setCanceledOnTouchOutside(false);

        progressDialog = new ProgressDialog(StorageActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.compress_file));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // All four controls route into onClick below, which tells them apart by view id.
        binding.ivClose.setOnClickListener(this);
        binding.llCheckAll.setOnClickListener(this);
        binding.btnCompress.setOnClickListener(this);
        binding.btnCrateFolder.setOnClickListener(this);

    }

    /**
     * Name field of the zip dialog. It is held as a field so that the OK listener reads the field
     * of the dialog that is open.
     */
    AppCompatEditText edt_folder;

    /**
     * Dispatches the selection-bar controls by view id. The check-all branch flips isCheckAll.
     * When the flag was true, it selects every non-null row and shows its checkbox. When it was
     * false, it clears every row and restores the normal toolbar. Both
     * paths end in setSelectedFile, which recomputes the count and the icon.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            setClose();
        } else if (id == R.id.btn_crate_folder) {
            dialogCreateFolder();
        } else if (id == R.id.btn_compress) {
            showZipNameDialog();
        } else if (id == R.id.ll_check_all) {

            if (isCheckAll) {
                isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                if (internalStorageFilesModelArrayList != null && internalStorageFilesModelArrayList.size() > 0) {
                    for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                        if (internalStorageFilesModelArrayList.get(i) != null) {
                            internalStorageFilesModelArrayList.get(i).setSelected(true);
                            internalStorageFilesModelArrayList.get(i).setCheckboxVisible(true);
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                if (internalStorageFilesModelArrayList.size() > 1 && internalStorageFilesModelArrayList.get(1) == null) {
                    internalStorageFilesModelArrayList.remove(1);
                }
                if (internalStorageFilesModelArrayList != null && internalStorageFilesModelArrayList.size() > 0) {
                    for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                        internalStorageFilesModelArrayList.get(i).setSelected(false);
                        internalStorageFilesModelArrayList.get(i).setCheckboxVisible(false);
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                binding.loutSelected.setVisibility(View.GONE);
                binding.btnCompress.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.btnCrateFolder.setVisibility(View.VISIBLE);

            }
            // Recounting here also hides the bar through setClose once nothing is selected.
            setSelectedFile();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_manu, menu);
        return true;
    }

    /**
     * The sort item opens the popup. Refresh shows the load animation, waits 1000 ms on a Handler
     * created on the main thread, then clears and reloads the current directory. Returning false
     * leaves the event to any other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_sort) {
            setPopUpWindow();
        } else if (id == R.id.menu_refresh) {
            binding.loadAnimation.setVisibility(View.VISIBLE);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getFilesList only appends, so the list has to be cleared first or every
                    // entry would appear twice.
                    internalStorageFilesModelArrayList.clear();
                    getFilesList(rootPath);
                    adapter.notifyDataSetChanged();
                    if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                        binding.loadAnimation.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
        return false;
    }

    /**
     * Sorts the shown entries by file name, ignoring case; for example "apple.txt", "Banana" and
     * "cherry.zip" come out in that order. It works on a copy and then refills the shared list, so
     * the adapter keeps the same list object.
     */
    private void sortNameAscending() {

        ArrayList<InternalStorageFilesModel> files = new ArrayList<>();
        files.addAll(internalStorageFilesModelArrayList);

        if (files.size() > 1 && files.get(1) == null) {
            files.remove(1);
        }
        Collections.sort(files, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel file1, InternalStorageFilesModel file2) {
                int result = 0;
                File fileList1 = new File(file1.getFilePath());
                File fileList2 = new File(file2.getFilePath());
                // Compares only the last path segment, so folders and files are mixed in one
                // alphabetical order.
                result = fileList1.getName().compareToIgnoreCase(fileList2.getName());
                return result;
            }
        });


        internalStorageFilesModelArrayList.clear();
        internalStorageFilesModelArrayList.addAll(files);
    }

    /**
     * Sorts by File.length in ascending order; for example sizes 300, 20 and 4000 become 20, 300,
     * 4000. A folder sorts by whatever File.length reports for it, not by the total size of its
     * contents.
     */
    private void sortSizeAscending() {

        ArrayList<InternalStorageFilesModel> files = new ArrayList<>();
        files.addAll(internalStorageFilesModelArrayList);

        if (files.size() > 1 && files.get(1) == null) {
            files.remove(1);
        }
        Collections.sort(files, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel f1, InternalStorageFilesModel f2) {
                int result = 0;
                File fileList1 = new File(f1.getFilePath());
                File fileList2 = new File(f2.getFilePath());
                result = Long.valueOf(fileList1.length()).compareTo(Long.valueOf(fileList2.length()));
                return result;
            }
        });

        internalStorageFilesModelArrayList.clear();
        internalStorageFilesModelArrayList.addAll(files);
    }

    /**
     * Same as sortSizeAscending with the operands swapped, so sizes 300, 20 and 4000 become 4000,
     * 300, 20.
     */
    private void sortSizeDescending() {

        ArrayList<InternalStorageFilesModel> files = new ArrayList<>();

        files.addAll(internalStorageFilesModelArrayList);

        if (files.size() > 1 && files.get(1) == null) {
            files.remove(1);
        }

        Collections.sort(files, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel f1, InternalStorageFilesModel f2) {
                int result = 0;
                File fileList1 = new File(f1.getFilePath());
                File fileList2 = new File(f2.getFilePath());
                result = Long.valueOf(fileList2.length()).compareTo(Long.valueOf(fileList1.length()));
                return result;
            }
        });

        internalStorageFilesModelArrayList.clear();
        internalStorageFilesModelArrayList.addAll(files);
    }

    /**
     * Orders entries by last-modified time, newest first. The comparator sorts oldest first, and
     * Collections.reverse flips the result.
     */
    private void setDateWiseSortAs() {
        ArrayList<InternalStorageFilesModel> files = new ArrayList<>();

        files.addAll(internalStorageFilesModelArrayList);

        if (files.size() > 1 && files.get(1) == null) {
            files.remove(1);
        }

        Collections.sort(files, new Comparator<InternalStorageFilesModel>() {
            @Override
            public int compare(InternalStorageFilesModel f1, InternalStorageFilesModel f2) {
                int result = 0;
                File fileList1 = new File(f1.getFilePath());
                File fileList2 = new File(f2.getFilePath());

                // Formatting and re-parsing at minute precision makes two files changed in the
                // same minute, for example at 10:15:05 and 10:15:50, compare as equal.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String date1 = sdf.format(fileList1.lastModified());
                String date2 = sdf.format(fileList2.lastModified());
                Date a = null;
                Date b = null;
                try {
                    a = sdf.parse(date1);
                    b = sdf.parse(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                result = a.compareTo(b);
                return result;
            }
        });

        // Collections.sort is stable, so reversing also flips ties: files from the same minute
        // come out in the reverse of their previous order.
        Collections.reverse(files);

        internalStorageFilesModelArrayList.clear();
        internalStorageFilesModelArrayList.addAll(files);
    }

    /**
     * Counts the selected non-null rows, then updates the check-all icon, the selection bar and
     * the "selected" label. The count is compared with the raw list size, which includes the null
     * slot when one is present. For example, 5 selected rows in a 6-slot list that holds a null
     * show the unchecked icon.
     */
    private void setSelectedFile() {
        int selected = 0;
        if (internalStorageFilesModelArrayList != null && internalStorageFilesModelArrayList.size() > 0) {
            for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                if (internalStorageFilesModelArrayList.get(i) != null) {

                    if (internalStorageFilesModelArrayList.get(i).isSelected()) {
                        if (internalStorageFilesModelArrayList.get(i) != null) {
                            selected++;
                        }
                    }
                }
            }
        }


        if (internalStorageFilesModelArrayList.size() == selected) {
            Log.e("HomeActivity", "setSelectedFile true : ");
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        } else {
            Log.e("HomeActivity", "setSelectedFile false : ");
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        }

        // With at least one selection, the toolbar and the create-folder button give way to the
        // selection bar and the compress button; this swap happens only on the first change from
        // GONE. With no selection, setClose resets everything.
        if (selected != 0) {
            if (binding.loutSelected.getVisibility() == View.GONE) {
                binding.toolbar.setVisibility(View.GONE);
                binding.btnCrateFolder.setVisibility(View.GONE);
                binding.loutSelected.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }
        // The label is the string resource followed by the count and a closing parenthesis; a
        // count of 3 appends "3)".
        binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
    }

    /**
     * Name last confirmed in the zip dialog, without the ".zip" suffix.
     */
    private String zipName;

    /**
     * Asks for the archive name. OK rejects an empty name or one that starts with a space.
     * Otherwise it hides the keyboard, closes the dialog, points selectPath at the app-named
     * folder under external storage and starts CompressTask. The ".zip" suffix is added later, in
     * the task.
     */
    private void showZipNameDialog() {
        final Dialog zipDialog = new Dialog(this, R.style.homeDialog);
        zipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zipDialog.setCancelable(true);
        zipDialog.setContentView(R.layout.dialog_zip_file);
        zipDialog.setCanceledOnTouchOutside(true);
        zipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        edt_folder = zipDialog.findViewById(R.id.edt_folder);
        AppCompatTextView txtCancel = zipDialog.findViewById(R.id.btn_cancel);
        AppCompatTextView txtOk = zipDialog.findViewById(R.id.btn_ok);

        // Requesting focus, setting the always-visible soft-input mode and forcing the toggle
        // bring the keyboard up as soon as the dialog opens.
        edt_folder.requestFocus();
        zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edt_folder.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(edt_folder.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(StorageActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(StorageActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    // The keyboard is hidden before dismissing so it does not stay up over the
                    // listing.
                    zipDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    zipDialog.dismiss();
                    selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    zipName = edt_folder.getText().toString();
                    // The task receives selectPath and the name, but it builds its output path
                    // itself in onPreExecute.
                    new CompressTask(selectPath, edt_folder.getText().toString()).execute();
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zipDialog.dismiss();
            }
        });
        zipDialog.show();

    }

    /**
     * Archives every selected row into one zip in the app-named folder on external storage.
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. The
     * field from is the output archive; to holds the last source gathered.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        String selectPath;
        String zipName;
        File from;
        File to;
        boolean failed;

        public CompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            String base = zipName;
            for (int n = 1; new File(selectPath, zipName + ".zip").exists(); n++) zipName = base + "(" + n + ")";
            // Collects the selected rows into fileList. from is recomputed for each selected row
            // but always resolves to the same path; for the name "backup" it is the storage root,
            // then the app_name string, then "backup.zip".
            for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                if (internalStorageFilesModelArrayList.get(i) != null) {
                    InternalStorageFilesModel model = internalStorageFilesModelArrayList.get(i);
                    if (model.isSelected()) {
                        to = new File(model.getFilePath());
                        from = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip");
                        fileList.add(to);
                    }
                }
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // try-with-resources closes the archive, which writes the zip's central directory,
            // even when a copy stops part way through.
            try (ZipArchiveOutputStream outputStream = new ZipArchiveOutputStream(new FileOutputStream(from.getPath()))) {
                for (File file : fileList) {
                    // Top-level items sit at the archive root under their own names. Selecting
                    // /sdcard/Photos and /sdcard/note.txt gives entries "Photos" and "note.txt",
                    // with the contents of Photos placed under "Photos/".
                    String appendingPath = "";
                    String entryName = appendingPath + file.getName();
                    // Each entry must be put, written and closed before the next putArchiveEntry
                    // call.
                    outputStream.putArchiveEntry(new ZipArchiveEntry(file, entryName));
                    if (file.isFile()) {
                        Log.e(TAG, "doInBackground getFilesCount 1: " + getFilesCount(file));
                        try (FileInputStream fileInputStream = new FileInputStream(file)) {
                            // Copies in 1024-byte chunks. read returns -1 at end of file, which
                            // ends the loop.
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = fileInputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, length);
                            }
                        }
                        outputStream.closeArchiveEntry();
                    } else if (file.isDirectory()) {

                        // The bar's maximum becomes the recursive count of regular files in this
                        // folder, replacing the maximum set for any earlier folder. Progress then
                        // advances by one per top-level folder, not per file.
                        progressDialog.setMax(getFilesCount(file));
                        outputStream.closeArchiveEntry();
                        // fileCount++ publishes the value before incrementing it, so the first
                        // folder reports 0.
                        publishProgress(fileCount++);
                        Log.e(TAG, "doInBackground getFilesCount 2: " + getFilesCount(file));
                        // listFiles returns null for an unreadable folder; such a folder is stored
                        // as an empty entry.
                        File[] children = file.listFiles();
                        if (children != null) {
                            for (File child : children) {
                                addToZip(outputStream, child, entryName + "/");
                            }
                        }
                    }
                }
            } catch (IOException e) {
                failed = true;
                e.printStackTrace();
                Log.e(TAG, "IOException: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.e(TAG, "onProgressUpdate: " + values[0]);
            // Runs on the UI thread with each value passed to publishProgress.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (failed) {
                from.delete();
                Toast.makeText(StorageActivity.this, "Could not create the archive", Toast.LENGTH_SHORT).show();
            }
            {
                Log.e(TAG, "onPostExecute: " + fileList.size());
                MediaScannerConnection.scanFile(StorageActivity.this,
                        new String[]{from.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                progressDialog.dismiss();
                setResult(failed ? RESULT_CANCELED : RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Logs the path passed to onZipComplete.
     */
    ZipCallback callback = new ZipCallback() {
        @Override
        public void onZipComplete(String path) {
            Log.e(TAG, "onZipComplete: " + path);
        }
    };

    /**
     * Recursive helper for folder contents. It writes the file under appendingPath plus its own
     * name, and for a folder it recurses with that entry name plus "/". For example, the file at
     * Photos/sub/b.jpg becomes the entry "Photos/sub/b.jpg" after the entry "Photos/sub" is
     * written.
     */
    private void addToZip(ZipArchiveOutputStream outputStream, File file, String appendingPath) throws IOException {
        String entryName = appendingPath + file.getName();
        outputStream.putArchiveEntry(new ZipArchiveEntry(file, entryName));

        if (file.isFile()) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = fileInputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            }
            outputStream.closeArchiveEntry();
        } else if (file.isDirectory()) {
            // Folder entries carry no data, so each one is closed right away, before its children
            // are added.
            outputStream.closeArchiveEntry();

            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(outputStream, child, entryName + "/");
                }
            }
        }
    }


    ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses loadingDialog if it is still showing as the activity goes away.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    List<String> filesListInDir = new ArrayList<>();
    /**
     * Target directory for new folders; the zip dialog also sets it. dialogCreateFolder resets it
     * to the storage root, and the folder picker changes it.
     */
    String selectPath;
    /**
     * Folder-only listing shown by the folder picker in dialogCreateFolder.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();

    /**
     * Fills selectFileList with the non-hidden subfolders of path and records path in selectPath.
     * Regular files are left out, so the picker offers only folders to descend into. The method
     * appends, so callers clear the list first.
     */
    private void getSelectFilesList(String path) {
        selectPath = path;
        Log.e("Move", "rootPath: " + selectPath);
        File directory = new File(path);
        File[] files = directory.listFiles();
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
                        model.setMineType(getMimeTypeFromFilePath(file.getPath()));
                        model.setSelected(false);
                        selectFileList.add(model);
                    }
                }
            }
        }
    }

    /**
     * Leaves selection mode. It unselects every non-null row and hides its checkbox, resets
     * isCheckAll and the check-all icon, and swaps the selection bar back for the toolbar and the
     * create-folder button.
     */
    private void setClose() {
        for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
            if (internalStorageFilesModelArrayList.get(i) != null) {
                internalStorageFilesModelArrayList.get(i).setSelected(false);
                internalStorageFilesModelArrayList.get(i).setCheckboxVisible(false);
            }
        }
        adapter.notifyDataSetChanged();
        isCheckAll = true;
        binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        binding.loutSelected.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.btnCrateFolder.setVisibility(View.VISIBLE);
        binding.btnCompress.setVisibility(View.GONE);
    }

    /**
     * Returns a name that does not clash with a zip of the same MIME type in selectFileList,
     * appending (1), (2) and so on. On a clash the index steps back one, so the same entry is
     * tested against the new name before the loop moves on. For example, with "report.zip"
     * present, "report" becomes "report(1)". The returned name has no ".zip" suffix.
     */
    private String createZipFile(String zipFileName, String mimeType) {
        String zName = zipFileName + ".zip";
        if (selectFileList != null && selectFileList.size() != 0) {
            String fName = zipFileName;
            int counter = 1;
            for (int i = 0; i < selectFileList.size(); i++) {
                if (selectFileList.get(i).getMineType() != null) {
                    Log.e("StorageActivity", "getMineType: " + selectFileList.get(i).getMineType());
                    if (selectFileList.get(i).getFileName().equalsIgnoreCase(zName)) {
                        Log.e("StorageActivity", "mimeType: " + selectFileList.get(i).getMineType() + " || " + mimeType);
                        if (selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                            Log.e("new", "new file name" + zipFileName + "(" + counter + ")");
                            fName = zipFileName + "(" + counter + ")";
                            zName = fName + ".zip";
                            counter++;
                            i = i - 1;
                        }
                    }
                }
            }
            return fName;
        }
        return zipFileName;
    }

    /**
     * Called by the adapter when a row's checkbox changes; it only recounts through
     * setSelectedFile.
     */
    @Override
    public void onCheckedChange(int posi, View view) {
        setSelectedFile();
    }

    /**
     * Back first leaves selection mode if the bar or the compress button is showing. Otherwise it
     * finishes the activity at the root, where the stack holds a single entry, or pops one
     * directory and reloads its parent.
     */
    @Override
    public void onBackPressed() {
        if (binding.loutSelected.getVisibility() == View.VISIBLE || binding.btnCompress.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                if (internalStorageFilesModelArrayList.get(i) != null) {
                    internalStorageFilesModelArrayList.get(i).setSelected(false);
                    internalStorageFilesModelArrayList.get(i).setCheckboxVisible(false);
                }
            }
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            adapter.notifyDataSetChanged();
            binding.loutSelected.setVisibility(View.GONE);
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.btnCrateFolder.setVisibility(View.VISIBLE);
            binding.btnCompress.setVisibility(View.GONE);
        } else if (arrayListFilePaths.size() == 1) {
            finish();
        } else if (arrayListFilePaths.size() == 0 || arrayListFilePaths.size() == 1) {
            finish();
        } else {
            // With the stack [root, root/Download, root/Download/X], X is popped and root/Download
            // is reloaded; getFilesList also makes root/Download the new rootPath.
            arrayListFilePaths.remove(arrayListFilePaths.size() - 1);
            internalStorageFilesModelArrayList.clear();
            getFilesList(arrayListFilePaths.get(arrayListFilePaths.size() - 1));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes a tapped row by its MIME type. Folders are entered; jpeg, png and webp open in a
     * gallery; mp4 and mkv open in the video player; zip opens in the archive viewer; anything
     * else goes through the system chooser.
     */
    private void openFile(File file, InternalStorageFilesModel model) {
        String type = model.getMineType();
        if (file.isDirectory()) {
            if (file.canRead()) {
                for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                    if (internalStorageFilesModelArrayList.get(i) != null) {
                        internalStorageFilesModelArrayList.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                binding.loutSelected.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.btnCrateFolder.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.GONE);
                // The list is cleared and the path pushed before getFilesList runs, so the
                // breadcrumb already includes the new folder.
                internalStorageFilesModelArrayList.clear();
                arrayListFilePaths.add(model.getFilePath());
                getFilesList(model.getFilePath());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, getResources().getString(R.string.folder_cant_be_read), Toast.LENGTH_SHORT).show();
            }
        } else if (type != null &&
                (type.equalsIgnoreCase("image/jpeg") || type.equalsIgnoreCase("image/png") || type.equalsIgnoreCase("image/webp"))) {
            // Builds the gallery from every image in the current listing and keeps each row's
            // selection flag.
            ArrayList<ImageModel> imageModelList = new ArrayList<>();
            for (int i = 0; i < internalStorageFilesModelArrayList.size(); i++) {
                if (internalStorageFilesModelArrayList.get(i) != null) {
                    String mtype = internalStorageFilesModelArrayList.get(i).getMineType();
                    if (mtype != null && (mtype.equalsIgnoreCase("image/jpeg") || mtype.equalsIgnoreCase("image/png")
                            || mtype.equalsIgnoreCase("image/webp"))) {
                        ImageModel model1 = new ImageModel();
                        model1.setPath(internalStorageFilesModelArrayList.get(i).getFilePath());
                        model1.setName(internalStorageFilesModelArrayList.get(i).getFileName());
                        model1.setSelected(internalStorageFilesModelArrayList.get(i).isSelected());
                        imageModelList.add(model1);
                    }
                }
            }
            // Index of the tapped image within the gallery list. Paths compare case-insensitively,
            // the last match wins, and the index is 0 if nothing matches.
            int pos = 0;
            for (int i = 0; i < imageModelList.size(); i++) {
                if (model.getFilePath().equalsIgnoreCase(imageModelList.get(i).getPath())) {
                    pos = i;
                }
            }
            Intent intent = new Intent(this, DisplayImageActivity.class);
            intent.putExtra("List", imageModelList);
            intent.putExtra("position", pos);
            startActivity(intent);
        } else if (type != null && (type.equalsIgnoreCase("video/mp4") || type.equalsIgnoreCase("video/x-matroska"))) {
            Intent intent = new Intent(this, VideoViewActivity.class);
            intent.putExtra("path", model.getFilePath());
            startActivity(intent);
        } else if (type != null && type.equalsIgnoreCase("application/zip")) {
            // Before a zip is opened, the hidden .zipExtract folder under the app-named folder is
            // removed, first through its FileProvider URI and then from disk, so nothing from an
            // earlier extraction remains there.
            File dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
            if (dir.exists()) {
                File file1 = new File(dir.getPath() + "/.zipExtract");
                if (file1.exists()) {
                    Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file1);
                    getContentResolver().delete(uri, null, null);
                    try {
                        FileUtils.deleteDirectory(file1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Intent intent = new Intent(this, ZipFileOpenActivity.class);
            intent.putExtra("ZipName", model.getFileName());
            intent.putExtra("ZipPath", model.getFilePath());
            startActivity(intent);
        } else {
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), this.getPackageName() + ".provider", file);
            Intent target = new Intent();
            target.setAction(Intent.ACTION_VIEW);
            target.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = Intent.createChooser(target, "Open with");
            startActivity(intent);
        }
    }

    /**
     * Appends the non-hidden children of path to the shared list and makes path the new rootPath.
     * Callers clear the list first and notify the adapter afterwards. Names starting with "." are
     * skipped, and MIME types come from the file extension.
     */
    private void getFilesList(String path) {
        rootPath = path;
        setStoragePath();
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            // The empty view depends on the raw child count, which includes the dot-files the loop
            // skips. When listFiles returns null, the list and both views stay as they were.
            if (files.length == 0) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
            }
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
                    model.setCheckboxVisible(false);
                    model.setSelected(false);
                    model.setMineType(getMimeTypeFromFilePath(file.getPath()));
                    internalStorageFilesModelArrayList.add(model);
                }
            }
        }
    }

    /**
     * Joins the stack into the breadcrumb. The storage root becomes "Internal storage" and every
     * other entry adds "/" plus its last segment, so [root, root/Download, root/Download/X] shows
     * "Internal storage/Download/X".
     */
    private void setStoragePath() {
        StringBuilder storagePath = new StringBuilder();
        for (int i = 0; i < arrayListFilePaths.size(); i++) {
            if (arrayListFilePaths.get(i).equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                storagePath.append("Internal storage");
            } else {
                File file = new File(arrayListFilePaths.get(i));
                storagePath.append("/" + file.getName());
            }
        }
        String path = String.valueOf(storagePath);
        binding.txtStoragePath.setText(path);
    }

    /**
     * Looks up the MIME type by extension, so "/sdcard/song.mp3" passes "mp3" and gets
     * "audio/mpeg". It returns null when MimeTypeMap knows no type for the extension.
     */
    public static String getMimeTypeFromFilePath(String filePath) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String extension = getFilenameExtension(filePath);
        String type = mimeTypeMap.getMimeTypeFromExtension(extension);
        if (type == null) {
            return null;
        }
        return type;
    }

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz". With no dot, lastIndexOf
     * gives -1, the index becomes 0 and the whole path comes back. A dot in a folder name also
     * counts: "/sdcard/my.dir/file" gives "dir/file".
     */
    public static String getFilenameExtension(String filePath) {
        int index = filePath.lastIndexOf(".") + 1;
        String extension = filePath.substring(index);
        return extension;
    }

    /**
     * Shows the new-folder dialog. OK validates the name the same way as the zip dialog, creates
     * the folder in selectPath and reloads the listing. The folder icon opens a nested picker that
     * changes selectPath before OK is pressed.
     */
    private void dialogCreateFolder() {
        Dialog dialog = new Dialog(this, R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.create_category_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        // Folders go to the storage root unless the picker picks another target.
        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        final AppCompatTextView tvOk, tvCancel;
        final AppCompatEditText edt_folder;
        final ImageView llSelectDir;

        tvOk = dialog.findViewById(R.id.btn_ok);
        tvCancel = dialog.findViewById(R.id.btn_cancel);
        edt_folder = dialog.findViewById(R.id.edt_folder);
        llSelectDir = dialog.findViewById(R.id.ll_select_dir);
        edt_folder.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(StorageActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else if (edt_folder.getText().charAt(0) == ' ') {
                    Toast.makeText(StorageActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    // Creates the folder under selectPath, then reloads rootPath, the directory on
                    // screen, which may differ from where the folder was created.
                    createFolder(edt_folder.getText().toString(), selectPath);
                    internalStorageFilesModelArrayList.clear();
                    getFilesList(rootPath);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(StorageActivity.this, selectPath, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        llSelectDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local path stack for the picker, separate from the activity's navigation stack;
                // element 0 is the storage root.
                final ArrayList<String> arrayListFilePaths = new ArrayList<>();
                final Dialog dialog = new Dialog(StorageActivity.this, R.style.homeDialog);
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
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));

                final AppCompatTextView txtSelect, txtCancel, txtDefault;
                final RecyclerView rvSelect;
                final AppCompatImageView btnBack;

                txtSelect = dialog.findViewById(R.id.txt_select);
                txtCancel = dialog.findViewById(R.id.txt_cancel);
                txtDefault = dialog.findViewById(R.id.txt_default);
                rvSelect = dialog.findViewById(R.id.rv_select);
                btnBack = dialog.findViewById(R.id.btn_back);

                // The shared picker list is cleared and refilled from the root each time the
                // picker opens.
                selectFileList.clear();
                selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                final String str = Environment.getExternalStorageDirectory().getAbsolutePath();
                arrayListFilePaths.add(str);
                getSelectFilesList(selectPath);

                rvSelect.setLayoutManager(new LinearLayoutManager(StorageActivity.this));

                final SelectFileAdapter selectFileAdapter = new SelectFileAdapter(StorageActivity.this,
                        selectFileList);
                rvSelect.setAdapter(selectFileAdapter);

                // Right after opening, the stack holds only the root, so the back button keeps the
                // visibility set by its layout.
                if (arrayListFilePaths.size() == 1 || arrayListFilePaths.size() == 0) {

                } else {
                    btnBack.setVisibility(View.VISIBLE);
                    String newPath = arrayListFilePaths.get(arrayListFilePaths.size() - 1);
                    File file = new File(newPath);
                }

                // Tapping a folder pushes it and lists its subfolders. The back button then shows
                // a close icon at the root and a back arrow deeper down.
                selectFileAdapter.setOnItemClickListener(new SelectFileAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        InternalStorageFilesModel model = selectFileList.get(position);
                        File file = new File(model.getFilePath());
                        if (file.isDirectory()) {
                            selectFileList.clear();
                            arrayListFilePaths.add(model.getFilePath());
                            getSelectFilesList(model.getFilePath());
                            selectFileAdapter.notifyDataSetChanged();
                            if (arrayListFilePaths.size() == 1 || arrayListFilePaths.size() == 0) {

                            } else {
                                btnBack.setVisibility(View.VISIBLE);
                                String newPath = arrayListFilePaths.get(arrayListFilePaths.size() - 1);
                                File file2 = new File(newPath);
                            }
                            if (arrayListFilePaths.size() == 1) {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                            } else {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                            }
                        }
                    }
                });

                txtSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Select keeps the folder currently open in the picker as the target.
                        selectPath = arrayListFilePaths.get(arrayListFilePaths.size() - 1);
                        dialog.dismiss();
                    }
                });

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancel puts the target back at the storage root.
                        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                });

                txtDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Default targets the app-named folder under external storage.
                        selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                    }
                });

                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At the root, back closes the picker and resets the target; deeper down
                        // it pops one level and relists the parent.
                        if (arrayListFilePaths.size() == 0 || arrayListFilePaths.size() == 1) {
                            dialog.dismiss();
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

                dialog.show();
            }
        });
        dialog.show();
    }

    /**
     * Creates param/folderName. If that already exists, it falls through to numbered names
     * starting at (0).
     */
    private void createFolder(String folderName, String param) {
        folder_counter = 0;
        Log.e("create", "file" + param + " &&& /" + folderName);
        File file = new File(param + "/" + folderName);
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder(folderName, param);
        }
    }

    /**
     * Suffix counter for folder(); createFolder resets it to 0 before each attempt.
     */
    int folder_counter;

    /**
     * Tries path/name(N) for N from folder_counter upward, recursing until a free name turns up.
     * For example, with Docs and Docs(0) present it creates Docs(1).
     */
    private void folder(String mainFolderName, String path) {
        File file = new File(path + "/" + mainFolderName + "(" + folder_counter + ")");
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder_counter++;
            folder(mainFolderName, path);
        }
    }

    /**
     * Counts regular files under file at any depth and does not count folders. A folder holding
     * a.txt, b.txt and sub/c.txt gives 3; an empty or unreadable folder gives 0.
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
}
