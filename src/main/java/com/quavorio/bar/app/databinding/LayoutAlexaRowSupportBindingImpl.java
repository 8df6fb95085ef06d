/*
 * Concrete binding for the Alexa support step: it binds the continue button and forwards its
 * clicks to the bound AmazonAlexaSetupDialog. The constructor builds one click callback with
 * source id 1, and each binding pass attaches it to the button. A click reaches
 * _internalCallbackOnClick, which calls onContinueBtnClick on the dialog held at that moment.
 * setDialog, also reached through setVariable with id 11, stores the dialog, sets the dirty bit
 * and requests a rebind.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of layout_alexa_row_support carries the tag layout/layout_alexa_row_support_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class LayoutAlexaRowSupportBindingImpl extends LayoutAlexaRowSupportBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One listener serves the binding's whole life, so each rebind reattaches the same object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutAlexaRowSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the continue button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutAlexaRowSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnContinue.setTag(null);
        setRootTag(root);
        // Built after super so that this can be passed in. The source id 1 selects the case in
        // _internalCallbackOnClick.
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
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
        // 11 is the id setDialog reports to notifyPropertyChanged. Any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.streaming.amazon.AmazonAlexaSetupDialog) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setDialog(@Nullable com.quavorio.streaming.amazon.AmazonAlexaSetupDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Observers are told at once, while the listener is attached when the scheduled rebind
        // runs.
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
            // Taking and clearing the flags under the lock means a setDialog during the pass sets
            // the bit again rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The listener does not depend on the dialog, so it is attached even while the dialog
            // is null. Clicks in that state do nothing.
            this.btnContinue.setOnClickListener(mCallback1);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local, so the null check and the call see the same
                // dialog even if setDialog runs in between.
                com.quavorio.streaming.amazon.AmazonAlexaSetupDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onContinueBtnClick();
                }
                break;
            }
        }
    }

    /**
     * Starts all set, so hasPendingBindings is true before the constructor's invalidateAll narrows
     * the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
