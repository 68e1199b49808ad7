/*
 * Zips two files, one from a subfolder, with WZip. It checks the order of the callback reports and
 * the entry names in the archive. Reports are delivered through the main looper, so the test
 * sleeps and drains it in a loop until two reports arrive or ten seconds pass.
 */
package com.wwdablu.soumya.wzip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.galtatix.compressor.rar.unarchiver.Fixtures;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class WZipTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void zipHoldsTheListedFilesAndReportsOnTheMainThread() throws Exception {
        List<File> files = Arrays.asList(Fixtures.file(temp.getRoot(), "a.txt", "A"), Fixtures.file(temp.getRoot(), "sub/b.pdf", "B"));
        File zip = new File(temp.getRoot(), "out.zip");
        List<String> reports = new ArrayList<>();
        // The identifier "zip" goes back to each callback. onError adds "error" so a failure shows
        // up in the list comparison instead of being lost.
        new WZip().zip(files, zip, "zip", new WZipCallback() {
            public void onStarted(String identifier) { reports.add("started"); }
            public void onZipCompleted(File zipFile, String identifier) { reports.add("done " + zipFile.getName()); }
            public void onUnzipCompleted(String identifier) { }
            public void onError(Throwable throwable, String identifier) { reports.add("error"); }
        });
        // The ten-second bound makes a zip that never reports fail the assertion rather than hang
        // the test.
        for (long end = SystemClock.uptimeMillis() + 10000; reports.size() < 2 && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            // Callbacks posted to the main looper do not run under Robolectric until it is idled
            // here.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Arrays.asList("started", "done out.zip"), reports);
        try (ZipFile z = new ZipFile(zip)) {
            List<String> names = new ArrayList<>();
            Collections.list(z.entries()).forEach(e -> names.add(e.getName()));
            // sub/b.pdf is stored as plain b.pdf, so entries carry no folder path and follow the
            // order of the input list.
            assertEquals(Arrays.asList("a.txt", "b.pdf"), names);
        }
    }
}
