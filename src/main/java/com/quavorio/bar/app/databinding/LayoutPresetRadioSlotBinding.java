/*
 * Abstract data binding for one preset radio slot. It has three alternative views (selected,
 * unselected and empty) and two Station variables: the station stored in this slot and the
 * currently selected station. The inflate and bind factories resolve to layout_preset_radio_slot.
 * The forms without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated forms that take one. The subclass implements both setters and decides which of them
 * trigger a rebind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.command.partybox.gatt.radio.RadioInfo.Station;

@SuppressWarnings("unused")
public abstract class LayoutPresetRadioSlotBinding extends ViewDataBinding {
    @NonNull
    public final View layoutPresetEmpty;
    @NonNull
    public final ConstraintLayout layoutPresetSelected;
    @NonNull
    public final ConstraintLayout layoutPresetUnselected;

    /**
     * Held for the layout and returned by getSelectedPresetStation; the subclass setter only
     * stores it.
     */
    @Bindable
    protected Station mSelectedPresetStation;
    /**
     * The station whose stationIndex the subclass writes into the slot's text views; null shows as
     * 0.
     */
    @Bindable
    protected Station mSlotPresetStation;

    /**
     * The subclass passes 0 for _localFieldCount because neither Station is observed for changes.
     */
    protected LayoutPresetRadioSlotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View layoutPresetEmpty, ConstraintLayout layoutPresetSelected,
            ConstraintLayout layoutPresetUnselected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPresetEmpty = layoutPresetEmpty;
        this.layoutPresetSelected = layoutPresetSelected;
        this.layoutPresetUnselected = layoutPresetUnselected;
    }

    /**
     * The implementation stores the value without marking the binding dirty, so calling it alone
     * does not refresh the views.
     */
    public abstract void setSelectedPresetStation(@Nullable Station selectedPresetStation);

    /**
     * The implementation marks the slot station dirty, notifies variable id 37 and requests a
     * rebind.
     */
    public abstract void setSlotPresetStation(@Nullable Station slotPresetStation);

    @Nullable
    public Station getSelectedPresetStation() {
        return mSelectedPresetStation;
    }

    @Nullable
    public Station getSlotPresetStation() {
        return mSlotPresetStation;
    }

    @NonNull
    public static LayoutPresetRadioSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPresetRadioSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the new view to root, so root must then
        // be non-null.
        return (LayoutPresetRadioSlotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_preset_radio_slot, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPresetRadioSlotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPresetRadioSlotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller must place the view.
        return (LayoutPresetRadioSlotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_preset_radio_slot, null, false, component);
    }

    @NonNull
    public static LayoutPresetRadioSlotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPresetRadioSlotBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is layout_preset_radio_slot.
        return (LayoutPresetRadioSlotBinding) bind(component, view, R.layout.layout_preset_radio_slot);
    }
}
