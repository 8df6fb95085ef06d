/*
 * Binds the connect-fail layout: the device image follows the dialog's device, and the control's
 * two buttons call the flow's exit and retry. Setting the flow raises dirty bit 0x1, setting the
 * dialog bit 0x2, and a full invalidation bit 0x8; executeBindings snapshots and clears them. The
 * click listeners are installed only on a full refresh. They are fixed objects that read mFlow at
 * click time through _internalCallbackOnClick, so a later setFlow takes effect without
 * reinstalling them.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

/**
 * Implementing the listener interface routes both button listeners back to one dispatch method
 * keyed by source id.
 */
public class LayoutWifiOobeConnectFailBindingImpl extends LayoutWifiOobeConnectFailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The speaker name and device container have no binding expressions and are located by id
        // at indexes 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_speaker_name, 3);
        sViewsWithIds.put(R.id.layout_device, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback410;
    /**
     * Both listeners are created once in the constructor and reused on every pass.
     */
    private final android.view.View.OnClickListener mCallback409;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutWifiOobeConnectFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 5 entries: 0 the root, 1 the device image, 2 the control, 3 the speaker
        // name and 4 the device container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeConnectFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivDevice.setTag(null);
        this.layoutControl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback410 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback409 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // The listeners are created before this call because the first binding pass installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both masks 0xa and 0x8, so the device image and the listeners
                // are both set.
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

    @Override
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            // Bit 0x1 matches neither mask in executeBindings, so this pass changes no view; the
            // new flow is read when a button is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        // Only stored, with no dirty bit raised.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so no field change ever needs a rebind.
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
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.discover.bean.OneDevice dialogDevice = null;

        // 0xa is dialog (0x2) or full refresh (0x8). For example, setDialog alone gives 0x2 and
        // refreshes only the device image.
        if ((dirtyFlags & 0xaL) != 0) {

                if (dialog != null) {
                    // read dialog.device
                    dialogDevice = dialog.getDevice();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Receives null when no dialog is set.
            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, dialogDevice);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The negative button gets source id 1 (exit) and the positive button gets id 2
            // (retry).
            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, mCallback409);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, mCallback410);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow1 = mFlow;

        // The cases match the source ids given to the listeners in the constructor; any other id
        // does nothing.
        switch(sourceId) {
            case 2: {
                // flow != null
                flowJavaLangObjectNull = (flow1) != (null);
                // With no flow set, the click is ignored.
                if (flowJavaLangObjectNull) {
                    flow.onRetry();
                }
                break;
            }
            case 1: {
                // flow != null
                flowJavaLangObjectNull = (flow1) != (null);
                if (flowJavaLangObjectNull) {
                    flow.onExit();
                }
                break;
            }
        }
    }
}
