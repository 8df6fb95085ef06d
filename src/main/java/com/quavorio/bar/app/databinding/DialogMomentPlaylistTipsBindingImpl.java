/*
 * Implements the playlist tips binding: it maps the views into fields and, on the first rebind,
 * puts one click listener on the got-it button that dismisses the dialog. The only dirty bit that
 * triggers work is the full-refresh bit set by invalidateAll; setting the dialog marks another bit
 * but no view depends on it.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogMomentPlaylistTipsBindingImpl extends DialogMomentPlaylistTipsBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 2);
        // Both text views have ids but no expressions, so they are found by id into slots 2 and 3;
        // slots 0 and 1 are the root and the button.
        sViewsWithIds.put(R.id.tv_tips, 3);
    }
    // listeners
    private final View.OnClickListener mCallback558;

    public DialogMomentPlaylistTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root LinearLayout, 1 btnGotIt, 2 header text, 3 tips text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMomentPlaylistTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.btnGotIt.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback558 = new OnClickListener(this, 1);
        // The single listener uses source id 1; invalidateAll sets bit 0x2 so the next
        // executeBindings attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (11 == variableId) {
            setDialog((com.quavorio.moment.MomentPlayListTipsDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.moment.MomentPlayListTipsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is not checked in executeBindings, so a new dialog causes no view change;
            // clicks read mDialog when pressed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set during binding for the next pass.
            mDirtyFlags = 0;
        }
        com.quavorio.moment.MomentPlayListTipsDialog dialog = mDialog;
        // After setDialog alone the flags are 0x1 and 0x1 & 0x2 is 0, so the listener is not set
        // again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnGotIt.setOnClickListener(mCallback558);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        com.quavorio.moment.MomentPlayListTipsDialog dialog = mDialog;



        // sourceId is not checked because only the button's listener leads here; with no dialog
        // set the click is ignored.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



            dialog.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
