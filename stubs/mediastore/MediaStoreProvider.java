// Host stand-in, not part of the app: Android's media store (authority "media"), which Robolectric
// leaves empty. The start class and the tests register it. It answers queries on the images,
// video, audio and files tables from the files on external storage, with the columns the app
// reads; duration, album and artist come from MediaMetadataRetriever.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers media store queries by walking external storage anew on each call: query takes the table
 * from the uri's second path segment, collect gathers non-hidden files of that MIME kind, and
 * column fills each projected column.
 */
public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Rows of the table that the uri names ("images", "video", "audio" or "file"). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getPathSegments().get(1);
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), table, files);
        // Unlike Android's media store, selection is ignored, and only a sort order naming
        // date_modified descending is applied; any other leaves listing order.
        if (sortOrder != null && sortOrder.toLowerCase(Locale.ROOT).contains("date_modified) desc")) {
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = column(file, projection[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, String table, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, table, out);
            } else if (table.equals("file") || table.equals(kind(mimeType(child)))) {
                out.add(child);
            }
        }
    }

    private static String kind(String mimeType) {
        if (mimeType == null) {
            return "";
        }
        String kind = mimeType.substring(0, mimeType.indexOf('/'));
        return kind.equals("image") ? "images" : kind;
    }

    private static String mimeType(File file) {
        String name = file.getName();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    private static Object column(File file, String column) {
        String name = file.getName();
        switch (column) {
            case MediaStore.MediaColumns.DATA:
                return file.getPath();
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return name;
            case MediaStore.MediaColumns.TITLE:
                return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.MediaColumns.DATE_MODIFIED:
            case MediaStore.MediaColumns.DATE_ADDED:
                return file.lastModified() / 1000;
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            case MediaStore.MediaColumns.MIME_TYPE:
                return mimeType(file);
            case MediaStore.MediaColumns.DURATION:
                return metadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION);
            case MediaStore.Audio.AudioColumns.ALBUM:
                return metadata(file, MediaMetadataRetriever.METADATA_KEY_ALBUM);
            case MediaStore.Audio.AudioColumns.ARTIST:
                return metadata(file, MediaMetadataRetriever.METADATA_KEY_ARTIST);
            default:
                return null;
        }
    }

    private static String metadata(File file, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Unlike Android's media store, insert stores nothing and gives null, and delete and
        // update change nothing and give 0.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
