/*
 * Concrete binding for the item_horizon_alarms_details_adapter_2 layout. mapBindings walks the
 * view tree once and fills a 14-slot array. Slot 0 holds the root, and slots 1 to 13 hold the
 * views listed in sViewsWithIds. The constructor casts each slot into the matching parent field.
 * The layout declares no variables or observable fields. Dirty tracking therefore uses one flag,
 * and executeBindings only clears it.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ItemHorizonAlarmsDetailsAdapter2BindingImpl extends ItemHorizonAlarmsDetailsAdapter2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array. For example, alarm_switch
        // goes to slot 3, and bindings[3] is then passed as the alarmSwitch argument. Changing an
        // index here requires the matching change in the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_root_layout, 1);
        sViewsWithIds.put(R.id.tv_alarm_time, 2);
        sViewsWithIds.put(R.id.alarm_switch, 3);
        sViewsWithIds.put(R.id.iv_alarm, 4);
        sViewsWithIds.put(R.id.tv_alarm_type, 5);
        sViewsWithIds.put(R.id.tv_saturday, 6);
        sViewsWithIds.put(R.id.tv_friday, 7);
        sViewsWithIds.put(R.id.tv_thursday, 8);
        sViewsWithIds.put(R.id.tv_wednesday, 9);
        sViewsWithIds.put(R.id.tv_tuesday, 10);
        sViewsWithIds.put(R.id.tv_monday, 11);
        sViewsWithIds.put(R.id.tv_sunday, 12);
        sViewsWithIds.put(R.id.layout_delete, 13);
    }

    public ItemHorizonAlarmsDetailsAdapter2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: one slot for the root plus the 13 mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemHorizonAlarmsDetailsAdapter2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked. bindings[0] is the
        // root, so the root itself becomes layoutSwipe.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag on the root, and setRootTag then records this binding on the root view so
        // it can be found again from the view.
        this.layoutSwipe.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit in use, since there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. The state stays pending until executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is ignored, and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, resetting the flags is all the rebind does, and
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
