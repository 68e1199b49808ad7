/*
 * Plays the video whose path arrives in the "path" extra inside a full-screen video view, hides
 * that view's full-screen button and starts playback as soon as the activity is created.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import bg.renlatec.fullscreenvideoview.FullscreenVideoView;

import com.galtatix.compressor.rar.unarchiver.R;

public class DemoActivity extends AppCompatActivity {

    private String video_Url;
    private FullscreenVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is absent, and that value is then handed to the view as
            // is.
            video_Url = intent.getStringExtra("path");
        }
        Log.e("TAG", "onCreate DemoActivity: ");
        videoView = findViewById(R.id.fullscreenVideoView);
        // The source is set before play() on the next line, so the view has something to play when
        // playback starts.
        videoView.videoUrl(video_Url).hideFullscreenButton();
        videoView.play();
    }
}
