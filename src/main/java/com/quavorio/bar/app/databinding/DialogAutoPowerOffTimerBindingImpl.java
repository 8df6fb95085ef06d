/*
 * Binds the auto power-off timer dialog layout to an AutoPowerOffTimerDialog. It writes minute
 * labels for two options, wires a close button and four option rows to the dialog, and marks both
 * the checkbox and the label of the option that matches the dialog's selectedIndex LiveData.
 * Changes to the dialog or that LiveData set bits in mDirtyFlags and ask for a rebind;
 * executeBindings takes and clears the bits and repeats only the steps they require. Clicks are
 * routed by source id back to _internalCallbackOnClick, which reads the dialog set at click time.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.product.setting.AutoPowerOffTimerDialog;

public class DialogAutoPowerOffTimerBindingImpl extends DialogAutoPowerOffTimerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id instead: layout_title fills slot 14 and
        // tv_title slot 15.
        sViewsWithIds.put(R.id.layout_title, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView11;
    @NonNull
    private final ConstraintLayout mboundView2;
    @NonNull
    private final ConstraintLayout mboundView5;
    @NonNull
    private final ConstraintLayout mboundView8;
    // listeners
    private final View.OnClickListener mCallback346;
    private final View.OnClickListener mCallback344;
    private final View.OnClickListener mCallback347;
    private final View.OnClickListener mCallback343;
    private final View.OnClickListener mCallback345;

    public DialogAutoPowerOffTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields 16 slots, 0 to 15, and the private constructor casts them by index
        // into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogAutoPowerOffTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, is kept for the selectedIndex LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[12]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            );
        this.btnClose.setTag(null);
        this.cb15Mins.setTag(null);
        this.cb1Hr.setTag(null);
        this.cb30Mins.setTag(null);
        this.cbNever.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tv15Mins.setTag(null);
        this.tv1Hr.setTag(null);
        this.tv30Mins.setTag(null);
        this.tvNever.setTag(null);
        // This runs after every view has been captured and its tag cleared, and it links this
        // binding to the root view.
        setRootTag(root);
        // listeners
        mCallback346 = new OnClickListener(this, 4);
        mCallback344 = new OnClickListener(this, 2);
        mCallback347 = new OnClickListener(this, 5);
        mCallback343 = new OnClickListener(this, 1);
        mCallback345 = new OnClickListener(this, 3);
        // The first full bind is queued only after the listeners exist, because that pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still makes executeBindings do everything, because the LiveData
                // block checks the mask 0x7, which includes this bit.
                mDirtyFlags = 0x4L;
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
        // Only variable id 11 is accepted; any other id returns false without touching the dialog.
        if (11 == variableId) {
            setDialog((AutoPowerOffTimerDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable AutoPowerOffTimerDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 reruns the LiveData read and the decoration of checkboxes and labels, but it
            // skips listeners and text, which wait for bit 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogSelectedIndex((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogSelectedIndex(LiveData<Integer> DialogSelectedIndex, int fieldId) {
        // Only field id 0 from the observed LiveData counts as a change and marks bit 0x1.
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
            // The flags are taken and zeroed together under the lock, so changes that arrive
            // during a pass leave new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer dialogSelectedIndexGetValue = null;
        LiveData<Integer> dialogSelectedIndex = null;
        AutoPowerOffTimerDialog dialog = mDialog;
        String tv15MinsAndroidStringMomentTimerXMinCastToT = null;
        String tv30MinsAndroidStringMomentTimerXMinCastToT = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read dialog.selectedIndex
                    dialogSelectedIndex = dialog.getSelectedIndex();
                }
                // Passing null here drops the observer on the previous dialog's LiveData, so only
                // the current dialog's selection drives rebinds.
                updateLiveDataRegistration(0, dialogSelectedIndex);


                // The value stays null when there is no dialog, no LiveData or no value posted
                // yet, and it is passed on as null.
                if (dialogSelectedIndex != null) {
                    // read dialog.selectedIndex.getValue()
                    dialogSelectedIndexGetValue = dialogSelectedIndex.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This block runs only on a full invalidation; only the 15 and 30 minute labels get
            // text, formatted from moment_timer_x_min, and tv1Hr and tvNever get none here.
            this.btnClose.setOnClickListener(mCallback343);
            this.mboundView11.setOnClickListener(mCallback347);
            this.mboundView2.setOnClickListener(mCallback344);
            this.mboundView5.setOnClickListener(mCallback345);
            this.mboundView8.setOnClickListener(mCallback346);
                tv15MinsAndroidStringMomentTimerXMinCastToT = this.tv15Mins.getResources().getString(R.string.moment_timer_x_min, (int) 15);
            TextViewBindingAdapter.setText(this.tv15Mins, tv15MinsAndroidStringMomentTimerXMinCastToT);
                tv30MinsAndroidStringMomentTimerXMinCastToT = this.tv30Mins.getResources().getString(R.string.moment_timer_x_min, (int) 30);
            TextViewBindingAdapter.setText(this.tv30Mins, tv30MinsAndroidStringMomentTimerXMinCastToT);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each checkbox and its label share one constant: 15 minutes is 0, 30 minutes is 1,
            // one hour is 2 and never is 3. With a selected index of 1, cb30Mins and tv30Mins are
            // the two views whose constant equals the index; the other six views get a different
            // constant.
            BindingAdapterKt.decoSelectedMoment(this.cb15Mins, Integer.valueOf(0), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.cb1Hr, Integer.valueOf(2), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.cb30Mins, Integer.valueOf(1), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.cbNever, Integer.valueOf(3), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.tv15Mins, Integer.valueOf(0), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.tv1Hr, Integer.valueOf(2), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.tv30Mins, Integer.valueOf(1), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.tvNever, Integer.valueOf(3), dialogSelectedIndexGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Source ids 2 to 5 come from mboundView2, 5, 8 and 11 and pass 0 to 3 in that order;
            // id 1 is the close button. A click does nothing while no dialog is set.
            case 1: {
                // localize variables for thread safety
                AutoPowerOffTimerDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AutoPowerOffTimerDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AutoPowerOffTimerDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AutoPowerOffTimerDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AutoPowerOffTimerDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(3);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.selectedIndex
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
