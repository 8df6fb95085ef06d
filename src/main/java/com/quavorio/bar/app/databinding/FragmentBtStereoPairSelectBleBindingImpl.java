/*
 * Binds the BLE device-selection layout to a BTStereoPairSelectBLEFragment and a
 * BTStereoPairViewModel. It also drives an included bottom-tip layout through the child binding
 * mboundView01. Five fragment LiveData values (title, UI models, adapter, secondary-device flag,
 * button style) are observed in slots 0 to 4. Each one owns one bit of mDirtyFlags, and the
 * fragment, view model and full-invalidate bits make three more. executeBindings snapshots and
 * clears the bits, rereads only the affected sources, updates the matching views, and finally runs
 * the include's pending bindings. The Next button routes clicks to the fragment through
 * mCallback101.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class FragmentBtStereoPairSelectBleBindingImpl extends FragmentBtStereoPairSelectBleBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 7 binding slots. The include inside root slot 0 is placed in slot 5 and
        // inflated from mc_item_bottom_tip_ble_bt_stereo_pair.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"mc_item_bottom_tip_ble_bt_stereo_pair"},
            new int[] {5},
            new int[] { com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble_bt_stereo_pair});
        sViewsWithIds = new SparseIntArray();
        // The list container carries an id but no expression, so it gets fixed slot 6.
        sViewsWithIds.put(R.id.layout_device_list_container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included tip layout. Its root's visibility is driven from here, and its
     * invalidation, pending state and lifecycle owner are kept in step with this binding.
     */
    @NonNull
    private final com.quavorio.bar.app.databinding.McItemBottomTipBleBtStereoPairBinding mboundView01;

    // OnClickListener Listeners fields
    private final android.view.View.OnClickListener mCallback101;

    public FragmentBtStereoPairSelectBleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 4 hold the tagged views and the root, slot 5 the include and slot 6 the list
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBtStereoPairSelectBleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, one LiveData slot each, for listTitle, uiModels, adapter,
        // hadSecondaryDevices and buttonStyle, in that order.
        super(bindingComponent, root, 5
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.btnNext.setTag(null);
        this.ivDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.quavorio.bar.app.databinding.McItemBottomTipBleBtStereoPairBinding) bindings[5];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView01);
        this.recycleView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback101 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask tested in executeBindings (0xa1, 0xa2, 0xa4,
                // 0xa8, 0xb0, 0xc0, 0x80), so setting it alone makes the next pass run every
                // section.
                mDirtyFlags = 0x80L;
        }
        // The include is invalidated too, so both bindings refresh together.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include keeps this binding pending as well.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 selects the fragment and 41 the view model. Unknown ids leave state untouched and
        // return false.
        if (18 == variableId) {
            setFragment((com.quavorio.btstereopair.BTStereoPairSelectBLEFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.btstereopair.BTStereoPairViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.btstereopair.BTStereoPairSelectBLEFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 5 (0x20) lies in all five fragment masks but not in 0xc0, so a new fragment
            // rereads every LiveData and leaves the image alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.btstereopair.BTStereoPairViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 6 (0x40) matches only mask 0xc0, so only the product image is reloaded.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its LiveData with the same owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number equals the slot passed to updateLiveDataRegistration for that LiveData,
        // and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentListTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentUiModels((androidx.lifecycle.LiveData<java.util.List<com.quavorio.btstereopair.SelectDeviceUIModel>>) object, fieldId);
            case 2 :
                return onChangeFragmentAdapter((androidx.lifecycle.LiveData<com.quavorio.btstereopair.BTStereoPairSelectBLEAdapter>) object, fieldId);
            case 3 :
                return onChangeFragmentHadSecondaryDevices((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentButtonStyle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentListTitle(androidx.lifecycle.LiveData<java.lang.String> FragmentListTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: a new listTitle value sets 0x1. On the next pass only mask 0xa1
                        // matches among the data masks, so only tvTitle is updated.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentUiModels(androidx.lifecycle.LiveData<java.util.List<com.quavorio.btstereopair.SelectDeviceUIModel>> FragmentUiModels, int fieldId) {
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
    private boolean onChangeFragmentAdapter(androidx.lifecycle.LiveData<com.quavorio.btstereopair.BTStereoPairSelectBLEAdapter> FragmentAdapter, int fieldId) {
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
    private boolean onChangeFragmentHadSecondaryDevices(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentHadSecondaryDevices, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentButtonStyle(androidx.lifecycle.LiveData<java.lang.Integer> FragmentButtonStyle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 marks flag 4; other field ids are ignored.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that land during this pass set bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentListTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentListTitle = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.btstereopair.SelectDeviceUIModel>> fragmentUiModels = null;
        androidx.lifecycle.LiveData<com.quavorio.btstereopair.BTStereoPairSelectBLEAdapter> fragmentAdapter = null;
        com.quavorio.btstereopair.BTStereoPairSelectBLEFragment fragment = mFragment;
        boolean fragmentHadSecondaryDevicesGetValueInvBooleanValueBooleanFalseBooleanTrue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentButtonStyle = null;
        java.lang.String primaryProductImage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentHadSecondaryDevices = null;
        java.util.List<com.quavorio.btstereopair.SelectDeviceUIModel> fragmentUiModelsGetValue = null;
        java.lang.Integer fragmentButtonStyleGetValue = null;
        com.quavorio.btstereopair.BTStereoPairViewModel viewModel = mViewModel;
        com.quavorio.btstereopair.BTStereoPairSelectBLEAdapter fragmentAdapterGetValue = null;
        java.lang.Boolean fragmentHadSecondaryDevicesGetValue = null;

        if ((dirtyFlags & 0xa1L) != 0) {



                if (fragment != null) {
                    // read fragment.listTitle
                    fragmentListTitle = fragment.getListTitle();
                }
                // Registers slot 0 with the current LiveData, or with null when no fragment is
                // set.
                updateLiveDataRegistration(0, fragmentListTitle);


                if (fragmentListTitle != null) {
                    // read fragment.listTitle.getValue()
                    fragmentListTitleGetValue = fragmentListTitle.getValue();
                }
        }
        if ((dirtyFlags & 0xa2L) != 0) {



                if (fragment != null) {
                    // read fragment.uiModels
                    fragmentUiModels = fragment.getUiModels();
                }
                updateLiveDataRegistration(1, fragmentUiModels);


                if (fragmentUiModels != null) {
                    // read fragment.uiModels.getValue()
                    fragmentUiModelsGetValue = fragmentUiModels.getValue();
                }
        }
        if ((dirtyFlags & 0xa4L) != 0) {



                if (fragment != null) {
                    // read fragment.adapter
                    fragmentAdapter = fragment.getAdapter();
                }
                updateLiveDataRegistration(2, fragmentAdapter);


                if (fragmentAdapter != null) {
                    // read fragment.adapter.getValue()
                    fragmentAdapterGetValue = fragmentAdapter.getValue();
                }
        }
        if ((dirtyFlags & 0xa8L) != 0) {



                if (fragment != null) {
                    // read fragment.hadSecondaryDevices
                    fragmentHadSecondaryDevices = fragment.getHadSecondaryDevices();
                }
                updateLiveDataRegistration(3, fragmentHadSecondaryDevices);


                if (fragmentHadSecondaryDevices != null) {
                    // read fragment.hadSecondaryDevices.getValue()
                    fragmentHadSecondaryDevicesGetValue = fragmentHadSecondaryDevices.getValue();
                }


                // read (!fragment.hadSecondaryDevices.getValue())
                fragmentHadSecondaryDevicesGetValueInvBooleanValueBooleanFalseBooleanTrue = !androidx.databinding.ViewDataBinding.safeUnbox(fragmentHadSecondaryDevicesGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {



                if (fragment != null) {
                    // read fragment.buttonStyle
                    fragmentButtonStyle = fragment.getButtonStyle();
                }
                updateLiveDataRegistration(4, fragmentButtonStyle);


                if (fragmentButtonStyle != null) {
                    // read fragment.buttonStyle.getValue()
                    fragmentButtonStyleGetValue = fragmentButtonStyle.getValue();
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.primaryProductImage
                    primaryProductImage = viewModel.getPrimaryProductImage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xa8L) != 0) {

            // The button and list get the raw Boolean, which may be null, while the include's root
            // gets the negated, unboxed value.
            com.quavorio.BindingAdapterKt.isVisible(this.btnNext, fragmentHadSecondaryDevicesGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView01.getRoot(), fragmentHadSecondaryDevicesGetValueInvBooleanValueBooleanFalseBooleanTrue);
            com.quavorio.BindingAdapterKt.isVisible(this.recycleView, fragmentHadSecondaryDevicesGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only passes carrying flag 7 attach the click callback, because the callback object
            // never changes.
            this.btnNext.setOnClickListener(mCallback101);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The style value may be null when the LiveData is empty or no fragment is set.
            com.quavorio.BindingAdapterKt.setButtonStyle(this.btnNext, fragmentButtonStyleGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // A null view model passes a null image path.
            com.quavorio.BindingAdapterKt.loadImage(this.ivDevice, primaryProductImage);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // The adapter and the list are updated under separate masks, so either can change
            // without the other.
            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recycleView, fragmentAdapterGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            com.quavorio.BindingAdapterKt.submitMultiList(this.recycleView, fragmentUiModelsGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fragmentListTitleGetValue);
        }
        // The include's pending bindings run after this binding's own updates within the same
        // pass.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.btstereopair.BTStereoPairSelectBLEFragment fragment = mFragment;



        // The fragment is read at click time; a click with no fragment set is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onClickNext();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.listTitle
        flag 1 (0x2L): fragment.uiModels
        flag 2 (0x4L): fragment.adapter
        flag 3 (0x8L): fragment.hadSecondaryDevices
        flag 4 (0x10L): fragment.buttonStyle
        flag 5 (0x20L): fragment
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
