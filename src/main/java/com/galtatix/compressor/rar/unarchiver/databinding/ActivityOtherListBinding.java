/*
 * Holds typed references to the root LinearLayout of the activity_other_list layout and 26
 * required child views, among them cards, image views, a RecyclerView, a toolbar and a
 * LottieAnimationView. The inflate methods turn the layout resource into a view tree and pass it
 * to bind. bind searches that tree for each child id in the same order as the constructor
 * parameters, and the first one not found ends the search with an exception naming that id. Once
 * built, an instance only hands out the views it was given, so a caller keeps it for as long as it
 * uses the views.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatix.compressor.rar.unarchiver.R;

public final class ActivityOtherListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns exactly this object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a CardView here, so the layout element with this id must be a CardView or a subclass.
   */
  @NonNull
  public final CardView btnCompress;

  @NonNull
  public final CardView btnCrateFolder;

  @NonNull
  public final AppCompatImageView ivCheckAll;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as a plain ImageView; any ImageView subclass in the layout also satisfies the lookup.
   */
  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final RelativeLayout llAudioDisplay;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final RelativeLayout llCheckAll;

  @NonNull
  public final LinearLayout llDisplayImage;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llPlayBtn;

  @NonNull
  public final LinearLayout llSortOpen;

  @NonNull
  public final LinearLayout llStoragePath;

  /**
   * The lookup requires the Lottie library's view class, or a subclass of it, at this id in the
   * layout.
   */
  @NonNull
  public final LottieAnimationView loadAnimation;

  @NonNull
  public final LinearLayout loutPlayNext;

  @NonNull
  public final LinearLayout loutPlayPause;

  @NonNull
  public final LinearLayout loutPlayPervious;

  @NonNull
  public final RelativeLayout loutSelected;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView txtMimeType;

  @NonNull
  public final TextView txtPlaySongName;

  @NonNull
  public final AppCompatTextView txtSelect;

  @NonNull
  public final AppCompatTextView txtStoragePath;

  /**
   * Private; the 27 arguments arrive only from bind, in the same order the lookups run.
   */
  private ActivityOtherListBinding(@NonNull LinearLayout rootView, @NonNull CardView btnCompress,
      @NonNull CardView btnCrateFolder, @NonNull AppCompatImageView ivCheckAll,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivPlayPause,
      @NonNull RelativeLayout llAudioDisplay, @NonNull RelativeLayout llBottom,
      @NonNull RelativeLayout llCheckAll, @NonNull LinearLayout llDisplayImage,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llPlay, @NonNull LinearLayout llPlayBtn,
      @NonNull LinearLayout llSortOpen, @NonNull LinearLayout llStoragePath,
      @NonNull LottieAnimationView loadAnimation, @NonNull LinearLayout loutPlayNext,
      @NonNull LinearLayout loutPlayPause, @NonNull LinearLayout loutPlayPervious,
      @NonNull RelativeLayout loutSelected, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull AppCompatTextView txtMimeType, @NonNull TextView txtPlaySongName,
      @NonNull AppCompatTextView txtSelect, @NonNull AppCompatTextView txtStoragePath) {
    this.rootView = rootView;
    this.btnCompress = btnCompress;
    this.btnCrateFolder = btnCrateFolder;
    this.ivCheckAll = ivCheckAll;
    this.ivClose = ivClose;
    this.ivPlayPause = ivPlayPause;
    this.llAudioDisplay = llAudioDisplay;
    this.llBottom = llBottom;
    this.llCheckAll = llCheckAll;
    this.llDisplayImage = llDisplayImage;
    this.llEmpty = llEmpty;
    this.llPlay = llPlay;
    this.llPlayBtn = llPlayBtn;
    this.llSortOpen = llSortOpen;
    this.llStoragePath = llStoragePath;
    this.loadAnimation = loadAnimation;
    this.loutPlayNext = loutPlayNext;
    this.loutPlayPause = loutPlayPause;
    this.loutPlayPervious = loutPlayPervious;
    this.loutSelected = loutSelected;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtMimeType = txtMimeType;
    this.txtPlaySongName = txtPlaySongName;
    this.txtSelect = txtSelect;
    this.txtStoragePath = txtStoragePath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached and without container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the layout's own root element rather
    // than the parent. The parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_other_list, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; passing true with a null parent makes this call
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherListBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the code after it can read which lookup broke out.
    int id;
    // Each break jumps past the return to the lines that build the error message; normal
    // completion of the block never happens, because its last statement returns.
    missingId: {
      id = R.id.btn_compress;
      // Returns null if no view with this id is found under rootView. A view of an unrelated class
      // with this id throws ClassCastException here instead of reaching the error message.
      CardView btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.btn_crate_folder;
      CardView btnCrateFolder = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_Audio_display;
      // The id name is used with its mixed case exactly as declared in the resources.
      RelativeLayout llAudioDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llAudioDisplay == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_check_all;
      RelativeLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAll == null) {
        break missingId;
      }

      id = R.id.ll_display_image;
      LinearLayout llDisplayImage = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayImage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_play_btn;
      LinearLayout llPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPlayBtn == null) {
        break missingId;
      }

      id = R.id.ll_sort_open;
      LinearLayout llSortOpen = ViewBindings.findChildViewById(rootView, id);
      if (llSortOpen == null) {
        break missingId;
      }

      id = R.id.ll_storage_path;
      LinearLayout llStoragePath = ViewBindings.findChildViewById(rootView, id);
      if (llStoragePath == null) {
        break missingId;
      }

      id = R.id.load_animation;
      // Fails the whole bind if the animation view is missing, even though every other view was
      // already found.
      LottieAnimationView loadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimation == null) {
        break missingId;
      }

      id = R.id.lout_play_next;
      LinearLayout loutPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (loutPlayNext == null) {
        break missingId;
      }

      id = R.id.lout_play_pause;
      LinearLayout loutPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (loutPlayPause == null) {
        break missingId;
      }

      id = R.id.lout_play_pervious;
      LinearLayout loutPlayPervious = ViewBindings.findChildViewById(rootView, id);
      if (loutPlayPervious == null) {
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
      // The lookups are strictly sequential, so when several views are missing, only the earliest
      // in this order is reported; if ll_empty and toolbar_title are both absent, the message
      // names ll_empty.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_mime_type;
      AppCompatTextView txtMimeType = ViewBindings.findChildViewById(rootView, id);
      if (txtMimeType == null) {
        break missingId;
      }

      id = R.id.txt_play_song_name;
      TextView txtPlaySongName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaySongName == null) {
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

      // Reached only after all 26 lookups returned non-null. The cast requires the layout's root
      // element to be a LinearLayout, or it throws ClassCastException.
      return new ActivityOtherListBinding((LinearLayout) rootView, btnCompress, btnCrateFolder,
          ivCheckAll, ivClose, ivPlayPause, llAudioDisplay, llBottom, llCheckAll, llDisplayImage,
          llEmpty, llPlay, llPlayBtn, llSortOpen, llStoragePath, loadAnimation, loutPlayNext,
          loutPlayPause, loutPlayPervious, loutSelected, recyclerView, toolbar, toolbarTitle,
          txtMimeType, txtPlaySongName, txtSelect, txtStoragePath);
    }
    // id still holds the value from the failed step; if the first 21 views are found but
    // toolbar_title is not, id equals R.id.toolbar_title, and the message ends in
    // id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
