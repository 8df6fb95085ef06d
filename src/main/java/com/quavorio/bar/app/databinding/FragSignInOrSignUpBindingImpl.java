/*
 * Concrete binding for the sign-in or sign-up screen. Of its six mapped child views, only the
 * continue button gets behaviour: a click listener that calls clickContinue on the bound fragment.
 * The constructor maps seven tagged views, clears their tags, creates the one callback and marks
 * the binding dirty. executeBindings installs the listener once it sees that dirty bit. The
 * fragment arrives through setFragment or through setVariable with id 18, and it is read again on
 * each click.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The root of frag_sign_in_or_sign_up carries the tag layout/frag_sign_in_or_sign_up_0 and each view the tag binding_N of its slot.
 * Every change of a variable rebinds all of it.
 */
public class FragSignInOrSignUpBindingImpl extends FragSignInOrSignUpBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragSignInOrSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root layout, and 1 to 6 follow the superclass constructor's
        // parameter order from btnContinue to tvTitleLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragSignInOrSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnContinue.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.customTextInputLayout.setTag(null);
        this.ivBrandLogo.setTag(null);
        this.tvEnterAddress.setTag(null);
        this.tvTitleLabel.setTag(null);
        setRootTag(root);
        // This is the only callback, so _internalCallbackOnClick does not need to switch on its
        // id.
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets the flags to the single bit that executeBindings checks.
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
        // Example: setVariable(18, fragment) stores the fragment and returns true; any other id
        // returns false and leaves the binding unchanged.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.SignInOrSignUpFragment) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setFragment(@Nullable com.galsaza.view.account.SignInOrSignUpFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks watching property 18 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(18);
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
            // Zeroing the flags inside the lock makes hasPendingBindings return false once this
            // pass has claimed the work.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only the continue button gets a listener; the other views are left as the layout
            // inflated them.
            this.btnContinue.setOnClickListener(mCallback1);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored because only one callback exists. A click that comes before
        // setFragment does nothing.
        com.galsaza.view.account.SignInOrSignUpFragment fragment = mFragment;
        if (fragment != null) {
            fragment.clickContinue();
        }
    }

    /**
     * The constructor's invalidateAll replaces this start value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
