/*
 * Wraps the dialog_image_details layout, exposing six text views named for an image's name, path,
 * size, resolution, date and time. A view reaches bind either from the inflate overloads or
 * directly from a caller. bind resolves all six children before constructing the holder, whose
 * fields are final. A single missing child aborts with an exception that names it.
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

import com.galtatix.compressor.rar.unarchiver.R;

public final class DialogImageDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtImageName;

  @NonNull
  public final AppCompatTextView txtImageResolution;

  @NonNull
  public final AppCompatTextView txtImageSize;

  @NonNull
  public final AppCompatTextView txtPath;

  @NonNull
  public final AppCompatTextView txtTime;

  /**
   * Each field is assigned once from the looked-up children and never reassigned, since all are
   * final.
   */
  private DialogImageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtDate, @NonNull AppCompatTextView txtImageName,
      @NonNull AppCompatTextView txtImageResolution, @NonNull AppCompatTextView txtImageSize,
      @NonNull AppCompatTextView txtPath, @NonNull AppCompatTextView txtTime) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtImageName = txtImageName;
    this.txtImageResolution = txtImageResolution;
    this.txtImageSize = txtImageSize;
    this.txtPath = txtPath;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because inflating with attach true would return the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.dialog_image_details, parent, false);
    if (attachToParent) {
      // A true flag with a null parent reaches this call and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still naming that lookup; only a full pass through all six lookups reaches the return.
    missingId: {
      // Lookups run in declaration order, so if both txt_date and txt_time are absent the error
      // reports txt_date.
      id = R.id.txt_date;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_image_name;
      AppCompatTextView txtImageName = ViewBindings.findChildViewById(rootView, id);
      if (txtImageName == null) {
        break missingId;
      }

      id = R.id.txt_image_resolution;
      AppCompatTextView txtImageResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtImageResolution == null) {
        break missingId;
      }

      id = R.id.txt_image_size;
      AppCompatTextView txtImageSize = ViewBindings.findChildViewById(rootView, id);
      if (txtImageSize == null) {
        break missingId;
      }

      id = R.id.txt_path;
      AppCompatTextView txtPath = ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      id = R.id.txt_time;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new DialogImageDetailsBinding((LinearLayout) rootView, txtDate, txtImageName,
          txtImageResolution, txtImageSize, txtPath, txtTime);
    }
    // The numeric ID is turned into its resource name so the message shows a readable identifier
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
