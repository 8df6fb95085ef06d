/*
 * Binds the OTA transfer layout to an OneOtaViewModel. Its transProgress LiveData is shown in
 * tvTransProgress and its transRemainingMinutes LiveData in tvRemainingMinutes, each through its
 * own adapter. Each source has its own bit in mDirtyFlags, so executeBindings rereads and redraws
 * only the view whose input changed. A new view model or a full invalidation refreshes both views.
 * The activity is stored, but no binding here reads it.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOneOtaTransBindingImpl extends LayoutOneOtaTransBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views get fixed slots 3 to 6, while slots 0 to 2 hold the root and the two
        // tagged views.
        sViewsWithIds.put(R.id.layout_trans_info, 3);
        sViewsWithIds.put(R.id.tv_transferring, 4);
        sViewsWithIds.put(R.id.layout_status, 5);
        sViewsWithIds.put(R.id.tv_do_not_turn_off_product_or_unplug_power_cable, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutOneOtaTransBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOneOtaTransBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives observer slot 0 to the progress LiveData and slot 1 to the
        // remaining-minutes LiveData.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.galsaza.view.component.ComponentTextProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRemainingMinutes.setTag(null);
        this.tvTransProgress.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting flags for the full-refresh bit 0x10 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setActivity((com.quavorio.ota.one.OneOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.one.OneOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.ota.one.OneOtaActivity Activity) {
        // Only stored, with no flag set and no rebind requested, since executeBindings never reads
        // the activity.
        this.mActivity = Activity;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.ota.one.OneOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks, so both values are reread from the new
            // view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is progress and slot 1 is remaining minutes, matching the ids passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTransRemainingMinutes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTransProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTransProgress, int fieldId) {
        // Only field id 0 counts as a value change, and it sets bit 0x1 so that only the progress
        // view is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransRemainingMinutes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTransRemainingMinutes, int fieldId) {
        // Sets bit 0x2 so that only the remaining-minutes view is redrawn.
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
        // Flags are read and cleared together under the lock, so a change during the pass sets new
        // bits rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTransProgress = null;
        java.lang.Integer viewModelTransProgressGetValue = null;
        com.quavorio.ota.one.OneOtaViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTransRemainingMinutes = null;
        java.lang.Integer viewModelTransRemainingMinutesGetValue = null;

        // 0x1b is the union of the two per-view masks tested below.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 is 0x10|0x8|0x1; e.g. a remaining-minutes emission gives flags of 0x2, and 0x2
            // & 0x19 is 0, so progress is not reread.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transProgress
                        viewModelTransProgress = viewModel.getTransProgress();
                    }
                    // Re-points slot 0 at the current progress LiveData, or at none when the view
                    // model is null.
                    updateLiveDataRegistration(0, viewModelTransProgress);


                if (viewModelTransProgress != null) {
                    // read viewModel.transProgress.getValue()
                    viewModelTransProgressGetValue = viewModelTransProgress.getValue();
                }
            }
            // 0x1a is 0x10|0x8|0x2, so flags of 0x2 pass this test.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transRemainingMinutes
                        viewModelTransRemainingMinutes = viewModel.getTransRemainingMinutes();
                    }
                    updateLiveDataRegistration(1, viewModelTransRemainingMinutes);


                if (viewModelTransRemainingMinutes != null) {
                    // read viewModel.transRemainingMinutes.getValue()
                    viewModelTransRemainingMinutesGetValue = viewModelTransRemainingMinutes.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The value is null when there is no view model, no LiveData or no emitted value yet.
            com.quavorio.BindingAdapterKt.remainingMinutes(this.tvRemainingMinutes, viewModelTransRemainingMinutesGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same null cases apply here for progress.
            com.quavorio.BindingAdapterKt.formatProgress(this.tvTransProgress, viewModelTransProgressGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.transProgress
        flag 1 (0x2L): viewModel.transRemainingMinutes
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
