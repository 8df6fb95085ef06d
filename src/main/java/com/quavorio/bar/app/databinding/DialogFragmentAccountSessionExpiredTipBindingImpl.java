/*
 * Binds the session expired tip layout to an AccountSessionExpiredTipDialogFragment given through
 * setFragment or setVariable with id 18. Each change sets the one dirty bit, notifies property
 * observers and requests a rebind; executeBindings then puts three fixed listeners on btnPositive,
 * btnNegative and viewTouchOutside. Those listeners report source ids 1, 2 and 3, which
 * _internalCallbackOnClick turns into clickPositive, clickNegative and clickOutside on the
 * fragment current at click time. No observable fields are watched, and tvTipContent only has its
 * tag cleared.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of dialog_fragment_account_session_expired_tip carries the tag layout/dialog_fragment_account_session_expired_tip_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class DialogFragmentAccountSessionExpiredTipBindingImpl extends DialogFragmentAccountSessionExpiredTipBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root LinearLayout, kept here only to clear its binding tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DialogFragmentAccountSessionExpiredTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, negative button, positive button, tip text and touch-outside view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogFragmentAccountSessionExpiredTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnNegative.setTag(null);
        this.btnPositive.setTag(null);
        this.tvTipContent.setTag(null);
        this.viewTouchOutside.setTag(null);
        setRootTag(root);
        // Source ids follow the bind order in executeBindings: 1 positive, 2 negative, 3 outside;
        // _internalCallbackOnClick depends on this numbering.
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because every bind redoes all three listeners.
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
        // The fragment variable uses id 18; any other id returns false.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.AccountSessionExpiredTipDialogFragment) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setFragment(@Nullable com.galsaza.view.account.AccountSessionExpiredTipDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 18 that setVariable accepts.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so a setFragment during the pass marks the
            // bit again and gets another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.btnPositive.setOnClickListener(mCallback1);
            this.btnNegative.setOnClickListener(mCallback2);
            // The touch-outside view gets its listener like the buttons, so its taps reach the
            // fragment too.
            this.viewTouchOutside.setOnClickListener(mCallback3);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Each case copies mFragment once; a click before any fragment is set is ignored.
                com.galsaza.view.account.AccountSessionExpiredTipDialogFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.clickPositive();
                }
                break;
            }
            case 2: {
                com.galsaza.view.account.AccountSessionExpiredTipDialogFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.clickNegative();
                }
                break;
            }
            case 3: {
                com.galsaza.view.account.AccountSessionExpiredTipDialogFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.clickOutside();
                }
                break;
            }
        }
    }

    /**
     * Starts as all ones; the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
