/*
 * Robolectric tests for the folder screens that home's tiles start (internal storage, SD card,
 * downloads) and for the image viewer, plus the static helpers that HomeTest and MediaTest import.
 * fromHome taps a tile on a new HomeActivity and starts the screen it asked for. list lays out the
 * RecyclerView so that row and names can reach its rows. sort, enter and compress drive the
 * toolbar popup and the name dialogs. waitFor polls the main looper until background work reports
 * done. entries lists a zip's entries in sorted order so tests can compare them without depending
 * on zip order.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtatix.compressor.rar.unarchiver.Data.ImageModel;
import com.galtatix.compressor.rar.unarchiver.Fixtures;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;
import com.galtatix.compressor.rar.unarchiver.Host;
import com.galtatix.compressor.rar.unarchiver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

/**
 * The folder screens started from home's tiles: internal storage, the SD card and downloads, and the image
 * viewer that they open.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * Static so the static helpers, and the classes that import them, can use it.
     */
    static Context context = RuntimeEnvironment.getApplication();
    File root = Environment.getExternalStorageDirectory();
    File appFolder = new File(root, "Zip Unarchiver");

    @Before
    public void setUp() {
        Host.startProviders();
    }

    /** Taps the home tile and starts the screen that it starts for request code 100. */
    static <T extends Activity> T fromHome(Class<T> cls, int tile) {
        // No scan is run here; the test only needs the intent the tile starts.
        HomeActivity home = FirstRunTest.startHome(context, false);
        home.findViewById(tile).performClick();
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        // Every tile is expected to start its screen for request code 100.
        assertEquals(100, next.requestCode);
        return FirstRunTest.start(cls, next.intent);
    }

    static RecyclerView list(Activity activity) {
        // Idles first so pending list updates are in the adapter before the layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // A fixed 1080×20000 layout makes the RecyclerView create views for its rows; only rows
        // that fit in that height get views.
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The names that the rows show, in order. */
    static List<String> names(Activity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        // Reads only the child views that are laid out, in their on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(list.getChildAt(i).<TextView>findViewById(R.id.txt_folder_name).getText().toString());
        }
        return names;
    }

    static View row(Activity activity, int position) {
        // The position must be one of the laid-out rows.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity activity, String name) {
        // Looks the row up by its shown name; the name must be present.
        return row(activity, names(activity).indexOf(name));
    }

    static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** Picks a choice of the popup that the toolbar's sort item opens. */
    static void sort(Activity activity, int choice) {
        shadowOf(activity).clickMenuItem(R.id.menu_sort);
        // The popup opened by the sort item is the newest window, so the choice is looked up in
        // the last window view.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        windows.get(windows.size() - 1).findViewById(choice).performClick();
    }

    /** Types the name into the open dialog and presses its OK. */
    static void enter(String name) {
        // Works on whichever dialog opened last, so after a refused name the same dialog takes the
        // next entry.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.edt_folder).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Compresses the selection as the named zip, refusing an empty name and a leading space first. */
    static void compress(Activity activity, String name) throws InterruptedException {
        activity.findViewById(R.id.btn_compress).performClick();
        enter("");
        assertEquals(context.getString(R.string.new_name_cant_be_empty), ShadowToast.getTextOfLatestToast());
        enter(" " + name);
        assertEquals(context.getString(R.string.first_letter_cant_be_space_of_zip_file_name), ShadowToast.getTextOfLatestToast());
        enter(name);
        // A valid name ends the screen with RESULT_OK once the background compression finishes.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Idles the main looper until the background task's result is in. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 s, sleeping 20 ms in real time between main-looper idles so that work
        // on other threads can progress.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the condition never became true within the time limit.
        assertTrue(done.getAsBoolean());
    }

    static List<String> entries(File zip) throws Exception {
        try (ZipFile z = new ZipFile(zip)) {
            List<String> names = new ArrayList<>();
            Collections.list(z.entries()).forEach(e -> names.add(e.getName()));
            // Sorted, so entry order in the zip does not matter; folder entries end with "/".
            Collections.sort(names);
            return names;
        }
    }

    static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void internalStorageBrowsesOpensAndSorts() throws Exception {
        // Sizes are a 3, c 2 and bb 1 bytes; times are bb oldest, then a, then c newest. These
        // drive the sort checks below.
        Fixtures.file(root, "Docs/a.txt", "aaa").setLastModified(1_700_000_120_000L);
        Fixtures.file(root, "Docs/bb.txt", "b").setLastModified(1_700_000_000_000L);
        Fixtures.file(root, "Docs/c.txt", "cc").setLastModified(1_700_000_300_000L);
        Fixtures.file(root, "d.jpg", "d");
        Fixtures.file(root, "e.mkv", "e");
        Fixtures.file(root, "f.zip", "f");
        StorageActivity storage = fromHome(StorageActivity.class, R.id.lout_internal_storage);
        assertEquals("Internal storage", text(storage, R.id.txt_storage_path));

        row(storage, "d.jpg").performClick();
        Intent image = shadowOf(storage).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), image.getComponent().getClassName());
        // The viewer gets the image list and a position, and the entry at that position is d.jpg.
        assertEquals("d.jpg", ((List<ImageModel>) image.getSerializableExtra("List")).get(image.getIntExtra("position", -1)).getName());
        row(storage, "e.mkv").performClick();
        assertEquals(VideoViewActivity.class.getName(), opened(storage));
        row(storage, "f.zip").performClick();
        assertEquals(ZipFileOpenActivity.class.getName(), opened(storage));

        row(storage, "Docs").performClick();
        assertEquals("Internal storage/Docs", text(storage, R.id.txt_storage_path));
        assertEquals(Arrays.asList("a.txt", "bb.txt", "c.txt"), names(storage).stream().sorted().toList());
        row(storage, "a.txt").performClick();
        Intent chooser = shadowOf(storage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A file with no viewer in the app opens a chooser typed by its MIME type, here
        // text/plain.
        assertEquals("text/plain", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());

        sort(storage, R.id.tv_name);
        assertEquals(Arrays.asList("a.txt", "bb.txt", "c.txt"), names(storage));
        row(storage, 1).performClick();
        // After sorting by name, row 1 is bb.txt, and its chooser carries that file's path.
        assertTrue(shadowOf(storage).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData().getPath().endsWith("/Docs/bb.txt"));
        sort(storage, R.id.menu_big_to_small);
        // Largest first: a (3), c (2), bb (1). Smallest first reverses this, and modification time
        // puts the newest first: c, a, bb.
        assertEquals(Arrays.asList("a.txt", "c.txt", "bb.txt"), names(storage));
        sort(storage, R.id.menu_small_to_big);
        assertEquals(Arrays.asList("bb.txt", "c.txt", "a.txt"), names(storage));
        sort(storage, R.id.tv_modification);
        assertEquals(Arrays.asList("c.txt", "a.txt", "bb.txt"), names(storage));

        Fixtures.file(root, "Docs/new.txt", "n");
        shadowOf(storage).clickMenuItem(R.id.menu_refresh);
        // Refresh rereads the folder, and idling for a second lets the new file appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(names(storage).contains("new.txt"));

        // Back first goes up to the parent folder and finishes only at the root.
        storage.onBackPressed();
        assertEquals("Internal storage", text(storage, R.id.txt_storage_path));
        storage.onBackPressed();
        assertTrue(storage.isFinishing());
    }

    @Test
    public void internalStorageCreatesFoldersAndCompressesTheSelection() throws Exception {
        Fixtures.file(root, "Docs/a.txt", "a");
        Fixtures.file(root, "b.jpg", "b");
        Fixtures.file(root, "c.txt", "c");
        StorageActivity storage = fromHome(StorageActivity.class, R.id.lout_internal_storage);

        storage.findViewById(R.id.btn_crate_folder).performClick();
        enter("");
        assertEquals(context.getString(R.string.new_name_cant_be_empty), ShadowToast.getTextOfLatestToast());
        // The first "New" is created as is; asking for "New" again yields "New(0)".
        enter("New");
        storage.findViewById(R.id.btn_crate_folder).performClick();
        enter("New");
        assertTrue(names(storage).containsAll(Arrays.asList("New", "New(0)")));

        row(storage, "b.jpg").performLongClick();
        // After the long press, a tap on a folder adds it to the selection instead of opening it.
        row(storage, "Docs").performClick();
        assertEquals(context.getString(R.string.selected) + "2)", text(storage, R.id.txt_select));
        File kept = Fixtures.file(appFolder, "pack.zip", "old");
        compress(storage, "pack");
        // The existing pack.zip is left unchanged, and the new archive is pack(1).zip with a
        // "Docs/" entry plus its file.
        assertEquals("old", ArchiveTest.text(kept));
        assertEquals(Arrays.asList("Docs/", "Docs/a.txt", "b.jpg"), entries(new File(appFolder, "pack(1).zip")));
    }

    @Test
    public void sdCardIsBrowsedSelectedAllAndCompressedOrAskedFor() throws Exception {
        ExternalStorageActivity none = fromHome(ExternalStorageActivity.class, R.id.lout_sd_card);
        // With no removable volume, the screen shows the insert-card prompt.
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_insert_sd).getVisibility());

        // Robolectric keeps the app's external files folder on one volume: that volume is made the SD card.
        File sd = new File(root.getParentFile(), "sdcard");
        ShadowEnvironment.setExternalStoragePublicDirectory(sd.toPath());
        // Marks the volume as removable so the next screen treats it as the SD card.
        ShadowEnvironment.setExternalStorageRemovable(ContextCompat.getExternalFilesDirs(context, null)[0], true);
        Fixtures.file(sd, "Music/a.mp3", "a");
        Fixtures.file(sd, "b.txt", "b");
        ExternalStorageActivity card = fromHome(ExternalStorageActivity.class, R.id.lout_sd_card);
        assertEquals(context.getString(R.string.sd_card), text(card, R.id.txt_storage_path));
        row(card, "Music").performClick();
        assertEquals(context.getString(R.string.sd_card) + "/Music", text(card, R.id.txt_storage_path));
        assertEquals(Arrays.asList("a.mp3"), names(card));
        // Back returns from Music to the card's root.
        card.onBackPressed();

        row(card, "b.txt").performLongClick();
        card.findViewById(R.id.ll_check_all).performClick();
        // Check-all selects every row shown, so the count equals the number of rows.
        assertEquals(context.getString(R.string.selected) + names(card).size() + ")", text(card, R.id.txt_select));
        File keepsake = Fixtures.file(appFolder, "card/keepsake.txt", "k");
        compress(card, "card");
        List<String> entries = entries(new File(appFolder, "card.zip"));
        assertTrue(entries.containsAll(Arrays.asList("Music/a.mp3", "b.txt")));
        // The "card" folder under the app folder is not packed into card.zip and still exists
        // afterwards.
        assertFalse(entries.contains("keepsake.txt"));
        assertTrue(keepsake.exists());
    }

    @Test
    public void downloadsAreBrowsedOpenedAndCompressed() throws Exception {
        Fixtures.file(root, "Download/a.jpg", "a");
        Fixtures.file(root, "Download/b.jpg", "b");
        Fixtures.file(root, "Download/c.zip", "c");
        Fixtures.file(root, "Download/sub/d.mp4", "d");
        OtherListActivity downloads = fromHome(OtherListActivity.class, R.id.lout_download);
        assertEquals(context.getString(R.string.download), text(downloads, R.id.toolbar_title));
        // c.zip holds 1 byte, so its size label must match the app's own formatting of 1.
        assertEquals(Utils.formateSize(1), row(downloads, "c.zip").<TextView>findViewById(R.id.txt_folder_item).getText().toString());

        row(downloads, "sub").performClick();
        // The downloads screen shows its path under "Internal storage/Download".
        assertEquals("Internal storage/Download/sub", text(downloads, R.id.txt_storage_path));
        row(downloads, "d.mp4").performClick();
        assertEquals(VideoViewActivity.class.getName(), opened(downloads));
        // Back returns from sub to Download.
        downloads.onBackPressed();
        row(downloads, "c.zip").performClick();
        assertEquals(ZipFileOpenActivity.class.getName(), opened(downloads));

        downloads.findViewById(R.id.btn_crate_folder).performClick();
        enter("New");
        // From this screen, the new folder is created at the storage root, not inside Download.
        assertTrue(new File(root, "New").isDirectory());

        sort(downloads, R.id.tv_name);
        // By name the order is a.jpg, b.jpg, c.zip, sub, so row 1 is b.jpg and the viewer opens at
        // position 1.
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.zip", "sub"), names(downloads));
        row(downloads, 1).performClick();
        Intent image = shadowOf(downloads).getNextStartedActivity();
        assertEquals(1, image.getIntExtra("position", -1));

        row(downloads, 0).performLongClick();
        row(downloads, 3).performClick();
        compress(downloads, "dl");
        // a.jpg and the sub folder are selected; the zip holds the folder entry and the folder's
        // file.
        assertEquals(Arrays.asList("a.jpg", "sub/", "sub/d.mp4"), entries(new File(appFolder, "dl.zip")));
    }

    @Test
    public void imageViewerPagesThroughTheFolderAndShowsDetails() throws Exception {
        File a = Fixtures.file(root, "Pics/a.png", "a");
        // 3000 bytes, which the details sheet shows as "2 KB".
        Fixtures.file(root, "Pics/b.jpg", "b".repeat(3000));
        StorageActivity storage = fromHome(StorageActivity.class, R.id.lout_internal_storage);
        row(storage, "Pics").performClick();
        row(storage, "b.jpg").performClick();
        DisplayImageActivity viewer = FirstRunTest.start(DisplayImageActivity.class, shadowOf(storage).getNextStartedActivity());

        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // One page for each image in Pics, and the pager opens on the tapped one.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("b.jpg", ((List<ImageModel>) viewer.getIntent().getSerializableExtra("List")).get(pager.getCurrentItem()).getName());
        assertEquals("b.jpg", text(viewer, R.id.txt_header_title));

        viewer.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more icon adds the details sheet as the first fragment.
        View sheet = viewer.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("b.jpg", sheet.<TextView>findViewById(R.id.txt_image_name).getText().toString());
        // The path shown is the containing folder, not the file itself.
        assertEquals(a.getParent(), sheet.<TextView>findViewById(R.id.txt_path).getText().toString());
        assertEquals("2 KB", sheet.<TextView>findViewById(R.id.txt_image_size).getText().toString());
        assertTrue(sheet.<TextView>findViewById(R.id.txt_image_resolution).getText().toString().contains(" x "));
        assertFalse(sheet.<TextView>findViewById(R.id.txt_date).getText().toString().isEmpty());
        assertFalse(sheet.<TextView>findViewById(R.id.txt_time).getText().toString().isEmpty());

        // Swiped on to the other image, the sheet describes that one.
        pager.setCurrentItem(1);
        viewer.findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> sheets = viewer.getSupportFragmentManager().getFragments();
        // A second sheet is added, so the newest fragment is read; it describes the current page.
        assertEquals("a.png", sheets.get(sheets.size() - 1).requireView().<TextView>findViewById(R.id.txt_image_name).getText().toString());

        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
