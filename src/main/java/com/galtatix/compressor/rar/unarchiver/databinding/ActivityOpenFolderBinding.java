/*
 * Binds the activity_open_folder layout to one object holding its root LinearLayout and ten
 * required child views, so callers reach them through typed fields instead of repeated id lookups.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * tree to bind. bind checks the children one by one and stops at the first missing one, turning
 * its id into an exception message. Nothing in the object is mutable, and getRoot returns the same
 * view that bind received.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class ActivityOpenFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCompress;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout llCheck;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout loutSelected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtSelect;

  @NonNull
  public final AppCompatTextView txtStoragePath;

  /**
   * Only bind calls this, after it has confirmed that each view exists and has the expected type.
   */
  private ActivityOpenFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCompress, @NonNull CheckBox checkbox,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout llCheck,
      @NonNull LinearLayout llEmpty, @NonNull RelativeLayout loutSelected,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView txtSelect, @NonNull AppCompatTextView txtStoragePath) {
    this.rootView = rootView;
    this.btnCompress = btnCompress;
    this.checkbox = checkbox;
    this.ivClose = ivClose;
    this.llCheck = llCheck;
    this.llEmpty = llEmpty;
    this.loutSelected = loutSelected;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtSelect = txtSelect;
    this.txtStoragePath = txtStoragePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, so the root has no container layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params of the parent's type.
    // Attaching here instead would make inflate return the parent, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.activity_open_folder, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch; the returned binding's root is the child just
      // added, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenFolderBinding bind(@NonNull View rootView) {
    // Holds the last id tried; the labeled block depends on it to report which view was missing.
    int id;
    missingId: {
      id = R.id.btn_compress;
      // The declared type is only a target: the view found with this id must be a LinearLayout or
      // a subclass, or the assignment throws ClassCastException.
      LinearLayout btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // Checks run top to bottom, so if both checkbox and iv_close were absent, only checkbox
      // would be reported.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_check;
      RelativeLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lout_selected;
      RelativeLayout loutSelected = ViewBindings.findChildViewById(rootView, id);
      if (loutSelected == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_select;
      AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      id = R.id.txt_storage_path;
      AppCompatTextView txtStoragePath = ViewBindings.findChildViewById(rootView, id);
      if (txtStoragePath == null) {
        break missingId;
      }

      // All ten views were found; the root cast throws ClassCastException if the layout's root
      // element is not a LinearLayout.
      return new ActivityOpenFolderBinding((LinearLayout) rootView, btnCompress, checkbox, ivClose,
          llCheck, llEmpty, loutSelected, recyclerView, toolbar, txtSelect, txtStoragePath);
    }
    // For example, if btn_compress and checkbox are found but iv_close is not, the break leaves id
    // at R.id.iv_close, and its resource name ending in id/iv_close is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
