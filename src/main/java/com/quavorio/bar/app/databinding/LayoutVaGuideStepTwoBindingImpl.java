/*
 * Connects a step of a voice-assistant guide layout to a VAGuideDialog: it paints three option
 * rows according to the dialog's current selection and sends five kinds of click back to the
 * dialog. setDialog, the selection observer and invalidateAll each set a bit in mDirtyFlags and
 * ask for a rebind, and executeBindings later reads and clears those bits under the instance lock
 * before touching any view. Click listeners are built once in the constructor and routed through
 * _internalCallbackOnClick by a numeric source id, which reads mDialog at click time.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutVaGuideStepTwoBindingImpl extends LayoutVaGuideStepTwoBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Both null: the layout has no included layouts and no views that are looked up only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback176;
    @Nullable
    private final android.view.View.OnClickListener mCallback174;
    @Nullable
    private final android.view.View.OnClickListener mCallback177;
    @Nullable
    private final android.view.View.OnClickListener mCallback175;
    @Nullable
    private final android.view.View.OnClickListener mCallback173;

    public LayoutVaGuideStepTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views, indices 0 to 5, are collected from the tagged root, and index 5 is btnSetup,
        // which is handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutVaGuideStepTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which holds the dialog's selection LiveData.
        super(bindingComponent, root, 1
            , (com.galsaza.view.component.ComponentButton) bindings[5]
            );
        // Tags are cleared once each view is captured, and setRootTag then attaches this binding
        // to the root view.
        this.btnSetup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback176 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback174 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback177 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback175 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback173 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass; the mDirtyFlags field initializer has already run by
        // this point, so this overwrites it with 0x4.
        invalidateAll();
    }

    /**
     * Bit 0x4 means everything, and since the 0x7 mask includes it, executeBindings both
     * reattaches click listeners and recomputes backgrounds.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by setDialog, the selection observer or invalidateAll has not yet
     * been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 11, the dialog, is known, so any other id returns false to show it was not
     * applied; a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((com.quavorio.va.VAGuideDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 records a new dialog, and the rebind re-reads its selection and moves the LiveData
     * observer to it. A null dialog is accepted and leaves all three rows with the secondary
     * background.
     */
    public void setDialog(@Nullable com.quavorio.va.VAGuideDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed field, so any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogSelection((androidx.lifecycle.LiveData<com.quavorio.va.EnumVAGuideSelection>) object, fieldId);
        }
        return false;
    }
    /**
     * A change with fieldId 0 sets bit 0x1 and returns true, which lets the base class schedule a
     * rebind; any other field id is ignored.
     */
    private boolean onChangeDialogSelection(androidx.lifecycle.LiveData<com.quavorio.va.EnumVAGuideSelection> DialogSelection, int fieldId) {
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
        // Flags are copied and cleared inside the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValue = null;
        com.quavorio.va.VAGuideDialog dialog = mDialog;
        androidx.lifecycle.LiveData<com.quavorio.va.EnumVAGuideSelection> dialogSelection = null;
        com.quavorio.va.EnumVAGuideSelection androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValue1 = null;
        android.graphics.drawable.Drawable mboundView2AndroidGetDrawableMboundView2ContextRadiusLargeStrokeFgActivateMboundView2ContextRadiusLargeStrokeFgSecondary = null;
        android.graphics.drawable.Drawable mboundView4AndroidGetDrawableMboundView4ContextRadiusLargeStrokeFgActivateMboundView4ContextRadiusLargeStrokeFgSecondary = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueAlexa = false;
        android.graphics.drawable.Drawable mboundView3AndroidGetDrawableMboundView3ContextRadiusLargeStrokeFgActivateMboundView3ContextRadiusLargeStrokeFgSecondary = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueGoogleVa = false;
        boolean JavaLangObjectAndroidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueNullEnumVAGuideSelectionBOTH = false;

        // Any of the three bits (selection changed, dialog changed, full invalidate) recomputes
        // the selection state.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dialog != null) {
                    // read dialog.selection
                    dialogSelection = dialog.getSelection();
                }
                // This runs even when dialogSelection is null, so switching to a null dialog stops
                // observing the previous LiveData.
                updateLiveDataRegistration(0, dialogSelection);


                // A null LiveData or a null value leaves the selection null, so the comparisons
                // with BOTH, GOOGLE_VA and ALEXA below all come out false.
                if (dialogSelection != null) {
                    // read dialog.selection.getValue()
                    androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValue = dialogSelection.getValue();
                }


                // read (com.quavorio.va.EnumVAGuideSelection) dialog.selection.getValue()
                androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValue1 = (com.quavorio.va.EnumVAGuideSelection) androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValue;
                // read com.quavorio.va.EnumVAGuideSelection.BOTH == dialog.selection.getValue()
                JavaLangObjectAndroidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueNullEnumVAGuideSelectionBOTH = (com.quavorio.va.EnumVAGuideSelection.BOTH) == (androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValue1);
                // read com.quavorio.va.EnumVAGuideSelection.GOOGLE_VA == dialog.selection.getValue()
                androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueGoogleVa = (com.quavorio.va.EnumVAGuideSelection.GOOGLE_VA) == (androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValue1);
                // read com.quavorio.va.EnumVAGuideSelection.ALEXA == dialog.selection.getValue()
                androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueAlexa = (com.quavorio.va.EnumVAGuideSelection.ALEXA) == (androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValue1);
            if((dirtyFlags & 0x7L) != 0) {
                if(JavaLangObjectAndroidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueNullEnumVAGuideSelectionBOTH) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueGoogleVa) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueAlexa) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // the selected option gets the highlighted stroke background
                mboundView2AndroidGetDrawableMboundView2ContextRadiusLargeStrokeFgActivateMboundView2ContextRadiusLargeStrokeFgSecondary = JavaLangObjectAndroidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueNullEnumVAGuideSelectionBOTH ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.radius_large_stroke_fg_activate) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.radius_large_stroke_fg_secondary);
                // Example: with selection GOOGLE_VA, mboundView4 gets
                // radius_large_stroke_fg_activate while mboundView2 and mboundView3 keep
                // radius_large_stroke_fg_secondary; each drawable is resolved through its own
                // view's context.
                mboundView4AndroidGetDrawableMboundView4ContextRadiusLargeStrokeFgActivateMboundView4ContextRadiusLargeStrokeFgSecondary = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueGoogleVa ? R.drawable.radius_large_stroke_fg_activate : R.drawable.radius_large_stroke_fg_secondary);
                mboundView3AndroidGetDrawableMboundView3ContextRadiusLargeStrokeFgActivateMboundView3ContextRadiusLargeStrokeFgSecondary = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), androidXDatabindingViewDataBindingSafeUnboxDialogSelectionGetValueAlexa ? R.drawable.radius_large_stroke_fg_activate : R.drawable.radius_large_stroke_fg_secondary);
        }
        // Only a full invalidate attaches listeners, because the listener objects never change
        // after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            // Mapping: id 1 goes on mboundView1, ids 2 to 4 on the three option rows, and id 5 on
            // btnSetup.
            this.btnSetup.setOnClickListener(mCallback177);
            this.mboundView1.setOnClickListener(mCallback173);
            this.mboundView2.setOnClickListener(mCallback174);
            this.mboundView3.setOnClickListener(mCallback175);
            this.mboundView4.setOnClickListener(mCallback176);
        }
        // Backgrounds are applied in the same pass that computed them, so each rebind reflects the
        // latest selection.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2AndroidGetDrawableMboundView2ContextRadiusLargeStrokeFgActivateMboundView2ContextRadiusLargeStrokeFgSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, mboundView3AndroidGetDrawableMboundView3ContextRadiusLargeStrokeFgActivateMboundView3ContextRadiusLargeStrokeFgSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, mboundView4AndroidGetDrawableMboundView4ContextRadiusLargeStrokeFgActivateMboundView4ContextRadiusLargeStrokeFgSecondary);
        }
    }
    /**
     * Each case reads mDialog when the click happens, so a dialog set after construction is used
     * without rebuilding listeners. With no dialog set, a click does nothing, and an unknown
     * source id is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from mboundView1 and calls onBackBtnClick.
            case 1: {
                // dialog
                com.quavorio.va.VAGuideDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onBackBtnClick();
                }
                break;
            }
            // Ids 2, 3 and 4 select BOTH, ALEXA and GOOGLE_VA, which matches the rows mboundView2,
            // mboundView3 and mboundView4 whose backgrounds highlight that same value.
            case 2: {
                // dialog
                com.quavorio.va.VAGuideDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onSelect(com.quavorio.va.EnumVAGuideSelection.BOTH);
                }
                break;
            }
            case 3: {
                // dialog
                com.quavorio.va.VAGuideDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onSelect(com.quavorio.va.EnumVAGuideSelection.ALEXA);
                }
                break;
            }
            case 4: {
                // dialog
                com.quavorio.va.VAGuideDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onSelect(com.quavorio.va.EnumVAGuideSelection.GOOGLE_VA);
                }
                break;
            }
            // Id 5 comes from btnSetup and calls onContinueBtnClick.
            case 5: {
                // dialog
                com.quavorio.va.VAGuideDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog != null
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.onContinueBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
