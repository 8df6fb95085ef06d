/*
 * Implements the OTA guide dialog binding: it maps the inflated views into fields, wires two click
 * listeners to the dialog, and shows the device image and the dialog's version text. Setters and
 * LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes just the views whose inputs changed. Clicks are routed by
 * source id through _internalCallbackOnClick to the current dialog.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogMomentOtaGuideBindingImpl extends DialogMomentOtaGuideBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_title has an id but no expressions, so it is found by id into slot 5 instead of by
        // binding tag; slots 0 to 4 hold the tagged views.
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.quavorio.widget.RoundCornerButton mboundView4;
    // listeners
    private final View.OnClickListener mCallback433;
    private final View.OnClickListener mCallback432;

    public DialogMomentOtaGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root layout, 1 close button, 2 device image, 3 version text, 4 continue
        // button, 5 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogMomentOtaGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags mapBindings used to find these views, now that they are held in
        // fields.
        this.btnClose.setTag(null);
        this.ivDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.quavorio.widget.RoundCornerButton) bindings[4];
        this.mboundView4.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback433 = new OnClickListener(this, 2);
        // Source id 1 goes to the close button and 2 to the continue button;
        // _internalCallbackOnClick switches on these ids.
        mCallback432 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet it is part of both masks in executeBindings (0xb and
                // 0xc), so one pass refreshes every view and sets the listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 and 10 are the variable ids for dialog and device; any other id leaves the binding
        // untouched and returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.moment.OTAGuideDialog) variable);
        }
        else if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.OneDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.moment.OTAGuideDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDevice(@Nullable com.quavorio.discover.bean.OneDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the dialog's txtVersion LiveData, registered in executeBindings.
                return onChangeDialogTxtVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogTxtVersion(androidx.lifecycle.LiveData<java.lang.String> DialogTxtVersion, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; it sets bit 0x1 so the version text
        // is read again.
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
            // Taking and clearing the flags under the lock means a setter called during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogTxtVersionGetValue = null;
        com.quavorio.moment.OTAGuideDialog dialog = mDialog;
        com.quavorio.discover.bean.OneDevice device = mDevice;
        androidx.lifecycle.LiveData<java.lang.String> dialogTxtVersion = null;

        // Mask 0xb covers dialog, its version value and full refresh; e.g. after setDevice alone
        // the flags are 0x4, and 0x4 & 0xb is 0, so this block and the text update are skipped
        // while the 0xc block still runs.
        if ((dirtyFlags & 0xbL) != 0) {



                if (dialog != null) {
                    // read dialog.txtVersion
                    dialogTxtVersion = dialog.getTxtVersion();
                }
                // Moves observation to the current dialog's LiveData, or drops it when there is
                // none, so a replaced dialog's version no longer triggers rebinds.
                updateLiveDataRegistration(0, dialogTxtVersion);


                if (dialogTxtVersion != null) {
                    // read dialog.txtVersion.getValue()
                    dialogTxtVersionGetValue = dialogTxtVersion.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnClose.setOnClickListener(mCallback432);
            // Listeners are set only on a full refresh; they read mDialog at click time, so
            // changing the dialog needs no rebind here.
            this.mboundView4.setOnClickListener(mCallback433);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.quavorio.BindingAdapterKt.deviceImgForce(this.ivDevice, device);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, dialogTxtVersionGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // dialog
                com.quavorio.moment.OTAGuideDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                // With no dialog set the click does nothing.
                if (dialogJavaLangObjectNull) {



                    dialog.onContinueBtnClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // dialog
                com.quavorio.moment.OTAGuideDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onCloseBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.txtVersion.getValue()
        flag 1 (0x2L): dialog
        flag 2 (0x4L): device
        flag 3 (0x8L): null
    flag mapping end*/
}
