/*
 * Holds typed views of the dialog_rate_us layout: two text actions, a ScaleRatingBar and a
 * secondary title. bind finds each by ID in a fixed order and builds the holder only when all four
 * exist. The inflate overloads are thin wrappers that inflate the layout and pass its root to
 * bind.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.willy.ratingbar.ScaleRatingBar;
import com.galtatix.compressor.rar.unarchiver.R;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialaogOk;

  @NonNull
  public final AppCompatTextView dialogCancel;

  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final AppCompatTextView txtSecTitle;

  /**
   * Reached only from bind, so every field holds a view already found under the root.
   */
  private DialogRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialaogOk, @NonNull AppCompatTextView dialogCancel,
      @NonNull ScaleRatingBar simpleRatingBar, @NonNull AppCompatTextView txtSecTitle) {
    this.rootView = rootView;
    this.dialaogOk = dialaogOk;
    this.dialogCancel = dialogCancel;
    this.simpleRatingBar = simpleRatingBar;
    this.txtSecTitle = txtSecTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so it returns the layout root rather than the parent;
    // attachment follows below if asked.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null when attachToParent is true, or
      // this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and any null result breaks out with id naming that
    // view; a missing simpleRatingBar, for example, is reported even when txt_sec_title is also
    // absent.
    missingId: {
      id = R.id.dialaog_ok;
      AppCompatTextView dialaogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialaogOk == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      AppCompatTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.txt_sec_title;
      AppCompatTextView txtSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSecTitle == null) {
        break missingId;
      }

      return new DialogRateUsBinding((LinearLayout) rootView, dialaogOk, dialogCancel,
          simpleRatingBar, txtSecTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
