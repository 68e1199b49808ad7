/*
 * Checks that PreferManager starts with the language still to be chosen and "en" as the language.
 * It also checks that a language and a cleared check set through one instance are read back by a
 * new instance built on the same application.
 */
package com.galtatix.compressor.rar.unarchiver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferManagerTest {

    @Test
    public void languageIsToBeChosenUntilChosen() {
        PreferManager prefs = new PreferManager(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isLanguage());
        assertEquals("en", prefs.getLanguage());

        prefs.setLanguage("de");
        prefs.setLanguageCheck(false);

        // A fresh instance must see the values the first one set, not just fields held in that
        // object.
        PreferManager again = new PreferManager(RuntimeEnvironment.getApplication());
        assertFalse(again.isLanguage());
        assertEquals("de", again.getLanguage());
    }
}
