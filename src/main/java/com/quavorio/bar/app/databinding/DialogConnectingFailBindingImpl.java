/*
 * Implements the connecting-fail binding. It maps the inflated views into an array, wires both
 * buttons to click listeners on the first binding pass, and routes each click to the current
 * ConnectingFailDialog. Setting the dialog or invalidating raises a dirty bit and requests a
 * rebind, and executeBindings later consumes the bits under a lock. Because the listeners read
 * mDialog only when clicked, replacing the dialog needs no rewiring, and clicks made while no
 * dialog is set do nothing.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class DialogConnectingFailBindingImpl extends DialogConnectingFailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps tv_content to slot 3 of the bindings array. The constructor reads slots 0 to 2 for
        // the root and the two buttons.
        sViewsWithIds.put(R.id.tv_content, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public DialogConnectingFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, matching slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogConnectingFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.quavorio.widget.RoundCornerButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the layout placed on these views now that they are mapped.
        this.btnCancelGrouping.setTag(null);
        this.btnTryAgain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback40 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone, the only bit executeBindings tests.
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
        // 11 is the ID this class uses for the dialog variable, the same one passed to
        // notifyPropertyChanged. Any other ID returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.partybox.ConnectingFailDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.partybox.ConnectingFailDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Sets 0x1, which executeBindings does not test, so a new dialog leads to a pass that
            // changes no views.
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
        synchronized(this) {
            // Copying and then clearing the flags under the lock means a setter that runs during
            // the pass marks work for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.partybox.ConnectingFailDialog dialog = mDialog;
        // Only invalidateAll sets 0x2, so the listeners are attached on the first pass and after
        // each invalidation, not on each dialog change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancelGrouping.setOnClickListener(mCallback40);
            this.btnTryAgain.setOnClickListener(mCallback39);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // dialog
        com.quavorio.partybox.ConnectingFailDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // When no dialog is set, the click is dropped without any call.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



            switch(sourceId) {
                case 2: {
                    // event processing
                    dialog.onCancelGroupingClick();
                    break;
                }
                case 1: {
                    // event processing
                    dialog.onTryAgainClick();
                    break;
                }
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
