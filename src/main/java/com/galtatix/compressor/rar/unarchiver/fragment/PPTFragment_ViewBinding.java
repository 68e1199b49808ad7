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
 * Binds one PPTFragment's list, empty-state, compress button and loading animation, and clears
 * them in unbind.
 */
public class PPTFragment_ViewBinding implements Unbinder {
    private PPTFragment target;

    private View viewBtnCompress;

    /**
     * Each lookup is required, so the layout must supply every id with the expected type.
     */
    public PPTFragment_ViewBinding(final PPTFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The found view is kept so unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
        target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", LinearLayout.class);
        viewBtnCompress = view;
        // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.load_animation, "field 'spinKit'", LottieAnimationView.class);}

    @Override
    public void unbind() {
        PPTFragment target = this.target;
        // unbind is one-shot; calling it again throws because target is already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.btnCompress = null;
        target.spinKit = null;

        // Detaching the listener releases the anonymous class's hold on the fragment.
        viewBtnCompress.setOnClickListener(null);
        viewBtnCompress = null;
    }
}
