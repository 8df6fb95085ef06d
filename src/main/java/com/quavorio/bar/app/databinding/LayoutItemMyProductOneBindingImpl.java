/*
 * Binds one product row of a list to a product bean and to the fragment that hosts the list. The
 * constructor places the inflated views into slots, wraps itself in a click listener and a
 * long-click function, and marks itself dirty. setBean and setFragment set bits in mDirtyFlags and
 * ask for a rebind. executeBindings takes and clears those bits under the lock, reads every bean
 * value in one pass and pushes them to the views, and attaches the listener pair only on a full
 * invalidation. Clicks and long clicks read mFragment and mBean at the time of the event and pass
 * the bean to the fragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements both callback listener interfaces, so the two wrappers built in the constructor,
 * which receive this binding, can reach _internalCallbackOnClick and _internalCallbackInvoke.
 */
public class LayoutItemMyProductOneBindingImpl extends LayoutItemMyProductOneBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener, com.quavorio.bar.app.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots: ic_more in slot 6 and
        // the divider and two battery views in slots 7 to 9. Slots 0 to 5 are filled from the
        // tagged, bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_more, 6);
        sViewsWithIds.put(R.id.battery_divider, 7);
        sViewsWithIds.put(R.id.battery_left, 8);
        sViewsWithIds.put(R.id.battery_right, 9);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Created once in the constructor with source id 1 and set as the root row's click listener,
     * so the same object serves every bean this binding shows.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    /**
     * The long-click counterpart, with source id 2, passed to setOnLongClick on the root row.
     */
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback127;

    public LayoutItemMyProductOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 10 covers indices 0 to 9, which the private constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutItemMyProductOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange always returning false. Each slot is
        // cast to the view type the layout must hold at that position, and a different type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (com.quavorio.hkone.BatteryView) bindings[8]
            , (com.quavorio.hkone.BatteryView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that marked these views while the slots were being filled.
        this.connectStatusIcon.setTag(null);
        this.connectStatusTitle.setTag(null);
        this.lottieLoading.setTag(null);
        // The image in slot 4 is bound but not exposed on the base class, so only this private
        // field holds it.
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDeviceName.setTag(null);
        this.vsongInfoTopboxRaltator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback126 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback127 = new com.quavorio.bar.app.generated.callback.Function0(this, 2);
        // Replaces the all-ones start value with 0x4 alone, which is still enough for the first
        // pass to run both the bean block and the listener block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so pending 0x1 and 0x2 bits are dropped. That loses
                // nothing, because 0x4 alone passes both the 0x6 and 0x4 tests in executeBindings
                // and every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the lone 0x4 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 goes to setFragment and id 5 to setBean, the same ids those setters report through
        // notifyPropertyChanged. Any other id changes nothing and returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else if (5 == variableId) {
            setBean((com.quavorio.product.list.bean.OneProductUIBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.product.list.MyProductsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 0x1 does not pass the 0x6 mask (0x1 & 0x6 = 0), so a new fragment alone redraws
            // nothing. The click handlers see it because they read mFragment when an event
            // arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setBean(@Nullable com.quavorio.product.list.bean.OneProductUIBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Flag 0x2 passes the 0x6 mask but not the 0x4 mask (0x2 & 0x6 = 0x2, 0x2 & 0x4 = 0).
            // A new bean therefore rewrites every data view and leaves the attached listeners as
            // they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields there is nothing observable to react to, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock the setters use. A setter that runs
        // during this pass keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field variables.
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        java.lang.String beanImgUrl = null;
        com.quavorio.product.list.bean.OneProductUIBean bean = mBean;
        java.lang.Integer beanIcConnectStatusRes = null;
        android.graphics.drawable.Drawable beanWhatsnewIcon = null;
        java.lang.String beanDeviceName = null;
        boolean beanBleConnecting = false;
        boolean beanTvConnectStatusVisible = false;
        java.lang.Integer beanTvConnectStatusColor = null;
        boolean beanIcConnectStatusVisible = false;
        int beanStatusDeviceNameTextColor = 0;
        java.lang.Integer beanTvConnectStatusText = null;

        // When the bean is null the locals keep their defaults of null, false and 0. Those
        // defaults are still written below, so a recycled row does not keep the previous item's
        // values.
        if ((dirtyFlags & 0x6L) != 0) {



                if (bean != null) {
                    // read bean.isBLEConnecting()
                    beanBleConnecting = bean.isBLEConnecting();
                    // read bean.imgUrl
                    beanImgUrl = bean.getImgUrl();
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
                    // read bean.whatsnewIcon
                    beanWhatsnewIcon = bean.getWhatsnewIcon();
                    // read bean.icConnectStatusVisible
                    beanIcConnectStatusVisible = bean.getIcConnectStatusVisible();
                }
        }
        // Uses the same mask as the read block, so a write happens only on a pass that also read
        // the values.
        if ((dirtyFlags & 0x6L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.connectStatusIcon, beanIcConnectStatusVisible);
            com.quavorio.BindingAdapterKt.setImgRes(this.connectStatusIcon, beanIcConnectStatusRes);
            com.quavorio.BindingAdapterKt.isVisible(this.connectStatusTitle, beanTvConnectStatusVisible);
            com.quavorio.BindingAdapterKt.setTextColorResource(this.connectStatusTitle, beanTvConnectStatusColor);
            com.quavorio.BindingAdapterKt.setTextResource(this.connectStatusTitle, beanTvConnectStatusText);
            // The loading view gets the connecting flag twice: once for visibility and once for
            // its loading style.
            com.quavorio.BindingAdapterKt.isVisible(this.lottieLoading, beanBleConnecting);
            com.quavorio.BindingAdapterKt.loadingStyle2(this.lottieLoading, beanBleConnecting);
            com.quavorio.BindingAdapterKt.loadImage(this.mboundView4, beanImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvDeviceName, beanWhatsnewIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, beanDeviceName);
            com.quavorio.BindingAdapterKt.setTextColorResource(this.tvDeviceName, beanStatusDeviceNameTextColor);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on the first pass and after a
        // full invalidation, but not after setBean or setFragment alone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.vsongInfoTopboxRaltator.setOnClickListener(mCallback126);
            com.quavorio.BindingAdapterKt.setOnLongClick(this.vsongInfoTopboxRaltator, mCallback127);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bean
        com.quavorio.product.list.bean.OneProductUIBean bean = mBean;
        // fragment
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // The fields were copied into locals, so the null check and the call use the same
        // fragment. With no fragment the click is dropped. A null bean is passed on as it is.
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
        com.quavorio.product.list.bean.OneProductUIBean bean = mBean;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Same rule as the click handler: the long click is dropped when no fragment is set, and
        // otherwise the current bean, possibly null, goes to onDeviceItemLongClick.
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
