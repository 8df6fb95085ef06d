/*
 * Shows one of three groups of a pairing help layout according to the TWS mode of the view model.
 * A new view model, or a change in its twsMode LiveData, raises a flag under the object's lock and
 * asks for a rebind. executeBindings then reads the mode once and passes a visibility flag to each
 * group. A new activity is stored and announced, but its flag falls outside the pass's mask, so it
 * changes no view.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of layout_partybox_tws_cant_find_device_to_pair carries the tag layout/layout_partybox_tws_cant_find_device_to_pair_0 and each view the tag binding_N of its slot.
 * The view model's twsMode shows the group of its mode.
 */
public class LayoutPartyboxTwsCantFindDeviceToPairBindingImpl extends LayoutPartyboxTwsCantFindDeviceToPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPartyboxTwsCantFindDeviceToPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: index 0 is the root LinearLayout, 1 to 8 are the icons, 9 to 11 are the three
        // group layouts and 12 to 20 are the texts, in the parent constructor's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private LayoutPartyboxTwsCantFindDeviceToPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 holds the twsMode LiveData that executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icGen23Info.setTag(null);
        this.icGen23Link.setTag(null);
        this.icGen23Power.setTag(null);
        this.icGen2Info.setTag(null);
        this.icGen2Power.setTag(null);
        this.icGen3Info.setTag(null);
        this.icGen3Link.setTag(null);
        this.icGen3Power.setTag(null);
        this.layoutGen2.setTag(null);
        this.layoutGen2Gen3Mix.setTag(null);
        this.layoutGen3.setTag(null);
        this.tvContentsTitle.setTag(null);
        this.tvGen23Info.setTag(null);
        this.tvGen23Link.setTag(null);
        this.tvGen23Power.setTag(null);
        this.tvGen2Info.setTag(null);
        this.tvGen2Power.setTag(null);
        this.tvGen3Info.setTag(null);
        this.tvGen3Link.setTag(null);
        this.tvGen3Power.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x8 marks a full invalidation. It lies inside the 0xd mask, so the first pass
            // reads the mode.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 goes to setActivity and 41 to setViewModel; other ids return false.
        if (1 == variableId) {
            setActivity((com.quavorio.partybox.PartyBoxTwsActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.partybox.PartyBoxTwsViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.quavorio.partybox.PartyBoxTwsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 makes the next pass read twsMode from the new view model and move the
            // LiveData registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTwsMode((androidx.lifecycle.LiveData<com.quavorio.partybox.EnumTwsMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTwsMode(androidx.lifecycle.LiveData<com.quavorio.partybox.EnumTwsMode> ViewModelTwsMode, int fieldId) {
        // A LiveData change reports field id 0. Marking flag 0x1 and returning true lets the
        // library schedule a rebind.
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
        synchronized(this) {
            // Copying and clearing under the lock means that a change arriving during the pass
            // sets its flag anew and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.quavorio.partybox.EnumTwsMode> viewModelTwsMode = null;
        com.quavorio.partybox.EnumTwsMode twsMode = null;
        com.quavorio.partybox.PartyBoxTwsViewModel viewModel = mViewModel;

        // 0xd joins flags 0x1, 0x4 and 0x8. Example: after setViewModel alone the flags are 0x4,
        // 0x4 & 0xd is 0x4, and the block runs.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.twsMode
                    viewModelTwsMode = viewModel.getTwsMode();
                }
                // Registering a null LiveData, when there is no view model, leaves slot 0
                // observing nothing, so an earlier LiveData no longer triggers passes.
                updateLiveDataRegistration(0, viewModelTwsMode);

                // With no view model or no value yet, twsMode stays null, none of the equality
                // checks below holds, and all three groups get false.
                if (viewModelTwsMode != null) {
                    // read viewModel.twsMode.getValue()
                    twsMode = viewModelTwsMode.getValue();
                }

            // Each mode shows its own group of icons and texts.
            com.quavorio.BindingAdapterKt.isVisible(this.layoutGen2, com.quavorio.partybox.EnumTwsMode.GEN2 == twsMode);
            // Example: twsMode GEN3 gives false for layoutGen2, true here, and false for the mix.
            com.quavorio.BindingAdapterKt.isVisible(this.layoutGen3, com.quavorio.partybox.EnumTwsMode.GEN3 == twsMode);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutGen2Gen3Mix, com.quavorio.partybox.EnumTwsMode.GEN2_GEN3_MIX == twsMode);
        }
    }

    /**
     * All ones covers the 0xd mask, but the constructor's invalidateAll narrows it to 0x8 before
     * any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.twsMode
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
