/*
 * Binds the fourteen views of the demo_activity layout, under a RelativeLayout root, into public
 * final fields. inflate turns that layout resource into a view tree and passes its root to bind.
 * bind looks up each ID in a fixed order and builds the object only when all fourteen exist. When
 * one is absent, bind stops at it and throws NullPointerException carrying its resource name.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galtatix.compressor.rar.unarchiver.R;

public final class DemoActivityBinding implements ViewBinding {
    public final AppCompatImageView ivCheckAll;

    public final AppCompatImageView ivClose;

    /**
     * Typed as RelativeLayout here, so the view at ll_check_all must be a RelativeLayout; other
     * classes fail the assignment in bind with ClassCastException.
     */
    public final RelativeLayout llCheckAll;

    public final RelativeLayout loutSelected;

    public final TextView menuBigToSmall;

    public final TextView menuSmallToBig;

    public final RelativeLayout rlMenu;

    public final TextView sortBy;

    /**
     * Requires the Material components TabLayout class at tabLayout; a view of another class with
     * that ID fails on assignment in bind, before the null check is reached.
     */
    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    public final TextView tvName;

    public final AppCompatTextView txtSelect;

    /**
     * Declared as plain View, so any view class carrying the view ID satisfies bind; only its
     * absence causes a failure.
     */
    public final View view;

    /**
     * Returned by getRoot as RelativeLayout, narrowing the View return type of ViewBinding; set
     * from the cast at the end of bind.
     */
    private final RelativeLayout rootView;

    /**
     * Private, so every instance comes from bind, which has checked each argument for null before
     * calling it.
     */
    private DemoActivityBinding(RelativeLayout rootView, AppCompatImageView ivCheckAll, AppCompatImageView ivClose,
                                RelativeLayout llCheckAll, RelativeLayout loutSelected, TextView menuBigToSmall,
                                TextView menuSmallToBig, RelativeLayout rlMenu, TextView sortBy, TabLayout tabLayout,
                                Toolbar toolbar, TextView toolbarTitle, TextView tvName, AppCompatTextView txtSelect,
                                View view) {
        this.rootView = rootView;
        this.ivCheckAll = ivCheckAll;
        this.ivClose = ivClose;
        this.llCheckAll = llCheckAll;
        this.loutSelected = loutSelected;
        this.menuBigToSmall = menuBigToSmall;
        this.menuSmallToBig = menuSmallToBig;
        this.rlMenu = rlMenu;
        this.sortBy = sortBy;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvName = tvName;
        this.txtSelect = txtSelect;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout's own root; passing true
        // would make LayoutInflater return parent, which bind would then search and cast instead.
        // parent still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.demo_activity, parent, false);
        // When attaching, addView runs before bind, so a missing-view exception leaves root
        // already added to parent; parent must be non-null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoActivityBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // IDs are tried in field order and the first failure wins: with both sort_by and view
        // absent, the message names sort_by.
        missingId: {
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

            id = R.id.menu_big_to_small;
            TextView menuBigToSmall = ViewBindings.findChildViewById(rootView, id);
            if (menuBigToSmall == null) {
                break missingId;
            }

            id = R.id.menu_small_to_big;
            TextView menuSmallToBig = ViewBindings.findChildViewById(rootView, id);
            if (menuSmallToBig == null) {
                break missingId;
            }

            id = R.id.rl_menu;
            RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
            if (rlMenu == null) {
                break missingId;
            }

            id = R.id.sort_by;
            TextView sortBy = ViewBindings.findChildViewById(rootView, id);
            if (sortBy == null) {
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

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.txt_select;
            AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
            if (txtSelect == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the RelativeLayout cast of rootView
            // is checked last and throws ClassCastException for another root type.
            return new DemoActivityBinding((RelativeLayout) rootView, ivCheckAll, ivClose, llCheckAll, loutSelected,
                    menuBigToSmall, menuSmallToBig, rlMenu, sortBy, tabLayout, toolbar, toolbarTitle, tvName,
                    txtSelect, view);
        }
        // Resolves the failing integer ID to its package:id/entry name, for example a name ending
        // in id/tabLayout when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
