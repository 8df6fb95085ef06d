/*
 * Binds the smart-mode settings row. The root background follows the bound Content, and the
 * ToggleButton's checked state follows the activity's smartModeOn LiveData, which is observed in
 * local slot 0. Setters and LiveData callbacks raise bits in mDirtyFlags, and executeBindings
 * consumes them under the lock, recomputing only the views whose mask matches. A switcher click
 * hands the current content to the activity's onItemClick.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemProductSettingGsSmartModeBindingImpl extends ItemProductSettingGsSmartModeBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_title is listed, in slot 2; the switcher in slot 1 and the root in slot 0 are
        // found by their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemProductSettingGsSmartModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingGsSmartModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, used for the smartModeOn LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.switcher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means the smartModeOn value changed, 0x2 content, 0x4 activity, 0x8
                // full rebind.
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

    public void setContent(@Nullable com.quavorio.product.setting.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Unlike the other rows, the activity bit matters here because the LiveData to observe
            // is taken from the activity.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed value; any other slot is ignored.
                return onChangeActivitySmartModeOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivitySmartModeOn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivitySmartModeOn, int fieldId) {
        // Only fieldId 0 dirties the binding, and returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean activitySmartModeOnGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxActivitySmartModeOnGetValue = false;
        java.lang.Integer contentBackgroundResId = null;
        com.quavorio.product.setting.Content content = mContent;
        androidx.lifecycle.LiveData<java.lang.Boolean> activitySmartModeOn = null;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;

        // 0xa means content or full rebind; an activity or LiveData change alone leaves the
        // background as it is.
        if ((dirtyFlags & 0xaL) != 0) {


            if (content != null) {
                // read content.backgroundResId
                contentBackgroundResId = content.getBackgroundResId();
            }
        }
        // 0xd covers LiveData, activity and full rebind. Example: setActivity(null) gives 0x4, so
        // smartModeOn becomes null, slot 0 drops any earlier LiveData, and safeUnbox turns the
        // null value into false, which leaves the switch unchecked.
        if ((dirtyFlags & 0xdL) != 0) {



            // read activity != null ? activity.getSmartModeOn() : null
            activitySmartModeOn = ((activity != null) ? activity.getSmartModeOn() : null);
            // Re-registering on each matching pass keeps slot 0 on the current activity's LiveData
            // instead of one from a replaced activity.
            updateLiveDataRegistration(0, activitySmartModeOn);


            if (activitySmartModeOn != null) {
                // read activity.smartModeOn.getValue()
                activitySmartModeOnGetValue = activitySmartModeOn.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(activity.smartModeOn.getValue())
            androidxDatabindingViewDataBindingSafeUnboxActivitySmartModeOnGetValue = androidx.databinding.ViewDataBinding.safeUnbox(activitySmartModeOnGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavorio.BindingAdapterKt.setBackgroundResource(this.layoutRoot, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcher, androidxDatabindingViewDataBindingSafeUnboxActivitySmartModeOnGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on the full-rebind pass, and it reads content and
            // activity when clicked, so later setter calls need no re-attachment.
            this.switcher.setOnClickListener(mCallback);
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



        // A null activity drops the click, while a null content is still passed on.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.onItemClick(content);
        }
    }
}
