/*
 * Connects the activity_permission layout to four typed fields, a root LinearLayout plus a button
 * text view, a toolbar, a title and a description text. Both inflate methods produce the tree and
 * defer to bind, which checks the four ids in order and throws at the first one not found.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAllow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatTextView txtDec;

  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAllow, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull AppCompatTextView txtDec) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtDec = txtDec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that root is this layout's own root element; the parent only decides
    // the type of layout params.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    // Needs a non-null parent when true; the binding's root is still the inflated view, not
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup after the block exits, for use in the message.
    int id;
    missingId: {
      id = R.id.btn_allow;
      // A view found with this id must be an AppCompatTextView or a subclass, or the assignment
      // throws ClassCastException.
      AppCompatTextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_dec;
      AppCompatTextView txtDec = ViewBindings.findChildViewById(rootView, id);
      if (txtDec == null) {
        break missingId;
      }

      // All four views are present; the cast requires a LinearLayout as the layout's root.
      return new ActivityPermissionBinding((LinearLayout) rootView, btnAllow, toolbar, toolbarTitle,
          txtDec);
    }
    // If only txt_dec is missing, id is R.id.txt_dec here, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
