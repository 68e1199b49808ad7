/*
 * Stores one document row as plain fields behind get/set pairs that do no checks or conversion;
 * every field is a String, long or boolean, so default serialization writes them all.
 */
package com.galtatix.compressor.rar.unarchiver.Data;

import java.io.Serializable;

/**
 * One document row of the document tabs and lists: name, path, size, modification time, MIME
 * type and the selection and checkbox flags.
 */
public class DocumentModel implements Serializable {

    private String name;
    private String path;
    /**
     * size and dateValue are long, so values above int's 2,147,483,647 fit; both are zero until
     * set.
     */
    private long size;
    private long dateValue;
    private String appType;
    /**
     * Both flags start false, so a new row is unselected and shows no checkbox until a caller sets
     * them.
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDateValue() {
        return dateValue;
    }

    public void setDateValue(long dateValue) {
        this.dateValue = dateValue;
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
