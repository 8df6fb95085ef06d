/*
 * Concrete binding for the OTA screen: it resolves the layout's views into fields, keeps a bit set
 * of dirty inputs, and on each rebind reads the activity's view style LiveData to show one of
 * seven step layouts and hide the rest. The activity and view model are pushed down to all eight
 * included bindings, and a click on the slot 1 icon calls the activity's onBackPressed. Setters
 * and observed changes OR bits into mDirtyFlags under the object lock; executeBindings takes and
 * clears them, applies only the sections those bits select, then runs the includes' own pending
 * updates.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPartyboxOtaBindingImpl extends ActivityPartyboxOtaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Maps each including view's slot to the layouts it includes and the slots they fill: slot 2
     * holds layout_stereo_device in slot 5, and slot 4 holds seven step layouts in slots 6 to 12.
     * The 14 matches the slot count given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"layout_stereo_device"},
            new int[] {5},
            new int[] {com.quavorio.bar.app.R.layout.layout_stereo_device});
        sIncludes.setIncludes(4, 
            new String[] {"layout_partybox_ota_ready", "layout_partybox_ota_trans", "layout_partybox_ota_install", "layout_partybox_ota_success", "layout_partybox_ota_trans_err", "layout_partybox_ota_update_fail", "layout_partybox_ota_reconnect_err"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {com.quavorio.bar.app.R.layout.layout_partybox_ota_ready, com.quavorio.bar.app.R.layout.layout_partybox_ota_trans, com.quavorio.bar.app.R.layout.layout_partybox_ota_install, com.quavorio.bar.app.R.layout.layout_partybox_ota_success, com.quavorio.bar.app.R.layout.layout_partybox_ota_trans_err, com.quavorio.bar.app.R.layout.layout_partybox_ota_update_fail, com.quavorio.bar.app.R.layout.layout_partybox_ota_reconnect_err});
        // Views reached by id rather than by a binding expression; the title bar lands in slot 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.layout_title_bar, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Icon at slot 1; it follows the ready step's visibility and carries the back click listener.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * This and the five fields below are the trans, install, success, trans error, update fail and
     * reconnect error steps, taken from slots 7 to 12 in that order.
     */
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxOtaTransBinding mboundView4;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxOtaInstallBinding mboundView41;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxOtaSuccessBinding mboundView42;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxOtaTransErrBinding mboundView43;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxOtaUpdateFailBinding mboundView44;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxOtaReconnectErrBinding mboundView45;
    /**
     * Built once in the constructor around this binding as its listener, with source id 1, and
     * attached during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback234;

    /**
     * mapBindings walks the root into a 14-slot array using the two tables above; the private
     * constructor then casts each slot to its field.
     */
    public ActivityPartyboxOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPartyboxOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: 0 is the stereo device binding, 1 the ready binding and 2 the
        // view style LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.quavorio.bar.app.databinding.LayoutPartyboxOtaReadyBinding) bindings[6]
            , (com.quavorio.bar.app.databinding.LayoutStereoDeviceBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.ivAlert.setTag(null);
        this.layoutController.setTag(null);
        this.layoutDevice.setTag(null);
        setContainedBinding(this.layoutPartyboxOtaReady);
        setContainedBinding(this.layoutStereoDevice);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.quavorio.bar.app.databinding.LayoutPartyboxOtaTransBinding) bindings[7];
        setContainedBinding(this.mboundView4);
        this.mboundView41 = (com.quavorio.bar.app.databinding.LayoutPartyboxOtaInstallBinding) bindings[8];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (com.quavorio.bar.app.databinding.LayoutPartyboxOtaSuccessBinding) bindings[9];
        setContainedBinding(this.mboundView42);
        this.mboundView43 = (com.quavorio.bar.app.databinding.LayoutPartyboxOtaTransErrBinding) bindings[10];
        setContainedBinding(this.mboundView43);
        this.mboundView44 = (com.quavorio.bar.app.databinding.LayoutPartyboxOtaUpdateFailBinding) bindings[11];
        setContainedBinding(this.mboundView44);
        this.mboundView45 = (com.quavorio.bar.app.databinding.LayoutPartyboxOtaReconnectErrBinding) bindings[12];
        setContainedBinding(this.mboundView45);
        setRootTag(root);
        // listeners
        mCallback234 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Initial full rebind: sets bit 0x20, which every section of executeBindings tests, so the
        // first pass applies all values and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x20 alone selects every section: the
                // masks 0x2c, 0x28, 0x30 and 0x20 all contain it.
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated as well, because its own flags decide whether it does a full
        // pass.
        layoutStereoDevice.invalidateAll();
        layoutPartyboxOtaReady.invalidateAll();
        mboundView4.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView43.invalidateAll();
        mboundView44.invalidateAll();
        mboundView45.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use; the includes are checked
        // afterwards, and the first one with pending work answers true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutStereoDevice.hasPendingBindings()) {
            return true;
        }
        if (layoutPartyboxOtaReady.hasPendingBindings()) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 routes to setActivity and 41 to setViewModel; any other id leaves state
        // untouched and returns false. An object of the wrong type for a known id fails with
        // ClassCastException.
        if (1 == variableId) {
            setActivity((com.quavorio.ota.partybox.PartyBoxOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.partybox.PartyBoxOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.ota.partybox.PartyBoxOtaActivity Activity) {
        // The field is written before the bit is set, so a pass that sees bit 0x8 also reads the
        // new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this bindable property, then schedules executeBindings instead of
        // running it here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.ota.partybox.PartyBoxOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls only in mask 0x30, so a new view model is pushed to the includes
            // without recomputing any visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to all eight includes so their LiveData observations follow the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutStereoDevice.setLifecycleOwner(lifecycleOwner);
        layoutPartyboxOtaReady.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        mboundView43.setLifecycleOwner(lifecycleOwner);
        mboundView44.setLifecycleOwner(lifecycleOwner);
        mboundView45.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot from the constructor's count of 3; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStereoDevice((com.quavorio.bar.app.databinding.LayoutStereoDeviceBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPartyboxOtaReady((com.quavorio.bar.app.databinding.LayoutPartyboxOtaReadyBinding) object, fieldId);
            case 2 :
                return onChangeActivityViewStyle((androidx.lifecycle.LiveData<com.quavorio.ota.partybox.ViewStyle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStereoDevice(com.quavorio.bar.app.databinding.LayoutStereoDeviceBinding LayoutStereoDevice, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPartyboxOtaReady(com.quavorio.bar.app.databinding.LayoutPartyboxOtaReadyBinding LayoutPartyboxOtaReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewStyle(androidx.lifecycle.LiveData<com.quavorio.ota.partybox.ViewStyle> ActivityViewStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies inside mask 0x2c, so a new view style value recomputes every
                    // step visibility and both adapters.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so changes arriving during this
        // pass set fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.ota.partybox.PartyBoxOtaActivity activity = mActivity;
        com.quavorio.ota.partybox.PartyBoxOtaViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.quavorio.ota.partybox.ViewStyle> activityViewStyle = null;
        com.quavorio.ota.partybox.ViewStyle activityViewStyleGetValue = null;
        int installVisibility = 0;
        int updateFailVisibility = 0;
        int successVisibility = 0;
        int transVisibility = 0;
        int reconnectErrorVisibility = 0;
        int readyVisibility = 0;
        int transErrorVisibility = 0;

        // 0x2c combines 0x20 (full pass), 0x8 (activity) and 0x4 (view style value). Example:
        // setActivity alone leaves 0x8, which enters here and the 0x28 section but skips the 0x30
        // view model section.
        if ((dirtyFlags & 0x2cL) != 0) {

            if (activity != null) {
                // read activity.viewStyle
                activityViewStyle = activity.getViewStyle();
            }
            // Registers the LiveData in observed slot 2 so later value changes return through
            // onFieldChange as bit 0x4; with no activity, null is passed here.
            updateLiveDataRegistration(2, activityViewStyle);

            // With no activity or no current value, every instanceof test below is false, so all
            // seven step layouts become GONE.
            if (activityViewStyle != null) {
                // read activity.viewStyle.getValue()
                activityViewStyleGetValue = activityViewStyle.getValue();
            }
            boolean isInstall = activityViewStyleGetValue instanceof com.quavorio.ota.partybox.ViewStyle.Install;
            boolean isUpdateFail = activityViewStyleGetValue instanceof com.quavorio.ota.partybox.ViewStyle.UpdateFail;
            boolean isSuccess = activityViewStyleGetValue instanceof com.quavorio.ota.partybox.ViewStyle.Success;
            boolean isTrans = activityViewStyleGetValue instanceof com.quavorio.ota.partybox.ViewStyle.Trans;
            boolean isTransError = activityViewStyleGetValue instanceof com.quavorio.ota.partybox.ViewStyle.TransError;
            boolean isReady = activityViewStyleGetValue instanceof com.quavorio.ota.partybox.ViewStyle.Ready;
            boolean isReconnectError = activityViewStyleGetValue instanceof com.quavorio.ota.partybox.ViewStyle.ReconnectError;

            if((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= isInstall ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= isUpdateFail ? 0x20000L : 0x10000L;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= isSuccess ? 0x80000L : 0x40000L;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= isTrans ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= isTransError ? 0x2000L : 0x1000L;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= isReady ? 0x800L : 0x400L;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                dirtyFlags |= isReconnectError ? 0x200L : 0x100L;
            }

            // each included layout is shown only for its own view style
            installVisibility = isInstall ? android.view.View.VISIBLE : android.view.View.GONE;
            updateFailVisibility = isUpdateFail ? android.view.View.VISIBLE : android.view.View.GONE;
            successVisibility = isSuccess ? android.view.View.VISIBLE : android.view.View.GONE;
            // Example: a ViewStyle.Trans value makes transVisibility VISIBLE and the other six
            // GONE; a value of none of the seven classes hides them all.
            transVisibility = isTrans ? android.view.View.VISIBLE : android.view.View.GONE;
            reconnectErrorVisibility = isReconnectError ? android.view.View.VISIBLE : android.view.View.GONE;
            readyVisibility = isReady ? android.view.View.VISIBLE : android.view.View.GONE;
            transErrorVisibility = isTransError ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The alert icon and the stereo device root take the raw style through the
            // alertVisible and maskVisible adapters instead of a precomputed visibility.
            com.quavorio.BindingAdapterKt.alertVisible(this.ivAlert, activityViewStyleGetValue);
            this.layoutPartyboxOtaReady.getRoot().setVisibility(readyVisibility);
            com.quavorio.BindingAdapterKt.maskVisible(this.layoutStereoDevice.getRoot(), activityViewStyleGetValue);
            // The slot 1 icon shares readyVisibility, so it shows and hides with the ready step.
            this.mboundView1.setVisibility(readyVisibility);
            this.mboundView4.getRoot().setVisibility(transVisibility);
            this.mboundView41.getRoot().setVisibility(installVisibility);
            this.mboundView42.getRoot().setVisibility(successVisibility);
            this.mboundView43.getRoot().setVisibility(transErrorVisibility);
            this.mboundView44.getRoot().setVisibility(updateFailVisibility);
            this.mboundView45.getRoot().setVisibility(reconnectErrorVisibility);
        }
        // 0x28 means a full pass or a new activity; every include receives the same activity, null
        // included.
        if ((dirtyFlags & 0x28L) != 0) {

            this.layoutPartyboxOtaReady.setActivity(activity);
            this.layoutStereoDevice.setActivity(activity);
            this.mboundView4.setActivity(activity);
            this.mboundView41.setActivity(activity);
            this.mboundView42.setActivity(activity);
            this.mboundView43.setActivity(activity);
            this.mboundView44.setActivity(activity);
            this.mboundView45.setActivity(activity);
        }
        // 0x30 means a full pass or a new view model; each include receives the same instance.
        if ((dirtyFlags & 0x30L) != 0) {

            this.layoutPartyboxOtaReady.setViewModel(viewModel);
            this.layoutStereoDevice.setViewModel(viewModel);
            this.mboundView4.setViewModel(viewModel);
            this.mboundView41.setViewModel(viewModel);
            this.mboundView42.setViewModel(viewModel);
            this.mboundView43.setViewModel(viewModel);
            this.mboundView44.setViewModel(viewModel);
            this.mboundView45.setViewModel(viewModel);
        }
        // Only a full pass sets 0x20, so the listener is attached after each invalidateAll rather
        // than on every setter call.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback234);
        }
        // Each include runs its pending bindings only after the values above were pushed, so it
        // binds against the new activity and view model.
        executeBindingsOn(layoutStereoDevice);
        executeBindingsOn(layoutPartyboxOtaReady);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView43);
        executeBindingsOn(mboundView44);
        executeBindingsOn(mboundView45);
    }
    /**
     * sourceId and the clicked view are ignored: the one listener calls onBackPressed on the
     * current activity, and a click does nothing while no activity is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.quavorio.ota.partybox.PartyBoxOtaActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
