/*
 * Plays a local video whose path comes in the "path" extra, showing the file name in the header
 * and starting playback at once with the full-screen button hidden. The back icon goes through
 * onBackPressed, which like the onPause and onDestroy overrides only calls the default behaviour.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityVideoViewBinding;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;

import java.io.File;

public class VideoViewActivity extends AppCompatActivity {
    ActivityVideoViewBinding binding;
    String video_Url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.changeLanguage(this, new PreferManager(this).getLanguage());
        binding = ActivityVideoViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        intView();
    }

    private void intView() {
        Intent intent = getIntent();
        if (intent != null) {
            video_Url = intent.getStringExtra("path");
        }

        // The "path" extra is required: without it, video_Url is null and new File(null) throws
        // NullPointerException.
        File file = new File(video_Url);
        // Only the last name part goes in the header, while the full path goes to the player.
        binding.txtHeaderTitle.setText(file.getName());

        binding.fullscreenVideoView.videoUrl(video_Url).hideFullscreenButton().enableAutoStart();

        binding.fullscreenVideoView.play();

        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
