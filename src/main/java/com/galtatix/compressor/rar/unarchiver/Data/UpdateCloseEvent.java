package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Tells HomeFragment to leave selection mode.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class UpdateCloseEvent {

    public UpdateCloseEvent() {
    }
}
