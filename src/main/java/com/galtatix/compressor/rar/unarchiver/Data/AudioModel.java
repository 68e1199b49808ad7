/*
 * Stores one audio row as plain fields behind get/set pairs that do no checks, so null strings are
 * kept and returned as given.
 */
package com.galtatix.compressor.rar.unarchiver.Data;

import java.io.Serializable;

/**
 * One audio row of the audio list: name, album, artist, path and the playing, selection and
 * checkbox flags.
 */
public class AudioModel implements Serializable {

    /**
     * Every field is a String or boolean, so default Java serialization of the model writes all of
     * them.
     */
    private String name;
    private String album;
    private String artist;
    private String path;
    /**
     * The play, selected and checkboxVisible flags start false on a new object, so a fresh row is
     * not playing, not selected and shows no checkbox until set.
     */
    private boolean play;
    private boolean selected;
    private boolean checkboxVisible;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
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
