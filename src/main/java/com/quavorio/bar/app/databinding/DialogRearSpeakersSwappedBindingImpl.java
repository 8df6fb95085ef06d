/*
 * Concrete binding for the rear-speakers-swapped layout: it locates the root, both buttons, the
 * title and the demo image, and routes the two button clicks to the current
 * RearSpeakersSwappedDialog. mDirtyFlags is guarded by synchronizing on this, and uses 0x1 for a
 * dialog change and 0x2 for listener setup. invalidateAll and setDialog set bits and request a
 * rebind; executeBindings takes and clears them and installs the listeners only when 0x2 is set.
 * Clicks look up mDialog when they fire, so swapping the dialog never requires touching the
 * buttons.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class DialogRearSpeakersSwappedBindingImpl extends DialogRearSpeakersSwappedBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title and image are found by id into slots 3 and 4, while the root and buttons are
        // found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.img_demo, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogRearSpeakersSwappedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: 0 is the root, 1 and 2 are the buttons, 3 is the title and 4
        // is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogRearSpeakersSwappedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes btnNegative and slot 1 becomes btnPositive.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags once the views are mapped.
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mCallback431 carries source id 2 and goes on btnNegative (onNegativeBtnClick).
        // mCallback430 carries id 1 and goes on btnPositive (onPositiveBtnClick).
        mCallback431 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback430 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1 bit, which executeBindings would not act on
                // anyway.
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
        // Id 11 is the only variable handled, and it is routed to setDialog; any other id reports
        // false. Passing an object of another type throws ClassCastException.
        if (11 == variableId) {
            setDialog((com.quavorio.calibration.RearSpeakersSwappedDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.calibration.RearSpeakersSwappedDialog Dialog) {
        // The field is written before the flag is set and the rebind requested, so both the next
        // pass and any click see the new dialog.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock lets bits set concurrently survive to
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.calibration.RearSpeakersSwappedDialog dialog = mDialog;
        // When only the dialog bit is set, this pass changes nothing on screen.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnNegative.setOnClickListener(mCallback431);
            this.btnPositive.setOnClickListener(mCallback430);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.quavorio.calibration.RearSpeakersSwappedDialog dialog = mDialog;
                // A click with no dialog set is ignored.
                if (dialog != null) {
                    dialog.onPositiveBtnClick();
                }
                break;
            }
            case 2: {
                com.quavorio.calibration.RearSpeakersSwappedDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onNegativeBtnClick();
                }
                break;
            }
        }
    }

    private final android.view.View.OnClickListener mCallback431;
    private final android.view.View.OnClickListener mCallback430;
    /**
     * Starts as all ones, then the constructor's call to invalidateAll replaces it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
        flag mapping end*/
}
