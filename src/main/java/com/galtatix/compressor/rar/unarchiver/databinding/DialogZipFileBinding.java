/*
 * Binds the dialog_zip_file layout, whose root is a RelativeLayout, to its cancel and OK text
 * views, an edit field and two plain TextViews. Inflation goes through bind, which checks the five
 * children in a fixed order. It builds the holder only if every one is present, and otherwise
 * throws naming the first missing ID.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class DialogZipFileBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the narrowed return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final AppCompatEditText edtFolder;

  /**
   * Declared as plain TextView, so the lookup accepts any TextView subclass under that ID.
   */
  @NonNull
  public final TextView mTvAddTitle;

  @NonNull
  public final TextView mTvAppName;

  private DialogZipFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatEditText edtFolder, @NonNull TextView mTvAddTitle,
      @NonNull TextView mTvAppName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtFolder = edtFolder;
    this.mTvAddTitle = mTvAddTitle;
    this.mTvAppName = mTvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZipFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZipFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root rather than the parent; with
    // attachToParent true and a null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_zip_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZipFileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break carries the ID of the first missing view;
    // with edt_folder absent, for example, the message names edt_folder whatever follows it.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_folder;
      AppCompatEditText edtFolder = ViewBindings.findChildViewById(rootView, id);
      if (edtFolder == null) {
        break missingId;
      }

      id = R.id.mTvAddTitle;
      TextView mTvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvAddTitle == null) {
        break missingId;
      }

      id = R.id.mTvAppName;
      TextView mTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (mTvAppName == null) {
        break missingId;
      }

      return new DialogZipFileBinding((RelativeLayout) rootView, btnCancel, btnOk, edtFolder,
          mTvAddTitle, mTvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
