/*
 * Holds one selectable language as four public fields set by the constructor: the code matched
 * against the stored preference, an int shown as an image resource, and two display strings.
 */
package com.galtatix.compressor.rar.unarchiver.activity.language;

public class LanguagesModel {

    public String languageCode;
    public int languageTranslated;
    public String languageOriginal;
    public String languageColor;

    public LanguagesModel(String languageCode, int languageTranslated, String languageOriginal, String languageColor) {
        this.languageCode = languageCode;
        this.languageTranslated = languageTranslated;
        this.languageOriginal = languageOriginal;
        this.languageColor = languageColor;
    }
}
