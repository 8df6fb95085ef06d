/*
 * Concrete binding for the calibration-result detail row. It keeps one bit per variable in
 * mDirtyFlags. Setters mark their bit and request a rebind, and executeBindings later reads and
 * clears the bits under the lock. Only the text views whose bits are set are updated through
 * setTextResource. The constructor marks a full refresh, so the first pass fills both views.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCalibrationResultDetailBindingImpl extends ItemCalibrationResultDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCalibrationResultDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views into an array: index 0 is the root, 1 is
        // tvTitle and 2 is tvDesc. The private constructor below relies on these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCalibrationResultDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the views, so later lookups see untagged
        // views.
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root so the root can be traced back to it later.
        setRootTag(root);
        // The field initializer's all-ones value is replaced here by the full-refresh bit only,
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit; the masks in executeBindings include it, so both
                // text views are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a variable's or the full-refresh one, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value must be a non-null Integer, because it is unboxed into the int parameter.
        boolean variableSet = true;
        // 40: titleRes, 9: descRes
        if (40 == variableId) {
            setTitleRes((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setDescRes((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleRes(int TitleRes) {
        this.mTitleRes = TitleRes;
        synchronized(this) {
            // Marks titleRes dirty under the lock, so this cannot race with executeBindings
            // clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 40 changed, then schedules the binding pass.
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setDescRes(int DescRes) {
        this.mDescRes = DescRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them atomically; a setter that runs after
            // this sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleRes = mTitleRes;
        int descRes = mDescRes;

        // 0x6 is descRes or full refresh. With flags 0x1, from a title change only, 0x1 & 0x6 is
        // 0, so tvDesc is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            com.quavorio.BindingAdapterKt.setTextResource(this.tvDesc, descRes);
        }
        // 0x5 is titleRes or full refresh. With flags 0x1, 0x1 & 0x5 is 1, so tvTitle is reset.
        if ((dirtyFlags & 0x5L) != 0) {
            com.quavorio.BindingAdapterKt.setTextResource(this.tvTitle, titleRes);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleRes
        flag 1 (0x2L): descRes
        flag 2 (0x4L): null
    flag mapping end*/
}
