/*
 * Binds the Google Assistant settings row: the background comes from content, the status label and
 * colour come from the activity's isVAGoogleEnable LiveData, and root clicks go to
 * activity.onItemClick. The setters and the LiveData observer in slot 0 set dirty bits: 0x2 for
 * content, 0x4 for activity, 0x1 for value changes, plus 0x8 for a full invalidation.
 * executeBindings swaps the bits out under a lock and re-applies only the affected groups. The
 * status group also re-registers the LiveData, so the observer follows whichever activity is
 * currently set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingVaGoogleAssistantBindingImpl extends ItemProductSettingVaGoogleAssistantBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_google_assistant, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        // tv_desc takes slot 4 and ic_forward slot 5. Slot 1 is tvStatus, which the constructor
        // reads from bindings[1].
        sViewsWithIds.put(R.id.ic_forward, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ItemProductSettingVaGoogleAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 covers the root at slot 0 and five child views at slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingVaGoogleAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the LiveData. The indices are rearranged to the superclass
        // order: icForward, icGoogleAssistant, tvDesc, tvStatus, tvTitle.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the pending bits to 0x8, which falls under all three masks tested in
                // executeBindings and so forces a full pass.
                mDirtyFlags = 0x8L;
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
        // 7: content, 1: activity
        if (7 == variableId) {
            setContent((com.quavorio.product.setting.Content) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.product.setting.activity.BaseProductSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable com.quavorio.product.setting.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            // Falls only under mask 0xa, so a content change redraws the background alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Falls under mask 0xd, so a new activity re-fetches its LiveData, re-registers it and
            // recomputes the status.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The LiveData in slot 0 is the only observed field. Other slots return false.
                return onChangeActivityIsVAGoogleEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsVAGoogleEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsVAGoogleEnable, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // True signals that a rebind is needed, and 0x1 routes the next pass into the status
            // group.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means changes that arrive during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer contentBackgroundResId = null;
        com.quavorio.product.setting.Content content = mContent;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsVAGoogleEnable = null;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        boolean activityIsVAGoogleEnableGetValue = false;
        java.lang.Boolean activityIsVAGoogleEnable1 = null;
        java.lang.String activityIsVAGoogleEnableTvStatusAndroidRStringMultiChannelSetUpTvStatusAndroidRStringJblEnabled = null;
        int texticonEnableColor = 0;

        // Runs when 0x8 or 0x2 is set. A null content leaves the resource id null for the adapter
        // call.
        if ((dirtyFlags & 0xaL) != 0) {

                if (content != null) {
                    // read content.backgroundResId
                    contentBackgroundResId = content.getBackgroundResId();
                }
        }
        // Runs when 0x8, 0x4 or 0x1 is set. For example, invalidateAll leaves 0x8, and 0x8 & 0xd =
        // 0x8 is nonzero, so this runs on the first pass.
        if ((dirtyFlags & 0xdL) != 0) {

                if (activity != null) {
                    // read activity.isVAGoogleEnable
                    activityIsVAGoogleEnable = activity.isVAGoogleEnable();
                }
                // Called even with a null LiveData, so slot 0 always reflects what the current
                // activity returns.
                updateLiveDataRegistration(0, activityIsVAGoogleEnable);

                if (activityIsVAGoogleEnable != null) {
                    // read activity.isVAGoogleEnable.getValue()
                    activityIsVAGoogleEnable1 = activityIsVAGoogleEnable.getValue();
                }

                // read safeUnbox(activity.isVAGoogleEnable.getValue())
                activityIsVAGoogleEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityIsVAGoogleEnable1);
            // With no activity, no LiveData or a null value, safeUnbox yields false, so the
            // not-enabled branch applies. These bits affect only the local copy.
            if((dirtyFlags & 0xdL) != 0) {
                if(activityIsVAGoogleEnableGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
            }
                // Enabled shows jbl_Enabled in fg_secondary. Otherwise it shows
                // multi_channel_set_up in fg_activate.
                if(activityIsVAGoogleEnableGetValue) {
                        activityIsVAGoogleEnableTvStatusAndroidRStringMultiChannelSetUpTvStatusAndroidRStringJblEnabled = tvStatus.getResources().getString(R.string.jbl_Enabled);
                        texticonEnableColor = getColorFromResource(tvStatus, R.color.fg_secondary);
                }
                else {
                        activityIsVAGoogleEnableTvStatusAndroidRStringMultiChannelSetUpTvStatusAndroidRStringJblEnabled = tvStatus.getResources().getString(R.string.multi_channel_set_up);
                        texticonEnableColor = getColorFromResource(tvStatus, R.color.fg_activate);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is set once, on a full pass. It resolves mActivity at click time, so
            // rebinding is not needed when the activity changes.
            this.mboundView0.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The Integer, possibly null, goes unchanged to
            // BindingAdapterKt.setBackgroundResource.
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Text and colour are applied together from one branch, so the label never pairs with
            // the other state's colour.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, activityIsVAGoogleEnableTvStatusAndroidRStringMultiChannelSetUpTvStatusAndroidRStringJblEnabled);
            this.tvStatus.setTextColor(texticonEnableColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // content
        com.quavorio.product.setting.Content content = mContent;
        // activity
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

        // A click without an activity does nothing. Content is forwarded whether or not it is
        // null.
        if (activity != null) {
            activity.onItemClick(content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): activity.isVAGoogleEnable
        flag 1 (0x2L): content
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
        flag 4 (0x10L): !safeUnbox(activity.isVAGoogleEnable.getValue())
        flag 5 (0x20L): safeUnbox(activity.isVAGoogleEnable.getValue())
        flag 6 (0x40L): !safeUnbox(activity.isVAGoogleEnable.getValue())
        flag 7 (0x80L): safeUnbox(activity.isVAGoogleEnable.getValue())
    flag mapping end*/
}
