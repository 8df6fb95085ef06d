/*
 * Implements the stereo guide popup binding: it holds the root LinearLayout, a title TextView and
 * two ComponentButtons, shows the dialog's LiveData title in the TextView and forwards the button
 * clicks to the dialog. Pending work is tracked as bits in mDirtyFlags. setDialog, a title
 * LiveData change and invalidateAll each set one bit and request a rebind. executeBindings later
 * takes and clears the bits under the object lock and redoes only the work those bits select.
 * Clicks reach _internalCallbackOnClick through two OnClickListener callbacks built with source
 * ids 1 and 2.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogStereoGuideAutoPopupBindingImpl extends DialogStereoGuideAutoPopupBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no id-only views, so
        // mapBindings fills just the four tagged slots, indexes 0 to 3.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView2;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback408;
    @Nullable
    private final android.view.View.OnClickListener mCallback407;

    public DialogStereoGuideAutoPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogStereoGuideAutoPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is used to observe the dialog's title LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galsaza.view.component.ComponentButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.galsaza.view.component.ComponentButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback408 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback407 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit, so the first executeBindings both attaches the click
        // listeners and reads the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already selects every branch of
                // executeBindings: the title branch tests 0x7 and the listener branch tests 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one set after executeBindings last took the flags,
            // means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted, the same id setDialog reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (11 == variableId) {
            setDialog((com.quavorio.product.list.StereoGuideAutoPopupDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.product.list.StereoGuideAutoPopupDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read the title from the new dialog and
            // move the LiveData observation to it. The click listeners are not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogTitle((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogTitle(androidx.lifecycle.LiveData<java.lang.CharSequence> DialogTitle, int fieldId) {
        // Only a fieldId of 0 marks the title dirty (bit 0x1). Any other fieldId returns false and
        // leaves the flags untouched.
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
            // Copying and zeroing the flags under the lock means changes that arrive while
            // bindings run set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence dialogTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> dialogTitle = null;
        com.quavorio.product.list.StereoGuideAutoPopupDialog dialog = mDialog;

        // 0x7 covers all three bits, so a title change, a new dialog or a full invalidation each
        // re-read the title. For example, dirtyFlags 0x1 from a title emission passes this test
        // but skips the 0x4 listener block.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read dialog.title
                    dialogTitle = dialog.getTitle();
                }
                // This runs even when the dialog or its title is null, so slot 0 follows the
                // current dialog's LiveData instead of keeping an earlier dialog's.
                updateLiveDataRegistration(0, dialogTitle);


                if (dialogTitle != null) {
                    // read dialog.title.getValue()
                    dialogTitleGet = dialogTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no dialog or no title value, dialogTitleGet stays null and null is passed to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dialogTitleGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback407);
            this.mboundView3.setOnClickListener(mCallback408);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // dialog
                com.quavorio.product.list.StereoGuideAutoPopupDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onNotNowClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // dialog
                com.quavorio.product.list.StereoGuideAutoPopupDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onContinueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.title
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
