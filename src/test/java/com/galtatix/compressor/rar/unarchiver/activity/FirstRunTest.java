/*
 * Robolectric tests for the first-run path, splash then consent then storage permission then
 * language then home, plus the policy links and the drawer's language item. next() idles the main
 * looper and returns the activity a screen started, and start() checks that intent's target and
 * builds it, so each step feeds the next. Storage access is switched through the shadow
 * AppOpsManager. DocumentTest also uses start, next, startHome and label.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.Host;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.SelectLanguageActivity;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.startProviders();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Fails fast when the started intent names a different screen than the one the test
        // expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start, post-create and resume, and makes it
        // visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // Idling first runs navigation posted to the main looper, and the result is null when
        // nothing was started, which the consent step relies on.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void setStorageAccess(int mode) {
        // Sets the all-files-access op for this app's uid and package, which decides whether the
        // permission screen is needed.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), mode);
    }

    /** Taps the row of the language with this code in the language list (the ad row is in it). */
    static void pickLanguage(SelectLanguageActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rvLanguageList);
        list.measure(0, 0);
        // Laying the list out binds its rows, so only rows that fit in 10000 pixels can be
        // matched.
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.txtLanguageNameTranslated);
            // Rows lacking the translated-name label, such as the ad row, are skipped by the null
            // check, and the name must match exactly.
            if (label != null && label.getText().toString().equals(name)) {
                list.getChildAt(i).findViewById(R.id.loutMain).performClick();
                return;
            }
        }
        // Reached only when no laid-out row carries that name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void firstRunGoesThroughConsentPermissionAndLanguageToHome() {
        // Denying all-files access forces the flow through the permission screen.
        setStorageAccess(AppOpsManager.MODE_ERRORED);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GetPrivacyPolicyActivity consent = start(GetPrivacyPolicyActivity.class, next(splash));

        consent.findViewById(R.id.btnGetStarted).performClick();
        assertEquals(context.getString(R.string.msg_privacy_policy_accept), ShadowToast.getTextOfLatestToast());
        // Without the checkbox ticked, Get Started only shows the acceptance toast and starts
        // nothing.
        assertNull(next(consent));
        assertFalse(consent.isFinishing());

        consent.<android.widget.CheckBox>findViewById(R.id.chkSignupPolicy).setChecked(true);
        consent.findViewById(R.id.btnGetStarted).performClick();
        Intent toPermission = next(consent);
        assertTrue(toPermission.getBooleanExtra("IS_FROM_SPLASH", false));
        PermissionActivity permission = start(PermissionActivity.class, toPermission);

        permission.findViewById(R.id.btn_allow).performClick();
        // Allow sends the user to the system page for all-files access.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, next(permission).getAction());
        setStorageAccess(AppOpsManager.MODE_ALLOWED);
        // The permission screen is rebuilt with the same intent and paused then resumed, standing
        // in for the return from settings with access now allowed.
        permission = Robolectric.buildActivity(PermissionActivity.class, toPermission).setup().pause().resume().get();
        SelectLanguageActivity language = start(SelectLanguageActivity.class, next(permission));

        pickLanguage(language, "Deutsch");
        language.findViewById(R.id.imgDone).performClick();
        Intent toHome = next(language);
        assertTrue(toHome.getBooleanExtra("IS_FROM_SPLASH", false));
        HomeActivity home = start(HomeActivity.class, toHome);
        // Picking Deutsch must change home's locale, its drawer and tile labels, and the stored
        // language preference.
        assertEquals("de", home.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Sprache", label(home, R.id.ll_langage));
        assertEquals("Bilder", label(home, R.id.lout_image));
        assertEquals("de", new PreferManager(context).getLanguage());

        Activity nextStart = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second splash goes straight to home once consent and language are done.
        assertEquals(HomeActivity.class.getName(), next(nextStart).getComponent().getClassName());
    }

    /** The text beside the icon of a drawer item or a home tile. */
    static String label(Activity activity, int id) {
        // Assumes the text is the item's second child; another layout there throws
        // ClassCastException.
        return ((TextView) activity.<ViewGroup>findViewById(id).getChildAt(1)).getText().toString();
    }

    static HomeActivity startHome(Context context, boolean fromSplash) {
        PreferManager prefs = new PreferManager(context);
        // Marks the policy accepted and clears the language-check flag before building
        // HomeActivity directly.
        prefs.setPrivacyPolicy(true);
        prefs.setLanguageCheck(false);
        return Robolectric.buildActivity(HomeActivity.class, new Intent(context, HomeActivity.class)
                .putExtra("IS_FROM_SPLASH", fromSplash)).setup().get();
    }

    @Test
    public void privacyLinksAndDrawerItemOpenThePolicyPage() {
        GetPrivacyPolicyActivity consent = Robolectric.buildActivity(GetPrivacyPolicyActivity.class).setup().get();
        Spanned text = (Spanned) consent.<TextView>findViewById(R.id.txtTermsCondition).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The terms text must carry exactly two links, the first for the policy and the second for
        // the terms.
        assertEquals(2, links.length);
        // The link's onClick is called with a null view.
        links[0].onClick(null);
        Intent policy = next(consent);
        links[1].onClick(null);
        Intent terms = next(consent);
        assertEquals("Privacy Policy", policy.getStringExtra("title"));
        assertEquals("Terms & Condition", terms.getStringExtra("title"));
        assertTrue(terms.getStringExtra("privacyUrl").contains("Terms-of-Condition"));

        PrivacyPolicyActivity page = start(PrivacyPolicyActivity.class, policy);
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle());
        // The page's WebView must load the privacyUrl passed in the intent.
        assertEquals(policy.getStringExtra("privacyUrl"), shadowOf(page.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        // The toolbar's home item finishes the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());

        HomeActivity home = startHome(context, false);
        home.findViewById(R.id.ll_pp).performClick();
        Intent fromHome = next(home);
        assertEquals(PrivacyPolicyActivity.class.getName(), fromHome.getComponent().getClassName());
        assertEquals(context.getString(R.string.privacy_policy), fromHome.getStringExtra("title"));
    }

    @Test
    public void languageFromTheDrawerComesBackToHomeInThatLanguage() {
        HomeActivity home = startHome(context, false);
        home.findViewById(R.id.ll_langage).performClick();
        Intent toLanguage = next(home);
        // Defaulting to true makes this fail when the extra is missing, not only when it is true.
        assertFalse(toLanguage.getBooleanExtra("IS_FROM_SPLASH", true));
        SelectLanguageActivity language = start(SelectLanguageActivity.class, toLanguage);

        pickLanguage(language, "Français");
        language.findViewById(R.id.imgDone).performClick();
        HomeActivity again = start(HomeActivity.class, next(language));
        assertEquals("fr", again.getResources().getConfiguration().locale.getLanguage());
        // Choosing Français from the drawer returns to home with French drawer labels.
        assertEquals("Langue", label(again, R.id.ll_langage));
        assertEquals("Partager", label(again, R.id.ll_share));
    }
}
