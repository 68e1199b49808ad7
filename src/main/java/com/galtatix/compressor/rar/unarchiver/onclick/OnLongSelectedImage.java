/*
 * Single-method callback that receives a View and an int position.
 */
package com.galtatix.compressor.rar.unarchiver.onclick;

import android.view.View;

public interface OnLongSelectedImage{
    void OnLongSelectedImage(View v, int position);
}
