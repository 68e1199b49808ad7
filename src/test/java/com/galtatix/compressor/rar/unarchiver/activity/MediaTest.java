/*
 * Robolectric tests for the screens that home's image, audio, video and apps tiles start, and for
 * the image and video viewers they open. Each test writes fixture files under external storage,
 * opens the screen through StorageTest.fromHome, and then uses StorageTest's helpers to read rows,
 * select and compress. Media files are registered with Robolectric's media player and metadata
 * shadows so playback and durations work. Compression always goes through StorageTest.compress,
 * which also checks that an empty name and a leading space are refused.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.compress;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.context;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.entries;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.fromHome;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.names;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.row;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.sort;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.text;
import static com.galtatix.compressor.rar.unarchiver.activity.StorageTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.galtatix.compressor.rar.unarchiver.Fixtures;
import com.galtatix.compressor.rar.unarchiver.Host;
import com.galtatix.compressor.rar.unarchiver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/** The media screens started from home's tiles: images, audio, video and apps, and the video player. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    File root = Environment.getExternalStorageDirectory();
    /**
     * The folder where compressed zips are expected.
     */
    File appFolder = new File(root, "Zip Unarchiver");

    @Before
    public void setUp() {
        Host.startProviders();
    }

    /** A file the media player can open: its length is known to the player. */
    static File media(File dir, String name, String text, int millis) throws Exception {
        File file = Fixtures.file(dir, name, text);
        // Registers the length with the shadow media player, so the player can open and play the
        // file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        // Also registers the length as duration metadata for the same path, which the video list
        // reads for its duration label.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        return file;
    }

    static String label(View row, int id) {
        return row.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void imagesAreGroupedByDayOpenedSelectedAndCompressed() throws Exception {
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // a and c fall on 5 March and b on 8 March, which makes two day groups.
        Fixtures.file(root, "Pictures/a.jpg", "a").setLastModified(at.parse("2024-03-05 10:00").getTime());
        Fixtures.file(root, "DCIM/b.png", "b").setLastModified(at.parse("2024-03-08 10:00").getTime());
        Fixtures.file(root, "DCIM/c.jpg", "c").setLastModified(at.parse("2024-03-05 18:00").getTime());
        ImageListActivity images = fromHome(ImageListActivity.class, R.id.lout_image);
        // The images load in the background; this waits until the adapter has been set.
        waitFor(() -> images.adapter != null);

        // Newest day first, each header with its count; a placeholder row stands before the second header.
        assertEquals("Mar 08, 2024 1", label(row(images, 0), R.id.txt_date) + " " + label(row(images, 0), R.id.txt_photo_counter));
        assertEquals("Mar 05, 2024 2", label(row(images, 3), R.id.txt_date) + " " + label(row(images, 3), R.id.txt_photo_counter));

        // Row 1 is b.png, the only image from the newest day.
        row(images, 1).performClick();
        DisplayImageActivity viewer = FirstRunTest.start(DisplayImageActivity.class, shadowOf(images).getNextStartedActivity());
        assertEquals("b.png", text(viewer, R.id.txt_header_title));

        // Rows 4 and 5 are the two 5 March images, which sit under the header at row 3.
        row(images, 4).performLongClick();
        row(images, 5).performClick();
        // The label is R.string.selected followed by the count and ")".
        assertEquals(context.getString(R.string.selected) + "2)", text(images, R.id.txt_select));
        row(images, 5).performClick();
        assertEquals(context.getString(R.string.selected) + "1)", text(images, R.id.txt_select));
        images.findViewById(R.id.ll_check_all).performClick();
        // Check-all counts all three images, not the headers or the placeholder.
        assertEquals(context.getString(R.string.selected) + "3)", text(images, R.id.txt_select));
        File kept = Fixtures.file(appFolder, "pics.zip", "old");
        compress(images, "pics");
        // The existing pics.zip is left unchanged, and the new archive is written as pics(1).zip.
        assertEquals("old", ArchiveTest.text(kept));
        assertEquals(Arrays.asList("a.jpg", "b.png", "c.jpg"), entries(new File(appFolder, "pics(1).zip")));
    }

    @Test
    public void audioPlaysInTheMiniPlayerAndIsCompressed() throws Exception {
        media(root, "Music/a.mp3", "aa", 1000);
        media(root, "Music/b.m4a", "bb", 1000);
        // A zero-length file is left out of the audio list.
        Fixtures.file(root, "Music/empty.mp3", "");
        OtherListActivity audio = fromHome(OtherListActivity.class, R.id.lout_audio);
        List<String> songs = names(audio);
        // Row order is not fixed by the test; `songs` keeps the shown order so the player steps
        // can be checked against it.
        assertEquals(Arrays.asList("a.mp3", "b.m4a"), songs.stream().sorted().toList());

        row(audio, 0).performClick();
        assertEquals(View.VISIBLE, audio.findViewById(R.id.ll_Audio_display).getVisibility());
        assertEquals(songs.get(0), text(audio, R.id.txt_play_song_name));
        // Tapping a row shows the mini player and starts playing that song.
        assertTrue(audio.mPlayer.isPlaying());
        audio.findViewById(R.id.lout_play_pause).performClick();
        assertFalse(audio.mPlayer.isPlaying());
        // Next moves to the following row and plays it; previous moves back.
        audio.findViewById(R.id.lout_play_next).performClick();
        assertEquals(songs.get(1), text(audio, R.id.txt_play_song_name));
        assertTrue(audio.mPlayer.isPlaying());
        audio.findViewById(R.id.lout_play_pervious).performClick();
        assertEquals(songs.get(0), text(audio, R.id.txt_play_song_name));

        // Only a.mp3 is selected, so the zip holds just that entry.
        row(audio, "a.mp3").performLongClick();
        compress(audio, "songs");
        assertEquals(Arrays.asList("a.mp3"), entries(new File(appFolder, "songs.zip")));
    }

    @Test
    public void playGoesOnDownTheListAsEachSongEnds() throws Exception {
        media(root, "Music/a.mp3", "aa", 1000);
        media(root, "Music/b.mp3", "bb", 1000);
        media(root, "Music/c.mp3", "cc", 1000);
        OtherListActivity audio = fromHome(OtherListActivity.class, R.id.lout_audio);
        List<String> songs = names(audio);

        row(audio, 0).performClick();
        // Simulating the end of playback moves on to the next row.
        shadowOf(audio.mPlayer).invokeCompletionListener();
        assertEquals(songs.get(1), text(audio, R.id.txt_play_song_name));
        shadowOf(audio.mPlayer).invokeCompletionListener();
        assertEquals(songs.get(2), text(audio, R.id.txt_play_song_name));
    }

    @Test
    public void videoShowsItsLengthPlaysAndIsCompressed() throws Exception {
        // 2048 bytes with a length of 65000 ms is expected as "01:05" (65 s is 1 min 5 s) and "2
        // KB".
        File video = media(root, "Movies/v.mp4", "v".repeat(2048), 65000);
        OtherListActivity videos = fromHome(OtherListActivity.class, R.id.lout_video);
        assertEquals("01:05", label(row(videos, 0), R.id.txt_duration));
        assertEquals("2 KB", label(row(videos, 0), R.id.txt_folder_item));

        row(videos, 0).performClick();
        VideoViewActivity player = FirstRunTest.start(VideoViewActivity.class, shadowOf(videos).getNextStartedActivity());
        assertEquals("v.mp4", text(player, R.id.txt_header_title));
        // The VideoView is the first child of the full-screen container.
        VideoView view = (VideoView) player.<ViewGroup>findViewById(R.id.fullscreenVideoView).getChildAt(0);
        assertEquals(video.getPath(), shadowOf(view).getVideoPath());
        player.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the player.
        assertTrue(player.isFinishing());

        // Sorting a list of one video keeps it.
        sort(videos, R.id.tv_name);
        sort(videos, R.id.menu_big_to_small);
        assertEquals(Arrays.asList("v.mp4"), names(videos));
        row(videos, 0).performLongClick();
        compress(videos, "clips");
        assertEquals(Arrays.asList("v.mp4"), entries(new File(appFolder, "clips.zip")));
    }

    private static void install(String packageName, String label, File apk, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // The source and public source paths both point at the given file, which the apps list
        // copies into the zip.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        // Registers the package as installed, and as what parsing the file at that path returns.
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
    }

    @Test
    public void appsListOnlyUserAppsOpenTheirSettingsAndCompressTheirApks() throws Exception {
        File maps = Fixtures.file(root, "apps/maps.apk", "maps package");
        install("com.example.maps", "Maps", maps, 0);
        // FLAG_SYSTEM marks this package as a system app, and the list is expected to leave it
        // out.
        install("com.example.system", "System", Fixtures.file(root, "apps/system.apk", "s"), ApplicationInfo.FLAG_SYSTEM);
        OtherListActivity apps = fromHome(OtherListActivity.class, R.id.lout_apk);
        // The apps list loads in the background; waits for apkAdapter to be set.
        waitFor(() -> apps.apkAdapter != null);
        assertTrue(names(apps).contains("Maps"));
        assertFalse(names(apps).contains("System"));

        row(apps, "Maps").performClick();
        // Tapping an app opens its system details page with a "package:" URI.
        Intent settings = shadowOf(apps).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.maps", settings.getData().toString());

        row(apps, "Maps").performLongClick();
        compress(apps, "apps");
        File zip = new File(appFolder, "apps.zip");
        // The APK is stored under the app's label plus ".apk", not under its file name.
        assertEquals(Arrays.asList("Maps.apk"), entries(zip));
        try (ZipFile z = new ZipFile(zip)) {
            // The entry's bytes must match the installed APK file exactly.
            assertArrayEquals(Files.readAllBytes(maps.toPath()), z.getInputStream(z.getEntry("Maps.apk")).readAllBytes());
        }
    }
}
