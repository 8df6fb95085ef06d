/*
 * Concrete binding for the calibration result screen. It shows the device image, toggles the
 * abnormal banner, formats the abnormal tip text and wires three click listeners, all from the
 * activity set through setActivity. The activity's device, isAbnormalLayoutVisible and
 * abnormalEventCount LiveData are watched in observer slots 0 to 2. A change there, or a new
 * activity, sets a bit in mDirtyFlags and requests a rebind, and executeBindings then rereads only
 * the sources whose bits are set. Clicks reach _internalCallbackOnClick with a source id from 1 to
 * 3, which calls the matching activity method when an activity is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutCalibrationResultBindingImpl extends LayoutCalibrationResultBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Views that have ids but no expressions get fixed indices 6 to 10, so mapBindings still
        // places them in the bindings array given to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.ic_complete, 6);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_title, 7);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_desc, 8);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.ic_abnormal, 9);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.ic_forward, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback135;
    private final android.view.View.OnClickListener mCallback133;
    private final android.view.View.OnClickListener mCallback134;

    public LayoutCalibrationResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: index 0 is the root, 1 to 5 are views carrying binding tags, and 6
        // to 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutCalibrationResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves one observer slot for each LiveData the activity exposes. The indices are
        // reordered to match the parent's parameter order, for example bindings[1] becomes
        // ivDevice and bindings[9] becomes icAbnormal.
        super(bindingComponent, root, 3
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags mapBindings used to find these tagged views.
        this.btnDone.setTag(null);
        this.btnFeelThePower.setTag(null);
        this.ivDevice.setTag(null);
        this.layoutAbnormal.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAbnormalTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback135 = new OnClickListener(this, 3);
        mCallback133 = new OnClickListener(this, 1);
        mCallback134 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit. It is contained in every mask executeBindings
                // tests and is the only bit of the listener block.
                mDirtyFlags = 0x10L;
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
        // Only variable id 1 is recognised; any other id leaves the binding untouched and returns
        // false.
        if (1 == variableId) {
            setActivity((com.quavorio.calibration.CalibrationBaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.calibration.CalibrationBaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x8 marks a new activity and is in masks 0x19, 0x1a and 0x1c, so all three LiveData
            // sources are reread and reregistered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is activity.device, 1 is isAbnormalLayoutVisible and 2 is abnormalEventCount;
        // each sets its own bit (0x1, 0x2, 0x4) and returns true so the base class schedules a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.OneDevice>) object, fieldId);
            case 1 :
                return onChangeActivityIsAbnormalLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeActivityAbnormalEventCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.OneDevice> ActivityDevice, int fieldId) {
        // Only fieldId 0, the LiveData value as a whole, is treated as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityIsAbnormalLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsAbnormalLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityAbnormalEventCount(androidx.lifecycle.LiveData<java.lang.Integer> ActivityAbnormalEventCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set by a concurrent setter or LiveData
            // change wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mActivity once keeps every block below working with the same activity.
        com.quavorio.calibration.CalibrationBaseActivity activity = mActivity;
        androidx.lifecycle.LiveData<com.quavorio.discover.bean.OneDevice> activityDevice = null;
        com.quavorio.discover.bean.OneDevice activityDeviceGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> activityAbnormalEventCount = null;
        java.lang.Integer activityAbnormalEventCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsAbnormalLayoutVisible = null;
        java.lang.Boolean activityIsAbnormalLayoutVisibleGetValue = null;

        // 0x19 = full invalidate (0x10) | activity (0x8) | device (0x1); a change to
        // isAbnormalLayoutVisible alone, bit 0x2, does not enter this block.
        if ((dirtyFlags & 0x19L) != 0) {


                if (activity != null) {
                    // read activity.device
                    activityDevice = activity.getDevice();
                }
                // Moves slot 0 onto the activity's current device LiveData, so a later device
                // value arrives through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, activityDevice);


                if (activityDevice != null) {
                    // read activity.device.getValue()
                    activityDeviceGetValue = activityDevice.getValue();
                }
        }
        // 0x1a = 0x10 | 0x8 | 0x2. A null activity or LiveData leaves the Boolean null, and
        // isVisible receives that null below.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (activity != null) {
                    // read activity.isAbnormalLayoutVisible
                    activityIsAbnormalLayoutVisible = activity.isAbnormalLayoutVisible();
                }
                updateLiveDataRegistration(1, activityIsAbnormalLayoutVisible);


                if (activityIsAbnormalLayoutVisible != null) {
                    // read activity.isAbnormalLayoutVisible.getValue()
                    activityIsAbnormalLayoutVisibleGetValue = activityIsAbnormalLayoutVisible.getValue();
                }
        }
        // 0x1c = 0x10 | 0x8 | 0x4; the count can likewise reach the tips adapter as null.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (activity != null) {
                    // read activity.abnormalEventCount
                    activityAbnormalEventCount = activity.getAbnormalEventCount();
                }
                updateLiveDataRegistration(2, activityAbnormalEventCount);


                if (activityAbnormalEventCount != null) {
                    // read activity.abnormalEventCount.getValue()
                    activityAbnormalEventCountGetValue = activityAbnormalEventCount.getValue();
                }
        }
        // Listeners are attached only on a full invalidate, such as the one the constructor
        // triggers. They read mActivity at click time, so a new activity needs no rewiring.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnDone.setOnClickListener(mCallback133);
            this.btnFeelThePower.setOnClickListener(mCallback134);
            this.layoutAbnormal.setOnClickListener(mCallback135);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, activityDeviceGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutAbnormal, activityIsAbnormalLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.quavorio.BindingAdapterKt.decoCalibrationAbnormalTips(this.tvAbnormalTips, activityAbnormalEventCountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: activity.device
        0x2L: activity.isAbnormalLayoutVisible
        0x4L: activity.abnormalEventCount
        0x8L: activity
        0x10L: null
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; an id outside 1 to
        // 3 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.calibration.CalibrationBaseActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is copied to a local first so a concurrent setActivity(null) cannot
                // clear it between this check and the call; a null activity makes the click do
                // nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {






                    // Source 1, btnDone.
                    activity.onDoneBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.calibration.CalibrationBaseActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {






                    // Source 2, btnFeelThePower.
                    activity.onFeelThePowerBtnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.quavorio.calibration.CalibrationBaseActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {






                    // Source 3, the layoutAbnormal banner.
                    activity.onAbnormalBannerClick();
                }
                break;
            }
        }
    }
}
