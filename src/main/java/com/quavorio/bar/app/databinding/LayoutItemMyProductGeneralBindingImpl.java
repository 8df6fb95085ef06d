/*
 * Fills one general-product row of the my-products list from a GeneralProductUIBean and sends taps
 * on the row to the fragment. setFragment and setBean store their value, set a dirty bit (0x1
 * fragment, 0x2 bean) and request a rebind; invalidateAll sets 0x4. executeBindings takes and
 * clears the bits under the lock. It refreshes every bean-driven view when 0x2 or 0x4 is set and
 * attaches the click listener only for 0x4. The click handler reads the fragment and bean at tap
 * time, so neither setter has to re-attach it.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutItemMyProductGeneralBindingImpl extends LayoutItemMyProductGeneralBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ic_more and battery_right are found by id and put in slots 8 and 9 for icMore and
        // batteryRight; executeBindings never updates them.
        sViewsWithIds.put(R.id.ic_more, 8);
        sViewsWithIds.put(R.id.battery_right, 9);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback363;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutItemMyProductGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots: 0 is the root LinearLayout, 1 to 7 are tagged views, and 8
        // and 9 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutItemMyProductGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.quavorio.hkone.BatteryView) bindings[5]
            , (com.quavorio.hkone.BatteryView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.batteryDivider.setTag(null);
        this.batteryLeft.setTag(null);
        this.connectStatusIcon.setTag(null);
        this.connectStatusTitle.setTag(null);
        this.lottieLoading.setTag(null);
        // Slot 6 is an ImageView with no public field; it only receives the bean's image URL.
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDeviceName.setTag(null);
        this.vsongInfoTopboxRaltator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback363 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, so the first pass binds the bean and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting is safe because 0x4 falls inside both masks executeBindings tests,
                // so no pending update is lost.
                mDirtyFlags = 0x4L;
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
        // Id 18 selects the fragment and 5 the bean. Any other id changes nothing and returns
        // false; a value of the wrong type throws ClassCastException from the cast.
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else if (5 == variableId) {
            setBean((com.quavorio.product.list.bean.GeneralProductUIBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 lies outside both masks tested in executeBindings (0x6 and 0x4), so a new fragment
     * redraws nothing and matters only when the row is tapped.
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
     * Bit 0x2 makes the next pass re-read the whole bean while leaving the click listener in
     * place.
     */
    public void setBean(@Nullable com.quavorio.product.list.bean.GeneralProductUIBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock means a setter racing with this pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // With a null bean these defaults are applied: null URL, data source and resource ids,
        // false flags and a text colour of 0.
        com.quavorio.discover.bean.BaseDevice beanDataSource = null;
        com.quavorio.product.list.bean.GeneralProductUIBean bean = mBean;
        java.lang.Integer beanTvConnectStatusColor = null;
        boolean beanIsBLEConnecting = false;
        java.lang.String beanImgUrl = null;
        int beanStatusDeviceNameTextColor = 0;
        java.lang.Integer beanTvConnectStatusText = null;
        boolean beanBatteryRelatedVisible = false;
        java.lang.Integer beanIcConnectStatusRes = null;
        java.lang.String beanDeviceName = null;
        boolean beanIcConnectStatusVisible = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // getDataSource's result is cast to BaseDevice, so a data source of another type
                // throws ClassCastException here.
                if (bean != null) {
                    // read bean.dataSource
                    beanDataSource = (com.quavorio.discover.bean.BaseDevice) bean.getDataSource();
                    // read bean.isBLEConnecting
                    beanIsBLEConnecting = bean.isBLEConnecting();
                    // read bean.imgUrl
                    beanImgUrl = bean.getImgUrl();
                    // read bean.tvConnectStatusColor
                    beanTvConnectStatusColor = bean.getTvConnectStatusColor();
                    // read bean.statusDeviceNameTextColor
                    beanStatusDeviceNameTextColor = bean.getStatusDeviceNameTextColor();
                    // read bean.tvConnectStatusText
                    beanTvConnectStatusText = bean.getTvConnectStatusText();
                    // read bean.deviceName
                    beanDeviceName = bean.getDeviceName();
                    // read bean.batteryRelatedVisible
                    beanBatteryRelatedVisible = bean.getBatteryRelatedVisible();
                    // read bean.icConnectStatusRes
                    beanIcConnectStatusRes = bean.getIcConnectStatusRes();
                    // read bean.icConnectStatusVisible
                    beanIcConnectStatusVisible = bean.getIcConnectStatusVisible();
                }
        }
        // batteryRelatedVisible drives both batteryDivider and batteryLeft, but only batteryLeft
        // receives the device via decoBattery. isBLEConnecting drives both the visibility and
        // loadingStyle2 of lottieLoading.
        if ((dirtyFlags & 0x6L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.batteryDivider, beanBatteryRelatedVisible);
            com.quavorio.BindingAdapterKt.decoBattery(this.batteryLeft, beanDataSource);
            com.quavorio.BindingAdapterKt.isVisible(this.batteryLeft, beanBatteryRelatedVisible);
            com.quavorio.BindingAdapterKt.isVisible(this.connectStatusIcon, beanIcConnectStatusVisible);
            com.quavorio.BindingAdapterKt.setImgRes(this.connectStatusIcon, beanIcConnectStatusRes);
            com.quavorio.BindingAdapterKt.setTextColorResource(this.connectStatusTitle, beanTvConnectStatusColor);
            com.quavorio.BindingAdapterKt.setTextResource(this.connectStatusTitle, beanTvConnectStatusText);
            com.quavorio.BindingAdapterKt.isVisible(this.lottieLoading, beanIsBLEConnecting);
            com.quavorio.BindingAdapterKt.loadingStyle2(this.lottieLoading, beanIsBLEConnecting);
            com.quavorio.BindingAdapterKt.loadImage(this.mboundView6, beanImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, beanDeviceName);
            com.quavorio.BindingAdapterKt.setTextColorResource(this.tvDeviceName, beanStatusDeviceNameTextColor);
        }
        // The listener goes on the root only on a full invalidation; bean changes don't need it
        // again.
        if ((dirtyFlags & 0x4L) != 0) {



                this.vsongInfoTopboxRaltator.setOnClickListener(mCallback363);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // bean
        com.quavorio.product.list.bean.GeneralProductUIBean bean = mBean;



        // A tap before a fragment is set, or after it is set to null, is ignored; the bean is
        // passed on as is, possibly null.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onDeviceItemClick(bean);
        }
    }
}
