/*
 * Binds the auth-success layout: the device image comes from the dialog's device, and the success
 * animation is loaded and set to play without repeating. Setting the dialog raises dirty bit 0x2,
 * and a full invalidation sets bit 0x8. executeBindings snapshots and clears the bits, refreshing
 * the device image on either bit and the animation only on 0x8. The flow and view model are only
 * stored and nothing is observed, so no other change redraws the views.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutWifiOobeAuthSuccessBindingImpl extends LayoutWifiOobeAuthSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The speaker name view has no binding expression and is located by id; the map places it
        // at index 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_speaker_name, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutWifiOobeAuthSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 entries: 0 the root, 1 the device image, 2 the animation and 3 the
        // speaker name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWifiOobeAuthSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing in this layout watches a LiveData or observable field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivDevice.setTag(null);
        this.lottieAnimSuccess.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both masks 0xa and 0x8 in executeBindings, so every view is
                // refreshed.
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
    }
    @Override
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 refreshes only the device image, never the animation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.WiFiOOBEDialog dialog = mDialog;
        com.quavorio.discover.bean.OneDevice dialogDevice = null;

        // 0xa is dialog (0x2) or full refresh (0x8). For example, a later setDialog gives 0x2,
        // which refreshes the device image but leaves the animation alone.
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
            // Tied to bit 0x8 only, so the animation is set up on the first bind or after
            // invalidateAll and is not reloaded when the dialog changes.
            com.quavorio.BindingAdapterKt.lottie(this.lottieAnimSuccess, "ble_connect_verify_success.json");
            // A repeat count of 0 makes the Lottie animation play once.
            this.lottieAnimSuccess.setRepeatCount(0);
        }
    }
}
