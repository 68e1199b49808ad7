/*
 * Binds the activity_image_list layout by plain view lookup: inflate builds the view tree, and
 * bind looks up 13 required child views by id and returns a holder of final fields whose root is
 * the top LinearLayout. The constructor is private, so instances come only from the static inflate
 * and bind methods. bind throws a NullPointerException naming the first id it cannot find instead
 * of returning a partly filled binding.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatix.compressor.rar.unarchiver.R;

public final class ActivityImageListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCompress;

  @NonNull
  public final LinearLayout btnCrateFolder;

  @NonNull
  public final AppCompatImageView ivCheckAll;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout llCheckAll;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSortOpen;

  @NonNull
  public final LottieAnimationView loadAnimation;

  @NonNull
  public final RelativeLayout loutSelected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView txtSelect;

  /**
   * Reached only from bind, after every required view has been found.
   */
  private ActivityImageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCompress,
      @NonNull LinearLayout btnCrateFolder, @NonNull AppCompatImageView ivCheckAll,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout llCheckAll,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSortOpen,
      @NonNull LottieAnimationView loadAnimation, @NonNull RelativeLayout loutSelected,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull AppCompatTextView txtSelect) {
    this.rootView = rootView;
    this.btnCompress = btnCompress;
    this.btnCrateFolder = btnCrateFolder;
    this.ivCheckAll = ivCheckAll;
    this.ivClose = ivClose;
    this.llCheckAll = llCheckAll;
    this.llEmpty = llEmpty;
    this.llSortOpen = llSortOpen;
    this.loadAnimation = loadAnimation;
    this.loutSelected = loutSelected;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so layout parameters from the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below, so root is the layout's
    // own top view and not the parent that LayoutInflater.inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_image_list, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the label as soon as a required view is missing
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the message below then names.
    missingId: {
      id = R.id.btn_compress;
      // findChildViewById searches beneath rootView and returns null when nothing has this id; its
      // generic result takes the type of the assignment target, so a view of another class under
      // the id fails with ClassCastException.
      LinearLayout btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.btn_crate_folder;
      LinearLayout btnCrateFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnCrateFolder == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      AppCompatImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_check_all;
      RelativeLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAll == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_sort_open;
      LinearLayout llSortOpen = ViewBindings.findChildViewById(rootView, id);
      if (llSortOpen == null) {
        break missingId;
      }

      id = R.id.load_animation;
      LottieAnimationView loadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimation == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_select;
      AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // The cast assumes the inflated top view is a LinearLayout; a root of another type would
      // throw ClassCastException here.
      return new ActivityImageListBinding((LinearLayout) rootView, btnCompress, btnCrateFolder,
          ivCheckAll, ivClose, llCheckAll, llEmpty, llSortOpen, loadAnimation, loutSelected,
          recyclerView, toolbar, toolbarTitle, txtSelect);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a missing ll_empty is reported by that name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees that callers never hold a binding in which a required view field is
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
