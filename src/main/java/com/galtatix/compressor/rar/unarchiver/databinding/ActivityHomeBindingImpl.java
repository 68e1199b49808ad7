/*
 * Concrete binding for activity_home: a static table maps 57 view ids to slots 1 through 57,
 * ViewDataBinding.mapBindings walks the inflated tree once to fill a 58-slot array, and the
 * private constructor casts each slot into the matching field of ActivityHomeBinding, with slot 0
 * holding the root DrawerLayout. No variables or expressions are bound, so setVariable stores
 * nothing, onFieldChange ignores every change and executeBindings only clears the dirty flag.
 * mDirtyFlags is the only mutable state; each method that reads or writes it does so inside a
 * block synchronized on the instance, and a nonzero value is what hasPendingBindings reports.
 */
package com.galtatix.compressor.rar.unarchiver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatix.compressor.rar.unarchiver.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    /**
     * Null, so mapBindings has no included layouts to turn into nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array mapBindings returns; the constructor
        // reads slots by these same numbers, so renumbering an entry here must be mirrored in the
        // constructor's casts.
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.ll_toolbar maps to slot 1, and the constructor casts bindings[1] to
        // RelativeLayout to fill llToolbar.
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.ll_sort_open, 4);
        sViewsWithIds.put(R.id.lout_selected, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.txt_select, 7);
        sViewsWithIds.put(R.id.ll_check_all, 8);
        sViewsWithIds.put(R.id.iv_check_all, 9);
        sViewsWithIds.put(R.id.lout_internal_storage, 10);
        sViewsWithIds.put(R.id.rl_left, 11);
        sViewsWithIds.put(R.id.inter_progress, 12);
        sViewsWithIds.put(R.id.txt_internal_storage, 13);
        sViewsWithIds.put(R.id.lout_sd_card, 14);
        sViewsWithIds.put(R.id.rl_right, 15);
        sViewsWithIds.put(R.id.sd_progress, 16);
        sViewsWithIds.put(R.id.txt_sd_storage, 17);
        sViewsWithIds.put(R.id.lout_image, 18);
        sViewsWithIds.put(R.id.lout_audio, 19);
        sViewsWithIds.put(R.id.lout_video, 20);
        sViewsWithIds.put(R.id.lout_apk, 21);
        sViewsWithIds.put(R.id.lout_download, 22);
        sViewsWithIds.put(R.id.lout_document, 23);
        sViewsWithIds.put(R.id.recycler_view, 24);
        sViewsWithIds.put(R.id.load_animation, 25);
        sViewsWithIds.put(R.id.ll_bottom, 26);
        sViewsWithIds.put(R.id.ll_bottom_option, 27);
        sViewsWithIds.put(R.id.lout_extract, 28);
        sViewsWithIds.put(R.id.img_extract, 29);
        sViewsWithIds.put(R.id.txt_text_extract, 30);
        sViewsWithIds.put(R.id.lout_move, 31);
        sViewsWithIds.put(R.id.img_move, 32);
        sViewsWithIds.put(R.id.txt_text_move, 33);
        sViewsWithIds.put(R.id.lout_delete, 34);
        sViewsWithIds.put(R.id.img_delete, 35);
        sViewsWithIds.put(R.id.txt_text_delete, 36);
        sViewsWithIds.put(R.id.lout_share, 37);
        sViewsWithIds.put(R.id.img_share, 38);
        sViewsWithIds.put(R.id.txt_text_share, 39);
        // Slot 40 feeds the first view argument of the super call, adsBanner, as a FrameLayout.
        sViewsWithIds.put(R.id.ads_banner, 40);
        sViewsWithIds.put(R.id.nvView, 41);
        sViewsWithIds.put(R.id.header, 42);
        sViewsWithIds.put(R.id.view, 43);
        sViewsWithIds.put(R.id.ll_tools, 44);
        sViewsWithIds.put(R.id.ll_main_menu, 45);
        sViewsWithIds.put(R.id.ll_home, 46);
        sViewsWithIds.put(R.id.ll_zip_file, 47);
        sViewsWithIds.put(R.id.ll_unzip_file, 48);
        sViewsWithIds.put(R.id.ll_unrar_file, 49);
        sViewsWithIds.put(R.id.ll_langage, 50);
        sViewsWithIds.put(R.id.view2, 51);
        sViewsWithIds.put(R.id.ll_other, 52);
        sViewsWithIds.put(R.id.ll_rate, 53);
        sViewsWithIds.put(R.id.ll_share, 54);
        sViewsWithIds.put(R.id.ll_more_app, 55);
        sViewsWithIds.put(R.id.ll_pp, 56);
        sViewsWithIds.put(R.id.view3, 57);
    }

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 is the array size: slot 0 for the root plus the 57 ids in the table, so the highest
        // slot, 57 for view3, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow ActivityHomeBinding's parameter order, not slot order; for example, the
     * second view argument is bindings[0], the root, cast to DrawerLayout, and a type mismatch in
     * any cast fails here with ClassCastException.
     */
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[40]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[38]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.material.navigation.NavigationView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[57]
            );
        // The root's plain tag is cleared before setRootTag records this binding on the root view,
        // so later lookups on the same view can return this instance.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Marks all state dirty and schedules a rebind; with nothing bound, that pass only resets
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit in use and stands for everything being dirty; the
                // write happens under the same lock that executeBindings and hasPendingBindings
                // use.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request runs without holding this
        // instance's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value the field
            // holds before invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored, and the method still
        // returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field means no observable change ever triggers a rebind, in
        // line with the 0 local fields passed to the base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the dirty state; after this, hasPendingBindings returns false until
            // invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
