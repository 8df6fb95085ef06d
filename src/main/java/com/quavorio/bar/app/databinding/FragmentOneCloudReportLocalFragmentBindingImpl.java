/*
 * Binds a ScrollView holding a TextView to an OneCloudReportLocalFragment and shows the string in
 * the fragment's log LiveData. setFragment and invalidateAll set bits in mDirtyFlags, and a change
 * of the log LiveData sets bit 0x1 through onFieldChange. executeBindings takes and clears the
 * bits, re-reads the log and writes it into the TextView. Bit 0x1 stands for the log, 0x2 for the
 * fragment and 0x4 for a full invalidation.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentOneCloudReportLocalFragmentBindingImpl extends FragmentOneCloudReportLocalFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no views found by id; both views come out of mapBindings by index.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView logView;

    public FragmentOneCloudReportLocalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOneCloudReportLocalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0, which holds the log LiveData.
        super(bindingComponent, root, 1
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.logView = (android.widget.TextView) bindings[1];
        this.logView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones starting value with the full-invalidation bit,
                // which the 0x7 mask in executeBindings includes.
                mDirtyFlags = 0x4L;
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
        // Only variable id 18 is accepted, the id setFragment also reports; any other id returns
        // false and stores nothing.
        if (18 == variableId) {
            setFragment((com.galsaza.app.debug.OneCloudReportLocalFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.app.debug.OneCloudReportLocalFragment Fragment) {
        // Storing the fragment and setting bit 0x2 before requestRebind lets the scheduled pass
        // read the new fragment's log.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other slot number returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentLog((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentLog(androidx.lifecycle.LiveData<java.lang.String> FragmentLog, int fieldId) {
        // Only fieldId 0, a change of the whole log value, marks the binding dirty; other ids
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step keeps a change made during this pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentLogGet = null;
        com.galsaza.app.debug.OneCloudReportLocalFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.String> fragmentLog = null;

        // Mask 0x7 covers all three bits, so any pending bit re-reads the log. With a null
        // fragment, slot 0 is registered against null and the text value stays null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (fragment != null) {
                    // read fragment.log
                    fragmentLog = fragment.getLog();
                }
                updateLiveDataRegistration(0, fragmentLog);


                if (fragmentLog != null) {
                    // read fragment.log.value
                    fragmentLogGet = fragmentLog.getValue();
                }
        }
        // Same mask as above, so the text is rewritten on every pass that had any bit set, and
        // receives null when no fragment or no log value exists.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logView, fragmentLogGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.log
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
