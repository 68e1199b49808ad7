/*
 * Binds the item_image_grid cell, whose root is the app's SquareFrameLayout, to its three
 * children: two AppCompatImageViews and a RelativeLayout. inflate builds the cell from
 * R.layout.item_image_grid and calls bind. bind finds each child by id and returns a binding only
 * if all three exist.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.utils.SquareFrameLayout;

public final class ItemImageGridBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings, this root is a SquareFrameLayout, which
   * getRoot returns without a cast.
   */
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivimg;

  /**
   * Here llMain is a RelativeLayout child found by id rather than the root, so it can be missing
   * and is checked like the others.
   */
  @NonNull
  public final RelativeLayout llMain;

  private ItemImageGridBinding(@NonNull SquareFrameLayout rootView,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatImageView ivimg,
      @NonNull RelativeLayout llMain) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivimg = ivimg;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached to a parent.
    return bind(root);
  }

  @NonNull
  public static ItemImageGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivimg;
      AppCompatImageView ivimg = ViewBindings.findChildViewById(rootView, id);
      if (ivimg == null) {
        break missingId;
      }

      id = R.id.ll_main;
      RelativeLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // The root is cast to SquareFrameLayout only after the three lookups succeed; a root of
      // another type throws ClassCastException here.
      return new ItemImageGridBinding((SquareFrameLayout) rootView, ivSelect, ivimg, llMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
