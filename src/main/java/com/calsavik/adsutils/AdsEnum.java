/*
 * Nests an enum that names three native-ad folder page kinds: photos, videos and audio.
 */
package com.calsavik.adsutils;

public class AdsEnum {
    public enum AdsPageType {
        NATIVE_PHOTOS_FOLDER_PAGE,
        NATIVE_VIDEOS_FOLDER_PAGE,
        NATIVE_AUDIO_FOLDER_PAGE,
    }
}
