/*
 * Binds the fragment's list, empty-state layout, compress button and loading animation from the
 * inflated layout into its fields, and sends taps on the button to onViewClicked(). Each lookup
 * throws if its id is missing from the layout. unbind() reverses the binding and may run only
 * once.
 */
package com.galtatix.compressor.rar.unarchiver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatix.compressor.rar.unarchiver.R;

public class WordFragment_ViewBinding implements Unbinder {
    private WordFragment target;

    /**
     * Lets unbind() detach the click listener after target.btnCompress has been cleared.
     */
    private View viewBtnCompress;

    public WordFragment_ViewBinding(final WordFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // A single lookup serves both the field cast and the listener, so they share one view
        // instance.
        view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
        target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", LinearLayout.class);
        viewBtnCompress = view;
        // Repeat taps arriving in quick succession are dropped by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // The lookups are independent, so binding spinKit last matters only for which missing id
        // is reported first.
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.load_animation, "field 'spinKit'", LottieAnimationView.class);}

    @Override
    public void unbind() {
        WordFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.btnCompress = null;
        target.spinKit = null;

        // Detaching the listener drops its hold on the fragment.
        viewBtnCompress.setOnClickListener(null);
        viewBtnCompress = null;
    }
}
