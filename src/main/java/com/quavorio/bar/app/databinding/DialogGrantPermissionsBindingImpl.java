/*
 * Binds the permission-grant dialog layout to a PermissionGrantDialog and forwards its two clicks
 * to it. The constructor maps the layout's six views into slots, clears their tags, builds two
 * click callbacks with source ids 1 and 2, and calls invalidateAll. executeBindings attaches those
 * callbacks to the close icon and the allow button only when the full-rebind bit 0x2 is set. At
 * click time _internalCallbackOnClick reads the current dialog and calls onCloseClick or
 * onAllowClick, or does nothing while no dialog is set.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.permission.PermissionGrantDialog;

public class DialogGrantPermissionsBindingImpl extends DialogGrantPermissionsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the title, location icon and info views to slots 3 to 5 of the bindings
     * array that the private constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Bit 0x1 marks a new dialog and bit 0x2 marks a full rebind; the starting value of all ones
     * is replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ic_location, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
    }


    public DialogGrantPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 2 hold container, ivClose and btnAllow, and 3 to 5 come from the id map
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogGrantPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this layout observes no LiveData or observable values.
        super(bindingComponent, root, 0
                , (com.galsaza.view.component.ComponentButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        this.btnAllow.setTag(null);
        this.container.setTag(null);
        this.ivClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending 0x1 bit; that is harmless because
            // executeBindings only tests 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted, the same id this class passes to notifyPropertyChanged; any
        // other id returns false and leaves the state unchanged.
        if (11 == variableId) {
            setDialog((PermissionGrantDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable PermissionGrantDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // Sets a dirty bit that executeBindings never tests here; clicks still see the new
            // dialog because they read mDialog when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no field is registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes made while binding set new
            // flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionGrantDialog Dialog = mDialog;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.btnAllow.setOnClickListener(mCallback6);
            // Listeners are attached only on a full rebind, so changing the dialog later does not
            // reattach them.
            this.ivClose.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mDialog to a local so the null check and the call use the same
        // reference, even if setDialog runs in between.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // Dialog
                PermissionGrantDialog Dialog = mDialog;
                // Dialog != null
                boolean DialogJavaLangObjectNull = false;

                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {


                    Dialog.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Dialog
                PermissionGrantDialog Dialog = mDialog;
                // Dialog != null
                boolean DialogJavaLangObjectNull = false;

                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {


                    Dialog.onAllowClick();
                }
                break;
            }
        }
    }

}
