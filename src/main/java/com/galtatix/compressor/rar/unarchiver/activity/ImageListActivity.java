/*
 * Loads every image listed in the MediaStore on a background task, groups the images under one
 * header per last-modified day, and shows headers and images together in a four-column grid. The
 * flat list objectList is what the adapter and every tap, long-press and selection handler index
 * into. It is rebuilt from imageHeaders after each load and each sort, with a null placeholder
 * inserted before the second header. Long-press enters selection mode, taps then toggle selection
 * or open a viewer, and the check-all row flips every image at once. Compressing asks for a name;
 * CompressTask then collects the selected paths into fileList on the main thread and writes a
 * single zip into the app-named folder on external storage before finishing the activity.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.adsutils.AdsUtils;
import com.wwdablu.soumya.wzip.WZip;
import com.wwdablu.soumya.wzip.WZipCallback;
import com.galtatix.compressor.rar.unarchiver.Data.ImageHeader;
import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.adapter.HeaderImageAdapter;
import com.galtatix.compressor.rar.unarchiver.adapter.SelectFileAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityImageListBinding;
import com.galtatix.compressor.rar.unarchiver.onclick.OnAllSelectedImage;
import com.galtatix.compressor.rar.unarchiver.onclick.OnLongSelectedImage;
import com.galtatix.compressor.rar.unarchiver.onclick.OnSelectedImage;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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
import java.util.Set;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.io.FileUtils;

/**
 * Receives the adapter's tap, long-press and header select-all callbacks through the three
 * interfaces, and clicks on the close, compress and check-all views through View.OnClickListener.
 */
public class ImageListActivity extends AppCompatActivity implements OnSelectedImage, OnLongSelectedImage, OnAllSelectedImage, View.OnClickListener {
    /**
     * Created only in ImageTask.onPostExecute once images exist, so every notify call is guarded
     * against null until the first load finishes with a non-empty result.
     */
    HeaderImageAdapter adapter;
    ActivityImageListBinding binding;
    /**
     * One entry per distinct day string; each header owns the ImageModel list that objectList
     * references, so the sort methods reorder these lists in place and then rebuild objectList
     * from them.
     */
    ArrayList<ImageHeader> imageHeaders = new ArrayList<>();
    /**
     * Shared by the folder-picker dialog and by the zip-name collision check; both clear it before
     * refilling it from a directory listing.
     */
    ArrayList<InternalStorageFilesModel> selectFileList = new ArrayList<>();
    ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
    /**
     * Mixes ImageHeader, ImageModel and null entries; its indices are the adapter positions passed
     * to OnSelectedImage and OnLongSelectedImage.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Mirrors the check-all icon: true after a select-all, and reset to false whenever the
     * selection count stops matching the image count or selection mode is closed.
     */
    boolean isCheckAll = false;
    /**
     * Suffix counter for folder(); createFolder resets it to 0 before each attempt so suffixes
     * restart for every new folder name.
     */
    int folder_counter;
    /**
     * Destination directory string; besides the dialogs, getSelectCompressFilesList and
     * getSelectFilesList overwrite it with whatever directory they list.
     */
    String selectPath;
    /**
     * Name typed in the zip-name dialog; Compress appends ".zip" to it when it builds the output
     * path.
     */
    private String zipName;
    private ProgressDialog progressDialog;
    /**
     * Progress counter that CompressTask posts and then increments once per archived item; it is
     * not reset in this class.
     */
    private int fileCount;
    /**
     * Files to put into the archive; CompressTask.onPreExecute and
     * copyDirectoryOneLocationToAnotherLocation both append to it.
     */
    private List<File> fileList = new ArrayList<>();
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the binding is inflated, so the views are built after the stored language
        // has been applied.
        LanguageUtils.changeLanguage(this, new PreferManager(this).getLanguage());
        binding = ActivityImageListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();

        AdsUtils.loadInterstitialAds(ImageListActivity.this, true, null);
    }

    private void initView() {
        setSupportActionBar(binding.toolbar);
        // The empty title leaves only the custom back icon on the toolbar; the header date strings
        // carry the context instead.
        getSupportActionBar().setTitle("");
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first leaves selection mode when the selection bar or the
                // compress button is showing, and finishes the activity only when neither is
                // visible.
                if (binding.loutSelected.getVisibility() == View.VISIBLE || binding.btnCompress.getVisibility() == View.VISIBLE) {
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.btnCompress.setVisibility(View.GONE);
                    setClose();
                } else {
                    finish();
                }
            }
        });

        // Built once and reused by CompressTask; the horizontal style is what makes setMax and
        // setProgress show a file count, and making it non-cancelable keeps the user on screen
        // until the activity finishes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.compress_file));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Starts the first background load; getImageList appends into imageHeaders and objectList,
        // which are still empty at this point.
        new ImageTask(true).execute();

        binding.ivClose.setOnClickListener(this);
        binding.btnCompress.setOnClickListener(this);
        binding.llCheckAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setClose();
                break;
            case R.id.btn_compress:
                showZipNameDialog();
                break;
            // Check-all toggles on isCheckAll: when everything is already checked it clears both
            // selection and checkbox visibility on every image and hides the selection bar,
            // otherwise it selects every image and shows its checkbox.
            case R.id.ll_check_all:
                Log.e("ImageListActivity", "onClick isCheckAll: " + isCheckAll);
                if (isCheckAll) {
                    isCheckAll = false;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));

                    // Walks the header lists instead of objectList; both hold the same ImageModel
                    // objects, because objectList is filled with addAll of these lists.
                    for (int i = 0; i < imageHeaders.size(); i++) {
                        ArrayList<ImageModel> arrayList = imageHeaders.get(i).getImageList();
                        for (int a = 0; a < arrayList.size(); a++) {
                            arrayList.get(a).setSelected(false);
                            arrayList.get(a).setCheckboxVisible(false);
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.btnCompress.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));

                    for (int i = 0; i < imageHeaders.size(); i++) {
                        ArrayList<ImageModel> arrayList = imageHeaders.get(i).getImageList();
                        for (int a = 0; a < arrayList.size(); a++) {
                            arrayList.get(a).setSelected(true);
                            arrayList.get(a).setCheckboxVisible(true);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Recounts after either branch; after unchecking the count is 0, so
                // setSelectedFile falls through to setClose and the toolbar comes back.
                setSelectedFile();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu carries the sort and refresh items handled below.
        getMenuInflater().inflate(R.menu.main_manu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sort:
                setPopUpWindow();
                break;
            case R.id.menu_refresh:
                if (isLoading) {
                    break;
                }
                // Both lists must be cleared before the reload because getImageList only appends;
                // without this every header and image would appear twice after a refresh.
                imageHeaders.clear();
                objectList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                binding.recyclerView.setAdapter(null);
                // ImageTask(false) goes through the same load path as the first run and creates a
                // new adapter when it finishes.
                new ImageTask(false).execute();
                break;
        }
        return false;
    }

    /**
     * Shows the sort popup. Each option sorts images only within their own day group, rebuilds
     * objectList, refreshes the grid and dismisses the popup; the order of the day headers is left
     * unchanged.
     */
    private void setPopUpWindow() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_home_screen, null);

        final TextView tvSortBy = popupView.findViewById(R.id.sort_by);
        final TextView tvName = popupView.findViewById(R.id.tv_name);
        final TextView tvBigToSmall = popupView.findViewById(R.id.menu_big_to_small);
        final TextView tvSmallToBig = popupView.findViewById(R.id.menu_small_to_big);
        final TextView tvModification = popupView.findViewById(R.id.tv_modification);

        tvSortBy.setText(getResources().getString(R.string.sort_by));
        tvName.setText(getResources().getString(R.string.txt_menu_name));
        tvBigToSmall.setText(getResources().getString(R.string.txt_menu_bigger_to_smaller));
        tvSmallToBig.setText(getResources().getString(R.string.txt_menu_smaller_to_bigger));
        tvModification.setText(getResources().getString(R.string.txt_menu_modification_time));

        final PopupWindow mypopupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sorting is skipped while nothing is loaded, but the popup is still dismissed.
                if (objectList != null && objectList.size() != 0) {
                    sortNameAscending();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                mypopupWindow.dismiss();
            }
        });

        tvBigToSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (objectList != null && objectList.size() != 0) {
                    sortSizeDescending();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                mypopupWindow.dismiss();
            }
        });

        tvSmallToBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (objectList != null && objectList.size() != 0) {
                    sortSizeAscending();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                mypopupWindow.dismiss();
            }
        });

        tvModification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (objectList != null && objectList.size() != 0) {
                    setDateWiseSort();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                mypopupWindow.dismiss();
            }
        });

        // A tap on the popup's background outside the four options just closes it.
        mypopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mypopupWindow.dismiss();
            }
        });
        // Anchored below the toolbar's sort menu item view, shifted by a fixed x offset.
        mypopupWindow.showAsDropDown(findViewById(R.id.menu_sort), -430, 0);
    }


    /**
     * Sorts each day's images oldest first by last-modified time rounded down to the minute: the
     * time is formatted with a minute-precision pattern and parsed back. Files modified at
     * 10:15:05 and 10:15:50 both become 10:15 and compare as equal, and because Collections.sort
     * is stable they keep their previous relative order.
     */
    private void setDateWiseSort() {
        for (int i = 0; i < imageHeaders.size(); i++) {
            Collections.sort(imageHeaders.get(i).getImageList(), new Comparator<ImageModel>() {
                @Override
                public int compare(ImageModel zipfile, ImageModel t1) {
                    File f1 = new File(zipfile.getPath());
                    File f2 = new File(t1.getPath());
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");

                    String displayValue1 = sdf.format(f1.lastModified());
                    String displayValue2 = sdf.format(f2.lastModified());
                    Date date1 = null;
                    Date date2 = null;
                    try {
                        date1 = sdf.parse(displayValue1);
                        date2 = sdf.parse(displayValue2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    return date1.compareTo(date2);
                }
            });
        }

        // Rebuilds the flat list as header followed by its images, inserting a null before the
        // second header so the layout matches what getImageList builds. Headers A with two images
        // and B with one give [A, a1, a2, null, B, b1].
        objectList.clear();
        for (int i = 0; i < imageHeaders.size(); i++) {
            ImageHeader imageHeader = imageHeaders.get(i);
            if (i == 1) {
                objectList.add(null);
            }
            objectList.add(imageHeader);
            objectList.addAll(imageHeaders.get(i).getImageList());
        }
    }

    /**
     * Compares byte lengths smallest first; File.length returns 0 for a path that no longer
     * exists, so such entries sort to the front.
     */
    private void sortSizeAscending() {
        for (int i = 0; i < imageHeaders.size(); i++) {
            Collections.sort(imageHeaders.get(i).getImageList(), new Comparator<ImageModel>() {
                @Override
                public int compare(ImageModel zipfile, ImageModel t1) {
                    File f1 = new File(zipfile.getPath());
                    File f2 = new File(t1.getPath());
                    return Long.valueOf(f1.length()).compareTo(f2.length());
                }
            });
        }

        objectList.clear();
        for (int i = 0; i < imageHeaders.size(); i++) {
            ImageHeader imageHeader = imageHeaders.get(i);
            if (i == 1) {
                objectList.add(null);
            }
            objectList.add(imageHeader);
            objectList.addAll(imageHeaders.get(i).getImageList());
        }

    }

    /**
     * Arguments are swapped in the comparison to give largest first.
     */
    private void sortSizeDescending() {
        for (int i = 0; i < imageHeaders.size(); i++) {
            Collections.sort(imageHeaders.get(i).getImageList(), new Comparator<ImageModel>() {
                @Override
                public int compare(ImageModel zipfile, ImageModel t1) {
                    File f1 = new File(zipfile.getPath());
                    File f2 = new File(t1.getPath());
                    return Long.valueOf(f2.length()).compareTo(f1.length());
                }
            });
        }

        objectList.clear();
        for (int i = 0; i < imageHeaders.size(); i++) {
            ImageHeader imageHeader = imageHeaders.get(i);
            if (i == 1) {
                objectList.add(null);
            }
            objectList.add(imageHeader);
            objectList.addAll(imageHeaders.get(i).getImageList());
        }
    }

    /**
     * Compares only the last path segment, ignoring case, so "B.jpg" and "b.jpg" compare as equal
     * and keep their current order.
     */
    private void sortNameAscending() {
        for (int i = 0; i < imageHeaders.size(); i++) {
            Collections.sort(imageHeaders.get(i).getImageList(), new Comparator<ImageModel>() {
                public int compare(ImageModel zipfile, ImageModel t1) {
                    File f1 = new File(zipfile.getPath());
                    File f2 = new File(t1.getPath());
                    return f1.getName().compareToIgnoreCase(f2.getName());
                }
            });
        }

        objectList.clear();

        if (imageHeaders.size() > 0) {
            for (int i = 0; i < imageHeaders.size(); i++) {
                ImageHeader imageHeader = imageHeaders.get(i);
                if (i == 1) {
                    objectList.add(null);
                }
                objectList.add(imageHeader);
                objectList.addAll(imageHeaders.get(i).getImageList());
            }
        }
    }

    /**
     * Asks for the archive name. A blank name or one starting with a space shows a toast and keeps
     * the dialog open; a valid name hides the keyboard, closes the dialog and starts CompressTask.
     */
    private void showZipNameDialog() {
        final Dialog dlgExit = new Dialog(ImageListActivity.this, R.style.homeDialog);
        dlgExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlgExit.setCancelable(true);
        dlgExit.setContentView(R.layout.dialog_zip_file);
        dlgExit.setCanceledOnTouchOutside(true);
        dlgExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final AppCompatEditText edt_folder = dlgExit.findViewById(R.id.edt_folder);
        AppCompatTextView btnCancel = dlgExit.findViewById(R.id.btn_cancel);
        AppCompatTextView btnOk = dlgExit.findViewById(R.id.btn_ok);


        edt_folder.requestFocus();
        // Forces the soft keyboard open together with the dialog, since the name field already has
        // focus.
        dlgExit.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(ImageListActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else {

                    // Only the first character is checked, so spaces later in the name and any
                    // other characters go straight into the file name.
                    if ((edt_folder.getText().charAt(0) == ' ')) {
                        Toast.makeText(ImageListActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                    } else {
                        // The focused view's window token is needed to hide the keyboard that was
                        // forced open above.
                        imm.hideSoftInputFromWindow(dlgExit.getWindow().getCurrentFocus().getWindowToken(), 0);
                        dlgExit.dismiss();

                        // Stores the app-named folder under the external storage root;
                        // CompressTask builds its output path from the same root and app name.
                        selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                        zipName = edt_folder.getText().toString();
                        new CompressTask(selectPath, edt_folder.getText().toString()).execute();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgExit.dismiss();
            }
        });

        dlgExit.show();
    }


    /**
     * The position indexes objectList, so header and null rows are ignored. In selection mode,
     * shown by a visible checkbox, a tap toggles the image and recounts; otherwise the image opens
     * in DisplayImageActivity.
     */
    @Override
    public void OnSelectedImage(View view, int position) {
        if (objectList.get(position) instanceof ImageModel) {
            ImageModel imageModel = (ImageModel) objectList.get(position);

            if (imageModel.isCheckboxVisible()) {
                if (imageModel.isSelected()) {
                    imageModel.setSelected(false);
                } else {
                    imageModel.setSelected(true);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setSelectedFile();

            } else {
                // A one-item list with position 0 makes the viewer show only the tapped image;
                // this local variable shadows the field of the same name.
                ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                imageModelArrayList.add(imageModel);
                Intent intent = new Intent(ImageListActivity.this, DisplayImageActivity.class);
                intent.putExtra("List", imageModelArrayList);
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        }
    }

    /**
     * Long-press turns on checkboxes for every image and the check display for every header, then
     * selects the pressed image and recounts, which shows the selection bar.
     */
    @Override
    public void OnLongSelectedImage(View view, int position) {
        if (objectList.get(position) instanceof ImageModel) {
            ImageModel imageModel = (ImageModel) objectList.get(position);

            for (int i = 0; i < objectList.size(); i++) {
                // The null placeholder before the second header is skipped; every other entry that
                // is not an ImageModel is cast to ImageHeader, because objectList holds only those
                // two types plus null.
                if (objectList.get(i) != null) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ((ImageModel) objectList.get(i)).setCheckboxVisible(true);
                    } else {
                        ((ImageHeader) objectList.get(i)).setCheckShow(true);
                    }
                }
            }

            imageModel.setCheckboxVisible(true);
            imageModel.setSelected(true);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            setSelectedFile();
        }
    }

    /**
     * Here the position is an index into imageHeaders, not into objectList; the header's images
     * are marked selected and the header itself is flagged as all-selected.
     */
    @Override
    public void OnAllSelectedImage(int position) {
        ArrayList<ImageModel> arrayList = imageHeaders.get(position).getImageList();
        Log.e("ImageListActivity", "OnAllSelectedImage arrayList: " + arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) != null) {
                arrayList.get(i).setSelected(true);
            }
        }

        imageHeaders.get(position).setAllSelecte(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts the selected images in objectList, then uses that count to set the check-all icon,
     * show or leave selection mode, and update the "selected" label.
     */
    private void setSelectedFile() {
        int count = 0;
        for (int j = 0; j < objectList.size(); j++) {
            if (objectList.get(j) != null) {
                if (objectList.get(j) instanceof ImageModel) {
                    if (((ImageModel) objectList.get(j)).isSelected()) {
                        count++;
                    }
                }
            }
        }

        // With two or more headers, subtracting the header count and the one null placeholder from
        // the list size leaves the image count: headers A(2) and B(1) give 6 − 2 − 1 = 3, so
        // selecting all three shows the checked icon.
        if ((objectList.size() - imageHeaders.size() - (imageHeaders.size() > 1 ? 1 : 0)) == count) {
            isCheckAll = true;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        } else {
            // isCheckAll follows the counts, so the next check-all tap clears a full selection.
            isCheckAll = false;
            binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        }


        if (count != 0) {
            // The visibility check means the toolbar swap happens only when entering selection
            // mode, not again on every further toggle.
            if (binding.loutSelected.getVisibility() == View.GONE) {
                binding.toolbar.setVisibility(View.GONE);
                binding.loutSelected.setVisibility(View.VISIBLE);
                binding.btnCompress.setVisibility(View.VISIBLE);
            }
        } else {
            setClose();
        }

        // The label is the resource string followed by the count and a closing parenthesis, for
        // example the string plus "3)".
        binding.txtSelect.setText(getResources().getString(R.string.selected) + count + ")");
    }

    /**
     * Leaves selection mode: every image loses its checkbox and selection, the check-all state
     * resets, and the toolbar replaces the selection bar and compress button.
     */
    private void setClose() {
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) != null) {
                if (objectList.get(i) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(i);
                    imageModel.setCheckboxVisible(false);
                    imageModel.setSelected(false);
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isCheckAll = false;
        binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
        binding.loutSelected.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.btnCompress.setVisibility(View.GONE);

    }

    /**
     * Relists selectPath into selectFileList, then runs the zip-name collision check for each
     * selected image, and finally shows the destination toast and closes selection mode.
     */
    private void compressFile(String selectPath) {
        selectFileList.clear();
        getSelectCompressFilesList(selectPath);
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof ImageModel) {
                ImageModel imageModel = (ImageModel) objectList.get(i);

                if (imageModel.isSelected()) {
                    // Splitting on a literal dot and taking element 0 keeps the text before the
                    // first dot: "photo.v2.jpg" gives "photo".
                    String zipFileName = imageModel.getName().split("\\.")[0];
                    String mimeType = "application/zip";

                    createZipFile(zipFileName, mimeType);

                }

            }
        }

        Toast.makeText(this, getResources().getString(R.string.zip_created_location_is) + selectPath, Toast.LENGTH_LONG).show();
        setClose();
    }

    /**
     * Picks a base name whose ".zip" file is not already listed as a zip in selectFileList. Each
     * time a listed entry has the candidate name (ignoring case) and the zip MIME type, "(count)"
     * is appended and count goes up: an existing photo.zip turns "photo" into "photo(1)". It
     * returns the base name without ".zip", and returns folderName unchanged when the listing is
     * empty.
     */
    private String createZipFile(String folderName, String mimeType) {

        String zipFileName = folderName + ".zip";

        String tempfolderName = folderName;
        int count = 1;

        if (selectFileList.size() == 0) {
            return tempfolderName;
        }
        for (int i = 0; i < selectFileList.size(); i++) {
            // Entries whose MIME type Utils could not resolve are skipped entirely.
            if (selectFileList.get(i).getMineType() != null) {
                if (selectFileList.get(i).getFileName().equalsIgnoreCase(zipFileName)) {
                    Log.e("new", "mimeType: " + selectFileList.get(i).getMineType() + " || " + mimeType);
                    if (selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                        Log.e("new", "new file name" + folderName + "(" + count + ")");

                        tempfolderName = folderName + "(" + count + ")";
                        zipFileName = tempfolderName + ".zip";
                        count++;
                        // Restarting the loop tests every entry again against the new candidate
                        // name.
                        i = -1;
                    }
                }
            }
        }

        return tempfolderName;
    }

    /**
     * Background task that relists selectPath, computes a base name, and, when fileList is not
     * empty, zips fileList into the app folder as zipName plus ".zip" through WZip. Afterwards it
     * hides the selection views, deletes the File held in from through both the content resolver
     * and FileUtils.deleteDirectory, and finishes.
     */
    class Compress extends AsyncTask<String, Integer, Void> {

        String selectPath;
        File from;

        public Compress(String selectPath, File from) {
            this.selectPath = selectPath;
            this.from = from;
        }

        @Override
        protected Void doInBackground(String... strings) {

            // selectFileList is cleared and refilled here on the background thread.
            selectFileList.clear();
            getSelectCompressFilesList(selectPath);
            String zipFileName = from.getName().split("\\.")[0];
            String mimeType = "application/zip";
            createZipFile(zipFileName, mimeType);
            Log.e("StorageActivity", "doInBackground file " + new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName.concat(".zip")));
            WZip wZip = new WZip();
            // WZip is called only when there are files; its callbacks only log the identifier,
            // file or error.
            if (fileList.size() > 0) {
                wZip.zip(fileList, new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip"), "zip", new WZipCallback() {
                    @Override
                    public void onStarted(String s) {
                        Log.e("StorageActivity", "onStarted identifier: " + s);
                    }

                    @Override
                    public void onZipCompleted(File zipFile, String identifier) {
                        Log.e("StorageActivity", "onZipCompleted zipFile: " + zipFile);
                        Log.e("StorageActivity", "onZipCompleted identifier: " + identifier);
                    }

                    @Override
                    public void onUnzipCompleted(String s) {
                        Log.e("StorageActivity", "onUnzipCompleted identifier: " + s);

                    }

                    @Override
                    public void onError(Throwable throwable, String s) {
                        Log.e("StorageActivity", "onError throwable: " + throwable);
                        Log.e("StorageActivity", "onError identifier: " + s);
                    }
                });
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(ImageListActivity.this, getResources().getString(R.string.zip_created_location_is) + selectPath, Toast.LENGTH_LONG).show();
            binding.loutSelected.setVisibility(View.GONE);
            binding.btnCompress.setVisibility(View.GONE);
            setResult(RESULT_OK);
            // The content Uri uses the package name plus ".provider" as authority;
            // FileProvider.getUriForFile throws IllegalArgumentException when the path is outside
            // the provider's configured roots.
            Uri uri = FileProvider.getUriForFile(ImageListActivity.this, getApplicationContext().getPackageName() + ".provider", from);
            getContentResolver().delete(uri, null, null);
            try {
                FileUtils.deleteDirectory(from);
            } catch (IOException e) {
                e.printStackTrace();
            }


            // The progress dialog is dismissed before finish so it does not outlive the activity's
            // window.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Runs on ImageTask's background thread. It reads each image's file path from MediaStore,
     * builds an ImageModel per row and groups the rows into headers keyed by the "MMM dd, yyyy"
     * form of the file's last-modified time. It only appends to imageHeaders and objectList, so
     * callers clear them first.
     */
    private void getImageList() {
        ArrayList<ImageModel> imageList = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

            // A null cursor or an empty result skips straight to the header sort, which has
            // nothing to do when no headers were built.
            if (cursor != null && cursor.getCount() > 0) {
                int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(pathIndex);

                    File file = new File(path);
                    // Both formatters use the device's default locale; the day string is the
                    // grouping key and header title, and the minute string is stored on each
                    // model.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy HH:mm");

                    String displayValue = sdf.format(file.lastModified());
                    String dateTime = sdf2.format(file.lastModified());

                    // This model goes only into the local imageList; each header gets a separate
                    // copy (imageModel2), and that copy is what objectList and all selection
                    // handlers act on.
                    ImageModel imageModel = new ImageModel();
                    imageModel.setName(file.getName());
                    imageModel.setPath(path);
                    imageModel.setSelected(false);
                    imageModel.setCheckboxVisible(false);
                    imageModel.setDate(dateTime);
                    imageList.add(imageModel);

                    // The first row always opens a header; arrayList records the titles of headers
                    // created so far.
                    if (arrayList.size() == 0) {
                        ImageHeader imageHeader1 = new ImageHeader();
                        imageHeader1.setTitle(displayValue);
                        imageHeader1.setAllSelecte(false);

                        ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                        ImageModel imageModel2 = new ImageModel();
                        imageModel2.setName(file.getName());
                        imageModel2.setPath(file.getPath());
                        imageModel2.setSelected(false);
                        imageModel2.setCheckboxVisible(false);
                        imageModel2.setDate(dateTime);
                        imageModelArrayList.add(imageModel2);
                        imageHeader1.setImageList(imageModelArrayList);
                        imageHeaders.add(imageHeader1);
                        arrayList.add(displayValue);
                    } else {
                        boolean isNew = false;
                        // Scans every header for a case-insensitive title match and appends a copy
                        // of the image to it, so each row costs a pass over all existing days.
                        for (int i = 0; i < imageHeaders.size(); i++) {
                            if (imageHeaders.get(i).getTitle().equalsIgnoreCase(displayValue)) {
                                ImageHeader imageHeader1 = imageHeaders.get(i);
                                imageHeader1.setTitle(displayValue);
                                imageHeader1.setAllSelecte(false);

                                ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                                imageModelArrayList = imageHeaders.get(i).getImageList();
                                // Guards against a header whose list was never set, although
                                // headers built here always receive a list.
                                if (imageModelArrayList == null) {
                                    imageModelArrayList = new ArrayList<>();
                                }
                                ImageModel imageModel2 = new ImageModel();
                                imageModel2.setName(file.getName());
                                imageModel2.setPath(file.getPath());
                                imageModel2.setSelected(false);
                                imageModel2.setCheckboxVisible(false);
                                imageModel2.setDate(dateTime);

                                imageModelArrayList.add(imageModel2);
                                imageHeader1.setImageList(imageModelArrayList);
                                isNew = true;
                            }
                        }

                        // No header matched, so the image opens a new day group.
                        if (!isNew) {
                            ImageHeader imageHeader1 = new ImageHeader();
                            imageHeader1.setAllSelecte(false);
                            Log.e("ImageListActivity", "getImageList:3 " + displayValue);
                            imageHeader1.setTitle(displayValue);

                            ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                            ImageModel imageModel2 = new ImageModel();
                            imageModel2.setName(file.getName());
                            imageModel2.setPath(file.getPath());
                            imageModel2.setSelected(false);
                            imageModel2.setCheckboxVisible(false);
                            imageModel2.setDate(dateTime);

                            imageModelArrayList.add(imageModel2);
                            imageHeader1.setImageList(imageModelArrayList);
                            imageHeaders.add(imageHeader1);
                            arrayList.add(displayValue);
                        }

                    }
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        }
        if (imageHeaders != null) {
            if (imageHeaders.size() > 0) {
                // Orders headers newest day first by parsing each title back with the same pattern
                // and default locale that produced it, so titles made above round-trip to dates.
                Collections.sort(imageHeaders, new Comparator<ImageHeader>() {
                    @Override
                    public int compare(ImageHeader lhs, ImageHeader rhs) {
                        Date dateLeft = null, dateRight = null;
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                            dateLeft = sdf.parse(lhs.getTitle());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                            dateRight = sdf.parse(rhs.getTitle());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Comparing right against left reverses the natural order, putting later
                        // days first.
                        return dateRight.compareTo(dateLeft);
                    }
                });


                // Same flattening as the sort methods: the first header sits at index 0 and a
                // single null goes just before the second header.
                for (int i = 0; i < imageHeaders.size(); i++) {
                    ImageHeader imageHeader = imageHeaders.get(i);
                    if (i == 1) {
                        objectList.add(null);
                    }
                    objectList.add(imageHeader);
                    objectList.addAll(imageHeaders.get(i).getImageList());
                }

            }
        }
    }

    /**
     * Shows the loading animation, loads images off the main thread, and then either installs a
     * new grid adapter over objectList or shows the empty view.
     */
    class ImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stored from the constructor argument; both the first load and a refresh pass through the
         * same steps below.
         */
        boolean isFirstTime;

        public ImageTask(boolean isFirstTime) {
            this.isFirstTime = isFirstTime;
        }

        @Override
        protected void onPreExecute() {
            isLoading = true;
            binding.loadAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getImageList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isLoading = false;
            if (binding.loadAnimation.getVisibility() == View.VISIBLE) {
                binding.loadAnimation.setVisibility(View.GONE);
            }
            // Each completed load creates a fresh adapter, replacing the one from any earlier run.
            if (objectList != null && objectList.size() != 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.llEmpty.setVisibility(View.GONE);
                // Four columns; items whose adapter view type is 1 span all four, and every other
                // item fills one cell.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(ImageListActivity.this, 4, RecyclerView.VERTICAL, false);
                binding.recyclerView.setLayoutManager(gridLayoutManager);
                // The activity is passed as listener for tap, long-press and select-all callbacks.
                adapter = new HeaderImageAdapter(ImageListActivity.this, objectList, ImageListActivity.this, ImageListActivity.this, ImageListActivity.this);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter.getItemViewType(position) == 1) {
                            return 4;
                        } else {
                            return 1;
                        }
                    }
                });
                binding.recyclerView.setAdapter(adapter);
            } else {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dialog for creating a folder, with selectPath starting at the storage root. A nested picker
     * lets the user browse directories: filePathList works as a stack of visited paths, the back
     * button pops it, and Select takes its top as the new destination.
     */
    private void dialogCreateFolder() {
        final Dialog dlgExit = new Dialog(ImageListActivity.this, R.style.homeDialog);
        dlgExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlgExit.setCancelable(true);
        dlgExit.setContentView(R.layout.dialog_create_folder);
        dlgExit.setCanceledOnTouchOutside(true);
        dlgExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        AppCompatTextView btnOk = dlgExit.findViewById(R.id.btn_ok);
        AppCompatTextView btnCancel = dlgExit.findViewById(R.id.btn_cancel);
        final AppCompatEditText edt_folder = dlgExit.findViewById(R.id.edt_folder);
        LinearLayout ll_select_dir = dlgExit.findViewById(R.id.ll_select_dir);


        edt_folder.requestFocus();
        dlgExit.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_folder.getText().toString().isEmpty()) {
                    Toast.makeText(ImageListActivity.this, getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                } else {

                    if ((edt_folder.getText().charAt(0) == ' ')) {
                        Toast.makeText(ImageListActivity.this, getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                    } else {
                        // Creates the folder first, then shows the path it was created in.
                        createFolder(edt_folder.getText().toString(), selectPath);
                        Toast.makeText(ImageListActivity.this, selectPath, Toast.LENGTH_SHORT).show();
                        dlgExit.dismiss();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgExit.dismiss();
            }
        });

        ll_select_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dlgExit = new Dialog(ImageListActivity.this, R.style.homeDialog);
                dlgExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dlgExit.setCancelable(true);
                dlgExit.setContentView(R.layout.dialog_select_folder_path);
                dlgExit.setCanceledOnTouchOutside(true);
                dlgExit.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                });
                dlgExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                AppCompatTextView btnSelect = dlgExit.findViewById(R.id.txt_select);
                AppCompatTextView btnCancel = dlgExit.findViewById(R.id.txt_cancel);
                AppCompatTextView btnDefault = dlgExit.findViewById(R.id.txt_default);
                RecyclerView recyclerView = dlgExit.findViewById(R.id.rv_select);
                AppCompatImageView btnBack = dlgExit.findViewById(R.id.btn_back);
                final ArrayList<String> filePathList = new ArrayList<>();
                // The picker opens at the storage root and lists directories only; filePathList
                // holds just the root at this point.
                selectFileList.clear();
                selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                filePathList.add(selectPath);
                getSelectFilesList(selectPath);
                recyclerView.setLayoutManager(new LinearLayoutManager(ImageListActivity.this));
                SelectFileAdapter selectFileAdapter = new SelectFileAdapter(ImageListActivity.this, selectFileList);
                recyclerView.setAdapter(selectFileAdapter);

                if (filePathList.size() != 1 && filePathList.size() != 0) {
                    btnBack.setVisibility(View.VISIBLE);
                    String file = filePathList.get(filePathList.size() - 1);
                    File root = new File(file);
                }

                selectFileAdapter.setOnItemClickListener(new SelectFileAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {

                        // Tapping a directory pushes its path and relists it; getSelectFilesList
                        // lists only directories, so isDir is the normal case.
                        InternalStorageFilesModel internalStorageFilesModel = selectFileList.get(position);
                        File file = new File(internalStorageFilesModel.getFilePath());
                        boolean isDir = file.isDirectory();
                        if (isDir) {
                            selectFileList.clear();
                            filePathList.add(internalStorageFilesModel.getFilePath());
                            getSelectFilesList(internalStorageFilesModel.getFilePath());
                            selectFileAdapter.notifyDataSetChanged();
                            if (filePathList.size() != 1 && filePathList.size() != 0) {
                                btnBack.setVisibility(View.VISIBLE);
                                String file1 = filePathList.get(filePathList.size() - 1);
                                File root = new File(file1);
                            }

                            // The back button shows a close icon at the root and a back arrow
                            // deeper in the tree.
                            if (filePathList.size() == 1) {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                            } else {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                            }

                        }

                    }
                });

                btnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The deepest visited path becomes the destination used by the outer
                        // dialog's OK button.
                        selectPath = filePathList.get(filePathList.size() - 1);
                        dlgExit.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dlgExit.dismiss();
                        // Cancel and Default both reset the destination to the storage root.
                        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                });

                btnDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dlgExit.dismiss();
                        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                });

                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Above the root the button pops one level and relists the parent; at the
                        // root it closes the picker and resets the destination.
                        if (!(filePathList.size() == 0 || filePathList.size() == 1)) {
                            filePathList.remove(filePathList.size() - 1);
                            selectFileList.clear();

                            // getSelectFilesList also writes selectPath, so while browsing
                            // selectPath follows the listed directory until Select, Cancel or
                            // Default sets it.
                            getSelectFilesList(filePathList.get(filePathList.size() - 1));
                            selectFileAdapter.notifyDataSetChanged();
                            if (filePathList.size() == 1) {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                            } else {
                                btnBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow));
                            }
                        } else {
                            dlgExit.dismiss();
                            selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        }

                    }
                });

                dlgExit.show();
            }
        });


        dlgExit.show();
    }

    /**
     * Creates folderName directly under selectPath; if that path already exists, folder() searches
     * for a numbered variant, so "Docs" existing leads to "Docs(0)", then "Docs(1)", and so on.
     */
    private void createFolder(String folderName, String selectPath) {
        folder_counter = 0;
        Log.e("create", "file" + selectPath + " &&& /" + folderName);
        File folder = new File(selectPath + "/" + folderName);
        if (!folder.exists()) {
            boolean result = folder.mkdir();
        } else {
            folder(folderName, selectPath);
        }
    }

    /**
     * Recurses one level per suffix that already exists, using folder_counter as the shared
     * suffix, and creates the first free "name(n)".
     */
    private void folder(String FolderName, String path) {
        File folder = new File(path + "/" + FolderName + "(" + folder_counter + ")");
        if (!folder.exists()) {
            boolean result = folder.mkdir();
        } else {
            folder_counter = folder_counter + 1;
            folder(FolderName, path);
        }
    }

    /**
     * Lists every non-hidden entry, both files and directories, with its MIME type, and appends it
     * to selectFileList; callers clear the list first. listFiles returns null for a non-directory
     * or an I/O error, and then nothing is added. It also sets selectPath to the listed directory.
     */
    private void getSelectCompressFilesList(String file) {
        this.selectPath = file;
        File directory = new File(file);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file1 : files) {
                if (!file1.getName().startsWith(".")) {
                    InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                    internalStorageFilesModel.setFileName(file1.getName());
                    internalStorageFilesModel.setFilePath(file1.getPath());
                    if (file1.isDirectory()) {
                        internalStorageFilesModel.setDir(true);
                    } else {
                        internalStorageFilesModel.setDir(false);
                    }
                    internalStorageFilesModel.setMineType(Utils.getMimeTypeFromFilePath(file1.getPath()));

                    internalStorageFilesModel.setSelected(false);
                    selectFileList.add(internalStorageFilesModel);

                }

            }
        }
    }

    /**
     * Same listing as getSelectCompressFilesList but keeps directories only; the folder picker
     * uses it.
     */
    private void getSelectFilesList(String file) {
        this.selectPath = file;
        File directory = new File(file);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file1 : files) {
                if (!file1.getName().startsWith(".")) {
                    if (file1.isDirectory()) {
                        InternalStorageFilesModel internalStorageFilesModel = new InternalStorageFilesModel();
                        internalStorageFilesModel.setFileName(file1.getName());
                        internalStorageFilesModel.setFilePath(file1.getPath());
                        if (file1.isDirectory()) {
                            internalStorageFilesModel.setDir(true);
                        } else {
                            internalStorageFilesModel.setDir(false);
                        }
                        internalStorageFilesModel.setMineType(Utils.getMimeTypeFromFilePath(file1.getPath()));

                        internalStorageFilesModel.setSelected(false);
                        selectFileList.add(internalStorageFilesModel);
                    }
                }

            }
        }
    }

    /**
     * Recursive copy: a directory gets its target created, and the method recurses on each child
     * name; a file is appended to fileList and copied in 1 KB chunks. Errors while copying a file
     * are printed to standard error instead of thrown.
     */
    public void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation)
            throws IOException {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();

            if(sourceLocation.listFiles() != null){
                for (int i = 0; i < sourceLocation.listFiles().length; i++) {

                    copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]),
                            new File(targetLocation, children[i]));
                }
            }

        } else {
            try {
                fileList.add(sourceLocation);
                try (InputStream in = new FileInputStream(sourceLocation);
                     OutputStream out = new FileOutputStream(targetLocation)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, and the loop also stops on a zero-length read.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            }
            catch (FileNotFoundException e) {
                System.err.println("File not found: " + e.getMessage());
            }
            catch (IOException e) {
                System.err.println("An error occurred while reading the file: " + e.getMessage());
            }
        }
    }

    /**
     * Writes one archive entry named parentDirectory plus the file's name, then streams a file's
     * bytes or, for a directory, closes the entry and recurses into its children with a "/" added
     * to the name. A directory "album" holding "a.jpg" and "sub/b.jpg" yields entries
     * "album/a.jpg", "album/sub" and "album/sub/b.jpg".
     */
    private void addToZip(ZipArchiveOutputStream zipArchiveOutputStream, File file, String parentDirectory) throws IOException {
        String entryName = parentDirectory + file.getName();
        // The File-based ZipArchiveEntry constructor takes the entry's size and time from the file
        // and adds a trailing slash for directories.
        zipArchiveOutputStream.putArchiveEntry(new ZipArchiveEntry(file, entryName));


        if (file.isFile()) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fileInputStream.read(buffer)) > 0) {
                    zipArchiveOutputStream.write(buffer, 0, len);
                }
            }
            // Each entry must be closed before the next putArchiveEntry; for a file this happens
            // only after all its bytes are written.
            zipArchiveOutputStream.closeArchiveEntry();
        } else if (file.isDirectory()) {
            zipArchiveOutputStream.closeArchiveEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(zipArchiveOutputStream, child, entryName + "/");
                }
            }
        }
    }

    /**
     * Three phases: onPreExecute, on the UI thread, shows progress and collects the selected image
     * paths into fileList; doInBackground writes the archive; onPostExecute has the media scanner
     * index it and finishes with RESULT_OK. Here to is each source image and from is the output
     * archive.
     */
    class CompressTask extends AsyncTask<String, Integer, Void> {
        File to, from;
        String selectPath, zipName;
        IOException error;

        public CompressTask(String selectPath, String zipName) {
            this.selectPath = selectPath;
            this.zipName = zipName;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            selectFileList.clear();
            getSelectCompressFilesList(selectPath);
            zipName = createZipFile(zipName, "application/zip");
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) != null) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel imageModel = (ImageModel) objectList.get(i);

                        if (imageModel.isSelected()) {
                            // to is overwritten for each selected image while from is the same
                            // archive path every time; fileList keeps all of them. from is set
                            // only if at least one image is selected, which holds because the
                            // compress button appears only when the count is above 0.
                            to = new File(imageModel.getPath());
                            from = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + File.separator + getResources().getString(R.string.app_name) + File.separator + zipName + ".zip");
                            fileList.add(to);
                        }
                    }
                }
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            Log.e("ImageListActivity", "fileList.size(): " + fileList.size());

            try {
                // The bar's maximum starts at the number of top-level items, so each
                // publishProgress moves it one step.
                progressDialog.setMax(fileList.size());

                // try-with-resources closes the stream even on error; closing is what writes the
                // zip's central directory, without which the archive cannot be read.
                try (ZipArchiveOutputStream zipArchiveOutputStream = new ZipArchiveOutputStream(new FileOutputStream(from.getPath()))) {
                    Set<String> usedNames = new HashSet<>();
                    for (File file : fileList) {
                        // Entries use the bare file name, with a numbered suffix when that name is
                        // already taken, so all selected images sit flat at the archive root
                        // whatever folder they came from.
                        String entryName = Utils.uniqueEntryName("" + file.getName(), usedNames);
                        zipArchiveOutputStream.putArchiveEntry(new ZipArchiveEntry(file, entryName));

                        if (file.isFile()) {
                            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = fileInputStream.read(buffer)) > 0) {
                                    zipArchiveOutputStream.write(buffer, 0, len);
                                }
                                // The value posted is fileCount before the increment, so the first
                                // file reports 0.
                                publishProgress(fileCount++);
                            }
                            zipArchiveOutputStream.closeArchiveEntry();
                        } else if (file.isDirectory()) {
                            // For a directory the maximum is replaced with
                            // StorageActivity.getFilesCount(file), and its children go through
                            // addToZip with the directory's name as prefix.
                            progressDialog.setMax(StorageActivity.getFilesCount(file));
                            zipArchiveOutputStream.closeArchiveEntry();
                            publishProgress(fileCount++);
                            File[] children = file.listFiles();
                            if (children != null) {
                                for (File child : children) {
                                    addToZip(zipArchiveOutputStream, child, entryName + "/");
                                }
                            }
                        }
                    }
                }

            } catch (IOException e) {
                // An I/O failure is printed and kept so onPostExecute reports it instead of
                // scanning and finishing.
                e.printStackTrace();
                error = e;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the pre-increment fileCount sent by publishProgress.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (error != null) {
                fileList.clear();
                fileCount = 0;
                from.delete();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(ImageListActivity.this, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
                return;
            }
            // Scanning the new zip adds it to the media index so other apps and later MediaStore
            // queries can see it; the completion callback does nothing.
            MediaScannerConnection.scanFile(ImageListActivity.this,
                    new String[]{from.getPath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // RESULT_OK tells the calling activity that an archive was written before this screen
            // closes.
            setResult(RESULT_OK);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
        }
    }
}
