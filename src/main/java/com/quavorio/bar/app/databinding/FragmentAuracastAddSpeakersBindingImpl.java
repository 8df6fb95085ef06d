/*
 * Keeps the add-speakers screen in step with four LiveData values exposed by the fragment, and
 * forwards two button clicks back to that fragment. Setters and LiveData observers only set bits
 * in mDirtyFlags and request a rebind. executeBindings later snapshots those bits and reads just
 * the values whose bits are set. It then re-registers observers on the LiveData instances it read
 * and pushes the results into the views through binding adapters. Click listeners are attached on
 * the first pass after construction, and each click looks up the current fragment when it fires.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentAuracastAddSpeakersBindingImpl extends FragmentAuracastAddSpeakersBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 5 to 7 are found by resource id rather than by binding tag; the numbers are their
        // slots in the bindings array that the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_add_speakers, 5);
        sViewsWithIds.put(R.id.tv_add_speakers, 6);
        sViewsWithIds.put(R.id.layout_content, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback159;
    private final android.view.View.OnClickListener mCallback160;

    public FragmentAuracastAddSpeakersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots: tagged views take 0 to 4, and the id table above
        // supplies 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAuracastAddSpeakersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots, ids 0 to 3, shared by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (com.quavorio.widget.ComponentSmallButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views.
        this.btnCantFindProduct.setTag(null);
        this.btnExpandMore.setTag(null);
        this.layoutSpeakers.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDiscoveringProduct.setTag(null);
        setRootTag(root);
        // listeners
        mCallback159 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback160 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Leaves only bit 0x40 set. The first executeBindings therefore attaches the click
        // listeners, and because 0x40 is inside every read mask, it also reads all four LiveData
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier bits; 0x40 alone is enough because
                // every section of executeBindings tests it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 18 and 1 leave state untouched and return false, telling the caller this
        // binding has no such variable.
        if (18 == variableId) {
            setFragment((com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.auracast.AuraCastActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x10 is inside the 0x51, 0x52, 0x54 and 0x58 masks. A new fragment therefore
            // makes executeBindings re-read all four of its LiveData and move the observers to
            // them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.auracast.AuraCastActivity Activity) {
        // Only stores the reference: no bit is set and no rebind is requested, and executeBindings
        // reads nothing from mActivity.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; an unknown slot returns
        // false, so nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentNearbyDevices((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeFragmentIsBtnExpandMoreVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFragmentNearbyDeviceAdapter((androidx.lifecycle.LiveData<com.quavorio.auracast.AuraCastNearbyDeviceAdapter>) object, fieldId);
            case 3 :
                return onChangeFragmentShowNearbyDevicesLayout((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentNearbyDevices(androidx.lifecycle.LiveData object, int fieldId) {
        // Only fieldId 0 counts as a change, and returning true lets the base class schedule a
        // rebind. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsBtnExpandMoreVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsBtnExpandMoreVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentNearbyDeviceAdapter(androidx.lifecycle.LiveData<com.quavorio.auracast.AuraCastNearbyDeviceAdapter> FragmentNearbyDeviceAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentShowNearbyDevicesLayout(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentShowNearbyDevicesLayout, int fieldId) {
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
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default when its section is skipped. The apply blocks below test
        // the same masks, so a default is never pushed to a view.
        java.lang.Boolean fragmentShowNearbyDevicesLayoutGetValue = null;
        java.util.List fragmentNearbyDevicesGetValue = null;
        java.lang.Boolean fragmentIsBtnExpandMoreVisibleGetValue = null;
        com.quavorio.auracast.AuraCastNearbyDeviceAdapter fragmentNearbyDeviceAdapterGetValue = null;
        boolean fragmentShowNearbyDevicesLayoutGetValueInv = false;
        androidx.lifecycle.LiveData<com.quavorio.auracast.AuraCastNearbyDeviceAdapter> fragmentNearbyDeviceAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentShowNearbyDevicesLayout = null;
        // Read into a local once, so every section below works on the same fragment for this pass.
        com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment fragment = mFragment;
        androidx.lifecycle.LiveData fragmentNearbyDevices = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsBtnExpandMoreVisible = null;

        // 0x5f covers bits 0 to 4 and bit 6: any LiveData change, a new fragment, or a full
        // invalidation.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Example: if only nearbyDevices changed, dirtyFlags is 0x1. Then 0x1 & 0x51 is
            // nonzero here, while the 0x52, 0x54 and 0x58 sections are skipped.
            if ((dirtyFlags & 0x51L) != 0) {

                    // read fragment.nearbyDevices
                    fragmentNearbyDevices = null;
                    if (fragment != null) {
                        fragmentNearbyDevices = fragment.getNearbyDevices();
                    }
                    // Moves observer slot 0 to the current LiveData, or drops it when the fragment
                    // or its LiveData is null. Later emissions then arrive at onFieldChange case
                    // 0.
                    updateLiveDataRegistration(0, fragmentNearbyDevices);


                    if (fragmentNearbyDevices != null) {
                        // read fragment.nearbyDevices.getValue()
                        fragmentNearbyDevicesGetValue = (java.util.List) fragmentNearbyDevices.getValue();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    // read fragment.isBtnExpandMoreVisible
                    fragmentIsBtnExpandMoreVisible = null;
                    if (fragment != null) {
                        fragmentIsBtnExpandMoreVisible = fragment.isBtnExpandMoreVisible();
                    }
                    updateLiveDataRegistration(1, fragmentIsBtnExpandMoreVisible);


                    if (fragmentIsBtnExpandMoreVisible != null) {
                        // read fragment.isBtnExpandMoreVisible.getValue()
                        fragmentIsBtnExpandMoreVisibleGetValue = fragmentIsBtnExpandMoreVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    // read fragment.nearbyDeviceAdapter
                    fragmentNearbyDeviceAdapter = null;
                    if (fragment != null) {
                        fragmentNearbyDeviceAdapter = fragment.getNearbyDeviceAdapter();
                    }
                    updateLiveDataRegistration(2, fragmentNearbyDeviceAdapter);


                    if (fragmentNearbyDeviceAdapter != null) {
                        // read fragment.nearbyDeviceAdapter.getValue()
                        fragmentNearbyDeviceAdapterGetValue = fragmentNearbyDeviceAdapter.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    // read fragment.showNearbyDevicesLayout
                    fragmentShowNearbyDevicesLayout = null;
                    if (fragment != null) {
                        fragmentShowNearbyDevicesLayout = fragment.getShowNearbyDevicesLayout();
                    }
                    updateLiveDataRegistration(3, fragmentShowNearbyDevicesLayout);


                    if (fragmentShowNearbyDevicesLayout != null) {
                        // read fragment.showNearbyDevicesLayout.getValue()
                        fragmentShowNearbyDevicesLayoutGetValue = fragmentShowNearbyDevicesLayout.getValue();
                    }


                    // read !ViewDataBinding.safeUnbox(fragment.showNearbyDevicesLayout.getValue())
                    fragmentShowNearbyDevicesLayoutGetValueInv = !androidx.databinding.ViewDataBinding.safeUnbox(fragmentShowNearbyDevicesLayoutGetValue);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are set only on a 0x40 pass, which only invalidateAll produces, so later
            // rebinds leave them in place.
            this.btnCantFindProduct.setOnClickListener(mCallback160);
            this.btnExpandMore.setOnClickListener(mCallback159);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // btnCantFindProduct and tvDiscoveringProduct get the inverse of
            // showNearbyDevicesLayout. layoutSpeakers gets the raw Boolean, which may be null
            // before the LiveData has a value.
            com.quavorio.BindingAdapterKt.isVisible(this.btnCantFindProduct, fragmentShowNearbyDevicesLayoutGetValueInv);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutSpeakers, fragmentShowNearbyDevicesLayoutGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.tvDiscoveringProduct, fragmentShowNearbyDevicesLayoutGetValueInv);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.btnExpandMore, fragmentIsBtnExpandMoreVisibleGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The adapter section precedes the list section, so in a pass where both bits are
            // dirty the adapter is set first.
            com.quavorio.BindingAdapterKt.setAuraCastNearbyDevicesAdapter(this.layoutSpeakers, fragmentNearbyDeviceAdapterGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The list is null whenever the fragment, its LiveData or the LiveData's value is
            // null.
            com.quavorio.BindingAdapterKt.submitMultiList(this.layoutSpeakers, fragmentNearbyDevicesGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onExpandMoreBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onCantFindProductClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.nearbyDevices
        flag 1 (0x2L): fragment.isBtnExpandMoreVisible
        flag 2 (0x4L): fragment.nearbyDeviceAdapter
        flag 3 (0x8L): fragment.showNearbyDevicesLayout
        flag 4 (0x10L): fragment
        flag 5 (0x20L): activity
        flag 6 (0x40L): null
    flag mapping end*/
}
