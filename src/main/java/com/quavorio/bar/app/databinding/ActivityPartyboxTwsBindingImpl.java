/*
 * Binds an activity, a view model and an adapter to a screen made of plain views, device image
 * views and nine included sub-layouts, and the current view style picks which sub-layouts are
 * visible. Setters and LiveData change notifications each set one bit in a shared dirty-flag word.
 * executeBindings takes and clears that word, re-reads only the sources whose bits are set, and
 * pushes the values into views and into the child bindings, which it then runs. Four click
 * listeners, attached once on full refresh, send back, left flash, right flash and switch-channel
 * clicks to the activity through _internalCallbackOnClick. Invalidation, pending-binding checks
 * and the lifecycle owner are all passed on to the child bindings.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implementing the Listener interface makes this binding the target of the four listeners built in
 * the constructor, and _internalCallbackOnClick below switches on the ids 1 to 4 they were given.
 */
public class ActivityPartyboxTwsBindingImpl extends ActivityPartyboxTwsBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts: 29 binding slots, with the nine sub-layouts placed inside
     * the container view at slot 15.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that have no binding expressions to their slot in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 is the size of the bindings array that mapBindings fills. Slots 0 to 14 hold tagged
        // views, 15 holds the include container, 16 to 24 hold the included bindings, and 25 to 28
        // hold views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // The three arrays are parallel: the i-th layout name goes into slot 16+i and is inflated
        // from the i-th layout resource inside slot 15. For example the group-name layout is at
        // index 6, so it lands in slot 22, which is the slot the superclass constructor call reads
        // for layoutPartyboxTwsSetGroupName.
        sIncludes.setIncludes(15, 
            new String[] {"layout_partybox_tws_checking_compatible_speakers", "layout_partybox_tws_cant_find_device_to_pair", "layout_partybox_tws_select_device_to_pair", "layout_partybox_tws_pair_tips", "layout_partybox_tws_pair_progress", "layout_partybox_stereo_select_channel", "layout_partybox_tws_set_group_name", "layout_partybox_tws_finish", "layout_partybox_tws_switch_channel"},
            new int[] {16, 17, 18, 19, 20, 21, 22, 23, 24},
            new int[] {R.layout.layout_partybox_tws_checking_compatible_speakers, R.layout.layout_partybox_tws_cant_find_device_to_pair, R.layout.layout_partybox_tws_select_device_to_pair, R.layout.layout_partybox_tws_pair_tips, R.layout.layout_partybox_tws_pair_progress, R.layout.layout_partybox_stereo_select_channel, R.layout.layout_partybox_tws_set_group_name, R.layout.layout_partybox_tws_finish, R.layout.layout_partybox_tws_switch_channel});
        // These four views are handed to the superclass, but unlike the tagged views they get no
        // setTag(null) call in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 25);
        sViewsWithIds.put(R.id.layout_devices, 26);
        sViewsWithIds.put(R.id.layout_left_device, 27);
        sViewsWithIds.put(R.id.layout_right_device, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Fields named mboundViewN hold the view or included binding found at slot N of the bindings
     * array.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Eight of the included bindings live here, for slots 16 to 24 except 22. The group-name
     * include at slot 22 is held by the superclass instead.
     */
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxTwsCheckingCompatibleSpeakersBinding mboundView16;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxTwsCantFindDeviceToPairBinding mboundView17;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxTwsSelectDeviceToPairBinding mboundView18;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxTwsPairTipsBinding mboundView19;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxTwsPairProgressBinding mboundView20;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxStereoSelectChannelBinding mboundView21;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxTwsFinishBinding mboundView23;
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutPartyboxTwsSwitchChannelBinding mboundView24;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Each listener is numbered by the id it was built with: mCallback71 is 1 (back), 72 is 2
     * (left flash), 73 is 3 (right flash) and 74 is 4 (switch channel). The constructor always
     * assigns all four.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings walks the root view's hierarchy and fills a 29-slot array using sIncludes and
     * sViewsWithIds. The private constructor then casts each slot into its field.
     */
    public ActivityPartyboxTwsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityPartyboxTwsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields. It matches ids 0 to 6, which onFieldChange
        // handles and updateLiveDataRegistration uses. The remaining arguments are superclass
        // fields read from fixed slots, so the slot numbers here must agree with the static
        // tables.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.quavorio.bar.app.databinding.LayoutPartyboxTwsSetGroupNameBinding) bindings[22]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            );
        // Each bound view's tag is reset to null once the view has been picked out of the bindings
        // array.
        this.ivLeftDeviceImage.setTag(null);
        this.ivRightDeviceImage.setTag(null);
        this.ivSingleDeviceImage.setTag(null);
        this.layoutController.setTag(null);
        this.layoutFlashLeft.setTag(null);
        this.layoutFlashRight.setTag(null);
        this.layoutMultiDevices.setTag(null);
        // Included layouts are bindings rather than views, so they are registered as contained
        // bindings instead of having a tag cleared.
        setContainedBinding(this.layoutPartyboxTwsSetGroupName);
        this.layoutSingleDevice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (com.quavorio.bar.app.databinding.LayoutPartyboxTwsCheckingCompatibleSpeakersBinding) bindings[16];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (com.quavorio.bar.app.databinding.LayoutPartyboxTwsCantFindDeviceToPairBinding) bindings[17];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (com.quavorio.bar.app.databinding.LayoutPartyboxTwsSelectDeviceToPairBinding) bindings[18];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (com.quavorio.bar.app.databinding.LayoutPartyboxTwsPairTipsBinding) bindings[19];
        setContainedBinding(this.mboundView19);
        this.mboundView20 = (com.quavorio.bar.app.databinding.LayoutPartyboxTwsPairProgressBinding) bindings[20];
        setContainedBinding(this.mboundView20);
        this.mboundView21 = (com.quavorio.bar.app.databinding.LayoutPartyboxStereoSelectChannelBinding) bindings[21];
        setContainedBinding(this.mboundView21);
        this.mboundView23 = (com.quavorio.bar.app.databinding.LayoutPartyboxTwsFinishBinding) bindings[23];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.quavorio.bar.app.databinding.LayoutPartyboxTwsSwitchChannelBinding) bindings[24];
        setContainedBinding(this.mboundView24);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Storing this binding as the root view's tag lets the binding be looked up later from the
        // root.
        setRootTag(root);
        // listeners
        mCallback74 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        // The second argument is the id that _internalCallbackOnClick switches on, so changing it
        // reroutes the click.
        mCallback71 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback73 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        // The first pass therefore runs with flag 0x400, which sets every view and attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * Marks everything stale in this binding and in all nine children, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the word rather than ORing into it, because 0x400 alone
                // satisfies every test in executeBindings except the 0x800 one, and that test is
                // reached through the 0x540 block. The field starts at -1 and is first replaced
                // here from the constructor. Bits: 0x1 source device, 0x2 switch-channel
                // visibility, 0x4 title text, 0x8 group-name child, 0x10 cant-find flag, 0x20
                // selected device, 0x40 view style, 0x80 adapter, 0x100 activity, 0x200 view
                // model, 0x400 full refresh.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated outside the lock, and each one keeps its own flags.
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        mboundView20.invalidateAll();
        mboundView21.invalidateAll();
        layoutPartyboxTwsSetGroupName.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        // requestRebind schedules a later executeBindings pass instead of running it now.
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any child has pending work. Its own flags are read
     * under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (layoutPartyboxTwsSetGroupName.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps numeric variable ids to setters: 2 is the adapter, 1 the activity and 41 the view
     * model, the same ids each setter passes to notifyPropertyChanged. An unknown id returns false
     * and changes nothing, and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAdapter((com.quavorio.partybox.NearbyDevicesAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.partybox.PartyBoxTwsActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.partybox.PartyBoxTwsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its own bit under the lock, notifies observers under its
     * id and schedules a pass. For example, on a clean binding setAdapter leaves flags at 0x80, so
     * the next pass runs only the 0x480 test, which hands the adapter to the slot-18 child.
     */
    public void setAdapter(@Nullable com.quavorio.partybox.NearbyDevicesAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x100 appears in the 0x502, 0x504, 0x510 and 0x540 tests, so all four activity LiveData
     * values are re-read. It is also in the 0x500 test, which pushes the activity into all nine
     * children.
     */
    public void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x200 re-reads both view-model LiveData values through the 0x601 and 0x620 tests, and
     * passes the view model to children through the 0x600 test.
     */
    public void setViewModel(@Nullable com.quavorio.partybox.PartyBoxTwsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * The owner is passed to every child so that LiveData used by the included layouts is observed
     * under the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView20.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        layoutPartyboxTwsSetGroupName.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives the local id of the observed object that changed. Ids 0, 1, 2, 4, 5 and 6 are the
     * LiveData registered in executeBindings, and 3 is the group-name child. A true result asks
     * for a rebind, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSourceDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice>) object, fieldId);
            case 1 :
                return onChangeActivityTwsSwitchChannelUIVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeActivityTitleBarText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLayoutPartyboxTwsSetGroupName((com.quavorio.bar.app.databinding.LayoutPartyboxTwsSetGroupNameBinding) object, fieldId);
            case 4 :
                return onChangeActivityCantFindOtherSpeaker((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedDevice((androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice>) object, fieldId);
            case 6 :
                return onChangeActivityViewStyle((androidx.lifecycle.LiveData<com.quavorio.partybox.ViewStyle>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true; any other field id leaves the flags alone and
     * returns false. The handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelSourceDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice> ViewModelSourceDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTwsSwitchChannelUIVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityTwsSwitchChannelUIVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTitleBarText(androidx.lifecycle.LiveData<java.lang.String> ActivityTitleBarText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same pattern for the included group-name binding, which sets bit 0x8.
     */
    private boolean onChangeLayoutPartyboxTwsSetGroupName(com.quavorio.bar.app.databinding.LayoutPartyboxTwsSetGroupNameBinding LayoutPartyboxTwsSetGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityCantFindOtherSpeaker(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityCantFindOtherSpeaker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDevice(androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice> ViewModelSelectedDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityViewStyle(androidx.lifecycle.LiveData<com.quavorio.partybox.ViewStyle> ActivityViewStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass: it snapshots the flags, derives values in dependency order (activity
     * LiveData, then view-model LiveData, then the pairing-error check), writes them to views and
     * children, and finally runs the children.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> activityTwsSwitchChannelUIVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> activityTitleBarText = null;
        java.lang.String activityTitleBarText1 = null;
        // The variables are read once into locals, so every block in this pass sees the same
        // activity, view model and adapter even if a setter runs meanwhile.
        com.quavorio.partybox.NearbyDevicesAdapter adapter = mAdapter;
        boolean viewStyleBackVisible = false;
        boolean viewStyleIsPairingState = false;
        boolean viewStyleIsCheckingCompatibleSpeaker = false;
        com.quavorio.partybox.ViewStyle viewStyle = null;
        com.quavorio.discover.bean.PartyBoxDevice viewModelSelectedDevice = null;
        boolean activityCantFindOtherSpeaker = false;
        androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice> viewModelSelectedDevice1 = null;
        boolean viewStyleIsCantFindSpeakerToPair = false;
        com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;
        androidx.lifecycle.LiveData<com.quavorio.partybox.ViewStyle> activityViewStyle = null;
        java.lang.Boolean activityCantFindOtherSpeakerGetValue = null;
        boolean viewStyleIsSelectChannel = false;
        com.quavorio.discover.bean.PartyBoxDevice viewModelSourceDeviceGetValue = null;
        java.lang.Boolean activityTwsSwitchChannelUIVisibleGetValue = null;
        boolean viewStyleIsTwsFinish = false;
        boolean viewStyleIsReadyToPair = false;
        com.quavorio.partybox.PartyBoxTwsViewModel viewModel = mViewModel;
        boolean viewStyleNotScanningState = false;
        androidx.lifecycle.LiveData<com.quavorio.discover.bean.PartyBoxDevice> viewModelSourceDevice = null;
        boolean viewStyleIsSetGroupName = false;
        boolean viewStyleIsPairingError = false;
        boolean viewStyleIsScanningState = false;
        boolean viewStyleIsStereoSelectChannel = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityCantFindOtherSpeaker1 = null;
        boolean viewStyleIsPairTips = false;
        boolean viewStyleIsPairingStateViewStyleIsPairingError = false;

        // This outer test covers every activity-derived bit (0x2, 0x4, 0x10, 0x40) together with
        // the activity bit 0x100 and full refresh 0x400.
        if ((dirtyFlags & 0x556L) != 0) {


            // Example: if only the switch-channel LiveData emits, the flags are 0x2, so only this
            // inner block re-reads it, and the title, cant-find and view-style blocks are skipped.
            if ((dirtyFlags & 0x502L) != 0) {

                    if (activity != null) {
                        // read activity.twsSwitchChannelUIVisible
                        activityTwsSwitchChannelUIVisible = activity.getTwsSwitchChannelUIVisible();
                    }
                    // Registration runs even when the LiveData is null, so local id 1 always
                    // follows whatever the current activity returns. In that case the value read
                    // below stays null.
                    updateLiveDataRegistration(1, activityTwsSwitchChannelUIVisible);


                    if (activityTwsSwitchChannelUIVisible != null) {
                        // read activity.twsSwitchChannelUIVisible.getValue()
                        activityTwsSwitchChannelUIVisibleGetValue = activityTwsSwitchChannelUIVisible.getValue();
                    }
            }
            // Re-reads the title LiveData when the title bit, the activity or full refresh is
            // dirty, and registers it under local id 2.
            if ((dirtyFlags & 0x504L) != 0) {

                    if (activity != null) {
                        // read activity.titleBarText
                        activityTitleBarText = activity.getTitleBarText();
                    }
                    updateLiveDataRegistration(2, activityTitleBarText);


                    if (activityTitleBarText != null) {
                        // read activity.titleBarText.getValue()
                        activityTitleBarText1 = activityTitleBarText.getValue();
                    }
            }
            // A missing LiveData or null value ends up false after safeUnbox, so the mask calls
            // always get a primitive boolean.
            if ((dirtyFlags & 0x510L) != 0) {

                    if (activity != null) {
                        // read activity.cantFindOtherSpeaker
                        activityCantFindOtherSpeaker1 = activity.getCantFindOtherSpeaker();
                    }
                    updateLiveDataRegistration(4, activityCantFindOtherSpeaker1);


                    if (activityCantFindOtherSpeaker1 != null) {
                        // read activity.cantFindOtherSpeaker.getValue()
                        activityCantFindOtherSpeakerGetValue = activityCantFindOtherSpeaker1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(activity.cantFindOtherSpeaker.getValue())
                    activityCantFindOtherSpeaker = androidx.databinding.ViewDataBinding.safeUnbox(activityCantFindOtherSpeakerGetValue);
            }
            // Each style check calls equals on the constant, so a null style yields false for
            // every check rather than an exception.
            if ((dirtyFlags & 0x540L) != 0) {

                    if (activity != null) {
                        // read activity.viewStyle
                        activityViewStyle = activity.getViewStyle();
                    }
                    // The view-style LiveData is registered under local id 6, so its changes come
                    // back to onFieldChange and set bit 0x40.
                    updateLiveDataRegistration(6, activityViewStyle);


                    if (activityViewStyle != null) {
                        // read activity.viewStyle.getValue()
                        viewStyle = activityViewStyle.getValue();
                    }




                    // read com.quavorio.partybox.ViewStyle.TWS_FINISH.equals(activity.viewStyle.getValue())
                    viewStyleIsTwsFinish = com.quavorio.partybox.ViewStyle.TWS_FINISH.equals(viewStyle);
                    // read com.quavorio.partybox.ViewStyle.CANT_FIND_SPEAKER_TO_PAIR.equals(activity.viewStyle.getValue())
                    viewStyleIsCantFindSpeakerToPair = com.quavorio.partybox.ViewStyle.CANT_FIND_SPEAKER_TO_PAIR.equals(viewStyle);
                    // read com.quavorio.partybox.ViewStyle.PAIRING.equals(activity.viewStyle.getValue())
                    viewStyleIsPairingState = com.quavorio.partybox.ViewStyle.PAIRING.equals(viewStyle);
                    // read com.quavorio.partybox.ViewStyle.TWS_SELECT_CHANNEL.equals(activity.viewStyle.getValue())
                    viewStyleIsSelectChannel = com.quavorio.partybox.ViewStyle.TWS_SELECT_CHANNEL.equals(viewStyle);
                    // read com.quavorio.partybox.ViewStyle.PAIR_TIPS.equals(activity.viewStyle.getValue())
                    viewStyleIsPairTips = com.quavorio.partybox.ViewStyle.PAIR_TIPS.equals(viewStyle);
                    // read com.quavorio.partybox.ViewStyle.SET_GROUP_NAME.equals(activity.viewStyle.getValue())
                    viewStyleIsSetGroupName = com.quavorio.partybox.ViewStyle.SET_GROUP_NAME.equals(viewStyle);
                    // read com.quavorio.partybox.ViewStyle.STEREO_SELECT_CHANNEL.equals(activity.viewStyle.getValue())
                    viewStyleIsStereoSelectChannel = com.quavorio.partybox.ViewStyle.STEREO_SELECT_CHANNEL.equals(viewStyle);
                    // read com.quavorio.partybox.ViewStyle.CHECKING_COMPATIBLE_SPEAKER.equals(activity.viewStyle.getValue())
                    viewStyleIsCheckingCompatibleSpeaker = com.quavorio.partybox.ViewStyle.CHECKING_COMPATIBLE_SPEAKER.equals(viewStyle);
                    // read com.quavorio.partybox.ViewStyle.READY_TO_PAIR.equals(activity.viewStyle.getValue())
                    viewStyleIsReadyToPair = com.quavorio.partybox.ViewStyle.READY_TO_PAIR.equals(viewStyle);
                // The PAIRING result picks one of two local bits: 0x1000 when pairing, and
                // otherwise 0x800, which alone enables the PAIRING_ERROR check further down. Both
                // bits exist only in the local copy and are never stored in mDirtyFlags.
                if((dirtyFlags & 0x540L) != 0) {
                    if(viewStyleIsPairingState) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // With a null style the scanning and back-visible flags stay false, so
                    // notScanning is true: the multi-device layout gets true and the single-device
                    // layout gets false.
                    if (viewStyle != null) {
                        // read activity.viewStyle.isScanningState
                        viewStyleIsScanningState = viewStyle.isScanningState();
                        // read activity.viewStyle.isBackVisible
                        viewStyleBackVisible = viewStyle.isBackVisible();
                    }
                    // read !activity.viewStyle.isScanningState
                    viewStyleNotScanningState = !viewStyleIsScanningState;

            }
        }


        // This outer test covers the view-model bits (0x1 source device, 0x20 selected device),
        // the view-model variable 0x200 and full refresh 0x400.
        if ((dirtyFlags & 0x621L) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sourceDevice
                    viewModelSourceDevice = viewModel.getSourceDevice();
                }
                // The source-device LiveData is registered under local id 0, whose changes set bit
                // 0x1.
                updateLiveDataRegistration(0, viewModelSourceDevice);


                if (viewModelSourceDevice != null) {
                    // read viewModel.sourceDevice.getValue()
                    viewModelSourceDeviceGetValue = viewModelSourceDevice.getValue();
                }
            }


                // The selected device is re-read only on 0x20, 0x200 or 0x400, so a change to the
                // source device alone leaves it untouched.
                if ((dirtyFlags & 0x620L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.selectedDevice
                            viewModelSelectedDevice1 = viewModel.getSelectedDevice();
                        }
                        // Registered under local id 5, whose changes set bit 0x20.
                        updateLiveDataRegistration(5, viewModelSelectedDevice1);


                        if (viewModelSelectedDevice1 != null) {
                            // read viewModel.selectedDevice.getValue()
                            viewModelSelectedDevice = viewModelSelectedDevice1.getValue();
                        }
                }
        }

        // Example: with style PAIRING_ERROR, bit 0x800 was set above and this equals check yields
        // true. With PAIRING, bit 0x800 is not set, the check is skipped and the flag stays false,
        // which is harmless because the OR below is already true.
        if ((dirtyFlags & 0x800L) != 0) {


            // read com.quavorio.partybox.ViewStyle.PAIRING_ERROR.equals(activity.viewStyle.getValue())
            viewStyleIsPairingError = com.quavorio.partybox.ViewStyle.PAIRING_ERROR.equals(viewStyle);
        }
        // This uses the same test as the view-style block, so the combined flag is recomputed only
        // when the style was re-read. One progress layout at slot 20 serves both the pairing and
        // pairing-error styles.
        if ((dirtyFlags & 0x540L) != 0) {

                // read com.quavorio.partybox.ViewStyle.PAIRING.equals(activity.viewStyle.getValue()) || com.quavorio.partybox.ViewStyle.PAIRING_ERROR.equals(activity.viewStyle.getValue())
                viewStyleIsPairingStateViewStyleIsPairingError = (viewStyleIsPairingState) || (viewStyleIsPairingError);
        }

        // The source device feeds both the left and the single image views, while the right image
        // gets the selected device further down.
        if ((dirtyFlags & 0x601L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivLeftDeviceImage, viewModelSourceDeviceGetValue);
            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivSingleDeviceImage, viewModelSourceDeviceGetValue);
        }
        // The same cant-find boolean is passed to ten views: the three device images, both flash
        // layouts and five of the slot-numbered views.
        if ((dirtyFlags & 0x510L) != 0) {

            com.quavorio.BindingAdapterKt.mask(this.ivLeftDeviceImage, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.ivRightDeviceImage, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.ivSingleDeviceImage, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.layoutFlashLeft, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.layoutFlashRight, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.mboundView10, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.mboundView13, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.mboundView14, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.mboundView6, activityCantFindOtherSpeaker);
            com.quavorio.BindingAdapterKt.mask(this.mboundView9, activityCantFindOtherSpeaker);
        }
        // Runs on 0x20, 0x200 or 0x400, so the right image refreshes independently of the left
        // one.
        if ((dirtyFlags & 0x620L) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivRightDeviceImage, viewModelSelectedDevice);
        }
        // The listeners are attached only on full refresh, and no other bit reattaches them. The
        // handler reads mActivity at click time, so a later setActivity still takes effect without
        // reattaching.
        if ((dirtyFlags & 0x400L) != 0) {

            this.layoutFlashLeft.setOnClickListener(mCallback72);
            this.layoutFlashRight.setOnClickListener(mCallback73);
            this.mboundView1.setOnClickListener(mCallback71);
            this.mboundView14.setOnClickListener(mCallback74);
        }
        // These calls take the boxed value, which may be null when there is no activity or no
        // value. Two text views go through isVisibleInVisible, and both flash layouts and the
        // slot-14 image go through isVisible.
        if ((dirtyFlags & 0x502L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutFlashLeft, activityTwsSwitchChannelUIVisibleGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutFlashRight, activityTwsSwitchChannelUIVisibleGetValue);
            com.quavorio.BindingAdapterKt.isVisibleInVisible(this.mboundView10, activityTwsSwitchChannelUIVisibleGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView14, activityTwsSwitchChannelUIVisibleGetValue);
            com.quavorio.BindingAdapterKt.isVisibleInVisible(this.mboundView6, activityTwsSwitchChannelUIVisibleGetValue);
        }
        // Each included layout's root gets exactly one style result. Example: for READY_TO_PAIR
        // only slot 18 gets true among the nine includes, and the other eight get false.
        if ((dirtyFlags & 0x540L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutMultiDevices, viewStyleNotScanningState);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutPartyboxTwsSetGroupName.getRoot(), viewStyleIsSetGroupName);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutSingleDevice, viewStyleIsScanningState);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView1, viewStyleBackVisible);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView16.getRoot(), viewStyleIsCheckingCompatibleSpeaker);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView17.getRoot(), viewStyleIsCantFindSpeakerToPair);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView18.getRoot(), viewStyleIsReadyToPair);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView19.getRoot(), viewStyleIsPairTips);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView20.getRoot(), viewStyleIsPairingStateViewStyleIsPairingError);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView21.getRoot(), viewStyleIsStereoSelectChannel);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView23.getRoot(), viewStyleIsTwsFinish);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView24.getRoot(), viewStyleIsSelectChannel);
        }
        // Runs on an activity change or full refresh, and gives the current activity, possibly
        // null, to all nine children.
        if ((dirtyFlags & 0x500L) != 0) {

            this.layoutPartyboxTwsSetGroupName.setActivity(activity);
            this.mboundView16.setActivity(activity);
            this.mboundView17.setActivity(activity);
            this.mboundView18.setActivity(activity);
            this.mboundView19.setActivity(activity);
            this.mboundView20.setActivity(activity);
            this.mboundView21.setActivity(activity);
            this.mboundView23.setActivity(activity);
            this.mboundView24.setActivity(activity);
        }
        // Eight children receive the view model here. The slot-24 child is given only the
        // activity, in the block above.
        if ((dirtyFlags & 0x600L) != 0) {

            this.layoutPartyboxTwsSetGroupName.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
            this.mboundView18.setViewModel(viewModel);
            this.mboundView19.setViewModel(viewModel);
            this.mboundView20.setViewModel(viewModel);
            this.mboundView21.setViewModel(viewModel);
            this.mboundView23.setViewModel(viewModel);
        }
        // The adapter goes only to the select-device child at slot 18.
        if ((dirtyFlags & 0x480L) != 0) {

            this.mboundView18.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // The title is set through the library's TextViewBindingAdapter.setText, and it is
            // null when there is no activity or no title value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, activityTitleBarText1);
        }
        // The children run after this binding has pushed the activity, view model and adapter into
        // them, so their pass uses the new variables.
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView20);
        executeBindingsOn(mboundView21);
        executeBindingsOn(layoutPartyboxTwsSetGroupName);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 the back image at slot 1, 2 the left
        // flash layout, 3 the right flash layout, 4 the switch-channel image at slot 14.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;



                // mActivity is copied into a local and null-checked, so a click while no activity
                // is set does nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Routes the back image's click to the activity's own back handling.
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // The left flash layout passes true, and the right flash layout in case 3
                    // passes false, so the boolean tells the activity which side was tapped.
                    activity.onFlashLightClick(true);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // The right-side counterpart of case 2, with the same null check on the
                    // activity.
                    activity.onFlashLightClick(false);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.quavorio.partybox.PartyBoxTwsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // The switch-channel image at slot 14 calls the activity's switch-channel
                    // handler with no arguments.
                    activity.onTwsSwitchChannelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
