/*
 * Lists the zip archives found by walking external storage recursively, and lets the user open,
 * extract, move, delete or share them. intView fills homeList through getFilesList, sorts it
 * newest first and wires the taps. A long press starts selection mode; after that, taps toggle
 * rows, and setSelectedFile shows the bottom action bar and reports the count to the host through
 * OnSelectedHome. The bottom-bar actions act on the rows whose selected flag is set, and setClose
 * ends selection mode. Three RxBus subscriptions, registered in onCreate and dropped in onDestroy,
 * let other screens clear the selection, select or deselect all rows, and re-sort the list.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.Data.InternalStorageFilesModel;
import com.galtatix.compressor.rar.unarchiver.Data.UpdateCloseEvent;
import com.galtatix.compressor.rar.unarchiver.Data.UpdateSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.UpdateSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.DisplayImageActivity;
import com.galtatix.compressor.rar.unarchiver.activity.MoveActivity;
import com.galtatix.compressor.rar.unarchiver.activity.VideoViewActivity;
import com.galtatix.compressor.rar.unarchiver.activity.ZipFileOpenActivity;
import com.galtatix.compressor.rar.unarchiver.adapter.HomeAdapter;
import com.galtatix.compressor.rar.unarchiver.adapter.SelectFileAdapter;
import com.galtatix.compressor.rar.unarchiver.databinding.FragmentHomeBinding;
import com.galtatix.compressor.rar.unarchiver.onclick.OnCheckedChange;
import com.galtatix.compressor.rar.unarchiver.onclick.OnSelectedHome;
import com.galtatix.compressor.rar.unarchiver.utils.RxBus;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;

import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeFragment extends Fragment implements OnCheckedChange, View.OnClickListener {
    /**
     * Subdirectory entries shown by the folder-picker dialog; getSelectFilesList appends to it, so
     * each caller clears it first.
     */
    ArrayList<InternalStorageFilesModel> selectFileList;
    FragmentHomeBinding binding;
    OnSelectedHome selectedHome;
    HomeAdapter homeAdapter;
    /**
     * Zip archives shown in the main list; the selection, checkbox and play flags that every
     * action reads live on these models.
     */
    ArrayList<InternalStorageFilesModel> homeList;
    /**
     * Created on the first audio tap in openFile and reused for later taps.
     */
    MediaPlayer mPlayer;
    /**
     * rootPath is the scan start, which getFilesList overwrites as it recurses; selectPath is the
     * folder-picker's current directory and the extraction target.
     */
    String rootPath, selectPath;
    /**
     * Selection count stored by setSelectedFile; share acts only when it is exactly 1, and
     * setClose passes it to the host.
     */
    int selected_Item = 0;
    Context context;
    ProgressDialog loadingDialog;
    View view;
    /**
     * Suffix counter for unique names; createUnZipFile and createZipFile reset it to 1 before
     * probing.
     */
    int zip_counter = 1;
    boolean isLoadAds;
    /**
     * Suffix counter for createFolder, which starts it at 0 rather than 1.
     */
    int folder_counter;

    /**
     * Sets only selectFileList; context and selectedHome stay null and isLoadAds stays false.
     */
    public HomeFragment() {
        selectFileList = new ArrayList<>();
    }

    /**
     * selectedHome is the callback that setSelectedFile and setClose notify whenever the selection
     * count changes or selection mode ends.
     */
    public HomeFragment(Context context, OnSelectedHome selectedHome, boolean isLoadAds) {
        selectFileList = new ArrayList<>();
        this.context = context;
        this.selectedHome = selectedHome;
        this.isLoadAds = isLoadAds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before intView runs, because intView reads and toggles its views.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        intView();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeEvent();
        selectEvent();
        sortEvent();
    }

    /**
     * Builds the list synchronously on the main thread: it ensures the app folder exists, scans
     * storage, sorts, picks the empty or list layout, then prepares the loading dialog and the
     * bottom-bar listeners.
     */
    private void intView() {
        binding.spinKit.setVisibility(View.VISIBLE);
        binding.llBottom.setVisibility(View.GONE);

        // This app-named folder at the storage root is the default extraction target and holds the
        // .zipExtract folder that openFile clears; mkdir creates only this one level.
        File opDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        if (!opDirectory.exists()) {
            opDirectory.mkdir();
        }

        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        homeList = new ArrayList<>();
        homeAdapter = new HomeAdapter(getActivity(), homeList, this);
        homeAdapter.setOnItemClickListener(new HomeAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // In selection mode a tap toggles the row; otherwise it opens the file.
                InternalStorageFilesModel model = homeList.get(position);
                if (model.isCheckboxVisible()) {
                    model.setSelected(!model.isSelected());
                    homeAdapter.notifyDataSetChanged();
                    // Recounting keeps the bottom bar and the host in step, and a toggle that
                    // leaves nothing selected falls through to setClose.
                    setSelectedFile();
                } else {
                    openFile(new File(model.getFilePath()), model);
                }
            }
        });
        homeAdapter.setOnLongClickListener(new HomeAdapter.LongClickListener() {
            @Override
            public void onItemLongClick(int position, View v) {
                // A long press shows every row's checkbox and selects the row pressed.
                for (int i = 0; i < homeList.size(); i++) {
                    homeList.get(i).setCheckboxVisible(true);
                }
                homeList.get(position).setSelected(true);
                homeAdapter.notifyDataSetChanged();
                setSelectedFile();
            }
        });
        // getFilesList appends to homeList, which is new and empty at this point, so the result is
        // exactly the archives found under the root.
        getFilesList(rootPath);
        if (homeList == null || homeList.size() == 0) {
            if (binding.spinKit.getVisibility() == View.VISIBLE) {
                binding.spinKit.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);

            // The date sort is ascending and the reverse makes it newest first; files changed at
            // 10:05 and 09:30 end up ordered 10:05, then 09:30.
            setDateWiseSortAs();
            Collections.reverse(homeList);

            if (binding.spinKit.getVisibility() == View.VISIBLE) {
                binding.spinKit.setVisibility(View.GONE);
            }
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);

            binding.recyclerView.setAdapter(homeAdapter);
        }

        // One dialog is reused by extraction and deletion, each of which sets its own message
        // before showing it.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
        loadingDialog.setCanceledOnTouchOutside(false);

        binding.loutExtract.setOnClickListener(this);
        binding.loutMove.setOnClickListener(this);
        binding.loutDelete.setOnClickListener(this);
        binding.loutShare.setOnClickListener(this);
    }

    /**
     * Sorts by last-modified time, oldest first. Each time is formatted to a minute-precision
     * pattern and parsed back, so seconds are dropped: 10:05:12 and 10:05:48 both become 10:05 and
     * compare equal, and the stable Collections.sort keeps their existing order.
     */
    private void setDateWiseSortAs() {
        Collections.sort(homeList, new Comparator<InternalStorageFilesModel>() {
            public int compare(InternalStorageFilesModel o1, InternalStorageFilesModel o2) {
                File file = new File(o1.getFilePath());
                File file1 = new File(o2.getFilePath());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                Date date = null, date1 = null;
                try {
                    date = sdf.parse(sdf.format(Long.valueOf(file.lastModified())));
                    date1 = sdf.parse(sdf.format(Long.valueOf(file1.lastModified())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date.compareTo(date1);
            }
        });
    }

    /**
     * Counts the selected rows. A nonzero count shows the bottom bar and reports the count to the
     * host as a selection; zero calls setClose, which leaves selection mode.
     */
    private void setSelectedFile() {
        int count_selected = 0;
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).isSelected()) {
                count_selected++;
            }
        }
        if (count_selected != 0) {
            binding.llBottom.setVisibility(View.VISIBLE);
            selectedHome.OnSelected(false, true, count_selected, null);
            for (int i = 0; i < homeList.size(); i++) {
                if (homeList.get(i).isSelected()) {
                    if (homeList.get(i).getMineType() != null && homeList.get(i).getMineType().equalsIgnoreCase("application/zip")) {
                    }
                }
            }
        } else {
            setClose();
        }
        // Stored only after the branch, so when the count is zero, setClose still reads the count
        // from the previous call.
        selected_Item = count_selected;
    }

    /**
     * Asks for confirmation; on yes, it deletes every selected file, leaves selection mode and
     * rebuilds homeList from a fresh scan of the storage root.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.are_you_sure_delete));

        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.yes), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.setMessage("Delete file...");
                            loadingDialog.show();
                        }
                        for (int i = 0; i < homeList.size(); i++) {
                            if (homeList.get(i).isSelected()) {
                                File file = new File(homeList.get(i).getFilePath());
                                // FileProvider builds a content URI under the package name plus
                                // ".provider"; getUriForFile throws IllegalArgumentException for a
                                // file outside the provider's configured paths.
                                android.net.Uri imageContentUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
                                getActivity().getContentResolver().delete(imageContentUri, null, null);
                            }
                        }
                        // Clears the flags while the old rows are still in the list, before the
                        // list is emptied and rescanned.
                        setClose();

                        // getFilesList appends rather than replacing, so the list is cleared first
                        // or the remaining archives would appear twice.
                        homeList.clear();
                        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        getFilesList(rootPath);

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Ends selection mode: it clears the selected and checkbox flags on every row, tells the host
     * that selection is closed, and hides the bottom bar.
     */
    private void setClose() {
        for (int i = 0; i < homeList.size(); i++) {
            homeList.get(i).setSelected(false);
            homeList.get(i).setCheckboxVisible(false);
        }
        homeAdapter.notifyDataSetChanged();

        // The first two arguments are the reverse of those setSelectedFile passes, which marks
        // this as the closing notification.
        selectedHome.OnSelected(true, false, selected_Item, null);
        binding.llBottom.setVisibility(View.GONE);
    }

    /**
     * Subscribes to close requests from the bus and clears the selection and checkboxes on every
     * row. distinctUntilChanged drops an event equal to the one just before it.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(UpdateCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<UpdateCloseEvent>() {
                    @Override
                    public void call(UpdateCloseEvent updateCloseEvent) {
                        for (int i = 0; i < homeList.size(); i++) {
                            homeList.get(i).setSelected(false);
                            homeList.get(i).setCheckboxVisible(false);
                        }
                        homeAdapter.notifyDataSetChanged();
                        binding.llBottom.setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an error the stream ends, so calling closeEvent again registers a
                        // fresh subscription under this fragment.
                        closeEvent();
                    }
                });
        // Registering under this lets onDestroy's unSubscribe(this) release it along with any
        // subscriptions added again by the error handler.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Handles select-all and deselect-all from the bus by setting the selected flag on every row.
     * The following setSelectedFile either shows the bar with the new count or, when nothing is
     * selected, runs setClose.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(UpdateSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<UpdateSelectEvent>() {
                    @Override
                    public void call(UpdateSelectEvent updateSelectEvent) {
                        if (updateSelectEvent.isSelected()) {
                            for (int i = 0; i < homeList.size(); i++) {
                                homeList.get(i).setSelected(true);
                            }
                            homeAdapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < homeList.size(); i++) {
                                homeList.get(i).setSelected(false);
                            }
                            homeAdapter.notifyDataSetChanged();
                            binding.llBottom.setVisibility(View.GONE);
                        }
                        setSelectedFile();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        selectEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Re-sorts homeList in place according to a bus event. The type is matched ignoring case
     * against Name, Size and Date; any other type leaves the order unchanged, although the adapter
     * is still refreshed.
     */
    private void sortEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(UpdateSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Action1<UpdateSortListEvent>() {
                    @Override
                    public void call(UpdateSortListEvent updateSortListEvent) {

                        String type = updateSortListEvent.getType();
                        if (type.equalsIgnoreCase("Name")) {
                            if (updateSortListEvent.isAscending()) {
                                sortNameAscending();
                            } else {
                                sortNameDescending();
                            }
                        } else if (type.equalsIgnoreCase("Size")) {
                            if (updateSortListEvent.isAscending()) {
                                sortSizeAscending();
                            } else {
                                sortSizeDescending();
                            }
                        } else if (type.equalsIgnoreCase("Date")) {
                            if (updateSortListEvent.isAscending()) {
                                setDateWiseSortAs();
                            } else {
                                // There is no separate descending date comparator; sorting
                                // ascending and then reversing gives newest first.
                                setDateWiseSortAs();
                                Collections.reverse(homeList);
                            }
                        }
                        // The refresh is skipped on an empty list, because there is nothing to
                        // redraw.
                        if (homeList != null && homeList.size() != 0) {
                            homeAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sortEvent();
                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Largest first. File.length() is read on every comparison, and a path that no longer exists
     * counts as 0 bytes, so it sorts last.
     */
    private void sortSizeDescending() {
        Collections.sort(homeList, new Comparator<InternalStorageFilesModel>() {
            public int compare(InternalStorageFilesModel o1, InternalStorageFilesModel o2) {
                File file = new File(o1.getFilePath());
                File file1 = new File(o2.getFilePath());

                Long size1 = file.length();
                Long size2 = file1.length();

                return size2.compareTo(size1);
            }
        });
    }

    /**
     * Smallest first, using the same per-comparison length reads; a file that is gone counts as 0
     * bytes and sorts first.
     */
    private void sortSizeAscending() {
        Collections.sort(homeList, new Comparator<InternalStorageFilesModel>() {
            public int compare(InternalStorageFilesModel o1, InternalStorageFilesModel o2) {
                File file = new File(o1.getFilePath());
                File file1 = new File(o2.getFilePath());

                Long size1 = file.length();
                Long size2 = file1.length();

                return size1.compareTo(size2);
            }
        });
    }

    /**
     * Z to A by the bare file name, ignoring case; the folder part of the path plays no role.
     */
    private void sortNameDescending() {
        Collections.sort(homeList, new Comparator<InternalStorageFilesModel>() {
            public int compare(InternalStorageFilesModel o1, InternalStorageFilesModel o2) {
                File file = new File(o1.getFilePath());
                File file1 = new File(o2.getFilePath());

                return file1.getName().compareToIgnoreCase(file.getName());
            }
        });
    }

    /**
     * A to Z by the bare file name, ignoring case, so "a.zip" and "B.zip" from different folders
     * sort as a.zip, then B.zip.
     */
    private void sortNameAscending() {
        Collections.sort(homeList, new Comparator<InternalStorageFilesModel>() {
            public int compare(InternalStorageFilesModel o1, InternalStorageFilesModel o2) {
                File file = new File(o1.getFilePath());
                File file1 = new File(o2.getFilePath());

                return file.getName().compareToIgnoreCase(file1.getName());
            }
        });
    }

    /**
     * Called by HomeAdapter when a row's checkbox changes; recounting keeps the bottom bar and the
     * host in step.
     */
    @Override
    public void onCheckedChange(int position, View view) {
        setSelectedFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is a static Activity constant, reached here through the instance.
        if (getActivity().RESULT_OK == resultCode) {
            // Request 200 is the MoveActivity launch in onClick. Moved archives have new paths, so
            // the fragment leaves selection mode and rescans from the storage root.
            if (requestCode == 200) {

                setClose();
                homeList.clear();
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                getFilesList(rootPath);

                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns a new, empty output folder under path. It uses the plain name when that is free, and
     * otherwise probes name(1), name(2) and so on through UnZipFile. For example, if "photos" and
     * "photos(1)" both exist, "photos(2)" is created.
     */
    private File createUnZipFile(String name, String path) {
        File file;
        zip_counter = 1;
        String newName = name;
        file = new File(path + "/" + newName);
        if (!file.exists()) {
            file.mkdir();
        } else {
            file = UnZipFile(name, path);
        }
        return file;
    }

    /**
     * Recursive probe: each taken name raises zip_counter and tries again, so the recursion depth
     * equals the number of taken suffixes.
     */
    private File UnZipFile(String name, String path) {
        File file;
        String newName = name + "(" + zip_counter + ")";

        file = new File(path + "/" + newName);
        if (!file.exists()) {
            file.mkdir();
        } else {
            zip_counter++;
            return UnZipFile(name, path);
        }
        return file;
    }

    /**
     * Picks an archive base name, without ".zip", that does not clash with a selectFileList entry
     * whose name matches the candidate plus ".zip" and whose MIME type equals mimeType. Entries
     * with no MIME type are skipped.
     */
    private String createZipFile(String name, String mimeType) {
        String newNa = name + ".zip";
        zip_counter = 1;
        String newName = name;
        for (int i = 0; i < selectFileList.size(); i++) {
            if (selectFileList.get(i).getMineType() == null) {
            } else {
                if (selectFileList.get(i).getFileName().equalsIgnoreCase(newNa)) {
                    Log.e("new", "mimeType: " + selectFileList.get(i).getMineType() + " || " + mimeType);
                    if (selectFileList.get(i).getMineType().equalsIgnoreCase(mimeType)) {
                        Log.e("new", "new file name" + name + "(" + zip_counter + ")");
                        newName = name + "(" + zip_counter + ")";
                        newNa = newName + ".zip";
                        zip_counter++;
                        // After a clash, the i-- makes the loop check the same entry again against
                        // the new candidate. With "doc.zip" present, the result is "doc(1)".
                        i--;
                    }
                }
            }
        }
        return newName;
    }

    /**
     * Routes a tap by MIME type. A directory only warns when it is unreadable; images open in a
     * pager, mp4 in the video screen, mp3 in the in-fragment player, and zip in the archive
     * browser; anything else goes to a system chooser.
     */
    private void openFile(File file, InternalStorageFilesModel model) {
        String mimeType = model.getMineType();
        if (file.isDirectory()) {
            if (file.canRead()) {
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.folder_cant_be_read), Toast.LENGTH_SHORT).show();
            }
        } else if (mimeType != null && (mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/webp"))) {
            // The pager receives every image row in homeList, in list order, so the user can swipe
            // through the siblings of the tapped image.
            ArrayList<ImageModel> list = new ArrayList<>();
            for (int i = 0; i < homeList.size(); i++) {
                String mi = homeList.get(i).getMineType();
                if (mi != null && (mi.equalsIgnoreCase("image/jpeg") || mi.equalsIgnoreCase("image/png") || mi.equalsIgnoreCase("image/webp"))) {
                    ImageModel imageModel = new ImageModel();
                    imageModel.setPath(homeList.get(i).getFilePath());
                    imageModel.setName(homeList.get(i).getFileName());
                    imageModel.setSelected(homeList.get(i).isSelected());
                    list.add(imageModel);
                }
            }

            int pos = 0;
            // Matches paths ignoring case and keeps the last match; pos stays 0 if none is found.
            for (int i = 0; i < list.size(); i++) {
                if (model.getFilePath().equalsIgnoreCase(list.get(i).getPath())) {
                    pos = i;
                }
            }

            Intent intent = new Intent(getActivity(), DisplayImageActivity.class);
            intent.putExtra("List", list);
            intent.putExtra("position", pos);
            startActivity(intent);
        } else if (mimeType != null && mimeType.equalsIgnoreCase("video/mp4")) {
            Intent intent = new Intent(getActivity(), VideoViewActivity.class);
            intent.putExtra("path", model.getFilePath());
            startActivity(intent);

        } else if (mimeType != null && mimeType.equalsIgnoreCase("audio/mpeg")) {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }

            // Only one track plays at a time: a running track is stopped and the player reset
            // before anything else.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                mPlayer.reset();
            }

            // Tapping the track that is marked as playing only clears its flag, which acts as a
            // stop toggle.
            if (model.isPlay()) {
                model.setPlay(false);
                homeAdapter.notifyDataSetChanged();
            } else {
                try {
                    mPlayer.setDataSource(model.getFilePath());
                    // prepare() is synchronous and blocks the main thread until the source is
                    // ready; an IOException from setDataSource or prepare is only logged.
                    mPlayer.prepare();

                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Clears the play flag on every row so that the adapter shows exactly
                            // one playing row.
                            for (int i = 0; i < homeList.size(); i++) {
                                homeList.get(i).setPlay(false);
                            }
                            model.setPlay(true);
                            homeAdapter.notifyDataSetChanged();
                        }
                    });
                    mPlayer.start();
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On completion the tapped row's flag is cleared, so its play
                            // indicator resets.
                            mPlayer.pause();
                            model.setPlay(false);
                            homeAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (mimeType != null && mimeType.equalsIgnoreCase("application/zip")) {
            // Clear the previous temporary extraction before opening the archive
            File file1 = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
            if (file1.exists()) {
                File file2 = new File(file1.getPath() + "/.zipExtract");
                if (file2.exists()) {
                    android.net.Uri imageContentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file2);
                    getActivity().getContentResolver().delete(imageContentUri, null, null);
                    try {
                        // The content-resolver delete comes first; FileUtils.deleteDirectory then
                        // removes whatever remains, recursively, and its IOException is only
                        // logged.
                        FileUtils.deleteDirectory(file2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            Intent i = new Intent(getActivity(), ZipFileOpenActivity.class);
            i.putExtra("ZipName", model.getFileName());
            i.putExtra("ZipPath", model.getFilePath());
            startActivity(i);
        } else {
            // Hands the file to other apps through the same FileProvider authority used elsewhere,
            // letting the user pick the viewer.
            Uri fileUri = FileProvider.getUriForFile(
                    getActivity(),
                    getActivity().getPackageName() + ".provider",
                    file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setType(mimeType);
            intent.setData(fileUri);
            startActivity(Intent.createChooser(intent, "Open with"));
        }
    }

    // Recursively collects the zip files below rootPath, skipping hidden entries
    private void getFilesList(String rootPath) {
        // Each recursive call overwrites the field, so after a scan it holds the last directory
        // entered; every caller that needs the root assigns it again beforehand.
        this.rootPath = rootPath;
        File rootFolder = new File(rootPath);
        // Recursion happens inline with no depth limit, so the whole storage tree is walked on the
        // calling thread.
        File[] files = rootFolder.listFiles(); // null when the path can't be listed
        if (files != null) {
            for (File file : files) {
                // Hidden entries are skipped, hidden directories included, so the app's
                // .zipExtract folder is never scanned.
                if (file.getName().startsWith(".")) continue;
                if (file.isFile()) {
                    String mime = getMimeTypeFromFilePath(file.getPath());
                    // Only names whose extension maps to application/zip are kept; every other
                    // file is ignored.
                    if (mime != null && mime.equalsIgnoreCase("application/zip")) {
                        InternalStorageFilesModel model = new InternalStorageFilesModel();
                        model.setFileName(file.getName());
                        model.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            model.setDir(true);
                        } else {
                            model.setDir(false);
                        }
                        model.setMineType(mime);
                        model.setPlay(false);
                        model.setSelected(false);
                        model.setCheckboxVisible(false);
                        homeList.add(model);
                    }
                } else {
                    if (file.isDirectory()) {
                        getFilesList(file.getPath());
                    }
                }
            }
        }
        // Runs at the end of every recursion level; the outermost call runs last, so it decides
        // the final visibility.
        if (homeList.size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the MIME type for the path's extension through the platform MimeTypeMap; it returns
     * null when the extension is unknown.
     */
    public static String getMimeTypeFromFilePath(String filePath) {
        MimeTypeMap mMimeTypeMap = MimeTypeMap.getSingleton();
        String extension = getFilenameExtension(filePath);
        String mimeType = mMimeTypeMap.getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            return null;
        } else {
            return mimeType;
        }
    }

    /**
     * Returns the text after the last dot in the whole path. With no dot at all, lastIndexOf gives
     * -1, so the full path comes back, and "/sdcard/my.dir/file" yields "dir/file".
     */
    public static String getFilenameExtension(String filepath) {
        return filepath.substring(filepath.lastIndexOf(".") + 1);
    }

    /**
     * Appends the non-hidden subdirectories directly under path to selectFileList, ignoring files
     * and not recursing, and records path as selectPath.
     */
    private void getSelectFilesList(String rootPath) {
        this.selectPath = rootPath;
        File rootFolder = new File(rootPath);
        File[] files = rootFolder.listFiles(); // null when the path can't be listed
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(".")) continue;
                if (file.isFile()) {
                } else {
                    if (file.isDirectory()) {
                        InternalStorageFilesModel model = new InternalStorageFilesModel();
                        model.setFileName(file.getName());
                        model.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            model.setDir(true);
                        } else {
                            model.setDir(false);
                        }
                        // The MIME type is looked up from the directory name's extension, so it is
                        // usually null unless the folder name ends in a known extension.
                        model.setMineType(getMimeTypeFromFilePath(file.getPath()));
                        model.setSelected(false);
                        selectFileList.add(model);
                    }
                }
            }
        }
    }

    /**
     * Folder picker used before extraction. filePathList is a navigation stack whose first entry
     * is the storage root: tapping a directory pushes it, back pops it, Select extracts into the
     * top entry, and Default extracts into the app folder.
     */
    private void showSelectDirDialog(boolean isExtract) {
        Dialog dialog = new Dialog(getActivity(), R.style.homeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_select_folder_path);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatTextView txtSelect = dialog.findViewById(R.id.txt_select);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txt_cancel);
        AppCompatTextView txtDefault = dialog.findViewById(R.id.txt_default);
        RecyclerView rvSelect = dialog.findViewById(R.id.rv_select);
        AppCompatImageView btnBack = dialog.findViewById(R.id.btn_back);
        AppCompatImageView ivAddFolder = dialog.findViewById(R.id.iv_add_folder);

        // Local to this dialog, so every opening starts again at the storage root.
        ArrayList<String> filePathList = new ArrayList<>();
        selectFileList.clear();

        selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        filePathList.add(selectPath);
        getSelectFilesList(selectPath);

        rvSelect.setLayoutManager(new LinearLayoutManager(getActivity()));
        SelectFileAdapter selectFileAdapter = new SelectFileAdapter(getActivity(), selectFileList);
        rvSelect.setAdapter(selectFileAdapter);
        selectFileAdapter.setOnItemClickListener(new SelectFileAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                InternalStorageFilesModel model = selectFileList.get(position);
                File file = new File(model.getFilePath());
                // Only directories are listed here, so every valid tap drills one level deeper and
                // refreshes the list in place.
                if (file.isDirectory()) {
                    selectFileList.clear();
                    filePathList.add(model.getFilePath());
                    getSelectFilesList(model.getFilePath());
                    selectFileAdapter.notifyDataSetChanged();
                    // The icon shows close at the root and a back arrow once the user has gone
                    // deeper.
                    if (filePathList.size() == 1) {
                        btnBack.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_close));
                    } else {
                        btnBack.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_back_arrow));
                    }
                }
            }
        });

        txtSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The directory currently shown, which is the top of the stack, becomes the
                // extraction target.
                selectPath = filePathList.get(filePathList.size() - 1);
                if (loadingDialog != null) {
                    loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
                    loadingDialog.show();
                }

                // The Handler is bound to the main thread's looper, and extractFile runs 500 ms
                // later on that thread, after the loading dialog has been shown.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        extractFile(selectPath);
                        dialog.dismiss();
                    }
                }, 500);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Cancelling resets selectPath to the storage root so that the next dialog starts
                // clean.
                selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        });
        txtDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extracts into the app folder that intView creates, whatever directory is
                // currently shown.
                selectPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                if (loadingDialog != null) {
                    loadingDialog.setMessage(getResources().getString(R.string.extract_file_progess));
                    loadingDialog.show();
                }
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        extractFile(selectPath);
                        dialog.dismiss();
                    }
                }, 500);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deeper than the root, back pops one level and relists the new top; at the root,
                // or with an empty stack, it closes the dialog and resets selectPath.
                if (filePathList.size() != 0 && filePathList.size() != 1) {
                    filePathList.remove(filePathList.size() - 1);
                    selectFileList.clear();
                    getSelectFilesList(filePathList.get(filePathList.size() - 1));
                    selectFileAdapter.notifyDataSetChanged();
                    if (filePathList.size() == 1) {
                        btnBack.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_close));
                    } else {
                        btnBack.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_back_arrow));
                    }
                } else if (filePathList.size() == 1) {
                    dialog.dismiss();
                    selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    dialog.dismiss();
                    selectPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            }
        });

        ivAddFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new folder goes into the directory currently shown, and this local dialog
                // shadows the outer folder-picker dialog.
                selectPath = filePathList.get(filePathList.size() - 1);
                Dialog dialog = new Dialog(getActivity(), R.style.homeDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_create_folder);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                AppCompatTextView btnOk = dialog.findViewById(R.id.btn_ok);
                AppCompatTextView btnCancel = dialog.findViewById(R.id.btn_cancel);

                AppCompatEditText edtFolder = dialog.findViewById(R.id.edt_folder);
                LinearLayout llSelectDir = dialog.findViewById(R.id.ll_select_dir);

                llSelectDir.setVisibility(View.GONE);

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejects an empty name or one starting with a space; otherwise it creates
                        // the folder with a unique name and relists the current directory so that
                        // the folder appears.
                        if (edtFolder.getText().toString().isEmpty()) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.new_name_cant_be_empty), Toast.LENGTH_SHORT).show();
                        } else if (edtFolder.getText().charAt(0) == ' ') {
                            Toast.makeText(getActivity(), getResources().getString(R.string.first_letter_cant_be_space_of_zip_file_name), Toast.LENGTH_SHORT).show();
                        } else {
                            createFolder(edtFolder.getText().toString(), selectPath);
                            selectFileList.clear();
                            getSelectFilesList(selectPath);
                            selectFileAdapter.notifyDataSetChanged();

                            // The toast shows the parent directory, not the name of the new
                            // folder.
                            Toast.makeText(getActivity(), selectPath, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing when its window goes away is reported as leaked, so the dialog is
        // dismissed along with the view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every subscription registered under this fragment, including any added again by
        // the error handlers.
        RxBus.getInstance().unSubscribe(this);
    }

    /**
     * Extracts each selected archive with zip4j into its own new folder under path, then leaves
     * selection mode, hides the loading dialog and reports the outcome in a toast.
     */
    private void extractFile(String path) {
        selectFileList.clear();

        getSelectFilesList(path);

        String extractError = null;
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).isSelected()) {
                // The folder name is the text before the first dot, so "photos.old.zip" extracts
                // into "photos", or "photos(1)" if that name is taken.
                String name = homeList.get(i).getFileName().split("\\.")[0];
                File file = createUnZipFile(name, path);
                try {
                    ZipFile zipFile = new ZipFile(homeList.get(i).getFilePath());
                    zipFile.extractAll(file.getPath());
                } catch (ZipException e) {
                    // A bad archive is reported and skipped, so later selected archives are still
                    // extracted and the selection is cleared.
                    e.printStackTrace();
                    // Only the last failure's text is kept, so the toast reports one error even if
                    // several archives fail.
                    extractError = e.toString();
                }
            }
        }

        setClose();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (extractError != null) {
            Toast.makeText(getContext(), extractError, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.zip_created_location_is) + path, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For each selected row, it derives a base name and resolves a non-clashing archive name
     * through createZipFile, then leaves selection mode, shows a toast and rescans from the
     * storage root.
     */
    private void compressFile(String path) {
        selectFileList.clear();
        getSelectFilesList(path);

        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).isSelected()) {
                if (homeList.get(i).isDir()) {
                    createZipFile(homeList.get(i).getFileName(), "application/zip");
                } else {
                    String name = homeList.get(i).getFileName().split("\\.")[0];
                    createZipFile(name, "application/zip");
                }
            }
        }
        setClose();
        Toast.makeText(getContext(), getResources().getString(R.string.file_is_compressed), Toast.LENGTH_SHORT).show();

        // Cleared before rescanning because getFilesList appends to homeList.
        homeList.clear();
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        getFilesList(rootPath);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a directory under path, using the plain name when it is free and otherwise the first
     * free name(n), with n counted from 0 by folder. For example, if "New" exists, "New(0)" is
     * created.
     */
    private void createFolder(String name, String path) {
        File file;
        folder_counter = 0;
        String newName = name;
        file = new File(path + "/" + newName);
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder(name, path);
        }
    }

    /**
     * Recursive probe in the same form as UnZipFile, but driven by folder_counter, which
     * createFolder resets to 0.
     */
    private void folder(String name, String path) {
        File file;
        String newName = name + "(" + folder_counter + ")";
        file = new File(path + "/" + newName);
        if (!file.exists()) {
            file.mkdir();
        } else {
            folder_counter++;
            folder(name, path);
        }
    }

    /**
     * Dispatches the bottom-bar buttons: extract opens the folder picker, move launches
     * MoveActivity, delete asks for confirmation, and share sends the single selected archive.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lout_extract) {
            showSelectDirDialog(true);
        } else if (id == R.id.lout_move) {
            ArrayList<String> moveList = new ArrayList<>();
            for (int i = 0; i < homeList.size(); i++) {
                if (homeList.get(i).isSelected()) {
                    Log.e("11", "move: " + homeList.get(i).getFilePath());
                    moveList.add(homeList.get(i).getFilePath());
                }
            }
            if (moveList.size() != 0) {
                Intent i = new Intent(getActivity(), MoveActivity.class);
                i.putExtra("moveList", moveList);
                // Request code 200 ties the result to onActivityResult, which rescans the list
                // after a successful move.
                startActivityForResult(i, 200);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.please_select_file), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.lout_delete) {
            showDeleteDialog();
        } else if (id == R.id.lout_share) {
            // Share acts only when exactly one row is selected; with several rows selected,
            // nothing happens.
            if (selected_Item == 1) {
                for (int i = 0; i < homeList.size(); i++) {
                    if (homeList.get(i).isSelected()) {
                        if (homeList.get(i).getMineType() != null) {
                            File file1 = new File(homeList.get(i).getFilePath());
                            Uri uri = null;
                            uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file1);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType(homeList.get(i).getMineType());
                            // The read grant lets the receiving app open the content URI without
                            // any storage permission of its own.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            String message = getResources().getString(R.string.app_name) + " Created By :";
                            String shareBody = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                            intent.putExtra(android.content.Intent.EXTRA_TEXT, message + "\n" + shareBody);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(intent, "Share with..."));
                        }
                    }
                }
            }
        }
    }
}
