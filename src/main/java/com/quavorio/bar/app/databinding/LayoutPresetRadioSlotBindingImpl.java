/*
 * Shows the slot station's stationIndex as text in two TextViews, which appear in the selected and
 * unselected states. setSlotPresetStation sets dirty bit 0x2, notifies listeners and requests a
 * rebind. executeBindings then takes and clears the flags and writes the index.
 * setSelectedPresetStation only stores its value: it sets no dirty bit, and executeBindings never
 * reads it. No observable fields are watched, so the flags change only through the setters and
 * invalidateAll.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

@SuppressWarnings("unused")
public class LayoutPresetRadioSlotBindingImpl extends LayoutPresetRadioSlotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The three state containers get slots 3, 4 and 5. The root and the two text views take
        // slots 0 to 2 through their binding tags.
        sViewsWithIds.put(R.id.layout_preset_selected, 3);
        sViewsWithIds.put(R.id.layout_preset_unselected, 4);
        sViewsWithIds.put(R.id.layout_preset_empty, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutPresetRadioSlotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPresetRadioSlotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects (empty, selected, unselected), so the slots are passed in the
        // order 5, 3, 4 rather than in slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass writes the index text, "0" if no station
        // is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is inside the 0x6 mask, so the next pass rewrites both texts.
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
        // Ids 35 and 37 select the two Station variables; 37 is also the id setSlotPresetStation
        // notifies. Any other id returns false.
        if (35 == variableId) {
            setSelectedPresetStation((com.quavorio.command.partybox.gatt.radio.RadioInfo.Station) variable);
        }
        else if (37 == variableId) {
            setSlotPresetStation((com.quavorio.command.partybox.gatt.radio.RadioInfo.Station) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPresetStation(@Nullable com.quavorio.command.partybox.gatt.radio.RadioInfo.Station SelectedPresetStation) {
        // No dirty bit or rebind request here, so a later pass shows nothing new from this value.
        this.mSelectedPresetStation = SelectedPresetStation;
    }
    @Override
    public void setSlotPresetStation(@Nullable com.quavorio.command.partybox.gatt.radio.RadioInfo.Station SlotPresetStation) {
        this.mSlotPresetStation = SlotPresetStation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No watched objects, so no field change ever forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock means a setter call during the pass sets new bits
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.command.partybox.gatt.radio.RadioInfo.Station slotPresetStation = mSlotPresetStation;
        java.lang.Integer slotPresetStationGetStationIndex = null;

        // The mask 0x6 covers the slot station (0x2) and full invalidation (0x4). Bit 0x1 for the
        // selected station is not included.
        if ((dirtyFlags & 0x6L) != 0) {



                if (slotPresetStation != null) {
                    // read slot_preset_station.stationIndex
                    slotPresetStationGetStationIndex = slotPresetStation.getStationIndex();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox turns a null Integer into 0. A station with index 4 shows "4" in both
            // views, and a null station or index shows "0".
            this.mboundView1.setText(String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(slotPresetStationGetStationIndex)));
            this.mboundView2.setText(String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(slotPresetStationGetStationIndex)));
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected_preset_station
        flag 1 (0x2L): slot_preset_station
        flag 2 (0x4L): null
    flag mapping end*/
}
