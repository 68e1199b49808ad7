/*
 * Binds the six views of the create_category_layout layout, whose root is a RelativeLayout, into
 * one typed object. inflate creates the tree from that resource and hands the root to bind. bind
 * finds each ID in order and throws NullPointerException naming the first one not found; otherwise
 * it passes the views to the private constructor.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatix.compressor.rar.unarchiver.R;

public final class CreateCategoryLayoutBinding implements ViewBinding {
    public final AppCompatTextView btnCancel;

    public final AppCompatTextView btnOk;

    /**
     * Declared as AppCompatEditText; the view at edt_folder must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    public final AppCompatEditText edtFolder;

    /**
     * Typed as ImageView, so bind accepts only an ImageView or subclass at ll_select_dir.
     */
    public final ImageView llSelectDir;

    public final TextView mTvAddTitle;

    public final TextView mTvAppName;

    /**
     * Returned by getRoot as RelativeLayout; bind gets it by casting its argument, so the layout's
     * root element must be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    private CreateCategoryLayoutBinding(RelativeLayout rootView, AppCompatTextView btnCancel,
            AppCompatTextView btnOk, AppCompatEditText edtFolder, ImageView llSelectDir, TextView mTvAddTitle,
            TextView mTvAppName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.edtFolder = edtFolder;
        this.llSelectDir = llSelectDir;
        this.mTvAddTitle = mTvAddTitle;
        this.mTvAppName = mTvAppName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is this layout's root and not parent;
        // attachment, when asked for, is the separate addView call.
        View root = inflater.inflate(R.layout.create_category_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateCategoryLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Checks stop at the first absent view: if btn_ok and mTvAppName were both absent, the
        // error would name btn_ok.
        missingId: {
            id = R.id.btn_cancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.edt_folder;
            AppCompatEditText edtFolder = ViewBindings.findChildViewById(rootView, id);
            if (edtFolder == null) {
                break missingId;
            }

            id = R.id.ll_select_dir;
            ImageView llSelectDir = ViewBindings.findChildViewById(rootView, id);
            if (llSelectDir == null) {
                break missingId;
            }

            id = R.id.mTvAddTitle;
            TextView mTvAddTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTvAddTitle == null) {
                break missingId;
            }

            id = R.id.mTvAppName;
            TextView mTvAppName = ViewBindings.findChildViewById(rootView, id);
            if (mTvAppName == null) {
                break missingId;
            }

            // Runs only after all six views were found; the RelativeLayout cast is the last check.
            return new CreateCategoryLayoutBinding((RelativeLayout) rootView, btnCancel, btnOk, edtFolder,
                    llSelectDir, mTvAddTitle, mTvAppName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
