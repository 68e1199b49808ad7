/*
 * Mutable record of five strings (title, package name, tag line, description and icon URL) plus an
 * int drawable icon id; the constructor sets all six, and each has a plain getter and setter.
 */
package com.calsavik.adsutils;

public class AppAdsModel {

    private String strTitle;
    private String strPackageName;
    private String strTagLine;
    private String strDescription;
    private String strIconUrl;
    /**
     * A primitive int, so it is never null and there is no separate marker for an absent icon.
     */
    private int drawableIcon;

    /**
     * Nothing is validated, so null or blank strings are stored as given; AdsUtils.isEmptyVal can
     * test them.
     */
    public AppAdsModel(String strTitle, String strPackageName, String strTagLine, String strDescription, String strIconUrl, int drawableIcon) {
        this.strTitle = strTitle;
        this.strPackageName = strPackageName;
        this.strTagLine = strTagLine;
        this.strDescription = strDescription;
        this.strIconUrl = strIconUrl;
        this.drawableIcon = drawableIcon;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrPackageName() {
        return strPackageName;
    }

    public void setStrPackageName(String strPackageName) {
        this.strPackageName = strPackageName;
    }

    public String getStrTagLine() {
        return strTagLine;
    }

    public void setStrTagLine(String strTagLine) {
        this.strTagLine = strTagLine;
    }

    public String getStrDescription() {
        return strDescription;
    }

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    public String getStrIconUrl() {
        return strIconUrl;
    }

    public void setStrIconUrl(String strIconUrl) {
        this.strIconUrl = strIconUrl;
    }

    public int getDrawableIcon() {
        return drawableIcon;
    }

    public void setDrawableIcon(int drawableIcon) {
        this.drawableIcon = drawableIcon;
    }
}
