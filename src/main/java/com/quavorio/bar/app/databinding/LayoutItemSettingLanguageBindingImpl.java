/*
 * Binds one row of a language list. A bean supplies the display text and a selected flag; these
 * set the row's text, its text color and a select icon, and a click anywhere on the row root hands
 * the bean to the view model. Each setter stores its variable, sets a dirty bit and asks for a
 * rebind. executeBindings later reads and clears those bits under a lock and updates only the
 * views whose inputs changed. The click handler reads the bean and view model when the click
 * happens, so setter calls take effect for clicks without waiting for a rebind.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutItemSettingLanguageBindingImpl extends LayoutItemSettingLanguageBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views found by id alone, so
     * mapBindings locates the three views through the binding tags in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    
    private final android.view.View.OnClickListener mCallback;

    public LayoutItemSettingLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: index 0 is the root ConstraintLayout, 1 the TextView
        // and 2 the ImageView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemSettingLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags once the views are captured.
        this.mboundView0.setTag(null);
        this.rbSelect.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback is created, because the first executeBindings pass attaches
        // mCallback to the root under flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it. Bit 0x8 alone still refreshes everything,
                // because 0x8 & 0x9 = 0x8 is non-zero and 0x8 & 0x8 is non-zero, so the text, icon
                // and listener blocks all run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; bits are cleared only at the start of
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 5, 1 and 41 select the bean, activity and view model; any other id returns
        // false so the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (5 == variableId) {
            setBean((com.quavorio.language.LanguageSettingsBean) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.language.LanguageActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.language.LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.quavorio.language.LanguageSettingsBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed; it is picked up by the 0x9 tests in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.language.LanguageActivity Activity) {
        // Only stores the reference: no dirty bit, no property notification and no rebind, and
        // executeBindings never reads mActivity.
        this.mActivity = Activity;
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.language.LanguageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No test in executeBindings checks bit 0x4, so a view-model-only change rebinds no
            // view; the click handler reads mViewModel directly instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there are no cases, so the method returns false for every id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.quavorio.language.LanguageSettingsBean bean = mBean;
        // Stays null, and bSelected stays false, when the bean is null; a null bean therefore
        // clears the text and shows the unselected icon and color.
        java.lang.String bAndroidStringDisplayStrTvContentAndroidStringEmptyTvContentAndroidStringEmptyJavaLangStringCParameterTvContent = null;
        boolean bSelected = false;
        com.quavorio.language.LanguageViewModel viewModel = mViewModel;

        // 0x9 is the bean bit 0x1 plus the full-invalidate bit 0x8, so bean values are read on a
        // bean change or a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {



                if (bean != null) {
                    // read bean.displayStr
                    bAndroidStringDisplayStrTvContentAndroidStringEmptyTvContentAndroidStringEmptyJavaLangStringCParameterTvContent = bean.getDisplayStr();
                    // read bean.isSelected()
                    bSelected = bean.isSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback object never changes, so it is attached only on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The icon and the text color both come from the same bSelected value read above, so
            // they always agree within one pass.
            com.quavorio.BindingAdapterKt.languageSettingsItemSelectIcon(this.rbSelect, bSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, bAndroidStringDisplayStrTvContentAndroidStringEmptyTvContentAndroidStringEmptyJavaLangStringCParameterTvContent);
            com.quavorio.BindingAdapterKt.languageSettingsItemTextColor(this.tvContent, bSelected);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bean
        com.quavorio.language.LanguageSettingsBean bean = mBean;
        // viewModel
        com.quavorio.language.LanguageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click does nothing while no view model is set. The bean is passed as read, even if it
        // is null.
        if (viewModelJavaLangObjectNull) {




            // sourceId is not checked because the only callback was created with id 1.
            viewModel.onSelectLanguage(bean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
