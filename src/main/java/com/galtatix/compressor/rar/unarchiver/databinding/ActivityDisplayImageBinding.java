/*
 * Connects the display-image layout to typed view fields. inflate builds the views and hands the
 * root to bind. bind looks up five required views by id, in field order, and returns a binding
 * only when all five exist; otherwise it throws with the name of the first missing id. getRoot
 * returns the same root that bind was given.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galtatix.compressor.rar.unarchiver.R;

/**
 * Binding for the activity_display_image layout, whose root view is a RelativeLayout. Every field
 * below holds a view that bind() found by id, so none of them is null after construction.
 */
public final class ActivityDisplayImageBinding implements ViewBinding {
    public final AppCompatImageView ivBack;

    public final ImageView ivDisplay;

    public final AppCompatImageView ivMore;

    public final AppCompatTextView txtHeaderTitle;

    public final ViewPager viewPager;

    /**
     * The layout root, kept as its declared RelativeLayout type and handed out only through
     * getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Private, so bind is the only way to build a binding, and no field is ever set from a failed
     * lookup.
     */
    private ActivityDisplayImageBinding(RelativeLayout rootView, AppCompatImageView ivBack, ImageView ivDisplay,
                                        AppCompatImageView ivMore, AppCompatTextView txtHeaderTitle,
                                        ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDisplay = ivDisplay;
        this.ivMore = ivMore;
        this.txtHeaderTitle = txtHeaderTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent. With a null parent, the inflated root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates without attaching so that bind() receives the layout root itself.
        View root = inflater.inflate(R.layout.activity_display_image, parent, false);
        // attachToParent set to true needs a non-null parent, even though parent is marked
        // Nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDisplayImageBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_back;
            // findChildViewById searches the views below rootView, not rootView itself.
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_display;
            ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
            if (ivDisplay == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.txt_header_title;
            AppCompatTextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtHeaderTitle == null) {
                break missingId;
            }

            // The id is viewPager in camel case and must match the XML exactly.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type would
            // throw ClassCastException here.
            return new ActivityDisplayImageBinding((RelativeLayout) rootView, ivBack, ivDisplay, ivMore,
                    txtHeaderTitle, viewPager);
        }
        // Example: with iv_back and iv_display present but iv_more absent, id still holds
        // R.id.iv_more, so the message names it as package:id/iv_more. txt_header_title and
        // viewPager are then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
