package com.galtatix.compressor.rar.unarchiver.Data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One installed app of the apk list: label, package name, icon, apk path and the selection and
 * checkbox flags. The icon is transient: a Drawable cannot be serialized.
 */
public class ApkModel implements Serializable {

    private String apkName;
    private String packageName;
    private transient Drawable appIcon;
    private String path;
    private boolean selected;
    private boolean checkboxVisible;

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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
