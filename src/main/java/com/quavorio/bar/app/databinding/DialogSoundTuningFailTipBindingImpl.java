/*
 * Gives btnClose and the RoundCornerButton at index 2 a click listener each, whose source id
 * routes the click to onCloseBtnClick or onContinueBtnClick of the bound SoundTuningFailTipDialog.
 * Nothing is observed, so mDirtyFlags only uses 0x1 for a new dialog and 0x2 for invalidateAll.
 * executeBindings acts on 0x2 alone to attach both listeners. The click path reads mDialog at
 * click time, so a dialog set later takes effect without re-attaching anything.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogSoundTuningFailTipBindingImpl extends DialogSoundTuningFailTipBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_title is mapped by its id to binding index 3; the root, btnClose and the button fill
        // indexes 0 to 2.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.quavorio.widget.RoundCornerButton mboundView2;
    /**
     * Both listeners are created once in the constructor: mCallback348 carries source id 1 for
     * btnClose, and mCallback349 carries source id 2 for the button at index 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback349;
    @Nullable
    private final android.view.View.OnClickListener mCallback348;

    /**
     * All bits are set at field initialization; the constructor's invalidateAll narrows this to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogSoundTuningFailTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, btnClose 1, button 2 and tv_title 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSoundTuningFailTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags on the bound views are cleared after mapping, and setRootTag stores this binding on
        // the root.
        this.btnClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.quavorio.widget.RoundCornerButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback349 = new OnClickListener(this, 2);
        mCallback348 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit executeBindings tests, so the next pass attaches both
                // listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.multichannel.SoundTuningFailTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.multichannel.SoundTuningFailTipDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is kept but never tested in executeBindings; later clicks read the updated
            // mDialog directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a concurrent invalidate sets fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.multichannel.SoundTuningFailTipDialog dialog = mDialog;
        // Example: after invalidateAll the flags are 0x2, so both listeners are set; after only
        // setDialog they are 0x1, and the pass does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnClose.setOnClickListener(mCallback348);
            this.mboundView2.setOnClickListener(mCallback349);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog
        com.quavorio.multichannel.SoundTuningFailTipDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // Source 1 comes from btnClose and 2 from the button at index 2; other ids do nothing, and
        // a null dialog makes either click a no-op.
        switch(sourceId) {
            case 1:
            {
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    // read dialog.onCloseBtnClick()
                    dialog.onCloseBtnClick();
                }
                break;
            }
            case 2:
            {
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    // read dialog.onContinueBtnClick()
                    dialog.onContinueBtnClick();
                }
                break;
            }
        }
    }
}
