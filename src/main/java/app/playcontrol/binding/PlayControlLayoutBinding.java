/*
 * Binding for the play control layout that exposes five of its views as final fields for direct
 * access. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.play_control_layout. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PlayControlLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivPlayPrepare;
    @NonNull
    public final LinearLayout layoutControl;
    @NonNull
    public final MusicRoundProgressView progressView;
    @NonNull
    public final MaterialTextView tvTime;

    /**
     * The parameter order differs from the field order: ivPlayPrepare comes before ivLogo. A
     * subclass must pass the views in this exact order. localFieldCount is forwarded to
     * ViewDataBinding as the number of observed fields.
     */
    public PlayControlLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivPlayPrepare, ImageView ivLogo, LinearLayout layoutControl, MusicRoundProgressView progressView, MaterialTextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivPlayPrepare = ivPlayPrepare;
        this.ivLogo = ivLogo;
        this.layoutControl = layoutControl;
        this.progressView = progressView;
        this.tvTime = tvTime;
    }

    @NonNull
    public static PlayControlLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToParent false, through inflateDetached.
        return inflateDetached(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayControlLayoutBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view. The cast holds only if
        // that view was inflated from play_control_layout.
        return (PlayControlLayoutBinding) ViewDataBinding.bind(component, view, R.layout.play_control_layout);
    }

    @Deprecated
    @NonNull
    public static PlayControlLayoutBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Unlike inflateDetached, this lets the caller give a parent and choose whether the root
        // is added to it.
        return (PlayControlLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.play_control_layout, viewGroup, attachToParent, component);
    }

    public static PlayControlLayoutBinding bind(@NonNull View view) {
        // Same as bindWithComponent, using the default component.
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayControlLayoutBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Same as inflateWithComponent, using the default component.
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayControlLayoutBinding inflateDetached(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent, LayoutInflater ignores the layout params declared on the root, so
        // the caller must supply them when adding the view.
        return (PlayControlLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.play_control_layout, null, false, component);
    }
}
