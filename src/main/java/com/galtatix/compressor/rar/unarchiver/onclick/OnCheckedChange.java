/*
 * Single-method callback that receives an int and a View.
 */
package com.galtatix.compressor.rar.unarchiver.onclick;

import android.view.View;

public interface OnCheckedChange{
    void onCheckedChange(int i,View v);
}
