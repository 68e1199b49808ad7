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

public class TextFragment_ViewBinding implements Unbinder {
    private TextFragment target;

    /**
     * Kept so unbind() can remove the listener even after the fragment's btnCompress field is
     * nulled.
     */
    private View viewBtnCompress;

    public TextFragment_ViewBinding(final TextFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // Fetched once as a View, then cast into the field and given the listener, so both refer
        // to one instance.
        view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
        target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", LinearLayout.class);
        viewBtnCompress = view;
        // The debouncing listener ignores a quick second tap rather than calling onViewClicked()
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // The lookups are independent, so this order affects only which missing id fails first.
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.load_animation, "field 'spinKit'", LottieAnimationView.class);}

    @Override
    public void unbind() {
        TextFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.btnCompress = null;
        target.spinKit = null;

        // Removing the listener frees its captured reference to the fragment.
        viewBtnCompress.setOnClickListener(null);
        viewBtnCompress = null;
    }
}
