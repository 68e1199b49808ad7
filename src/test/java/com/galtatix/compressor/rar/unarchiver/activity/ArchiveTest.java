/*
 * Drives the archive screens in Robolectric on the host's primary storage: the zip list built from
 * a scan of storage, one opened zip or rar, the lists of extracted folders, and the move screen.
 * Archives are made with zip4j or Fixtures, and screens are started through FirstRunTest.start.
 * Background work is awaited by polling with StorageTest.waitFor or by advancing the main looper.
 * Extracted folders are recorded in SharedPreferences as a Gson JSON list of paths, newest first,
 * under "zip_unzip" for zips and "zip_unrar" for rars. The tests both seed this record and check
 * it.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import static com.galtatix.compressor.rar.unarchiver.activity.FirstRunTest.start;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.enter;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.names;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.row;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Fixtures;
import com.galtatix.compressor.rar.unarchiver.Host;
import com.galtatix.compressor.rar.unarchiver.R;
import com.google.gson.Gson;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The archive screens: zip list, an opened zip or rar, the extraction history and the move screen. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {
    Context context = RuntimeEnvironment.getApplication();
    File storage = Environment.getExternalStorageDirectory();
    /**
     * Folder named after the app under external storage, where extracted folders and compressed
     * zips land.
     */
    File app = new File(storage, context.getString(R.string.app_name));

    @Before
    public void setUp() {
        Host.startProviders();
        app.mkdirs(); // home creates the app folder when it starts
    }

    /**
     * Writes one entry per name, text pair, in that order. Closing the ZipFile in
     * try-with-resources finishes the file.
     */
    static File zip(File file, String... namesAndTexts) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipFile zip = new ZipFile(file)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                ZipParameters parameters = new ZipParameters();
                parameters.setFileNameInZip(namesAndTexts[i]);
                zip.addStream(new ByteArrayInputStream(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8)), parameters);
            }
        }
        return file;
    }

    /**
     * Advances the main looper's clock by millis, running each task that falls due.
     */
    static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the screen's list is filled in the background and shown. */
    static void listed(Activity activity) throws InterruptedException {
        // The adapter is set only once the background scan has finished, so its presence is the
        // signal.
        waitFor(() -> activity.<RecyclerView>findViewById(R.id.recycler_view).getAdapter() != null);
    }

    String recorded(String key) {
        // Gives "" when nothing was recorded under the key, which the damaged-zip test relies on.
        return context.getSharedPreferences("Zip_unZip", Context.MODE_PRIVATE).getString(key, "");
    }

    static String text(File file) throws Exception {
        return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
    }

    /** The name of the file that the FileProvider serves under this URI. */
    String providedName(Uri uri) {
        // The FileProvider answers with one row, and its DISPLAY_NAME column holds the file's
        // name.
        try (Cursor file = context.getContentResolver().query(uri, null, null, null, null)) {
            file.moveToFirst();
            return file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        }
    }

    void record(String key, String... folders) {
        // commit() writes at once, so the screen started next already reads the seeded list.
        context.getSharedPreferences("Zip_unZip", Context.MODE_PRIVATE).edit().putString(key, new Gson().toJson(Arrays.asList(folders))).commit();
    }

    /** Opens the archive as home does when it is tapped. */
    ActivityController<ZipFileOpenActivity> open(File archive) throws Exception {
        // The extras carry the archive's name and path. The method returns only after the list is
        // filled and the toolbar shows the name.
        ActivityController<ZipFileOpenActivity> controller = Robolectric.buildActivity(ZipFileOpenActivity.class,
                new Intent(context, ZipFileOpenActivity.class).putExtra("ZipName", archive.getName()).putExtra("ZipPath", archive.getPath())).setup();
        listed(controller.get());
        assertEquals(archive.getName(), StorageTest.text(controller.get(), R.id.toolbar_title));
        return controller;
    }

    UnZipFileActivity openHistory(String flag) throws Exception {
        // FLAG "zip" shows the zip_unzip record under the unzip title; "rar" shows the zip_unrar
        // record under the unrar title.
        UnZipFileActivity history = start(UnZipFileActivity.class, new Intent(context, UnZipFileActivity.class).putExtra("FLAG", flag));
        listed(history);
        return history;
    }

    MoveActivity move(String... paths) {
        // moveList is an ArrayList of path strings.
        return start(MoveActivity.class, new Intent(context, MoveActivity.class).putExtra("moveList", new ArrayList<>(Arrays.asList(paths))));
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work that the button's handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void zipListShowsNewestFirstOpensAndSelects() throws Exception {
        // Back-dated one hour so it lists after new.zip.
        zip(new File(storage, "Download/old.zip"), "a.txt", "A").setLastModified(System.currentTimeMillis() - 3600_000);
        zip(new File(storage, "docs/new.zip"), "b.txt", "B");
        // Not an archive, so the list leaves it out.
        Fixtures.file(storage, "docs/note.txt", "not an archive");
        ZipActivity zips = start(ZipActivity.class, new Intent(context, ZipActivity.class));
        listed(zips);
        assertEquals(Arrays.asList("new.zip", "old.zip"), names(zips));

        row(zips, 0).performClick();
        // A tap outside selection mode starts the open screen with the archive's name and path.
        Intent open = FirstRunTest.next(zips);
        assertEquals(ZipFileOpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("new.zip", open.getStringExtra("ZipName"));
        assertEquals(new File(storage, "docs/new.zip").getPath(), open.getStringExtra("ZipPath"));

        TextView selected = zips.findViewById(R.id.txt_select);
        // A long click starts selection with that row. Later taps toggle rows instead of opening
        // them.
        row(zips, 1).performLongClick();
        assertEquals(View.VISIBLE, zips.findViewById(R.id.lout_selected).getVisibility());
        assertEquals("Selected (1)", selected.getText().toString());
        row(zips, 0).performClick();
        assertEquals("Selected (2)", selected.getText().toString());
        row(zips, 0).performClick();
        assertEquals("Selected (1)", selected.getText().toString());
        zips.findViewById(R.id.ll_check_all).performClick();
        assertEquals("Selected (2)", selected.getText().toString());
        zips.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, zips.findViewById(R.id.lout_selected).getVisibility());
        assertEquals(View.VISIBLE, zips.findViewById(R.id.toolbar).getVisibility());
        // The taps made while selecting started no activity.
        assertNull(FirstRunTest.next(zips));
    }

    @Test
    public void zipListExtractsMovesDeletesAndShares() throws Exception {
        File old = zip(new File(storage, "Download/old.zip"), "a.txt", "A");
        old.setLastModified(System.currentTimeMillis() - 3600_000);
        File last = zip(new File(storage, "Download/last.zip"), "c.txt", "C");
        // These dates give the order new.zip, old.zip, last.zip.
        last.setLastModified(System.currentTimeMillis() - 7200_000);
        File recent = zip(new File(storage, "docs/new.zip"), "b.txt", "B");
        ZipActivity zips = start(ZipActivity.class, new Intent(context, ZipActivity.class));
        listed(zips);

        // Extracts old.zip twice, advancing the looper 200 ms each time. The second run finds the
        // folder old and uses old(1).
        for (int i = 0; i < 2; i++) {
            row(zips, 1).performLongClick();
            zips.findViewById(R.id.lout_extract).performClick();
            idleFor(200);
        }
        assertEquals("A", text(new File(app, "old/a.txt")));
        assertEquals("A", text(new File(app, "old(1)/a.txt")));
        // The later folder is recorded first.
        assertEquals(new Gson().toJson(Arrays.asList(app + "/old(1)", app + "/old")), recorded("zip_unzip"));
        assertEquals(context.getString(R.string.zip_created_location_is) + app, ShadowToast.getTextOfLatestToast());

        row(zips, 0).performLongClick();
        zips.findViewById(R.id.lout_share).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT holds an ACTION_SEND with a
        // FileProvider URI.
        Intent share = FirstRunTest.next(zips).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("new.zip", providedName(share.getParcelableExtra(Intent.EXTRA_STREAM)));

        // new.zip is still selected, so it alone goes to the move screen, under request code 200.
        zips.findViewById(R.id.lout_move).performClick();
        ShadowActivity.IntentForResult toMove = shadowOf(zips).getNextStartedActivityForResult();
        assertEquals(200, toMove.requestCode);
        assertEquals(Arrays.asList(recent.getPath()), toMove.intent.getSerializableExtra("moveList"));
        MoveActivity move = start(MoveActivity.class, toMove.intent);
        // The move screen opens at the storage root, so new.zip lands directly in storage.
        move.findViewById(R.id.btn_move).performClick();
        // Handing the result back makes the list scan again.
        shadowOf(zips).receiveResult(toMove.intent, Activity.RESULT_OK, null);
        waitFor(() -> names(zips).size() == 3);
        assertFalse(recent.exists());
        assertTrue(new File(storage, "new.zip").exists());
        assertEquals(Arrays.asList("new.zip", "old.zip", "last.zip"), names(zips));
        assertTrue(zips.homeList.stream().anyMatch(model -> model.getFilePath().equals(storage + "/new.zip")));

        // The dates now put new.zip last: the scan's order can't match both lists.
        new File(storage, "new.zip").setLastModified(System.currentTimeMillis() - 3 * 3600_000);
        row(zips, "last.zip").performLongClick();
        zips.findViewById(R.id.lout_delete).performClick();
        // Cancelling the dialog keeps the file.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(last.exists());
        zips.findViewById(R.id.lout_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> names(zips).size() == 2);
        assertFalse(last.exists());
        // old.zip now comes before new.zip, which only the new date explains.
        assertEquals(Arrays.asList("old.zip", "new.zip"), names(zips));
    }

    @Test
    public void aDamagedZipIsReportedAndNotRecordedWhenExtracted() throws Exception {
        // Text under a .zip name: the list shows it, but zip4j cannot read it.
        Fixtures.file(storage, "Download/bad.zip", "not a zip");
        ZipActivity zips = start(ZipActivity.class, new Intent(context, ZipActivity.class));
        listed(zips);
        row(zips, 0).performLongClick();
        zips.findViewById(R.id.lout_extract).performClick();
        idleFor(200);
        assertEquals("", recorded("zip_unzip"));
        // The toast carries the exception's name.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ZipException"));
    }

    @Test
    public void openedZipListsItsEntriesAndExtractsIntoTheAppFolder() throws Exception {
        File archive = zip(new File(storage, "Download/pics.zip"), "a.txt", "A", "dir/b.txt", "B");
        // An existing pics folder pushes the extraction to pics(1).
        new File(app, "pics").mkdir();
        record("zip_unzip", app + "/earlier");
        ActivityController<ZipFileOpenActivity> controller = open(archive);
        // Entries are listed with their full paths, in zip order.
        assertEquals(Arrays.asList("a.txt", "dir/b.txt"), names(controller.get()));

        controller.get().findViewById(R.id.btn_extract).performClick();
        idleFor(200);
        // Extraction finishes in the background, and the change in the record shows it is done.
        waitFor(() -> recorded("zip_unzip").contains("pics(1)"));
        assertEquals("B", text(new File(app, "pics(1)/dir/b.txt")));
        // The new folder is put before the seeded one.
        assertEquals(new Gson().toJson(Arrays.asList(app + "/pics(1)", app + "/earlier")), recorded("zip_unzip"));
        controller.destroy();
        // Destroying the screen leaves no zipExtract folder.
        assertFalse(new File(app, "zipExtract").exists());
    }

    @Test
    public void openedRarIsUnpackedIntoTheTemporaryFolderListedAndExtracted() throws Exception {
        // A stored RAR 4 archive at the storage root, with one file at the top and one in a sub
        // folder.
        File archive = Fixtures.rar(new File(storage, "docs.rar"), "readme.txt", "R", "sub/notes.txt", "N");
        record("zip_unrar", app + "/earlier");
        ActivityController<ZipFileOpenActivity> controller = open(archive);
        List<String> listed = names(controller.get());
        // Sorted, so the check doesn't depend on the order of the listing.
        listed.sort(null);
        assertEquals(Arrays.asList("readme.txt", "sub"), listed);
        // Opening the screen unpacks the rar at once into this hidden folder in the app folder.
        File temp = new File(app, ".zipExtract");
        assertEquals("N", text(new File(temp, "sub/notes.txt")));

        controller.get().findViewById(R.id.btn_extract).performClick();
        idleFor(200);
        // No docs folder exists yet, so the name is used unchanged.
        waitFor(() -> recorded("zip_unrar").contains("/docs"));
        assertEquals("N", text(new File(app, "docs/sub/notes.txt")));
        assertEquals(new Gson().toJson(Arrays.asList(app + "/docs", app + "/earlier")), recorded("zip_unrar"));
        // Tapping a folder row lists what that folder holds.
        row(controller.get(), "sub").performClick();
        assertEquals(Arrays.asList("notes.txt"), names(controller.get()));
        controller.destroy();
        // Destroying the screen deletes the temporary folder.
        assertFalse(temp.exists());
    }

    @Test
    public void historyOpensRecordedFoldersAndFilesAndCompressesTheSelection() throws Exception {
        Fixtures.file(app, "old/a.txt", "A");
        Fixtures.file(app, "old/inner/b.txt", "B");
        Fixtures.file(app, "old(1)/c.txt", "C");
        // gone has no folder on disk, so it is not listed.
        record("zip_unzip", app + "/old(1)", app + "/old", app + "/gone");
        UnZipFileActivity history = openHistory("zip");
        assertEquals(context.getString(R.string.unzip_file), StorageTest.text(history, R.id.toolbar_title));
        assertEquals(Arrays.asList("old(1)", "old"), names(history));

        row(history, "old").performClick();
        row(history, "inner").performClick();
        assertEquals("inner", StorageTest.text(history, R.id.toolbar_title));
        // The path bar shows the folders entered, from the recorded folder down.
        assertEquals("old/inner", StorageTest.text(history, R.id.txt_storage_path));
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_storage_path).getVisibility());
        row(history, "b.txt").performClick();
        // Opening a file goes through a chooser. It wraps an ACTION_VIEW with the MIME type of the
        // extension, a FileProvider URI and read permission.
        Intent view = FirstRunTest.next(history).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("b.txt", providedName(view.getData()));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Back climbs one level. From a recorded folder it returns to the record list and hides
        // the path bar.
        history.onBackPressed();
        assertEquals("old", StorageTest.text(history, R.id.txt_storage_path));
        history.onBackPressed();
        assertEquals(context.getString(R.string.unzip_file), StorageTest.text(history, R.id.toolbar_title));
        assertEquals(View.GONE, history.findViewById(R.id.ll_storage_path).getVisibility());
        assertEquals(Arrays.asList("old(1)", "old"), names(history));

        row(history, 0).performLongClick();
        row(history, 1).performClick();
        history.findViewById(R.id.btn_compress).performClick();
        // enter answers the name dialog; an empty name and one starting with a space are refused
        // with a toast.
        enter("");
        assertEquals(context.getString(R.string.new_name_cant_be_empty), ShadowToast.getTextOfLatestToast());
        enter(" both");
        assertEquals(context.getString(R.string.first_letter_cant_be_space_of_zip_file_name), ShadowToast.getTextOfLatestToast());
        enter("both");
        // Compression runs in the background. The screen finishes with RESULT_OK once both.zip is
        // written in the app folder.
        waitFor(history::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(new File(app, "both.zip"))) {
            // Each selected folder becomes a top-level folder in the zip, with its nested files
            // kept.
            assertEquals("C", new String(zip.getInputStream(zip.getEntry("old(1)/c.txt")).readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("B", new String(zip.getInputStream(zip.getEntry("old/inner/b.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void rarHistoryChecksAllAfterAClose() throws Exception {
        Fixtures.file(app, "docs/a.txt", "A");
        Fixtures.file(app, "docs(1)/a.txt", "A");
        record("zip_unrar", app + "/docs(1)", app + "/docs");
        UnZipFileActivity history = openHistory("rar");
        assertEquals(context.getString(R.string.unrar_file), StorageTest.text(history, R.id.toolbar_title));
        assertEquals(Arrays.asList("docs(1)", "docs"), names(history));

        row(history, 0).performLongClick();
        // After the selection is closed, check all still selects both rows and brings back the
        // compress button.
        history.findViewById(R.id.iv_close).performClick();
        history.findViewById(R.id.ll_check_all).performClick();
        assertEquals("Selected (2)", StorageTest.text(history, R.id.txt_select));
        assertEquals(View.VISIBLE, history.findViewById(R.id.btn_compress).getVisibility());
    }

    @Test
    public void moveMovesFilesAndFoldersIntoTheFolderOnScreen() throws Exception {
        File file = Fixtures.file(storage, "Download/a.txt", "A");
        File folder = new File(storage, "Download/pics");
        Fixtures.file(folder, "deep/q.txt", "Q");
        new File(storage, "Target").mkdir();
        MoveActivity move = move(file.getPath(), folder.getPath());
        // The move screen starts at the storage root.
        assertTrue(names(move).containsAll(Arrays.asList("Download", "Target")));
        row(move, "Target").performClick();
        // Target is empty, so the empty view shows.
        assertEquals(View.VISIBLE, move.findViewById(R.id.ll_empty).getVisibility());

        move.findViewById(R.id.btn_move).performClick();
        // The move is done before the click returns, and the screen finishes with RESULT_OK.
        assertTrue(move.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(move).getResultCode());
        assertEquals("A", text(new File(storage, "Target/a.txt")));
        // A folder moves with everything in it, and both sources are gone afterwards.
        assertEquals("Q", text(new File(storage, "Target/pics/deep/q.txt")));
        assertFalse(file.exists());
        assertFalse(folder.exists());
    }

    @Test
    public void aFileOfTheSameNameInTheFolderOnScreenIsNotOverwritten() throws Exception {
        File file = Fixtures.file(storage, "Download/a.txt", "A");
        File there = Fixtures.file(storage, "Target/a.txt", "OLD");
        MoveActivity move = move(file.getPath());
        row(move, "Target").performClick();
        move.findViewById(R.id.btn_move).performClick();
        // A file of the same name in the target stops that move with a toast, and both files keep
        // their text.
        assertEquals(context.getString(R.string.duplicate_file_name), ShadowToast.getTextOfLatestToast());
        assertEquals("OLD", text(there));
        assertEquals("A", text(file));
    }

    @Test
    public void itemsAlreadyInTheFolderOnScreenStay() throws Exception {
        File file = Fixtures.file(storage, "Download/a.txt", "A");
        File inFolder = Fixtures.file(storage, "Download/pics/p.txt", "P");
        // Both items already sit in Download, the folder chosen next.
        MoveActivity move = move(file.getPath(), inFolder.getParent());
        row(move, "Download").performClick();
        move.findViewById(R.id.btn_move).performClick();
        // Three toasts are shown, one of them the duplicate-name toast, and neither item moves.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(context.getString(R.string.duplicate_file_name)));
        assertEquals("A", text(file));
        assertEquals("P", text(inFolder));
    }
}
