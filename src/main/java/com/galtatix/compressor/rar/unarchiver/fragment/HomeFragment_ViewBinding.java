/*
 * Binds a list, an empty-state layout, a bottom bar, four action groups and a loading spinner from
 * the inflated layout into the fragment's fields. No click listeners are attached here, so
 * unbind() only nulls the sixteen fields it set. The constructor must receive the fully inflated
 * layout, because every lookup throws if its id is absent or its view has the wrong type. unbind()
 * may run only once.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galtatix.compressor.rar.unarchiver.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The bottom bar appears to hold the four action groups bound below, but this class only
        // binds it and does not wire it to them.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Each action (extract, move, delete, share) is bound as an icon, a label and the layout
        // that encloses them, all in the same order.
        target.imgExtract = Utils.findRequiredViewAsType(source, R.id.img_extract, "field 'imgExtract'", ImageView.class);
        target.txtTextExtract = Utils.findRequiredViewAsType(source, R.id.txt_text_extract, "field 'txtTextExtract'", TextView.class);
        target.loutExtract = Utils.findRequiredViewAsType(source, R.id.lout_extract, "field 'loutExtract'", LinearLayout.class);
        target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
        target.txtTextMove = Utils.findRequiredViewAsType(source, R.id.txt_text_move, "field 'txtTextMove'", TextView.class);
        target.loutMove = Utils.findRequiredViewAsType(source, R.id.lout_move, "field 'loutMove'", LinearLayout.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.txtTextDelete = Utils.findRequiredViewAsType(source, R.id.txt_text_delete, "field 'txtTextDelete'", TextView.class);
        target.loutDelete = Utils.findRequiredViewAsType(source, R.id.lout_delete, "field 'loutDelete'", LinearLayout.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.txtTextShare = Utils.findRequiredViewAsType(source, R.id.txt_text_share, "field 'txtTextShare'", TextView.class);
        target.loutShare = Utils.findRequiredViewAsType(source, R.id.lout_share, "field 'loutShare'", LinearLayout.class);
        // This fragment's loader is a SpinKitView under R.id.spin_kit, unlike the Lottie view that
        // the other fragments bind under R.id.load_animation.
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A null target means unbind() has already run, so a repeated call fails here instead of
        // silently doing nothing.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the fields below still be cleared after the binding has marked
        // itself spent.
        this.target = null;

        // Nulling every bound field drops the fragment's references to views from the destroyed
        // layout.
        target.recyclerView = null;
        target.llEmpty = null;
        target.ll_bottom = null;
        target.imgExtract = null;
        target.txtTextExtract = null;
        target.loutExtract = null;
        target.imgMove = null;
        target.txtTextMove = null;
        target.loutMove = null;
        target.imgDelete = null;
        target.txtTextDelete = null;
        target.loutDelete = null;
        target.imgShare = null;
        target.txtTextShare = null;
        target.loutShare = null;
        target.spinKit = null;
    }
}
