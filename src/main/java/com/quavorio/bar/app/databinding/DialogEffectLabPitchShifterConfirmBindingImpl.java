/*
 * Connects the dialog_effect_lab_pitch_shifter_confirm layout to a
 * TurnOffPitchShifterConfirmDialog through three click listeners with source ids 1 to 3. The
 * constructor maps five views, clears their tags, builds the listeners and marks the binding
 * dirty. The first executeBindings pass then puts id 1 on ivClose, id 2 on cancel and id 3 on
 * confirm. Each click reads mDialog at that moment, so setDialog only stores the dialog and sets a
 * dirty bit. Close and cancel both lead to onCancelBtnClick, and confirm leads to
 * onTurnOffBtnClick.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogEffectLabPitchShifterConfirmBindingImpl extends DialogEffectLabPitchShifterConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings fills a five-slot array, and this entry puts title into slot 4 by id. Slots
        // 0 to 3 hold the root, ivClose, cancel and confirm as the constructor reads them.
        sViewsWithIds.put(R.id.title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback615;
    @Nullable
    private final android.view.View.OnClickListener mCallback616;
    @Nullable
    private final android.view.View.OnClickListener mCallback617;

    public DialogEffectLabPitchShifterConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogEffectLabPitchShifterConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes cancel, 3 confirm, 1 ivClose and 4 title, in the abstract class's
        // parameter order. The 0 local field count agrees with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback615 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback616 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback617 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        // Sets the flags to 0x2 so the first binding pass attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing into them. A pending 0x1 is lost,
                // which has no effect because only 0x2 is tested.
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
        // Only id 11 is accepted, matching the id setDialog reports; other ids return false. A
        // value of another type throws ClassCastException here.
        if (11 == variableId) {
            setDialog((com.quavorio.effectlab.bt.partybox.TurnOffPitchShifterConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.effectlab.bt.partybox.TurnOffPitchShifterConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 starts no work in executeBindings; the new dialog is picked up on the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock keeps any flag raised during binding for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.effectlab.bt.partybox.TurnOffPitchShifterConfirmDialog dialog = mDialog;
        // Example: after construction the copied flags are 0x2, so all three listeners are set.
        // After only setDialog they are 0x1 and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancel.setOnClickListener(mCallback616);
            this.confirm.setOnClickListener(mCallback617);
            this.ivClose.setOnClickListener(mCallback615);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quavorio.effectlab.bt.partybox.TurnOffPitchShifterConfirmDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                // Id 1 comes from ivClose; with no dialog set, the click is ignored.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onCancelBtnClick();
                }
                break;
            }
            // Id 2 comes from cancel and, like id 1, calls onCancelBtnClick, so closing and
            // cancelling act the same.
            case 2: {
                // localize variables for thread safety
                com.quavorio.effectlab.bt.partybox.TurnOffPitchShifterConfirmDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onCancelBtnClick();
                }
                break;
            }
            // Id 3 comes from confirm, the only listener that reaches onTurnOffBtnClick; it also
            // does nothing while no dialog is set.
            case 3: {
                // localize variables for thread safety
                com.quavorio.effectlab.bt.partybox.TurnOffPitchShifterConfirmDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onTurnOffBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
