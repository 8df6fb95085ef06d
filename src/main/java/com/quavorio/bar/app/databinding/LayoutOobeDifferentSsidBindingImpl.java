/*
 * Implements the different-SSID binding: it takes the views that mapBindings found, keeps a word
 * of dirty bits, and in executeBindings attaches two click listeners to the buttons. Only setFlow
 * marks the binding dirty and requests a rebind; setDialog and setViewModel just store their
 * references. Clicks come back through _internalCallbackOnClick with a source id. Each handler
 * reads mFlow at click time, so a flow set after binding takes effect on the next click without
 * rebinding.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutOobeDifferentSsidBindingImpl extends LayoutOobeDifferentSsidBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views found by resource id to their slots in the bindings array: tv_label to 3
     * and ic_no_wifi to 4. Slots 0 to 2 hold the root and the two buttons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(R.id.ic_no_wifi, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback205;
    private final View.OnClickListener mCallback206;
    /**
     * Every bit starts set. The constructor's invalidateAll immediately narrows this to 0x8, the
     * bit executeBindings uses to attach the listeners.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOobeDifferentSsidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutOobeDifferentSsidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // After mapping, the tags on the buttons and the root are cleared, and setRootTag then
        // ties the root view to this binding.
        this.btnFaq.setTag(null);
        this.btnTryAgain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback205 = new OnClickListener(this, 1);
        mCallback206 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // An id that matches none of the three branches leaves the binding unchanged and returns
        // false.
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
            // Sets bit 0x1. executeBindings tests only 0x8, so the rebind requested here clears
            // the flags without touching the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
    }
    @Override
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
        // Reads and clears the flags under the same lock the setters use, so a setFlow that races
        // with this pass marks the binding again for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // Listeners are attached only after a full invalidation. For example, after construction
        // mDirtyFlags is 0x8 and both buttons get listeners, while a later setFlow alone (0x1)
        // attaches nothing.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnFaq.setOnClickListener(mCallback206);
            this.btnTryAgain.setOnClickListener(mCallback205);
        }
    }
    // Listener Stub Implementations
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;

        // A null flow makes the click do nothing instead of throwing.
        flowJavaLangObjectNull = (flow) != (null);
        if (flowJavaLangObjectNull) {
            flow.onNotNowClick();
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;

        flowJavaLangObjectNull = (flow) != (null);
        if (flowJavaLangObjectNull) {
            flow.onChangeNetworkClick();
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id other than 1 or 2 falls through the switch and is ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1( sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2( sourceId , callbackArg_0);
                break;
            }
        }
    }
}
