/*
 * Keeps the selection layout's views in step with LiveData exposed by the fragment and with the
 * view model's product image, tracking pending work in a bit mask of dirty flags. Setters and
 * LiveData callbacks only set bits and request a rebind. executeBindings later snapshots and
 * clears the mask, re-reads only the sources whose bits are set, re-registers the LiveData
 * observers and writes the values into views through binding adapters. The nested bottom-tip
 * binding shares invalidation, pending checks, lifecycle owner and execution with this one, and
 * clicks on the next button are sent to the fragment's onClickNext.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing Listener lets the shared click listener call back into _internalCallbackOnClick.
 */
public class FragmentMultichannelSelectBleBindingImpl extends FragmentMultichannelSelectBleBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in the bindings array, and the include declared inside the view at
        // index 1 gets its binding at index 6, which matches the casts in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"mc_item_bottom_tip_ble"},
            new int[] {6},
            new int[] { com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble});
        // Null means no extra views are mapped by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback183;

    public FragmentMultichannelSelectBleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns seven entries, indexed the way the casts in the next
        // constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMultichannelSelectBleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 7 is the count of observable local fields, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (com.galsaza.view.component.ComponentLoadingButton) bindings[5]
            , (com.quavorio.bar.app.databinding.McItemBottomTipBleBinding) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Once the views are mapped, the tags that located them are cleared.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the nested binding as a contained child, so it is tracked along with this one.
        setContainedBinding(this.mcItemBottomTipBle);
        this.mcTypeListItemHeader.setTag(null);
        this.recycleView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback183 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with only the invalidate-all bit and schedules the
        // first bind, which also installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x200, so every branch runs on the next pass.
                mDirtyFlags = 0x200L;
        }
        // The nested binding is invalidated too, so its views are refreshed when executeBindingsOn
        // runs it at the end of the pass.
        mcItemBottomTipBle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, since the nested binding guards its own flags.
        if (mcItemBottomTipBle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 18 and 41 are the ones the setters pass to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false, telling the caller the variable does not
        // belong to this layout.
        if (18 == variableId) {
            setFragment((com.quavorio.multichannel.ble.MultichannelSelectBLEFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.multichannel.MultichannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.multichannel.ble.MultichannelSelectBLEFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 7 is in every fragment-driven mask from 0x281 to 0x2c0, so a new fragment forces
            // all six LiveData sources to be re-read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 appears only in the 0x300 mask, so a new view model refreshes just the header
            // image.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot index given to updateLiveDataRegistration in
        // executeBindings, and each case sets the dirty bit with the same number. Unknown ids
        // return false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentListTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMcItemBottomTipBle((com.quavorio.bar.app.databinding.McItemBottomTipBleBinding) object, fieldId);
            case 2 :
                return onChangeFragmentShowNextButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentItemDecoration((androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) object, fieldId);
            case 4 :
                return onChangeFragmentAdapter((androidx.lifecycle.LiveData<com.quavorio.multichannel.ble.MultichannelSelectBLEAdapter>) object, fieldId);
            case 5 :
                return onChangeFragmentButtonStyle((androidx.lifecycle.LiveData<com.galsaza.view.component.ButtonStyle>) object, fieldId);
            case 6 :
                return onChangeFragmentList((androidx.lifecycle.LiveData<java.util.List<com.quavorio.multichannel.SelectDeviceUIModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentListTitle(androidx.lifecycle.LiveData<java.lang.String> FragmentListTitle, int fieldId) {
        // Only whole-value notifications set the flag. Any other fieldId returns false and leaves
        // the views alone, and the handlers below follow the same rule.
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMcItemBottomTipBle(com.quavorio.bar.app.databinding.McItemBottomTipBleBinding McItemBottomTipBle, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentShowNextButton(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentShowNextButton, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentItemDecoration(androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> FragmentItemDecoration, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentAdapter(androidx.lifecycle.LiveData<com.quavorio.multichannel.ble.MultichannelSelectBLEAdapter> FragmentAdapter, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentButtonStyle(androidx.lifecycle.LiveData<com.galsaza.view.component.ButtonStyle> FragmentButtonStyle, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentList(androidx.lifecycle.LiveData<java.util.List<com.quavorio.multichannel.SelectDeviceUIModel>> FragmentList, int fieldId) {
        if (fieldId == com.quavorio.bar.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding ties the nested binding's LiveData observers to the same owner as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        mcItemBottomTipBle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives while views are
        // being written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelProductImage = null;
        com.galsaza.view.component.ButtonStyle fragmentButtonStyleGetValue = null;
        java.lang.Boolean fragmentShowNextButtonGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.multichannel.SelectDeviceUIModel>> fragmentList = null;
        com.quavorio.multichannel.MultichannelViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> fragmentListTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentShowNextButton = null;
        java.util.List<com.quavorio.multichannel.SelectDeviceUIModel> fragmentListGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.multichannel.ble.MultichannelSelectBLEAdapter> fragmentAdapter = null;
        java.lang.String fragmentListTitleGetValue = null;
        androidx.lifecycle.LiveData<com.galsaza.view.component.ButtonStyle> fragmentButtonStyle = null;
        com.quavorio.multichannel.ble.MultichannelSelectBLEFragment fragment = mFragment;
        boolean fragmentShowNextButtonViewIsVisibleViewGONEViewVISIBLE = false;
        com.quavorio.multichannel.ble.MultichannelSelectBLEAdapter fragmentAdapterGetValue = null;
        androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> fragmentItemDecoration = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration fragmentItemDecorationGetValue = null;

        // 0x2fd covers every fragment-sourced bit plus the fragment and invalidate-all bits, but
        // not bit 1 or bit 8, so a change to the view model alone skips every fragment read.
        if ((dirtyFlags & 0x2fdL) != 0) {

            if ((dirtyFlags & 0x281L) != 0) {

                if (fragment != null) {
                    // read fragment.listTitle
                    fragmentListTitle = fragment.getListTitle();
                }
                // Called even when fragmentListTitle is null, so setting the fragment to null
                // drops the earlier observer in slot 0.
                updateLiveDataRegistration(0, fragmentListTitle);

                if (fragmentListTitle != null) {
                    // read fragment.listTitle.getValue()
                    fragmentListTitleGetValue = fragmentListTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {

                if (fragment != null) {
                    // read fragment.showNextButton
                    fragmentShowNextButton = fragment.getShowNextButton();
                }
                updateLiveDataRegistration(2, fragmentShowNextButton);

                if (fragmentShowNextButton != null) {
                    // read fragment.showNextButton.getValue()
                    fragmentShowNextButtonGetValue = fragmentShowNextButton.getValue();
                }

                // read !ViewDataBinding.safeUnbox(fragment.showNextButton.getValue())
                fragmentShowNextButtonViewIsVisibleViewGONEViewVISIBLE = !androidx.databinding.ViewDataBinding.safeUnbox(fragmentShowNextButtonGetValue);
            }
            if ((dirtyFlags & 0x288L) != 0) {

                if (fragment != null) {
                    // read fragment.itemDecoration
                    fragmentItemDecoration = fragment.getItemDecoration();
                }
                updateLiveDataRegistration(3, fragmentItemDecoration);

                if (fragmentItemDecoration != null) {
                    // read fragment.itemDecoration.getValue()
                    fragmentItemDecorationGetValue = fragmentItemDecoration.getValue();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                if (fragment != null) {
                    // read fragment.adapter
                    fragmentAdapter = fragment.getAdapter();
                }
                updateLiveDataRegistration(4, fragmentAdapter);

                if (fragmentAdapter != null) {
                    // read fragment.adapter.getValue()
                    fragmentAdapterGetValue = fragmentAdapter.getValue();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {

                if (fragment != null) {
                    // read fragment.buttonStyle
                    fragmentButtonStyle = fragment.getButtonStyle();
                }
                updateLiveDataRegistration(5, fragmentButtonStyle);

                if (fragmentButtonStyle != null) {
                    // read fragment.buttonStyle.getValue()
                    fragmentButtonStyleGetValue = fragmentButtonStyle.getValue();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {

                if (fragment != null) {
                    // read fragment.list
                    fragmentList = fragment.getList();
                }
                updateLiveDataRegistration(6, fragmentList);

                if (fragmentList != null) {
                    // read fragment.list.getValue()
                    fragmentListGetValue = fragmentList.getValue();
                }
            }
        }
        // Example: after only setViewModel, dirtyFlags is 0x100. 0x100 & 0x2fd is 0, so no
        // LiveData is touched, while 0x100 & 0x300 is nonzero, so productImage is read and only
        // loadImage runs below.
        if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productImage
                    ViewModelProductImage = viewModel.getProductImage();
                }
        }
        // The button and the tip root receive opposite flags derived from the same LiveData, so
        // both are rewritten whenever showNextButton changes.
        if ((dirtyFlags & 0x284L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.btnNext, fragmentShowNextButtonGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.mcItemBottomTipBle.getRoot(), fragmentShowNextButtonViewIsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listener is attached only on an invalidate-all pass. The callback reads
            // mFragment at click time, so swapping the fragment needs no re-attach.
            this.btnNext.setOnClickListener(mCallback183);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            com.quavorio.BindingAdapterKt.setButtonStyle(this.btnNext, fragmentButtonStyleGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            com.quavorio.BindingAdapterKt.loadImage(this.mcTypeListItemHeader, ViewModelProductImage);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            com.quavorio.BindingAdapterKt.addItemDecoration(this.recycleView, fragmentItemDecorationGetValue);
        }
        // When both are dirty, the adapter is applied before the list is submitted, because these
        // branches run in this order.
        if ((dirtyFlags & 0x290L) != 0) {

            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recycleView, fragmentAdapterGetValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            com.quavorio.BindingAdapterKt.submitMultiList(this.recycleView, fragmentListGetValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fragmentListTitleGetValue);
        }
        // Runs the nested binding's pending work after this binding's views are written.
        executeBindingsOn(mcItemBottomTipBle);
    }
    /**
     * sourceId is not checked, since the one callback created in the constructor, with id 1, is
     * the only one that routes here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.multichannel.ble.MultichannelSelectBLEFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // A click that arrives before setFragment, or after the fragment is set to null, does
        // nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onClickNext();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.listTitle
        flag 1 (0x2L): mcItemBottomTipBle
        flag 2 (0x4L): fragment.showNextButton
        flag 3 (0x8L): fragment.itemDecoration
        flag 4 (0x10L): fragment.adapter
        flag 5 (0x20L): fragment.buttonStyle
        flag 6 (0x40L): fragment.list
        flag 7 (0x80L): fragment
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
