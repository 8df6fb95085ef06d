/*
 * Concrete data binding for a preset-station row. The public constructor maps the inflated view
 * tree into a six-slot array, passes slots 1 to 5 to the base class and keeps slot 0, the root
 * LinearLayout, for itself. The layout declares no variables, so setVariable rejects every id and
 * executeBindings only clears the dirty flags. The single dirty bit makes hasPendingBindings
 * report work until the first pass has run.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of item_preset_station carries the tag layout/item_preset_station_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class ItemPresetStationBindingImpl extends ItemPresetStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPresetStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must equal the number of tagged views: slot 0 plus the five passed to super.
        // A smaller count would leave entries out of range for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPresetStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags once the views are mapped into fields. setRootTag then ties this
        // binding to the root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        this.itemRootLayout.setTag(null);
        this.rbSelect.setTag(null);
        this.tvIndex.setTag(null);
        this.tvRadioType.setTag(null);
        this.tvStationName.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the first pass, which resets the flags to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Returns false for every id because the layout has no variables, so a caller learns that
        // the value was not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings is already true before invalidateAll in the
     * constructor narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
