package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Posted by DocumentActivity's check-all button to the text tab: select or clear every row.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class TextSelectEvent {

    private final boolean selected;

    public TextSelectEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
