/*
 * Concrete binding for the reset-password layout that routes three view clicks to the current
 * fragment. The constructor maps the view tree into an eight-slot array, creates one
 * OnClickListener per source id and calls invalidateAll, so the first executeBindings installs the
 * listeners. mDirtyFlags records what changed: 0x1 for the fragment and 0x2 for a full invalidate.
 * executeBindings reads and clears the flags under the object lock. Clicks go through
 * _internalCallbackOnClick, which reads mFragment at click time, so a later setFragment takes
 * effect without reinstalling any listener.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class FragResetPasswordBindingImpl extends FragResetPasswordBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2 (root, image
        // view, reset button) are absent from this table, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.tv_title_label, 4);
        sViewsWithIds.put(R.id.custom_text_input_layout, 5);
        sViewsWithIds.put(R.id.tv_error_hint, 6);
        sViewsWithIds.put(R.id.iv_brand_logo, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback162;
    @Nullable
    private final android.view.View.OnClickListener mCallback163;
    @Nullable
    private final android.view.View.OnClickListener mCallback161;

    public FragResetPasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, one slot for each index 0 to 7 used here and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.btnReset.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback162 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback163 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback161 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Sets the invalidate bit. Without it the pending bind would skip the listener block and
        // the views would have no click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending fragment bit is replaced
                // by 0x2, the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones. After construction it reads non-zero until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the fragment variable's id, the same one setFragment passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.ResetPasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1 and notifies property 18. The rebind it requests changes
     * no view, because executeBindings acts only on 0x2; clicks read the new value directly.
     */
    public void setFragment(@Nullable com.galsaza.view.account.ResetPasswordFragment Fragment) {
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
            // Copying and zeroing under the same lock the setters use means a flag set during a
            // bind waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.ResetPasswordFragment fragment = mFragment;
        // Example: after construction the flags are 0x2, so all three listeners are set. A later
        // setFragment leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnReset.setOnClickListener(mCallback163);
            this.mboundView0.setOnClickListener(mCallback161);
            this.mboundView1.setOnClickListener(mCallback162);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment
                com.galsaza.view.account.ResetPasswordFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // If no fragment has been set, or it was set to null, the click does nothing. The
                // same holds in the other two branches.
                if (fragmentJavaLangObjectNull) {




                    fragment.onBackKeyDown();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.galsaza.view.account.ResetPasswordFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickReset();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.galsaza.view.account.ResetPasswordFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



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
