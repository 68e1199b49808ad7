// Stands in for com.hzy.libp7zip.P7ZipApi (the p7zip JNI wrapper "libp7zip"), which is not served
// by the Maven registry. Only the "7z x '<archive>' '-o<dir>' -aoa" command that
// ZipFileOpenActivity builds is understood; the work is done by junrar (rar), commons-compress
// (7z) and zip4j (zip).
package com.hzy.libp7zip;

import com.github.junrar.Junrar;

import net.lingala.zip4j.ZipFile;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a 7z command line in process. Supported: "x" (extract with full paths) of a rar, 7z or zip
 * archive into the "-o" folder, always overwriting existing files (as with -aoa).
 */
public class P7ZipApi {

    private static final byte[] RAR = {'R', 'a', 'r', '!', 0x1A, 0x07};
    private static final byte[] SEVEN_Z = {'7', 'z', (byte) 0xBC, (byte) 0xAF, 0x27, 0x1C};
    private static final byte[] ZIP = {'P', 'K'};

    /**
     * Runs the command and returns 0 on success; 1 for an unknown command or archive type, 2 when
     * extraction fails (e.g. a missing or broken archive).
     */
    public static int executeCommand(String command) {
        List<String> args = split(command);
        String archive = null;
        String outDir = null;
        for (String arg : args.subList(Math.min(2, args.size()), args.size())) {
            if (arg.startsWith("-o")) {
                outDir = arg.substring(2);
            } else if (!arg.startsWith("-")) {
                archive = arg;
            }
        }
        if (args.size() < 2 || !args.get(0).equals("7z") || !args.get(1).equals("x")
                || archive == null || outDir == null) {
            return 1;
        }
        File file = new File(archive);
        File dir = new File(outDir);
        try {
            byte[] head = new byte[6];
            try (InputStream in = new FileInputStream(file)) {
                in.read(head);
            }
            dir.mkdirs();
            if (startsWith(head, RAR)) {
                Junrar.extract(file, dir);
            } else if (startsWith(head, SEVEN_Z)) {
                extract7z(file, dir);
            } else if (startsWith(head, ZIP)) {
                try (ZipFile zip = new ZipFile(file)) {
                    zip.extractAll(dir.getPath());
                }
            } else {
                return 1;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    private static void extract7z(File file, File dir) throws IOException {
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(file).get()) {
            SevenZArchiveEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = sevenZ.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = sevenZ.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static boolean startsWith(byte[] head, byte[] signature) {
        return Arrays.equals(Arrays.copyOf(head, signature.length), signature);
    }

    /** Splits a command line on spaces; single quotes group a part and are dropped. */
    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean inArg = false;
        for (char c : command.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                inArg = true;
            } else if (c == ' ' && !quoted) {
                if (inArg) {
                    args.add(current.toString());
                    current.setLength(0);
                    inArg = false;
                }
            } else {
                current.append(c);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(current.toString());
        }
        return args;
    }
}
