/*
 * Implements the party band row binding, which has no variables: the constructor finds the views,
 * clears the root tag and invalidates, and each binding pass only clears the dirty flag. All eight
 * child views are found by resource id through sViewsWithIds, and only the root is found by its
 * layout tag.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutItemMyProductPartybandBindingImpl extends LayoutItemMyProductPartybandBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every child view is looked up by id, and slots 1 to 8 follow the order of the
        // constructor's arguments.
        sViewsWithIds.put(R.id.tv_device_name, 1);
        sViewsWithIds.put(R.id.ic_more, 2);
        sViewsWithIds.put(R.id.connect_status_icon, 3);
        sViewsWithIds.put(R.id.connect_status_title, 4);
        sViewsWithIds.put(R.id.battery_divider, 5);
        sViewsWithIds.put(R.id.battery_left, 6);
        sViewsWithIds.put(R.id.ivDevImg, 7);
        sViewsWithIds.put(R.id.lottie_loading, 8);
    }

    public LayoutItemMyProductPartybandBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root and 1 to 8 for the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutItemMyProductPartybandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (com.quavorio.hkone.BatteryView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // The root is the only view found by tag, so it is the only tag to clear.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings returns true until the first executeBindings.
        invalidateAll();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flags; after it, hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // flag mapping
    // flag 0 (0x1L): null
    // flag mapping end
}
