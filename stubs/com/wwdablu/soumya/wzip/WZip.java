// Stands in for com.wwdablu.soumya.wzip.WZip of the WZip library, which is not served by the
// Maven registry. Only zip(), the one member the app calls, is here.
package com.wwdablu.soumya.wzip;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes zip archives on a background thread and reports to a WZipCallback on the main thread.
 */
public class WZip {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Zips the files into destination, each as an entry named after the file. The list is copied
     * first, so the caller may clear it while the job runs.
     */
    public void zip(List<File> files, File destination, String identifier, WZipCallback callback) {
        List<File> toZip = new ArrayList<>(files);
        new Thread(() -> {
            mainHandler.post(() -> callback.onStarted(identifier));
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destination))) {
                byte[] buffer = new byte[8192];
                for (File file : toZip) {
                    zos.putNextEntry(new ZipEntry(file.getName()));
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            zos.write(buffer, 0, n);
                        }
                    }
                    zos.closeEntry();
                }
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e, identifier));
                return;
            }
            mainHandler.post(() -> callback.onZipCompleted(destination, identifier));
        }).start();
    }
}
