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

public class XmlFragment_ViewBinding implements Unbinder {
    private XmlFragment target;

    /**
     * Holds the button view so its listener can be removed in unbind() after the fragment field is
     * nulled.
     */
    private View viewBtnCompress;

    public XmlFragment_ViewBinding(final XmlFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // Looked up once as a View so the same instance is cast into btnCompress and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
        target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", LinearLayout.class);
        viewBtnCompress = view;
        // Debouncing stops a rapid second tap from reaching onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // The lookups are independent, so the position of spinKit affects only which missing id
        // fails first.
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.load_animation, "field 'spinKit'", LottieAnimationView.class);}

    @Override
    public void unbind() {
        XmlFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.btnCompress = null;
        target.spinKit = null;

        // The listener is cleared so it no longer keeps the fragment reachable through the view.
        viewBtnCompress.setOnClickListener(null);
        viewBtnCompress = null;
    }
}
