/*
 * Connects the document layout to nine typed view fields, among them a Toolbar, a TabLayout, a
 * ViewPager and a ProgressBar. inflate creates the views and passes the root to bind, which looks
 * up each id in field order. The binding is built only if all nine are present; the first absent
 * id stops the lookup and is named in a NullPointerException.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtatix.compressor.rar.unarchiver.R;

/**
 * Binding for the activity_document layout, whose root view is a LinearLayout. Every field below
 * holds a view that bind() found by id, so none of them is null after construction.
 */
public final class ActivityDocumentBinding implements ViewBinding {
    public final AppCompatImageView ivCheckAll;

    public final AppCompatImageView ivClose;

    public final RelativeLayout llCheckAll;

    public final RelativeLayout loutSelected;

    public final ProgressBar progressBar;

    public final TabLayout tabLayout;

    /**
     * An androidx Toolbar, the type that AppCompatActivity.setSupportActionBar accepts.
     */
    public final Toolbar toolbar;

    public final AppCompatTextView txtSelect;

    public final ViewPager viewpager;

    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. The arguments
     * are the root first, then the views in alphabetical order of field name.
     */
    private ActivityDocumentBinding(LinearLayout rootView, AppCompatImageView ivCheckAll, AppCompatImageView ivClose,
                                    RelativeLayout llCheckAll, RelativeLayout loutSelected, ProgressBar progressBar,
                                    TabLayout tabLayout, Toolbar toolbar, AppCompatTextView txtSelect,
                                    ViewPager viewpager) {
        this.rootView = rootView;
        this.ivCheckAll = ivCheckAll;
        this.ivClose = ivClose;
        this.llCheckAll = llCheckAll;
        this.loutSelected = loutSelected;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.txtSelect = txtSelect;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to bind, typed exactly so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is neither attached nor given layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates without attaching so that bind() receives the layout root itself.
        View root = inflater.inflate(R.layout.activity_document, parent, false);
        // When attachToParent is true, parent must not be null, even though it is annotated
        // Nullable. The view is added after inflation, at the end of the parent's children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocumentBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_check_all;
            // Each lookup uses findChildViewById, which searches the descendants of rootView and
            // skips rootView itself; a view with the same id outside this tree is not found.
            AppCompatImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckAll == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_check_all;
            RelativeLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (llCheckAll == null) {
                break missingId;
            }

            id = R.id.lout_selected;
            RelativeLayout loutSelected = ViewBindings.findChildViewById(rootView, id);
            if (loutSelected == null) {
                break missingId;
            }

            // progressBar and the tabLayout below use camel-case ids, so renaming either one in
            // the XML breaks its lookup.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txt_select;
            AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
            if (txtSelect == null) {
                break missingId;
            }

            // Lower-case viewpager, a different id from the viewPager of activity_display_image.
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Casts rootView to LinearLayout; if the layout's root were another type, this throws
            // ClassCastException even after all nine views were found.
            return new ActivityDocumentBinding((LinearLayout) rootView, ivCheckAll, ivClose, llCheckAll, loutSelected,
                    progressBar, tabLayout, toolbar, txtSelect, viewpager);
        }
        // Example: if only toolbar is missing, the first six lookups pass and id equals
        // R.id.toolbar. The message then ends with the package name followed by :id/toolbar, and
        // txt_select and viewpager are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
