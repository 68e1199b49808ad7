/*
 * Binds the item_full_screen_image layout, a LinearLayout root that holds one TouchImageView found
 * by the iv_display id. inflate builds the tree and calls bind, which throws NullPointerException
 * with the id's resource name if that view is absent. Otherwise it returns a binding whose two
 * fields are set once.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.customwidget.TouchImageView;

public final class ItemFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own TouchImageView, so the layout must declare that class for iv_display or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TouchImageView ivDisplay;

  private ItemFullScreenImageBinding(@NonNull LinearLayout rootView,
      @NonNull TouchImageView ivDisplay) {
    this.rootView = rootView;
    this.ivDisplay = ivDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullScreenImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_display;
      TouchImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      // With a single lookup, iv_display is the only id the failure below can ever report.
      return new ItemFullScreenImageBinding((LinearLayout) rootView, ivDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
