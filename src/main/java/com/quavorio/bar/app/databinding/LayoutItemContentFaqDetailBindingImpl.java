/*
 * Concrete binding for the FAQ detail row. Setting faqItem fills the title text and the two icons,
 * and a click on bodyLayout goes to the fragment's onItemClick with the current item. Each setter
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings takes and clears the flags
 * under the lock, then updates only the views whose inputs changed. The click listener is one
 * generated OnClickListener, created in the constructor, that calls back into
 * _internalCallbackOnClick.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutItemContentFaqDetailBindingImpl extends LayoutItemContentFaqDetailBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only view_foreground is found by id. The other views are found through binding tags in
        // the layout and fill slots 1 to 4, with slot 0 the root.
        sViewsWithIds.put(R.id.view_foreground, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback426;

    public LayoutItemContentFaqDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemContentFaqDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clearing the binding tags after mapping keeps these views from being matched again.
        this.bodyLayout.setTag(null);
        this.icMore.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);

        setRootTag(root);
        // listeners
        mCallback426 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variable setter sets 0x4. executeBindings uses it to attach the listener, and
                // its 0x5 mask also makes a full invalidation refresh the item views.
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
        // 16 and 18 are the same ids this class passes to notifyPropertyChanged for faqItem and
        // fragment. Any other id returns false, telling the caller the variable is not part of
        // this layout.
        if (16 == variableId) {
            setFaqItem((com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem) variable);
        }
        else if (18 == variableId) {
            setFragment((com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFaqItem(@Nullable com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem FaqItem) {
        this.mFaqItem = FaqItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding using the same id that setVariable accepts for
        // faqItem.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x2 matches neither mask in executeBindings, so changing the fragment redraws
            // nothing. The click handler reads the fragment fresh on each click.
            mDirtyFlags |= 0x2L;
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
            // Copying and zeroing the flags under the lock means a setter that runs after this
            // point sets its bit again and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem faqItem = mFaqItem;
        com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail fragment = mFragment;
        java.lang.String faqItemTitle = null;

        // 0x5 covers faqItem (0x1) and full invalidation (0x4). For example, after setFaqItem
        // alone the flags are 0x1. Then 0x1 & 0x5 is nonzero, so the title and icons update, while
        // 0x1 & 0x4 is zero, so the listener is left alone. A null faqItem leaves faqItemTitle
        // null, and that null goes to the text adapter.
        if ((dirtyFlags & 0x5L) != 0) {
                if (faqItem != null) {
                    // read faqItem.title
                    faqItemTitle = faqItem.title;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full invalidation, since the listener object never changes after
            // construction.
            this.bodyLayout.setOnClickListener(mCallback426);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both icon adapters receive faqItem as it is, including null.
            com.galsaza.view.pagesmsccontent.menu_settings.FaqItemsDetailAdapterKt.faqIconMore(this.icMore, faqItem);
            com.galsaza.view.pagesmsccontent.menu_settings.FaqItemsDetailAdapterKt.faqDeviceImg(this.ivIcon, faqItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, faqItemTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail fragment = mFragment;
        // faqItem
        com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem faqItem = mFaqItem;

        // A click with no fragment set does nothing. faqItem is passed on even when it is null.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onItemClick(faqItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faqItem
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
