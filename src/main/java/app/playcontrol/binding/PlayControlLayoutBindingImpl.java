/*
 * Concrete binding for play_control_layout that fills the parent's view fields from an array built
 * by ViewDataBinding.mapBindings. The root is slot 0 and the four id'd views are slots 1 to 4. It
 * declares no variables and observes no fields, so binding work consists only of tracking the
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.playcontrol.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.gl.srpb.R;
import com.gl.srpb.widget.MusicRoundProgressView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlayControlLayoutBindingImpl extends PlayControlLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set) so hasPendingBindings reports true before the first
     * executeBindings. The constructor's invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        // The numbers are slots in the bindings array and must match the casts in the private
        // constructor. For example, slot 4 is cast to ImageView and becomes ivPlayPrepare.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.progress_view, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_play_prepare, 4);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (localFieldCount 0), so no field change ever triggers a rebind.
        return false;
    }

    public PlayControlLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 5 is the root plus the four views registered in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private PlayControlLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root view itself, which becomes layoutControl.
        super(bindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[0], (MusicRoundProgressView) bindings[2], (MaterialTextView) bindings[3]);
        // Clears the tag mapBindings read from the root. setRootTag then stores this binding on
        // the view so later bind calls find it.
        this.layoutControl.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock as executeBindings and hasPendingBindings so the flag is
            // never read half-updated.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
