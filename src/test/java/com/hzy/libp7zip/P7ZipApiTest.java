/*
 * Runs the 7z command line through P7ZipApi.executeCommand against RAR4 and RAR5 archives built by
 * Fixtures. It checks the extracted text, including a file in a nested folder, and that a missing
 * archive gives a non-zero result. Paths contain spaces, so each is wrapped in single quotes.
 */
package com.hzy.libp7zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.galtatix.compressor.rar.unarchiver.Fixtures;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class P7ZipApiTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void extractsRar4AndRar5IntoTheOutputFolder() throws Exception {
        File rar = Fixtures.rar(new File(temp.getRoot(), "my docs.rar"), "a.txt", "rar text", "dir/b.txt", "inner");
        File out = new File(temp.getRoot(), "out rar");
        // x keeps folder paths, -o takes the output folder with no space after it, and -aoa
        // overwrites existing files without asking. A result of 0 means success.
        assertEquals(0, P7ZipApi.executeCommand("7z x '" + rar.getPath() + "' '-o" + out.getPath() + "' -aoa"));
        assertEquals("rar text", read(new File(out, "a.txt")));
        assertEquals("inner", read(new File(out, "dir/b.txt")));

        File rar5 = Fixtures.rar5(new File(temp.getRoot(), "new.rar"), "c.txt", "rar 5", "dir/d.txt", "five");
        File out5 = new File(temp.getRoot(), "out rar5");
        assertEquals(0, P7ZipApi.executeCommand("7z x '" + rar5.getPath() + "' '-o" + out5.getPath() + "' -aoa"));
        assertEquals("rar 5", read(new File(out5, "c.txt")));
        assertEquals("five", read(new File(out5, "dir/d.txt")));
    }

    @Test
    public void missingArchiveFails() {
        // none.rar does not exist; only a non-zero result is required, not a particular code.
        assertNotEquals(0, P7ZipApi.executeCommand("7z x '" + temp.getRoot() + "/none.rar' '-o" + temp.getRoot() + "/x' -aoa"));
    }

    /**
     * Reads the whole file as UTF-8 text for comparison with the fixture strings.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
