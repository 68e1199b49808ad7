/*
 * Wraps the item_native_ads layout in an object that exposes its root and three children as typed
 * fields. inflate builds the view tree and passes its root to bind. bind requires the root to be a
 * LinearLayout and each of the three child ids to resolve beneath it, and throws otherwise.
 * adsMain and the private root refer to the same view.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galtatix.compressor.rar.unarchiver.R;

public final class ItemNativeAdsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than looking up a child.
   */
  @NonNull public final LinearLayout adsMain;

  @NonNull public final LinearLayout cardAdvertiseLayout;

  @NonNull public final FrameLayout frameNativeLayout;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout, so the view with id mShimmerViewContainer
   * must be an instance of that class for the assignment in bind to succeed.
   */
  @NonNull public final ShimmerFrameLayout mShimmerViewContainer;

  private ItemNativeAdsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adsMain,
      @NonNull LinearLayout cardAdvertiseLayout, @NonNull FrameLayout frameNativeLayout,
      @NonNull ShimmerFrameLayout mShimmerViewContainer) {
    this.rootView = rootView;
    this.adsMain = adsMain;
    this.cardAdvertiseLayout = cardAdvertiseLayout;
    this.frameNativeLayout = frameNativeLayout;
    this.mShimmerViewContainer = mShimmerViewContainer;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_native_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // There is no lookup or id assignment here, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view exception below.
      LinearLayout adsMain = (LinearLayout) rootView;

      id = R.id.cardAdvertiseLayout;
      LinearLayout cardAdvertiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardAdvertiseLayout == null) {
        break missingId;
      }

      id = R.id.frameNativeLayout;
      FrameLayout frameNativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameNativeLayout == null) {
        break missingId;
      }

      id = R.id.mShimmerViewContainer;
      ShimmerFrameLayout mShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mShimmerViewContainer == null) {
        break missingId;
      }

      return new ItemNativeAdsBinding((LinearLayout) rootView, adsMain, cardAdvertiseLayout,
          frameNativeLayout, mShimmerViewContainer);
    }
    // Reached only through a break: if frameNativeLayout is absent, id holds
    // R.id.frameNativeLayout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
