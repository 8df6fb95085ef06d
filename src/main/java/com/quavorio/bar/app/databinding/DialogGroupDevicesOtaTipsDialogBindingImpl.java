/*
 * Shows the bound dialog's title and demo image in the OTA tips layout and sends OK taps to the
 * dialog. Unlike the calibration tip binding, setting the dialog changes the screen.
 * executeBindings reads the title and image URL whenever bit 0x1 (new dialog) or bit 0x2 (full
 * invalidation) is pending, and writes them to the views. The OK listener is attached only on 0x2.
 * When no dialog is set, both values stay null and null is what reaches the views.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogGroupDevicesOtaTipsDialogBindingImpl extends DialogGroupDevicesOtaTipsDialogBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tips container is found by id, in slot 4; slots 0 to 3 hold the root, the
        // title, the demo image and the OK button.
        sViewsWithIds.put(R.id.layout_tips, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public DialogGroupDevicesOtaTipsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogGroupDevicesOtaTipsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 is the button, 2 the image, 4 the
        // container and 1 the title.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.btnOk.setTag(null);
        this.ivDemoImg.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone still falls inside the 0x3 mask, so the first pass both loads the
                // dialog's data and attaches the listener.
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
        // 11 is the dialog's property id, as notified in setDialog; any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.GroupDevicesOtaTipsDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.oobe.wifi.GroupDevicesOtaTipsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread title and image URL from the new
            // dialog.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a flag raised during the view
            // updates below for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String dialogDemoImgUrl = null;
        com.quavorio.oobe.wifi.GroupDevicesOtaTipsDialog dialog = mDialog;
        java.lang.String dialogGetTitle = null;

        // Mask 0x3 covers both a new dialog (0x1) and a full invalidation (0x2). Example: after
        // setDialog only, dirtyFlags is 0x1, so the values are reread but the listener is not
        // attached again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dialog != null) {
                    // read dialog.demoImgUrl
                    dialogDemoImgUrl = dialog.getDemoImgUrl();
                    // read dialog.title
                    dialogGetTitle = dialog.getTitle();
                }
        }
        // The listener is attached only on a full invalidation; it reads mDialog at click time, so
        // it needs no update when the dialog changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnOk.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The default drawable resource is passed together with the URL, which is null when no
            // dialog is set.
            com.quavorio.BindingAdapterKt.loadImgWithDefaultRes(this.ivDemoImg, dialogDemoImgUrl, com.quavorio.bar.app.R.drawable.default_group_devices_ota_tips);
            // The stock adapter compares the new text with the current text before setting it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dialogGetTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.oobe.wifi.GroupDevicesOtaTipsDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // This binding has one listener, so sourceId is not checked; a tap with no dialog set does
        // nothing.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {




            dialog.onBtnOkClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
