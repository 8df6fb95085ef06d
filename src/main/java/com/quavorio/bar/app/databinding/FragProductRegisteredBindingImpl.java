/*
 * Binds the registered-product screen's views to a ProductRegisteredFragment and routes clicks on
 * btnBack and btnRemove to its clickBack and clickRemove methods. The constructor gathers the
 * inflated views into a 15-slot array and passes them to the base class. It then creates two click
 * listeners numbered 1 and 2 and marks the binding dirty. executeBindings attaches those listeners
 * once, and each click reaches _internalCallbackOnClick, which reads the fragment current at that
 * moment. mDirtyFlags, locked on this, is the only state passed from the setters to the rebind
 * pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragProductRegisteredBindingImpl extends FragProductRegisteredBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 14 come from this id map. Slot 0 is the root, and slots 1 and 2 hold the two
        // buttons, which have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 3);
        sViewsWithIds.put(R.id.vtitle, 4);
        sViewsWithIds.put(R.id.subTitle, 5);
        sViewsWithIds.put(R.id.iv_product_image, 6);
        sViewsWithIds.put(R.id.layoutRegistration, 7);
        sViewsWithIds.put(R.id.tv_registration_id, 8);
        sViewsWithIds.put(R.id.tv_registration_id_value, 9);
        sViewsWithIds.put(R.id.tv_registration_date, 10);
        sViewsWithIds.put(R.id.tv_registration_date_value, 11);
        sViewsWithIds.put(R.id.layoutDateOfPurchase, 12);
        sViewsWithIds.put(R.id.tv_date_of_purchase, 13);
        sViewsWithIds.put(R.id.inputDateOfPurchase, 14);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback420;
    @Nullable
    private final android.view.View.OnClickListener mCallback419;

    public FragProductRegisteredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 spans indices 0 through 14, the highest slot used by the id map and by
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragProductRegisteredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type in the base constructor's parameter order. The 0
        // means no observable fields are watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (com.galsaza.view.custom_view.HmInputLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags by which these views were located; setRootTag then links this
        // binding to the root view.
        this.btnBack.setTag(null);
        this.btnRemove.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback420 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback419 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2, so the first
        // executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which executeBindings never
                // tests.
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
        // 18 is the same id announced by notifyPropertyChanged in setFragment. Any other id
        // changes nothing and returns false, and an object of another type makes the cast throw
        // ClassCastException.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.ProductRegisteredFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.ProductRegisteredFragment Fragment) {
        // The field is written before the flag and the notification, so observers and the next
        // rebind see the new value. Null is accepted.
        this.mFragment = Fragment;
        synchronized(this) {
            // Example: with no pending bits, mDirtyFlags becomes 0x1, and executeBindings then
            // finds 0x1 & 0x2 == 0 and attaches nothing. Clicks still reach the new fragment
            // because the callbacks read mFragment when they run.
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
            // Copying and clearing in one locked step means a bit set by a setter during the pass
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.ProductRegisteredFragment fragment = mFragment;
        // Listeners are attached only on the 0x2 bit from invalidateAll. They are fixed objects,
        // so a fragment change needs no reattach.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback419);
            this.btnRemove.setOnClickListener(mCallback420);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids other than 1 and 2 match no case, and the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.galsaza.view.account.ProductRegisteredFragment fragment = mFragment;



                // A click before any fragment is set, or after it is set to null, does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.galsaza.view.account.ProductRegisteredFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickRemove();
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
