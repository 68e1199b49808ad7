/*
 * Binds the views of the raw_language_item layout to typed fields, so callers get each row's flag
 * image, radio button and text views without repeated lookups. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up all six children by id and fails fast,
 * naming the missing view's resource. The private constructor is reached only once every lookup
 * has succeeded.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.galtatix.compressor.rar.unarchiver.R;

public final class RawLanguageItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to LinearLayout, so the
     * layout's top element must be one.
     */
    private final LinearLayout rootView;

    public final ShapeableImageView imgCountryBG;

    public final LinearLayout loutMain;

    public final RadioButton rbChecked;

    public final RelativeLayout rlFlag;

    public final MaterialTextView txtCountryName;

    public final TextView txtLanguageNameTranslated;

    /**
     * Private so instances come only from bind, which has already found every argument in the view
     * tree.
     */
    private RawLanguageItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imgCountryBG,
                                   @NonNull LinearLayout loutMain, @NonNull RadioButton rbChecked, @NonNull RelativeLayout rlFlag,
                                   @NonNull MaterialTextView txtCountryName, @NonNull TextView txtLanguageNameTranslated) {
        this.rootView = rootView;
        this.imgCountryBG = imgCountryBG;
        this.loutMain = loutMain;
        this.rbChecked = rbChecked;
        this.rlFlag = rlFlag;
        this.txtCountryName = txtCountryName;
        this.txtLanguageNameTranslated = txtLanguageNameTranslated;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RawLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RawLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates unattached, with parent used only for layout params, and attaches below; this
        // way bind gets the layout root rather than the parent that inflate returns when it
        // attaches.
        View root = inflater.inflate(R.layout.raw_language_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RawLanguageItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the id it looked for,
        // which skips the return. For example, if rbChecked is absent, id equals R.id.rbChecked
        // when control reaches the error below.
        missingId: {
            id = R.id.imgCountryBG;
            ShapeableImageView imgCountryBG = ViewBindings.findChildViewById(rootView, id);
            if (imgCountryBG == null) {
                break missingId;
            }

            id = R.id.loutMain;
            LinearLayout loutMain = ViewBindings.findChildViewById(rootView, id);
            if (loutMain == null) {
                break missingId;
            }

            id = R.id.rbChecked;
            RadioButton rbChecked = ViewBindings.findChildViewById(rootView, id);
            if (rbChecked == null) {
                break missingId;
            }

            id = R.id.rl_flag;
            RelativeLayout rlFlag = ViewBindings.findChildViewById(rootView, id);
            if (rlFlag == null) {
                break missingId;
            }

            id = R.id.txtCountryName;
            MaterialTextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryName == null) {
                break missingId;
            }

            id = R.id.txtLanguageNameTranslated;
            TextView txtLanguageNameTranslated = ViewBindings.findChildViewById(rootView, id);
            if (txtLanguageNameTranslated == null) {
                break missingId;
            }

            return new RawLanguageItemBinding((LinearLayout) rootView, imgCountryBG, loutMain, rbChecked, rlFlag,
                    txtCountryName, txtLanguageNameTranslated);
        }
        // getResourceName gives the full package:type/name string for the id, so the exception
        // points to the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
