/*
 * Connects the broadcast quality screen to its activity and view model. The button style follows
 * the view model's isSqEnabled LiveData, and two click listeners call into the activity.
 * setViewModel and the LiveData callback set bits in mDirtyFlags. executeBindings snapshots those
 * bits, re-registers the LiveData and restyles btnStatus when mask 0xd matches; it attaches
 * listeners only on a full refresh. Activity changes only affect clicks, which read mActivity when
 * they happen.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;

public class ActivityAuracastBroadcastQualityBindingImpl extends ActivityAuracastBroadcastQualityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 11 come from these ids. Slots 0 to 2 (root, back image, status button) are
        // the views found by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 3);
        sViewsWithIds.put(R.id.tv_title_label, 4);
        sViewsWithIds.put(R.id.tv_desc_1, 5);
        sViewsWithIds.put(R.id.tv_desc_2, 6);
        sViewsWithIds.put(R.id.iv_desc_2, 7);
        sViewsWithIds.put(R.id.tv_desc_3, 8);
        sViewsWithIds.put(R.id.iv_desc_3, 9);
        sViewsWithIds.put(R.id.tv_desc_4, 10);
        sViewsWithIds.put(R.id.iv_desc_4, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image at slot 1 with no public field; its click reaches backPressed through source id 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback179;
    @Nullable
    private final android.view.View.OnClickListener mCallback180;

    public ActivityAuracastBroadcastQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total number of slots, from slot 0 up to slot 11, the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAuracastBroadcastQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is used, slot 0, for the view model's isSqEnabled LiveData.
        super(bindingComponent, root, 1
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.btnStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback179 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback180 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // This replaces the all-ones initial flags with 0x8, which passes mask 0xd, so the first
        // pass reads isSqEnabled and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 1 and 41 are activity and viewModel. Any other id returns false.
        if (1 == variableId) {
            setActivity((com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.product.setting.activity.AuraCastBroadcastQualityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 is not in mask 0xd, so a new activity alone does not restyle the button.
            // Clicks still reach it, because they read mActivity each time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.product.setting.activity.AuraCastBroadcastQualityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so a new view model makes executeBindings fetch and register
            // isSqEnabled again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSqEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSqEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSqEnabled, int fieldId) {
        // fieldId 0 means the whole value changed. That sets bit 0x1 and returns true so a rebind
        // follows.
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
            // The flags are read and cleared under the lock, so changes that arrive during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity activity = mActivity;
        boolean viewModelIsSqEnabledUnboxed = false;
        com.quavorio.product.setting.activity.AuraCastBroadcastQualityViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsSqEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSqEnabled = null;

        // 0xd is 0x8 | 0x4 | 0x1. After setViewModel, 0x4 & 0xd is 0x4, so the block runs; after
        // setActivity, 0x2 & 0xd is 0, so it is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isSqEnabled
                    viewModelIsSqEnabled = viewModel.isSqEnabled();
                }
                // This points slot 0 at the current LiveData. A null view model passes null and
                // drops the earlier observation.
                updateLiveDataRegistration(0, viewModelIsSqEnabled);


                if (viewModelIsSqEnabled != null) {
                    // read viewModel.isSqEnabled.getValue()
                    viewModelIsSqEnabledGetValue = viewModelIsSqEnabled.getValue();
                }


                // safeUnbox turns a missing view model, LiveData or value into false.
                viewModelIsSqEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSqEnabledGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners never change, so they are attached only when the full-refresh bit 0x8
            // is set.
            this.btnStatus.setOnClickListener(mCallback180);
            this.mboundView1.setOnClickListener(mCallback179);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter always receives a primitive; for example, an unset isSqEnabled arrives
            // as false.
            com.quavorio.BindingAdapterKt.decoAuracastQualityButton(this.btnStatus, viewModelIsSqEnabledUnboxed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is copied first, so the check and the call use one reference. With no
                // activity bound, the click does nothing; case 2 follows the same pattern.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.backPressed();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onChangeAuraCastBroadcastQuality();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSqEnabled
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
