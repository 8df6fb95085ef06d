/*
 * Binds the ungroup dialog layout to an UngroupDialog. It observes the dialog's group-name and
 * navigator LiveData, writes a formatted question into two labels, shows or hides three panels by
 * the navigator value, and wires three buttons to the dialog's click handlers. Setters and
 * LiveData callbacks OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits in one locked step and redoes only the work
 * whose mask matches: 0x1 is the group name, 0x2 the navigator, 0x8 the dialog and 0x10 a full
 * invalidation. Each click listener is created with this binding and a source id, and
 * _internalCallbackOnClick dispatches on that id to the current dialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogUpgroupBindingImpl extends DialogUpgroupBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, which tells mapBindings that there are no include sections and no
     * views located by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback261;
    private final android.view.View.OnClickListener mCallback262;
    private final android.view.View.OnClickListener mCallback260;

    public DialogUpgroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into nine slots. The indexes used below must match that mapping: 0 is
        // the root FrameLayout, 1 is container, 2 is tvLabel1, 3 and 4 are the accept and cancel
        // buttons, and 5 to 8 are the other panels and the last button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogUpgroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, one for each LiveData registered in
        // executeBindings: slot 0 is the group name and slot 1 is the navigator.
        super(bindingComponent, root, 2
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (com.galsaza.view.component.ComponentButton) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each tag is cleared once mapping has located its view. setRootTag then tags the root so
        // the binding can be found from it.
        this.btnAccept.setTag(null);
        this.btnCancel.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.galsaza.view.component.ComponentButton) bindings[8];
        this.mboundView8.setTag(null);
        this.tvLabel1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback261 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Each listener carries the source id that the switch in _internalCallbackOnClick matches:
        // 1 for the accept button, 2 for cancel and 3 for the mboundView8 button.
        mCallback262 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback260 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit and schedules the first bind, so hasPendingBindings
        // reports true until that bind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x10. Every
                // mask in executeBindings includes 0x10, so the next pass redoes everything,
                // including the listener wiring.
                mDirtyFlags = 0x10L;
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
        // Id 10 routes to setDevice and id 11 to setDialog. Any other id returns false so the
        // caller knows the variable was not taken.
        if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.BaseDevice) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.multichannel.UngroupDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable com.quavorio.discover.bean.BaseDevice Device) {
        this.mDevice = Device;
    }
    public void setDialog(@Nullable com.quavorio.multichannel.UngroupDialog Dialog) {
        // The dialog is stored before bit 0x8 is set, so the pass that follows reads the new
        // value. notifyPropertyChanged uses the same id 11 that setVariable maps to the dialog.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the group-name
        // LiveData and 1 for the navigator. Returning true marks the change as handled.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogGroupName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogViewNavigator((androidx.lifecycle.LiveData<com.quavorio.product.info.ViewNavigator>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogGroupName(androidx.lifecycle.LiveData<java.lang.String> DialogGroupName, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogViewNavigator(androidx.lifecycle.LiveData<com.quavorio.product.info.ViewNavigator> DialogViewNavigator, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> dialogGroupName = null;
        boolean dialogViewNavigatorUNGROUPFAIL = false;
        androidx.lifecycle.LiveData<com.quavorio.product.info.ViewNavigator> dialogViewNavigator = null;
        com.quavorio.multichannel.UngroupDialog dialog = mDialog;
        boolean dialogViewNavigatorUNGROUPING = false;
        java.lang.String dialogGroupNameGetValue = null;
        boolean dialogViewNavigatorBEFOREUNGROUP = false;
        com.quavorio.product.info.ViewNavigator dialogViewNavigatorGetValue = null;
        java.lang.String tvLabel1Text = null;
        java.lang.String mboundView6Text = null;

        // The mask 0x19 equals 0x10 | 0x8 | 0x1: a full invalidation, a new dialog or a group-name
        // change. For example, a group-name update sets only 0x1. Then 0x1 & 0x19 is nonzero, so
        // the labels refresh, while 0x1 & 0x1a is 0, so the panels are left alone.
        if ((dirtyFlags & 0x19L) != 0) {

                    if (dialog != null) {
                        // read Dialog.groupName
                        dialogGroupName = dialog.getGroupName();
                    }
                    // This runs even with null, so a replaced or cleared dialog drops the observer
                    // on the old LiveData and slot 0 tracks only the current one.
                    updateLiveDataRegistration(0, dialogGroupName);


                    // A null LiveData or a null value leaves the name argument null, and format
                    // still runs with it.
                    if (dialogGroupName != null) {
                        // read Dialog.groupName.getValue()
                        dialogGroupNameGetValue = dialogGroupName.getValue();
                    }

                    // format the ungroup question with the group name for both labels
                    tvLabel1Text = java.lang.String.format(this.tvLabel1.getResources().getString(R.string.newStructure_Are_you_sure_you_want_to_ungroup), dialogGroupNameGetValue);
                    mboundView6Text = java.lang.String.format(this.mboundView6.getResources().getString(R.string.newStructure_Are_you_sure_you_want_to_ungroup), dialogGroupNameGetValue);
        }
        // The mask 0x1a equals 0x10 | 0x8 | 0x2: a full invalidation, a new dialog or a navigator
        // change.
        if ((dirtyFlags & 0x1aL) != 0) {

                    if (dialog != null) {
                        // read Dialog.viewNavigator
                        dialogViewNavigator = dialog.getViewNavigator();
                    }
                    // Slot 1 must match case 1 in onFieldChange so that navigator changes set bit
                    // 0x2.
                    updateLiveDataRegistration(1, dialogViewNavigator);


                    if (dialogViewNavigator != null) {
                        // read Dialog.viewNavigator.getValue()
                        dialogViewNavigatorGetValue = dialogViewNavigator.getValue();
                    }


                    // read Dialog.viewNavigator.getValue() == ViewNavigator.UNGROUP_FAIL
                    dialogViewNavigatorUNGROUPFAIL = (dialogViewNavigatorGetValue) == (com.quavorio.product.info.ViewNavigator.UNGROUP_FAIL);
                    // read Dialog.viewNavigator.getValue() == ViewNavigator.UNGROUPING
                    dialogViewNavigatorUNGROUPING = (dialogViewNavigatorGetValue) == (com.quavorio.product.info.ViewNavigator.UNGROUPING);
                    // read Dialog.viewNavigator.getValue() == ViewNavigator.BEFORE_UNGROUP
                    dialogViewNavigatorBEFOREUNGROUP = (dialogViewNavigatorGetValue) == (com.quavorio.product.info.ViewNavigator.BEFORE_UNGROUP);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // This block runs only on a full invalidation (0x10). setDialog and the LiveData
            // callbacks never set that bit, so the listeners are attached once, and a later dialog
            // is reached through mDialog at click time.
            this.btnAccept.setOnClickListener(mCallback260);
            this.btnCancel.setOnClickListener(mCallback261);
            this.mboundView8.setOnClickListener(mCallback262);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // One navigator value is compared against three constants, so each panel gets true
            // only for its own state. A null value passes false to all three.
            com.quavorio.BindingAdapterKt.isVisible(this.container, (dialogViewNavigatorBEFOREUNGROUP));
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView5, (dialogViewNavigatorUNGROUPING));
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView7, (dialogViewNavigatorUNGROUPFAIL));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel1, tvLabel1Text);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // dialog
                com.quavorio.multichannel.UngroupDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                // A click before any dialog is set, or after the dialog is set to null, does
                // nothing.
                if (dialogJavaLangObjectNull) {


                    dialog.onUngroupClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog
                com.quavorio.multichannel.UngroupDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onCancelBtnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // dialog
                com.quavorio.multichannel.UngroupDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.onGotitBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
