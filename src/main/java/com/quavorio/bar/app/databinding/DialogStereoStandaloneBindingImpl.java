/*
 * Concrete binding for the stereo standalone dialog that connects the close and ungroup buttons to
 * the handler. The constructor maps the tagged views into three slots, clears their tags and marks
 * the binding dirty. executeBindings then installs two click listeners, and each click reads the
 * current handler and calls close or onUngroupBtnClick on it. One dirty bit, guarded by
 * synchronizing on this, is shared by setHandler, invalidateAll and executeBindings.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of dialog_stereo_standalone carries the tag layout/dialog_stereo_standalone_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class DialogStereoStandaloneBindingImpl extends DialogStereoStandaloneBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogStereoStandaloneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: slot 0 is the root layout, slot 1 the close image and slot 2
        // the ungroup text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogStereoStandaloneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were read during mapping, so the views no longer carry the binding
        // markers.
        this.mboundView0.setTag(null);
        this.btnClose.setTag(null);
        this.btnUngroup.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // The numbers 1 and 2 return as sourceId in _internalCallbackOnClick, where 1 closes and 2
        // ungroups.
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // This must run after both callbacks exist, because the rebind it requests installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x1 is the only bit that executeBindings tests.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted here, so the handler can be set only through setHandler.
        return false;
    }

    public void setHandler(@Nullable com.quavorio.portable.StereoStandaloneDialog Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The listeners read mHandler on each click, so a new handler takes effect even before
        // this rebind runs.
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
            // Taking the flags and zeroing them under the lock means a setter that runs during the
            // view updates sets the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.btnClose.setOnClickListener(mCallback1);
            this.btnUngroup.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read at click time; when no handler is set, the click does nothing.
                com.quavorio.portable.StereoStandaloneDialog handler = mHandler;
                if (handler != null) {
                    handler.close();
                }
                break;
            }
            case 2: {
                com.quavorio.portable.StereoStandaloneDialog handler = mHandler;
                if (handler != null) {
                    handler.onUngroupBtnClick();
                }
                break;
            }
        }
    }

    /**
     * The constructor's invalidateAll overwrites this all-ones start value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
