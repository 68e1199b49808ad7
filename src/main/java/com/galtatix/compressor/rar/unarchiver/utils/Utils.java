package com.galtatix.compressor.rar.unarchiver.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static helpers shared by the screens: MIME types and extensions of paths, human-readable sizes,
 * a recursive copy that records the files it copied, and the storage volumes (primary and
 * removable SD card).
 */
public class Utils {

    /**
     * Every regular source file copied by copyDirectoryOneLocationToAnotherLocation, in copy
     * order. The document tabs' compress tasks clear it before they copy, then zip it.
     */
    public static List<File> fileList = new ArrayList<>();

    /**
     * MIME type by the lower-cased extension: "application/zip" for .zip, "application/rar" for
     * .rar, otherwise MimeTypeMap's answer, which may be null.
     */
    public static String getMimeTypeFromFilePath(String filePath) {
        String extension = getFilenameExtension(filePath).toLowerCase(Locale.ROOT);
        if (extension.equals("zip")) {
            return "application/zip";
        }
        if (extension.equals("rar")) {
            return "application/rar";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Like getMimeTypeFromFilePath, but gives "" for an unknown type.
     */
    public static String getMimeType(String path) {
        String mimeType = getMimeTypeFromFilePath(path);
        return mimeType == null ? "" : mimeType;
    }

    public static String getMimeType(File file) {
        return getMimeType(file.getName());
    }

    /**
     * Returns the text after the last dot; with no dot the whole name comes back.
     */
    public static String getFilenameExtension(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * Size as text with binary units, e.g. "512 B", "1.5 KB", "2.3 GB"; "0" for zero bytes.
     */
    public static String formateSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Copies a file, or a folder with everything in it, to targetLocation. Every regular source
     * file copied is added to fileList.
     */
    public static void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation) throws IOException {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {
                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {
            fileList.add(sourceLocation);
            InputStream in = new FileInputStream(sourceLocation);
            try {
                OutputStream out = new FileOutputStream(targetLocation);
                try {
                    // Copy the bits from input stream to output stream
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * True when a removable volume (SD card) is mounted.
     */
    public static boolean externalMemoryAvailable(Context context) {
        return getExternalStoragePath(context, true) != null;
    }

    /**
     * Root folder of the removable volume (isRemovable) or of the primary one, taken from the
     * app's external files folder on that volume; null when there is no such volume.
     */
    public static String getExternalStoragePath(Context context, boolean isRemovable) {
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            // An entry is null while its volume is not mounted.
            if (dir != null && Environment.isExternalStorageRemovable(dir) == isRemovable) {
                String path = dir.getAbsolutePath();
                return path.substring(0, path.indexOf("/Android/"));
            }
        }
        return null;
    }

    /**
     * Roots of the storage volumes: the primary external storage and those listed in the
     * SECONDARY_STORAGE environment variable.
     */
    public static String[] getStorageDirectories() {
        Set<String> dirs = new LinkedHashSet<>();
        dirs.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            Collections.addAll(dirs, secondary.split(File.pathSeparator));
        }
        return dirs.toArray(new String[0]);
    }

    /**
     * The name itself while no entry has it yet, else the first free "name(n)" with the extension
     * kept after it, e.g. a(1).jpg; the name returned is added to usedNames.
     */
    public static String uniqueEntryName(String name, Set<String> usedNames) {
        String candidate = name;
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        int count = 1;
        while (!usedNames.add(candidate)) {
            candidate = base + "(" + count + ")" + ext;
            count++;
        }
        return candidate;
    }
}
