/*
 * Entry screen that shows its layout only while it picks the next screen, then finishes.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsavik.loadads.AppOpenManager;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.SelectLanguageActivity;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;

/**
 * Launcher: keeps the app-open ad off while it shows, then routes by the saved state: consent,
 * storage access, first language choice, else home.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static flag is set before the layout is shown and before any routing.
        AppOpenManager.IS_SPLASH = true;
        setContentView(R.layout.activity_splash);

        PreferManager preferManager = new PreferManager(this);
        Intent intent;
        // The checks run in this order, so missing consent wins over missing access. For example,
        // with consent given, access granted and the language still unchosen, the third branch
        // opens the language screen. The consent screen gets no IS_FROM_SPLASH extra.
        if (!preferManager.isPrivacyPolicy()) {
            intent = new Intent(this, GetPrivacyPolicyActivity.class);
        } else if (!PermissionActivity.hasStorageAccess(this)) {
            intent = new Intent(this, PermissionActivity.class).putExtra("IS_FROM_SPLASH", true);
        } else if (preferManager.isLanguage()) {
            intent = new Intent(this, SelectLanguageActivity.class).putExtra("IS_FROM_SPLASH", true);
        } else {
            intent = new Intent(this, HomeActivity.class).putExtra("IS_FROM_SPLASH", true);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }
}
