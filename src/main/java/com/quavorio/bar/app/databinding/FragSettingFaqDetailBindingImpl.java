/*
 * Concrete binding for the FAQ detail layout. It has one click listener, on the image view in slot
 * 1, which calls onBackKeyDown on the current fragment. The constructor fills a five-slot array,
 * clears the tags of the root and the image view, creates the listener and calls invalidateAll.
 * invalidateAll sets bit 0x4, the only bit executeBindings acts on. setFragment sets bit 0x1 and
 * requests a rebind, while setViewModel only stores its field.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class FragSettingFaqDetailBindingImpl extends FragSettingFaqDetailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 2);
        sViewsWithIds.put(R.id.tv_title_label, 3);
        sViewsWithIds.put(R.id.recycle_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback622;

    public FragSettingFaqDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the image view, and 2 to 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragSettingFaqDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback622 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the third flag, since 0x1 and 0x2 belong to the fragment and the view
                // model.
                mDirtyFlags = 0x4L;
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
        // 18 selects the fragment and 41 the view model. Any other id returns false.
        if (18 == variableId) {
            setFragment((com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFaqDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Unlike setFragment, this sets no dirty bit, sends no change notification and requests no
     * rebind.
     */
    public void setViewModel(@Nullable com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFaqDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            mDirtyFlags = 0;
        }
        com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail fragment = mFragment;
        // Example: after construction the flags hold 0x4, so the listener is installed. A later
        // setFragment leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback622);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // Only one listener exists, so sourceId is never checked. A click with no fragment set
        // does nothing.
        if (fragmentJavaLangObjectNull) {




            fragment.onBackKeyDown();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
