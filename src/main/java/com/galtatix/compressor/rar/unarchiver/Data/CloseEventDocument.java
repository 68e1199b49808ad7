package com.galtatix.compressor.rar.unarchiver.Data;

/**
 * Posted by DocumentActivity when selection mode is closed; type names the tab that was shown.
 * Keeps identity equality: subscribers use distinctUntilChanged, and a repeated action must not be
 * dropped.
 */
public class CloseEventDocument {

    private final String type;

    public CloseEventDocument(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
