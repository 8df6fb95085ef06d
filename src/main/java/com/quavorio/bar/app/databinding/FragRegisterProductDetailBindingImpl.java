/*
 * Binds the product-detail registration screen to a RegisterProductDetailFragment and routes
 * clicks on four views to it: btnBack to clickBack, ivCoupons to clickCoupons, ivPrivacy to
 * clickPrivacy and btnRegister to clickRegiser. The constructor gathers the views into a 21-slot
 * array, creates four listeners numbered 1 to 4 and marks the binding dirty. executeBindings
 * attaches them once, and _internalCallbackOnClick chooses the fragment method by that number.
 * mDirtyFlags, locked on this, is the only state passed from invalidateAll and setFragment to the
 * rebind pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragRegisterProductDetailBindingImpl extends FragRegisterProductDetailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 20 come from this id map. Slot 0 is the root, and slots 1 to 4 hold btnBack,
        // ivCoupons, ivPrivacy and btnRegister, which have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 5);
        sViewsWithIds.put(R.id.vtitle, 6);
        sViewsWithIds.put(R.id.subTitle, 7);
        sViewsWithIds.put(R.id.iv_product_image, 8);
        sViewsWithIds.put(R.id.layoutBuySource, 9);
        sViewsWithIds.put(R.id.tv_purchase_place, 10);
        sViewsWithIds.put(R.id.inputBuySource, 11);
        sViewsWithIds.put(R.id.layoutDateOfPurchase, 12);
        sViewsWithIds.put(R.id.tv_purchase_date, 13);
        sViewsWithIds.put(R.id.inputDateOfPurchase, 14);
        sViewsWithIds.put(R.id.layoutOrderNumber, 15);
        sViewsWithIds.put(R.id.layoutInputOrderNumber, 16);
        sViewsWithIds.put(R.id.inputOrderNumber, 17);
        sViewsWithIds.put(R.id.coupons_group, 18);
        sViewsWithIds.put(R.id.tv_coupons, 19);
        sViewsWithIds.put(R.id.tv_privacy, 20);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback601;
    @Nullable
    private final android.view.View.OnClickListener mCallback603;
    @Nullable
    private final android.view.View.OnClickListener mCallback602;
    @Nullable
    private final android.view.View.OnClickListener mCallback604;

    public FragRegisterProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots span indices 0 through 20, the highest index mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragRegisterProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, so slot numbers jump around;
        // btnRegister, for example, is slot 4 but the second view argument. The 0 means no
        // observable fields are watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.galsaza.view.component.ComponentButton) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (com.galsaza.view.custom_view.HmInputLayout) bindings[11]
            , (com.galsaza.view.custom_view.HmInputLayout) bindings[14]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tags that located the four clickable views and the root container;
        // setRootTag then links this binding to the root view.
        this.btnBack.setTag(null);
        this.btnRegister.setTag(null);
        this.ivCoupons.setTag(null);
        this.ivPrivacy.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback601 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback603 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback602 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback604 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting flags with 0x2, so the first executeBindings attaches all
        // four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing clears a pending 0x1, which executeBindings does
                // not test.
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
        // 18 is the id also passed to notifyPropertyChanged in setFragment. Any other id returns
        // false, and an object of another type makes the cast throw ClassCastException.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.RegisterProductDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.RegisterProductDetailFragment Fragment) {
        // The field is stored before the flag and the notification, so observers and the rebind
        // see the new value. Null is allowed and turns every click into a no-op.
        this.mFragment = Fragment;
        synchronized(this) {
            // Example: starting from 0, the flags become 0x1, and the next executeBindings sees
            // 0x1 & 0x2 == 0 and touches no view. Clicks already reach the new fragment through
            // mFragment.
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
            // Copying and clearing in one locked step keeps any bits a concurrent setter sets for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.RegisterProductDetailFragment fragment = mFragment;
        // Only the 0x2 bit from invalidateAll attaches listeners. The listeners are fixed objects,
        // so a fragment change needs no reattach.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback601);
            // btnRegister gets listener 4 and ivCoupons gets listener 2, so the view order and the
            // listener numbers differ. The switch cases, not this order, choose the fragment
            // method.
            this.btnRegister.setOnClickListener(mCallback604);
            this.ivCoupons.setOnClickListener(mCallback602);
            this.ivPrivacy.setOnClickListener(mCallback603);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Numbers outside 1 to 4 match no case, and the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.galsaza.view.account.RegisterProductDetailFragment fragment = mFragment;



                // A click before any fragment is set does nothing.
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
                com.galsaza.view.account.RegisterProductDetailFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickCoupons();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.galsaza.view.account.RegisterProductDetailFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.clickPrivacy();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.galsaza.view.account.RegisterProductDetailFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Reached only from btnRegister, whose listener carries number 4.
                    fragment.clickRegiser();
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
