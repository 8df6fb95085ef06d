/*
 * Concrete binding for a placement row that maps four tagged views and tracks a model variable
 * with id 24. Setting the model or calling invalidateAll raises one dirty bit and requests a
 * rebind. executeBindings clears that bit without writing to any view, so storing a model here
 * changes nothing on screen.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of item_placement carries the tag layout/item_placement_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class ItemPlacementBindingImpl extends ItemPlacementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPlacementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, followed by image, mcView and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPlacementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.quavorio.hkone.MultiChannelSpeakerView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view.
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.mcView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Only sets the dirty bit and requests a rebind; no listener or text is set up.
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
        // Only id 24 is accepted: setVariable(24, item) stores the model and returns true.
        if (24 == variableId) {
            setModel((com.ralteto.one.configuration.model.PlacementItem) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setModel(@Nullable com.ralteto.one.configuration.model.PlacementItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 24 learn of the change, although no view here depends on it.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags is all this pass does, and it is what makes
        // hasPendingBindings stop returning true.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x1 in the constructor through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
