/*
 * Binds the stereo-pair grouping layout to a BTStereoPairGroupingFragment, feeding three of its
 * LiveData values into a speaker view and a progress bar. The constructor maps the inflated views
 * into an array, hands them to the base class, and marks everything dirty with bit 0x10. Setting
 * the fragment raises bit 0x8, and each observed LiveData raises its own bit through
 * onFieldChange: 0x1 for max progress, 0x2 for progress, 0x4 for selected devices. executeBindings
 * later takes and clears those bits under the instance lock, re-reads only the values whose mask
 * is hit, and pushes them into the views.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentBtStereoPairGroupingBindingImpl extends FragmentBtStereoPairGroupingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ties layout ids to slots in the bindings array: item_root_layout goes to slot 3 and
        // title to slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_root_layout, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentBtStereoPairGroupingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root FrameLayout, 1 the speaker view, 2 the progress bar, and 3 and
        // 4 come from sViewsWithIds; the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBtStereoPairGroupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.quavorio.hkone.MultiChannelSpeakerView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags used to find views while mapping, only on the views the bindings write
        // to: image, the root FrameLayout and progressBar.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Runs after every final view field is assigned, so the first rebind sees them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any pending bits with 0x10,
                // which every mask in executeBindings includes; all three views are refreshed.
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
        // 18 is the variable id this binding uses for its fragment, the same id passed to
        // notifyPropertyChanged in setFragment; any other id returns false and is ignored.
        if (18 == variableId) {
            setFragment((com.quavorio.btstereopair.BTStereoPairGroupingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.btstereopair.BTStereoPairGroupingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new fragment, or null, re-reads every LiveData
            // and re-registers the observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentMaxProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeFragmentProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeFragmentSelectedDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentMaxProgress(androidx.lifecycle.LiveData<java.lang.Integer> FragmentMaxProgress, int fieldId) {
        // Only fieldId 0, the LiveData value itself, counts; returning true tells the base class
        // to request a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentProgress(androidx.lifecycle.LiveData<java.lang.Integer> FragmentProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentSelectedDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>> FragmentSelectedDevices, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a change that arrives during the view
            // updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int fragmentMaxProgressGet = 0;
        java.util.List<com.quavorio.discover.bean.PartyBoxDevice> fragmentSelectedDevicesGet = null;
        int fragmentProgressGet = 0;
        java.lang.Integer fragmentMaxProgress1 = null;
        com.quavorio.btstereopair.BTStereoPairGroupingFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>> fragmentSelectedDevices = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentMaxProgress2 = null;
        java.lang.Integer fragmentProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentProgress2 = null;

        // 0x1f covers every bit; when none is set nothing is read, and the view-update checks
        // below also fail.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is invalidate 0x10, fragment 0x8 and maxProgress 0x1. Example: if only progress
            // changed the flags are 0x2, so this block and the 0x1c block are skipped and only
            // setProgress runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragment != null) {
                        // read fragment.maxProgress
                        fragmentMaxProgress2 = fragment.getMaxProgress();
                    }
                    // Moves observer slot 0 to the current LiveData; with no fragment this passes
                    // null and drops the old registration.
                    updateLiveDataRegistration(0, fragmentMaxProgress2);


                    if (fragmentMaxProgress2 != null) {
                        // read fragment.maxProgress.getValue()
                        fragmentMaxProgress1 = fragmentMaxProgress2.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.maxProgress.getValue())
                    fragmentMaxProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(fragmentMaxProgress1);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragment != null) {
                        // read fragment.progress
                        fragmentProgress2 = fragment.getProgress();
                    }
                    updateLiveDataRegistration(1, fragmentProgress2);


                    if (fragmentProgress2 != null) {
                        // read fragment.progress.getValue()
                        fragmentProgress = fragmentProgress2.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.progress.getValue())
                    fragmentProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(fragmentProgress);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragment != null) {
                        // read fragment.selectedDevices
                        fragmentSelectedDevices = fragment.getSelectedDevices();
                    }
                    updateLiveDataRegistration(2, fragmentSelectedDevices);


                    if (fragmentSelectedDevices != null) {
                        // read fragment.selectedDevices.getValue()
                        fragmentSelectedDevicesGet = fragmentSelectedDevices.getValue();
                    }
            }
        }
        // The device list may be null here when there is no fragment, no LiveData or no value; it
        // is passed to decoMultiChannelDevices as is.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.quavorio.BindingAdapterKt.decoMultiChannelDevices(this.image, fragmentSelectedDevicesGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Within one pass setMax runs before setProgress, so when both change together the
            // progress is applied against the new maximum.
            this.progressBar.setMax(fragmentMaxProgressGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressBar.setProgress(fragmentProgressGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
