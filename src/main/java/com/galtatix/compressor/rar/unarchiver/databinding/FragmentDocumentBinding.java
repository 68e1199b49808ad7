/*
 * Binds the fragment_document layout, rooted in a RelativeLayout, to two LinearLayouts, a
 * LottieAnimationView and a RecyclerView. The inflate overloads inflate the layout and pass its
 * root to bind. bind requires all four children and throws naming the first missing ID. The
 * references stay fixed once built.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatix.compressor.rar.unarchiver.R;

public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnCompress;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LottieAnimationView loadAnimation;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnCompress, @NonNull LinearLayout llEmpty,
      @NonNull LottieAnimationView loadAnimation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCompress = btnCompress;
    this.llEmpty = llEmpty;
    this.loadAnimation = loadAnimation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; a parent given here only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each stores its ID first, so when both ll_empty and
    // recycler_view are absent the error names ll_empty.
    missingId: {
      id = R.id.btn_compress;
      LinearLayout btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.load_animation;
      LottieAnimationView loadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new FragmentDocumentBinding((RelativeLayout) rootView, btnCompress, llEmpty,
          loadAnimation, recyclerView);
    }
    // Only reached after a break, with id holding the missing view's ID, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
