package com.galtatix.compressor.rar.unarchiver;

import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

import mediastore.MediaStoreProvider;

/**
 * The host's part that Robolectric leaves out: it starts the manifest's content providers, as the
 * platform does before the first activity, and the media store stand-in.
 */
public class Host {
    public static void startProviders() {
        Robolectric.buildContentProvider(InitializationProvider.class).create();
        Robolectric.buildContentProvider(FileProvider.class).create();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
    }
}
