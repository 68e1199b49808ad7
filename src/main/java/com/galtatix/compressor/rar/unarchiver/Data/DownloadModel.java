/*
 * Stores one downloaded file's row as plain fields behind get/set pairs with no checks, all
 * written by default serialization.
 */
package com.galtatix.compressor.rar.unarchiver.Data;

import java.io.Serializable;

/**
 * One file of the download list: name, path, MIME type (may be null) and the selection and
 * checkbox flags.
 */
public class DownloadModel implements Serializable {

    private String name;
    private String path;
    /**
     * appType is stored and returned as given, null included, so readers must allow for a null
     * value.
     */
    private String appType;
    /**
     * Both flags start false: a new row is unselected and shows no checkbox.
     */
    private boolean selected;
    private boolean checkboxVisible;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCheckboxVisible() {
        return checkboxVisible;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }
}
