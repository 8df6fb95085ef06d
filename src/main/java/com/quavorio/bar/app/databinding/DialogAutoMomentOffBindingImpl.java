/*
 * Fills the moment timer dialog with labels and forwards taps to the bound AutoMomentOffDialog.
 * The constructor resolves 13 view slots, creates six click callbacks with source ids 1 to 6 and
 * forces a full rebind. executeBindings reads dialog.getSelectedIndex(), observes that LiveData
 * through local field 0 and passes its current value to decoSelectedMoment for every option label.
 * The minute texts and the click listeners are set only on a full refresh. When the LiveData
 * changes, onFieldChange marks bit 0x1, so the next pass redecorates the labels. Taps reach
 * _internalCallbackOnClick, which calls onCloseBtnClick or onSelected with an index from 0 to 4,
 * the same range used for decoration.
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

public class DialogAutoMomentOffBindingImpl extends DialogAutoMomentOffBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_title has no binding expression, so it is found by id and stored in slot 12, the last
        // of the 13 slots.
        sViewsWithIds.put(R.id.tv_title, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    /**
     * The field names do not follow the source id order. For example, mCallback294 carries id 1
     * for the close icon and mCallback299 carries id 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback299;
    @Nullable
    private final android.view.View.OnClickListener mCallback297;
    @Nullable
    private final android.view.View.OnClickListener mCallback295;
    @Nullable
    private final android.view.View.OnClickListener mCallback298;
    @Nullable
    private final android.view.View.OnClickListener mCallback296;
    @Nullable
    private final android.view.View.OnClickListener mCallback294;

    public DialogAutoMomentOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are: the root, the close icon, five clickable ConstraintLayouts (2, 4, 6,
        // 8, 10), five text labels (3, 5, 7, 9, 11) and the title (12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogAutoMomentOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the selectedIndex LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tv15Mins.setTag(null);
        this.tv30Mins.setTag(null);
        this.tv45Mins.setTag(null);
        this.tv60Mins.setTag(null);
        this.tvNever.setTag(null);
        setRootTag(root);
        // listeners
        mCallback299 = new OnClickListener(this, 6);
        mCallback297 = new OnClickListener(this, 4);
        mCallback295 = new OnClickListener(this, 2);
        mCallback298 = new OnClickListener(this, 5);
        mCallback296 = new OnClickListener(this, 3);
        mCallback294 = new OnClickListener(this, 1);
        // The callbacks are created before invalidateAll, so they exist when the scheduled pass
        // installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but the 0x7 checks in executeBindings include it, so a full
                // refresh also re-reads selectedIndex.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 matches the id that setDialog notifies; any other id is refused with false.
        if (11 == variableId) {
            setDialog((com.quavorio.moment.AutoMomentOffDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.moment.AutoMomentOffDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 alone re-reads selectedIndex and redecorates the labels. It leaves texts and
            // listeners untouched, since those need 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings, so the cast relies
                // on that registration.
                return onChangeDialogSelectedIndex((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogSelectedIndex(androidx.lifecycle.LiveData<java.lang.Integer> DialogSelectedIndex, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Returning true asks the base class for a rebind, while
        // false leaves the bindings as they are.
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
            // The bits are copied and cleared under the lock, so a change made during this pass
            // sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.moment.AutoMomentOffDialog dialog = mDialog;
        java.lang.Integer dialogSelectedIndexGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogSelectedIndex = null;
        android.content.res.Resources tv15MinsAndroidResourcesResources = null;
        java.lang.String tv15MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt15 = null;
        java.lang.String tv30MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt30 = null;
        java.lang.String tv45MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt45 = null;
        android.content.res.Resources tv60MinsAndroidResourcesResources = null;
        java.lang.String tv60MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt60 = null;

        // Any of the three bits enters this block. For example, a LiveData change (0x1) alone
        // re-reads the value and redecorates the labels but skips the string formatting, which
        // needs 0x4.
        if ((dirtyFlags & 0x7L) != 0) {


                    // With no dialog, dialogSelectedIndex stays null, and registering null clears
                    // whatever slot 0 observed before.
                    if (dialog != null) {
                        // read dialog.selectedIndex
                        dialogSelectedIndex = dialog.getSelectedIndex();
                    }
                // Registration is repeated on each pass through here, so a dialog that returns a
                // different LiveData is observed from then on.
                updateLiveDataRegistration(0, dialogSelectedIndex);


                // getValue can be null while the LiveData has no value; the null is passed
                // unchanged to decoSelectedMoment.
                if (dialogSelectedIndex != null) {
                    // read dialog.selectedIndex.getValue()
                    dialogSelectedIndexGetValue = dialogSelectedIndex.getValue();
                }
            // Each timed label is formatted with moment_timer_x_min and its minute count. For
            // example, the 30-minute label receives getString(R.string.moment_timer_x_min, 30).
            if ((dirtyFlags & 0x4L) != 0) {
                // read tv_15_mins.getResources()
                tv15MinsAndroidResourcesResources = tv15Mins.getResources();
                // read tv_15_mins.getResources().getString(R.string.moment_timer_x_min, 15)
                tv15MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt15 = tv15MinsAndroidResourcesResources.getString(R.string.moment_timer_x_min, 15);
                // read tv_30_mins.getResources().getString(R.string.moment_timer_x_min, 30)
                tv30MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt30 = tv30Mins.getResources().getString(R.string.moment_timer_x_min, 30);
                // read tv_45_mins.getResources().getString(R.string.moment_timer_x_min, 45)
                tv45MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt45 = tv45Mins.getResources().getString(R.string.moment_timer_x_min, 45);
                // read tv_60_mins.getResources()
                tv60MinsAndroidResourcesResources = tv60Mins.getResources();
                // read tv_60_mins.getResources().getString(R.string.moment_timer_x_min, 60)
                tv60MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt60 = tv60MinsAndroidResourcesResources.getString(R.string.moment_timer_x_min, 60);
            }
        }
        // Texts and listeners do not depend on the dialog, because a tap reads mDialog only when
        // it arrives, so they are set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivClose.setOnClickListener(mCallback294);
            this.mboundView10.setOnClickListener(mCallback299);
            this.mboundView2.setOnClickListener(mCallback295);
            this.mboundView4.setOnClickListener(mCallback296);
            this.mboundView6.setOnClickListener(mCallback297);
            this.mboundView8.setOnClickListener(mCallback298);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv15Mins, tv15MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt15);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv30Mins, tv30MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt30);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv45Mins, tv45MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt45);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv60Mins, tv60MinsAndroidResourcesGetStringR_stringMoment_timer_x_minInt60);
        }
        // Each label is given its own index: 0 for never and 1 to 4 for 15 to 60 minutes. It is
        // passed along with the current selected value, which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tv15Mins, 1, dialogSelectedIndexGetValue);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tv30Mins, 2, dialogSelectedIndexGetValue);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tv45Mins, 3, dialogSelectedIndexGetValue);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tv60Mins, 4, dialogSelectedIndexGetValue);
            com.quavorio.BindingAdapterKt.decoSelectedMoment(this.tvNever, 0, dialogSelectedIndexGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source 6 is mboundView10 and selects index 4.
            case 6: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.moment.AutoMomentOffDialog dialog = mDialog;



                // A tap that arrives while no dialog is bound is dropped. The same holds for every
                // case below.
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onSelected(4);
                }
                break;
            }
            // Source 4 is mboundView6 and selects index 2.
            case 4: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.moment.AutoMomentOffDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onSelected(2);
                }
                break;
            }
            // Source 2 is mboundView2 and selects index 0.
            case 2: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.moment.AutoMomentOffDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onSelected(0);
                }
                break;
            }
            // Source 5 is mboundView8 and selects index 3.
            case 5: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.moment.AutoMomentOffDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onSelected(3);
                }
                break;
            }
            // Source 3 is mboundView4 and selects index 1.
            case 3: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.moment.AutoMomentOffDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    dialog.onSelected(1);
                }
                break;
            }
            // Source 1 is the close icon; it calls onCloseBtnClick instead of selecting an index.
            case 1: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.moment.AutoMomentOffDialog dialog = mDialog;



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
        flag 0 (0x1L): dialog.selectedIndex
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
