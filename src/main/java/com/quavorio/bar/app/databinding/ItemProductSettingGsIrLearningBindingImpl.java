/*
 * Binds one settings row whose root ConstraintLayout takes its background from the bound Content
 * and sends clicks to the bound activity. Each setter stores its variable, raises a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views the set bits affect. The click listener is attached on the
 * full-rebind pass and reads content and activity only when a click arrives.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingGsIrLearningBindingImpl extends ItemProductSettingGsIrLearningBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to slots of the bindings array, with tv_title in slot 1 and ic_forward in
        // slot 2, and the root in slot 0; the constructor's casts depend on this order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ic_forward, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemProductSettingGsIrLearningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingGsIrLearningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass both attaches the click
        // listener and applies the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means content changed, 0x2 activity changed, 0x4 everything. Plain
                // assignment drops earlier bits, and 0x4 alone already covers every view update.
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
        if (7 == variableId) {
            setContent((com.quavorio.product.setting.Content) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.product.setting.activity.BaseProductSettingsActivity) variable);
        }
        else {
            // Ids other than 7 and 1 are not stored and return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable com.quavorio.product.setting.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        // The 0x2 bit is never tested by executeBindings, because the activity is read only inside
        // the click callback.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observable can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one lock means a setter that runs during the pass raises
            // fresh bits for the next rebind instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer contentBackgroundResId = null;
        com.quavorio.product.setting.Content content = mContent;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

        // Example: after setContent alone, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so the
        // background is reread and applied, while 0x1 & 0x4 is zero and the listener is not set
        // again. A null content leaves the id null, and null is passed on.
        if ((dirtyFlags & 0x5L) != 0) {


            if (content != null) {
                // read content.backgroundResId
                contentBackgroundResId = content.getBackgroundResId();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.quavorio.BindingAdapterKt.setBackgroundResource(this.layoutRoot, contentBackgroundResId);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        com.quavorio.product.setting.Content content = mContent;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;



        // Only a missing activity drops the click; a null content is still passed to onItemClick.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onItemClick(content);
        }
    }
}
