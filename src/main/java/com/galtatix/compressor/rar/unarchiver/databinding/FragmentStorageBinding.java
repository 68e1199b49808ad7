/*
 * Binds the twelve child views of the fragment_storage layout to public final fields: two
 * DonutProgress rings, two CardViews, two AppCompatTextViews and six LinearLayouts. The rings,
 * cards and text views come in pairs keyed to internal and sd ids, and the LinearLayouts to apk,
 * audio, document, download, image and video ids. inflate builds the tree from
 * R.layout.fragment_storage and hands its root to bind. bind resolves every id before the private
 * constructor runs, so a returned binding never has a null field.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.galtatix.compressor.rar.unarchiver.R;

public final class FragmentStorageBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout only after all twelve lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only locates this ring by id and sets no progress value on it.
   */
  @NonNull
  public final DonutProgress interProgress;

  @NonNull
  public final LinearLayout loutApk;

  @NonNull
  public final LinearLayout loutAudio;

  @NonNull
  public final LinearLayout loutDocument;

  @NonNull
  public final LinearLayout loutDownload;

  @NonNull
  public final LinearLayout loutImage;

  /**
   * Declared as CardView, unlike the LinearLayout lout fields, so the layout must use a CardView
   * for this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView loutInternalStorage;

  @NonNull
  public final CardView loutSdCard;

  @NonNull
  public final LinearLayout loutVideo;

  @NonNull
  public final DonutProgress sdProgress;

  @NonNull
  public final AppCompatTextView txtInternalStorage;

  @NonNull
  public final AppCompatTextView txtSdStorage;

  /**
   * Private; reachable only through bind, which has null-checked every argument first.
   */
  private FragmentStorageBinding(@NonNull LinearLayout rootView,
      @NonNull DonutProgress interProgress, @NonNull LinearLayout loutApk,
      @NonNull LinearLayout loutAudio, @NonNull LinearLayout loutDocument,
      @NonNull LinearLayout loutDownload, @NonNull LinearLayout loutImage,
      @NonNull CardView loutInternalStorage, @NonNull CardView loutSdCard,
      @NonNull LinearLayout loutVideo, @NonNull DonutProgress sdProgress,
      @NonNull AppCompatTextView txtInternalStorage, @NonNull AppCompatTextView txtSdStorage) {
    this.rootView = rootView;
    this.interProgress = interProgress;
    this.loutApk = loutApk;
    this.loutAudio = loutAudio;
    this.loutDocument = loutDocument;
    this.loutDownload = loutDownload;
    this.loutImage = loutImage;
    this.loutInternalStorage = loutInternalStorage;
    this.loutSdCard = loutSdCard;
    this.loutVideo = loutVideo;
    this.sdProgress = sdProgress;
    this.txtInternalStorage = txtInternalStorage;
    this.txtSdStorage = txtSdStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the root and supply
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here; the view is attached by
    // addView below and never by the inflater.
    View root = inflater.inflate(R.layout.fragment_storage, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at addView, so the two arguments must be passed
      // together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is updated before each lookup so that, on a miss, it still names the view that was not
      // found.
      id = R.id.inter_progress;
      DonutProgress interProgress = ViewBindings.findChildViewById(rootView, id);
      if (interProgress == null) {
        break missingId;
      }

      id = R.id.lout_apk;
      LinearLayout loutApk = ViewBindings.findChildViewById(rootView, id);
      if (loutApk == null) {
        break missingId;
      }

      id = R.id.lout_audio;
      LinearLayout loutAudio = ViewBindings.findChildViewById(rootView, id);
      if (loutAudio == null) {
        break missingId;
      }

      id = R.id.lout_document;
      LinearLayout loutDocument = ViewBindings.findChildViewById(rootView, id);
      if (loutDocument == null) {
        break missingId;
      }

      id = R.id.lout_download;
      LinearLayout loutDownload = ViewBindings.findChildViewById(rootView, id);
      if (loutDownload == null) {
        break missingId;
      }

      id = R.id.lout_image;
      LinearLayout loutImage = ViewBindings.findChildViewById(rootView, id);
      if (loutImage == null) {
        break missingId;
      }

      id = R.id.lout_internal_storage;
      CardView loutInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (loutInternalStorage == null) {
        break missingId;
      }

      id = R.id.lout_sd_card;
      CardView loutSdCard = ViewBindings.findChildViewById(rootView, id);
      if (loutSdCard == null) {
        break missingId;
      }

      id = R.id.lout_video;
      LinearLayout loutVideo = ViewBindings.findChildViewById(rootView, id);
      if (loutVideo == null) {
        break missingId;
      }

      id = R.id.sd_progress;
      DonutProgress sdProgress = ViewBindings.findChildViewById(rootView, id);
      if (sdProgress == null) {
        break missingId;
      }

      id = R.id.txt_internal_storage;
      AppCompatTextView txtInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (txtInternalStorage == null) {
        break missingId;
      }

      id = R.id.txt_sd_storage;
      AppCompatTextView txtSdStorage = ViewBindings.findChildViewById(rootView, id);
      if (txtSdStorage == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several neighbours
      // share a type and a swap would still compile.
      return new FragmentStorageBinding((LinearLayout) rootView, interProgress, loutApk, loutAudio,
          loutDocument, loutDownload, loutImage, loutInternalStorage, loutSdCard, loutVideo,
          sdProgress, txtInternalStorage, txtSdStorage);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edited to drop or rename one of these ids fails here on the first bind, naming the
    // first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
