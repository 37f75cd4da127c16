// Stand-in for the data-binding compiler's generated DataBinderMapperImpl (no Gradle plugin here): maps the app's one bound layout.
package androidx.databinding;

import android.view.View;

import com.gl.srpb.R;

import app.playcontrol.binding.PlayControlLayoutBindingImpl;

/** DataBindingUtil loads this class by name and asks it for the binding of an inflated layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String PLAY_CONTROL_TAG = "layout/play_control_layout_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.play_control_layout) {
            return new PlayControlLayoutBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return PLAY_CONTROL_TAG.equals(tag) ? R.layout.play_control_layout : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
