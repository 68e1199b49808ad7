/*
 * Turns the storage screen layout, rooted at a LinearLayout, into a holder of typed references to
 * its buttons, check-all and close controls, empty, SD-card, progress and sort sections, loading
 * animation, list, toolbar and text views. inflate builds the view tree and hands it to bind,
 * which resolves the ids one after another in field order and either constructs the binding with
 * every field set or throws naming the first id it could not find. Every field is final and is
 * assigned once in the private constructor, so an instance does not change after bind returns it.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class ActivityStorageBinding implements ViewBinding {
  /**
   * The same object as llMain; getRoot hands it out typed as LinearLayout.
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
  public final LinearLayout llInsertSd;

  /**
   * Not found by id but taken from the root itself, so changing its visibility or padding affects
   * the whole screen.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout llProgress;

  @NonNull
  public final LinearLayout llSortOpen;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LottieAnimationView loadAnimation;

  @NonNull
  public final RelativeLayout loutSelected;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView txtSelect;

  @NonNull
  public final AppCompatTextView txtStoragePath;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind; the same holds for
   * view1.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Parameters follow field order and match the call at the end of bind; adding a view means
   * changing the field, this signature and that call together.
   */
  private ActivityStorageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCompress, @NonNull LinearLayout btnCrateFolder,
      @NonNull AppCompatImageView ivCheckAll, @NonNull AppCompatImageView ivClose,
      @NonNull RelativeLayout llCheckAll, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llInsertSd, @NonNull LinearLayout llMain,
      @NonNull RelativeLayout llProgress, @NonNull LinearLayout llSortOpen,
      @NonNull LinearLayout llTop, @NonNull LottieAnimationView loadAnimation,
      @NonNull RelativeLayout loutSelected, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull AppCompatTextView txtSelect,
      @NonNull AppCompatTextView txtStoragePath, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.btnCompress = btnCompress;
    this.btnCrateFolder = btnCrateFolder;
    this.ivCheckAll = ivCheckAll;
    this.ivClose = ivClose;
    this.llCheckAll = llCheckAll;
    this.llEmpty = llEmpty;
    this.llInsertSd = llInsertSd;
    this.llMain = llMain;
    this.llProgress = llProgress;
    this.llSortOpen = llSortOpen;
    this.llTop = llTop;
    this.loadAnimation = loadAnimation;
    this.loutSelected = loutSelected;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtSelect = txtSelect;
    this.txtStoragePath = txtStoragePath;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to resolve the root's layout params; adding to it
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are searched in field order, and at a break id still holds the failing one. If
      // btn_compress exists but btn_crate_folder does not, the message names btn_crate_folder even
      // when later views are missing too.
      id = R.id.btn_compress;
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
      // findChildViewById returns the type the variable asks for, so a view with this id but an
      // unrelated class fails with ClassCastException at this assignment instead of taking the
      // null branch.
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

      id = R.id.ll_insert_sd;
      LinearLayout llInsertSd = ViewBindings.findChildViewById(rootView, id);
      if (llInsertSd == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is reused. A root that is not a LinearLayout
      // throws ClassCastException here, before the remaining thirteen lookups run.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.ll_progress;
      RelativeLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_sort_open;
      LinearLayout llSortOpen = ViewBindings.findChildViewById(rootView, id);
      if (llSortOpen == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.txt_storage_path;
      AppCompatTextView txtStoragePath = ViewBindings.findChildViewById(rootView, id);
      if (txtStoragePath == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Every lookup succeeded, so no argument is null; the root appears twice in the call, once
      // as the binding root and once as llMain.
      return new ActivityStorageBinding((LinearLayout) rootView, btnCompress, btnCrateFolder,
          ivCheckAll, ivClose, llCheckAll, llEmpty, llInsertSd, llMain, llProgress, llSortOpen,
          llTop, loadAnimation, loutSelected, progressBar, recyclerView, toolbar, toolbarTitle,
          txtSelect, txtStoragePath, view, view1);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as NullPointerException, so code guarding against a layout mismatch has to catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
