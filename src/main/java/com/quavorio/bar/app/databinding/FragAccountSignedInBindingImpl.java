/*
 * Connects the signed-in account screen's layout to an AccountSignedInFragment. The constructor
 * maps the inflated view tree into typed view fields, builds six click relays, and calls
 * invalidateAll so that the first executeBindings pass installs those relays on six views. Each
 * relay carries a fixed source id, and _internalCallbackOnClick turns that id into a call on
 * whatever fragment mFragment holds at click time; while mFragment is null, a click does nothing.
 * setFragment, or setVariable with id 18, only stores the fragment and marks bit 0x1. Listeners
 * are installed only on a bit 0x2 pass, and they never need reinstalling because the fragment is
 * read when a click arrives.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quavorio.bar.app.R;

public class FragAccountSignedInBindingImpl extends FragAccountSignedInBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no bindings get slots 7 to 13 of the mapped array. Slots 0 to 6
        // come from layout tags, which is why the constructor clears the tag on exactly those
        // seven views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 7);
        sViewsWithIds.put(R.id.vtitle, 8);
        sViewsWithIds.put(R.id.btn_timer, 9);
        sViewsWithIds.put(R.id.iv_account_bg, 10);
        sViewsWithIds.put(R.id.tv_abbreviation, 11);
        sViewsWithIds.put(R.id.tv_full_name, 12);
        sViewsWithIds.put(R.id.tv_account_email, 13);
    }

    /**
     * Dirty bits: 0x1 means the fragment changed and 0x2 means everything must be rebound. The
     * starting value of -1 keeps hasPendingBindings true until the constructor's invalidateAll
     * narrows it to 2.
     */
    private long mDirtyFlags = -1;
    // listeners
    private final View.OnClickListener mCallback89;
    private final View.OnClickListener mCallback87;
    private final View.OnClickListener mCallback88;
    private final View.OnClickListener mCallback86;
    private final View.OnClickListener mCallback90;
    private final View.OnClickListener mCallback91;

    public FragAccountSignedInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the length of the bindings array, one slot per mapped view, indices 0 through
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragAccountSignedInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (com.galsaza.view.component.ComponentButton) bindings[6]
                , (android.widget.Button) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
        );
        this.btnBack.setTag(null);
        this.btnSignOut.setTag(null);
        this.ivMore1.setTag(null);
        this.ivMore2.setTag(null);
        this.rlContainer.setTag(null);
        this.tvEditProfile.setTag(null);
        this.tvRegisterProduct.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback87 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback88 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback86 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback90 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback91 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 18 is the variable id this binding accepts for the fragment. Any other id is left unset
        // and reported with false.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.AccountSignedInFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.galsaza.view.account.AccountSignedInFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setFragment that arrives mid-pass sets
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.AccountSignedInFragment Fragment = mFragment;
        // Only the full-invalidate bit installs listeners. A pass caused solely by setFragment
        // (flags 0x1) changes nothing on screen.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallback86);
            this.btnSignOut.setOnClickListener(mCallback91);
            this.ivMore1.setOnClickListener(mCallback88);
            this.ivMore2.setOnClickListener(mCallback90);
            this.tvEditProfile.setOnClickListener(mCallback87);
            this.tvRegisterProduct.setOnClickListener(mCallback89);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map to views as wired in executeBindings: 1 btnBack, 2 tvEditProfile, 3
        // ivMore1, 4 tvRegisterProduct, 5 ivMore2, 6 btnSignOut. So ivMore1 shares the
        // edit-profile action and ivMore2 shares the register-product action.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galsaza.view.account.AccountSignedInFragment Fragment = mFragment;
                // The fragment is read once into a local, so a concurrent setFragment(null) cannot
                // clear it between the null check and the call.
                if (Fragment != null) {
                    Fragment.clickBack();
                }
                break;
            }
            case 2: {
                com.galsaza.view.account.AccountSignedInFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.clickEditProfile();
                }
                break;
            }
            case 3: {
                com.galsaza.view.account.AccountSignedInFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.clickEditProfile();
                }
                break;
            }
            case 4: {
                com.galsaza.view.account.AccountSignedInFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.clickRegisterMyProduct();
                }
                break;
            }
            case 5: {
                com.galsaza.view.account.AccountSignedInFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.clickRegisterMyProduct();
                }
                break;
            }
            case 6: {
                com.galsaza.view.account.AccountSignedInFragment Fragment = mFragment;
                if (Fragment != null) {
                    Fragment.clickSignOut();
                }
                break;
            }
            default:
                break;
        }
    }

}
