package com.galtatix.compressor.rar.unarchiver.Data;

import java.io.Serializable;

/**
 * One image of the image lists and the full-screen viewer: name, path, date group and the selection
 * and checkbox flags. Serializable because lists of it travel in an Intent extra.
 */
public class ImageModel implements Serializable {

    private String name;
    private String path;
    private String date;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
