/*
 * Binds the register-my-product screen to a RegisterMyProductFragment so that a click on btnBack
 * calls the fragment's clickBack. The constructor gathers the views into a 12-slot array, keeps a
 * single click listener and marks the binding dirty. executeBindings attaches that listener once,
 * on the 0x2 bit, and the click handler reads mFragment when the click happens. mDirtyFlags,
 * locked on this, carries pending work from invalidateAll and setFragment to the rebind pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragRegisterMyProductBindingImpl extends FragRegisterMyProductBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 11 come from this id map. Slot 0 is the root, and slot 1 is btnBack, which
        // has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 2);
        sViewsWithIds.put(R.id.vtitle, 3);
        sViewsWithIds.put(R.id.group, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.tv_empty_desc, 6);
        sViewsWithIds.put(R.id.tv_registered, 7);
        sViewsWithIds.put(R.id.rv_registered, 8);
        sViewsWithIds.put(R.id.tv_to_be_registered, 9);
        sViewsWithIds.put(R.id.rv_to_be_registered, 10);
        sViewsWithIds.put(R.id.tv_other_registered_product, 11);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback145;

    public FragRegisterMyProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots span indices 0 through 11, the highest index used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragRegisterMyProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so onFieldChange has nothing to report and
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags used to locate these views; setRootTag then links this binding to
        // the root view.
        this.btnBack.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback145 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than OR-ing drops a pending 0x1 from setFragment, which
                // executeBindings would not act on anyway.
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
        // 18 matches the id passed to notifyPropertyChanged. Any other id returns false and
        // changes nothing.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.RegisterMyProductFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.RegisterMyProductFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // A fragment change sets only 0x1, and executeBindings tests only 0x2. The listener
            // therefore stays as attached and reaches the new fragment on the next click.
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
            // Takes a snapshot and resets under the lock, so a bit set by a setter during the pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.RegisterMyProductFragment fragment = mFragment;
        // True after construction and after each invalidateAll; the same listener object is
        // attached every time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback145);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        com.galsaza.view.account.RegisterMyProductFragment fragment = mFragment;



        // With no fragment set, a click on btnBack does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.clickBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
