/*
 * Binds the shared network-error layout and wires its close, try-again and help buttons to the
 * current flow. No view content depends on a variable, so executeBindings only installs three
 * click listeners on a full pass. Clicks are then dispatched by source id to onClose, onRetry or
 * onGetHelpClick on the flow read at click time. The dialog and view-model setters only store
 * their values.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class LayoutOobeSetNetworkErrorCommonBindingImpl extends LayoutOobeSetNetworkErrorCommonBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding tag are found by id into the given slots: the title
        // container at 4, the label at 5 and the no-wifi icon at 6. The tagged views fill slots 0
        // to 3 of the seven-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.tv_label, 5);
        sViewsWithIds.put(R.id.ic_no_wifi, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback567;
    private final View.OnClickListener mCallback566;
    private final View.OnClickListener mCallback568;

    public LayoutOobeSetNetworkErrorCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSetNetworkErrorCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since this layout's bindings read no LiveData or observable.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Only the views located by tag have their tags cleared here.
        this.btnFaq.setTag(null);
        this.btnTryAgain.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback567 = new OnClickListener(this, 2);
        mCallback566 = new OnClickListener(this, 1);
        mCallback568 = new OnClickListener(this, 3);
        // Sets 0x8, the only bit executeBindings tests, so the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Ids 11, 17 and 41 reach setDialog, setFlow and setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setDialog((com.quavorio.oobe.wifi.WiFiOOBEDialog) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the dialog: no bit is set and no rebind is requested, and executeBindings never
     * reads it.
     */
    public void setDialog(@Nullable com.quavorio.oobe.wifi.WiFiOOBEDialog Dialog) {
        this.mDialog = Dialog;
    }
    /**
     * Bit 0x2 schedules a rebind, but executeBindings tests only 0x8, so that pass changes no
     * view. The new flow takes effect when the next click reads mFlow.
     */
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always false, because no observable fields are registered.
     */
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
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // Example: after setFlow, dirtyFlags is 0x2, and 0x2 & 0x8 is 0, so the listeners are not
        // reattached. Only the first pass or invalidateAll attaches them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnFaq.setOnClickListener(mCallback568);
            this.btnTryAgain.setOnClickListener(mCallback567);
            this.ivClose.setOnClickListener(mCallback566);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // flow != null
        boolean flowJavaLangObjectNull = false;



        // An unknown source id falls through and does nothing, and each case drops the click when
        // no flow is set.
        switch(sourceId) {
            case 1: {
                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.onClose();
                }
                break;
            }
            case 2: {
                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.onRetry();
                }
                break;
            }
            case 3: {
                flowJavaLangObjectNull = (flow) != (null);
                if (flowJavaLangObjectNull) {



                    flow.onGetHelpClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): flow
        flag 3 (0x8L): null
    flag mapping end*/
}
