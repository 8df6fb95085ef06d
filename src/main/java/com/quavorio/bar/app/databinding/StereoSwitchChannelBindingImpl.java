/*
 * Concrete binding for stereo_switch_channel that maps the root into three tagged slots: the
 * LinearLayout root and the left and right device images. It tracks pending work in one dirty bit.
 * Construction and setHandler both set bit 0x1 and request a rebind, and executeBindings takes and
 * clears the flags under the object's lock. hasPendingBindings therefore reports whether such a
 * request is still waiting.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of stereo_switch_channel carries the tag layout/stereo_switch_channel_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class StereoSwitchChannelBindingImpl extends StereoSwitchChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StereoSwitchChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, the root and the two images; the null tables mean no includes and no views
        // found only by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StereoSwitchChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivLeftDeviceImage.setTag(null);
        this.ivRightDeviceImage.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x1 and schedules the first
        // pass.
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
        // Returns false for every ID, so the dialog can be set only through setHandler.
        return false;
    }

    public void setHandler(@Nullable com.quavorio.ota.v5.V5StereoSwitchChannelDialog Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The OR keeps any bit already pending; with one bit in use, the flags stay at 0x1
            // until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
            // Trace: setHandler leaves 0x1, this reset makes it 0, and hasPendingBindings stays
            // false until the next request.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
