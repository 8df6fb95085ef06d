/*
 * Connects a RecyclerView to a list fragment's adapter LiveData and item-decoration LiveData.
 * setFragment and the LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears those bits, re-reads only the affected LiveData, and passes
 * their current values to addItemDecoration and then setMultiAdapter. The fragment bit sits in
 * both read masks, so replacing the fragment refreshes both the decoration and the adapter.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMultichannelTypeListBindingImpl extends FragmentMultichannelTypeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because no view outside the bound ones is tracked by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMultichannelTypeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMultichannelTypeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData: slot 0 is the adapter and slot 1 is the item
        // decoration, matching updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the mapping tag; the RecyclerView is stored by the superclass constructor.
        this.recycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in 0xf, 0xd and 0xe, so the first pass reads and applies both
                // the adapter and the decoration.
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
        // The only variable id this layout accepts; any other id returns false.
        if (18 == variableId) {
            setFragment((com.quavorio.multichannel.MultichannelTypeListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.multichannel.MultichannelTypeListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe. For example, 0x4 & 0xd = 0x4 and 0x4 & 0xe = 0x4, so a
            // new fragment re-reads both of its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the adapter LiveData and slot 1 the decoration LiveData; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentAdapter((androidx.lifecycle.LiveData<com.quavorio.multichannel.MultichannelTypeAdapter>) object, fieldId);
            case 1 :
                return onChangeFragmentItemDecoration((androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentAdapter(androidx.lifecycle.LiveData<com.quavorio.multichannel.MultichannelTypeAdapter> FragmentAdapter, int fieldId) {
        // Only fieldId 0 (the LiveData value) marks the adapter dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentItemDecoration(androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> FragmentItemDecoration, int fieldId) {
        // Only fieldId 0 marks the decoration dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock so that later changes queue up for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.multichannel.MultichannelTypeListFragment fragment = mFragment;
        androidx.lifecycle.LiveData<com.quavorio.multichannel.MultichannelTypeAdapter> fragmentAdapter = null;
        com.quavorio.multichannel.MultichannelTypeAdapter fragmentAdapterGetValue = null;
        androidx.lifecycle.LiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> fragmentItemDecoration = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration fragmentItemDecorationGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the adapter, fragment and full-invalidate bits. A decoration-only change
            // (0x2) gives 0x2 & 0xd = 0, which skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragment != null) {
                        // read fragment.adapter
                        fragmentAdapter = fragment.getAdapter();
                    }
                    // Re-targets observer slot 0 at the current fragment's adapter LiveData, or
                    // clears it when the fragment or LiveData is null.
                    updateLiveDataRegistration(0, fragmentAdapter);


                    if (fragmentAdapter != null) {
                        // read fragment.adapter.getValue()
                        fragmentAdapterGetValue = fragmentAdapter.getValue();
                    }
            }
            // 0xe is the decoration, fragment and full-invalidate bits.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragment != null) {
                        // read fragment.itemDecoration
                        fragmentItemDecoration = fragment.getItemDecoration();
                    }
                    updateLiveDataRegistration(1, fragmentItemDecoration);


                    if (fragmentItemDecoration != null) {
                        // read fragment.itemDecoration.getValue()
                        fragmentItemDecorationGetValue = fragmentItemDecoration.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The decoration is applied before the adapter within one pass; its value is null when
            // there is no fragment or no posted value.
            com.quavorio.BindingAdapterKt.addItemDecoration(this.recycleView, fragmentItemDecorationGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null under the same conditions, for example before the fragment posts an
            // adapter.
            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recycleView, fragmentAdapterGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.adapter
        flag 1 (0x2L): fragment.itemDecoration
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
