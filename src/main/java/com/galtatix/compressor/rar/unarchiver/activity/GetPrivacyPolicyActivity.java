/*
 * Acts as a consent screen. A sentence with two tappable ranges opens the privacy or terms page in
 * PrivacyPolicyActivity, and a checkbox governs the Get Started button. Tapping the button with
 * the box checked stores acceptance through PreferManager, then replaces this screen with the
 * permission screen, flagged as coming from the splash. With the box unchecked, the tap only shows
 * a toast. init must run after FindViewById, because it wires listeners onto the views that call
 * looks up.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;

public class GetPrivacyPolicyActivity extends AppCompatActivity {
    public static final int REQUEST_AUDIO_PERMISSION_CODE = 1;

    /**
     * Sent under the "privacyUrl" extra; the terms link reuses that same extra key with termsUrl,
     * so the receiving screen tells them apart only by the "title" extra.
     */
    private String privacyUrl = "https://privacypolicycenter.com/view.php?v=YUFDVWlYUGM3YkFDRGFtT1U3QkJOUT09&n=Zip-";
    private String termsUrl = "https://www.privacypolicycenter.com/view_custom.php?v=Rjkzbzd4TG1VUXJFaTNJeXo4cFVNZz09&n=Terms-of-Condition";

    private TextView txtTermsCondition;
    private Button btnGetStarted;
    private CheckBox chkSignupPolicy;
    PreferManager preferManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is tinted only on API 30 (Build.VERSION_CODES.R) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_get_privacy_policy);

        FindViewById();
        init();
    }

    private void FindViewById() {
        txtTermsCondition = findViewById(R.id.txtTermsCondition);
        btnGetStarted = findViewById(R.id.btnGetStarted);
        chkSignupPolicy = findViewById(R.id.chkSignupPolicy);
    }

    private void init() {
        preferManager = new PreferManager(this);

        SpannableString spannableString = new SpannableString("By starting, you accept our Privacy Policy and Terms & Condition");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The intent is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is added; starting an activity from a non-activity
                // context without it throws.
                startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class)
                        .putExtra("privacyUrl", privacyUrl)
                        .putExtra("title", "Privacy Policy")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            // Runs when the span is drawn; after the default link styling it replaces the link
            // color and removes the underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(getResources().getColor(R.color.floting_color));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class)
                        .putExtra("privacyUrl", termsUrl)
                        .putExtra("title", "Terms & Condition")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.floting_color));
                ds.setUnderlineText(false);
            }
        };
        // The offsets index into the sentence built above. 27 to 42 covers the space before
        // "Privacy Policy" plus that phrase, and 47 to 64 is exactly "Terms & Condition", ending
        // at the string's length. Rewording the sentence means moving both ranges.
        spannableString.setSpan(clickableSpan1, 27, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 47, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTermsCondition.setText(spannableString);
        // Without LinkMovementMethod the spans would draw but taps would never reach their
        // onClick; the transparent highlight hides the pressed background.
        txtTermsCondition.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsCondition.setHighlightColor(Color.TRANSPARENT);


        // Both branches set the same background, and only the checked branch enables the button;
        // nothing here disables it again, so the click handler re-reads the checkbox. Calling
        // setChecked with the value just set does not fire this listener again, so there is no
        // loop.
        chkSignupPolicy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btnGetStarted.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_themecolor));
                btnGetStarted.setEnabled(true);
                chkSignupPolicy.setChecked(true);
            } else {
                btnGetStarted.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_themecolor));
                chkSignupPolicy.setChecked(false);
            }
        });

        btnGetStarted.setOnClickListener(view -> {
            Log.e("TAG136", "init: " + chkSignupPolicy.isChecked());
            // Acceptance is taken from the checkbox state at click time, not from whether the
            // button is enabled.
            if (chkSignupPolicy.isChecked()) {
                preferManager.setPrivacyPolicy(true);
                openPermissionScreen();
            } else {
                Toast.makeText(this, getResources().getString(R.string.msg_privacy_policy_accept), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * finish() takes the consent screen off the back stack, so Back from the permission screen
     * does not come back here.
     */
    private void openPermissionScreen() {
        startActivity(new Intent(this, PermissionActivity.class).putExtra("IS_FROM_SPLASH", true));
        finish();
    }
}
