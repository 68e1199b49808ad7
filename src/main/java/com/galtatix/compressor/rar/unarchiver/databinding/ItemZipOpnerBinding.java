/*
 * Holds direct references to the root and ten views of the item_zip_opner layout, which a caller
 * reads and updates instead of searching the tree each time. The inflate overloads create the tree
 * and pass its root to bind. bind checks nine child ids under the root one after another and
 * throws on the first missing one. llMain is taken from the root itself, and the root must be a
 * LinearLayout. Every field is final and set once in the private constructor.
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

public final class ItemZipOpnerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final CardView cardView;

  @NonNull public final AppCompatImageView ivCheck;

  @NonNull public final AppCompatImageView ivFolder;

  @NonNull public final AppCompatImageView ivPlay;

  @NonNull public final LinearLayout llMain;

  @NonNull public final AppCompatTextView txtDateTime;

  @NonNull public final AppCompatTextView txtFolderItem;

  @NonNull public final AppCompatTextView txtFolderName;

  @NonNull public final AppCompatTextView txtMimeType;

  /**
   * Plain View type, so a widget of any class carrying the id view satisfies bind.
   */
  @NonNull public final View view;

  private ItemZipOpnerBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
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

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZipOpnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach; the caller must add the returned root to a
    // container for it to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZipOpnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the inflated root rather than
    // parent; the optional attach follows explicitly.
    View root = inflater.inflate(R.layout.item_zip_opner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZipOpnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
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

      // llMain reuses the cast root and needs no id, so the checks go straight from iv_play to
      // txt_date_time.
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

      // Last of the nine lookups; control reaches the constructor call only after it succeeds.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemZipOpnerBinding((LinearLayout) rootView, cardView, ivCheck, ivFolder, ivPlay,
          llMain, txtDateTime, txtFolderItem, txtFolderName, txtMimeType, view);
    }
    // Example: if card_view is absent, the first check already breaks with id set to
    // R.id.card_view, and none of the later eight lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
