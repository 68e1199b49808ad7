/*
 * Robolectric tests that drive the documents screen the way a user reaches it: each test writes
 * files with set sizes and modification times into the Documents folder of external storage, then
 * taps the home tile to open DocumentActivity. It then inspects the tab fragments' rows, the
 * selection bar, the sort popup, refresh, the open-with chooser and the compress dialog. Zips come
 * out under a folder named after the app_name string. setUp clears the RxBus singleton and makes
 * io work run inline, and tearDown undoes the scheduler hook. The helpers build on each other:
 * doc, then open, then tab, then rows and names, then compressDialog, then zipAs, then entries.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Data.XmlSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Fixtures;
import com.galtatix.compressor.rar.unarchiver.Host;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.fragment.XmlFragment;
import com.galtatix.compressor.rar.unarchiver.utils.RxBus;
import com.galtatix.compressor.rar.unarchiver.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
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

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Home's documents tile: DocumentActivity and its eight tabs (0 All ... 7 Other). */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Every input file goes under root's Documents folder, and every zip the screen writes goes
     * under root's app_name folder.
     */
    File root = Environment.getExternalStorageDirectory();
    /**
     * JUnit makes a new instance per test, so all minutesAgo offsets in one test are measured from
     * this single instant.
     */
    long now = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        Host.startProviders();
        // A fresh process: no bus subscribers left by an earlier test's screens, and the tabs
        // subscribe at once instead of on an io thread.
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        // The null target is accepted because the field is static.
        bus.set(null, null);
        // This hook is global RxJava state, so it must be undone after each test or later tests in
        // the same JVM would also run io work inline.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Restores every RxJava hook, including the io scheduler replaced in setUp, to its
        // default.
        RxJavaHooks.reset();
    }

    /** A document with this text, modified the given number of minutes ago. */
    File doc(String name, String text, int minutesAgo) throws IOException {
        // The text's length becomes the size shown in the list; for example "12345" gives the five
        // bytes checked for older.pdf.
        File file = Fixtures.file(root, "Documents/" + name, text);
        // The 60_000L literal keeps the product in long arithmetic; 80 minutes gives now minus
        // 4,800,000 ms, so a larger minutesAgo means an older file.
        file.setLastModified(now - minutesAgo * 60_000L);
        return file;
    }

    DocumentActivity open() {
        HomeActivity home = FirstRunTest.startHome(context, false);
        // The documents tile must start DocumentActivity for a result, and the assertion below
        // pins the request code to 100.
        home.findViewById(R.id.lout_document).performClick();
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        // start first checks that the intent names DocumentActivity, then builds and sets it up.
        DocumentActivity docs = FirstRunTest.start(DocumentActivity.class, next.intent);
        // Advancing the main looper's clock by 500 ms runs delayed posts in that window, so the
        // tabs have their lists loaded before the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return docs;
    }

    static Fragment tab(DocumentActivity docs, int position) {
        TabLayout tabs = docs.findViewById(R.id.tabLayout);
        // Selecting the tab before reading the fragment matters because the tests read each
        // fragment's rows right after switching to it.
        tabs.getTabAt(position).select();
        // The lookup assumes the fragment manager lists the eight tab fragments in tab order, so
        // position must be 0 to 7.
        return docs.getSupportFragmentManager().getFragments().get(position);
    }

    static List<View> rows(Fragment tab) {
        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1080 by 10000 layout then makes the
        // RecyclerView bind rows without a real window.
        list.measure(0, 0);
        // Only rows laid out inside this height become children, so a list taller than 10000
        // pixels would be cut short here.
        list.layout(0, 0, 1080, 10000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> names(Fragment tab) {
        List<String> names = new ArrayList<>();
        for (View row : rows(tab)) {
            // Names come back in on-screen row order, which is what the sort and newest-first
            // assertions compare against.
            names.add(((TextView) row.findViewById(R.id.txt_folder_name)).getText().toString());
        }
        return names;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int shown(Fragment tab, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE for the view with this id inside the tab's own
        // layout.
        return tab.requireView().findViewById(id).getVisibility();
    }

    static void sort(DocumentActivity docs, int option) {
        docs.findViewById(R.id.menu_sort).performClick();
        // The sort options live in a popup window rather than the activity, so the option is found
        // in the latest popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    /** Selects the tab's first row and opens the compress dialog. */
    static Dialog compressDialog(DocumentActivity docs, int position) {
        Fragment tab = tab(docs, position);
        // A long-click starts selection mode with only this row selected, which decides what the
        // zip will contain.
        rows(tab).get(0).performLongClick();
        tab.requireView().findViewById(R.id.btn_compress).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Names the zip and waits until it is written and the screen ends with RESULT_OK. */
    static void zipAs(DocumentActivity docs, Dialog dialog, String name) throws InterruptedException {
        // Clearing toasts stops the loop below from seeing an "onZipCompleted" left by an earlier
        // zip in the same test.
        ShadowToast.reset();
        dialog.<EditText>findViewById(R.id.edt_folder).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The loop polls at most 500 times with 20 ms sleeps, about ten seconds, and idles the
        // main looper so posted completion work can run; if the toast never appears, the asserts
        // below fail.
        for (int i = 0; i < 500 && !"onZipCompleted".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(docs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(docs).getResultCode());
    }

    List<String> entries(String zip) throws IOException {
        List<String> entries = new ArrayList<>();
        try (ZipFile file = new ZipFile(new File(root, context.getString(R.string.app_name) + "/" + zip))) {
            // Collections.list turns the Enumeration into a list that keeps the order of the
            // entries in the file.
            for (ZipEntry entry : Collections.list(file.entries())) {
                entries.add(entry.getName());
            }
        }
        return entries;
    }

    @Test
    public void eachTabListsItsKindNewestFirstWithSizeAndDate() throws Exception {
        File older = doc("older.pdf", "12345", 80);
        doc("newer.pdf", "1", 70);
        doc("letter.docx", "w", 60);
        doc("sheet.xlsx", "x", 50);
        doc("slides.pptx", "p", 40);
        doc("notes.txt", "t", 30);
        doc("data.xml", "m", 20);
        doc("Main.java", "j", 10);
        // empty.pdf has zero bytes and photo.jpg is not a document type, and the first assertion
        // below expects neither of them in the All tab.
        doc("empty.pdf", "", 5);
        doc("photo.jpg", "i", 1);

        DocumentActivity docs = open();

        // The All tab holds the eight document files ordered newest first, from 10 minutes old
        // down to 80.
        assertEquals(Arrays.asList("Main.java", "data.xml", "notes.txt", "slides.pptx", "sheet.xlsx", "letter.docx", "newer.pdf", "older.pdf"), names(tab(docs, 0)));
        Fragment pdf = tab(docs, 1);
        assertEquals(Arrays.asList("newer.pdf", "older.pdf"), names(pdf));
        assertEquals(Collections.singletonList("letter.docx"), names(tab(docs, 2)));
        assertEquals(Collections.singletonList("sheet.xlsx"), names(tab(docs, 3)));
        assertEquals(Collections.singletonList("slides.pptx"), names(tab(docs, 4)));
        assertEquals(Collections.singletonList("notes.txt"), names(tab(docs, 5)));
        assertEquals(Collections.singletonList("data.xml"), names(tab(docs, 6)));
        assertEquals(Collections.singletonList("Main.java"), names(tab(docs, 7)));
        // Row 1 of the PDF tab is older.pdf because newer.pdf, at 70 minutes, sorts ahead of it.
        View row = rows(pdf).get(1);
        assertEquals(Utils.formateSize(5), text(row, R.id.txt_folder_item));
        // The expected date uses the JVM default locale, the same pattern the row is compared
        // against.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy HH:mm").format(older.lastModified()), text(row, R.id.txt_date_time));
    }

    @Test
    public void tapOffersTheFileToOtherAppsAndAnEmptyTabShowsItsEmptyView() throws Exception {
        File report = doc("report.pdf", "pdf text", 1);
        DocumentActivity docs = open();

        Fragment word = tab(docs, 2);
        // With only a PDF present the Word tab shows its empty view and hides the list.
        assertEquals(View.VISIBLE, shown(word, R.id.ll_empty));
        assertEquals(View.GONE, shown(word, R.id.recycler_view));

        rows(tab(docs, 1)).get(0).performClick();
        Intent chooser = shadowOf(docs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_VIEW intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The read-grant flag lets the chosen app open the content URI below.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The data must be a FileProvider URI with authority packageName + ".provider" rather than
        // a file path.
        assertEquals(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", report), view.getData());
    }

    @Test
    public void selectionTogglesChecksAllAndClosesInItsTabOnly() throws Exception {
        doc("a.pdf", "a", 2);
        doc("b.pdf", "b", 1);
        doc("w.docx", "w", 3);
        DocumentActivity docs = open();
        TextView count = docs.findViewById(R.id.txt_select);
        View bar = docs.findViewById(R.id.lout_selected);
        View checkAll = docs.findViewById(R.id.ll_check_all);

        Fragment pdf = tab(docs, 1);
        rows(pdf).get(0).performLongClick();
        assertEquals("Selected (1)", count.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, shown(pdf, R.id.btn_compress));
        // Once selection mode is on, a plain click toggles a row: the count goes from 1 to 2, then
        // back to 1 on a second click.
        rows(pdf).get(1).performClick();
        assertEquals("Selected (2)", count.getText().toString());
        rows(pdf).get(1).performClick();
        assertEquals("Selected (1)", count.getText().toString());

        // The first check-all click selects both rows, and the second clears them and closes the
        // selection bar.
        checkAll.performClick();
        assertEquals("Selected (2)", count.getText().toString());
        checkAll.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, shown(pdf, R.id.btn_compress));

        rows(pdf).get(0).performLongClick();
        Fragment word = tab(docs, 2);
        rows(word).get(0).performLongClick();
        // Back closes selection only in the visible Word tab, hiding the bar, its compress button
        // and its row check marks.
        docs.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, shown(word, R.id.btn_compress));
        assertEquals(View.GONE, rows(word).get(0).findViewById(R.id.iv_check).getVisibility());

        // Returning to the PDF tab brings back its own untouched selection of one, so each tab
        // keeps its selection apart.
        tab(docs, 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Selected (1)", count.getText().toString());
        assertEquals(View.VISIBLE, shown(pdf, R.id.btn_compress));
        assertEquals(View.VISIBLE, rows(pdf).get(0).findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void checkAllAfterACloseSelectsTheWholeTabAgain() throws Exception {
        doc("a.pdf", "a", 2);
        doc("b.pdf", "b", 1);
        DocumentActivity docs = open();
        View checkAll = docs.findViewById(R.id.ll_check_all);
        Fragment pdf = tab(docs, 1);
        rows(pdf).get(0).performLongClick();
        checkAll.performClick();
        // After iv_close ends the selection, a new long-click plus check-all must again count
        // every row in the tab.
        docs.findViewById(R.id.iv_close).performClick();

        rows(pdf).get(0).performLongClick();
        checkAll.performClick();

        assertEquals("Selected (2)", docs.<TextView>findViewById(R.id.txt_select).getText().toString());
        assertEquals(View.VISIBLE, shown(pdf, R.id.btn_compress));
    }

    @Test
    public void menuSortsByNameSizeAndDateAndRefreshReloads() throws Exception {
        doc("b.pdf", "bbb", 3);
        doc("a.pdf", "a", 2);
        doc("c.pdf", "cc", 1);
        DocumentActivity docs = open();
        Fragment pdf = tab(docs, 1);
        // Sizes are a=1, c=2 and b=3 bytes, while ages are c=1, a=2 and b=3 minutes, so each sort
        // below gives a distinct order.
        assertEquals(Arrays.asList("c.pdf", "a.pdf", "b.pdf"), names(pdf));

        sort(docs, R.id.menu_small_to_big);
        assertEquals(Arrays.asList("a.pdf", "c.pdf", "b.pdf"), names(pdf));
        sort(docs, R.id.menu_big_to_small);
        assertEquals(Arrays.asList("b.pdf", "c.pdf", "a.pdf"), names(pdf));
        sort(docs, R.id.tv_modification);
        assertEquals(Arrays.asList("c.pdf", "a.pdf", "b.pdf"), names(pdf));
        sort(docs, R.id.tv_name);
        assertEquals(Arrays.asList("a.pdf", "b.pdf", "c.pdf"), names(pdf));

        doc("d.pdf", "d", 0);
        docs.findViewById(R.id.menu_refresh).performClick();
        // After the name sort, a refresh lists d.pdf first, so reloaded rows come back newest
        // first.
        assertEquals(Arrays.asList("d.pdf", "c.pdf", "a.pdf", "b.pdf"), names(pdf));
        rows(pdf).get(1).performClick();
        Intent view = shadowOf(docs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Tapping row 1 after the refresh opens c.pdf, so clicks use the reloaded list rather than
        // the earlier order.
        assertTrue(view.getData().getPath().endsWith("/c.pdf"));
        rows(pdf).get(1).performLongClick();
        docs.findViewById(R.id.ll_check_all).performClick();
        // Check-all counts all four rows, including the file added by the refresh.
        assertEquals("Selected (4)", docs.<TextView>findViewById(R.id.txt_select).getText().toString());
        docs.findViewById(R.id.ll_check_all).performClick();
        assertEquals(View.GONE, docs.findViewById(R.id.lout_selected).getVisibility());
    }

    @Test
    public void backAfterATabSwitchANewScreenAndARefreshOfAnEmptyTab() throws Exception {
        doc("a.pdf", "a", 3);
        doc("w.docx", "w", 2);
        doc("s.xlsx", "s", 1);
        DocumentActivity docs = open();
        View bar = docs.findViewById(R.id.lout_selected);
        rows(tab(docs, 2)).get(0).performLongClick();
        rows(tab(docs, 1)).get(0).performLongClick();
        docs.findViewById(R.id.iv_close).performClick();
        // The Word tab's selection survives closing the PDF tab's selection, and back then ends it
        // without finishing the screen.
        tab(docs, 2);
        assertEquals(View.VISIBLE, bar.getVisibility());
        docs.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(docs.isFinishing());
        // Compressing from the Excel tab ends the screen with RESULT_OK, so a new screen is opened
        // next.
        zipAs(docs, compressDialog(docs, 3), "sheet");

        DocumentActivity again = open();
        tab(again, 3);
        assertEquals(View.GONE, again.findViewById(R.id.lout_selected).getVisibility());
        // A fresh screen starts with the toolbar shown and no selection bar, even after the
        // earlier screen used selection.
        assertEquals(View.VISIBLE, again.findViewById(R.id.toolbar).getVisibility());
        Fragment ppt = tab(again, 4);
        doc("p.pptx", "p", 0);
        again.findViewById(R.id.menu_refresh).performClick();
        // Refreshing a tab that was empty when loaded shows the new file and hides both the empty
        // view and the loading animation.
        assertEquals(Collections.singletonList("p.pptx"), names(ppt));
        assertEquals(View.GONE, shown(ppt, R.id.ll_empty));
        assertEquals(View.GONE, shown(ppt, R.id.load_animation));
    }

    @Test
    public void aClosedScreensTabsNoLongerAnswerTheBus() throws Exception {
        doc("data.xml", "m", 1);
        HomeActivity home = FirstRunTest.startHome(context, false);
        home.findViewById(R.id.lout_document).performClick();
        // ActivityController is kept here, unlike open(), so the test can destroy the screen.
        ActivityController<DocumentActivity> docs = Robolectric.buildActivity(DocumentActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        docs.destroy();

        RxBus.getInstance().post(new XmlSelectEvent(true));
        // After destroy, a select event posted on the bus must leave XmlFragment's static
        // isShowSelect flag false.
        assertFalse(XmlFragment.isShowSelect);
    }

    @Test
    public void sortingAOneItemTabKeepsItsSortAndRefreshWorking() throws Exception {
        doc("only.docx", "w", 1);
        DocumentActivity docs = open();
        Fragment word = tab(docs, 2);
        // Both files are one byte, so size alone cannot order them; after the refresh the newest
        // file is still expected first.
        sort(docs, R.id.menu_big_to_small);

        doc("later.docx", "w", 0);
        docs.findViewById(R.id.menu_refresh).performClick();

        assertEquals("later.docx", names(word).get(0));
    }

    @Test
    public void compressRefusesEmptyAndSpaceNamesThenZipsTheSelection() throws Exception {
        doc("a.xlsx", "a", 2);
        doc("b.xlsx", "b", 1);
        DocumentActivity docs = open();
        Dialog dialog = compressDialog(docs, 3);

        // With the name field left empty, OK shows the empty-name toast and writes no zip.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(context.getString(R.string.new_name_cant_be_empty), ShadowToast.getTextOfLatestToast());
        // A name with a leading space is refused with its own toast.
        dialog.<EditText>findViewById(R.id.edt_folder).setText(" sheets");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(context.getString(R.string.first_letter_cant_be_space_of_zip_file_name), ShadowToast.getTextOfLatestToast());
        zipAs(docs, dialog, "sheets");

        // Only b.xlsx, the newest and so the first row, was long-clicked, so the zip holds just
        // that one entry.
        assertEquals(Collections.singletonList("b.xlsx"), entries("sheets.zip"));
    }

    @Test
    public void upperCaseExtensionsAreListedAndAZipOfTheSameNameIsKept() throws Exception {
        doc("SLIDES.PPTX", "p", 1);
        doc("DATA.XML", "m", 1);
        File old = Fixtures.file(root, context.getString(R.string.app_name) + "/notes.v2.zip", "old");
        DocumentActivity docs = open();
        // Upper-case extensions still sort SLIDES.PPTX into the PowerPoint tab.
        assertEquals(Collections.singletonList("SLIDES.PPTX"), names(tab(docs, 4)));
        zipAs(docs, compressDialog(docs, 4), "notes.v2");

        // The existing notes.v2.zip keeps its content, and the new zip gets the "(1)" suffix
        // instead.
        assertEquals("old", new String(java.nio.file.Files.readAllBytes(old.toPath())));
        assertEquals(Collections.singletonList("SLIDES.PPTX"), entries("notes.v2(1).zip"));

        DocumentActivity again = open();
        zipAs(again, compressDialog(again, 6), "notes.v2");
        assertEquals(Collections.singletonList("SLIDES.PPTX"), entries("notes.v2(1).zip"));
        // A second zip with the same name moves on to "(2)" and leaves "(1)" as it was.
        assertEquals(Collections.singletonList("DATA.XML"), entries("notes.v2(2).zip"));
    }

    @Test
    public void aLaterCompressZipsOnlyItsOwnSelection() throws Exception {
        doc("w.docx", "w", 2);
        doc("t.txt", "t", 1);
        DocumentActivity first = open();
        zipAs(first, compressDialog(first, 2), "first");
        DocumentActivity second = open();
        zipAs(second, compressDialog(second, 5), "second");

        // The second screen's zip holds only t.txt, with nothing carried over from the first
        // screen's selection of w.docx.
        assertEquals(Collections.singletonList("t.txt"), entries("second.zip"));
    }

    @Test
    public void xmlTabLeavesSelectionAfterARefresh() throws Exception {
        doc("a.xml", "a", 2);
        doc("b.xml", "b", 1);
        DocumentActivity docs = open();
        Fragment xml = tab(docs, 6);
        docs.findViewById(R.id.menu_refresh).performClick();

        rows(xml).get(0).performLongClick();
        // A click on the only selected row deselects it, which must close selection in the XML tab
        // even after a refresh.
        rows(xml).get(0).performClick();

        assertEquals(View.GONE, docs.findViewById(R.id.lout_selected).getVisibility());
        assertEquals(View.GONE, shown(xml, R.id.btn_compress));
    }
}
