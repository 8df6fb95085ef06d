/*
 * Concrete binding for the IR learning guide, with one dialog variable (id 11) stored by
 * setDialog. Two click listeners, source 2 for the start button and source 1 for the close icon,
 * both lead to _internalCallbackOnClick. That method calls the matching method on whatever dialog
 * is set at click time. executeBindings only attaches these listeners after invalidateAll, and no
 * view content depends on the dialog.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.product.irlearn.IRLearningDialog;
import com.galsaza.view.component.ComponentButton;

public class DialogIrLearningGuideBindingImpl extends DialogIrLearningGuideBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The header text and the control image are found by plain id and placed at indices 3 and
        // 4. Tagged views fill indices 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_header, 3);
        sViewsWithIds.put(R.id.iv_control, 4);
    }
    // listeners
    private final View.OnClickListener mCallbackStart;
    private final View.OnClickListener mCallbackClose;

    public DialogIrLearningGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogIrLearningGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ComponentButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        // Only the tagged views need their tags cleared. The id-found header and control are left
        // alone.
        this.btnStartIrLearning.setTag(null);
        this.container.setTag(null);
        this.ivClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackStart = new OnClickListener(this, 2);
        mCallbackClose = new OnClickListener(this, 1);
        // Runs after both listeners exist, so the first bind never attaches null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means attach the listeners, and bit 0x1 means the dialog changed.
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
            setDialog((IRLearningDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable IRLearningDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // executeBindings never tests 0x1. Example: 0x1 & 0x2 = 0, so the rebind attaches
            // nothing.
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
            // Takes a snapshot and clears the flags under the lock, so a change made while binding
            // leaves fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IRLearningDialog dialog = mDialog;
        // The dialog local is read but not used, because only listener wiring depends on flags
        // here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnStartIrLearning.setOnClickListener(mCallbackStart);
            this.ivClose.setOnClickListener(mCallbackClose);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        IRLearningDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull1 = false;
        // dialog
        IRLearningDialog dialog1 = mDialog;

        // The source ids match the constructor: 2 is start and 1 is close. Other ids, or a null
        // dialog, do nothing.
        switch(sourceId) {
            case 2: {
                dialogJavaLangObjectNull1 = (dialog1) != (null);
                if (dialogJavaLangObjectNull1) {
                    dialog1.onStartIRLearningClick();
                }
                break;
            }
            case 1: {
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
}
