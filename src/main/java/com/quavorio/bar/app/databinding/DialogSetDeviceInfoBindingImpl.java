/*
 * Wires three click sources to the bound CustomSetDeviceInfoDialog and keeps etContentHex in
 * two-way sync with the dialog's contentHex MutableLiveData. Changes are recorded as bits in
 * mDirtyFlags under the object lock: 0x1 means the LiveData value changed, 0x2 that the dialog was
 * replaced and 0x4 a full invalidate. invalidateAll, setDialog and onFieldChange set bits and ask
 * for a rebind; executeBindings later takes and clears them and pushes values into the views. Text
 * typed by the user flows back through etContentHexandroidTextAttrChanged into the same LiveData,
 * and clicks arrive in _internalCallbackOnClick keyed by source id.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogSetDeviceInfoBindingImpl extends DialogSetDeviceInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings receives no included layouts and no extra id-to-index
        // mappings for this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These click listeners are created once in the constructor with source ids 1, 3 and 2 and
     * attached in executeBindings; each one forwards to _internalCallbackOnClick with its id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback379;
    @Nullable
    private final android.view.View.OnClickListener mCallback381;
    @Nullable
    private final android.view.View.OnClickListener mCallback380;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContentHexandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etContentHex's text changes. It reads the current text as a String and stores
        // it into dialog.getContentHex(); if no dialog is bound or that call returns null, the
        // edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of dialog.contentHex.getValue()
            //         is dialog.contentHex.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContentHex);
            // localize variables for thread safety
            // dialog
            com.quavorio.CustomSetDeviceInfoDialog dialog = mDialog;
            androidx.lifecycle.MutableLiveData<java.lang.String> dialogContentHexGetValue = null;
            // dialog != null
            boolean dialogJavaLangObjectNull = false;
            // dialog.contentHex
            androidx.lifecycle.MutableLiveData<java.lang.String> dialogContentHex = null;



            dialogJavaLangObjectNull = (dialog) != (null);
            if (dialogJavaLangObjectNull) {


                dialogContentHex = dialog.getContentHex();

                dialogContentHexGetValue = dialogContentHex;
                if (dialogContentHexGetValue != null) {
                    dialogContentHexGetValue.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * All bits are set at field initialization; the constructor's invalidateAll then replaces this
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogSetDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's 4 views into an array whose indexes 0 to 3 match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSetDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the only observed field is the contentHex LiveData, registered as
        // local field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Tags on the bound views are cleared after mapping, and setRootTag then stores this
        // binding on the root.
        this.btnConfirm.setTag(null);
        this.container.setTag(null);
        this.etContentHex.setTag(null);
        this.layoutRename.setTag(null);
        setRootTag(root);
        // listeners
        mCallback379 = new OnClickListener(this, 1);
        mCallback381 = new OnClickListener(this, 3);
        mCallback380 = new OnClickListener(this, 2);
        // Forces the first executeBindings pass to attach the listeners and the text watcher,
        // which only happens when bit 0x4 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because the 0x7 checks in
                // executeBindings also cover it, so the first pass still reads the dialog and its
                // text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        if (11 == variableId) {
            setDialog((com.quavorio.CustomSetDeviceInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.CustomSetDeviceInfoDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read dialog.getContentHex(), move the LiveData
            // registration to the new dialog's instance and refresh the text. Listeners are not
            // re-attached because bit 0x4 stays clear.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the contentHex LiveData, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogContentHex((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogContentHex(androidx.lifecycle.MutableLiveData<java.lang.String> DialogContentHex, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, so a rebind follows; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentHexDialog = null;
        com.quavorio.CustomSetDeviceInfoDialog dialog = mDialog;
        androidx.lifecycle.MutableLiveData<java.lang.String> contentHex = null;
        java.lang.String dialogContentHexGetValue = null;

        // Example: after setDialog only 0x2 is set, and 0x2 & 0x7 is nonzero, so the LiveData is
        // re-read and re-registered. With a null dialog or a null LiveData, the text becomes null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read dialog.contentHex
                    contentHex = dialog.getContentHex();
                }
                // Called even when contentHex is null, which drops the observation of any previous
                // dialog's LiveData.
                updateLiveDataRegistration(0, contentHex);


                if (contentHex != null) {
                    // read dialog.contentHex.getValue()
                    dialogContentHexGetValue = contentHex.getValue();
                }
        }
        // Only a full invalidate sets 0x4, so listeners and the text watcher are attached once per
        // invalidateAll rather than on each value change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback381);
            this.container.setOnClickListener(mCallback379);
            // Hooks in the inverse listener so user edits are written back to the LiveData; all
            // other text callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContentHex, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentHexandroidTextAttrChanged);
            this.layoutRename.setOnClickListener(mCallback380);
        }
        // Text is pushed whenever any bit is set. TextViewBindingAdapter.setText skips the update
        // when the text is unchanged, so a value that came from the user's own edit does not reset
        // the field.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContentHex, dialogContentHexGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.CustomSetDeviceInfoDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // Each branch uses the mDialog value read once into a local and does nothing if no dialog
        // is bound; the ids come from the listeners built in the constructor.
        switch(sourceId) {
            case 1:
            {
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    // read dialog.onBoarderClick()
                    dialog.onBoarderClick();
                }
                break;
            }
            case 2:
            {
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    // read dialog.releaseFocus()
                    dialog.releaseFocus();
                }
                break;
            }
            case 3:
            {
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {

                    // read dialog.onConfirmClick()
                    dialog.onConfirmClick();
                }
                break;
            }
        }
    }
}
