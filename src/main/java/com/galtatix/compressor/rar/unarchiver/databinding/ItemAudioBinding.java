/*
 * Binds the item_audio row layout, whose root LinearLayout is also exposed as llMain, together
 * with a check image, an ll_play container and four AppCompatTextViews. inflate builds the row
 * from R.layout.item_audio and passes its root to bind. bind looks up the other six views by id
 * and throws NullPointerException naming the first one absent.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  /**
   * Same object as rootView, so anything set on llMain applies to the whole row.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final AppCompatTextView txtDateTime;

  @NonNull
  public final AppCompatTextView txtFolderItem;

  @NonNull
  public final AppCompatTextView txtFolderName;

  @NonNull
  public final AppCompatTextView txtMimeType;

  private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llPlay,
      @NonNull AppCompatTextView txtDateTime, @NonNull AppCompatTextView txtFolderItem,
      @NonNull AppCompatTextView txtFolderName, @NonNull AppCompatTextView txtMimeType) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llMain = llMain;
    this.llPlay = llPlay;
    this.txtDateTime = txtDateTime;
    this.txtFolderItem = txtFolderItem;
    this.txtFolderName = txtFolderName;
    this.txtMimeType = txtMimeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row LayoutParams of the parent's type
    // without adding it; adding happens only through attachToParent below.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // No lookup is done for llMain: it is the root itself cast to LinearLayout, so it can never
      // be reported missing and id still holds R.id.iv_check here.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      AppCompatTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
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

      id = R.id.txt_mime_type;
      AppCompatTextView txtMimeType = ViewBindings.findChildViewById(rootView, id);
      if (txtMimeType == null) {
        break missingId;
      }

      // rootView and llMain go in as the same reference.
      return new ItemAudioBinding((LinearLayout) rootView, ivCheck, llMain, llPlay, txtDateTime,
          txtFolderItem, txtFolderName, txtMimeType);
    }
    // Turns the last id attempted into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
