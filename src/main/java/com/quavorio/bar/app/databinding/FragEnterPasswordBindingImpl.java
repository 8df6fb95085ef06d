/*
 * Connects the enter-password layout to an EnterPasswordFragment. The constructor gathers the
 * layout's views into numbered slots, builds four click listeners and marks the listener bit
 * dirty. executeBindings then attaches those listeners, and each click goes through
 * _internalCallbackOnClick to a method on the fragment. The fragment comes in through setFragment
 * or setVariable and sits in mFragment, which each click reads at the moment it fires, so the
 * fragment can be set or replaced after the listeners are attached. mDirtyFlags, guarded by
 * synchronized(this), is the state that the setters and executeBindings share.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the four OnClickListener objects built in the constructor
 * can call back into _internalCallbackOnClick, each passing the number it was created with.
 */
public class FragEnterPasswordBindingImpl extends FragEnterPasswordBinding implements OnClickListener.Listener {

    /**
     * Null here means mapBindings gets no included layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to the slot in the bindings array where mapBindings places each view.
     * Slots 4 to 8 come from this table and are read in the super call below; slots 0 to 3 have no
     * entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.tv_title_label, 5);
        sViewsWithIds.put(R.id.custom_text_input_layout, 6);
        sViewsWithIds.put(R.id.tv_wrong_pwd, 7);
        sViewsWithIds.put(R.id.iv_brand_logo, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Asks mapBindings for an array of 9 slots, indexes 0 to 8, which matches the highest slot
     * used anywhere in this class.
     */
    public FragEnterPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 2 and 3 go to the superclass as the two ComponentButton views and slots 4 to 8 as the
     * remaining views. The two plain views in slots 0 and 1 stay here as mboundView0 and
     * mboundView1, because only this class attaches listeners to them.
     */
    private FragEnterPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[3]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on each of the four views that get listeners, then tags the root with
        // this binding through setRootTag.
        this.btnForgetPwd.setTag(null);
        this.btnSignIn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 4);
        // The second argument is the sourceId that _internalCallbackOnClick switches on.
        // mCallback5 (4) leads to clickForgetPwd, mCallback3 (1) to clickWholeView, mCallback6 (2)
        // to onBackKeyDown and mCallback4 (3) to clickSignIn.
        mCallback3 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 3);
        // Must run after the listeners exist, because the 0x2 bit it sets is what makes
        // executeBindings attach them. The all-ones value from the field initializer is
        // overwritten here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier 0x1 bit is dropped. executeBindings tests
                // only 0x2, so this layout loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1 fragment bit that executeBindings
            // never acts on by itself.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id that setFragment also passes to notifyPropertyChanged. Any other id returns
        // false and ignores the value. Id 18 with an object that is not an EnterPasswordFragment
        // throws ClassCastException at the cast, while null is accepted and clears the fragment.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.EnterPasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.EnterPasswordFragment Fragment) {
        // The field is written before the flag and the rebind request. Click handlers read
        // mFragment directly, so the new fragment takes effect on the next click without waiting
        // for executeBindings.
        this.mFragment = Fragment;
        synchronized(this) {
            // Records the fragment change as bit 0x1. executeBindings changes views only for 0x2,
            // so a rebind caused only by this call attaches nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so always returning false means no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs while views are being
        // updated sets its bit for the next pass instead of having it wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.EnterPasswordFragment fragment = mFragment;
        // Example: right after construction the flags are 0x2, so the four listeners are attached.
        // After a later setFragment alone they are 0x1, and 0x1 & 0x2 is 0, so no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnForgetPwd.setOnClickListener(mCallback5);
            this.btnSignIn.setOnClickListener(mCallback4);
            this.mboundView0.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mFragment into a local once and calls only if that local is non-null. A
        // click that arrives before any fragment is set, or after it is set to null, does nothing.
        // A sourceId outside 1 to 4 falls through the switch with no effect.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.galsaza.view.account.EnterPasswordFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.clickSignIn();
                }
                break;
            }
            // Reached from mCallback6, the listener on mboundView1, the ImageView in slot 1.
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.galsaza.view.account.EnterPasswordFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onBackKeyDown();
                }
                break;
            }
            // Reached from mCallback5, the listener executeBindings puts on btnForgetPwd.
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.galsaza.view.account.EnterPasswordFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.clickForgetPwd();
                }
                break;
            }
            // Reached from mCallback3, the listener on mboundView0, the root ConstraintLayout in
            // slot 0, so a tap anywhere on the root that no child consumes lands here.
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.galsaza.view.account.EnterPasswordFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.clickWholeView();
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
