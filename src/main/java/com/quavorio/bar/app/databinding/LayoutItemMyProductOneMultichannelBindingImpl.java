/*
 * Binds a multichannel product row to its bean and to the fragment that hosts the list. In the
 * constructor, views are placed into nine slots, the click and long-click callbacks are created
 * with this binding as their listener, and the row is marked fully dirty. The setters add dirty
 * bits and request a rebind. executeBindings reads the bean's text, color, icon, image, battery
 * and speaker-list values and writes them to the views, and attaches the listeners only on a full
 * invalidation. Click events read the current fragment and bean and forward the bean to the
 * fragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements both callback listener interfaces, so the two wrappers built in the constructor call
 * back into _internalCallbackOnClick and _internalCallbackInvoke.
 */
public class LayoutItemMyProductOneMultichannelBindingImpl extends LayoutItemMyProductOneMultichannelBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener, com.quavorio.bar.app.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ic_more lacks a binding expression, so it alone gets a fixed slot, 8. Slots 0 to 7
        // are filled from the tagged, bound views.
        sViewsWithIds.put(R.id.ic_more, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Click callback with source id 1, created once and attached to the root row on a full
     * invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Long-click callback with source id 2, passed to setOnLongClick on the root row.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback48;

    public LayoutItemMyProductOneMultichannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 9 covers indices 0 to 8, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutItemMyProductOneMultichannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable field is tracked. Each slot must hold the cast
        // type, including the speaker group in slot 7, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.quavorio.hkone.BatteryView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.quavorio.hkone.MultiChannelSpeakerView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags used to find these bound views while the slots were filled. icMore is
        // found by id and is left alone.
        this.batteryDivider.setTag(null);
        this.batteryLeft.setTag(null);
        this.connectStatusIcon.setTag(null);
        this.connectStatusTitle.setTag(null);
        this.groupLayout.setTag(null);
        // The image in slot 6 is bound but not exposed on the base class, so only this private
        // field keeps it.
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDeviceName.setTag(null);
        this.vsongInfoTopboxRaltator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.quavorio.bar.app.generated.callback.Function0(this, 2);
        // Runs last, after both callbacks exist, because the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x4 and drops pending bean or fragment bits. 0x4 alone still passes
                // both the 0x6 and 0x4 masks, so the next pass rewrites everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value in any bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 selects the fragment and id 5 the bean, the ids the setters report. Any other id
        // returns false with nothing stored, and a value of the wrong type fails at the cast.
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else if (5 == variableId) {
            setBean((com.quavorio.product.list.bean.OneHarmanCastMultiChannelUIBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.product.list.MyProductsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x1 & 0x6 = 0, so a new fragment alone triggers no view writes. The click handlers
            // read it when the event fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setBean(@Nullable com.quavorio.product.list.bean.OneHarmanCastMultiChannelUIBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // 0x2 passes the 0x6 mask but not the 0x4 mask, so a new bean redraws every data view
            // and keeps the listeners already attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock the setters use, so a setter that runs
            // during the pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field variables.
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        java.lang.String beanImgUrl = null;
        java.lang.Integer beanIcConnectStatusRes = null;
        java.lang.String beanDeviceName = null;
        boolean beanBatteryRelatedVisible = false;
        java.lang.Integer beanTvConnectStatusText = null;
        boolean beanTvConnectStatusVisible = false;
        com.quavorio.product.list.bean.OneHarmanCastMultiChannelUIBean bean = mBean;
        java.lang.Integer beanTvConnectStatusColor = null;
        java.util.List<android.util.Pair<java.lang.String,java.lang.String>> beanModelNameAndColors = null;
        boolean beanIcConnectStatusVisible = false;
        int beanStatusDeviceNameTextColor = 0;
        com.quavorio.discover.bean.OneDevice beanDataSource = null;

        // If the bean is null, each local keeps its default of null, false or 0, and those are
        // still written below, resetting the row instead of leaving old values in place.
        if ((dirtyFlags & 0x6L) != 0) {



                if (bean != null) {
                    // read bean.imgUrl
                    beanImgUrl = bean.getImgUrl();
                    // read bean.batteryRelatedVisible
                    beanBatteryRelatedVisible = bean.getBatteryRelatedVisible();
                    // read bean.tvConnectStatusVisible
                    beanTvConnectStatusVisible = bean.getTvConnectStatusVisible();
                    // read bean.tvConnectStatusColor
                    beanTvConnectStatusColor = bean.getTvConnectStatusColor();
                    // read bean.statusDeviceNameTextColor
                    beanStatusDeviceNameTextColor = bean.getStatusDeviceNameTextColor();
                    // read bean.tvConnectStatusText
                    beanTvConnectStatusText = bean.getTvConnectStatusText();
                    // read bean.deviceName
                    beanDeviceName = bean.getDeviceName();
                    // read bean.icConnectStatusRes
                    beanIcConnectStatusRes = bean.getIcConnectStatusRes();
                    // read bean.modelNameAndColors
                    beanModelNameAndColors = bean.getmodelNameAndColors();
                    // read bean.icConnectStatusVisible
                    beanIcConnectStatusVisible = bean.getIcConnectStatusVisible();
                    // read bean.dataSource
                    beanDataSource = bean.getDataSource();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The divider and the left battery share one visibility flag, so they are always shown
            // or hidden together.
            com.quavorio.BindingAdapterKt.isVisible(this.batteryDivider, beanBatteryRelatedVisible);
            // The battery view gets the bean's device object, and its visibility is set by the
            // next call.
            com.quavorio.BindingAdapterKt.decoBattery(this.batteryLeft, beanDataSource);
            com.quavorio.BindingAdapterKt.isVisible(this.batteryLeft, beanBatteryRelatedVisible);
            com.quavorio.BindingAdapterKt.isVisible(this.connectStatusIcon, beanIcConnectStatusVisible);
            com.quavorio.BindingAdapterKt.setImgRes(this.connectStatusIcon, beanIcConnectStatusRes);
            com.quavorio.BindingAdapterKt.isVisible(this.connectStatusTitle, beanTvConnectStatusVisible);
            com.quavorio.BindingAdapterKt.setTextColorResource(this.connectStatusTitle, beanTvConnectStatusColor);
            com.quavorio.BindingAdapterKt.setTextResource(this.connectStatusTitle, beanTvConnectStatusText);
            // The speaker group gets the bean's list of model name and color pairs, which is null
            // when the bean is null.
            com.quavorio.BindingAdapterKt.setDeviceImages(this.groupLayout, beanModelNameAndColors);
            com.quavorio.BindingAdapterKt.loadImage(this.mboundView6, beanImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, beanDeviceName);
            com.quavorio.BindingAdapterKt.setTextColorResource(this.tvDeviceName, beanStatusDeviceNameTextColor);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on the first pass and after a
        // full invalidation only.
        if ((dirtyFlags & 0x4L) != 0) {

            this.vsongInfoTopboxRaltator.setOnClickListener(mCallback47);
            com.quavorio.BindingAdapterKt.setOnLongClick(this.vsongInfoTopboxRaltator, mCallback48);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bean
        com.quavorio.product.list.bean.OneHarmanCastMultiChannelUIBean bean = mBean;
        // fragment
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // The fields were copied into locals, so the check and the call see the same fragment.
        // With no fragment the click does nothing, and a null bean is passed through unchanged.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onDeviceItemClick(bean);
        }
    }
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // fragment
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // bean
        com.quavorio.product.list.bean.OneHarmanCastMultiChannelUIBean bean = mBean;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Same rule for the long click: it is dropped when no fragment is set, and otherwise the
        // current bean goes to onDeviceItemLongClick.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onDeviceItemLongClick(bean);
        }
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
