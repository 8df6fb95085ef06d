/*
 * Wires the three text views of the layout_debug_partylight_dashboard layout to a
 * DebugDashboardDialog through numbered click listeners. The constructor maps five views, builds
 * listeners numbered 1 to 3 and calls invalidateAll, whose dirty bit 0x4 makes executeBindings
 * attach them. A click arrives in _internalCallbackOnClick, which reads mDialog at that moment and
 * calls the method for the listener's number, so the dialog can be set or swapped without
 * reattaching anything.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutDebugPartylightDashboardBindingImpl extends LayoutDebugPartylightDashboardBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layout_commands is found by id into slot 4, the last of the five.
        sViewsWithIds.put(R.id.layout_commands, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final View.OnClickListener mCallback321;
    private final View.OnClickListener mCallback323;
    private final View.OnClickListener mCallback322;

    public LayoutDebugPartylightDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the ScrollView root, 1 to 3 are the text views and 4 the command container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutDebugPartylightDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameters: 4 is layoutCommands, 3 tvCancelOta, 1
        // tvPortalOtaPage, 2 tvStartOta.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancelOta.setTag(null);
        this.tvPortalOtaPage.setTag(null);
        this.tvStartOta.setTag(null);
        setRootTag(root);
        // listeners
        mCallback321 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback323 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback322 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Runs after all three listeners exist, so the first bind attaches every one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping a pending 0x2 dialog bit, which
                // executeBindings would ignore anyway.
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
        // Same variable ids as the other dashboards, tested in the opposite order: 41 sets the
        // view model, 11 the dialog, anything else returns false.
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
     * Here the dialog's bit is 0x2, not 0x1 as in LayoutDebugPartyboxDashboardBindingImpl; it
     * still makes hasPendingBindings true and requests a rebind, but executeBindings tests only
     * 0x4.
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
            // Flags are copied and cleared under the lock so bits set after the copy wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.DebugDashboardDialog dialog = mDialog;
        // Example: 0x4 after construction attaches all three listeners; 0x2 after setDialog gives
        // 0x2 & 0x4 = 0, so nothing changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // Trace: mCallback323 was built with 3, so tapping tvCancelOta reaches case 3 and
            // onClickCancelPartyLightOta.
            this.tvCancelOta.setOnClickListener(mCallback323);
            this.tvPortalOtaPage.setOnClickListener(mCallback321);
            this.tvStartOta.setOnClickListener(mCallback322);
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

        // Only numbers 1 to 3 are handled; any other number calls nothing.
        switch(sourceId) {
            case 3: {
                // dialog.onClickCancelPartyLightOta()
                dialog.onClickCancelPartyLightOta();
                break;
            }
            case 1: {
                // dialog.onClickPartyLightPortalOta()
                dialog.onClickPartyLightPortalOta();
                break;
            }
            case 2: {
                // dialog.onClickStartPartyLightOta()
                dialog.onClickStartPartyLightOta();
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
