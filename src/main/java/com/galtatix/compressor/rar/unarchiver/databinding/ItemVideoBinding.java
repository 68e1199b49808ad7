/*
 * Binds the item_video layout to an object holding its root and eight typed view fields for a
 * caller to fill. inflate builds the tree and forwards the root to bind. bind looks up seven ids
 * below the root in a fixed order and stops at the first absent one, throwing an exception that
 * names it. llMain is the root itself rather than a looked-up child, and the root must be a
 * LinearLayout for the casts to hold.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView ivCheck;

  @NonNull public final AppCompatImageView ivThum;

  /**
   * Points at the same LinearLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull public final LinearLayout llMain;

  /**
   * Declared as RelativeLayout, so the view with id ll_play must be of that class for bind to
   * succeed.
   */
  @NonNull public final RelativeLayout llPlay;

  @NonNull public final AppCompatTextView txtDateTime;

  @NonNull public final AppCompatTextView txtDuration;

  @NonNull public final AppCompatTextView txtFolderItem;

  @NonNull public final AppCompatTextView txtFolderName;

  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivThum, @NonNull LinearLayout llMain,
      @NonNull RelativeLayout llPlay, @NonNull AppCompatTextView txtDateTime,
      @NonNull AppCompatTextView txtDuration, @NonNull AppCompatTextView txtFolderItem,
      @NonNull AppCompatTextView txtFolderName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivThum = ivThum;
    this.llMain = llMain;
    this.llPlay = llPlay;
    this.txtDateTime = txtDateTime;
    this.txtDuration = txtDuration;
    this.txtFolderItem = txtFolderItem;
    this.txtFolderName = txtFolderName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the addView call below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_thum;
      AppCompatImageView ivThum = ViewBindings.findChildViewById(rootView, id);
      if (ivThum == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps R.id.iv_thum until the next assignment.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.ll_play;
      RelativeLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      AppCompatTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      AppCompatTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_folder_item;
      AppCompatTextView txtFolderItem = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderItem == null) {
        break missingId;
      }

      id = R.id.txt_folder_name;
      AppCompatTextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      return new ItemVideoBinding((LinearLayout) rootView, ivCheck, ivThum, llMain, llPlay,
          txtDateTime, txtDuration, txtFolderItem, txtFolderName);
    }
    // Example: if iv_check, iv_thum and ll_play are found but txt_date_time is missing, the fourth
    // check breaks, id equals R.id.txt_date_time, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
