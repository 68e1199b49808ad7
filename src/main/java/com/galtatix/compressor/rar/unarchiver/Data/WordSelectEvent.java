package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Posted by DocumentActivity's check-all button to the Word tab: select or clear every row.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class WordSelectEvent {

    private final boolean selected;

    public WordSelectEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
