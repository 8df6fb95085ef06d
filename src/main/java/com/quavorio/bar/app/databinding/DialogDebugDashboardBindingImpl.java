/*
 * Binds a debug dashboard dialog layout to a dialog object and a DashboardDialogViewModel. Twelve
 * LiveData values from the view model fill the connection, device, payload and playback text
 * views, and the view model's product line picks which of four included sub-dashboards is visible.
 * Changes arrive as bits in mDirtyFlags, set by setDialog, setViewModel, invalidateAll or the
 * per-LiveData onChange handlers, and requestRebind later runs executeBindings, which takes and
 * clears the bits, reads only the values those bits call for and writes them to the views. The
 * dialog and view model are also forwarded to the four included bindings, whose own pending work
 * runs at the end of each pass, while clicks on twelve text views reach _internalCallbackOnClick
 * with a numeric id and call the matching dialog method when a dialog is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.quavorio.bar.app.R;

/**
 * Implements the callback Listener so each of the twelve click listener objects built in the
 * constructor can route a click back into this binding together with its own id.
 */
public class DialogDebugDashboardBindingImpl extends DialogDebugDashboardBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes the four included sub-dashboard layouts to mapBindings: all of them sit under the
     * view at index 0, and their bindings, rather than plain views, land in the bindings array at
     * indices 24 to 27.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that carry no binding expression to array slots 28 to 36, so
     * mapBindings can still place them in the slots the constructor reads them from.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 37 is the size of the bindings array; the constructor passes the same 37 to mapBindings,
        // and the highest slot used anywhere is 36.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // The three arrays are parallel: the layout named at position k goes to slot 24 + k and is
        // inflated from the resource at position k, so their order must stay aligned with the
        // casts of slots 24 to 27 in the constructor.
        sIncludes.setIncludes(0,
                new String[]{"layout_debug_partybox_dashboard", "layout_debug_portable_dashboard", "layout_debug_one_dashboard", "layout_debug_partylight_dashboard"},
                new int[]{24, 25, 26, 27},
                new int[]{R.layout.layout_debug_partybox_dashboard, R.layout.layout_debug_portable_dashboard,
                        R.layout.layout_debug_one_dashboard, R.layout.layout_debug_partylight_dashboard});
        // Only views that need to be found by id, not by a binding tag, are listed here; the slots
        // 28 to 36 are cast to parent-class fields in the constructor's super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_device_info, 28);
        sViewsWithIds.put(R.id.layout_ble_conditions, 29);
        sViewsWithIds.put(R.id.layout_ble_control, 30);
        sViewsWithIds.put(R.id.layout_spp_conditions, 31);
        sViewsWithIds.put(R.id.layout_spp_control, 32);
        sViewsWithIds.put(R.id.layout_received_payload, 33);
        sViewsWithIds.put(R.id.layout_payload_title, 34);
        sViewsWithIds.put(R.id.title_command_send_status, 35);
        sViewsWithIds.put(R.id.title_received_payload, 36);
    }

    /**
     * Root view of the layout, taken from slot 0; the included layouts are declared under this
     * index in sIncludes.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Included binding from slot 24; like the three that follow, it is registered with
     * setContainedBinding, receives the same dialog and view model, and is shown only when the
     * product line matches.
     */
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutDebugPartyboxDashboardBinding partyBoxBinding;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutDebugPortableDashboardBinding portableBinding;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutDebugOneDashboardBinding oneBinding;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutDebugPartylightDashboardBinding partyLightBinding;
    /**
     * Text views at slots 13 to 17 hold binding expressions but are not parent-class fields, so
     * they are kept here; they show song name, artist, volume, play state and mute state in that
     * order.
     */
    @NonNull
    private final android.widget.TextView songNameText;
    @NonNull
    private final android.widget.TextView artistNameText;
    @NonNull
    private final android.widget.TextView volumeText;
    @NonNull
    private final android.widget.TextView playText;
    @NonNull
    private final android.widget.TextView muteText;
    /**
     * Click listeners are built once in the constructor and never replaced; each carries the id
     * that _internalCallbackOnClick switches on, and they are attached to views only on a pass
     * with the full-rebind bit 14 set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackVolumeUp;
    @Nullable
    private final android.view.View.OnClickListener mCallbackPlayMusic;
    @Nullable
    private final android.view.View.OnClickListener mCallbackSppConnect;
    @Nullable
    private final android.view.View.OnClickListener mCallbackPauseMusic;
    @Nullable
    private final android.view.View.OnClickListener mCallbackSppDisconnect;
    @Nullable
    private final android.view.View.OnClickListener mCallbackVolumeDown;
    @Nullable
    private final android.view.View.OnClickListener mCallbackPrevMusic;
    @Nullable
    private final android.view.View.OnClickListener mCallbackClearRecentPayloads;
    @Nullable
    private final android.view.View.OnClickListener mCallbackBleConnect;
    @Nullable
    private final android.view.View.OnClickListener mCallbackNextMusic;
    @Nullable
    private final android.view.View.OnClickListener mCallbackHybridDashboard;
    @Nullable
    private final android.view.View.OnClickListener mCallbackBleDisconnect;
    // bits 0-11: view model LiveData fields, 12: dialog, 13: viewModel, 14: full rebind
    private long mDirtyFlags = -1;

    /**
     * Walks the root view with mapBindings to fill a 37-slot array of views and included bindings,
     * then passes that array to the private constructor, which casts every slot to its field.
     */
    public DialogDebugDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private DialogDebugDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        // 12 is the number of LiveData slots this binding observes, matching cases 0 to 11 in
        // onFieldChange and the slot numbers used with updateLiveDataRegistration; the other
        // arguments are parent-class view fields taken from fixed slots of the array.
        super(bindingComponent, root, 12
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
        );
        // Clearing the tag removes the layout marker mapBindings used to locate the bound view,
        // leaving the tag free for other use; every view with a binding expression gets the same
        // treatment below.
        this.bleConnectStatusTitle.setTag(null);
        this.bleMtuSize.setTag(null);
        // The cast must agree with the root element type of the layout, or construction fails with
        // ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.partyBoxBinding = (com.quavorio.bar.app.databinding.LayoutDebugPartyboxDashboardBinding) bindings[24];
        // Registers the included binding as a child of this one; after this, invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings all reach into it explicitly
        // as well.
        setContainedBinding(this.partyBoxBinding);
        this.portableBinding = (com.quavorio.bar.app.databinding.LayoutDebugPortableDashboardBinding) bindings[25];
        setContainedBinding(this.portableBinding);
        this.oneBinding = (com.quavorio.bar.app.databinding.LayoutDebugOneDashboardBinding) bindings[26];
        setContainedBinding(this.oneBinding);
        this.partyLightBinding = (com.quavorio.bar.app.databinding.LayoutDebugPartylightDashboardBinding) bindings[27];
        setContainedBinding(this.partyLightBinding);
        // Slots 13 to 17 are not passed to the parent, so their fields are assigned here and their
        // tags cleared like the rest.
        this.songNameText = (android.widget.TextView) bindings[13];
        this.songNameText.setTag(null);
        this.artistNameText = (android.widget.TextView) bindings[14];
        this.artistNameText.setTag(null);
        this.volumeText = (android.widget.TextView) bindings[15];
        this.volumeText.setTag(null);
        this.playText = (android.widget.TextView) bindings[16];
        this.playText.setTag(null);
        this.muteText = (android.widget.TextView) bindings[17];
        this.muteText.setTag(null);
        // The remaining parent-class views are cleared here; slots 28 to 36 are skipped because
        // they were found by id and carry no binding tag.
        this.sppConnectStatusTitle.setTag(null);
        this.tvClearRecentPayloads.setTag(null);
        this.tvCommandSendStatus.setTag(null);
        this.tvConnectBle.setTag(null);
        this.tvConnectSpp.setTag(null);
        this.tvDeviceInfo.setTag(null);
        this.tvDisconnectBle.setTag(null);
        this.tvDisconnectSpp.setTag(null);
        this.tvHybridDashboard.setTag(null);
        this.tvNextMusic.setTag(null);
        this.tvPauseMusic.setTag(null);
        this.tvPlayMusic.setTag(null);
        this.tvPrevMusic.setTag(null);
        this.tvReceivedPayload.setTag(null);
        this.tvVolumeDown.setTag(null);
        this.tvVolumeUp.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallbackVolumeUp = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 11);
        // Ids run 1 to 12 and must stay in step with the switch in _internalCallbackOnClick; for
        // example id 7 here reaches dialog.onClickPlayMusic() and id 11 above reaches
        // dialog.onClickVolumeUp().
        mCallbackPlayMusic = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallbackSppConnect = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallbackPauseMusic = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        mCallbackSppDisconnect = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallbackVolumeDown = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 12);
        mCallbackPrevMusic = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 9);
        mCallbackClearRecentPayloads = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallbackBleConnect = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallbackNextMusic = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 10);
        mCallbackHybridDashboard = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallbackBleDisconnect = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Replaces the initial all-ones flags with bit 14 only, so the first executeBindings reads
        // every value, attaches the listeners and forwards both variables.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and the four included ones, then schedules a pass
     * rather than running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing because bit 14 is in every mask executeBindings tests, so
            // any other bit would add nothing to the next pass.
            mDirtyFlags = 0x4000L;
        }
        partyBoxBinding.invalidateAll();
        portableBinding.invalidateAll();
        oneBinding.invalidateAll();
        partyLightBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work when this binding has any dirty bit or any of the four included bindings still
     * has pending work; the lock covers only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partyBoxBinding.hasPendingBindings()) {
            return true;
        }
        if (portableBinding.hasPendingBindings()) {
            return true;
        }
        if (oneBinding.hasPendingBindings()) {
            return true;
        }
        if (partyLightBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its id: 11 sets the dialog and 41 the view model. The value is cast, so
     * an object of another type throws ClassCastException, while null is accepted; any other id
     * returns false so the caller knows the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((com.quavorio.DebugDashboardDialog) variable);
        } else if (41 == variableId) {
            setViewModel((com.quavorio.DashboardDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed; with no dialog every click is ignored by _internalCallbackOnClick.
     */
    public void setDialog(@Nullable com.quavorio.DebugDashboardDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // Bit 12 is outside the 0x6fff read mask in executeBindings, so a pass caused only by
            // a new dialog skips all view model reads and just forwards the dialog under mask
            // 0x5000.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding that property 11 changed, before scheduling the
        // rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Null is allowed; the next pass then drops the observation of every LiveData and writes null
     * to each bound text view.
     */
    public void setViewModel(@Nullable com.quavorio.DashboardDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 13 is in every view model mask, so the next pass re-fetches all twelve LiveData
            // objects from the new view model, moves observation to them and forwards the view
            // model to the included bindings.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Passes the same owner to every included binding so their LiveData observation is tied to the
     * same lifecycle as this binding's own.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        partyBoxBinding.setLifecycleOwner(lifecycleOwner);
        portableBinding.setLifecycleOwner(lifecycleOwner);
        oneBinding.setLifecycleOwner(lifecycleOwner);
        partyLightBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed LiveData in slot localFieldId changes; each slot has its own handler
     * that sets bit 1 << slot. A true result makes the base class schedule a rebind, while an
     * unknown slot returns false. Example: a new song name arrives on slot 9, bit 0x200 is set,
     * and the next pass updates only songNameText under mask 0x6200.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast is unchecked; the object in slot 0 is always the LiveData registered
                // with updateLiveDataRegistration(0, ...) in executeBindings.
                return onChangeViewModelBleConnectionStatus((androidx.lifecycle.LiveData<com.quavorio.connect.EnumConnectionStatus>) object, fieldId);
            case 1:
                return onChangeViewModelDeviceInfo((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelReceivedPayloads((androidx.lifecycle.LiveData<java.util.Queue<java.lang.String>>) object, fieldId);
            case 3:
                return onChangeViewModelIsMute((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelSppConnectionStatus((androidx.lifecycle.LiveData<com.quavorio.connect.EnumConnectionStatus>) object, fieldId);
            case 5:
                return onChangeViewModelIsPlay((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelMtuSize((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeViewModelDashboardStyle((androidx.lifecycle.LiveData<com.quavorio.discover.info.EnumProductLine>) object, fieldId);
            case 8:
                return onChangeViewModelCommandSendStatusDisplay((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelSongName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10:
                return onChangeViewModelVolume((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11:
                return onChangeViewModelArtistName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, the id LiveData changes are reported with, marks bit 0x1; any other field id
     * changes nothing and returns false, so no rebind is scheduled.
     */
    private boolean onChangeViewModelBleConnectionStatus(androidx.lifecycle.LiveData<com.quavorio.connect.EnumConnectionStatus> ViewModelBleConnectionStatus, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2, feeds tvDeviceInfo under mask 0x6002; same BR._all rule as slot 0.
     */
    private boolean onChangeViewModelDeviceInfo(androidx.lifecycle.LiveData<java.lang.String> ViewModelDeviceInfo, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4, feeds the payload queue passed to updatePayloads under mask 0x6004.
     */
    private boolean onChangeViewModelReceivedPayloads(androidx.lifecycle.LiveData<java.util.Queue<java.lang.String>> ViewModelReceivedPayloads, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, feeds muteText under mask 0x6008.
     */
    private boolean onChangeViewModelIsMute(androidx.lifecycle.LiveData<java.lang.String> ViewModelIsMute, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10, feeds the SPP status title under mask 0x6010.
     */
    private boolean onChangeViewModelSppConnectionStatus(androidx.lifecycle.LiveData<com.quavorio.connect.EnumConnectionStatus> ViewModelSppConnectionStatus, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20, feeds playText under mask 0x6020.
     */
    private boolean onChangeViewModelIsPlay(androidx.lifecycle.LiveData<java.lang.String> ViewModelIsPlay, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40, feeds bleMtuSize under mask 0x6040.
     */
    private boolean onChangeViewModelMtuSize(androidx.lifecycle.LiveData<java.lang.String> ViewModelMtuSize, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80, drives the visibility of all four included dashboards under mask 0x6080.
     */
    private boolean onChangeViewModelDashboardStyle(androidx.lifecycle.LiveData<com.quavorio.discover.info.EnumProductLine> ViewModelDashboardStyle, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100, feeds tvCommandSendStatus under mask 0x6100.
     */
    private boolean onChangeViewModelCommandSendStatusDisplay(androidx.lifecycle.LiveData<java.lang.String> ViewModelCommandSendStatusDisplay, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200, feeds songNameText under mask 0x6200.
     */
    private boolean onChangeViewModelSongName(androidx.lifecycle.LiveData<java.lang.String> ViewModelSongName, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400, feeds volumeText under mask 0x6400.
     */
    private boolean onChangeViewModelVolume(androidx.lifecycle.LiveData<java.lang.String> ViewModelVolume, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800, the highest LiveData bit, feeds artistNameText under mask 0x6800.
     */
    private boolean onChangeViewModelArtistName(androidx.lifecycle.LiveData<java.lang.String> ViewModelArtistName, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in two phases: first it reads the view model values the dirty bits
     * call for, then it writes them to the views and included bindings, and last it lets the
     * included bindings run their own pending work. Each view model field uses mask 0x6000 plus
     * its own bit, so it is refreshed when its LiveData changed, the view model was replaced (bit
     * 13) or a full rebind was requested (bit 14).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once so the read and write phases use the same dialog and view
        // model even if a setter runs meanwhile.
        com.quavorio.DebugDashboardDialog dialog = mDialog;
        com.quavorio.DashboardDialogViewModel viewModel = mViewModel;
        // Values start as null or 0; each is used only by a write guarded by the same mask as the
        // read that fills it.
        java.lang.String isMuteGetValue = null;
        java.lang.String viewModelDeviceInfoGetValue = null;
        java.lang.String viewModelArtistNameGetValue = null;
        java.util.Queue<java.lang.String> receivedPayloadsViewModelGetValue = null;
        com.quavorio.connect.EnumConnectionStatus sppConnectionStatusViewModelGetValue = null;
        java.lang.String commandSendStatusDisplayViewModelGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.connect.EnumConnectionStatus> viewModelBleConnectionStatus = null;
        java.lang.String songNameViewModelGetValue = null;
        int dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE = 0;
        com.quavorio.connect.EnumConnectionStatus viewModelBleConnectionStatusGetValue = null;
        int dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE = 0;
        int dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE = 0;
        java.lang.String volumeViewModelGetValue = null;
        int dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE = 0;
        java.lang.String playViewModelGetValue = null;
        com.quavorio.discover.info.EnumProductLine viewModelDashboardStyleGetValue = null;
        java.lang.String mtuSizeViewModelGetValue = null;

        // 0x6fff covers bits 0 to 11, 13 and 14 but not 12, so a pass triggered only by setDialog
        // skips the whole read phase.
        if ((dirtyFlags & 0x6fffL) != 0) {


            if ((dirtyFlags & 0x6001L) != 0) {

                    // With no view model the LiveData stays null, and the steps below then drop
                    // observation and leave the value null.
                    if (viewModel != null) {
                        // read viewModel.bleConnectionStatus
                        viewModelBleConnectionStatus = viewModel.getBleConnectionStatus();
                    }
                    // Observes this LiveData in slot 0, replacing whatever was observed there
                    // before; a null argument just drops the previous observation, so a cleared
                    // view model stops further updates from the old one.
                    updateLiveDataRegistration(0, viewModelBleConnectionStatus);


                // A missing LiveData leaves the status null, which is still passed to the adapter
                // in the write phase.
                if (viewModelBleConnectionStatus != null) {
                    // read viewModel.bleConnectionStatus.getValue()
                    viewModelBleConnectionStatusGetValue = viewModelBleConnectionStatus.getValue();
                }
            }
            // Same pattern for device info in slot 1: fetch, register, then read the current
            // value.
            if ((dirtyFlags & 0x6002L) != 0) {


                    // read viewModel.deviceInfo
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDeviceInfo = null;
                    if (viewModel != null) {
                        viewModelDeviceInfo = viewModel.getDeviceInfo();
                    }
                    // Slot 1 must match case 1 in onFieldChange; registering under another slot
                    // would route changes to the wrong dirty bit and the wrong view.
                    updateLiveDataRegistration(1, viewModelDeviceInfo);


                    if (viewModelDeviceInfo != null) {
                        // read viewModel.deviceInfo.getValue()
                        viewModelDeviceInfoGetValue = viewModelDeviceInfo.getValue();
                    }
            }
            // Received payloads come as a whole Queue of strings, read by reference and handed
            // unchanged to updatePayloads.
            if ((dirtyFlags & 0x6004L) != 0) {


                    // read viewModel.receivedPayloads
                    androidx.lifecycle.LiveData<java.util.Queue<java.lang.String>> viewModelReceivedPayloads = null;
                    if (viewModel != null) {
                        viewModelReceivedPayloads = viewModel.getReceivedPayloads();
                    }
                    updateLiveDataRegistration(2, viewModelReceivedPayloads);


                    if (viewModelReceivedPayloads != null) {
                        // read viewModel.receivedPayloads.getValue()
                        receivedPayloadsViewModelGetValue = viewModelReceivedPayloads.getValue();
                    }
            }
            // isMute returns a LiveData of String, so the mute state is shown as text rather than
            // as a flag.
            if ((dirtyFlags & 0x6008L) != 0) {


                    // read viewModel.isMute
                    androidx.lifecycle.LiveData<java.lang.String> viewModelIsMute = null;
                    if (viewModel != null) {
                        viewModelIsMute = viewModel.isMute();
                    }
                    updateLiveDataRegistration(3, viewModelIsMute);


                    if (viewModelIsMute != null) {
                        // read viewModel.isMute.getValue()
                        isMuteGetValue = viewModelIsMute.getValue();
                    }
            }
            // SPP status uses the same enum type as BLE status and the same adapter in the write
            // phase.
            if ((dirtyFlags & 0x6010L) != 0) {


                    // read viewModel.sppConnectionStatus
                    androidx.lifecycle.LiveData<com.quavorio.connect.EnumConnectionStatus> viewModelSppConnectionStatus = null;
                    if (viewModel != null) {
                        viewModelSppConnectionStatus = viewModel.getSppConnectionStatus();
                    }
                    updateLiveDataRegistration(4, viewModelSppConnectionStatus);


                    if (viewModelSppConnectionStatus != null) {
                        // read viewModel.sppConnectionStatus.getValue()
                        sppConnectionStatusViewModelGetValue = viewModelSppConnectionStatus.getValue();
                    }
            }
            // Play state, also a String, feeds playText.
            if ((dirtyFlags & 0x6020L) != 0) {


                    // read viewModel.isPlay
                    androidx.lifecycle.LiveData<java.lang.String> viewModelIsPlay = null;
                    if (viewModel != null) {
                        viewModelIsPlay = viewModel.isPlay();
                    }
                    updateLiveDataRegistration(5, viewModelIsPlay);


                    if (viewModelIsPlay != null) {
                        // read viewModel.isPlay.getValue()
                        playViewModelGetValue = viewModelIsPlay.getValue();
                    }
            }
            // MTU size arrives as a String, so no number formatting happens here.
            if ((dirtyFlags & 0x6040L) != 0) {


                    // read viewModel.mtuSize
                    androidx.lifecycle.LiveData<java.lang.String> viewModelMtuSize = null;
                    if (viewModel != null) {
                        viewModelMtuSize = viewModel.getMtuSize();
                    }
                    updateLiveDataRegistration(6, viewModelMtuSize);


                    if (viewModelMtuSize != null) {
                        // read viewModel.mtuSize.getValue()
                        mtuSizeViewModelGetValue = viewModelMtuSize.getValue();
                    }
            }
            // Product line block: its value decides which of the four included dashboards is
            // shown.
            if ((dirtyFlags & 0x6080L) != 0) {


                    // read viewModel.dashboardStyle
                    androidx.lifecycle.LiveData<com.quavorio.discover.info.EnumProductLine> viewModelDashboardStyle = null;
                    if (viewModel != null) {
                        viewModelDashboardStyle = viewModel.getDashboardStyle();
                    }
                    // Slot 7 matches case 7 in onFieldChange; a product line change therefore
                    // re-runs only this block and the visibility writes.
                    updateLiveDataRegistration(7, viewModelDashboardStyle);


                    if (viewModelDashboardStyle != null) {
                        // read viewModel.dashboardStyle.getValue()
                        viewModelDashboardStyleGetValue = viewModelDashboardStyle.getValue();
                    }

                    // read viewModel.dashboardStyle.getValue() == EnumProductLine.ONE
                    boolean dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLineONE = false;
                    // read viewModel.dashboardStyle.getValue() == EnumProductLine.PORTABLE
                    boolean dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePORTABLE = false;
                    // read viewModel.dashboardStyle.getValue() == EnumProductLine.PARTY_BOX
                    boolean dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePARTYBOX = false;
                    // read viewModel.dashboardStyle.getValue() == EnumProductLine.PARTY_LIGHT
                    boolean dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePARTYLIGHT = false;
                    // read viewModel.dashboardStyle.getValue() == EnumProductLine.PORTABLE ? View.VISIBLE : View.GONE
                    int dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE1 = 0;
                    // read viewModel.dashboardStyle.getValue() == EnumProductLine.PARTY_BOX ? View.VISIBLE : View.GONE
                    int dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE1 = 0;
                    // read viewModel.dashboardStyle.getValue() == EnumProductLine.ONE ? View.VISIBLE : View.GONE
                    int dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE1 = 0;
                    // read viewModel.dashboardStyle.getValue() == EnumProductLine.PARTY_LIGHT ? View.VISIBLE : View.GONE
                    int dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE1 = 0;

                    // Reference comparison of enum constants; a null value or any other product
                    // line matches none, so all four flags stay false.
                    dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLineONE = (viewModelDashboardStyleGetValue) == (com.quavorio.discover.info.EnumProductLine.ONE);
                    dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePORTABLE = (viewModelDashboardStyleGetValue) == (com.quavorio.discover.info.EnumProductLine.PORTABLE);
                    dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePARTYBOX = (viewModelDashboardStyleGetValue) == (com.quavorio.discover.info.EnumProductLine.PARTY_BOX);
                    dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePARTYLIGHT = (viewModelDashboardStyleGetValue) == (com.quavorio.discover.info.EnumProductLine.PARTY_LIGHT);
                if((dirtyFlags & 0x6080L) != 0) {
                    if(dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLineONE) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x6080L) != 0) {
                    if(dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePORTABLE) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x6080L) != 0) {
                    if(dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePARTYBOX) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x6080L) != 0) {
                    if(dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePARTYLIGHT) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // Maps each comparison to VISIBLE or GONE. Example: PARTY_BOX gives VISIBLE
                    // for partyBoxBinding and GONE for the other three; null gives GONE for all
                    // four, leaving no sub-dashboard shown.
                    dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE1 = ((dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePORTABLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE1 = ((dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePARTYBOX) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE1 = ((dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLineONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE1 = ((dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderJavaLangBooleanViewModelDashboardStyleGetValueEnumProductLinePARTYLIGHT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // Copied to method-level variables so the write phase outside this block can use
                // them.
                dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE = dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE1;
                dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE = dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE1;
                dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE = dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE1;
                dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE = dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE1;
            }
            // Command send status is display text, read like the other String fields and written
            // to tvCommandSendStatus.
            if ((dirtyFlags & 0x6100L) != 0) {


                    // read viewModel.commandSendStatusDisplay
                    androidx.lifecycle.LiveData<java.lang.String> viewModelCommandSendStatusDisplay = null;
                    if (viewModel != null) {
                        viewModelCommandSendStatusDisplay = viewModel.getCommandSendStatusDisplay();
                    }
                    updateLiveDataRegistration(8, viewModelCommandSendStatusDisplay);


                    if (viewModelCommandSendStatusDisplay != null) {
                        // read viewModel.commandSendStatusDisplay.getValue()
                        commandSendStatusDisplayViewModelGetValue = viewModelCommandSendStatusDisplay.getValue();
                    }
            }
            // Song name, artist name and volume each have their own slot, so a change to one
            // leaves the other two views untouched.
            if ((dirtyFlags & 0x6200L) != 0) {


                    // read viewModel.songName
                    androidx.lifecycle.LiveData<java.lang.String> viewModelSongName = null;
                    if (viewModel != null) {
                        viewModelSongName = viewModel.getSongName();
                    }
                    updateLiveDataRegistration(9, viewModelSongName);


                    if (viewModelSongName != null) {
                        // read viewModel.songName.getValue()
                        songNameViewModelGetValue = viewModelSongName.getValue();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {


                    // read viewModel.volume
                    androidx.lifecycle.LiveData<java.lang.String> viewModelVolume = null;
                    if (viewModel != null) {
                        viewModelVolume = viewModel.getVolume();
                    }
                    updateLiveDataRegistration(10, viewModelVolume);


                    if (viewModelVolume != null) {
                        // read viewModel.volume.getValue()
                        volumeViewModelGetValue = viewModelVolume.getValue();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {


                    // read viewModel.artistName
                    androidx.lifecycle.LiveData<java.lang.String> viewModelArtistName = null;
                    if (viewModel != null) {
                        viewModelArtistName = viewModel.getArtistName();
                    }
                    updateLiveDataRegistration(11, viewModelArtistName);


                    if (viewModelArtistName != null) {
                        // read viewModel.artistName.getValue()
                        viewModelArtistNameGetValue = viewModelArtistName.getValue();
                    }
            }
        }
        // Write phase: each view is set only when its mask matched, using the value read above.
        if ((dirtyFlags & 0x6001L) != 0) {

            // Passes the BLE status enum, possibly null, to the project's
            // BindingAdapterKt.bleConnectionStatus for the BLE title view.
            com.quavorio.BindingAdapterKt.bleConnectionStatus(this.bleConnectStatusTitle, viewModelBleConnectionStatusGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // TextViewBindingAdapter.setText only changes the text when it differs from the
            // current text, so repeated identical values cause no relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bleMtuSize, mtuSizeViewModelGetValue);
        }
        // Uses the same mask as the read block, so the four visibilities always change together
        // and stay exclusive.
        if ((dirtyFlags & 0x6080L) != 0) {

            // Only the root of each included layout is toggled; the contents of a hidden dashboard
            // still receive variables and still run executeBindingsOn below.
            this.partyBoxBinding.getRoot().setVisibility(dashboardStyleIsPartyBoxViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE);
            this.portableBinding.getRoot().setVisibility(dashboardStyleIsPortableViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE);
            this.oneBinding.getRoot().setVisibility(dashboardStyleIsOneViewModelDashboardStyleGetValueBuilderValueIsVisibleViewGONEViewVISIBLE);
            this.partyLightBinding.getRoot().setVisibility(dashboardStyleIsPartyLightViewModelDashboardStyleGetValueBuilderValueIsVisibleViewVISIBLEViewGONE);
        }
        // 0x5000 means dialog bit 12 or full rebind bit 14; each included binding receives the
        // same dialog object.
        if ((dirtyFlags & 0x5000L) != 0) {

            this.partyBoxBinding.setDialog(dialog);
            this.portableBinding.setDialog(dialog);
            this.oneBinding.setDialog(dialog);
            this.partyLightBinding.setDialog(dialog);
        }
        // 0x6000 means view model bit 13 or full rebind bit 14; each included binding receives the
        // same view model instance.
        if ((dirtyFlags & 0x6000L) != 0) {

            this.partyBoxBinding.setViewModel(viewModel);
            this.portableBinding.setViewModel(viewModel);
            this.oneBinding.setViewModel(viewModel);
            this.partyLightBinding.setViewModel(viewModel);
        }
        // The media text views are written in an order unrelated to their slot numbers; each write
        // depends only on its own mask.
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songNameText, songNameViewModelGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistNameText, viewModelArtistNameGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.volumeText, volumeViewModelGetValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playText, playViewModelGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muteText, isMuteGetValue);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // SPP status uses the same adapter as BLE status, with its own possibly null value.
            com.quavorio.BindingAdapterKt.bleConnectionStatus(this.sppConnectStatusTitle, sppConnectionStatusViewModelGetValue);
        }
        // Bit 14 alone: the listeners are final and never replaced, so attaching them on a full
        // rebind is enough, and setDialog need not reattach them because they read mDialog at
        // click time.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.tvClearRecentPayloads.setOnClickListener(mCallbackClearRecentPayloads);
            this.tvConnectBle.setOnClickListener(mCallbackBleConnect);
            this.tvConnectSpp.setOnClickListener(mCallbackSppConnect);
            this.tvDisconnectBle.setOnClickListener(mCallbackBleDisconnect);
            this.tvDisconnectSpp.setOnClickListener(mCallbackSppDisconnect);
            this.tvHybridDashboard.setOnClickListener(mCallbackHybridDashboard);
            this.tvNextMusic.setOnClickListener(mCallbackNextMusic);
            this.tvPauseMusic.setOnClickListener(mCallbackPauseMusic);
            this.tvPlayMusic.setOnClickListener(mCallbackPlayMusic);
            this.tvPrevMusic.setOnClickListener(mCallbackPrevMusic);
            this.tvVolumeDown.setOnClickListener(mCallbackVolumeDown);
            this.tvVolumeUp.setOnClickListener(mCallbackVolumeUp);
        }
        // Command send status text goes to tvCommandSendStatus, null when the view model or its
        // LiveData is missing.
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommandSendStatus, commandSendStatusDisplayViewModelGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceInfo, viewModelDeviceInfoGetValue);
        }
        // Passes the whole queue, possibly null, to BindingAdapterKt.updatePayloads for the
        // received payload view.
        if ((dirtyFlags & 0x6004L) != 0) {

            com.quavorio.BindingAdapterKt.updatePayloads(this.tvReceivedPayload, receivedPayloadsViewModelGetValue);
        }
        // Runs the included bindings' pending work now, after their dialog and view model were set
        // above, so this layout and the visible sub-dashboard update in the same pass.
        executeBindingsOn(partyBoxBinding);
        executeBindingsOn(portableBinding);
        executeBindingsOn(oneBinding);
        executeBindingsOn(partyLightBinding);
    }

    /**
     * Entry point for all twelve click listeners, where sourceId is the id given at construction.
     * The view argument is not used; every action goes to the dialog.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads mDialog once so the null check and the call below use the same object even if
        // setDialog runs meanwhile.
        com.quavorio.DebugDashboardDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;


        dialogJavaLangObjectNull = (dialog) != (null);
        // With no dialog set, every click is dropped without error.
        if (dialogJavaLangObjectNull) {




            // Cases follow the ids from the constructor, for example 3 calls onClickSPPConnect and
            // 12 calls onClickVolumeDown; changing an id in one place without the other sends the
            // click to the wrong handler, and an id outside 1 to 12 does nothing.
            switch(sourceId) {
                case 11: {
                    // dialog.onClickVolumeUp()
                    dialog.onClickVolumeUp();
                    break;
                }
                case 7: {
                    // dialog.onClickPlayMusic()
                    dialog.onClickPlayMusic();
                    break;
                }
                case 3: {
                    // dialog.onClickSPPConnect()
                    dialog.onClickSPPConnect();
                    break;
                }
                case 8: {
                    // dialog.onClickPauseMusic()
                    dialog.onClickPauseMusic();
                    break;
                }
                case 4: {
                    // dialog.onClickSPPDisconnect()
                    dialog.onClickSPPDisconnect();
                    break;
                }
                case 12: {
                    // dialog.onClickVolumeDown()
                    dialog.onClickVolumeDown();
                    break;
                }
                case 9: {
                    // dialog.onClickPrevMusic()
                    dialog.onClickPrevMusic();
                    break;
                }
                case 5: {
                    // dialog.onClickClearRecentPayloads()
                    dialog.onClickClearRecentPayloads();
                    break;
                }
                case 1: {
                    // dialog.onClickBLEConnect()
                    dialog.onClickBLEConnect();
                    break;
                }
                case 10: {
                    // dialog.onClickNextMusic()
                    dialog.onClickNextMusic();
                    break;
                }
                case 6: {
                    // dialog.onHybridDashboardClick()
                    dialog.onHybridDashboardClick();
                    break;
                }
                case 2: {
                    // dialog.onClickBLEDisconnect()
                    dialog.onClickBLEDisconnect();
                    break;
                }
            }
        }
    }
}
