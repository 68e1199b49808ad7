/*
 * Gets storage access and then sends the user on to the next screen. On Android 11 and later, a
 * tap on the allow button opens the all-files settings page; on older versions it shows the
 * runtime dialog for read and write. Both paths end in the same check. onResume runs when the user
 * comes back from settings, and onRequestPermissionsResult runs after the dialog. Each calls goOn
 * only once hasStorageAccess reports true, and goOn picks the next screen and closes this one.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.SelectLanguageActivity;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityPermissionBinding;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;

/**
 * Asks for access to all files (the app reads and writes storage directly); once it is granted it
 * goes on as the splash would: the language screen on the first run, else home.
 */
public class PermissionActivity extends AppCompatActivity {
    ActivityPermissionBinding binding;

    /**
     * Static, so the splash can test access before it opens this screen. On R and later only the
     * all-files grant counts; below R only the write permission does.
     */
    public static boolean hasStorageAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");

        binding.btnAllow.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Toast.makeText(this, R.string.please_allow_access_to_manage_all_files, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getPackageName())));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first start, so a user who already has access goes straight on
        // without seeing the button.
        if (hasStorageAccess(this)) {
            goOn();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and the grant array are not read; the current permission state alone
        // decides.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasStorageAccess(this)) {
            goOn();
        }
    }

    private void goOn() {
        // Passes on whether the flow began at the splash, and false when the extra is absent.
        boolean isFromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
        if (new PreferManager(this).isLanguage()) {
            startActivity(new Intent(this, SelectLanguageActivity.class).putExtra("IS_FROM_SPLASH", isFromSplash));
        } else {
            startActivity(new Intent(this, HomeActivity.class).putExtra("IS_FROM_SPLASH", isFromSplash));
        }
        // Closing here keeps back from returning to the permission screen.
        finish();
    }
}
