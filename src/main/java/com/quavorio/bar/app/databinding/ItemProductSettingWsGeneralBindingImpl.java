/*
 * Binds a WiFiStreamingContent to a row made of a root ConstraintLayout, two ImageViews and a
 * TextView, and passes a tap on the row to the bound activity. Each setter stores its variable,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the instance lock and updates only the views whose bits are set. Bit 0x1 is the
 * content, 0x2 the activity and 0x4 a full refresh. The click listener is attached only on a full
 * refresh, and both variables are read again when the row is tapped rather than being pushed into
 * views.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemProductSettingWsGeneralBindingImpl extends ItemProductSettingWsGeneralBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null here means mapBindings has no included layouts and no id-only views to resolve for this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback204;

    public ItemProductSettingWsGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array. Slot 0 is the root ConstraintLayout, slots 1 and 3
        // hold ImageViews and slot 2 holds the TextView, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingWsGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once each view is captured in a field, so the layout markers do not
        // stay on the live views.
        this.icForward.setTag(null);
        this.icWifiStreaming.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view back to this binding instance.
        setRootTag(root);
        // listeners
        mCallback204 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the full-refresh bit. Even with no
        // content set, the first executeBindings therefore binds default values and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending content or activity bits are
                // dropped. That is harmless because 0x4 alone passes both masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the activity bit, which moves no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 7 or 1, so the caller can tell that the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // content
        if (7 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under id 7.
            setContent((com.quavorio.product.setting.WiFiStreamingContent) variable);
        }
        // activity
        else if (1 == variableId) {
            setActivity((com.quavorio.product.setting.activity.BaseProductSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable com.quavorio.product.setting.WiFiStreamingContent Content) {
        // The field is written before the flag bit is set, so the rebind that follows reads the
        // new value.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The activity bit matches no mask in executeBindings. It only marks the binding
            // pending, because the activity is read when the row is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor received a local field count of 0, so no observable field can mark
        // this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A setter that runs during the pass
            // then sets a fresh bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When content is null, these defaults (false, 0, 0 and null) go to the binding adapters
        // unchanged.
        int contentWifiStreamingTextRes = 0;
        int contentWifiStreamingIcRes = 0;
        java.lang.Integer contentBackgroundResIdJavaLangObjectNull = null;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        com.quavorio.product.setting.WiFiStreamingContent content = mContent;
        boolean arrowIconVisibleAndroidDatabindingInverseBindableBoolean = false;

        // 0x5 is the content bit 0x1 plus the full-refresh bit 0x4. Example: after setContent
        // alone, dirtyFlags is 0x1, and 0x1 & 0x5 = 0x1, so all four views are updated; 0x1 & 0x4
        // = 0, so the listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {



                if (content != null) {
                    // read content.arrowIconVisible
                    arrowIconVisibleAndroidDatabindingInverseBindableBoolean = content.isArrowIconVisible();
                    // read content.backgroundResId
                    contentBackgroundResIdJavaLangObjectNull = content.getBackgroundResId();
                    // read content.wifiStreamingTextRes
                    contentWifiStreamingTextRes = content.getWifiStreamingTextRes();
                    // read content.wifiStreamingIcRes
                    contentWifiStreamingIcRes = content.getWifiStreamingIcRes();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.icForward, arrowIconVisibleAndroidDatabindingInverseBindableBoolean);
            com.quavorio.BindingAdapterKt.setImgRes(this.icWifiStreaming, contentWifiStreamingIcRes);
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResIdJavaLangObjectNull);
            com.quavorio.BindingAdapterKt.setTextResource(this.tvTitle, java.lang.Integer.valueOf(contentWifiStreamingTextRes));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same mCallback204 instance, with source id 1, is used for the whole life of the
            // binding.
            this.mboundView0.setOnClickListener(mCallback204);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // content
        com.quavorio.product.setting.WiFiStreamingContent content = mContent;
        // activity
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;


        // sourceId is not checked because this layout has a single callback. If no activity is
        // bound the tap is ignored, but a null content is still passed on.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onItemClick(content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
