/*
 * Stores one file or folder row as plain fields behind get/set pairs that do no checks; every
 * field is a String or boolean, so default serialization writes them all.
 */
package com.galtatix.compressor.rar.unarchiver.Data;

import java.io.Serializable;

/**
 * One file or folder row of the storage, archive and file lists: name, path, MIME type and the
 * folder, selection, checkbox and audio-playing flags.
 */
public class InternalStorageFilesModel implements Serializable {

    private String fileName;
    private String filePath;
    /**
     * mineType is kept as given, null included; nothing here derives it from fileName or filePath.
     */
    private String mineType;
    /**
     * All four flags start false, so a new row counts as a file, unselected, with no checkbox and
     * no audio playing, until set.
     */
    private boolean dir;
    private boolean selected;
    private boolean checkboxVisible;
    private boolean play;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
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

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
