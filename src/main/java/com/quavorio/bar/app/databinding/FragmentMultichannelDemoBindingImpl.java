/*
 * Drives the multichannel demo screen from LiveData exposed by a fragment. It covers skip-label
 * visibility, last-frame image visibility and bitmap, brand panel visibility, and a brand logo
 * resource. It also forwards skip-label taps to the fragment. Each source owns a bit in
 * mDirtyFlags: LiveData slots 0 to 3 map to 0x1, 0x2, 0x4 and 0x8, setFragment to 0x10, and
 * invalidateAll to 0x20. Changes only set bits and request a rebind. executeBindings takes and
 * clears the bits, re-reads and re-registers only the affected LiveData, then applies matching
 * view updates.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implementing the Listener interface lets a single OnClickListener instance call back into
 * _internalCallbackOnClick.
 */
public class FragmentMultichannelDemoBindingImpl extends FragmentMultichannelDemoBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views with ids get slots 5 and 6, after the tagged slots 0 to 4. That makes
        // mapBindings below size the array at 7.
        sViewsWithIds.put(R.id.surface_view, 5);
        sViewsWithIds.put(R.id.tv_power_label, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public FragmentMultichannelDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMultichannelDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields give observable slots 0 to 3, one per fragment LiveData.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.SurfaceView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.ivBrandLogo.setTag(null);
        this.ivLastFrame.setTag(null);
        this.layoutBrand.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value. 0x20 then satisfies every guard
                // in executeBindings that includes it, so the first pass applies everything.
                mDirtyFlags = 0x20L;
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
        // Only id 18 is supported. Any other id returns false.
        if (18 == variableId) {
            setFragment((com.quavorio.multichannel.MultichannelDemoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.multichannel.MultichannelDemoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x10 appears in every data guard, so a new fragment re-reads all four LiveData
            // sources and the logo resource.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot matches the id passed to updateLiveDataRegistration in executeBindings, so a
        // value change marks exactly one bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentIsSkipVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentLastFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentLastFrameBitmap((androidx.lifecycle.LiveData<android.graphics.Bitmap>) object, fieldId);
            case 3 :
                return onChangeFragmentBrandVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentIsSkipVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsSkipVisible, int fieldId) {
        // fieldId 0 is what the LiveData observer reports when the value changes. Setting 0x1
        // refreshes the skip-label visibility only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLastFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentLastFrameVisible, int fieldId) {
        // Bit 0x2 triggers the ivLastFrame visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLastFrameBitmap(androidx.lifecycle.LiveData<android.graphics.Bitmap> FragmentLastFrameBitmap, int fieldId) {
        // Bit 0x4 triggers the ivLastFrame bitmap update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBrandVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentBrandVisible, int fieldId) {
        // Bit 0x8 triggers the brand panel visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes that arrive during this pass
            // set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults hold when the fragment is null: 0 for the logo resource and null for every
        // LiveData and value.
        int fragmentBrandLogoRes = 0;
        java.lang.Boolean fragmentIsSkipVisibleGetValue = null;
        com.quavorio.multichannel.MultichannelDemoFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsSkipVisible = null;
        java.lang.Boolean fragmentLastFrameVisibleGetValue = null;
        java.lang.Boolean fragmentBrandVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentBrandVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentLastFrameVisible = null;
        android.graphics.Bitmap fragmentLastFrameBitmapGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.Bitmap> fragmentLastFrameBitmap = null;

        // 0x3f covers all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is LiveData slot 0, a new fragment or full invalidation. For example, if only
            // the brand LiveData fires, flags are 0x8, and 0x8 & 0x31 is 0, so this block is
            // skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read fragment != null ? fragment.isSkipVisible() : null
                    fragmentIsSkipVisible = (fragment != null) ? fragment.isSkipVisible() : null;
                    // Moves slot 0's observer to the current LiveData, or unregisters it when the
                    // fragment is null.
                    updateLiveDataRegistration(0, fragmentIsSkipVisible);


                    // read fragment != null ? fragment.isSkipVisible().getValue() : null
                    fragmentIsSkipVisibleGetValue = (fragmentIsSkipVisible != null) ? fragmentIsSkipVisible.getValue() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read fragment != null ? fragment.getLastFrameVisible() : null
                    fragmentLastFrameVisible = (fragment != null) ? fragment.getLastFrameVisible() : null;
                    updateLiveDataRegistration(1, fragmentLastFrameVisible);


                    // read fragment != null ? fragment.getLastFrameVisible().getValue() : null
                    fragmentLastFrameVisibleGetValue = (fragmentLastFrameVisible != null) ? fragmentLastFrameVisible.getValue() : null;
            }
            // getBrandLogoRes is a plain value, not observed. It is re-read only when the fragment
            // changes or on full invalidation (0x30).
            if ((dirtyFlags & 0x30L) != 0) {


                    // read fragment != null ? fragment.getBrandLogoRes() : 0
                    fragmentBrandLogoRes = (fragment != null) ? fragment.getBrandLogoRes() : 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read fragment != null ? fragment.getLastFrameBitmap() : null
                    fragmentLastFrameBitmap = (fragment != null) ? fragment.getLastFrameBitmap() : null;
                    updateLiveDataRegistration(2, fragmentLastFrameBitmap);


                    // read fragment != null ? fragment.getLastFrameBitmap().getValue() : null
                    fragmentLastFrameBitmapGetValue = (fragmentLastFrameBitmap != null) ? fragmentLastFrameBitmap.getValue() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read fragment != null ? fragment.getBrandVisible() : null
                    fragmentBrandVisible = (fragment != null) ? fragment.getBrandVisible() : null;
                    updateLiveDataRegistration(3, fragmentBrandVisible);


                    // read fragment != null ? fragment.getBrandVisible().getValue() : null
                    fragmentBrandVisibleGetValue = (fragmentBrandVisible != null) ? fragmentBrandVisible.getValue() : null;
            }
        }
        // Reading and applying are split so each view update runs under the same mask as its read.
        // A null fragment passes 0 to setImgRes.
        if ((dirtyFlags & 0x30L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.ivBrandLogo, fragmentBrandLogoRes);
        }
        // ivLastFrame takes visibility and bitmap from separate bits, so a new bitmap does not
        // re-apply visibility and vice versa.
        if ((dirtyFlags & 0x32L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivLastFrame, fragmentLastFrameVisibleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.quavorio.BindingAdapterKt.setBitmapSource(this.ivLastFrame, fragmentLastFrameBitmapGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutBrand, fragmentBrandVisibleGetValue);
        }
        // The listener is constant, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.mboundView2, fragmentIsSkipVisibleGetValue);
        }
    }

    // skip button click
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mFragment is read at tap time, so a fragment set after binding still gets the click.
        // Taps with no fragment are ignored.
        com.quavorio.multichannel.MultichannelDemoFragment fragment = mFragment;
        if (fragment != null) {
            fragment.onSkipBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
