/*
 * Binds the calibration demo layout to a CalibrationDemoFragment. Six LiveData values from the
 * fragment drive an abnormal-tips text, three visibility toggles and a last-frame bitmap with its
 * visibility, while a plain int getter supplies the brand logo resource. Each LiveData has its own
 * observation slot 0 to 5, and its change callback ORs one bit into mDirtyFlags; setFragment sets
 * 0x40 and invalidateAll sets 0x80. executeBindings snapshots and clears the flags, re-reads only
 * values whose mask overlaps them, and pushes them into views through BindingAdapterKt. Two click
 * listeners, on the skip button and the abnormal banner, call the fragment by source id.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentCalibrationDemoBindingImpl extends FragmentCalibrationDemoBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are located by resource id into slots 7 to 10: surfaceView, tvPowerLabel,
        // icAbnormal and icForward. Unlike the tagged views, none of them has its tag cleared.
        sViewsWithIds.put(R.id.surface_view, 7);
        sViewsWithIds.put(R.id.tv_power_label, 8);
        sViewsWithIds.put(R.id.ic_abnormal, 9);
        sViewsWithIds.put(R.id.ic_forward, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.quavorio.widget.ComponentSmallButton mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback556;
    private final android.view.View.OnClickListener mCallback557;

    public FragmentCalibrationDemoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10: 0 to 6 for tagged views, 7 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCalibrationDemoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches the six LiveData slots. The index order must follow the
        // superclass parameters; for example, bindings[1] is ivLastFrame and bindings[3] is
        // layoutBrand.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.SurfaceView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag on each view found by tag (indices 0 to 6) once it has been captured.
        this.ivBrandLogo.setTag(null);
        this.ivLastFrame.setTag(null);
        this.layoutAbnormal.setTag(null);
        this.layoutBrand.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is index 0 and the skip button index 2; neither has a public field, so both are
        // kept here for the visibility and click bindings.
        this.mboundView2 = (com.quavorio.widget.ComponentSmallButton) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAbnormalTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback556 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback557 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask executeBindings tests, so this single bit refreshes
                // every view and attaches the listeners.
                mDirtyFlags = 0x80L;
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
        // Only id 18 is accepted; anything else returns false.
        if (18 == variableId) {
            setFragment((com.quavorio.calibration.CalibrationDemoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.calibration.CalibrationDemoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x40 is in every mask except the listener mask 0x80, so a new fragment re-reads all
            // six LiveData values and the logo resource but does not re-attach listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 abnormal count, 1 brand visibility, 2 skip visibility, 3 last-frame visibility,
        // 4 last-frame bitmap, 5 abnormal layout visibility. Each case sets bit 1 << slot, leaving
        // 0x40 for the fragment itself.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentAbnormalEventCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeFragmentBrandVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentIsSkipVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentLastFrameVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentLastFrameBitmap((androidx.lifecycle.LiveData<android.graphics.Bitmap>) object, fieldId);
            case 5 :
                return onChangeFragmentIsAbnormalLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentAbnormalEventCount(androidx.lifecycle.LiveData<java.lang.Integer> FragmentAbnormalEventCount, int fieldId) {
        // Only a fieldId of 0 sets the bit; other ids return false and leave the flags unchanged.
        // The five handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentBrandVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentBrandVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsSkipVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsSkipVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLastFrameVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentLastFrameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLastFrameBitmap(androidx.lifecycle.LiveData<android.graphics.Bitmap> FragmentLastFrameBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsAbnormalLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsAbnormalLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock; a LiveData change arriving during the view
            // updates sets new bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> FragmentAbnormalEventCount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> FragmentBrandVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsSkipVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> FragmentLastFrameVisible = null;
        androidx.lifecycle.LiveData<android.graphics.Bitmap> FragmentLastFrameBitmap = null;
        java.lang.Boolean FragmentLastFrameVisibleGetValue = null;
        java.lang.Integer FragmentAbnormalEventCountGetValue = null;
        android.graphics.Bitmap FragmentLastFrameBitmapGetValue = null;
        java.lang.Boolean FragmentIsSkipVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsAbnormalLayoutVisible = null;
        // Stays 0 when no fragment is set, and that 0 is what setImgRes receives.
        int FragmentBrandLogoRes = 0;
        java.lang.Boolean FragmentIsAbnormalLayoutVisibleGetValue = null;
        java.lang.Boolean FragmentBrandVisibleGetValue = null;
        com.quavorio.calibration.CalibrationDemoFragment Fragment = mFragment;

        // 0xff covers all eight flags, so any pending bit enters the read phase.
        if ((dirtyFlags & 0xffL) != 0) {



                // Example: the abnormal count changes, and onFieldChange(0, …, 0) sets 0x1. Here
                // 0x1 & 0xc1 is nonzero, so the count is re-read, while 0x1 ANDed with 0xc2, 0xc4,
                // 0xc8, 0xc0, 0xd0 and 0xe0 gives 0 each time, so only decoCalibrationAbnormalTips
                // runs below.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (Fragment != null) {
                            // read Fragment.getAbnormalEventCount()
                            FragmentAbnormalEventCount = Fragment.getAbnormalEventCount();
                        }
                        // Slot 0 routes later changes of this LiveData to onFieldChange case 0;
                        // with no fragment, null is registered and the value below stays null.
                        updateLiveDataRegistration(0, FragmentAbnormalEventCount);


                        if (FragmentAbnormalEventCount != null) {
                            // read Fragment.getAbnormalEventCount().getValue()
                            FragmentAbnormalEventCountGetValue = FragmentAbnormalEventCount.getValue();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (Fragment != null) {
                            // read Fragment.getBrandVisible()
                            FragmentBrandVisible = Fragment.getBrandVisible();
                        }
                        updateLiveDataRegistration(1, FragmentBrandVisible);


                        if (FragmentBrandVisible != null) {
                            // read Fragment.getBrandVisible().getValue()
                            FragmentBrandVisibleGetValue = FragmentBrandVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (Fragment != null) {
                            // read Fragment.isSkipVisible()
                            FragmentIsSkipVisible = Fragment.isSkipVisible();
                        }
                        updateLiveDataRegistration(2, FragmentIsSkipVisible);


                        if (FragmentIsSkipVisible != null) {
                            // read Fragment.isSkipVisible().getValue()
                            FragmentIsSkipVisibleGetValue = FragmentIsSkipVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (Fragment != null) {
                            // read Fragment.getLastFrameVisible()
                            FragmentLastFrameVisible = Fragment.getLastFrameVisible();
                        }
                        updateLiveDataRegistration(3, FragmentLastFrameVisible);


                        if (FragmentLastFrameVisible != null) {
                            // read Fragment.getLastFrameVisible().getValue()
                            FragmentLastFrameVisibleGetValue = FragmentLastFrameVisible.getValue();
                        }
                }
                // getBrandLogoRes is read with no LiveData registration, so it is refreshed only
                // when the fragment is set or everything is invalidated. A change inside the
                // fragment alone does not reach ivBrandLogo.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (Fragment != null) {
                            // read Fragment.getBrandLogoRes()
                            FragmentBrandLogoRes = Fragment.getBrandLogoRes();
                        }
                }
                // 0xd0 is the bitmap bit 0x10 plus the fragment bit 0x40 and the full-invalidate
                // bit 0x80.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (Fragment != null) {
                            // read Fragment.getLastFrameBitmap()
                            FragmentLastFrameBitmap = Fragment.getLastFrameBitmap();
                        }
                        updateLiveDataRegistration(4, FragmentLastFrameBitmap);


                        if (FragmentLastFrameBitmap != null) {
                            // read Fragment.getLastFrameBitmap().getValue()
                            FragmentLastFrameBitmapGetValue = FragmentLastFrameBitmap.getValue();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (Fragment != null) {
                            // read Fragment.isAbnormalLayoutVisible()
                            FragmentIsAbnormalLayoutVisible = Fragment.isAbnormalLayoutVisible();
                        }
                        updateLiveDataRegistration(5, FragmentIsAbnormalLayoutVisible);


                        if (FragmentIsAbnormalLayoutVisible != null) {
                            // read Fragment.isAbnormalLayoutVisible().getValue()
                            FragmentIsAbnormalLayoutVisibleGetValue = FragmentIsAbnormalLayoutVisible.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.ivBrandLogo, FragmentBrandLogoRes);
        }
        // ivLastFrame takes two bindings from separate bits, the bitmap under 0x10 and its
        // visibility under 0x8, so either can update without the other.
        if ((dirtyFlags & 0xd0L) != 0) {

            com.quavorio.BindingAdapterKt.setBitmapSource(this.ivLastFrame, FragmentLastFrameBitmapGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.ivLastFrame, FragmentLastFrameVisibleGetValue);
        }
        // Listeners are attached only on a full invalidate; since they read mFragment at click
        // time, a later fragment is still the one called.
        if ((dirtyFlags & 0x80L) != 0) {

            this.layoutAbnormal.setOnClickListener(mCallback557);
            this.mboundView2.setOnClickListener(mCallback556);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutAbnormal, FragmentIsAbnormalLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutBrand, FragmentBrandVisibleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.mboundView2, FragmentIsSkipVisibleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Receives the boxed count, which is null when there is no fragment or LiveData.
            com.quavorio.BindingAdapterKt.decoCalibrationAbnormalTips(this.tvAbnormalTips, FragmentAbnormalEventCountGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from the skip button and case 2 from layoutAbnormal; with no fragment set,
        // a click does nothing.
        switch(sourceId) {
            case 1: {
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.quavorio.calibration.CalibrationDemoFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.onSkipBtnClick();
                }
                break;
            }
            case 2: {
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Fragment
                com.quavorio.calibration.CalibrationDemoFragment Fragment = mFragment;



                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {




                    Fragment.onAbnormalBannerClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: Fragment.abnormalEventCount
        0x2L: Fragment.brandVisible
        0x4L: Fragment.isSkipVisible
        0x8L: Fragment.lastFrameVisible
        0x10L: Fragment.lastFrameBitmap
        0x20L: Fragment.isAbnormalLayoutVisible
        0x40L: Fragment
        0x80L: null
    flag mapping end*/
}
