package com.hzy.libp7zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.galtatix.compressor.rar.unarchiver.Fixtures;

import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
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
    public void extractsRarAnd7zIntoTheOutputFolder() throws Exception {
        File rar = Fixtures.rar(new File(temp.getRoot(), "my docs.rar"), "a.txt", "rar text", "dir/b.txt", "inner");
        File out = new File(temp.getRoot(), "out rar");
        assertEquals(0, P7ZipApi.executeCommand("7z x '" + rar.getPath() + "' '-o" + out.getPath() + "' -aoa"));
        assertEquals("rar text", read(new File(out, "a.txt")));
        assertEquals("inner", read(new File(out, "dir/b.txt")));

        File sevenZ = new File(temp.getRoot(), "c.7z");
        try (SevenZOutputFile z = new SevenZOutputFile(sevenZ)) {
            z.putArchiveEntry(z.createArchiveEntry(Fixtures.file(temp.getRoot(), "c.txt", "seven"), "c.txt"));
            z.write("seven".getBytes(StandardCharsets.UTF_8));
            z.closeArchiveEntry();
        }
        File out7 = new File(temp.getRoot(), "out7");
        assertEquals(0, P7ZipApi.executeCommand("7z x '" + sevenZ.getPath() + "' '-o" + out7.getPath() + "' -aoa"));
        assertEquals("seven", read(new File(out7, "c.txt")));
    }

    @Test
    public void missingArchiveFails() {
        assertNotEquals(0, P7ZipApi.executeCommand("7z x '" + temp.getRoot() + "/none.rar' '-o" + temp.getRoot() + "/x' -aoa"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
