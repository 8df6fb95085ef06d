/*
 * Keeps the app settings views in step with the fragment and view model. Each setter or LiveData
 * change sets a bit in mDirtyFlags and asks for a rebind. executeBindings later copies and clears
 * those bits and updates only the views whose inputs changed. Three LiveData values are watched in
 * numbered slots: 0 for the account email, 1 for the account name and 2 for account support; their
 * changes come back through onFieldChange. Clicks on eight views go through numbered listeners
 * into _internalCallbackOnClick, which forwards each to a fragment method. Flag reads and writes
 * are guarded by synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the listener objects built in the constructor can call
 * back into _internalCallbackOnClick.
 */
public class FragmentAppSettingsBindingImpl extends FragmentAppSettingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without expressions to slots 9 to 17 of the bindings array. Slots
        // 0 to 8 hold the root and the views that get listeners or values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 9);
        sViewsWithIds.put(R.id.vtitle, 10);
        sViewsWithIds.put(R.id.layout_account, 11);
        sViewsWithIds.put(R.id.layout_add_new_product, 12);
        sViewsWithIds.put(R.id.layout_without_count, 13);
        sViewsWithIds.put(R.id.tv_general_title2, 14);
        sViewsWithIds.put(R.id.layout_general2, 15);
        sViewsWithIds.put(R.id.tv_support, 16);
        sViewsWithIds.put(R.id.layout_support, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback386;
    private final View.OnClickListener mCallback388;
    private final View.OnClickListener mCallback382;
    private final View.OnClickListener mCallback384;
    private final View.OnClickListener mCallback387;
    private final View.OnClickListener mCallback389;
    private final View.OnClickListener mCallback383;
    private final View.OnClickListener mCallback385;
    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentAppSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index 0 to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAppSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots watched. Array indices do not follow field order: for
        // example itemCustomerService2 is slot 5 and itemLanguage2 is slot 3.
        super(bindingComponent, root, 3
                , (com.quavorio.widget.ComponentCardStandardItem) bindings[1]
                , (com.quavorio.widget.ComponentCardStandardItem) bindings[2]
                , (com.quavorio.widget.ComponentCardStandardItem) bindings[5]
                , (com.quavorio.widget.ComponentCardStandardItem) bindings[3]
                , (com.quavorio.widget.ComponentCardStandardItem) bindings[4]
                , (com.quavorio.widget.ComponentCardStandardItem) bindings[6]
                , (com.quavorio.widget.ComponentCardStandardItem) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[10]
                );
        // Clears the tags used to find these views during mapping, so the views are left with no
        // tag.
        this.itemAccount.setTag(null);
        this.itemAddNewProduct.setTag(null);
        this.itemCustomerService2.setTag(null);
        this.itemLanguage2.setTag(null);
        this.itemLegal2.setTag(null);
        this.itemProductRegister.setTag(null);
        this.itemSignUpNewsLetter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAppVersion.setTag(null);
        // Links the root view to this binding so the binding can later be found from the root.
        setRootTag(root);
        // listeners
        mCallback386 = new OnClickListener(this, 5);
        mCallback388 = new OnClickListener(this, 7);
        mCallback382 = new OnClickListener(this, 1);
        mCallback384 = new OnClickListener(this, 3);
        mCallback387 = new OnClickListener(this, 6);
        mCallback389 = new OnClickListener(this, 8);
        mCallback383 = new OnClickListener(this, 2);
        mCallback385 = new OnClickListener(this, 4);
        // Marks everything dirty so the first executeBindings sets the listeners and reads every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit meanings: 0x1 email LiveData, 0x2 name LiveData, 0x4 account support LiveData,
            // 0x8 fragment set, 0x10 view model set, 0x20 everything. Storing only 0x20 is enough
            // because every mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one from a LiveData change that has not been
        // applied yet.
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
        // 18 and 41 are the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, meaning this layout has no such variable.
        if (18 == variableId) {
            setFragment((com.quavorio.product.setting.AppSettingsFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.product.setting.AppSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.product.setting.AppSettingsFragment Fragment) {
        // Sets only the fragment bit, so the next pass re-reads email, name and version but skips
        // the account support block, whose mask 0x34 lacks 0x8.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.product.setting.AppSettingsViewModel ViewModel) {
        // 0x10 appears only in mask 0x34, so only the visibility of the two items is recomputed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration; true reports that
        // a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentAccountEmail((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentAccountName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAccountSupport((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentAccountEmail(androidx.lifecycle.LiveData<java.lang.String> FragmentAccountEmail, int fieldId) {
        // Only fieldId 0 sets the email bit; any other id leaves the flags unchanged and returns
        // false. The two handlers below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentAccountName(androidx.lifecycle.LiveData<java.lang.String> FragmentAccountName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountSupport(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAccountSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> fragmentAccountEmail = null;
        androidx.lifecycle.LiveData<java.lang.String> fragmentAccountName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAccountSupport = null;
        com.quavorio.product.setting.AppSettingsFragment fragment = mFragment;
        com.quavorio.product.setting.AppSettingsViewModel viewModel = mViewModel;
        java.lang.String fragmentAccountEmailGetValue = null;
        java.lang.String fragmentAppVersionGetValue = null;
        java.lang.String fragmentAccountNameGetValue = null;
        boolean viewModelAccountSupportJavaLangObjectNull = false;
        int viewModelAccountSupportViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelAccountSupportGetValue = null;

        // 0x2b is the union of 0x29, 0x2a and 0x28, so this block runs whenever anything the
        // fragment feeds has changed. For example, an email change sets 0x1: 0x1 & 0x29 is
        // non-zero but 0x1 & 0x2a and 0x1 & 0x28 are zero, so only the email is re-read.
        if ((dirtyFlags & 0x2bL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (fragment != null) {
                        // read fragment.accountEmail
                        fragmentAccountEmail = fragment.getAccountEmail();
                    }
                    // Registers the LiveData read now in slot 0, replacing any earlier one, so its
                    // later changes arrive as onFieldChange(0, ...). With a null fragment, null is
                    // registered and the email value stays null.
                    updateLiveDataRegistration(0, fragmentAccountEmail);


                    if (fragmentAccountEmail != null) {
                        // read fragment.accountEmail.getValue()
                        fragmentAccountEmailGetValue = fragmentAccountEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (fragment != null) {
                        // read fragment.accountName
                        fragmentAccountName = fragment.getAccountName();
                    }
                    updateLiveDataRegistration(1, fragmentAccountName);


                    if (fragmentAccountName != null) {
                        // read fragment.accountName.getValue()
                        fragmentAccountNameGetValue = fragmentAccountName.getValue();
                    }
            }
            // The app version is a plain value, not LiveData, so it is re-read only when the
            // fragment is set or everything is invalidated.
            if ((dirtyFlags & 0x28L) != 0) {



                    if (fragment != null) {
                        // read fragment.appVersion
                        fragmentAppVersionGetValue = fragment.getAppVersion();
                    }


            }
        }
        if ((dirtyFlags & 0x34L) != 0) {


            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountSupport
                        viewModelAccountSupport = viewModel.getAccountSupport();
                    }
                    updateLiveDataRegistration(2, viewModelAccountSupport);


                    // A null view model, null LiveData or null value all leave the Boolean null,
                    // which safeUnbox turns into false, so the items stay VISIBLE; only true gives
                    // GONE.
                    if (viewModelAccountSupport != null) {
                        // read viewModel.accountSupport.getValue()
                        viewModelAccountSupportGetValue = viewModelAccountSupport.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.accountSupport.getValue())
                viewModelAccountSupportJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccountSupportGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelAccountSupportJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }



                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.accountSupport.getValue()) ? View.GONE : View.VISIBLE
                    viewModelAccountSupportViewGONEViewVISIBLE = ((viewModelAccountSupportJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners are set only on the full pass, because the listener objects never change after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.itemAccount.setOnClickListener(mCallback382);
            this.itemAddNewProduct.setOnClickListener(mCallback383);
            this.itemCustomerService2.setOnClickListener(mCallback386);
            this.itemLanguage2.setOnClickListener(mCallback384);
            this.itemLegal2.setOnClickListener(mCallback385);
            this.itemProductRegister.setOnClickListener(mCallback387);
            this.itemSignUpNewsLetter.setOnClickListener(mCallback388);
            this.tvAppVersion.setOnClickListener(mCallback389);
        }
        // Email and name are applied in separate blocks, so a change to one LiveData does not
        // re-apply the other.
        if ((dirtyFlags & 0x29L) != 0) {

            com.quavorio.BindingAdapterKt.setDescForSettingsOptionsItem(this.itemAccount, fragmentAccountEmailGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.quavorio.BindingAdapterKt.setTitleForSettingsOptionsItem(this.itemAccount, fragmentAccountNameGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Both items share one computed visibility, so account support true hides both.
            this.itemProductRegister.setVisibility(viewModelAccountSupportViewGONEViewVISIBLE);
            this.itemSignUpNewsLetter.setVisibility(viewModelAccountSupportViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppVersion, fragmentAppVersionGetValue);
        }
    }
    /**
     * Reads mFragment once so the case acts on a single reference; if no fragment is set, a click
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final com.quavorio.product.setting.AppSettingsFragment fragment = mFragment;
        // fragment
        com.quavorio.product.setting.AppSettingsFragment fragment_1 = null;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // sourceId is the number given to the listener in the constructor: 1 account item, 2 add
        // new product, 3 language, 4 legal, 5 customer service, 6 product registration, 7
        // newsletter sign-up, 8 app version text. Any other value matches no case and is ignored.
        switch(sourceId) {
            case 5: {
                // fragment.onCustomerService()
                fragment_1 = fragment;

                fragmentJavaLangObjectNull = (fragment_1) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment_1.onCustomerService();
                }
                break;
            }
            case 7: {
                // fragment.onClickSignUpNewLetter()
                fragment_1 = fragment;

                fragmentJavaLangObjectNull = (fragment_1) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment_1.onClickSignUpNewLetter();
                }
                break;
            }
            case 1: {
                // fragment.onClickCount()
                fragment_1 = fragment;

                fragmentJavaLangObjectNull = (fragment_1) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment_1.onClickCount();
                }
                break;
            }
            case 3: {
                // fragment.onClickLanguage()
                fragment_1 = fragment;

                fragmentJavaLangObjectNull = (fragment_1) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment_1.onClickLanguage();
                }
                break;
            }
            case 6: {
                // fragment.onClickProductRegistration()
                fragment_1 = fragment;

                fragmentJavaLangObjectNull = (fragment_1) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment_1.onClickProductRegistration();
                }
                break;
            }
            case 8: {
                // fragment.onClickVersion()
                fragment_1 = fragment;

                fragmentJavaLangObjectNull = (fragment_1) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment_1.onClickVersion();
                }
                break;
            }
            case 2: {
                // fragment.onAddNewProduct()
                fragment_1 = fragment;

                fragmentJavaLangObjectNull = (fragment_1) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment_1.onAddNewProduct();
                }
                break;
            }
            case 4: {
                // fragment.onClickLegal()
                fragment_1 = fragment;

                fragmentJavaLangObjectNull = (fragment_1) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment_1.onClickLegal();
                }

                break;
            }
        }
    }
}
