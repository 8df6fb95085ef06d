/*
 * Concrete binding for the Wi-Fi tips dialog: it maps the layout's views into an 8-slot array,
 * wires two click listeners once, and forwards clicks to the current dialog. The dialog is read at
 * click time rather than pushed into views, so setDialog only marks bit 0x1 and requests a rebind
 * that changes nothing visible. The first executeBindings, driven by bit 0x2 from invalidateAll,
 * attaches the accept button to onConnectToWifiPressed and the text view in slot 2 to
 * onExitPressed.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogBleStereoSetupWifiTipsBindingImpl extends DialogBleStereoSetupWifiTipsBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id take slots 3 to 7; slots 0 to 2 are the root, the accept button
        // and the text view that carry click bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quavorio.bar.app.R.id.container, 3);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.txt_msg, 4);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_label_1, 5);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.tv_label_2, 6);
        sViewsWithIds.put(com.quavorio.bar.app.R.id.btm_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback394;
    /**
     * Source id 1 serves the accept button and id 2 the text view; the number selects the case in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback393;

    public DialogBleStereoSetupWifiTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one past the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogBleStereoSetupWifiTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.btnAccept.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback394 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback393 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this is what attaches the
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 matches notifyPropertyChanged in setDialog; any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.webview.BleStereoSetupWifiTipsDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.webview.BleStereoSetupWifiTipsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is not among the bits executeBindings tests, so this rebind only clears the
            // flag; clicks read mDialog directly.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.webview.BleStereoSetupWifiTipsDialog dialog = mDialog;

        // Listeners are fixed objects, so they are set once on full invalidation and not on dialog
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAccept.setOnClickListener(mCallback393);
            this.mboundView2.setOnClickListener(mCallback394);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 2: {
                // dialog
                com.quavorio.webview.BleStereoSetupWifiTipsDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = ((dialog) != (null));
                // A click with no dialog set does nothing; the accept case below behaves the same
                // way.
                if (dialogJavaLangObjectNull) {










                    dialog.onExitPressed();
                }
                break;
            }
            case 1: {
                // dialog
                com.quavorio.webview.BleStereoSetupWifiTipsDialog dialog1 = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull1 = false;



                dialogJavaLangObjectNull1 = ((dialog1) != (null));
                if (dialogJavaLangObjectNull1) {










                    dialog1.onConnectToWifiPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
