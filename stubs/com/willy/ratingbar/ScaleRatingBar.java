// Stands in for com.willy.ratingbar.ScaleRatingBar of the SimpleRatingBar library, which is not
// served by the Maven registry. The library's scale animation on touch is left out.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar used by the rate-us dialog; all behaviour is in BaseRatingBar.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
