/*
 * Binds a SelectPhoneNumberDialog to the phone-number layout. The dialog's adapter, number list
 * and item decoration go into the RecyclerView through BindingAdapterKt helpers, and one cancel
 * listener calls onCancel. In mDirtyFlags, bit 0x1 marks a new dialog and 0x2 a full rebind.
 * Either bit reruns the recycler setup, while only 0x2 attaches the listener.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogPhoneNumberBindingImpl extends DialogPhoneNumberBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id without a binding expression. The three bound views fill slots 0 to 2,
        // and mapBindings gets size 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    private long mDirtyFlags = -1L;

    public DialogPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the adapter, list and decoration are read once per pass. Later
        // changes inside the dialog reach the RecyclerView only after setDialog or invalidateAll.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback142 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone meets the 0x3 mask and also attaches the cancel listener, so one pass
                // does the full setup.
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
        if (11 == variableId) {
            setDialog((com.quavorio.customer.service.SelectPhoneNumberDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.customer.service.SelectPhoneNumberDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x1 meets the 0x3 mask but not 0x2. A new dialog refreshes the recycler without
            // reattaching the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.customer.service.SelectPhoneNumberDialog dialog = mDialog;
        com.quavorio.customer.service.SelectPhoneNumberAdapter dialogGetAdapter = null;
        com.quavorio.customer.service.MultiPhoneNumberRecyclerViewDecoration dialogGetItemDecoration = null;
        java.util.List<java.lang.String> dialogGetNumbers = null;

        // 0x3 covers both bits. If the dialog is null, all three locals stay null, and the helpers
        // below receive nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dialog != null) {
                    // read dialog.adapter
                    dialogGetAdapter = dialog.getAdapter();
                    // read dialog.itemDecoration
                    dialogGetItemDecoration = dialog.getItemDecoration();
                    // read dialog.numbers
                    dialogGetNumbers = dialog.getNumbers();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass where 0x1 or 0x2 is set: the adapter first, then the numbers,
            // then the decoration.
            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recycleView, dialogGetAdapter);
            com.quavorio.BindingAdapterKt.submitMultiList(this.recycleView, dialogGetNumbers);
            com.quavorio.BindingAdapterKt.addItemDecoration(this.recycleView, dialogGetItemDecoration);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is fixed, so it is attached only when 0x2 is set.
            this.tvCancel.setOnClickListener(mCallback142);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.customer.service.SelectPhoneNumberDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // With a single listener, sourceId is not checked, and every tap goes to onCancel. mDialog
        // is read once so the check and the call see the same object.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



            dialog.onCancel();
        }
    }
}
