/*
 * Implements the frag_about_you binding by wiring click handling to the bound AboutYouFragment.
 * The constructor maps the layout's views into a 12-slot array, hands them to the superclass,
 * creates three click listeners with source IDs 1 to 3, and marks bindings invalid.
 * executeBindings then attaches those listeners to the root, an image and the continue button, and
 * each click is routed through _internalCallbackOnClick to a method on the current fragment. Two
 * dirty bits guarded by synchronized(this) record what still needs binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragAboutYouBindingImpl extends FragAboutYouBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with plain IDs are listed, at slots 3 to 11; slots 0 to 2 hold the root, the
        // image and the continue button, which the constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.tv_title_label, 4);
        sViewsWithIds.put(R.id.custom_first_name_layout, 5);
        sViewsWithIds.put(R.id.custom_last_name_layout, 6);
        sViewsWithIds.put(R.id.promo_checkbox, 7);
        sViewsWithIds.put(R.id.tv_promotional, 8);
        sViewsWithIds.put(R.id.terms_checkbox, 9);
        sViewsWithIds.put(R.id.tv_terms, 10);
        sViewsWithIds.put(R.id.iv_brand_logo, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback468;
    @Nullable
    private final android.view.View.OnClickListener mCallback467;
    @Nullable
    private final android.view.View.OnClickListener mCallback466;

    public FragAboutYouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the array mapBindings fills, one slot per view, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragAboutYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable object is tracked, which fits onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[5]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.btnContinue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback468 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback467 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback466 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first executeBindings has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, leaving only bit 0x2, which guards listener setup.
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
        // 18 is the fragment variable's ID, the same one setFragment passes to
        // notifyPropertyChanged; any other ID returns false and changes nothing.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.AboutYouFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.AboutYouFragment Fragment) {
        // The click callbacks read mFragment at click time, so a new fragment takes effect without
        // re-attaching listeners.
        this.mFragment = Fragment;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // sets bits for the next one.
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.AboutYouFragment fragment = mFragment;
        // For example, after setFragment alone dirtyFlags is 0x1 and this block is skipped; after
        // invalidateAll it is 0x2 and the listeners are set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnContinue.setOnClickListener(mCallback468);
            this.mboundView0.setOnClickListener(mCallback466);
            this.mboundView1.setOnClickListener(mCallback467);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mFragment to a local before the null check, so a concurrent
        // setFragment(null) cannot clear it between the check and the call; with no fragment the
        // click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galsaza.view.account.AboutYouFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickWholeView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galsaza.view.account.AboutYouFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onBackKeyDown();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.galsaza.view.account.AboutYouFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickContinue();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
