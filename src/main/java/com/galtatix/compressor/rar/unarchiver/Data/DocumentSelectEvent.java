package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Posted by DocumentActivity's check-all button to the all documents tab: select or clear every row.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class DocumentSelectEvent {

    private final boolean selected;

    public DocumentSelectEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
