package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Posted by HomeActivity's sort menu to HomeFragment: sort by type ("Name", "Size", "Date")
 * in the given order.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class UpdateSortListEvent {

    private final String type;
    private final boolean ascending;

    public UpdateSortListEvent(String type, boolean ascending) {
        this.type = type;
        this.ascending = ascending;
    }

    public String getType() {
        return type;
    }

    public boolean isAscending() {
        return ascending;
    }
}
