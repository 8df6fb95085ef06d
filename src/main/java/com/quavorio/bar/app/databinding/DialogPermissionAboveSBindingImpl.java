/*
 * Binds a PermissionAboveSDialog to the permission layout. Two LiveData<Boolean> flags from the
 * dialog style two permission rows, and three click listeners pass close, location-allow and
 * nearby-allow taps back to the dialog. Shared state lives in mDirtyFlags: 0x1 means
 * locationAllowed changed, 0x2 nearbyAllowed, 0x4 a new dialog, 0x8 a full rebind. Setters and
 * observers set bits under the object lock, and executeBindings takes and clears them in one step,
 * then updates only the views whose masks match. The constructor wires views and listeners before
 * invalidateAll schedules the first pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogPermissionAboveSBindingImpl extends DialogPermissionAboveSBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have an id but no binding expression to slots 7 to 14 of the
        // bindings array. The constructor casts slots 0 to 5 for bound views, and the size 15
        // passed to mapBindings covers slots 0 through 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.layout_permission_list, 7);
        sViewsWithIds.put(R.id.ic_location, 8);
        sViewsWithIds.put(R.id.tv_location_title, 9);
        sViewsWithIds.put(R.id.ic_location_check, 10);
        sViewsWithIds.put(R.id.ic_nearby, 11);
        sViewsWithIds.put(R.id.tv_nearby_title, 12);
        sViewsWithIds.put(R.id.ic_nearby_check, 13);
        sViewsWithIds.put(R.id.tv_info, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback259;
    @Nullable
    private final android.view.View.OnClickListener mCallback257;
    @Nullable
    private final android.view.View.OnClickListener mCallback258;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public DialogPermissionAboveSBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogPermissionAboveSBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 holds locationAllowed and slot 1
        // holds nearbyAllowed, matching onFieldChange and the updateLiveDataRegistration calls.
        // Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tag that the layout left on each bound view, and setRootTag then
        // attaches this binding to the root.
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvLocationAllow.setTag(null);
        this.tvNearbyAllow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback259 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback257 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback258 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone reaches both data branches because the masks
                // 0xd and 0xe include it, so one pass rereads both flags and reattaches every
                // listener.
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
        // 11 is the id used for the dialog variable. Any other id is ignored and reported by
        // returning false.
        if (11 == variableId) {
            setDialog((com.quavorio.permission.PermissionAboveSDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.permission.PermissionAboveSDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x4 falls inside both 0xd and 0xe, so a new dialog makes the next pass reread both
            // LiveData fields and move their observers to the new ones.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result asks for a
        // rebind, while false, as for an unknown slot, leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogLocationAllowed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogNearbyAllowed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogLocationAllowed(androidx.lifecycle.LiveData<java.lang.Boolean> DialogLocationAllowed, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id returns false and leaves mDirtyFlags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogNearbyAllowed(androidx.lifecycle.LiveData<java.lang.Boolean> DialogNearbyAllowed, int fieldId) {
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
            // Copies and clears under the lock, so a change that arrives during this pass sets new
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean dialogLocationAllowedGetValue = null;
        boolean dialogLocationAllowedGetValueUnboxDialogLocationAllow = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> dialogLocationAllowed = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dialogNearbyAllowed = null;
        java.lang.Boolean dialogNearbyAllowedGetValue = null;
        boolean dialogNearbyAllowedGetValueUnboxDialogNearbyAllow = false;
        com.quavorio.permission.PermissionAboveSDialog dialog = mDialog;

        // 0xf is the union of all four bits, so this block runs on any change. Locals default to
        // null and false, so a missing dialog yields unchecked rows.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd = 0x1|0x4|0x8: the location value changed, the dialog was replaced, or a
                // full rebind was asked for. Example: after setDialog the flags are 0x4, and 0x4 &
                // 0xd = 0x4, so this branch runs.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (dialog != null) {
                            // read dialog.locationAllowed
                            dialogLocationAllowed = dialog.getLocationAllowed();
                        }
                        // Runs even when dialogLocationAllowed is null, so slot 0 always tracks
                        // the current dialog's LiveData. safeUnbox below turns a null value into
                        // false.
                        updateLiveDataRegistration(0, dialogLocationAllowed);


                        if (dialogLocationAllowed != null) {
                            // read dialog.locationAllowed.getValue()
                            dialogLocationAllowedGetValue = dialogLocationAllowed.getValue();
                        }


                        // read dialog.locationAllowed.getValue().booleanValue()
                        dialogLocationAllowedGetValueUnboxDialogLocationAllow = androidx.databinding.ViewDataBinding.safeUnbox(dialogLocationAllowedGetValue);
                }
                // 0xe = 0x2|0x4|0x8. A change to locationAllowed alone (0x1) skips this branch,
                // because 0x1 & 0xe = 0.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (dialog != null) {
                            // read dialog.nearbyAllowed
                            dialogNearbyAllowed = dialog.getNearbyAllowed();
                        }
                        updateLiveDataRegistration(1, dialogNearbyAllowed);


                        if (dialogNearbyAllowed != null) {
                            // read dialog.nearbyAllowed.getValue()
                            dialogNearbyAllowedGetValue = dialogNearbyAllowed.getValue();
                        }


                        // read dialog.nearbyAllowed.getValue().booleanValue()
                        dialogNearbyAllowedGetValueUnboxDialogNearbyAllow = androidx.databinding.ViewDataBinding.safeUnbox(dialogNearbyAllowedGetValue);
                }
        }
        // Listeners never change after construction, so they are attached only on the full-rebind
        // bit.
        if ((dirtyFlags & 0x8L) != 0) {

                this.ivClose.setOnClickListener(mCallback257);
                this.tvLocationAllow.setOnClickListener(mCallback258);
                this.tvNearbyAllow.setOnClickListener(mCallback259);
        }
        // Uses the same mask as the read branch, so decoPermissionItem always gets the boolean
        // computed in this pass, never the false default.
        if ((dirtyFlags & 0xdL) != 0) {

            com.quavorio.BindingAdapterKt.decoPermissionItem(this.mboundView2, dialogLocationAllowedGetValueUnboxDialogLocationAllow);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.quavorio.BindingAdapterKt.decoPermissionItem(this.mboundView4, dialogNearbyAllowedGetValueUnboxDialogNearbyAllow);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // dialog
                com.quavorio.permission.PermissionAboveSDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                // mDialog is read once into a local, so a concurrent setDialog cannot null it
                // between the check and the call. With no dialog the tap does nothing.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog
                com.quavorio.permission.PermissionAboveSDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    // The location row's allow text passes LOCATION. Source id 3 below is the
                    // nearby row's and passes NEARBY.
                    dialog.onAllowPermissionClick(com.quavorio.permission.PermissionAboveSDialog.Permission.LOCATION);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // dialog
                com.quavorio.permission.PermissionAboveSDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.onAllowPermissionClick(com.quavorio.permission.PermissionAboveSDialog.Permission.NEARBY);
                }
                break;
            }
        }
    }
}
