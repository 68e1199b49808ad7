/*
 * Exercises the Utils helpers: MIME types picked from a path's extension, size text, the last
 * extension, and a recursive directory copy. The copy records each source file in the static
 * Utils.fileList. Tests run under Robolectric, and the copy test works inside a TemporaryFolder.
 */
package com.galtatix.compressor.rar.unarchiver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtatix.compressor.rar.unarchiver.Fixtures;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void mimeTypesOfTheAppsFileKinds() {
        // The upper-case .ZIP requires the extension lookup to ignore case.
        assertEquals("application/zip", Utils.getMimeTypeFromFilePath("/sdcard/a.ZIP"));
        assertEquals("application/rar", Utils.getMimeTypeFromFilePath("/sdcard/b.rar"));
        assertEquals("image/jpeg", Utils.getMimeTypeFromFilePath("/sdcard/c.jpg"));
        assertEquals("video/mp4", Utils.getMimeTypeFromFilePath("/sdcard/d.mp4"));
        assertEquals("application/pdf", Utils.getMimeTypeFromFilePath("/sdcard/e.pdf"));
        // An extension the lookup does not know gives an empty string, not null.
        assertEquals("", Utils.getMimeType(new File("/sdcard/f.unknownkind")));
    }

    @Test
    public void sizeTextAndExtension() {
        // Zero bytes give a bare "0" with no unit. 1536 bytes are 1536/1024 = 1.5 KB, and
        // 2*1024*1024 bytes show as "2 MB" with no decimals.
        assertEquals("0", Utils.formateSize(0));
        assertEquals("512 B", Utils.formateSize(512));
        assertEquals("1.5 KB", Utils.formateSize(1536));
        assertEquals("2 MB", Utils.formateSize(2 * 1024 * 1024));
        // Only the text after the last dot counts, so a.tar.gz gives gz.
        assertEquals("gz", Utils.getFilenameExtension("a.tar.gz"));
    }

    @Test
    public void recursiveCopyRecordsEachCopiedFile() throws Exception {
        File src = temp.newFolder("src");
        File a = Fixtures.file(src, "a.txt", "A");
        File b = Fixtures.file(src, "sub/b.txt", "B");
        // fileList is static and outlives each test, so it is emptied first; otherwise earlier
        // runs would change the count.
        Utils.fileList.clear();

        Utils.copyDirectoryOneLocationToAnotherLocation(src, new File(temp.getRoot(), "dst"));

        assertTrue(new File(temp.getRoot(), "dst/sub/b.txt").isFile());
        assertEquals("A", new String(java.nio.file.Files.readAllBytes(new File(temp.getRoot(), "dst/a.txt").toPath())));
        assertTrue(Utils.fileList.containsAll(Arrays.asList(a, b)));
        // Exactly two entries means the folder sub itself is not recorded, only the files copied.
        assertEquals(2, Utils.fileList.size());
    }
}
