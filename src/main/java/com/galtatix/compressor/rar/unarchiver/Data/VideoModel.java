/*
 * Plain holder for one video entry; every field starts null or false until a setter fills it, and
 * no setter checks its input. It is Serializable, so a row or a list of rows can be put in an
 * Intent extra or a Bundle.
 */
package com.galtatix.compressor.rar.unarchiver.Data;

import java.io.Serializable;

/**
 * One video row of the video list: name, path, duration text, thumbnail path and the selection and
 * checkbox flags.
 */
public class VideoModel implements Serializable {

    private String name;
    private String path;
    /**
     * The duration is kept as ready-made text; no numeric length is stored.
     */
    private String duration;
    private String thumbnails;
    /**
     * selected and checkboxVisible are independent flags, so a row can show its checkbox without
     * being selected.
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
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
