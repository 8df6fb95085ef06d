/*
 * Fills and runs the bindings for the VA guide dialog. It observes three LiveData values from a
 * VAGuideDialog (lower image, pager and upper image) plus the two included step layouts. It sets
 * the two icons, shows the step layout that matches the pager, and hands the same dialog to both
 * included bindings. Changes set bits in mDirtyFlags under the lock; executeBindings takes those
 * bits, redoes only the parts whose mask matches, then runs the included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to both children so the nested layouts
 * stay in step with this one.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogVaGuideBindingImpl extends DialogVaGuideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all. The two include sections inside slot 1 (layoutContents) fill
        // slots 4 and 5 with their own binding objects.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_va_guide_step_one", "layout_va_guide_step_two"},
            new int[] {4, 5},
            new int[] {R.layout.layout_va_guide_step_one,
                R.layout.layout_va_guide_step_two});
        // layout_icons is located by its id and placed in slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_icons, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogVaGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogVaGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots: 0 for the lower image, 1 for the pager and 3 for the upper-image
        // LiveData, with 2 and 4 for the step-two and step-one bindings, matching onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.quavorio.bar.app.databinding.LayoutVaGuideStepOneBinding) bindings[4]
            , (com.quavorio.bar.app.databinding.LayoutVaGuideStepTwoBinding) bindings[5]
            );
        this.icLower.setTag(null);
        this.icUpper.setTag(null);
        this.layoutContents.setTag(null);
        // Links each included binding to this one as its containing binding.
        setContainedBinding(this.layoutVaGuideStepOne);
        setContainedBinding(this.layoutVaGuideStepTwo);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask below. The children are invalidated too, since they
                // keep their own dirty flags.
                mDirtyFlags = 0x40L;
        }
        layoutVaGuideStepOne.invalidateAll();
        layoutVaGuideStepTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, because executeBindings runs the children after its
        // own updates.
        if (layoutVaGuideStepOne.hasPendingBindings()) {
            return true;
        }
        if (layoutVaGuideStepTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11, the dialog, is accepted. The children get the dialog inside executeBindings,
        // not through this method.
        if (11 == variableId) {
            setDialog((com.quavorio.va.VAGuideDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.va.VAGuideDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x20 is in masks 0x61, 0x62, 0x68 and 0x60, so a new dialog re-reads every
            // LiveData and passes the dialog down.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included bindings observe their own LiveData with the same
        // lifecycle owner.
        layoutVaGuideStepOne.setLifecycleOwner(lifecycleOwner);
        layoutVaGuideStepTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogLowerImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDialogPager((androidx.lifecycle.LiveData<com.quavorio.va.EnumVAGuidePager>) object, fieldId);
            case 2 :
                // Cases 2 and 4 set bits 0x4 and 0x10, which none of the masks in executeBindings
                // test, so such a pass reaches only the executeBindingsOn calls at the end.
                return onChangeLayoutVaGuideStepTwo((com.quavorio.bar.app.databinding.LayoutVaGuideStepTwoBinding) object, fieldId);
            case 3 :
                return onChangeDialogUpperImgRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeLayoutVaGuideStepOne((com.quavorio.bar.app.databinding.LayoutVaGuideStepOneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogLowerImgRes(androidx.lifecycle.LiveData<java.lang.Integer> DialogLowerImgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogPager(androidx.lifecycle.LiveData<com.quavorio.va.EnumVAGuidePager> DialogPager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVaGuideStepTwo(com.quavorio.bar.app.databinding.LayoutVaGuideStepTwoBinding LayoutVaGuideStepTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogUpperImgRes(androidx.lifecycle.LiveData<java.lang.Integer> DialogUpperImgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVaGuideStepOne(com.quavorio.bar.app.databinding.LayoutVaGuideStepOneBinding LayoutVaGuideStepOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means an update that arrives mid-pass
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> dialogLowerImgRes = null;
        androidx.lifecycle.LiveData<com.quavorio.va.EnumVAGuidePager> dialogPager = null;
        boolean dialogPagerONE = false;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogUpperImgRes = null;
        com.quavorio.va.VAGuideDialog dialog = mDialog;
        java.lang.Integer dialogLowerImgResInt0 = null;
        java.lang.Integer dialogUpperImgResInt0 = null;
        boolean dialogPagerTWO = false;
        com.quavorio.va.EnumVAGuidePager dialogPagerGetValue = null;

        // The mask 0x61 equals 0x40 | 0x20 | 0x1. For example, a lower-image change sets only 0x1,
        // which matches 0x61 and no other mask, so just icLower is refreshed.
        if ((dirtyFlags & 0x61L) != 0) {

                    if (dialog != null) {
                        // read dialog.lowerImgRes
                        dialogLowerImgRes = dialog.getLowerImgRes();
                    }
                    // Passing null when there is no dialog drops any observer on the previous
                    // lower-image LiveData.
                    updateLiveDataRegistration(0, dialogLowerImgRes);


                    if (dialogLowerImgRes != null) {
                        // read dialog.lowerImgRes.getValue()
                        dialogLowerImgResInt0 = dialogLowerImgRes.getValue();
                    }
        }
        // The mask 0x62 equals 0x40 | 0x20 | 0x2. A null pager value makes both dialogPagerONE and
        // dialogPagerTWO false.
        if ((dirtyFlags & 0x62L) != 0) {

                    if (dialog != null) {
                        // read dialog.pager
                        dialogPager = dialog.getPager();
                    }
                    updateLiveDataRegistration(1, dialogPager);


                    if (dialogPager != null) {
                        // read dialog.pager.getValue()
                        dialogPagerGetValue = dialogPager.getValue();
                    }


                    // read dialog.pager.getValue() == EnumVAGuidePager.TWO
                    dialogPagerTWO = (dialogPagerGetValue) == (com.quavorio.va.EnumVAGuidePager.TWO);
                    // read dialog.pager.getValue() == EnumVAGuidePager.ONE
                    dialogPagerONE = (dialogPagerGetValue) == (com.quavorio.va.EnumVAGuidePager.ONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                    if (dialog != null) {
                        // read dialog.upperImgRes
                        dialogUpperImgRes = dialog.getUpperImgRes();
                    }
                    // Slot 3 must match case 3 in onFieldChange; slot 2 belongs to the step-two
                    // binding.
                    updateLiveDataRegistration(3, dialogUpperImgRes);


                    if (dialogUpperImgRes != null) {
                        // read dialog.upperImgRes.getValue()
                        dialogUpperImgResInt0 = dialogUpperImgRes.getValue();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            // When the dialog, its LiveData or the value is missing, a null Integer is passed
            // through.
            com.quavorio.BindingAdapterKt.setImgRes(this.icLower, dialogLowerImgResInt0);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.quavorio.BindingAdapterKt.setImgRes(this.icUpper, dialogUpperImgResInt0);
        }
        // The mask 0x60 covers only a full invalidation and a new dialog, so LiveData changes do
        // not resend the dialog to the children.
        if ((dirtyFlags & 0x60L) != 0) {

            this.layoutVaGuideStepOne.setDialog(dialog);
            this.layoutVaGuideStepTwo.setDialog(dialog);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Visibility is applied to the roots of the included layouts, so each step's whole
            // layout follows the pager.
            com.quavorio.BindingAdapterKt.isVisible(this.layoutVaGuideStepOne.getRoot(), (dialogPagerONE));
            com.quavorio.BindingAdapterKt.isVisible(this.layoutVaGuideStepTwo.getRoot(), (dialogPagerTWO));
        }
        // These calls run last, so the children bind with the dialog just passed to them in this
        // pass. They run on every pass, whatever bits were set.
        executeBindingsOn(layoutVaGuideStepOne);
        executeBindingsOn(layoutVaGuideStepTwo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
