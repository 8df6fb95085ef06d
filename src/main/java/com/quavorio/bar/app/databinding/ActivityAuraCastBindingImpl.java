/*
 * Connects the Aura Cast screen's views to an AuraCastActivity. The binding maps sixteen view
 * slots, watches five LiveData values that the activity exposes, and writes their current values
 * into two fragment containers, several visibility adapters and a count label. setActivity and the
 * LiveData change callbacks OR bits into mDirtyFlags. executeBindings later takes a snapshot of
 * those bits and refreshes only the views whose masks match. Four click listeners are built once
 * in the constructor; on a click, _internalCallbackOnClick picks an activity method by source id.
 * The view model can be stored, but no expression here reads it.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ActivityAuraCastBindingImpl extends ActivityAuraCastBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This array maps ids of views that have no binding expression to their index in the
        // bindings array, which gives slots 10 to 15. Slots 0 to 9 are the views found through
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.layout_top, 12);
        sViewsWithIds.put(R.id.iv_device, 13);
        sViewsWithIds.put(R.id.iv_turn_on_bt, 14);
        sViewsWithIds.put(R.id.tv_turn_on_bt, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container at slot 3 with no public field. executeBindings passes it the raw isBluetoothOn
     * value, the opposite of what layoutTurnOnBt receives.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback423;
    /**
     * The number in each callback name does not match its source id; for example, mCallback421 is
     * built with id 1 and mCallback423 with id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback421;
    @Nullable
    private final android.view.View.OnClickListener mCallback424;
    @Nullable
    private final android.view.View.OnClickListener mCallback422;

    /**
     * mapBindings walks root into a 16-element array, filling each slot by tag or by
     * sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public ActivityAuraCastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAuraCastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observation slots, matching local field ids 0 to 4 in
        // onFieldChange. The view arguments must follow the base class parameter order.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        // The tags used to locate these views during mapping are cleared once each view is held in
        // a field.
        this.bottomFragContainer.setTag(null);
        this.btnTurnOnBt.setTag(null);
        this.icBack.setTag(null);
        this.icInfo.setTag(null);
        this.layoutMoreDevice.setTag(null);
        this.layoutTurnOnBt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.topFragContainer.setTag(null);
        this.tvMoreDeviceCount.setTag(null);
        // setRootTag links root to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback423 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback421 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback424 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback422 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // This runs after the field initializer has set every flag bit. It replaces them with
        // 0x80, which passes every block mask, so the first pass attaches listeners and reads all
        // five LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, so pending bits are dropped. That loses
                // nothing, because 0x80 alone passes every mask in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit reports pending work, even a bit that no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 41 are the activity and viewModel variables. Any other id returns false so the
        // caller knows this layout has no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.quavorio.auracast.AuraCastActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.auracast.AuraCastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        // The field is written before the flag is set, so the next executeBindings pass reads the
        // new activity.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x20 is part of all five LiveData masks. A new activity therefore makes
            // executeBindings fetch and register every LiveData again from that activity.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding learn that variable id 1, the activity, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.auracast.AuraCastViewModel ViewModel) {
        // This only stores the field. No flag is set, no rebind is requested, and executeBindings
        // never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 isBluetoothOn, 1
        // bottomFragment, 2 moreNearbyDeviceBtnVisible, 3 topFragment, 4 nearbyDevicesCount. An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityIsBluetoothOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityBottomFragment((androidx.lifecycle.LiveData<androidx.fragment.app.Fragment>) object, fieldId);
            case 2 :
                return onChangeActivityMoreNearbyDeviceBtnVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityTopFragment((androidx.lifecycle.LiveData<androidx.fragment.app.Fragment>) object, fieldId);
            case 4 :
                return onChangeActivityNearbyDevicesCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsBluetoothOn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsBluetoothOn, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed. Only then is bit 0x1 set and true
        // returned, so a rebind follows; the other four handlers follow the same pattern with
        // their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityBottomFragment(androidx.lifecycle.LiveData<androidx.fragment.app.Fragment> ActivityBottomFragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityMoreNearbyDeviceBtnVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityMoreNearbyDeviceBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTopFragment(androidx.lifecycle.LiveData<androidx.fragment.app.Fragment> ActivityTopFragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityNearbyDevicesCount(androidx.lifecycle.LiveData<java.lang.Integer> ActivityNearbyDevicesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean activityMoreNearbyDeviceBtnVisibleGetValue = null;
        androidx.fragment.app.Fragment activityBottomFragmentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsBluetoothOn = null;
        androidx.lifecycle.LiveData<androidx.fragment.app.Fragment> activityTopFragment = null;
        androidx.lifecycle.LiveData<androidx.fragment.app.Fragment> activityBottomFragment = null;
        boolean activityIsBluetoothOnGetValueNot = false;
        androidx.fragment.app.Fragment activityTopFragmentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> activityNearbyDevicesCount = null;
        // mActivity is read once, so every block in this pass uses the same activity instance.
        com.quavorio.auracast.AuraCastActivity activity = mActivity;
        java.lang.String activityNearbyDevicesCountGetValueToString = null;
        java.lang.Boolean activityIsBluetoothOnGetValue = null;
        java.lang.Integer activityNearbyDevicesCountGetValue = null;
        java.lang.Boolean activityMoreNearbyDeviceBtnVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityMoreNearbyDeviceBtnVisible1 = null;

        // 0xbf covers every bit except 0x40 (viewModel), so a change that sets only 0x40 skips all
        // reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0xa1 combines 0x80 (full refresh), 0x20 (new activity) and 0x1 (isBluetoothOn
            // changed). For example, after setActivity only 0x20 is set, and 0x20 & 0xa1 is
            // nonzero, so this block runs.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (activity != null) {
                        // read activity.isBluetoothOn
                        activityIsBluetoothOn = activity.isBluetoothOn();
                    }
                    // This points observation slot 0 at the current LiveData. With no activity it
                    // passes null, which drops the earlier observation.
                    updateLiveDataRegistration(0, activityIsBluetoothOn);


                    // A null LiveData or null value leaves activityIsBluetoothOnGetValue null.
                    // safeUnbox then yields false, so the negated value is true.
                    if (activityIsBluetoothOn != null) {
                        // read activity.isBluetoothOn.getValue()
                        activityIsBluetoothOnGetValue = activityIsBluetoothOn.getValue();
                    }


                    // read !activity.isBluetoothOn.getValue()
                    activityIsBluetoothOnGetValueNot = !androidx.databinding.ViewDataBinding.safeUnbox(activityIsBluetoothOnGetValue);
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (activity != null) {
                        // read activity.bottomFragment
                        activityBottomFragment = activity.getBottomFragment();
                    }
                    // Slot 1 tracks the bottom fragment LiveData, so a change in its value sets
                    // bit 0x2 and reruns this block.
                    updateLiveDataRegistration(1, activityBottomFragment);


                    if (activityBottomFragment != null) {
                        // read activity.bottomFragment.getValue()
                        activityBottomFragmentGetValue = activityBottomFragment.getValue();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (activity != null) {
                        // read activity.moreNearbyDeviceBtnVisible
                        activityMoreNearbyDeviceBtnVisible1 = activity.getMoreNearbyDeviceBtnVisible();
                    }
                    updateLiveDataRegistration(2, activityMoreNearbyDeviceBtnVisible1);


                    if (activityMoreNearbyDeviceBtnVisible1 != null) {
                        // read activity.moreNearbyDeviceBtnVisible.getValue()
                        activityMoreNearbyDeviceBtnVisible = activityMoreNearbyDeviceBtnVisible1.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (activity != null) {
                        // read activity.topFragment
                        activityTopFragment = activity.getTopFragment();
                    }
                    updateLiveDataRegistration(3, activityTopFragment);


                    if (activityTopFragment != null) {
                        // read activity.topFragment.getValue()
                        activityTopFragmentGetValue = activityTopFragment.getValue();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (activity != null) {
                        // read activity.nearbyDevicesCount
                        activityNearbyDevicesCount = activity.getNearbyDevicesCount();
                    }
                    updateLiveDataRegistration(4, activityNearbyDevicesCount);


                    if (activityNearbyDevicesCount != null) {
                        // read activity.nearbyDevicesCount.getValue()
                        activityNearbyDevicesCountGetValue = activityNearbyDevicesCount.getValue();
                    }


                    // A missing count leaves the label text null; a count of 3 becomes "3".
                    if (activityNearbyDevicesCountGetValue != null) {
                        // read activity.nearbyDevicesCount.getValue().toString()
                        activityNearbyDevicesCountGetValueToString = activityNearbyDevicesCountGetValue.toString();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa2L) != 0) {

            // The adapter receives the container, the activity, the "bottom" key and the fragment.
            // The fragment is null when the activity or its value is missing.
            com.quavorio.BindingAdapterKt.bindFragment(this.bottomFragContainer, activity, "bottom", activityBottomFragmentGetValue);
        }
        // The listeners are final, so they are attached only on a full refresh. Each click reads
        // mActivity at that moment, so after a later setActivity clicks still reach the new
        // activity.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnTurnOnBt.setOnClickListener(mCallback424);
            this.icBack.setOnClickListener(mCallback421);
            this.icInfo.setOnClickListener(mCallback422);
            this.layoutMoreDevice.setOnClickListener(mCallback423);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // This adapter receives the boxed Boolean, which may be null, unlike the negated
            // Bluetooth value below, which is already unboxed.
            com.quavorio.BindingAdapterKt.isVisible(this.layoutMoreDevice, activityMoreNearbyDeviceBtnVisible);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The two views receive opposite values. With Bluetooth on, layoutTurnOnBt gets false
            // and mboundView3 gets true; with no value, layoutTurnOnBt gets true and mboundView3
            // gets null.
            com.quavorio.BindingAdapterKt.isVisible(this.layoutTurnOnBt, activityIsBluetoothOnGetValueNot);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView3, activityIsBluetoothOnGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            com.quavorio.BindingAdapterKt.bindFragment(this.topFragContainer, activity, "top", activityTopFragmentGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The label is cleared or set only when bit 0x10, 0x20 or 0x80 is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoreDeviceCount, activityNearbyDevicesCountGetValueToString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor; an id with no case does
        // nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is copied to a local first, so the null check and the call see the
                // same reference. With no activity bound, the click is ignored; the other three
                // cases follow the same pattern.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onMoreNearbyDeviceClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onBackBtnClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.turnOnBluetooth();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.auracast.AuraCastActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onAuraCastFQAClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.isBluetoothOn
        flag 1 (0x2L): activity.bottomFragment
        flag 2 (0x4L): activity.moreNearbyDeviceBtnVisible
        flag 3 (0x8L): activity.topFragment
        flag 4 (0x10L): activity.nearbyDevicesCount
        flag 5 (0x20L): activity
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
