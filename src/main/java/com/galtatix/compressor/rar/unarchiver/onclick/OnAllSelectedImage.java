/*
 * Single-method callback that hands an int size to its implementer.
 */
package com.galtatix.compressor.rar.unarchiver.onclick;

public interface OnAllSelectedImage{
    void OnAllSelectedImage(int size);
}
