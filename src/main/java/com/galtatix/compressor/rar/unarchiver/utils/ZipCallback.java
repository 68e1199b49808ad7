package com.galtatix.compressor.rar.unarchiver.utils;

/**
 * Told the path of a zip file once it has been written.
 */
public interface ZipCallback {

    void onZipComplete(String path);
}
