package com.galtatix.compressor.rar.unarchiver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatix.compressor.rar.unarchiver.R;

/**
 * Binds one PdfFragment's list, empty-state, compress button and loading animation, and clears
 * them in unbind.
 */
public class PdfFragment_ViewBinding implements Unbinder {
    private PdfFragment target;

    private View viewBtnCompress;

    /**
     * Every lookup is required; any missing id or wrong view type makes construction throw.
     */
    public PdfFragment_ViewBinding(final PdfFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The view is stored so unbind can remove the listener from that same view.
        view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
        target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", LinearLayout.class);
        viewBtnCompress = view;
        // Debouncing keeps quick repeated taps from triggering onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.load_animation, "field 'spinKit'", LottieAnimationView.class);}

    @Override
    public void unbind() {
        PdfFragment target = this.target;
        // A second unbind throws, since the first call cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.btnCompress = null;
        target.spinKit = null;

        // Clearing the listener stops the view from keeping the fragment reachable.
        viewBtnCompress.setOnClickListener(null);
        viewBtnCompress = null;
    }
}
