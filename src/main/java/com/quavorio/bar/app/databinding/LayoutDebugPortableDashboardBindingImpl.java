/*
 * Wires the two text views of the layout_debug_portable_dashboard layout to a
 * DebugDashboardDialog. The constructor maps four views, creates listeners numbered 1 and 2 and
 * calls invalidateAll, whose dirty bit 0x4 lets executeBindings attach them. Clicks return through
 * _internalCallbackOnClick, which reads mDialog when the click happens and calls the dialog method
 * for that number, so the dialog can change later without any listener being replaced.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutDebugPortableDashboardBindingImpl extends LayoutDebugPortableDashboardBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layout_commands is found by id into slot 3; the superclass receives it as its first
        // view.
        sViewsWithIds.put(R.id.layout_commands, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final View.OnClickListener mCallback591;
    private final View.OnClickListener mCallback592;

    public LayoutDebugPortableDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the ScrollView root, 1 tvGetDevInfo, 2 tvSetDevInfo, 3 the command
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDebugPortableDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetDevInfo.setTag(null);
        this.tvSetDevInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback591 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback592 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Comes after both listeners are built, so the requested bind has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending dialog bit 0x2 is cleared too;
                // executeBindings would not act on it.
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
        // 41 routes to setViewModel and 11 to setDialog, casting the value; any other id returns
        // false and changes nothing.
        if (41 == variableId) {
            setViewModel((com.quavorio.DashboardDialogViewModel) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.DebugDashboardDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quavorio.DashboardDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    /**
     * Marks bit 0x2 and notifies property 11; the rebind it asks for finds no 0x4 bit unless
     * invalidateAll has run since the last pass, so only the stored dialog changes what clicks do.
     */
    @Override
    public void setDialog(@Nullable com.quavorio.DebugDashboardDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            // Copy and clear happen together under the lock, so a bit set after the copy is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.DebugDashboardDialog dialog = mDialog;
        // Example: flags 0x4 from the constructor attach both listeners; 0x2 alone gives 0x2 & 0x4
        // = 0 and skips the block.
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback591 carries 1, so tapping tvGetDevInfo reaches case 1 and
            // onClickPortableGetDevInfo; mCallback592 carries 2 for tvSetDevInfo.
            this.tvGetDevInfo.setOnClickListener(mCallback591);
            this.tvSetDevInfo.setOnClickListener(mCallback592);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.DebugDashboardDialog dialog = mDialog;

        // clicks are ignored while no dialog is bound
        if (dialog == null) {
            return;
        }

        // Only numbers 1 and 2 are handled; any other number calls nothing.
        switch(sourceId) {
            case 1: {
                // dialog.onClickPortableGetDevInfo()
                dialog.onClickPortableGetDevInfo();
                break;
            }
            case 2: {
                // dialog.onClickPortableSetDevInfo()
                dialog.onClickPortableSetDevInfo();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
