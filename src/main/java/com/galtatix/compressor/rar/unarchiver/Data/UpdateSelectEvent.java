package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Tells HomeFragment to select or clear every row.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class UpdateSelectEvent {

    private final boolean selected;

    public UpdateSelectEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
