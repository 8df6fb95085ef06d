/*
 * Implements the sound tone row binding: the constructor maps the layout's views into an array and
 * wires them to the typed fields. The two variable setters only store their values. A `long` field
 * of dirty flags, read and written under the instance lock, tracks whether a rebind is pending.
 * `invalidateAll` marks it, and `executeBindings` clears it without writing to any view.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.effectlab.EffectLabActivity;

public class RecyclerItemSoundToneBindingImpl extends RecyclerItemSoundToneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the image's view ID to slot 1 of the bindings array; slot 0 is left for the root,
        // which the constructor casts to `ConstraintLayout`.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_image, 1);
    }

    public RecyclerItemSoundToneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested so both the root and the image fit in the array that
        // `mapBindings` returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemSoundToneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count means there are no observable fields, which matches
        // `onFieldChange` always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag the layout put on the root, then tags the root with this binding so it
        // can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with a single nonzero value, so `hasPendingBindings`
                // reports true until `executeBindings` resets it to zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 30 goes to `setPosition` and 1 goes to `setActivity`; other IDs leave both
        // fields alone and return false. The `int` unboxing throws `NullPointerException` for a
        // null value and `ClassCastException` for a non-`Integer`.
        if (30 == variableId) {
            setPosition((int) variable);
        }
        else if (1 == variableId) {
            setActivity((EffectLabActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public void setActivity(@Nullable EffectLabActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every flag under the lock, so a later `hasPendingBindings` call returns false
        // until the next `invalidateAll`.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's `invalidateAll` then overwrites it before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
