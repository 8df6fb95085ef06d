/*
 * Binds one party-box stereo pair row to its views from two variables, a fragment and a
 * PartyBoxStereoUIBean. Each setter stores its value, sets a bit in the shared mDirtyFlags mask
 * under a lock on this binding and requests a rebind. executeBindings then reads the bean once and
 * pushes its values into margins, visibility, icons, text colours, text and images. The
 * constructor maps 15 views, builds a click and a long-click callback and invalidates everything,
 * so the first pass also installs those listeners. The callbacks read the fragment and bean at tap
 * time, so later setter calls reach them without another pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutItemMyProductPartyboxStereoBindingImpl extends LayoutItemMyProductPartyboxStereoBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener, com.quavorio.bar.app.generated.callback.Function0.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills bindings slots 9 through 14 by resource ID. Slots 0 through 8 hold the root and
        // the eight other views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_more, 9);
        sViewsWithIds.put(R.id.battery_divider, 10);
        sViewsWithIds.put(R.id.battery_left, 11);
        sViewsWithIds.put(R.id.battery_right, 12);
        sViewsWithIds.put(R.id.two_speaker_layout, 13);
        sViewsWithIds.put(R.id.guideline_v, 14);
    }
    /**
     * Long-press callback with source id 2. The binding is its listener, so a long press ends in
     * _internalCallbackInvoke.
     */
    @NonNull
    private final kotlin.jvm.functions.Function0 mCallback81;
    /**
     * Click callback with source id 1, ending in _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback80;

    public LayoutItemMyProductPartyboxStereoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the bindings array length, covering slots 0 to 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutItemMyProductPartyboxStereoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which matches onFieldChange never requesting a rebind.
        // Each view is cast by its slot index, so a slot holding another view type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (com.quavorio.hkone.BatteryView) bindings[11]
            , (com.quavorio.hkone.BatteryView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.barrierLeft.setTag(null);
        this.barrierRight.setTag(null);
        this.connectStatusIcon.setTag(null);
        this.connectStatusTitle.setTag(null);
        this.lottieLoading.setTag(null);
        this.speakerLeft.setTag(null);
        this.speakerRight.setTag(null);
        this.tvDeviceName.setTag(null);
        this.vsongInfoTopboxRaltator.setTag(null);
        // Ties this binding to its root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback80 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Both callbacks must exist before invalidateAll, because the first executeBindings
        // installs them on the row.
        mCallback81 = new com.quavorio.bar.app.generated.callback.Function0(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones initial value. Bit 0x4
                // alone is enough for a full pass: 0x4 & 0x6 = 0x4 refreshes the bean views, and
                // 0x4 & 0x4 installs the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 18 is the id setFragment notifies with and 5 is the id setBean uses. Any other id returns
     * false so the caller knows the variable is not part of this layout. A value of the wrong type
     * throws ClassCastException in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else if (5 == variableId) {
            setBean((com.quavorio.product.list.bean.PartyBoxStereoUIBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside both masks tested in executeBindings, so a fragment change alone redraws
     * nothing. The callbacks pick up the new fragment when they run.
     */
    public void setFragment(@Nullable com.quavorio.product.list.MyProductsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls inside mask 0x6, so a new bean, including null, refreshes every bean-driven
     * view.
     */
    public void setBean(@Nullable com.quavorio.product.list.bean.PartyBoxStereoUIBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
            case 1 :
                return false;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A setter that runs during this pass then sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        com.quavorio.product.list.bean.PartyBoxStereoUIBean bean = mBean;

        // These defaults are what the views receive when bean is null: offset 0, null strings and
        // resource Integers, and false for both visibility flags.
        float beanOffset = 0f;
        java.lang.Integer beanTvConnectStatusColor = null;
        java.lang.String beanRightImgUrl = null;
        java.lang.String beanLeftImgUrl = null;
        java.lang.Integer beanIcConnectStatusRes = null;
        boolean beanIsBLEConnecting = false;
        int beanStatusDeviceNameTextColor = 0;
        java.lang.Integer beanTvConnectStatusText = null;
        java.lang.String beanGroupName = null;
        boolean beanIcConnectStatusVisible = false;

        // Mask 0x6 is the bean bit 0x2 or the full-invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

                if (bean != null) {
                    // read bean.offset
                    beanOffset = bean.getOffset();
                    // read bean.tvConnectStatusColor
                    beanTvConnectStatusColor = bean.getTvConnectStatusColor();
                    // read bean.rightImgUrl
                    beanRightImgUrl = bean.getRightImgUrl();
                    // read bean.leftImgUrl
                    beanLeftImgUrl = bean.getLeftImgUrl();
                    // read bean.icConnectStatusRes
                    beanIcConnectStatusRes = bean.getIcConnectStatusRes();
                    // read bean.isBLEConnecting()
                    beanIsBLEConnecting = bean.isBLEConnecting();
                    // read bean.statusDeviceNameTextColor
                    beanStatusDeviceNameTextColor = bean.getStatusDeviceNameTextColor();
                    // read bean.tvConnectStatusText
                    beanTvConnectStatusText = bean.getTvConnectStatusText();
                    // read bean.groupName
                    beanGroupName = bean.getGroupName();
                    // read bean.icConnectStatusVisible
                    beanIcConnectStatusVisible = bean.getIcConnectStatusVisible();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same offset goes to barrierLeft's right margin and barrierRight's left margin,
            // so both sides shift by the same amount.
            com.quavorio.BindingAdapterKt.setRightMargin(this.barrierLeft, beanOffset);
            com.quavorio.BindingAdapterKt.setLeftMargin(this.barrierRight, beanOffset);
            com.quavorio.BindingAdapterKt.isVisible(this.connectStatusIcon, beanIcConnectStatusVisible);
            com.quavorio.BindingAdapterKt.setImgRes(this.connectStatusIcon, beanIcConnectStatusRes);
            com.quavorio.BindingAdapterKt.setTextColorResource(this.connectStatusTitle, beanTvConnectStatusColor);
            com.quavorio.BindingAdapterKt.setTextResource(this.connectStatusTitle, beanTvConnectStatusText);
            // One flag drives both the visibility and the animation style of lottieLoading, so the
            // two always switch together.
            com.quavorio.BindingAdapterKt.isVisible(this.lottieLoading, beanIsBLEConnecting);
            com.quavorio.BindingAdapterKt.loadingStyle2(this.lottieLoading, beanIsBLEConnecting);
            com.quavorio.BindingAdapterKt.loadImage(this.speakerLeft, beanLeftImgUrl);
            com.quavorio.BindingAdapterKt.loadImage(this.speakerRight, beanRightImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, beanGroupName);
            com.quavorio.BindingAdapterKt.setTextColorResource(this.tvDeviceName, beanStatusDeviceNameTextColor);
        }
        // Only a full invalidate carries 0x4, so the listeners are installed once. They are fixed
        // objects that need no re-install when the variables change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.vsongInfoTopboxRaltator.setOnClickListener(mCallback80);
            com.quavorio.BindingAdapterKt.setOnLongClick(this.vsongInfoTopboxRaltator, mCallback81);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // bean
        com.quavorio.product.list.bean.PartyBoxStereoUIBean bean = mBean;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Fields are read into locals once, so a concurrent setter cannot swap them mid-call. With
        // a null fragment the tap is ignored. The bean is forwarded even when null, and sourceId
        // is not consulted.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onDeviceItemClick(bean);
        }
    }
    public final kotlin.Unit _internalCallbackInvoke(int sourceId ) {
        // localize variables for thread safety
        // fragment
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // bean
        com.quavorio.product.list.bean.PartyBoxStereoUIBean bean = mBean;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Same null check as the click path. The long press goes to onDeviceItemLongClick, and the
        // method returns null to its Function0 caller.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onDeviceItemLongClick(bean);
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Fragment
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
