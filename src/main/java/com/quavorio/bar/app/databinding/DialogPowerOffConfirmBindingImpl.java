/*
 * Binds the power-off confirmation layout to a PowerOffConfirmDialog. The constructor maps the
 * inflated views into a six-slot array, creates three click listeners and schedules a first
 * rebind. setDialog stores the dialog and sets dirty bit 0x1, while invalidateAll sets 0x2.
 * executeBindings takes and clears the mask under the object lock and attaches the listeners only
 * when 0x2 is set. Each click reaches _internalCallbackOnClick with its source id and calls one
 * dialog handler on whatever mDialog holds at that moment, so the dialog may be set or replaced
 * after the listeners are attached.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implementing Listener lets each OnClickListener created below call back into this binding, which
 * picks the handler from the source id.
 */
public class DialogPowerOffConfirmBindingImpl extends DialogPowerOffConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views have ids but no binding expressions, yet they still get array slots:
        // tv_title at index 4 and tv_content at 5.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback413;
    private final android.view.View.OnClickListener mCallback412;
    private final android.view.View.OnClickListener mCallback411;

    public DialogPowerOffConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: index 0 is the root, 1 to 3 are the tagged views and 4 and 5 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPowerOffConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked; slot 3 becomes
        // btnCancelGrouping and slot 1 icClose, and slots 5 and 4 are the two text views.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings used these tags to find the views, so they are cleared here; setRootTag then
        // ties this binding to the root.
        this.btnCancelGrouping.setTag(null);
        this.icClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.galsaza.view.component.ComponentButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback413 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback412 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback411 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1. That needs no view work,
                // because the handlers read mDialog at click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id of the dialog variable. Any other id returns false, so the caller can tell
        // the variable does not belong to this layout.
        if (11 == variableId) {
            setDialog((com.quavorio.product.list.PowerOffConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.product.list.PowerOffConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 alone triggers no view update in executeBindings; it only records that the
            // dialog changed.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable dialog property are told of the change before the rebind is
        // requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so every change
        // callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a bit set during this pass is kept for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.list.PowerOffConfirmDialog dialog = mDialog;
        // Only a full invalidation attaches listeners. A later setDialog sets just 0x1, so the
        // listeners stay as they are and are not reassigned.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancelGrouping.setOnClickListener(mCallback413);
            this.icClose.setOnClickListener(mCallback411);
            this.mboundView2.setOnClickListener(mCallback412);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mDialog once into a local, so the null check and the call use the same
        // reference. A click before setDialog, or after it is set to null, does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.product.list.PowerOffConfirmDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    // Source 3, the btnCancelGrouping button, leads to onStayBtnClick.
                    dialog.onStayBtnClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.product.list.PowerOffConfirmDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    // Source 1, the icClose view, leads to onCloseBtnClick.
                    dialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.product.list.PowerOffConfirmDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    // Source 2, mboundView2, leads to onTurnOffBtnClick.
                    dialog.onTurnOffBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags  = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
