/*
 * Binds the popup_home_screen layout, whose root is a RelativeLayout, to typed fields for five
 * text children and the root. inflate creates the tree and hands its root to bind. bind resolves
 * the text views by id in order and throws with the first absent id. rlMenu is the root itself.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class PopupHomeScreenBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView menuBigToSmall;

  @NonNull public final TextView menuSmallToBig;

  /**
   * Same RelativeLayout as rootView; bind takes it from the root with no id lookup.
   */
  @NonNull public final RelativeLayout rlMenu;

  @NonNull public final TextView sortBy;

  @NonNull public final TextView tvModification;

  @NonNull public final TextView tvName;

  private PopupHomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuBigToSmall, @NonNull TextView menuSmallToBig,
      @NonNull RelativeLayout rlMenu, @NonNull TextView sortBy, @NonNull TextView tvModification,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.menuBigToSmall = menuBigToSmall;
    this.menuSmallToBig = menuSmallToBig;
    this.rlMenu = rlMenu;
    this.sortBy = sortBy;
    this.tvModification = tvModification;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returned as RelativeLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static PopupHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; addView below attaches the root when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.menu_big_to_small;
      TextView menuBigToSmall = ViewBindings.findChildViewById(rootView, id);
      if (menuBigToSmall == null) {
        break missingId;
      }

      id = R.id.menu_small_to_big;
      TextView menuSmallToBig = ViewBindings.findChildViewById(rootView, id);
      if (menuSmallToBig == null) {
        break missingId;
      }

      // Because the cast sits between the menu lookups and sort_by, a root that is not a
      // RelativeLayout throws ClassCastException only after both menu ids have been found.
      RelativeLayout rlMenu = (RelativeLayout) rootView;

      id = R.id.sort_by;
      TextView sortBy = ViewBindings.findChildViewById(rootView, id);
      if (sortBy == null) {
        break missingId;
      }

      id = R.id.tv_modification;
      TextView tvModification = ViewBindings.findChildViewById(rootView, id);
      if (tvModification == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PopupHomeScreenBinding((RelativeLayout) rootView, menuBigToSmall, menuSmallToBig,
          rlMenu, sortBy, tvModification, tvName);
    }
    // If every id resolves except tv_name, the fifth check breaks and the message ends in
    // id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
