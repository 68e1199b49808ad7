/*
 * Persists two boolean flags in a private SharedPreferences file, and each reads as true until its
 * setter stores a value. The constructor opens the file and one shared editor. Each setter writes
 * through that editor and calls commit, which saves synchronously before returning.
 */
package com.galtatix.compressor.rar.unarchiver.prefmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManagerRateUs {

    // Shared Preferences
    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "rateus";

    private static final String IS_RATE_US = "IsRateUs";

    // Constructor
    public PrefManagerRateUs(Context context)
    {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setRateUs(boolean isFirstTime) {
        editor.putBoolean(IS_RATE_US, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeRateUs() {
        return pref.getBoolean(IS_RATE_US, true);
    }


    private static final String IS_FIRST = "first";

    public void setFirst(boolean isFirst) {
        editor.putBoolean(IS_FIRST, isFirst);
        editor.commit();
    }

    public boolean isFirst() {
        return pref.getBoolean(IS_FIRST, true);
    }

}
