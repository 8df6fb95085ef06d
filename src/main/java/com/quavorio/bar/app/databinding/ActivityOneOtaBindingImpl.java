/*
 * Binds the OTA screen to a OneOtaActivity and a OneOtaViewModel. It shows the included status
 * panel that matches the activity's viewStyle LiveData, and it feeds the viewModel's device
 * LiveData to the device image. Setters and LiveData callbacks only OR bits into mDirtyFlags under
 * the instance lock and then request a rebind. executeBindings later takes and clears those bits,
 * then recomputes only the views whose inputs changed. Both variables are pushed into every
 * included binding, and those bindings are flushed in the same pass; clicks on the image at slot 1
 * are routed back to the activity.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.ota.one.OneOtaActivity;
import com.quavorio.ota.one.OneOtaViewModel;

/**
 * Implements the callback Listener so that mCallback, created with source id 1, calls back into
 * _internalCallbackOnClick on this binding.
 */
public class ActivityOneOtaBindingImpl extends ActivityOneOtaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * The 15 slots match the mapBindings call. Slot 0 is the root, slots 1 to 4 are tagged views,
     * and slots 5 to 12 are the eight included layouts placed inside the view at slot 4
     * (layoutController).
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(4,
                new String[]{"layout_one_ota_ready", "layout_one_ota_checking", "layout_one_ota_trans", "layout_one_ota_install",
                        "layout_one_ota_success", "layout_one_ota_trans_err", "layout_one_ota_update_fail", "layout_one_ota_reconnect_err"},
                new int[]{5, 6, 7, 8, 9, 10, 11, 12},
                new int[]{R.layout.layout_one_ota_ready, R.layout.layout_one_ota_checking, R.layout.layout_one_ota_trans, R.layout.layout_one_ota_install,
                        R.layout.layout_one_ota_success, R.layout.layout_one_ota_trans_err, R.layout.layout_one_ota_update_fail, R.layout.layout_one_ota_reconnect_err});
        // Views that have an id but no bound expression still get slots so the base constructor
        // can receive them: the title bar at 13 and the device layout at 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 13);
        sViewsWithIds.put(R.id.layout_device, 14);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Clicks on this image go to mCallback, and its visibility follows the Ready panel, so it is
     * shown only while viewStyle is Ready.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * mboundView4 is the checking panel from slot 6. mboundView41 to mboundView46 are the trans,
     * install, success, trans error, update fail and reconnect error panels from slots 7 to 12.
     */
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOneOtaCheckingBinding mboundView4;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOneOtaTransBinding mboundView41;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOneOtaInstallBinding mboundView42;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOneOtaSuccessBinding mboundView43;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOneOtaTransErrBinding mboundView44;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOneOtaUpdateFailBinding mboundView45;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutOneOtaReconnectErrBinding mboundView46;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bits are 0x1 ready panel binding, 0x2 viewModel.device, 0x4 activity.viewStyle, 0x8
     * activity, 0x10 viewModel and 0x20 full invalidation. Access is guarded by this object's
     * lock, and the starting -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityOneOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views and included bindings in
        // the slot order described for sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityOneOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // Three local field ids (0 to 2) are observed; onFieldChange maps them to the ready panel,
        // viewModel.device and activity.viewStyle.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (com.quavorio.bar.app.databinding.LayoutOneOtaReadyBinding) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.imgDevice.setTag(null);
        this.ivAlert.setTag(null);
        this.layoutController.setTag(null);
        // Links each included binding to this one as its container.
        setContainedBinding(this.layoutOneOtaReady);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.quavorio.bar.app.databinding.LayoutOneOtaCheckingBinding) bindings[6];
        setContainedBinding(this.mboundView4);
        this.mboundView41 = (com.quavorio.bar.app.databinding.LayoutOneOtaTransBinding) bindings[7];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (com.quavorio.bar.app.databinding.LayoutOneOtaInstallBinding) bindings[8];
        setContainedBinding(this.mboundView42);
        this.mboundView43 = (com.quavorio.bar.app.databinding.LayoutOneOtaSuccessBinding) bindings[9];
        setContainedBinding(this.mboundView43);
        this.mboundView44 = (com.quavorio.bar.app.databinding.LayoutOneOtaTransErrBinding) bindings[10];
        setContainedBinding(this.mboundView44);
        this.mboundView45 = (com.quavorio.bar.app.databinding.LayoutOneOtaUpdateFailBinding) bindings[11];
        setContainedBinding(this.mboundView45);
        this.mboundView46 = (com.quavorio.bar.app.databinding.LayoutOneOtaReconnectErrBinding) bindings[12];
        setContainedBinding(this.mboundView46);
        setRootTag(root);
        // listeners
        mCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback is assigned, because the first executeBindings attaches that
        // listener under the 0x20 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone matches every mask tested in executeBindings
            // (0x2c, 0x32, 0x28, 0x30, 0x20), so the next pass recomputes everything.
            mDirtyFlags = 0x20L;
        }
        // Each included binding is also fully invalidated, so its own views are redrawn when it is
        // flushed at the end of executeBindings.
        layoutOneOtaReady.invalidateAll();
        mboundView4.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView43.invalidateAll();
        mboundView44.invalidateAll();
        mboundView45.invalidateAll();
        mboundView46.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is held only while reading this binding's flags; the children are then asked in
        // turn, and the first one with pending work ends the check with true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutOneOtaReady.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView43.hasPendingBindings()) {
            return true;
        }
        if (mboundView44.hasPendingBindings()) {
            return true;
        }
        if (mboundView45.hasPendingBindings()) {
            return true;
        }
        if (mboundView46.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the two ids this layout declares are accepted: 1 for activity and 41 for viewModel.
        // Any other id returns false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setActivity((OneOtaActivity) variable);
        } else if (41 == variableId) {
            setViewModel((OneOtaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable OneOtaActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // 0x8 makes the next pass re-read viewStyle from the new activity and hand the
            // activity to all eight panels.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 1 changed, then schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable OneOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 makes the next pass re-read device from the new viewModel and hand the
            // viewModel to all eight panels.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to every included binding so their LiveData observers follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutOneOtaReady.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        mboundView43.setLifecycleOwner(lifecycleOwner);
        mboundView44.setLifecycleOwner(lifecycleOwner);
        mboundView45.setLifecycleOwner(lifecycleOwner);
        mboundView46.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData or binding was registered under with
        // updateLiveDataRegistration; unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutOneOtaReady((com.quavorio.bar.app.databinding.LayoutOneOtaReadyBinding) object, fieldId);
            case 1:
                return onChangeViewModelDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.OneDevice>) object, fieldId);
            case 2:
                return onChangeActivityViewStyle((androidx.lifecycle.LiveData<com.quavorio.ota.one.ViewStyle>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutOneOtaReady(com.quavorio.bar.app.databinding.LayoutOneOtaReadyBinding LayoutOneOtaReady, int fieldId) {
        // Only fieldId 0 marks the layout dirty; any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.OneDevice> ViewModelDevice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeActivityViewStyle(androidx.lifecycle.LiveData<com.quavorio.ota.one.ViewStyle> ActivityViewStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so the whole pass uses one consistent activity
        // and viewModel.
        com.quavorio.ota.one.OneOtaViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.quavorio.discover.bean.OneDevice> viewModelDevice = null;
        boolean isSuccess = false;
        com.quavorio.ota.one.ViewStyle activityViewStyleGetValue = null;
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;
        boolean isInstall = false;
        androidx.lifecycle.LiveData<com.quavorio.ota.one.ViewStyle> activityViewStyle = null;
        boolean isTrans = false;
        int isCheckingInt = 0;
        int isSuccessInt = 0;
        int isInstallInt = 0;
        int isUpdateFailInt = 0;
        int isReconnectErrorInt = 0;
        int isTransInt = 0;
        int isReadyInt = 0;
        int isTransErrorInt = 0;
        com.quavorio.discover.bean.OneDevice deviceValue = null;
        boolean isUpdateFail = false;
        boolean isChecking = false;
        boolean isTransError = false;
        boolean isReady = false;
        boolean isReconnectError = false;

        // 0x2c covers viewStyle (0x4), activity (0x8) and full invalidation (0x20).
        if ((dirtyFlags & 0x2cL) != 0) {



                if (activity != null) {
                    // read activity.viewStyle
                    activityViewStyle = activity.getViewStyle();
                }
            // Registers an observer on the current viewStyle LiveData under local slot 2,
            // replacing the observer from any earlier activity. A null activity leaves this null.
            updateLiveDataRegistration(2, activityViewStyle);


                // With no LiveData or no value, activityViewStyleGetValue stays null, and every
                // instanceof test below is false.
                if (activityViewStyle != null) {
                    // read activity.viewStyle.getValue()
                    activityViewStyleGetValue = activityViewStyle.getValue();
                }


                // read activity.viewStyle.getValue() instanceof com.quavorio.ota.one.ViewStyle.Install
                isInstall = (activityViewStyleGetValue) instanceof com.quavorio.ota.one.ViewStyle.Install;
                // read activity.viewStyle.getValue() instanceof com.quavorio.ota.one.ViewStyle.UpdateFail
                isUpdateFail = (activityViewStyleGetValue) instanceof com.quavorio.ota.one.ViewStyle.UpdateFail;
                // read activity.viewStyle.getValue() instanceof com.quavorio.ota.one.ViewStyle.Checking
                isChecking = (activityViewStyleGetValue) instanceof com.quavorio.ota.one.ViewStyle.Checking;
                // read activity.viewStyle.getValue() instanceof com.quavorio.ota.one.ViewStyle.Success
                isSuccess = (activityViewStyleGetValue) instanceof com.quavorio.ota.one.ViewStyle.Success;
                // read activity.viewStyle.getValue() instanceof com.quavorio.ota.one.ViewStyle.Trans
                isTrans = (activityViewStyleGetValue) instanceof com.quavorio.ota.one.ViewStyle.Trans;
                // read activity.viewStyle.getValue() instanceof com.quavorio.ota.one.ViewStyle.TransError
                isTransError = (activityViewStyleGetValue) instanceof com.quavorio.ota.one.ViewStyle.TransError;
                // read activity.viewStyle.getValue() instanceof com.quavorio.ota.one.ViewStyle.Ready
                isReady = (activityViewStyleGetValue) instanceof com.quavorio.ota.one.ViewStyle.Ready;
                // read activity.viewStyle.getValue() instanceof com.quavorio.ota.one.ViewStyle.ReconnectError
                isReconnectError = (activityViewStyleGetValue) instanceof com.quavorio.ota.one.ViewStyle.ReconnectError;
            // These branches record which side of each style test was taken, but only in the local
            // dirtyFlags copy; mDirtyFlags is not changed.
            if((dirtyFlags & 0x2cL) != 0) {
                if(isInstall) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(isUpdateFail) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(isChecking) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(isSuccess) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(isTrans) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(isTransError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(isReady) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(isReconnectError) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read isInstall ? View.VISIBLE : View.GONE
                isInstallInt = isInstall ? View.VISIBLE : View.GONE;
                // read isChecking ? View.VISIBLE : View.GONE
                isCheckingInt = isChecking ? View.VISIBLE : View.GONE;
                // read isSuccess ? View.VISIBLE : View.GONE
                isSuccessInt = isSuccess ? View.VISIBLE : View.GONE;
                // read isTransError ? View.VISIBLE : View.GONE
                isTransErrorInt = isTransError ? View.VISIBLE : View.GONE;
                // read isReady ? View.VISIBLE : View.GONE
                isReadyInt = isReady ? View.VISIBLE : View.GONE;
                // read isTrans ? View.VISIBLE : View.GONE
                isTransInt = isTrans ? View.VISIBLE : View.GONE;
                // read isUpdateFail ? View.VISIBLE : View.GONE
                isUpdateFailInt = isUpdateFail ? View.VISIBLE : View.GONE;
                // read isReconnectError ? View.VISIBLE : View.GONE
                isReconnectErrorInt = isReconnectError ? View.VISIBLE : View.GONE;
            }
        // 0x32 covers viewModel.device (0x2), viewModel (0x10) and full invalidation (0x20).
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDevice = viewModel.getDevice();
                }
            // Observes the device LiveData under slot 1, so a new device value triggers
            // onChangeViewModelDevice and another pass.
            updateLiveDataRegistration(1, viewModelDevice);


                if (viewModelDevice != null) {
                    // read viewModel.device.getValue()
                    deviceValue = viewModelDevice.getValue();
                }
        }

        // deviceValue is null when the viewModel, its LiveData or the current value is missing,
        // and it is passed on as null.
        if ((dirtyFlags & 0x32L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.imgDevice, deviceValue);
        }
        // For example, if viewStyle holds a ViewStyle.Trans, only isTrans is true, so mboundView41
        // becomes VISIBLE and the other seven panels and the back image become GONE. A null value
        // hides all of them.
        if((dirtyFlags & 0x2cL) != 0) {

            com.quavorio.BindingAdapterKt.maskVisible(this.imgDevice, activityViewStyleGetValue);
            com.quavorio.BindingAdapterKt.alertVisible(this.ivAlert, activityViewStyleGetValue);
            // The ready panel and the back image share isReadyInt, so they always appear and
            // disappear together.
            this.layoutOneOtaReady.getRoot().setVisibility(isReadyInt);
            this.mboundView1.setVisibility(isReadyInt);
            this.mboundView4.getRoot().setVisibility(isCheckingInt);
            this.mboundView41.getRoot().setVisibility(isTransInt);
            this.mboundView42.getRoot().setVisibility(isInstallInt);
            this.mboundView43.getRoot().setVisibility(isSuccessInt);
            this.mboundView44.getRoot().setVisibility(isTransErrorInt);
            this.mboundView45.getRoot().setVisibility(isUpdateFailInt);
            this.mboundView46.getRoot().setVisibility(isReconnectErrorInt);
        }
        // 0x28 covers activity (0x8) and full invalidation (0x20); the same activity is handed to
        // every panel.
        if ((dirtyFlags & 0x28L) != 0) {

            this.layoutOneOtaReady.setActivity(activity);
            this.mboundView4.setActivity(activity);
            this.mboundView41.setActivity(activity);
            this.mboundView42.setActivity(activity);
            this.mboundView43.setActivity(activity);
            this.mboundView44.setActivity(activity);
            this.mboundView45.setActivity(activity);
            this.mboundView46.setActivity(activity);
        }
        // 0x30 covers viewModel (0x10) and full invalidation (0x20).
        if ((dirtyFlags & 0x30L) != 0) {

            this.layoutOneOtaReady.setViewModel(viewModel);
            this.mboundView4.setViewModel(viewModel);
            this.mboundView41.setViewModel(viewModel);
            this.mboundView42.setViewModel(viewModel);
            this.mboundView43.setViewModel(viewModel);
            this.mboundView44.setViewModel(viewModel);
            this.mboundView45.setViewModel(viewModel);
            this.mboundView46.setViewModel(viewModel);
        }
        // 0x20 is set only by invalidateAll, so the listener is attached on the first pass and
        // again after each full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback);
        }
        // Flushes each included binding now, so the activity, viewModel and visibility set above
        // are reflected in the same frame.
        executeBindingsOn(layoutOneOtaReady);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView43);
        executeBindingsOn(mboundView44);
        executeBindingsOn(mboundView45);
        executeBindingsOn(mboundView46);
    }

    /**
     * sourceId is not checked here, because mCallback, created with id 1, is the only callback
     * this binding makes.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.ota.one.OneOtaActivity activity = mActivity;
        // activity != null
        boolean activityNotNull = false;



        // The activity is read once into a local; a click that arrives while it is null does
        // nothing.
        activityNotNull = (activity) != (null);
        if (activityNotNull) {



            // The back image's click is handed to the activity's onBackPressed.
            activity.onBackPressed();
        }
    }
}
