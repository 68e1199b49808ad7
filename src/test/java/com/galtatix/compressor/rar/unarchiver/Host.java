package com.galtatix.compressor.rar.unarchiver;

import androidx.core.content.FileProvider;
import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/**
 * The host's part that Robolectric leaves out: it starts the manifest's content providers, as the
 * platform does before the first activity.
 */
public class Host {
    public static void startProviders() {
        Robolectric.buildContentProvider(InitializationProvider.class).create();
        Robolectric.buildContentProvider(FileProvider.class).create();
    }
}
