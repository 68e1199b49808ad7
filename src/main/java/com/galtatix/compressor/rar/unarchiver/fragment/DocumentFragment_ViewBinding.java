/*
 * Binds the fragment's list, empty-state layout, loading animation and compress button from the
 * inflated layout into its fields, and sends taps on the button to onViewClicked(). The
 * constructor needs the full layout, because each lookup throws if its id is missing. unbind()
 * reverses the work and may run only once.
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

public class DocumentFragment_ViewBinding implements Unbinder {
    private DocumentFragment target;

    /**
     * Kept apart from target.btnCompress so unbind() can still remove the listener after it has
     * cleared the fragment's fields.
     */
    private View viewBtnCompress;

    public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.spinKit = Utils.findRequiredViewAsType(source, R.id.load_animation, "field 'spinKit'", LottieAnimationView.class);
        // Looked up once as a plain View, so the same instance is both cast into the field and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
        target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", LinearLayout.class);
        viewBtnCompress = view;
        // The debouncing listener drops a rapid repeat tap instead of calling onViewClicked()
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });}

    @Override
    public void unbind() {
        DocumentFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as spent, so a second unbind() throws at the check
        // above.
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.spinKit = null;
        target.btnCompress = null;

        // Removing the listener drops the anonymous class's captured reference to the fragment.
        viewBtnCompress.setOnClickListener(null);
        viewBtnCompress = null;
    }
}
