/*
 * Wraps the dialog_select_folder_path layout: back and add-folder image views, a RecyclerView, and
 * cancel, default and select text views. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the six children one by one and constructs the holder only after all
 * are found, while the first absent child ends the lookup with a NullPointerException naming its
 * ID. The fields are final, so the references stay fixed for the binding's life.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class DialogSelectFolderPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView ivAddFolder;

  /**
   * Exposed as found; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final AppCompatTextView txtCancel;

  @NonNull
  public final AppCompatTextView txtDefault;

  @NonNull
  public final AppCompatTextView txtSelect;

  private DialogSelectFolderPathBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView ivAddFolder,
      @NonNull RecyclerView rvSelect, @NonNull AppCompatTextView txtCancel,
      @NonNull AppCompatTextView txtDefault, @NonNull AppCompatTextView txtSelect) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAddFolder = ivAddFolder;
    this.rvSelect = rvSelect;
    this.txtCancel = txtCancel;
    this.txtDefault = txtDefault;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFolderPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout_* attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFolderPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the layout root, which is what bind expects;
    // attaching, when asked, is done on the next lines.
    View root = inflater.inflate(R.layout.dialog_select_folder_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectFolderPathBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: id is overwritten before each lookup, so with btn_back
    // present and rv_select absent the exception names rv_select.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_add_folder;
      AppCompatImageView ivAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFolder == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      AppCompatTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_default;
      AppCompatTextView txtDefault = ViewBindings.findChildViewById(rootView, id);
      if (txtDefault == null) {
        break missingId;
      }

      id = R.id.txt_select;
      AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new DialogSelectFolderPathBinding((LinearLayout) rootView, btnBack, ivAddFolder,
          rvSelect, txtCancel, txtDefault, txtSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
