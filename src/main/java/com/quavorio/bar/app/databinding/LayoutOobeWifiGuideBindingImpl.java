/*
 * Binds the Wi-Fi guide screen, whose only live wiring is the two buttons of layoutControl. The
 * negative button calls flow.onExit() and the positive button calls flow.onOpenSettings(). The
 * listeners are installed once, on a full refresh, and look up mFlow each time they fire, so
 * changing the flow needs no view update. No LiveData is observed, so only the variable setters
 * and invalidateAll set dirty bits.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOobeWifiGuideBindingImpl extends LayoutOobeWifiGuideBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only two views lack binding expressions, and they get slots 2 and 3. Slot 0 is the root
        // and slot 1 is layoutControl.
        sViewsWithIds.put(R.id.tv_connect_to_wifi, 2);
        sViewsWithIds.put(R.id.layout_snapshot, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback182;
    @Nullable
    private final View.OnClickListener mCallback181;

    public LayoutOobeWifiGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOobeWifiGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed LiveData slots, which matches the onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (com.quavorio.widget.ComponentButtonDoubleMini) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutControl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback182 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback181 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and the only bit that executeBindings tests.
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
        // Accepts the same three ids as the Wi-Fi setup binding. Any other id returns false.
        boolean variableSet = true;
        // 17: flow, 11: dialog, 41: viewModel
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
            // Bit 0x1 makes hasPendingBindings report true and a pass run. executeBindings acts
            // only on 0x8, though, so the listeners stay in place and pick up the new flow on the
            // next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    // dialog and viewModel are not read by any binding expression in this layout
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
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
        // Snapshot and clear under the lock, so bits set during the pass trigger another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        if ((dirtyFlags & 0x8L) != 0) {

            // On a full refresh, both layoutControl buttons get their listeners through the
            // project's binding adapters.
            com.quavorio.BindingAdapterKt.setOnNegativeButtonClickListener(this.layoutControl, mCallback181);
            com.quavorio.BindingAdapterKt.setOnPositiveButtonClickListener(this.layoutControl, mCallback182);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mFlow is read at click time, and a click with no flow set does nothing.
        switch(sourceId) {
            case 2: {
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {




                    flow.onOpenSettings();
                }
                break;
            }
            case 1: {
                // flow
                com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
                // flow != null
                boolean flowJavaLangObjectNull = false;



                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {




                    flow.onExit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flow
        flag 1 (0x2L): dialog
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
