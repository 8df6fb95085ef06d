/*
 * Connects the bottom confirm dialog layout to a PBBottomConfirmDialog: the dialog's title and
 * content LiveData fill two text views, and the close, positive and negative controls call back
 * into the dialog. setDialog and the two LiveData change handlers only set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, re-reads the changed values,
 * re-registers observers and updates the text. Clicks reach _internalCallbackOnClick through three
 * OnClickListener objects keyed by source id.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogPbBottomConfirmBindingImpl extends DialogPbBottomConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No extra id table is needed; mapBindings locates all six views through their binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public DialogPbBottomConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6-slot array holds the root at 0, title at 1, close icon at 2, content at 3,
        // positive button at 4 and negative button at 5, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPbBottomConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: content at local id 0 and title at local id 1.
        super(bindingComponent, root, 2
            , (com.galsaza.view.component.ComponentButton) bindings[5]
            , (com.galsaza.view.component.ComponentButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.icClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. The masks 0xd and 0xe both contain it, so a
                // first bind fills both texts and attaches the listeners.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; any other id returns false, and a non-dialog value fails at the
        // cast.
        if (11 == variableId) {
            setDialog((com.quavorio.product.list.PBBottomConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.product.list.PBBottomConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new dialog re-reads the title and the content and
            // moves both observers to its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogContent((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeDialogTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogContent(androidx.lifecycle.LiveData<java.lang.CharSequence> DialogContent, int fieldId) {
        // Only fieldId 0, the LiveData value change, marks content dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogTitle(androidx.lifecycle.LiveData<java.lang.String> DialogTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step, so changes that arrive during binding
            // schedule another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence dialogContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> dialogTitle = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> dialogContent = null;
        com.quavorio.product.list.PBBottomConfirmDialog dialog = mDialog;
        java.lang.String dialogTitleGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is content 0x1 plus dialog 0x4 plus full 0x8. Example: a title emission sets
            // only 0x2, and 0x2 & 0xd is 0, so the content is not touched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (dialog != null) {
                        // read dialog.content
                        dialogContent = dialog.getContent();
                    }
                    // Registered even when the LiveData is null, which releases any observer on a
                    // previous dialog's content.
                    updateLiveDataRegistration(0, dialogContent);


                    if (dialogContent != null) {
                        // read dialog.content.getValue()
                        dialogContentGetValue = dialogContent.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dialog != null) {
                        // read dialog.title
                        dialogTitle = dialog.getTitle();
                    }
                    // Title uses slot 1; with no dialog both the LiveData and its value stay null.
                    updateLiveDataRegistration(1, dialogTitle);


                    if (dialogTitle != null) {
                        // read dialog.title.getValue()
                        dialogTitleGetValue = dialogTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidate. The handlers read mDialog at click time, so
            // swapping the dialog needs no new listeners.
            this.btnNegative.setOnClickListener(mCallback7);
            this.btnPositive.setOnClickListener(mCallback9);
            this.icClose.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null dialog or null value passes null to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dialogContentGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dialogTitleGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mDialog to a local, so the null check and the call see the same object;
        // with no dialog set, the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // pbBottomConfirmDialog
                com.quavorio.product.list.PBBottomConfirmDialog pbBottomConfirmDialog = mDialog;
                // pbBottomConfirmDialog != null
                boolean pbBottomConfirmDialogJavaLangObjectNull = false;



                pbBottomConfirmDialogJavaLangObjectNull = (pbBottomConfirmDialog) != (null);
                if (pbBottomConfirmDialogJavaLangObjectNull) {


                    pbBottomConfirmDialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // pbBottomConfirmDialog != null
                boolean pbBottomConfirmDialogJavaLangObjectNull = false;
                // pbBottomConfirmDialog
                com.quavorio.product.list.PBBottomConfirmDialog pbBottomConfirmDialog = mDialog;



                pbBottomConfirmDialogJavaLangObjectNull = (pbBottomConfirmDialog) != (null);
                if (pbBottomConfirmDialogJavaLangObjectNull) {


                    pbBottomConfirmDialog.onPositiveBtnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // pbBottomConfirmDialog != null
                boolean pbBottomConfirmDialogJavaLangObjectNull = false;
                // pbBottomConfirmDialog
                com.quavorio.product.list.PBBottomConfirmDialog pbBottomConfirmDialog = mDialog;



                pbBottomConfirmDialogJavaLangObjectNull = (pbBottomConfirmDialog) != (null);
                if (pbBottomConfirmDialogJavaLangObjectNull) {


                    pbBottomConfirmDialog.onNegativeBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.content
        flag 1 (0x2L): dialog.title
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
