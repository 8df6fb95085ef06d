/*
 * Implements the leave-confirmation binding: it maps the four views into fields and, on the first
 * rebind, puts click listeners on the two buttons. Those listeners call the dialog's exit and
 * continue handlers. Nothing in the layout is bound to data, so the dirty flags only control when
 * the listeners are set.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogMomentPlaylistLeaveDoubleConfirmBindingImpl extends DialogMomentPlaylistLeaveDoubleConfirmBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_header carries no expressions and is found by id into slot 3; slots 0 to 2 are the
        // root and two buttons found by tag.
        sViewsWithIds.put(R.id.tv_header, 3);
    }
    // listeners
    private final View.OnClickListener mCallback166;
    private final View.OnClickListener mCallback165;

    public DialogMomentPlaylistLeaveDoubleConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root LinearLayout, 1 action2, 2 btnContinue, 3 header text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMomentPlaylistLeaveDoubleConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.action2.setTag(null);
        this.btnContinue.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback166 = new OnClickListener(this, 2);
        // Source id 1 belongs to action2 and 2 to btnContinue; _internalCallbackOnClick dispatches
        // on them.
        mCallback165 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one-time flag that executeBindings checks before setting the
                // listeners.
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
        // 11 is the dialog variable id; other ids return false and change nothing.
        if (11 == variableId) {
            setDialog((com.quavorio.moment.LeaveDoubleConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.moment.LeaveDoubleConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is tested nowhere in executeBindings, so a new dialog only clears the
            // pending flags on the next pass; clicks still reach it because the handlers read
            // mDialog when pressed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock so bits set during binding survive to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.moment.LeaveDoubleConfirmDialog dialog = mDialog;
        // Example: after setDialog alone the flags are 0x1, and 0x1 & 0x2 is 0, so the listeners
        // are not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.action2.setOnClickListener(mCallback165);
            this.btnContinue.setOnClickListener(mCallback166);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.moment.LeaveDoubleConfirmDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                // A click with no dialog set is ignored.
                if (dialogJavaLangObjectNull) {



                    dialog.onContinueBtnClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // dialog
                com.quavorio.moment.LeaveDoubleConfirmDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    // action2 acts as the exit button.
                    dialog.onExitBtnClick();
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
