/*
 * Holds typed references into the unzip-file layout, rooted at a LinearLayout: a compress button,
 * check-all and close icons, empty and storage-path sections, a loading animation, a list, a
 * toolbar and text views. inflate builds the view tree and passes it to bind, which resolves every
 * id in field order and either returns a fully populated binding or throws for the first absent
 * view. Unlike the storage screen, no public field aliases the root; it is reachable only through
 * getRoot.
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

public final class ActivityUnZipFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCompress;

  @NonNull
  public final AppCompatImageView ivCheckAll;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout llCheckAll;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Container distinct from txtStoragePath; both ids must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout llStoragePath;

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

  @NonNull
  public final AppCompatTextView txtStoragePath;

  /**
   * Stores the arguments as given and checks nothing itself; it relies on bind having rejected any
   * missing view.
   */
  private ActivityUnZipFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCompress, @NonNull AppCompatImageView ivCheckAll,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout llCheckAll,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llStoragePath,
      @NonNull LottieAnimationView loadAnimation, @NonNull RelativeLayout loutSelected,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull AppCompatTextView txtSelect, @NonNull AppCompatTextView txtStoragePath) {
    this.rootView = rootView;
    this.btnCompress = btnCompress;
    this.ivCheckAll = ivCheckAll;
    this.ivClose = ivClose;
    this.llCheckAll = llCheckAll;
    this.llEmpty = llEmpty;
    this.llStoragePath = llStoragePath;
    this.loadAnimation = loadAnimation;
    this.loutSelected = loutSelected;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtSelect = txtSelect;
    this.txtStoragePath = txtStoragePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnZipFileBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the root themselves; no parent is used to resolve its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnZipFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent supplying only layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_un_zip_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnZipFileBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id naming the view just searched:
      // with btn_compress and iv_check_all present and iv_close missing, the message names
      // iv_close and the ten later ids are never searched.
      id = R.id.btn_compress;
      LinearLayout btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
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

      id = R.id.ll_storage_path;
      LinearLayout llStoragePath = ViewBindings.findChildViewById(rootView, id);
      if (llStoragePath == null) {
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
      // Assigned to RecyclerView, so a view with this id of another class throws
      // ClassCastException here rather than reaching the missing-view message.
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

      // The cast follows all thirteen lookups, so a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view message.
      return new ActivityUnZipFileBinding((LinearLayout) rootView, btnCompress, ivCheckAll, ivClose,
          llCheckAll, llEmpty, llStoragePath, loadAnimation, loutSelected, recyclerView, toolbar,
          toolbarTitle, txtSelect, txtStoragePath);
    }
    // Reached only through a break; the message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
