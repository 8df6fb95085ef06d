/*
 * Binds the OTA transfer layout to two Integer LiveData of the view model. transProgress goes
 * through formatProgress to tvTransProgress, and transRemainingMinutes goes through
 * remainingMinutes to tvRemainingMinutes. Each LiveData has its own local field id and dirty bit,
 * so a change in one rewrites only its own view, while a new view model or invalidateAll rewrites
 * both. setViewModel marks bit 0x8 and requests a rebind. executeBindings then takes the bits
 * under the lock, re-registers the LiveData it reads and pushes their values. No binding step here
 * reads the activity.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutPartyboxOtaTransBindingImpl extends LayoutPartyboxOtaTransBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are located by id; they are handed to the base class but never updated
        // here.
        sViewsWithIds.put(R.id.layout_trans_info, 3);
        sViewsWithIds.put(R.id.tv_transferring, 4);
        sViewsWithIds.put(R.id.layout_status, 5);
        sViewsWithIds.put(R.id.tv_do_not_turn_off_product_or_unplug_power_cable, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPartyboxOtaTransBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root ConstraintLayout, 1 is tvRemainingMinutes and 2 is
        // tvTransProgress (the views this class writes), and 3 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxOtaTransBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 for transProgress and id 1 for transRemainingMinutes.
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
        // invalidateAll sets 0x10, which lies in both update masks, so the first pass fills both
        // text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is assigned rather than ORed; it is the invalidate bit and covers every
                // update block.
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
        // Id 1 routes to setActivity and 41 to setViewModel; any other id returns false.
        if (1 == variableId) {
            setActivity((com.quavorio.ota.partybox.PartyBoxOtaActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.ota.partybox.PartyBoxOtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.quavorio.ota.partybox.PartyBoxOtaActivity Activity) {
        // Stores the activity only; no binding step reads it, so no flag is set and no rebind is
        // requested.
        this.mActivity = Activity;
    }
    public void setViewModel(@Nullable com.quavorio.ota.partybox.PartyBoxOtaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1a, so a new view model re-reads and re-registers both
            // LiveData and rewrites both views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registrations in executeBindings: 0 is transProgress and 1 is
        // transRemainingMinutes.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTransRemainingMinutes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTransProgress(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTransProgress, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransRemainingMinutes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTransRemainingMinutes, int fieldId) {
        // Same rule for the remaining-minutes LiveData, marking bit 0x2.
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
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.ota.partybox.PartyBoxOtaViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTransProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTransRemainingMinutes1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTransProgress1 = null;
        java.lang.Integer viewModelTransRemainingMinutes = null;

        // 0x19 is 0x1 | 0x8 | 0x10: a new progress value, a new view model, or invalidateAll.
        // Example: a remaining-minutes change sets only 0x2, 0x2 & 0x19 is 0, so progress is
        // neither re-read nor redrawn.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.transProgress
                    viewModelTransProgress1 = viewModel.getTransProgress();
                }
                // With no view model this passes null, which drops the observation on id 0 and
                // leaves the value null.
                updateLiveDataRegistration(0, viewModelTransProgress1);


                if (viewModelTransProgress1 != null) {
                    // read viewModel.transProgress.getValue()
                    viewModelTransProgress = viewModelTransProgress1.getValue();
                }
        }
        // 0x1a is 0x2 | 0x8 | 0x10; a progress change alone (0x1) gives 0x1 & 0x1a = 0 and skips
        // this block.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.transRemainingMinutes
                    viewModelTransRemainingMinutes1 = viewModel.getTransRemainingMinutes();
                }
                updateLiveDataRegistration(1, viewModelTransRemainingMinutes1);


                if (viewModelTransRemainingMinutes1 != null) {
                    // read viewModel.transRemainingMinutes.getValue()
                    viewModelTransRemainingMinutes = viewModelTransRemainingMinutes1.getValue();
                }
        }
        // Same mask as the read, so remainingMinutes receives this pass's value, which can be
        // null.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.quavorio.BindingAdapterKt.remainingMinutes(this.tvRemainingMinutes, viewModelTransRemainingMinutes);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // formatProgress likewise receives a possibly null Integer, not an unboxed int.
            com.quavorio.BindingAdapterKt.formatProgress(this.tvTransProgress, viewModelTransProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.transProgress
        flag 1 (0x2L): viewModel.transRemainingMinutes
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
