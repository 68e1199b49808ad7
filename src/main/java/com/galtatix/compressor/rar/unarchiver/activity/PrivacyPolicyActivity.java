/*
 * Opens one web page inside the app. The intent supplies both the title and the address, and the
 * up arrow in the toolbar closes the screen.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.galtatix.compressor.rar.unarchiver.databinding.ActivityPrivacyPolicyBinding;

/**
 * Shows the page of the "privacyUrl" extra in a WebView under the "title" extra; back closes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With a WebViewClient set, links tapped in the page load in this WebView instead of
        // handing off to a browser.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.loadUrl(getIntent().getStringExtra("privacyUrl"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
