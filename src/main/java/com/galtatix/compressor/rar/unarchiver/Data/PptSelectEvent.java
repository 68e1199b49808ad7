package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Posted by DocumentActivity's check-all button to the PowerPoint tab: select or clear every row.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class PptSelectEvent {

    private final boolean selected;

    public PptSelectEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
