/*
 * Binds the auto player-off dialog layout to an AutoPlayerOffDialog. It fills four labels with
 * formatted minute counts, wires six clickable views to the dialog's close and selection handlers,
 * and marks the option that matches the dialog's selectedIndex LiveData. setDialog and LiveData
 * changes set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits and redoes only the work they call for. Clicks reach _internalCallbackOnClick through
 * OnClickListener objects that carry a small source id, and the dialog is read at click time.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.quavorio.music.AutoPlayerOffDialog;

public class DialogAutoPlayerOffBindingImpl extends DialogAutoPlayerOffBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id instead: layout_title goes
        // into slot 12 and tv_title into slot 13 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView10;
    @NonNull
    private final ConstraintLayout mboundView2;
    @NonNull
    private final ConstraintLayout mboundView4;
    @NonNull
    private final ConstraintLayout mboundView6;
    @NonNull
    private final ConstraintLayout mboundView8;
    // listeners
    private final View.OnClickListener mCallback546;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on; the numeric
     * suffix in the field name plays no part in routing.
     */
    private final View.OnClickListener mCallback550;
    private final View.OnClickListener mCallback548;
    private final View.OnClickListener mCallback545;
    private final View.OnClickListener mCallback547;
    private final View.OnClickListener mCallback549;

    public DialogAutoPlayerOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 14 slots, 0 to 13, which the private
        // constructor casts into typed views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogAutoPlayerOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 holds the selectedIndex LiveData in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            );
        // Each view's tag is cleared once mapBindings has found it.
        this.btnClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tv15Mins.setTag(null);
        this.tv30Mins.setTag(null);
        this.tv45Mins.setTag(null);
        this.tv60Mins.setTag(null);
        this.tvNever.setTag(null);
        setRootTag(root);
        // listeners
        mCallback546 = new OnClickListener(this, 2);
        mCallback550 = new OnClickListener(this, 6);
        mCallback548 = new OnClickListener(this, 4);
        mCallback545 = new OnClickListener(this, 1);
        mCallback547 = new OnClickListener(this, 3);
        mCallback549 = new OnClickListener(this, 5);
        // The first full bind is queued only after every final field above is set, because that
        // pass attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but executeBindings tests the mask 0x7 for the LiveData
                // block, so a full invalidation also rereads selectedIndex and redecorates every
                // option. The field starts as all ones, but this assignment replaces it before the
                // constructor returns.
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
        // 11 is the only variable id this binding accepts; any other id returns false and leaves
        // the state unchanged.
        if (11 == variableId) {
            setDialog((AutoPlayerOffDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable AutoPlayerOffDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread selectedIndex from the new dialog and redecorate,
            // but leaves listeners and label text alone. Example: flags 0x2 give 0x2 & 0x7 = 2, so
            // the LiveData block runs, and 0x2 & 0x4 = 0, so the text block is skipped.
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
        // Only field id 0, the whole-value notice from the LiveData, marks bit 0x1; other ids
        // report no change and schedule nothing.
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
            // Flags are read and zeroed in one synchronized step, so a change made while this pass
            // runs sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer dialogSelectedIndexGetValue = null;
        LiveData<Integer> dialogSelectedIndex = null;
        AutoPlayerOffDialog dialog = mDialog;
        String tv15MinsAndroidStringMomentTimerXMinCastToT = null;
        String tv30MinsAndroidStringMomentTimerXMinCastToT = null;
        String tv45MinsAndroidStringMomentTimerXMinCastToT = null;
        String tv60MinsAndroidStringMomentTimerXMinCastToT = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read dialog.selectedIndex
                    dialogSelectedIndex = dialog.getSelectedIndex();
                }
                // This call runs even when dialog is null: passing null drops the observer on the
                // LiveData of an earlier dialog, so a replaced dialog stops triggering rebinds.
                updateLiveDataRegistration(0, dialogSelectedIndex);


                // The value stays null when there is no dialog, no LiveData, or no value in the
                // LiveData yet, and that null is passed on to the decoration calls.
                if (dialogSelectedIndex != null) {
                    // read dialog.selectedIndex.getValue()
                    dialogSelectedIndexGetValue = dialogSelectedIndex.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners and labels depend on nothing observable, so they are set only on a full
            // invalidation, which the constructor makes happen once.
            this.btnClose.setOnClickListener(mCallback545);
            this.mboundView10.setOnClickListener(mCallback550);
            this.mboundView2.setOnClickListener(mCallback546);
            this.mboundView4.setOnClickListener(mCallback547);
            this.mboundView6.setOnClickListener(mCallback548);
            this.mboundView8.setOnClickListener(mCallback549);
                // Each label formats moment_timer_x_min with its own minute count, 15, 30, 45 or
                // 60; tvNever gets no text here.
                tv15MinsAndroidStringMomentTimerXMinCastToT = this.tv15Mins.getResources().getString(R.string.moment_timer_x_min, (int) 15);
            TextViewBindingAdapter.setText(this.tv15Mins, tv15MinsAndroidStringMomentTimerXMinCastToT);
                tv30MinsAndroidStringMomentTimerXMinCastToT = this.tv30Mins.getResources().getString(R.string.moment_timer_x_min, (int) 30);
            TextViewBindingAdapter.setText(this.tv30Mins, tv30MinsAndroidStringMomentTimerXMinCastToT);
                tv45MinsAndroidStringMomentTimerXMinCastToT = this.tv45Mins.getResources().getString(R.string.moment_timer_x_min, (int) 45);
            TextViewBindingAdapter.setText(this.tv45Mins, tv45MinsAndroidStringMomentTimerXMinCastToT);
                tv60MinsAndroidStringMomentTimerXMinCastToT = this.tv60Mins.getResources().getString(R.string.moment_timer_x_min, (int) 60);
            TextViewBindingAdapter.setText(this.tv60Mins, tv60MinsAndroidStringMomentTimerXMinCastToT);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each option compares its own constant with the selected index: tvNever uses 0 and
            // the 15, 30, 45 and 60 minute labels use 1 to 4. For a selected index of 2, the five
            // calls receive the constants 1, 2, 3, 4 and 0, each paired with 2.
            BindingAdapterKt.decoSelectedMoment(this.tv15Mins, Integer.valueOf(1), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.tv30Mins, Integer.valueOf(2), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.tv45Mins, Integer.valueOf(3), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.tv60Mins, Integer.valueOf(4), dialogSelectedIndexGetValue);
            BindingAdapterKt.decoSelectedMoment(this.tvNever, Integer.valueOf(0), dialogSelectedIndexGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Source ids 2 to 6 come from mboundView2, 4, 6, 8 and 10 and pass indices 0 to 4 in
            // that order; id 1 is the close button. A click does nothing while no dialog is set.
            case 1: {
                // localize variables for thread safety
                AutoPlayerOffDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onCloseBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AutoPlayerOffDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AutoPlayerOffDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AutoPlayerOffDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AutoPlayerOffDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(3);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                AutoPlayerOffDialog dialog = mDialog;

                if (dialog != null) {
                    dialog.onSelected(4);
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
