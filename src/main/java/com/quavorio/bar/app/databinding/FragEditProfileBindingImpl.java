/*
 * Implements the edit profile binding: it maps the inflated layout into the base class's view
 * fields, keeps a fragment variable, and wires the back button, terms icon and save button to that
 * fragment. Each button gets a numbered OnClickListener that calls back into
 * _internalCallbackOnClick. That method reads mFragment at click time and calls clickBack,
 * clickTermsSelect or clickSave. A long of dirty flags, guarded by synchronizing on this, records
 * what changed. executeBindings clears those flags and attaches the listeners when the
 * all-invalidated bit is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragEditProfileBindingImpl extends FragEditProfileBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds the views found by id rather than by binding tag, each with its slot in the
        // bindings array; slots 0 to 3 are left for the tagged root and the three clickable views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 4);
        sViewsWithIds.put(R.id.vtitle, 5);
        sViewsWithIds.put(R.id.layout_first_name, 6);
        sViewsWithIds.put(R.id.layout_last_name, 7);
        sViewsWithIds.put(R.id.layout_email, 8);
        sViewsWithIds.put(R.id.terms_group, 9);
        sViewsWithIds.put(R.id.tv_terms, 10);
    }
    // listeners
    private final View.OnClickListener mCallback78;
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback77;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: slots 0 to 10, matching the highest index used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[8]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags these views were located by, now that the references are held in fields.
        this.btnBack.setTag(null);
        this.btnSave.setTag(null);
        this.ivTermsSelect.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback79 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback77 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 bit is set, which is the one executeBindings tests before attaching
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
        // Only variable id 18 is handled, and it goes to setFragment; any other id returns false,
        // telling callers the variable was not taken.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.EditProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.galsaza.view.account.EditProfileFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed, but executeBindings updates no view for it,
            // since the clicks read mFragment when they happen.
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
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so changes that set bits after this point
        // are not lost and trigger another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.EditProfileFragment fragment = mFragment;
        // Listeners are attached only after invalidateAll; a later setFragment on its own neither
        // re-attaches them nor needs to.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback77);
            this.btnSave.setOnClickListener(mCallback79);
            this.ivTermsSelect.setOnClickListener(mCallback78);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment once into a local and does nothing if it is null, so a click
        // before setFragment is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment
                com.galsaza.view.account.EditProfileFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickTermsSelect();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.galsaza.view.account.EditProfileFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickSave();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.galsaza.view.account.EditProfileFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickBack();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
