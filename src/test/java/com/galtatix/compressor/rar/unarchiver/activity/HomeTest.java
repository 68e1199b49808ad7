/*
 * Robolectric tests that start HomeActivity over fixture files in external storage and check its
 * archive list, the selection bar, the extract, move, delete and share actions, the tiles, the
 * drawer and what back does. setUp queues the work of every AsyncTask in `background` instead of
 * running it, so a test decides when the archive scan happens. scan() runs that queue and then
 * idles the main looper. home() starts the activity and scans once, and most tests begin from it.
 * Tests set file modification times so the newest-first order of the list is known in advance.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.names;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galtatix.compressor.rar.unarchiver.Fixtures;
import com.galtatix.compressor.rar.unarchiver.Host;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.prefmanager.PrefManagerRateUs;

import net.lingala.zip4j.ZipFile;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application. It supplies the package name, the shared preferences and the
     * string resources that the tests compare against.
     */
    Context context = RuntimeEnvironment.getApplication();
    File storage = Environment.getExternalStorageDirectory();
    /**
     * Extracted archives are expected to land in this folder; see the extract test.
     */
    File appFolder = new File(storage, "Zip Unarchiver");
    /**
     * The expected Play Store address, built from this package's name and compared with the rate
     * intents.
     */
    String store = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    /** The archive scan's AsyncTask work, run when the test says so. */
    List<Runnable> background = new ArrayList<>();

    @Before
    public void setUp() {
        Host.startProviders();
        // Each AsyncTask's work is added to `background` instead of being run, so the loader stays
        // on screen until scan() is called.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /** Home as the first run leaves it, after its archive scan. */
    private HomeActivity home() {
        HomeActivity home = FirstRunTest.startHome(context, false);
        scan();
        return home;
    }

    private void scan() {
        // The emptiness check is repeated on each pass, so any task queued while the earlier ones
        // run is also run.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        // Idling the main looper applies whatever the tasks posted to the main thread, such as
        // their results reaching the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String selection(HomeActivity home) {
        // Returns the selection bar's text only while the bottom option bar is visible, and "none"
        // otherwise. One string then covers both selection mode and the count.
        return home.findViewById(R.id.ll_bottom_option).getVisibility() == View.VISIBLE
                ? home.<TextView>findViewById(R.id.txt_select).getText().toString() : "none";
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private File archive(String path, long modified) throws Exception {
        // Each archive holds the single byte "x", which the share test reads back through the
        // provider.
        File file = Fixtures.file(storage, path, "x");
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listShowsEachArchiveOnceNewestFirstWithTheLoaderAndStorageUse() throws Exception {
        // Times: old 1.0e12, mid 1.3e12, new 1.6e12. The hidden-folder zip and the .txt file are
        // the newest at 1.7e12, so they would come first if they were listed; the expected list
        // leaves them out.
        archive("old.zip", 1_000_000_000_000L);
        // The upper-case ".RAR" in a subfolder is still expected in the list.
        archive("Download/sub/new.RAR", 1_600_000_000_000L);
        archive("mid.rar", 1_300_000_000_000L);
        archive(".hidden/skip.zip", 1_700_000_000_000L);
        archive("note.txt", 1_700_000_000_000L);
        HomeActivity home = FirstRunTest.startHome(context, false);
        // Before scan() the queued task has not run, so the loader is still visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.load_animation).getVisibility());
        scan();
        assertEquals(View.GONE, home.findViewById(R.id.load_animation).getVisibility());
        assertEquals(Arrays.asList("new.RAR", "mid.rar", "old.zip"), names(home));
        // The host's primary volume: this machine's storage folder
        StorageStatsManager stats = context.getSystemService(StorageStatsManager.class);
        // Used space is the total minus the free bytes of the default volume.
        long total = stats.getTotalBytes(StorageManager.UUID_DEFAULT);
        long used = total - stats.getFreeBytes(StorageManager.UUID_DEFAULT);
        // The expected label is the files folder's total space, then " of ", then the used size,
        // then " Used".
        assertEquals(Formatter.formatShortFileSize(home, context.getFilesDir().getTotalSpace()) + " of " + Formatter.formatShortFileSize(home, used) + " Used",
                home.<TextView>findViewById(R.id.txt_internal_storage).getText().toString());
        // Integer percentage read from the view's "text" field by reflection. For example, 30 used
        // of 120 total gives 25%.
        assertEquals(used * 100 / total + "%", ReflectionHelpers.getField(home.findViewById(R.id.inter_progress), "text"));

        // Coming back to home scans again, from the top of the storage into an empty list
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        scan();
        assertEquals(Arrays.asList("new.RAR", "mid.rar", "old.zip"), names(home));
    }

    @Test
    public void tapOpensTheArchive() throws Exception {
        File zip = archive("Download/a.zip", 1_000_000_000_000L);
        HomeActivity home = home();
        row(home, 0).performClick();
        // Tapping a row outside selection mode opens the archive with its name and full path as
        // extras.
        Intent open = FirstRunTest.next(home);
        assertEquals(ZipFileOpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a.zip", open.getStringExtra("ZipName"));
        assertEquals(zip.getPath(), open.getStringExtra("ZipPath"));
    }

    @Test
    public void longPressTapsCheckAllCloseAndBackDriveTheSelection() throws Exception {
        archive("a.zip", 1_000_000_000_000L);
        archive("b.zip", 1_100_000_000_000L);
        archive("c.rar", 1_200_000_000_000L);
        HomeActivity home = home();
        assertEquals("none", selection(home));

        // Trace: a long press enters selection with 1 item; tapping row 1 adds it (2); tapping it
        // again removes it (1); check-all selects all 3; check-all again clears everything and
        // leaves selection mode.
        row(home, 0).performLongClick();
        assertEquals("Selected (1)", selection(home));
        row(home, 1).performClick();
        assertEquals("Selected (2)", selection(home));
        row(home, 1).performClick();
        assertEquals("Selected (1)", selection(home));
        click(home, R.id.ll_check_all);
        assertEquals("Selected (3)", selection(home));
        click(home, R.id.ll_check_all);
        assertEquals("none", selection(home));

        row(home, 2).performLongClick();
        // Close leaves selection mode and hides the check mark on the row that was selected.
        click(home, R.id.iv_close);
        assertEquals("none", selection(home));
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.iv_check).getVisibility());

        row(home, 2).performLongClick();
        // Back in selection mode only clears the selection; the activity keeps running.
        home.onBackPressed();
        assertEquals("none", selection(home));
        assertFalse(home.isFinishing());
        // After leaving selection, a tap opens the archive again instead of toggling a check.
        row(home, 0).performClick();
        assertEquals(ZipFileOpenActivity.class.getName(), FirstRunTest.next(home).getComponent().getClassName());
    }

    @Test
    public void extractPutsEachArchiveInANewFolderAndRecordsIt() throws Exception {
        File inner = Fixtures.file(context.getCacheDir(), "in.txt", "zipped");
        new ZipFile(new File(storage, "a.zip")).addFile(inner);
        Fixtures.rar5(new File(storage, "b.rar"), "dir/r.txt", "rarred");
        // The existing folder "a" forces the zip's output folder to be named "a(1)".
        new File(appFolder, "a").mkdirs();
        // Seeds the zip history with one earlier entry so the test can check where the new path is
        // put.
        context.getSharedPreferences("Zip_unZip", Context.MODE_PRIVATE).edit().putString("zip_unzip", "[\"earlier\"]").commit();
        HomeActivity home = home();

        row(home, 0).performLongClick();
        click(home, R.id.ll_check_all);
        click(home, R.id.lout_extract);
        // Moves the main looper's clock on by 200 ms, running the posted and delayed main-thread
        // work of the extraction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals("zipped", FileUtils.readFileToString(new File(appFolder, "a(1)/in.txt"), StandardCharsets.UTF_8));
        assertEquals("rarred", FileUtils.readFileToString(new File(appFolder, "b/dir/r.txt"), StandardCharsets.UTF_8));
        android.content.SharedPreferences prefs = context.getSharedPreferences("Zip_unZip", Context.MODE_PRIVATE);
        // The new zip output path is put in front of "earlier" in the JSON array. RAR outputs are
        // recorded under the separate "zip_unrar" key.
        assertEquals("[\"" + appFolder + "/a(1)\",\"earlier\"]", prefs.getString("zip_unzip", ""));
        assertEquals("[\"" + appFolder + "/b\"]", prefs.getString("zip_unrar", ""));
        // The success toast is the string resource followed by the app folder path.
        assertEquals(context.getString(R.string.zip_extracted_location_is) + appFolder, ShadowToast.getTextOfLatestToast());
        assertEquals("none", selection(home));
    }

    @Test
    public void aDamagedArchiveIsReportedAndNotRecorded() throws Exception {
        // Each file has an archive extension but not archive content.
        Fixtures.file(storage, "bad.zip", "not a zip");
        Fixtures.file(storage, "bad.rar", "not a rar");
        HomeActivity home = home();

        row(home, 0).performLongClick();
        click(home, R.id.ll_check_all);
        click(home, R.id.lout_extract);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        android.content.SharedPreferences prefs = context.getSharedPreferences("Zip_unZip", Context.MODE_PRIVATE);
        // Neither history key gains an entry; "" is the default returned when a key was never
        // written.
        assertEquals("", prefs.getString("zip_unzip", ""));
        assertEquals("", prefs.getString("zip_unrar", ""));
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.zip_extracted_location_is)));
    }

    @Test
    public void moveHandsTheSelectedPathsOnAndScansAgain() throws Exception {
        File a = archive("a.zip", 1_000_000_000_000L);
        HomeActivity home = home();
        row(home, 0).performLongClick();
        click(home, R.id.lout_move);
        // Move is started for a result and is handed the selected file paths in "moveList".
        IntentForResult move = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MoveActivity.class.getName(), move.intent.getComponent().getClassName());
        assertEquals(Arrays.asList(a.getPath()), move.intent.getStringArrayListExtra("moveList"));

        File moved = new File(storage, "Download/a.zip");
        // The test moves the file itself in place of MoveActivity, then delivers RESULT_OK.
        FileUtils.moveFile(a, moved);
        shadowOf(home).receiveResult(move.intent, Activity.RESULT_OK, null);
        // There is no scan() call here: once the result is delivered, homeList already holds the
        // moved path.
        assertEquals(1, home.homeList.size());
        assertEquals(moved.getPath(), home.homeList.get(0).getFilePath());
        assertEquals("none", selection(home));
    }

    @Test
    public void deleteAsksFirstAndNoKeepsTheFiles() throws Exception {
        File a = archive("a.zip", 1_000_000_000_000L);
        File b = archive("b.zip", 1_100_000_000_000L);
        HomeActivity home = home();
        // With newest first, row 0 is b.zip (1.1e12) and row 1 is a.zip (1.0e12), so only a.zip is
        // selected.
        row(home, 1).performLongClick();

        click(home, R.id.lout_delete);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Answering no keeps the file; the selection stays for the second attempt.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.exists());

        click(home, R.id.lout_delete);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Answering yes deletes only the selected file, refreshes the list and ends selection.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList("b.zip"), names(home));
        assertEquals("none", selection(home));
    }

    @Test
    public void shareSendsTheSelectedFilesThroughTheFileProvider() throws Exception {
        archive("a.zip", 1_000_000_000_000L);
        archive("Download/b.rar", 1_100_000_000_000L);
        HomeActivity home = home();
        row(home, 0).performLongClick();
        click(home, R.id.ll_check_all);
        click(home, R.id.lout_share);

        Intent chooser = FirstRunTest.next(home);
        // Share opens a chooser that wraps a SEND_MULTIPLE intent carrying both selected files.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        for (Uri file : files) {
            // Each stream URI is served by the app's "<package>.provider" authority, and reading
            // it returns the "x" that archive() wrote.
            assertEquals(context.getPackageName() + ".provider", file.getAuthority());
            assertEquals("x", new String(context.getContentResolver().openInputStream(file).readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals("none", selection(home));
    }

    @Test
    public void tilesOpenTheirScreensAndAResultScansAgain() throws Exception {
        archive("a.zip", 1_000_000_000_000L);
        HomeActivity home = home();
        // Three parallel arrays: the tile at index i must start screens[i] with "TYPE" set to
        // types[i], and null means no such extra.
        int[] tiles = {R.id.lout_image, R.id.lout_audio, R.id.lout_video, R.id.lout_apk, R.id.lout_download,
                R.id.lout_document, R.id.lout_internal_storage, R.id.lout_sd_card};
        Class<?>[] screens = {ImageListActivity.class, OtherListActivity.class, OtherListActivity.class, OtherListActivity.class,
                OtherListActivity.class, DocumentActivity.class, StorageActivity.class, ExternalStorageActivity.class};
        String[] types = {null, "AUDIO", "VIDEO", "APK", "DOWNLOAD", null, null, null};
        IntentForResult started = null;
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            started = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Every tile uses request code 100.
            assertEquals(100, started.requestCode);
            assertEquals(types[i], started.intent.getStringExtra("TYPE"));
        }

        archive("Download/made.zip", 1_100_000_000_000L);
        // `started` is the last tile's request. Its OK result rescans at once, and the newer
        // made.zip (1.1e12) is listed before a.zip.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("made.zip", "a.zip"), names(home));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so one idle leaves the drawer fully open.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.ll_home);
        for (int frame = 0; frame < 60; frame++) { // the drawer slides shut, frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer's settling by one step; 60 frames of 16 ms come to
            // about 0.96 s.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(FirstRunTest.next(home));
        click(home, R.id.ll_zip_file);
        assertEquals(ZipActivity.class.getName(), FirstRunTest.next(home).getComponent().getClassName());
        click(home, R.id.ll_unzip_file);
        Intent unzipped = FirstRunTest.next(home);
        click(home, R.id.ll_unrar_file);
        Intent unrarred = FirstRunTest.next(home);
        // Unzip and unrar both open UnZipFileActivity; only the "FLAG" extra tells them apart.
        assertEquals(UnZipFileActivity.class.getName(), unzipped.getComponent().getClassName());
        assertEquals("zip", unzipped.getStringExtra("FLAG"));
        assertEquals(UnZipFileActivity.class.getName(), unrarred.getComponent().getClassName());
        assertEquals("rar", unrarred.getStringExtra("FLAG"));
        click(home, R.id.ll_rate);
        Intent rate = FirstRunTest.next(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(store), rate.getData());
        click(home, R.id.ll_share);
        Intent share = FirstRunTest.next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a newline followed by the store address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + store));
    }

    /** Back while not yet rated, then the given stars (0: cancel) in the rate dialog. */
    private HomeActivity rateOnBack(int stars) {
        // Each call starts a fresh HomeActivity, so the rate dialog is asked for again.
        HomeActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (stars == 0) {
            click(dialog, R.id.dialog_cancel);
        } else {
            View bar = dialog.findViewById(R.id.simpleRatingBar);
            // Lays out the bar 500 px wide, so each star takes 100 px.
            bar.layout(0, 0, 500, 100);
            // The touch lands in the middle of the chosen star's span: 4 stars gives x = 350,
            // inside 300–400.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars * 100 - 50, 50, 0));
            click(dialog, R.id.dialaog_ok);
            assertFalse(dialog.isShowing());
        }
        return home;
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void backAsksForARatingUntilRated() {
        PrefManagerRateUs rated = new PrefManagerRateUs(context);
        // Cancelling finishes the activity and leaves the first-time flag set.
        assertTrue(rateOnBack(0).isFinishing());
        assertTrue(rated.isFirstTimeRateUs());

        // Four stars open the store page and clear the flag.
        Intent store = FirstRunTest.next(rateOnBack(4));
        assertEquals(Uri.parse(this.store), store.getData());
        assertFalse(rated.isFirstTimeRateUs());

        rated.setRateUs(true);
        // After setRateUs(true), three stars open a mail chooser addressed to R.string.email.
        Intent mail = FirstRunTest.next(rateOnBack(3)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(context.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        assertFalse(rated.isFirstTimeRateUs());
    }

    @Test
    public void onceRatedBackShowsTheExitDialog() {
        // With this preference, back shows the exit dialog (tv_cancel / tv_exit) instead of the
        // rating dialog.
        new PrefManagerRateUs(context).setRateUs(false);
        HomeActivity home = home();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        click(exit, R.id.tv_cancel);
        assertFalse(exit.isShowing());
        // Cancel closes the dialog and keeps home running; only tv_exit finishes it.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.tv_exit);
        assertTrue(home.isFinishing());
    }
}
