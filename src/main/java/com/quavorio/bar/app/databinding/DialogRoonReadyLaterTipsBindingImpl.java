/*
 * Connects the tips dialog layout to a dialog object. The constructor maps the inflated views,
 * creates one click listener for the accept button and schedules a first bind. A synchronized
 * dirty-flag long records changes; executeBindings copies and clears it, then attaches the
 * listener when the invalidate bit is set. A click calls onDissmissPressed on whichever dialog is
 * stored at that moment. The device variable is kept for its getter but is never read while
 * binding.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class DialogRoonReadyLaterTipsBindingImpl extends DialogRoonReadyLaterTipsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 2 to 5; slot 0 is the root and slot 1 the accept button.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.txt_msg, 3);
        sViewsWithIds.put(R.id.tv_label_1, 4);
        sViewsWithIds.put(R.id.btm_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // runtime
    @Nullable
    private final android.view.View.OnClickListener mCallback551;

    public DialogRoonReadyLaterTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogRoonReadyLaterTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order: bottom layout from slot 5, button 1,
        // container 2, label 4, message layout 3.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.btnAccept.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback551 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit executeBindings checks, so this is what gets the
                // listener attached.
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
        // 11 selects the dialog and 10 the device; any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.webview.RoonReadyLaterTipsDialog) variable);
        }
        else if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.OneDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.webview.RoonReadyLaterTipsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings does no view work for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDevice(@Nullable com.quavorio.discover.bean.OneDevice Device) {
        // Unlike setDialog, this sets no dirty bit and requests no rebind, which matches flag 0x2
        // going unchecked in executeBindings.
        this.mDevice = Device;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.webview.RoonReadyLaterTipsDialog dialog = mDialog;
        // After setDialog alone the flags are 0x1, so this block is skipped and the listener
        // already attached stays in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnAccept.setOnClickListener(mCallback551);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        com.quavorio.webview.RoonReadyLaterTipsDialog dialog = mDialog;



        // A null dialog makes the click do nothing.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



            dialog.onDissmissPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): device
        flag 2 (0x4L): null
    flag mapping end*/
}
