/*
 * Concrete binding for the divider row: it keeps the root LinearLayout, binds the title TextView
 * and writes the divider's title string resource into it. setDivider, also reached through
 * setVariable with id 12, stores the value, sets the single dirty bit and asks for a rebind.
 * executeBindings then takes and clears the flags under the lock and, when the bit was set,
 * applies the title. All changes share one bit, so every change redoes the whole title.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of item_product_setting_divider carries the tag layout/item_product_setting_divider_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class ItemProductSettingDividerBindingImpl extends ItemProductSettingDividerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemProductSettingDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemProductSettingDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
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
        // 12 is the id that setDivider also reports to notifyPropertyChanged. Any other id returns
        // false without touching the binding.
        if (12 == variableId) {
            // The cast throws ClassCastException when the value passed for id 12 is not a Divider.
            setDivider((com.quavorio.product.setting.Divider) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setDivider(@Nullable com.quavorio.product.setting.Divider Divider) {
        this.mDivider = Divider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change at once, while the views update later when the scheduled
        // rebind runs.
        notifyPropertyChanged(12);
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
            // Copying and clearing under the lock means a setDivider during the pass sets the bit
            // again and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A null divider or a null title resource both clear the text. Otherwise the resource
            // is passed to setText, so a divider without a title shows an empty line.
            if (mDivider != null && mDivider.getTitleStringRes() != null) { this.tvTitle.setText(mDivider.getTitleStringRes()); } else { this.tvTitle.setText((CharSequence) null); }
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
