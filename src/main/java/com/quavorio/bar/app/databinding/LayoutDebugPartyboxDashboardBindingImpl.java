/*
 * Wires a scrollable debug dashboard of thirteen text views to a DebugDashboardDialog. The
 * constructor maps the inflated views into the superclass fields, builds one click listener per
 * text view, each carrying its own number from 1 to 13, and calls invalidateAll, whose dirty bit
 * 0x4 makes executeBindings attach those listeners. A click comes back through
 * _internalCallbackOnClick, which reads mDialog at that moment and switches on the listener's
 * number to call one dialog method. Because the dialog is looked up per click, setDialog can
 * replace it at any time without the listeners being reattached.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutDebugPartyboxDashboardBindingImpl extends LayoutDebugPartyboxDashboardBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only layout_commands is located by id; it lands in slot 14 of the bindings array, which
        // the constructor casts to the LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_commands, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final View.OnClickListener mCallback217;
    /**
     * One listener per text view; the digits in a field name differ from its dispatch number, for
     * example mCallback215 is built with 7 and so calls onClickPartyBoxUnGroup.
     */
    private final View.OnClickListener mCallback215;
    private final View.OnClickListener mCallback213;
    private final View.OnClickListener mCallback221;
    private final View.OnClickListener mCallback211;
    private final View.OnClickListener mCallback209;
    private final View.OnClickListener mCallback219;
    private final View.OnClickListener mCallback216;
    private final View.OnClickListener mCallback214;
    private final View.OnClickListener mCallback212;
    private final View.OnClickListener mCallback210;
    private final View.OnClickListener mCallback220;
    private final View.OnClickListener mCallback218;

    public LayoutDebugPartyboxDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 15 slots, 0 to 14: slot 0 is the ScrollView root, 1 to 13 the text
        // views and 14 the command container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutDebugPartyboxDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the slots are passed in the superclass
        // parameter order, not in ascending slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancelOta.setTag(null);
        this.tvGen2Tws.setTag(null);
        this.tvGetAdvancedEq.setTag(null);
        this.tvGetDevInfo.setTag(null);
        this.tvGetDeviceFeature.setTag(null);
        this.tvGetDfuInfo.setTag(null);
        this.tvOtaPage.setTag(null);
        this.tvPrepareOta.setTag(null);
        this.tvSetAdvancedEq.setTag(null);
        this.tvSetDevInfo.setTag(null);
        this.tvSetDeviceAuth.setTag(null);
        this.tvStartOta.setTag(null);
        this.tvUngroup.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback217 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 9);
        mCallback215 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback213 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback221 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 13);
        mCallback211 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback209 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback219 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 11);
        mCallback216 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        mCallback214 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback212 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback210 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback220 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 12);
        mCallback218 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 10);
        // Called last, once every listener field is assigned, so the bind it requests can attach
        // all thirteen.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing into them: a pending dialog bit 0x1 is dropped, which
     * loses nothing since executeBindings acts only on 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, e.g. 0x1 after setDialog until executeBindings clears it;
     * setViewModel sets no bit and never makes this true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 11 goes to setDialog and 41 to setViewModel; a non-null value of another type throws
     * ClassCastException, and any other id returns false without touching the binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((com.quavorio.DebugDashboardDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.DashboardDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the dialog, sets bit 0x1 under the lock, notifies observers of property 11 (the id
     * setVariable maps to the dialog), then requests a rebind; null is accepted.
     */
    @Override
    public void setDialog(@Nullable com.quavorio.DebugDashboardDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Only stores the view model: no dirty bit, notification or rebind follows, and nothing in
     * this class reads it back.
     */
    @Override
    public void setViewModel(@Nullable com.quavorio.DashboardDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No observable fields are registered, since the constructor passed 0, so there is no change
     * to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a bit set by another thread after the
        // copy stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.DebugDashboardDialog dialog = mDialog;
        // Among the methods, only invalidateAll sets 0x4. Example: right after construction the
        // flags are 0x4 and all listeners attach; after setDialog they are 0x1, 0x1 & 0x4 is 0,
        // and nothing is reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            // Trace: tvCancelOta gets mCallback221, built with 13, so its click reaches case 13
            // and onClickCancelPartyBoxOta.
            this.tvCancelOta.setOnClickListener(mCallback221);
            this.tvGen2Tws.setOnClickListener(mCallback209);
            this.tvGetAdvancedEq.setOnClickListener(mCallback213);
            this.tvGetDevInfo.setOnClickListener(mCallback211);
            this.tvGetDeviceFeature.setOnClickListener(mCallback216);
            this.tvGetDfuInfo.setOnClickListener(mCallback218);
            this.tvOtaPage.setOnClickListener(mCallback210);
            this.tvPrepareOta.setOnClickListener(mCallback219);
            this.tvSetAdvancedEq.setOnClickListener(mCallback214);
            this.tvSetDevInfo.setOnClickListener(mCallback212);
            this.tvSetDeviceAuth.setOnClickListener(mCallback217);
            this.tvStartOta.setOnClickListener(mCallback220);
            this.tvUngroup.setOnClickListener(mCallback215);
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

        // Cases are the numbers the listeners were built with, 1 to 13; an unmatched number calls
        // nothing.
        switch(sourceId) {
            case 9: {
                // dialog.onClickPartyBoxSetAuth()
                dialog.onClickPartyBoxSetAuth();
                break;
            }
            case 7: {
                // dialog.onClickPartyBoxUnGroup()
                dialog.onClickPartyBoxUnGroup();
                break;
            }
            case 5: {
                // dialog.onClickPartyBoxGetAdvancedEQ()
                dialog.onClickPartyBoxGetAdvancedEQ();
                break;
            }
            case 13: {
                // dialog.onClickCancelPartyBoxOta()
                dialog.onClickCancelPartyBoxOta();
                break;
            }
            case 3: {
                // dialog.onClickPartyBoxGetDevInfo()
                dialog.onClickPartyBoxGetDevInfo();
                break;
            }
            case 1: {
                // dialog.portalGen2Tws()
                dialog.portalGen2Tws();
                break;
            }
            case 11: {
                // dialog.onClickPreparePartyBoxOta()
                dialog.onClickPreparePartyBoxOta();
                break;
            }
            case 8: {
                // dialog.onClickPartyBoxGetDeviceFeature()
                dialog.onClickPartyBoxGetDeviceFeature();
                break;
            }
            case 6: {
                // dialog.onClickPartyBoxSetAdvancedEQ()
                dialog.onClickPartyBoxSetAdvancedEQ();
                break;
            }
            case 4: {
                // dialog.onClickPartyBoxSetDevInfo()
                dialog.onClickPartyBoxSetDevInfo();
                break;
            }
            case 2: {
                // dialog.onClickPartyBoxPortalOta()
                dialog.onClickPartyBoxPortalOta();
                break;
            }
            case 12: {
                // dialog.onClickStartOrResumePartyBoxOta()
                dialog.onClickStartOrResumePartyBoxOta();
                break;
            }
            case 10: {
                // dialog.onClickPartyBoxGetDfuInfo()
                dialog.onClickPartyBoxGetDfuInfo();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
