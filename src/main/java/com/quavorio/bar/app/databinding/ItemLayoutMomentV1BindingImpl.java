/*
 * Binds one moment item: the moment value (self) fills a banner image, a background and two text
 * resources, and the activity supplies a click handler and a LiveData whose current value drives a
 * Lottie preview animation. Setters store a value, set one bit in mDirtyFlags and request a
 * rebind, and onFieldChange sets a bit when the observed LiveData changes. executeBindings then
 * takes and clears the bits under a lock and refreshes only the views whose inputs changed. Clicks
 * on the preview view reach _internalCallbackOnClick, which passes the current moment to the
 * activity.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemLayoutMomentV1BindingImpl extends ItemLayoutMomentV1Binding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by id rather than by binding tag and go into slots 6 and 7 of
        // the bindings array; no expressions are bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 6);
        sViewsWithIds.put(R.id.layout_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public ItemLayoutMomentV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, 0 through 7: slot 0 is the root, slots 1 to 5 are
        // the tagged views and slots 6 and 7 are the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLayoutMomentV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only activity.previewMoment is watched, under
        // local id 0.
        super(bindingComponent, root, 1
            , (com.quavorio.widget.RoundImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.bannerBgImg.setTag(null);
        this.layoutMomentBg.setTag(null);
        this.lottiePreview.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvMomentName.setTag(null);
        this.tvMomentNameDesc.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // This call must come last. It replaces the all-ones start value with 0x10, so the first
        // executeBindings attaches the click listener and runs every binding once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any bits already pending are folded
                // into one full refresh.
                mDirtyFlags = 0x10L;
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
        // Each numeric variable id maps to one setter. An unknown id leaves the binding untouched
        // and returns false.
        if (36 == variableId) {
            setSelf((com.quavorio.moment.EnumMoment) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.moment.MomentActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.moment.MomentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelf(@Nullable com.quavorio.moment.EnumMoment Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Bit 0x2 marks self, and 36 is the property id sent to observers before the rebind is
            // scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.moment.MomentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * No dirty bit or rebind is needed here because executeBindings never reads the view model, so
     * this only stores the reference.
     */
    public void setViewModel(@Nullable com.quavorio.moment.MomentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityPreviewMoment((androidx.lifecycle.LiveData<com.quavorio.moment.EnumMoment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityPreviewMoment(androidx.lifecycle.LiveData<com.quavorio.moment.EnumMoment> ActivityPreviewMoment, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, and returning true makes the base class
        // schedule a rebind.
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
            // The flags are copied and cleared under the lock, so a bit set while the bindings run
            // is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.moment.EnumMoment self = mSelf;
        java.lang.Integer selfBannerBgImgRes = null;
        java.lang.Integer selfBannerBg = null;
        int selfDisplayNameStringRes = 0;
        int selfDisplayDescStringRes = 0;
        androidx.lifecycle.LiveData<com.quavorio.moment.EnumMoment> activityPreviewMoment = null;
        com.quavorio.moment.EnumMoment activityPreviewMomentGetValue = null;
        com.quavorio.moment.MomentActivity activity = mActivity;

        // 0x17 is 0x1|0x2|0x4|0x10, meaning previewMoment, self, activity or a full refresh.
        // Example: setSelf alone leaves 0x2. Both 0x2 & 0x17 and 0x2 & 0x12 are nonzero, so self
        // is re-read and the animation updated, but 0x2 & 0x10 is 0, so the listener is not reset.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x12 covers self or a full refresh. When self is null, both texts get resource 0 and
            // the image and background get null.
            if ((dirtyFlags & 0x12L) != 0) {
                if (self != null) {
                    // read self.displayNameStringRes
                    selfDisplayNameStringRes = self.getDisplayNameStringRes();
                    // read self.displayDescStringRes
                    selfDisplayDescStringRes = self.getDisplayDescStringRes();
                    // read self.bannerBg
                    selfBannerBg = self.getBannerBg();
                    // read self.bannerBgImgRes
                    selfBannerBgImgRes = self.getBannerBgImgRes();
                }
            }
            if (activity != null) {
                // read activity.previewMoment
                activityPreviewMoment = activity.getPreviewMoment();
            }
            // The LiveData is registered again under local id 0 on each pass through this block,
            // with null passed when activity is null.
            updateLiveDataRegistration(0, activityPreviewMoment);

            if (activityPreviewMoment != null) {
                // read activity.previewMoment.getValue()
                activityPreviewMomentGetValue = activityPreviewMoment.getValue();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            com.quavorio.BindingAdapterKt.setImgRes(this.bannerBgImg, selfBannerBgImgRes);
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.layoutMomentBg, selfBannerBg);
            com.quavorio.BindingAdapterKt.setTextResource(this.tvMomentName, java.lang.Integer.valueOf(selfDisplayNameStringRes));
            com.quavorio.BindingAdapterKt.setTextResource(this.tvMomentNameDesc, java.lang.Integer.valueOf(selfDisplayDescStringRes));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.lottiePreview.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // This runs whenever any input changed, using self and the LiveData's current value,
            // either of which may be null.
            com.quavorio.BindingAdapterKt.animPreviewMoment(this.lottiePreview, self, activityPreviewMomentGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // self
        com.quavorio.moment.EnumMoment self = mSelf;
        // activity
        com.quavorio.moment.MomentActivity activity = mActivity;
        // activity != null
        activityJavaLangObjectNull = (activity) != (null);



        // sourceId is ignored because this layout has one callback. With no activity set the click
        // does nothing, while a null self is still passed on.
        if (activityJavaLangObjectNull) {
            activity.onPreviewSoundscapeClick(self);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.previewMoment
        flag 1 (0x2L): self
        flag 2 (0x4L): activity
        flag 4 (0x10L): null
    flag mapping end*/
}
