/*
 * Groups images under one title; the list is serialized with the header, since ImageModel is
 * Serializable.
 */
package com.galtatix.compressor.rar.unarchiver.Data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One date group of the image list: its title, its images and the group's all-selected and
 * check-shown flags.
 */
public class ImageHeader implements Serializable {

    private String title;
    /**
     * allSelecte and checkShow start false and change only through their setters; nothing here
     * updates them from the list.
     */
    private boolean allSelecte;
    private boolean checkShow;
    /**
     * Null until setImageList; the setter stores and the getter returns the same list object, so
     * changes made through either reach the header.
     */
    private ArrayList<ImageModel> imageList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAllSelecte() {
        return allSelecte;
    }

    public void setAllSelecte(boolean allSelecte) {
        this.allSelecte = allSelecte;
    }

    public boolean isCheckShow() {
        return checkShow;
    }

    public void setCheckShow(boolean checkShow) {
        this.checkShow = checkShow;
    }

    public ArrayList<ImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageModel> imageList) {
        this.imageList = imageList;
    }
}
