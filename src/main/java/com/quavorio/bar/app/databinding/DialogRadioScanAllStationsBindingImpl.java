/*
 * Concrete binding for the scan-all-stations layout: it maps the root and the double-button
 * control. It then wires the control's negative and positive buttons to the current
 * RadioScanAllStationsDialog through two static adapters in BindingAdapterKt. mDirtyFlags is read
 * and written under a lock on this. It holds bit 0x1 for a new dialog and bit 0x2 for listener
 * setup. executeBindings clears the flags and acts only on 0x2. Clicks read mDialog when they
 * happen, so replacing the dialog takes effect without rebinding the views.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogRadioScanAllStationsBindingImpl extends DialogRadioScanAllStationsBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, because both needed views carry binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogRadioScanAllStationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: slot 0 is the root LinearLayout and slot 1 is the control.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogRadioScanAllStationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[1]
            );
        this.layoutControl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is the negative button (onNotNowClick) and id 2 is the positive button
        // (onScanClick), matching the branches of _internalCallbackOnClick.
        mCallback58 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback59 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Sets the flags to 0x2, replacing the all-ones initial value, so the first pass installs
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment discards any pending dialog bit, which executeBindings ignores
                // either way.
                mDirtyFlags = 0x2L;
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
        // Only id 11, the dialog variable here, is accepted. Other ids return false, and an object
        // of the wrong type throws at the cast.
        if (11 == variableId) {
            setDialog((com.quavorio.radio.RadioScanAllStationsDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.radio.RadioScanAllStationsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Sets the dialog bit, then notifies observers and requests a rebind.
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setDialog racing with this pass leaves its bit set
            // for the next one.
            mDirtyFlags = 0;
        }
        com.quavorio.radio.RadioScanAllStationsDialog dialog = mDialog;
        if ((dirtyFlags & 0x2L) != 0) {
            // Both listeners stay attached across dialog changes, because they look up mDialog on
            // each click.
            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, mCallback58);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, mCallback59);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.quavorio.radio.RadioScanAllStationsDialog dialog = mDialog;
                // A click with no dialog set does nothing.
                if (dialog != null) {
                    dialog.onNotNowClick();
                }
                break;
            }
            case 2: {
                com.quavorio.radio.RadioScanAllStationsDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onScanClick();
                }
                break;
            }
        }
    }

    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback59;
    /**
     * The constructor overwrites this value through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
        flag mapping end*/
}
