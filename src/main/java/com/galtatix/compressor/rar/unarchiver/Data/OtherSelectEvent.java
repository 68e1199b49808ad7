package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Posted by DocumentActivity's check-all button to the other documents tab: select or clear every row.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class OtherSelectEvent {

    private final boolean selected;

    public OtherSelectEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
