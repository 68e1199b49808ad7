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

public class ExcelFragment_ViewBinding implements Unbinder {
    private ExcelFragment target;

    /**
     * Held separately so the listener can be removed in unbind() after target.btnCompress is
     * nulled.
     */
    private View viewBtnCompress;

    public ExcelFragment_ViewBinding(final ExcelFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // Fetched as a plain View so one instance is cast into the field and also receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
        target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", LinearLayout.class);
        viewBtnCompress = view;
        // Rapid repeat taps are dropped by the debouncing listener, not passed on to
        // onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // The lookups are independent, so binding spinKit last changes only which missing id would
        // be reported first.
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.load_animation, "field 'spinKit'", LottieAnimationView.class);}

    @Override
    public void unbind() {
        ExcelFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.btnCompress = null;
        target.spinKit = null;

        // Detaching the listener releases its captured reference to the fragment.
        viewBtnCompress.setOnClickListener(null);
        viewBtnCompress = null;
    }
}
