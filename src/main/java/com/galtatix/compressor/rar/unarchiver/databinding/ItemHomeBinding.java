/*
 * Binds the item_home row: a LinearLayout root also exposed as llMain, plus a CardView, three
 * AppCompatImageViews, four AppCompatTextViews and a plain View found by id. inflate builds the
 * row from R.layout.item_home and hands the root to bind. bind resolves the nine looked-up
 * children in declaration order, stopping at the first absent one, and only then constructs the
 * binding. All eleven references stay fixed for the binding's lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivFolder;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * The root view itself, not a separate child, so it shares every property change with getRoot().
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final AppCompatTextView txtDateTime;

  @NonNull
  public final AppCompatTextView txtFolderItem;

  @NonNull
  public final AppCompatTextView txtFolderName;

  @NonNull
  public final AppCompatTextView txtMimeType;

  /**
   * Typed as plain View, so whatever widget carries the view id is accepted with no narrower cast.
   */
  @NonNull
  public final View view;

  private ItemHomeBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivFolder,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout llMain,
      @NonNull AppCompatTextView txtDateTime, @NonNull AppCompatTextView txtFolderItem,
      @NonNull AppCompatTextView txtFolderName, @NonNull AppCompatTextView txtMimeType,
      @NonNull View view) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCheck = ivCheck;
    this.ivFolder = ivFolder;
    this.ivPlay = ivPlay;
    this.llMain = llMain;
    this.txtDateTime = txtDateTime;
    this.txtFolderItem = txtFolderItem;
    this.txtFolderName = txtFolderName;
    this.txtMimeType = txtMimeType;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides LayoutParams; attachToParent decides separately whether
    // addView is called.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    // A failure anywhere in this block leaves id at the view that was missing; the row is then
    // never constructed.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // llMain sits between ivPlay and txtDateTime but takes the root directly, so id still holds
      // R.id.iv_play until the next lookup and a miss is never attributed to llMain.
      LinearLayout llMain = (LinearLayout) rootView;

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

      // Checked last; if every earlier view exists but this one does not, the message names the id
      // view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView and llMain are the same object passed twice.
      return new ItemHomeBinding((LinearLayout) rootView, cardView, ivCheck, ivFolder, ivPlay,
          llMain, txtDateTime, txtFolderItem, txtFolderName, txtMimeType, view);
    }
    // Builds the message from the resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
