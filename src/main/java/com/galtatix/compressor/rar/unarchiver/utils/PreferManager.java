package com.galtatix.compressor.rar.unarchiver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the chosen language code, whether the language still has to be chosen, and whether the
 * privacy policy was accepted.
 */
public class PreferManager {

    // Shared Preferences
    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "prefer";

    private static final String LANGUAGE = "language";

    private static final String LANGUAGE_CHECK = "languageCheck";

    private static final String PRIVACY_POLICY = "privacyPolicy";

    // Constructor
    public PreferManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getLanguage() {
        return pref.getString(LANGUAGE, "en");
    }

    public void setLanguage(String language) {
        editor.putString(LANGUAGE, language);
        editor.commit();
    }

    /**
     * True until a language has been chosen (setLanguageCheck(false)).
     */
    public boolean isLanguage() {
        return pref.getBoolean(LANGUAGE_CHECK, true);
    }

    public void setLanguageCheck(boolean languageCheck) {
        editor.putBoolean(LANGUAGE_CHECK, languageCheck);
        editor.commit();
    }

    public boolean isPrivacyPolicy() {
        return pref.getBoolean(PRIVACY_POLICY, false);
    }

    public void setPrivacyPolicy(boolean privacyPolicy) {
        editor.putBoolean(PRIVACY_POLICY, privacyPolicy);
        editor.commit();
    }
}
