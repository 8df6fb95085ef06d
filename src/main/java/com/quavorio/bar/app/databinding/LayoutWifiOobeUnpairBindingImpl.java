/*
 * Binds the unpair layout's control view to two click listeners that forward to the current
 * IOOBEFlow: the negative button calls onExit and the positive button calls onOpenUNPair. Both
 * listeners are built once in the constructor with source ids 1 and 2. They are attached only when
 * the invalidate-all bit is set, which happens on the first pass after construction and after any
 * later invalidateAll. Each click reads mFlow at that moment, so a new flow takes effect on the
 * next click without reattaching anything. dialog and viewModel are only stored.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutWifiOobeUnpairBindingImpl extends LayoutWifiOobeUnpairBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 are found by id; slot 0, the root, and slot 1, the control view, are found
        // by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_speaker_name, 2);
        sViewsWithIds.put(R.id.iv_device, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutWifiOobeUnpairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 layoutControl, 2 tv_speaker_name, 3 iv_device.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeUnpairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutControl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mOpenUnpairClickListener = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mExitClickListener = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, so this is what makes the listeners
                // get attached again.
                mDirtyFlags = 0x8L;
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
        // 17, 11 and 41 are the ids for flow, dialog and viewModel; any other id returns false.
        if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            // Bit 0x1 schedules a rebind, but executeBindings acts only on 0x8, so the listeners
            // stay as they are and read the new mFlow when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        // Stored without a dirty bit or a rebind request.
        this.mDialog = Dialog;
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // Attaches the same two listener objects every time; they hold no flow of their own.
        if ((dirtyFlags & 0x8L) != 0) {

            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, mExitClickListener);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, mOpenUnpairClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the negative button, 2 the positive button
        switch(sourceId) {
            case 1: {
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // With a null flow, the click does nothing.
                if (flow != null) {
                    flow.onExit();
                }
                break;
            }
            case 2: {
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                if (flow != null) {
                    flow.onOpenUNPair();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mOpenUnpairClickListener;
    private final android.view.View.OnClickListener mExitClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flow
        flag 1 (0x2L): dialog
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
