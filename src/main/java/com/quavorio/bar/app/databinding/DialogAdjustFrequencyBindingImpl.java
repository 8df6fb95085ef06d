/*
 * Keeps the frequency text in step with the dialog's LiveData and forwards three clicks to the
 * dialog. Setting the dialog, a change in its frequency LiveData, or invalidateAll each set a bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object's lock and redoes only the work they call for. Clicks go through OnClickListener objects
 * that call _internalCallbackOnClick with a source id, and the handler reads mDialog at click
 * time.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogAdjustFrequencyBindingImpl extends DialogAdjustFrequencyBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id, not by a binding tag, are mapped to a slot in the bindings
        // array; loopScaleView lands in slot 5 of the six slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loopScaleView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogAdjustFrequencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAdjustFrequencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, which here is the frequency LiveData at local
        // field 0; slots 1 to 4 hold the tagged views that carry an expression or a listener.
        super(bindingComponent, root, 1
            , (com.galsaza.view.component.ComponentButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.quavorio.radio.LoopScaleView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.btnOk.setTag(null);
        this.ivFrequencyHandyMinus.setTag(null);
        this.ivFrequencyHandyPlus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFrequencyNumber.setTag(null);
        // Marks the root with this binding so the library can get the binding back from the view.
        setRootTag(root);
        // listeners
        mCallback390 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 match the cases in _internalCallbackOnClick: 1 for the minus
        // image, 2 for the plus image, 3 for the OK button.
        mCallback392 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback391 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Runs last so that the first binding pass sees every view and callback field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone gives a full pass, because 0x4 is inside the 0x7 mask for the
                // text and also gates the listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet taken means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 11 is accepted; any other id returns false, so the caller learns that this
        // layout has no such variable.
        boolean variableSet = true;
        // 11: variable id of "dialog"
        if (11 == variableId) {
            setDialog((com.quavorio.radio.AdjustFrequencyDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.radio.AdjustFrequencyDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read getFrequencyNum from the new dialog and
            // re-register the LiveData observer. The click listeners are left alone, because 0x4
            // is not set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings, so its change
                // callbacks arrive here.
                return onChangeDialogFrequencyNum((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogFrequencyNum(androidx.lifecycle.LiveData<java.lang.String> DialogFrequencyNum, int fieldId) {
        // 0: the whole object changed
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
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter running during this pass
            // marks work for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> dialogFrequencyNum = null;
        java.lang.String dialogFrequencyNumAndroidStringValue = null;
        com.quavorio.radio.AdjustFrequencyDialog dialog = mDialog;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no dialog, dialogFrequencyNum stays null, so slot 0 is unregistered and the
                // text is set to null.
                if (dialog != null) {
                    // read dialog.frequencyNum
                    dialogFrequencyNum = dialog.getFrequencyNum();
                }
                // Replaces the LiveData watched in slot 0, so a replaced dialog stops driving this
                // binding and the new dialog's LiveData takes over. LiveData changes reach
                // onFieldChange only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, dialogFrequencyNum);


                if (dialogFrequencyNum != null) {
                    // read dialog.frequencyNum.getValue()
                    dialogFrequencyNumAndroidStringValue = dialogFrequencyNum.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on passes that carry 0x4, which the initial all-ones flags and
            // invalidateAll provide; later dialog or frequency changes skip this block.
            this.btnOk.setOnClickListener(mCallback392);
            this.ivFrequencyHandyMinus.setOnClickListener(mCallback390);
            this.ivFrequencyHandyPlus.setOnClickListener(mCallback391);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a frequency change sets 0x1; 0x1 & 0x7 is nonzero, so the text is set again
            // from dialogFrequencyNum.getValue().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrequencyNumber, dialogFrequencyNumAndroidStringValue);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback390;
    /**
     * Each callback carries its own source id, and the field names do not follow id order:
     * mCallback392 carries id 3 and is used for btnOk.
     */
    private final android.view.View.OnClickListener mCallback392;
    private final android.view.View.OnClickListener mCallback391;
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mDialog once into a local variable, so a click with no dialog set does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quavorio.radio.AdjustFrequencyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onFreqHandyMinusClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quavorio.radio.AdjustFrequencyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onFreqHandyPlusClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.quavorio.radio.AdjustFrequencyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onOkClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.frequencyNum
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
