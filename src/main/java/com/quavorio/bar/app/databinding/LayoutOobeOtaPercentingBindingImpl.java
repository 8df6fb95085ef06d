/*
 * Binds a progress layout's views to four variables: a tutorial adapter, a progress Integer, a
 * dialog and a page-change callback. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the object's lock,
 * then pushes only the affected values into the views through BindingAdapterKt helpers.
 * invalidateAll sets an extra bit that every mask check includes, so the next pass refreshes all
 * three view groups.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;

public class LayoutOobeOtaPercentingBindingImpl extends LayoutOobeOtaPercentingBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_guide_tip is the one view mapped by id here, to slot 5, which the constructor passes
        // to the parent as the text view that no expression updates.
        sViewsWithIds.put(R.id.tv_guide_tip, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutOobeOtaPercentingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root at slot 0 plus the five child views handed
        // to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutOobeOtaPercentingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.quavorio.hkone.HMPagerIndicator) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are reset on the root and the four views that expressions update; the slot-5 text
        // view keeps its tag.
        this.pagerIndicator.setTag(null);
        this.pbProgress.setTag(null);
        this.tvProgressTitle.setTag(null);
        this.vpViewpager.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass pushes initial values, nulls
        // included, into every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 belongs to no variable, but the masks 0x11, 0x12 and 0x1c all include it,
                // so this one bit refreshes every group; it is assigned rather than OR-ed because
                // it already covers the others.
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
        // Ids map as 2 adapter, 31 progress, 11 dialog and 28 page-change callback; a value of the
        // wrong type fails with ClassCastException in the cast.
        if (2 == variableId) {
            setAdapter((com.quavorio.oobe.wifi.OOBEOtaTutorialAdapter) variable);
        }
        else if (31 == variableId) {
            setProgress((java.lang.Integer) variable);
        }
        else if (11 == variableId) {
            setDialog((android.app.Dialog) variable);
        }
        else if (28 == variableId) {
            setPageChangeCallback((com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.quavorio.oobe.wifi.OOBEOtaTutorialAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 triggers both the indicator page count and the ViewPager2 adapter update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setProgress(@Nullable java.lang.Integer Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            // Bit 0x2 drives both the progress bar and the progress text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setDialog(@Nullable android.app.Dialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Dialog and callback feed one binding call, so bits 0x4 and 0x8 both fall under mask
            // 0x1c.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPageChangeCallback(@Nullable com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback PageChangeCallback) {
        this.mPageChangeCallback = PageChangeCallback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.OOBEOtaTutorialAdapter adapter = mAdapter;
        java.lang.Integer progress = mProgress;
        android.app.Dialog dialog = mDialog;
        com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback pageChangeCallback = mPageChangeCallback;
        // Stays 0 when the adapter is null, so the indicator is given a total of zero pages.
        int adapterRealItemCount = 0;

        // Example: after setAdapter alone, dirtyFlags is 0x1; 0x1 & 0x11 is nonzero while 0x1 &
        // 0x12 and 0x1 & 0x1c are zero, so only the adapter blocks run.
        if ((dirtyFlags & 0x11L) != 0) {



                if (adapter != null) {
                    // read Adapter.getRealItemCount()
                    adapterRealItemCount = adapter.getRealItemCount();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            BindingAdapterKt.pageIndicatorTotalIndex(this.pagerIndicator, adapterRealItemCount);
            BindingAdapterKt.setAdapter(this.vpViewpager, adapter);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            BindingAdapterKt.setOtaProgress(this.pbProgress, progress);
            BindingAdapterKt.formatOtaProgress(this.tvProgressTitle, progress);
        }
        // Dialog and callback are passed together, so a change to either re-applies both on the
        // ViewPager2.
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapterKt.setViewPager2PageChangeCallback(this.vpViewpager, dialog, pageChangeCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Adapter
        flag 1 (0x2L): Progress
        flag 2 (0x4L): Dialog
        flag 3 (0x8L): PageChangeCallback
        flag 4 (0x10L): null
    flag mapping end*/
}
