/*
 * Gives typed access to the seven views of the activity_zip_file_open layout under its
 * LinearLayout root. inflate creates the tree from that layout resource and forwards the root to
 * bind. bind resolves each ID in turn and builds the object only when all are present; otherwise
 * it throws with the name of the first absent ID. The instance just stores those references for
 * callers to read.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatix.compressor.rar.unarchiver.R;

public final class ActivityZipFileOpenBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so whatever view carries btn_extract must be a LinearLayout; a
     * different class fails the assignment in bind with ClassCastException.
     */
    public final LinearLayout btnExtract;

    public final LinearLayout llEmpty;

    public final LottieAnimationView loadAnimation;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    public final AppCompatTextView txtStoragePath;

    /**
     * Exposed only through getRoot, which narrows the ViewBinding return type from View to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    private ActivityZipFileOpenBinding(LinearLayout rootView, LinearLayout btnExtract, LinearLayout llEmpty,
                                       LottieAnimationView loadAnimation, RecyclerView recyclerView, Toolbar toolbar,
                                       TextView toolbarTitle, AppCompatTextView txtStoragePath) {
        this.rootView = rootView;
        this.btnExtract = btnExtract;
        this.llEmpty = llEmpty;
        this.loadAnimation = loadAnimation;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.txtStoragePath = txtStoragePath;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityZipFileOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityZipFileOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root for bind; parent only
        // supplies LayoutParams, and addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.activity_zip_file_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityZipFileOpenBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Order matters for the message only: with both ll_empty and toolbar absent, the break at
        // ll_empty happens first and that is the ID reported.
        missingId: {
            id = R.id.btn_extract;
            LinearLayout btnExtract = ViewBindings.findChildViewById(rootView, id);
            if (btnExtract == null) {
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

            id = R.id.txt_storage_path;
            AppCompatTextView txtStoragePath = ViewBindings.findChildViewById(rootView, id);
            if (txtStoragePath == null) {
                break missingId;
            }

            // The root cast runs last, after all seven lookups, so a wrong root type surfaces as
            // ClassCastException, not as a missing-view error.
            return new ActivityZipFileOpenBinding((LinearLayout) rootView, btnExtract, llEmpty, loadAnimation,
                    recyclerView, toolbar, toolbarTitle, txtStoragePath);
        }
        // getResourceName yields the package:id/entry form of the failing ID, giving a readable
        // message such as one ending in id/txt_storage_path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
