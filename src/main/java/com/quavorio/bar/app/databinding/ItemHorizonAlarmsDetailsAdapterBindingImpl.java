/*
 * Concrete binding for the item_horizon_alarms_details_adapter layout. The constructor calls
 * mapBindings, which scans the tree once into 15 slots: the root in slot 0 and the 14 mapped IDs
 * in slots 1 to 14. Each slot is cast into the field order the parent constructor expects. No
 * variables or observables exist, so a single dirty flag drives rebinds, and executeBindings only
 * clears it.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ItemHorizonAlarmsDetailsAdapterBindingImpl extends ItemHorizonAlarmsDetailsAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slot indices into the bindings array. layout_remove takes slot 1 and is
        // passed as layoutRemove, while iv_delete takes slot 2 and becomes ivDelete. Indices here
        // and the casts below must stay in step.
        sViewsWithIds.put(R.id.layout_remove, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
        sViewsWithIds.put(R.id.item_root_layout, 3);
        sViewsWithIds.put(R.id.tv_alarm_time, 4);
        sViewsWithIds.put(R.id.alarm_switch, 5);
        sViewsWithIds.put(R.id.iv_alarm, 6);
        sViewsWithIds.put(R.id.tv_alarm_type, 7);
        sViewsWithIds.put(R.id.tv_saturday, 8);
        sViewsWithIds.put(R.id.tv_friday, 9);
        sViewsWithIds.put(R.id.tv_thursday, 10);
        sViewsWithIds.put(R.id.tv_wednesday, 11);
        sViewsWithIds.put(R.id.tv_tuesday, 12);
        sViewsWithIds.put(R.id.tv_monday, 13);
        sViewsWithIds.put(R.id.tv_sunday, 14);
    }

    public ItemHorizonAlarmsDetailsAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus 14 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemHorizonAlarmsDetailsAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes rootFrameLayout. The count of 0 means no observable fields
        // are registered.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Removes the existing tag from the root, and setRootTag then stores this binding on the
        // root view.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so the binding starts as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set, until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no variable to store, so the argument is dropped, and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
