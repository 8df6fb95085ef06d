/*
 * Binds the second moment item layout. The moment value (self) sets a banner image, a background
 * and two text resources, and a click on the preview view asks the activity to customize the
 * current moment. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under a lock and updates only what those bits cover.
 * Nothing here is observed, so onFieldChange never reports a change.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ItemLayoutMomentV2BindingImpl extends ItemLayoutMomentV2Binding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Two views are bound by id only, into slots 6 and 7 of the bindings array.
        sViewsWithIds.put(R.id.layout_root, 6);
        sViewsWithIds.put(R.id.layout_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemLayoutMomentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemLayoutMomentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so no LiveData is watched and onFieldChange below has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (com.quavorio.widget.RoundImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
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
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // This sets bit 0x8 in place of the all-ones start value, so the first pass attaches the
        // listener and fills every view.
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
            // Bit 0x1 marks self, and 36 is the property id sent to observers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.quavorio.moment.MomentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 marks activity. No view reads activity during executeBindings, so the rebind
            // changes nothing on screen, and the new activity is used only at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * This only stores the reference: executeBindings never reads the view model, so no bit is
     * set.
     */
    public void setViewModel(@Nullable com.quavorio.moment.MomentViewModel ViewModel) {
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
            // The flags are copied and cleared under the lock, so bits set in the meantime survive
            // to the next pass.
            mDirtyFlags = 0;
        }
        com.quavorio.moment.EnumMoment self = mSelf;
        int selfDisplayDescStringRes = 0;
        int selfDisplayNameStringRes = 0;
        java.lang.Integer selfBannerBgImgRes = null;
        java.lang.Integer selfBannerBg = null;
        com.quavorio.moment.MomentActivity activity = mActivity;

        // 0x9 is 0x1 (self) or 0x8 (full refresh). Example: setSelf leaves 0x1, and 0x1 & 0x9 is
        // 1, so self is re-read and the four views refreshed. 0x1 & 0x8 is 0, so the listener is
        // left as it is.
        if ((dirtyFlags & 0x9L) != 0) {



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
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null self, both texts get resource 0 and the image and background get null.
            com.quavorio.BindingAdapterKt.setImgRes(this.bannerBgImg, selfBannerBgImgRes);
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.layoutMomentBg, selfBannerBg);
            com.quavorio.BindingAdapterKt.setTextResource(this.tvMomentName, java.lang.Integer.valueOf(selfDisplayNameStringRes));
            com.quavorio.BindingAdapterKt.setTextResource(this.tvMomentNameDesc, java.lang.Integer.valueOf(selfDisplayDescStringRes));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached once per full refresh. It reads activity at click time, so
            // a later setActivity needs no rebind.
            this.lottiePreview.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // self
        com.quavorio.moment.EnumMoment self = mSelf;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.quavorio.moment.MomentActivity activity = mActivity;
        // activity != null
        activityJavaLangObjectNull = (activity) != (null);



        // sourceId is ignored. With no activity the click is dropped, while a null self is still
        // passed on.
        if (activityJavaLangObjectNull) {
            activity.onCustomizeSoundscapeClick(self);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self
        flag 1 (0x2L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
