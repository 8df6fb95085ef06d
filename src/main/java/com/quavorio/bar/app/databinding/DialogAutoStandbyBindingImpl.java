/*
 * Binds the auto-standby choice dialog layout to an AutoStandbyDialog. The constructor maps views
 * from the layout into the parent binding's fields and into its own root and row containers, wires
 * six click callbacks and marks everything dirty. Bits in mDirtyFlags record what changed:
 * setDialog, a change in the dialog's selectedIndex LiveData, or the one-time static setup.
 * executeBindings takes and clears those bits under the instance lock before touching views.
 * Clicks return through _internalCallbackOnClick, which routes by source id either to cancel or to
 * onSelected with an index from 0 to 4, the same indices decoSelectedMoment receives for the
 * checkboxes and labels.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogAutoStandbyBindingImpl extends DialogAutoStandbyBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only these three ids need a lookup by id. The numbers are their slots in the bindings
        // array that mapBindings fills and the private constructor reads: slot 17 becomes the
        // ConstraintLayout argument, and slots 19 and 18 become the last two TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.tv_never_desc, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    /**
     * Each callback carries the source id it was built with in the constructor, and
     * _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    /* flag mapping
        flag 0 (0x1L): dialog.selectedIndex
        flag 1 (0x2L): dialog
        flag 2 (0x4L): static bindings
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public DialogAutoStandbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 20 slots, which matches indices 0 to 19 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogAutoStandbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable slot, index 0, which executeBindings
        // ties to the dialog's selectedIndex LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        this.btnClose.setTag(null);
        this.cb10Mins.setTag(null);
        this.cb15Mins.setTag(null);
        this.cb1Hr.setTag(null);
        this.cb30Mins.setTag(null);
        this.cbNever.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tv10Mins.setTag(null);
        this.tv15Mins.setTag(null);
        this.tv1Hr.setTag(null);
        this.tv30Mins.setTag(null);
        this.tvNever.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback67 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback65 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback70 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback68 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback66 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Sets the static-bindings bit, so the first executeBindings attaches listeners and fixed
        // texts. It also reads selectedIndex, because the 0x7 mask includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit. 0x4 alone is enough because the 0x7 checks in
                // executeBindings also fire on it, so the dialog and its selectedIndex are re-read
                // anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setDialog, a selectedIndex change or invalidateAll, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the variable id this binding accepts, and setDialog passes the same id to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A non-null object
        // of another type makes the cast throw ClassCastException.
        if (11 == variableId) {
            setDialog((com.quavorio.product.setting.AutoStandbyDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.product.setting.AutoStandbyDialog Dialog) {
        // A null dialog is allowed. In that case the next pass has no LiveData to read and feeds a
        // null index to every decoSelectedMoment call.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable slot and is registered in executeBindings. Other
        // local ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogSelectedIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogSelectedIndex(androidx.lifecycle.LiveData<java.lang.Integer> DialogSelectedIndex, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change. Other property ids arriving on this
        // slot return false and leave the flags alone.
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
            // Copying and clearing under the lock means a change that arrives while views update
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dialogSelectedIndexInt0 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogSelectedIndex = null;
        com.quavorio.product.setting.AutoStandbyDialog dialog = mDialog;

        // 0x7 covers all three bits, so a new dialog, a new selectedIndex value or a full
        // invalidation each cause the index to be re-read.
        if ((dirtyFlags & 0x7L) != 0) {



            if (dialog != null) {
                // read dialog.selectedIndex
                dialogSelectedIndex = dialog.getSelectedIndex();
            }
            // Ties local field 0 to the current dialog's LiveData on every pass. When the dialog
            // is swapped, later value changes come from the new dialog's LiveData into
            // onChangeDialogSelectedIndex.
            updateLiveDataRegistration(0, dialogSelectedIndex);


            // dialogSelectedIndexInt0 stays null when there is no dialog, no LiveData, or no value
            // posted yet, and that null is passed on to decoSelectedMoment.
            if (dialogSelectedIndex != null) {
                // read dialog.selectedIndex.getValue()
                dialogSelectedIndexInt0 = dialogSelectedIndex.getValue();
            }
        }
        // This block runs only when bit 0x4 is set, which happens through invalidateAll. None of
        // the listeners or label texts depend on the dialog.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnClose.setOnClickListener(mCallback65);
            this.mboundView11.setOnClickListener(mCallback69);
            this.mboundView14.setOnClickListener(mCallback70);
            this.mboundView2.setOnClickListener(mCallback66);
            this.mboundView5.setOnClickListener(mCallback67);
            this.mboundView8.setOnClickListener(mCallback68);
            // Each label is formatted from a string resource with a fixed number: 10 for tv10Mins,
            // 4 for tv15Mins, 2 for tv30Mins and 1 for tv1Hr. tvNever gets no text here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv10Mins, this.tv10Mins.getResources().getString(R.string.moment_timer_x_min, 10));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv15Mins, this.tv15Mins.getResources().getString(R.string.auto_standby_x_hour, 4));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv1Hr, this.tv1Hr.getResources().getString(R.string.one_hour_format, 1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv30Mins, this.tv30Mins.getResources().getString(R.string.auto_standby_x_hour, 2));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each call pairs a view with a fixed index from the same 0 to 4 range the row clicks
            // send to onSelected, plus the current selectedIndex. For example, if selectedIndex
            // holds 2, every call receives 2, and only the cb30Mins and tv30Mins calls carry a
            // fixed index of 2.
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.cb10Mins, 4, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.cb15Mins, 1, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.cb1Hr, 3, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.cb30Mins, 2, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.cbNever, 0, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tv10Mins, 4, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tv15Mins, 1, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tv1Hr, 3, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tv30Mins, 2, dialogSelectedIndexInt0);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tvNever, 0, dialogSelectedIndexInt0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 comes from btnClose. Sources 2 to 6 come from mboundView2, 5, 8, 11 and 14,
            // and map to onSelected(0) through onSelected(4). With no dialog bound, the click does
            // nothing.
            case 1: {
                // localize variables for thread safety
                com.quavorio.product.setting.AutoStandbyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onCancelClick();
                }
                break;
            }
            case 2: {
                com.quavorio.product.setting.AutoStandbyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onSelected(0);
                }
                break;
            }
            case 3: {
                com.quavorio.product.setting.AutoStandbyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onSelected(1);
                }
                break;
            }
            case 4: {
                com.quavorio.product.setting.AutoStandbyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onSelected(2);
                }
                break;
            }
            case 5: {
                com.quavorio.product.setting.AutoStandbyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onSelected(3);
                }
                break;
            }
            case 6: {
                com.quavorio.product.setting.AutoStandbyDialog dialog = mDialog;
                if (dialog != null) {
                    dialog.onSelected(4);
                }
                break;
            }
        }
    }
}
