/*
 * Gives typed access to the item_select_file layout: its LinearLayout root, an image child and a
 * text child. inflate creates the tree and calls bind. bind resolves iv_folder and then
 * txt_folder_name under the root, and throws with the first id it cannot find.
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

public final class ItemSelectFileBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView ivFolder;

  /**
   * Alias of rootView; bind fills it from the root itself, not from a child lookup.
   */
  @NonNull public final LinearLayout llFolder;

  @NonNull public final AppCompatTextView txtFolderName;

  private ItemSelectFileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFolder, @NonNull LinearLayout llFolder,
      @NonNull AppCompatTextView txtFolderName) {
    this.rootView = rootView;
    this.ivFolder = ivFolder;
    this.llFolder = llFolder;
    this.txtFolderName = txtFolderName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching waits for the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_folder;
      AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      // The cast root is reused for llFolder, so only two ids are searched; id is untouched here
      // and still holds R.id.iv_folder.
      LinearLayout llFolder = (LinearLayout) rootView;

      id = R.id.txt_folder_name;
      AppCompatTextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      return new ItemSelectFileBinding((LinearLayout) rootView, ivFolder, llFolder, txtFolderName);
    }
    // For a tree that lacks txt_folder_name, the first lookup succeeds, id becomes
    // R.id.txt_folder_name, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
