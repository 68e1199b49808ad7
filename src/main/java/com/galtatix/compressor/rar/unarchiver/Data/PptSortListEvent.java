package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Posted by DocumentActivity's menu to the PowerPoint tab: sort by type ("Name", "Size", "Date")
 * in the given order, or reload the list when refresh is set.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class PptSortListEvent {

    private final String type;
    private final boolean ascending;
    private final boolean refresh;

    public PptSortListEvent(String type, boolean ascending, boolean refresh) {
        this.type = type;
        this.ascending = ascending;
        this.refresh = refresh;
    }

    public String getType() {
        return type;
    }

    public boolean isAscending() {
        return ascending;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
