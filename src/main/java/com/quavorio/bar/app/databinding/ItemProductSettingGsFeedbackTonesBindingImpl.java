/*
 * Binds the feedback-tones settings row. The switch's checked state follows a Boolean LiveData
 * from the activity, the root background comes from the Content, and a switch click calls the
 * activity's onItemClick. Setters and the LiveData observer set bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits under lock, re-registers the observer on the current
 * activity's LiveData and updates only the views whose mask matches. Only one click listener
 * exists, so the callback does not look at sourceId.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ItemProductSettingGsFeedbackTonesBindingImpl extends ItemProductSettingGsFeedbackTonesBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are the plain text views; slot 1 is the switch found by tag and slot 0 the
        // root, four in all.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback543;

    public ItemProductSettingGsFeedbackTonesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProductSettingGsFeedbackTonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the observed feedback-tone LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the switch's lookup tag once the view is held in a field.
        this.switcher.setTag(null);
        setRootTag(root);
        // listeners
        mCallback543 = new OnClickListener(this, 1);
        // Sets the first full bind; without it the listener, background and switch state would
        // never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x8, which masks 0xa and 0xd and the listener step all
                // include.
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

    @Override
    public void setContent(@Nullable com.quavorio.product.setting.Content Content) {
        this.mContent = Content;
        synchronized(this) {
            // Content bit 0x2 is only in mask 0xa: a new Content refreshes the background and
            // leaves the switch untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Activity bit 0x4 is in mask 0xd, so a new activity moves the observer to its
            // LiveData and rereads the value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityFeedbackToneOn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityFeedbackToneOn(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityFeedbackToneOn, int fieldId) {
        // Only fieldId 0 sets the LiveData bit; returning true makes the base class schedule a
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
        java.lang.Boolean activityFeedbackToneOnLiveDataValue = null;
        com.quavorio.product.setting.Content content = mContent;
        androidx.lifecycle.LiveData<java.lang.Boolean> activityFeedbackToneOnLiveData = null;
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        java.lang.Integer contentBackgroundResId = null;
        boolean activityFeedbackToneOn = false;

        // 0xd is the LiveData value (0x1), the activity (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {


                if (activity != null) {
                    // read activity.getFeedbackToneOn()
                    activityFeedbackToneOnLiveData = activity.getFeedbackToneOn();
                }

            // Runs on every matching pass, so the observation follows the current activity; with
            // no activity it is handed null, and the old LiveData stops triggering
            // onChangeActivityFeedbackToneOn.
            updateLiveDataRegistration(0, activityFeedbackToneOnLiveData);


                if (activityFeedbackToneOnLiveData != null) {
                    // read activity.getFeedbackToneOn().getValue()
                    activityFeedbackToneOnLiveDataValue = activityFeedbackToneOnLiveData.getValue();
                }
            // Example: with no activity or no value yet, the null Boolean becomes false and the
            // switch shows unchecked.
            activityFeedbackToneOn = androidx.databinding.ViewDataBinding.safeUnbox(activityFeedbackToneOnLiveDataValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (content != null) {
                    // read content.backgroundResId
                    contentBackgroundResId = content.getBackgroundResId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Reached on content (0x2) or a full rebind (0x8), with a null id when there is no
            // content.
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.mboundView0, contentBackgroundResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Puts the switch back to the LiveData value whenever the LiveData, activity or full
            // bit was set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcher, activityFeedbackToneOn);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is built once, so it is attached only on a full rebind.
            this.switcher.setOnClickListener(mCallback543);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.product.setting.activity.BaseProductSettingsActivity activity = mActivity;
        // content
        com.quavorio.product.setting.Content content = mContent;
        // activity != null
        boolean activityJavaLangObjectNull = false;


        activityJavaLangObjectNull = (activity) != (null);
        // The same null test appears twice; together they make a click with no activity do
        // nothing.
        if (activityJavaLangObjectNull) {


            if (activity != null) {
                // read activity.onItemClick(content)
                activity.onItemClick(content);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.feedbackToneOn
        flag 1 (0x2L): content
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
