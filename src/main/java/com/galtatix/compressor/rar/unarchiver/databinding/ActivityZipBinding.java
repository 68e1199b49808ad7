/*
 * Gives typed access to the views of the activity_zip layout. Both inflate overloads build the
 * tree from that layout resource and pass its root to bind. bind looks up twenty-four descendants
 * by ID, one after another, and hands them with the root to the private constructor. bind can also
 * take a tree inflated elsewhere, provided the root is a LinearLayout and every listed ID
 * resolves. Once built, an instance only holds references in public final fields and getRoot, and
 * it makes no further calls on the views.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatix.compressor.rar.unarchiver.R;

/**
 * Every public field is non-null once an instance exists, because bind refuses to construct one
 * when any lookup returns null, so callers need no null checks on these views.
 */
public final class ActivityZipBinding implements ViewBinding {
    public final ImageView imgDelete;

    public final ImageView imgExtract;

    public final ImageView imgMove;

    public final ImageView imgShare;

    public final AppCompatImageView ivCheckAll;

    public final AppCompatImageView ivClose;

    public final LinearLayout llBottom;

    public final LinearLayout llBottomOption;

    /**
     * Declared as RelativeLayout, so the view carrying ll_check_all must be a RelativeLayout or
     * subclass; any other type makes the assignment in bind fail with ClassCastException instead
     * of the missing-view error.
     */
    public final RelativeLayout llCheckAll;

    public final LinearLayout llEmpty;

    public final LottieAnimationView loadAnimation;

    public final LinearLayout loutDelete;

    public final LinearLayout loutExtract;

    public final LinearLayout loutMove;

    public final RelativeLayout loutSelected;

    public final LinearLayout loutShare;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    public final AppCompatTextView txtSelect;

    public final TextView txtTextDelete;

    public final TextView txtTextExtract;

    public final TextView txtTextMove;

    public final TextView txtTextShare;

    /**
     * Kept private and returned through getRoot; bind obtains it by casting the view it was given,
     * so this type fixes which root element the layout may use.
     */
    private final LinearLayout rootView;

    /**
     * Private so that bind is the only way to build an instance; arguments are stored as given, in
     * the same order bind resolves them.
     */
    private ActivityZipBinding(LinearLayout rootView, ImageView imgDelete, ImageView imgExtract, ImageView imgMove,
                               ImageView imgShare, AppCompatImageView ivCheckAll, AppCompatImageView ivClose,
                               LinearLayout llBottom, LinearLayout llBottomOption, RelativeLayout llCheckAll,
                               LinearLayout llEmpty, LottieAnimationView loadAnimation, LinearLayout loutDelete,
                               LinearLayout loutExtract, LinearLayout loutMove, RelativeLayout loutSelected,
                               LinearLayout loutShare, RecyclerView recyclerView, Toolbar toolbar,
                               TextView toolbarTitle, AppCompatTextView txtSelect, TextView txtTextDelete,
                               TextView txtTextExtract, TextView txtTextMove, TextView txtTextShare) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgExtract = imgExtract;
        this.imgMove = imgMove;
        this.imgShare = imgShare;
        this.ivCheckAll = ivCheckAll;
        this.ivClose = ivClose;
        this.llBottom = llBottom;
        this.llBottomOption = llBottomOption;
        this.llCheckAll = llCheckAll;
        this.llEmpty = llEmpty;
        this.loadAnimation = loadAnimation;
        this.loutDelete = loutDelete;
        this.loutExtract = loutExtract;
        this.loutMove = loutMove;
        this.loutSelected = loutSelected;
        this.loutShare = loutShare;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.txtSelect = txtSelect;
        this.txtTextDelete = txtTextDelete;
        this.txtTextExtract = txtTextExtract;
        this.txtTextMove = txtTextMove;
        this.txtTextShare = txtTextShare;
    }

    /**
     * Returns LinearLayout rather than View, which Java allows as a covariant override of
     * ViewBinding.getRoot, so callers get layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so LayoutInflater has nothing to build layout params from and drops the
     * layout_ attributes of the root element; the result is also left unattached.
     */
    @NonNull
    public static ActivityZipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityZipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Always inflates with attachToRoot false: with true, LayoutInflater would return parent
        // instead of the layout's own root, and bind would then cast and search the wrong view.
        // parent is still passed so the root's layout_ attributes become LayoutParams suited to
        // it.
        View root = inflater.inflate(R.layout.activity_zip, parent, false);
        // Attaching happens before bind, so when a required view is absent the exception is thrown
        // after root is already in parent; parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityZipBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The lookups run in field order and stop at the first failure, so only one ID is ever
        // reported: if both img_move and toolbar are absent, id still holds img_move when control
        // leaves the block.
        missingId: {
            id = R.id.img_delete;
            // A null result here, as in every step below, sends control to the error path after
            // the block with id already set for the message.
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.img_extract;
            ImageView imgExtract = ViewBindings.findChildViewById(rootView, id);
            if (imgExtract == null) {
                break missingId;
            }

            id = R.id.img_move;
            ImageView imgMove = ViewBindings.findChildViewById(rootView, id);
            if (imgMove == null) {
                break missingId;
            }

            id = R.id.img_share;
            ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.iv_check_all;
            AppCompatImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckAll == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_bottom_option;
            LinearLayout llBottomOption = ViewBindings.findChildViewById(rootView, id);
            if (llBottomOption == null) {
                break missingId;
            }

            id = R.id.ll_check_all;
            RelativeLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (llCheckAll == null) {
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

            id = R.id.lout_delete;
            LinearLayout loutDelete = ViewBindings.findChildViewById(rootView, id);
            if (loutDelete == null) {
                break missingId;
            }

            id = R.id.lout_extract;
            LinearLayout loutExtract = ViewBindings.findChildViewById(rootView, id);
            if (loutExtract == null) {
                break missingId;
            }

            id = R.id.lout_move;
            LinearLayout loutMove = ViewBindings.findChildViewById(rootView, id);
            if (loutMove == null) {
                break missingId;
            }

            id = R.id.lout_selected;
            RelativeLayout loutSelected = ViewBindings.findChildViewById(rootView, id);
            if (loutSelected == null) {
                break missingId;
            }

            id = R.id.lout_share;
            LinearLayout loutShare = ViewBindings.findChildViewById(rootView, id);
            if (loutShare == null) {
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

            id = R.id.txt_select;
            AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
            if (txtSelect == null) {
                break missingId;
            }

            id = R.id.txt_text_delete;
            TextView txtTextDelete = ViewBindings.findChildViewById(rootView, id);
            if (txtTextDelete == null) {
                break missingId;
            }

            id = R.id.txt_text_extract;
            TextView txtTextExtract = ViewBindings.findChildViewById(rootView, id);
            if (txtTextExtract == null) {
                break missingId;
            }

            id = R.id.txt_text_move;
            TextView txtTextMove = ViewBindings.findChildViewById(rootView, id);
            if (txtTextMove == null) {
                break missingId;
            }

            id = R.id.txt_text_share;
            TextView txtTextShare = ViewBindings.findChildViewById(rootView, id);
            if (txtTextShare == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups succeeded; the cast then requires the
            // inflated root to be a LinearLayout, and a different root type throws
            // ClassCastException here rather than the missing-view message.
            return new ActivityZipBinding((LinearLayout) rootView, imgDelete, imgExtract, imgMove, imgShare,
                    ivCheckAll, ivClose, llBottom, llBottomOption, llCheckAll, llEmpty, loadAnimation, loutDelete,
                    loutExtract, loutMove, loutSelected, loutShare, recyclerView, toolbar, toolbarTitle, txtSelect,
                    txtTextDelete, txtTextExtract, txtTextMove, txtTextShare);
        }
        // Turns the numeric ID into its full resource name in Android's package:type/entry form,
        // so the message reads like com.galtatix.compressor.rar.unarchiver:id/img_move instead of
        // a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Uses NullPointerException as the failure type, so a layout that lacks a required ID
        // fails at binding time instead of on first use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
