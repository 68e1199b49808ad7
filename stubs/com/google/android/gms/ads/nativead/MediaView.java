/*
 * Plain stand-in for the Google Mobile Ads SDK class MediaView (the SDK is an ad service and is not
 * rebuilt): the place of a native ad's image or video; with no content it shows nothing.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
