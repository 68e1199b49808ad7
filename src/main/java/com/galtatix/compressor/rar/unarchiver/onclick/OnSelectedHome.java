/*
 * Single-method callback that passes two flags, an int size and a DocumentModel list.
 */
package com.galtatix.compressor.rar.unarchiver.onclick;

import com.galtatix.compressor.rar.unarchiver.Data.DocumentModel;

import java.util.ArrayList;

public interface OnSelectedHome{
    void OnSelected(boolean isShow, boolean isSelect, int size, ArrayList<DocumentModel> al);
}
