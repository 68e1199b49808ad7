/*
 * Holds typed references to the views of the item_image_header layout, so callers can reach them
 * without repeated lookups. The inflate overloads turn the layout into a view tree and hand its
 * root to bind. bind looks up each required child by id, then either builds the holder or throws.
 * The root must be a LinearLayout, and all four child ids must be present beneath it.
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

public final class ItemImageHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is not one of the looked-up children.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView ivSelectAll;

  @NonNull public final RelativeLayout llRight;

  @NonNull public final AppCompatTextView txtDate;

  @NonNull public final AppCompatTextView txtPhotoCounter;

  private ItemImageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSelectAll, @NonNull RelativeLayout llRight,
      @NonNull AppCompatTextView txtDate, @NonNull AppCompatTextView txtPhotoCounter) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.llRight = llRight;
    this.txtDate = txtDate;
    this.txtPhotoCounter = txtPhotoCounter;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent's layout
    // params while leaving attachment to the next step; attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_image_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_select_all;
      AppCompatImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_right;
      RelativeLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_photo_counter;
      AppCompatTextView txtPhotoCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtPhotoCounter == null) {
        break missingId;
      }

      return new ItemImageHeaderBinding((LinearLayout) rootView, ivSelectAll, llRight, txtDate,
          txtPhotoCounter);
    }
    // The order of the checks above decides which id is reported: if iv_select_all is present and
    // ll_right is absent, id holds R.id.ll_right here, so the message ends in id/ll_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
