package app.playcontrol.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.gl.srpb.R;
import com.gl.srpb.widget.MusicRoundProgressView;
import com.google.android.material.textview.MaterialTextView;

import f.b.j0;
import f.b.k0;

/**
 * Binding for R.layout.play_control_layout. Each final field holds one view of that layout, set
 * once in the constructor.
 */
public abstract class PlayControlLayoutBinding extends ViewDataBinding {
    @j0
    public final ImageView ivLogo;
    @j0
    public final ImageView ivPlayPrepare;
    @j0
    public final LinearLayout layoutControl;
    @j0
    public final MusicRoundProgressView progressView;
    @j0
    public final MaterialTextView tvTime;

    /**
     * ivPlayPrepare comes before ivLogo here, unlike the field order. Both are ImageView, so
     * passing them swapped still compiles but binds each field to the other view.
     */
    public PlayControlLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivPlayPrepare, ImageView ivLogo, LinearLayout layoutControl, MusicRoundProgressView progressView, MaterialTextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlayPrepare = ivPlayPrepare;
        this.ivLogo = ivLogo;
        this.layoutControl = layoutControl;
        this.progressView = progressView;
        this.tvTime = tvTime;
    }

    @j0
    public static PlayControlLayoutBinding inflate(@j0 LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root stays detached until the caller adds it.
        return inflateDetached(layoutInflater, f.m.l_2.i());
    }

    @Deprecated
    public static PlayControlLayoutBinding bindWithComponent(@j0 View view, @k0 Object component) {
        // The cast only holds when view is the root of play_control_layout.
        return (PlayControlLayoutBinding) ViewDataBinding.bind(component, view, R.layout.play_control_layout);
    }

    @Deprecated
    @j0
    public static PlayControlLayoutBinding inflateWithComponent(@j0 LayoutInflater layoutInflater, @k0 ViewGroup viewGroup, boolean attachToParent, @k0 Object component) {
        return (PlayControlLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.play_control_layout, viewGroup, attachToParent, component);
    }

    public static PlayControlLayoutBinding bind(@j0 View view) {
        return bindWithComponent(view, f.m.l_2.i());
    }

    @j0
    public static PlayControlLayoutBinding inflateAttached(@j0 LayoutInflater layoutInflater, @k0 ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, f.m.l_2.i());
    }

    @Deprecated
    @j0
    public static PlayControlLayoutBinding inflateDetached(@j0 LayoutInflater layoutInflater, @k0 Object component) {
        // With a null parent and attachToParent false, the root gets no layout params from a
        // container.
        return (PlayControlLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.play_control_layout, null, false, component);
    }
}
