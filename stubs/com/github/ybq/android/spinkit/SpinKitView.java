// Stands in for com.github.ybq.android.spinkit.SpinKitView of the SpinKit library, which is not
// served by the Maven registry. The app only shows and hides it, so the platform's spinner is used.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate loading spinner.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
