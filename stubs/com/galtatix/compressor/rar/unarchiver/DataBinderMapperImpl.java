// Stands in for the data-binding compiler's generated output: the compiler writes this mapper for
// the app's data-binding layouts. The app has one, activity_home, with no variables.
package com.galtatix.compressor.rar.unarchiver;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatix.compressor.rar.unarchiver.databinding.ActivityHomeBindingImpl;

/**
 * Maps R.layout.activity_home, whose root carries the tag "layout/activity_home_0", to
 * ActivityHomeBindingImpl. Every other layout gets no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_ACTIVITY_HOME = "layout/activity_home_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_home) {
            Object tag = view.getTag();
            if (TAG_ACTIVITY_HOME.equals(tag)) {
                return new ActivityHomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        return null;
    }

    /** activity_home is a single root layout (no merge), so there is nothing to bind from several roots. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_ACTIVITY_HOME.equals(tag) ? R.layout.activity_home : 0;
    }

    /** The app's only BR id is 0, "_all"; the layout declares no variables. */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
