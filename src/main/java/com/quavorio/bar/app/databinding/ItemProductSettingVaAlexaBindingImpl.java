/*
 * Binds the Alexa settings row: the root background comes from content, the status text and colour
 * come from the activity's LiveData<Boolean>, and clicks go to the activity. Dirty bits are 0x1
 * for a LiveData value change, 0x2 for content, 0x4 for activity and 0x8 for a full invalidation.
 * executeBindings takes and clears the bits, then redoes only the groups whose masks intersect
 * them. The status group re-registers the activity's LiveData in observable slot 0. onFieldChange
 * hears changes from that registration and sets 0x1, so each later value change causes another
 * pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingVaAlexaBindingImpl extends ItemProductSettingVaAlexaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is not listed here. The constructor reads tvStatus from bindings[1].
        sViewsWithIds.put(R.id.ic_google_assistant, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ic_forward, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback595;

    public ItemProductSettingVaAlexaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the bindings array length: the root plus four child views at slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingVaAlexaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the isVAAlexaEnable LiveData. The bindings indices are
        // reordered to match the superclass parameter order: icForward, icGoogleAssistant,
        // tvStatus, tvTitle.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback595 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass, because it appears in every mask
                // executeBindings tests: 0x8, 0xa and 0xd.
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
            // Content only feeds the background, so this bit falls only under the 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // A new activity may return a different LiveData, so this bit falls under 0xd, which
            // re-fetches and re-registers it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field. Notifications for any other slot report no
                // change.
                return onChangeActivityIsVAAlexaEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsVAAlexaEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityIsVAAlexaEnable, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed after the 0x1 bit is
            // set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive mid-pass queue their
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer contentBackgroundResId = null;
        com.quavorio.product.setting.Content content = mContent;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityIsVAAlexaEnable = null;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        boolean activityIsVAAlexaEnableGetValue = false;
        java.lang.Boolean activityIsVAAlexaEnable1 = null;
        java.lang.String activityIsVAAlexaEnableTvStatusAndroidRStringMultiChannelSetUpTvStatusAndroidRStringJblEnabled = null;
        int texticonEnableColor = 0;

        // 0xa is 0x8 or 0x2, so this runs on a full invalidation or a content change. With null
        // content, contentBackgroundResId stays null and is still passed to the adapter below.
        if ((dirtyFlags & 0xaL) != 0) {

                if (content != null) {
                    // read content.backgroundResId
                    contentBackgroundResId = content.getBackgroundResId();
                }
        }
        // 0xd is 0x8, 0x4 or 0x1. For example, a LiveData update sets only 0x1 and reaches this
        // block, while a content-only change (0x2) skips it.
        if ((dirtyFlags & 0xdL) != 0) {

                if (activity != null) {
                    // read activity.isVAAlexaEnable
                    activityIsVAAlexaEnable = activity.isVAAlexaEnable();
                }
                // Runs even when the activity or its LiveData is null, so slot 0 is updated to
                // whatever the current activity yields.
                updateLiveDataRegistration(0, activityIsVAAlexaEnable);

                if (activityIsVAAlexaEnable != null) {
                    // read activity.isVAAlexaEnable.getValue()
                    activityIsVAAlexaEnable1 = activityIsVAAlexaEnable.getValue();
                }

                // read safeUnbox(activity.isVAAlexaEnable.getValue())
                activityIsVAAlexaEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activityIsVAAlexaEnable1);
            // safeUnbox turns a missing LiveData or a null value into false, so those cases take
            // the not-enabled branch. The bits set here change only the local copy of the flags.
            if((dirtyFlags & 0xdL) != 0) {
                if(activityIsVAAlexaEnableGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                }
            }
                // True selects jbl_Enabled in fg_secondary. False selects multi_channel_set_up in
                // fg_activate. Both resources are resolved through tvStatus.
                if(activityIsVAAlexaEnableGetValue) {
                        activityIsVAAlexaEnableTvStatusAndroidRStringMultiChannelSetUpTvStatusAndroidRStringJblEnabled = tvStatus.getResources().getString(R.string.jbl_Enabled);
                        texticonEnableColor = getColorFromResource(tvStatus, R.color.fg_secondary);
                }
                else {
                        activityIsVAAlexaEnableTvStatusAndroidRStringMultiChannelSetUpTvStatusAndroidRStringJblEnabled = tvStatus.getResources().getString(R.string.multi_channel_set_up);
                        texticonEnableColor = getColorFromResource(tvStatus, R.color.fg_activate);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidation. The click handler reads the fields live, so a
            // new activity needs no new listener.
            this.mboundView0.setOnClickListener(mCallback595);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Passes the Integer as is, null included. How null is handled is left to
            // BindingAdapterKt.setBackgroundResource.
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Text and colour come from the same branch and are set together, so they always match
            // the same enabled state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, activityIsVAAlexaEnableTvStatusAndroidRStringMultiChannelSetUpTvStatusAndroidRStringJblEnabled);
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

        // Clicks with no activity are dropped. Content is forwarded even if null.
        if (activity != null) {
            activity.onItemClick(content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): activity.isVAAlexaEnable
        flag 1 (0x2L): content
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
        flag 4 (0x10L): !safeUnbox(activity.isVAAlexaEnable.getValue())
        flag 5 (0x20L): safeUnbox(activity.isVAAlexaEnable.getValue())
        flag 6 (0x40L): !safeUnbox(activity.isVAAlexaEnable.getValue())
        flag 7 (0x80L): safeUnbox(activity.isVAAlexaEnable.getValue())
    flag mapping end*/
}
