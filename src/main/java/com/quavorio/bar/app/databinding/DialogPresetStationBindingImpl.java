/*
 * Binds the preset station dialog layout to a PresetStationDialog. The constructor maps five view
 * slots, wires two click listeners and schedules a first rebind. setDialog sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings acts only on 0x2, attaching the listeners to btnDone and
 * btnCancel. Clicks come back through _internalCallbackOnClick, which reads mDialog at that
 * moment, so the dialog can be set after the listeners exist.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogPresetStationBindingImpl extends DialogPresetStationBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two views have ids but no expressions, so they take slots 3 and 4 of the five-slot
        // array.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.preset_station_recycle_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback274;
    private final android.view.View.OnClickListener mCallback275;

    public DialogPresetStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the two buttons at 1 and 2, and the two id-only views at 3 and
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPresetStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is btnCancel and slot 1 is btnDone. The local field count is 0 because nothing
        // observable is tracked.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views before setRootTag ties this
        // binding to the root.
        this.btnCancel.setTag(null);
        this.btnDone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback274 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback275 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1. That is harmless, since the dialog bit
                // causes no view work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the dialog variable id; other ids return false to show they were not accepted.
        if (11 == variableId) {
            setDialog((com.quavorio.radio.PresetStationDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.radio.PresetStationDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is recorded but executeBindings does nothing for it alone, because the click
            // handlers read mDialog directly.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable property before asking for a rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change callback is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so bits set during the pass survive to the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.radio.PresetStationDialog dialog = mDialog;
        // Listeners are set only on full invalidation; afterwards the same listener objects stay
        // attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancel.setOnClickListener(mCallback275);
            this.btnDone.setOnClickListener(mCallback274);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mDialog once into a local for both the null check and the call. Clicks
        // while no dialog is set are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.radio.PresetStationDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    // btnDone (source 1) leads to onDoneClick.
                    dialog.onDoneClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                com.quavorio.radio.PresetStationDialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {




                    // btnCancel (source 2) leads to onCancelClick.
                    dialog.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags  = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
