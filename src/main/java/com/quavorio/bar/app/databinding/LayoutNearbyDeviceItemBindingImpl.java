/*
 * Concrete data binding for a nearby-device row. The constructor maps an eight-slot array, passes
 * slots 1 to 7 to the base class and keeps slot 0, the root LinearLayout. Those seven views are
 * the completion, loading and device images, the image's ConstraintLayout, a mask view, and the
 * name and status texts. The layout has no variables, so setVariable rejects every id and
 * executeBindings only clears the flags; the views are changed directly through the fields.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of layout_nearby_device_item carries the tag layout/layout_nearby_device_item_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class LayoutNearbyDeviceItemBindingImpl extends LayoutNearbyDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutNearbyDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must equal slot 0 plus the seven views passed to super, or the casts below
        // read past the mapped entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutNearbyDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icComplete.setTag(null);
        this.icLoading.setTag(null);
        this.ivDevice.setTag(null);
        this.layoutDeviceImg.setTag(null);
        this.maskUnclickable.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvStatus.setTag(null);
        // Clears the binding tags once mapped and ties this binding to the root, so a later bind
        // on the same view finds it.
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass, which only resets the flags because there is nothing
        // to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is this pass's only effect; it makes hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
