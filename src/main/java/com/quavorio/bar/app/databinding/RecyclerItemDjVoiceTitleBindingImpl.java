/*
 * Concrete binding for recycler_item_dj_voice_title that stores the activity and position
 * variables but pushes nothing into the views. mapBindings fills a two-slot array, with the root
 * ConstraintLayout in slot 0 and the image view in slot 1. The constructor hands both to the base
 * class, clears the root tag and invalidates. setVariable routes ids 30 and 1 to the typed
 * setters. Those setters only store values; they set no dirty flag and request no rebind.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class RecyclerItemDjVoiceTitleBindingImpl extends RecyclerItemDjVoiceTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the image view needs an id mapping, because the root always takes slot 0.
        sViewsWithIds.put(R.id.iv_item_image, 1);
    }

    public RecyclerItemDjVoiceTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemDjVoiceTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets this single bit. The two setters never touch mDirtyFlags, so
                // only invalidateAll makes bindings pending.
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
        // Ids not matched below set this to false, so callers learn the variable is not part of
        // this layout.
        boolean variableSet = true;
        // 30: position
        if (30 == variableId) {
            // A value that is not an Integer fails the cast, and a null value throws
            // NullPointerException when unboxed to int.
            setPosition((Integer) variable);
        }
        // 1: activity
        else if (1 == variableId) {
            // null is accepted here; any other type fails with ClassCastException.
            setActivity((com.quavorio.effectlab.EffectLabActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    public void setActivity(@Nullable com.quavorio.effectlab.EffectLabActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The stored variables are never read, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
