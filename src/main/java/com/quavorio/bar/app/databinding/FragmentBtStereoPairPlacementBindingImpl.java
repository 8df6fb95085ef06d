/*
 * Connects the stereo-pair placement layout to a BTStereoPairPlacementFragment. Its title LiveData
 * drives the title text, its selected-devices LiveData drives the speaker view, and clicks on the
 * button call the fragment's onNextClick. Dirty bits record what changed (0x1 title, 0x2 devices,
 * 0x4 fragment, 0x8 full refresh), and executeBindings clears and acts on them under the instance
 * lock. The click listener is built once in the constructor and attached only on a full refresh.
 * Each click reads mFragment at that moment, so swapping the fragment needs no re-attach.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentBtStereoPairPlacementBindingImpl extends FragmentBtStereoPairPlacementBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 holds item_root_layout and slot 5 holds image; these two views are handed to the
        // base class but are never written by the bindings.
        sViewsWithIds.put(R.id.item_root_layout, 4);
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback240;

    public FragmentBtStereoPairPlacementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root FrameLayout, 1 the button, 2 the speaker view, 3 the title, and
        // 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBtStereoPairPlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the title LiveData and 1 for the selected devices.
        super(bindingComponent, root, 2
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.quavorio.hkone.MultiChannelSpeakerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.btnIHavePlacedThem.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mcView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback240 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any pending bits and hits every mask below, including the listener
                // check, which only this bit satisfies.
                mDirtyFlags = 0x8L;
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
        if (18 == variableId) {
            setFragment((com.quavorio.btstereopair.BTStereoPairPlacementFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.btstereopair.BTStereoPairPlacementFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 is in masks 0xd and 0xe but not in the 0x8 check, so a new fragment refreshes
            // the title and devices without re-setting the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the title and 1 the
        // devices; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentTitleSpannableText((androidx.lifecycle.LiveData<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeFragmentSelectedDevices((androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentTitleSpannableText(androidx.lifecycle.LiveData<android.text.SpannableString> FragmentTitleSpannableText, int fieldId) {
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
    private boolean onChangeFragmentSelectedDevices(androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>> FragmentSelectedDevices, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock keeps a change raised mid-pass
            // for the next executeBindings.
            mDirtyFlags = 0;
        }
        android.text.SpannableString fragmentTitleSpannableTextValue = null;
        androidx.lifecycle.LiveData<android.text.SpannableString> fragmentTitleSpannableText = null;
        java.util.List<com.quavorio.discover.bean.PartyBoxDevice> fragmentSelectedDevicesGet = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.discover.bean.PartyBoxDevice>> fragmentSelectedDevices = null;
        com.quavorio.btstereopair.BTStereoPairPlacementFragment fragment = mFragment;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1 together. Example: if only the device list changed the flags
            // are 0x2, which skips this block; 0x2 & 0xe is non-zero, so only the speaker view is
            // redrawn.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragment != null) {
                        // read fragment.titleSpannableText
                        fragmentTitleSpannableText = fragment.getTitleSpannableText();
                    }
                    // Re-targets slot 0 at the current LiveData, or drops the registration when
                    // there is no fragment or LiveData.
                    updateLiveDataRegistration(0, fragmentTitleSpannableText);


                    if (fragmentTitleSpannableText != null) {
                        // read fragment.titleSpannableText.getValue()
                        fragmentTitleSpannableTextValue = fragmentTitleSpannableText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragment != null) {
                        // read fragment.selectedDevices
                        fragmentSelectedDevices = fragment.getSelectedDevices();
                    }
                    updateLiveDataRegistration(1, fragmentSelectedDevices);


                    if (fragmentSelectedDevices != null) {
                        // read fragment.selectedDevices.getValue()
                        fragmentSelectedDevicesGet = fragmentSelectedDevices.getValue();
                    }
            }
        }
        // Only a full refresh reaches here; setting the fragment or a LiveData change never
        // touches the listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnIHavePlacedThem.setOnClickListener(mCallback240);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.quavorio.BindingAdapterKt.decoMultiChannelDevices(this.mcView, fragmentSelectedDevicesGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing fragment, LiveData or value passes null to setSpannableText.
            com.quavorio.BindingAdapterKt.setSpannableText(this.title, fragmentTitleSpannableTextValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.btstereopair.BTStereoPairPlacementFragment fragment = mFragment;


        // mFragment is copied to a local once, so the null check and the call use the same
        // reference.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            // With no fragment set the click is dropped; sourceId is not consulted, since this
            // layout has a single callback.
            fragment.onNextClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
