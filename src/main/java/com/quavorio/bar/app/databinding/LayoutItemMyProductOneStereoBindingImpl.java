/*
 * Binds one row of the product list that shows two speakers to a stereo UI bean and to the
 * products fragment. setBean and setFragment store their value, set a bit in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and pushes the bean's values
 * to the views through BindingAdapterKt. The row root gets a click listener and a long-click
 * callback, built once, that come back through the two _internalCallback methods to call the
 * fragment with the current bean. mDirtyFlags is the shared state, and it is only read or written
 * under synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;

public class LayoutItemMyProductOneStereoBindingImpl extends LayoutItemMyProductOneStereoBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener, com.quavorio.bar.app.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expressions are found by resource id and put in fixed slots
        // 11 to 13 of the bindings array, which the constructor then reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_more, 11);
        sViewsWithIds.put(R.id.two_speaker_layout, 12);
        sViewsWithIds.put(R.id.guideline_v, 13);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback199;
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback200;

    public LayoutItemMyProductOneStereoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 14-slot array (indices 0 to 13); tagged views
        // fill the lower slots and sViewsWithIds fills the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutItemMyProductOneStereoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type for the parent's final fields; slot 0 is the root
        // LinearLayout, and the later setOnClickListener call is made on that view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (com.quavorio.hkone.BatteryView) bindings[5]
            , (com.quavorio.hkone.BatteryView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The layout tags were only needed to find these views during mapBindings, so they are
        // cleared for other use.
        this.barrierLeft.setTag(null);
        this.barrierRight.setTag(null);
        this.batteryDivider.setTag(null);
        this.batteryLeft.setTag(null);
        this.batteryRight.setTag(null);
        this.connectStatusIcon.setTag(null);
        this.connectStatusTitle.setTag(null);
        this.speaker1.setTag(null);
        this.speaker2.setTag(null);
        this.tvDeviceName.setTag(null);
        this.vsongInfoTopboxRaltator.setTag(null);
        // Links this binding to the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback199 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback200 = new com.quavorio.bar.app.generated.callback.Function0(this, 2);
        // Sets bit 0x4, which makes the first executeBindings run both blocks, including the
        // one-time listener wiring.
        invalidateAll();
    }

    /**
     * Bits: 0x1 fragment, 0x2 bean, 0x4 full invalidation. The all-ones start value is replaced by
     * 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so any pending 0x1 or 0x2 bits are dropped. Nothing
                // is lost, because 0x4 & 0x6 = 0x4 still runs the bean block, and 0x4 also runs
                // the listener block.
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
        // These are the same ids, 18 and 5, that the setters pass to notifyPropertyChanged. Any
        // other id returns false and stores nothing.
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else if (5 == variableId) {
            setBean((com.quavorio.product.list.bean.OneHarmanCastStereoUIBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.product.list.MyProductsFragment Fragment) {
        // Bit 0x1 alone matches neither 0x6 nor 0x4 (0x1 & 0x6 = 0), so a new fragment rebinds no
        // views; it is only read when a click or long-click fires.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setBean(@Nullable com.quavorio.product.list.bean.OneHarmanCastStereoUIBean Bean) {
        // Bit 0x2 passes the 0x6 test (0x2 & 0x6 = 0x2), so the next pass reads every bean getter
        // again.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked; the super constructor received a
        // local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during binding then
        // sets bits for the next pass instead of having them wiped afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        float beanOffset = 0.0f;
        java.lang.Integer beanTvConnectStatusColor = null;
        java.lang.String beanRightImgUrl = null;
        com.quavorio.product.list.bean.BatteryAreaUiBean.Item beanLeftBatteryUi = null;
        java.lang.String beanLeftImgUrl = null;
        boolean beanBatteryRelatedVisible = false;
        java.lang.Integer beanIcConnectStatusRes = null;
        com.quavorio.product.list.bean.BatteryAreaUiBean.Item beanRightBatteryUi = null;
        int beanStatusDeviceNameTextColor = 0;
        java.lang.Integer beanTvConnectStatusText = null;
        java.lang.String beanDeviceName = null;
        com.quavorio.product.list.bean.OneHarmanCastStereoUIBean bean = mBean;
        boolean beanIcConnectStatusVisible = false;

        // Runs on a bean change or on full invalidation. If the bean is null, the defaults above
        // stay in place: offset 0, nulls and false, so the battery views and status icon get
        // isVisible(false) and the texts get null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (bean != null) {
                    // read bean.offset
                    beanOffset = bean.getOffset();
                    // read bean.tvConnectStatusColor
                    beanTvConnectStatusColor = bean.getTvConnectStatusColor();
                    // read bean.rightImgUrl
                    beanRightImgUrl = bean.getRightImgUrl();
                    // read bean.leftBatteryUi
                    beanLeftBatteryUi = bean.getLeftBatteryUi();
                    // read bean.leftImgUrl
                    beanLeftImgUrl = bean.getLeftImgUrl();
                    // read bean.batteryRelatedVisible
                    beanBatteryRelatedVisible = bean.getBatteryRelatedVisible();
                    // read bean.icConnectStatusRes
                    beanIcConnectStatusRes = bean.getIcConnectStatusRes();
                    // read bean.rightBatteryUi
                    beanRightBatteryUi = bean.getRightBatteryUi();
                    // read bean.statusDeviceNameTextColor
                    beanStatusDeviceNameTextColor = bean.getStatusDeviceNameTextColor();
                    // read bean.tvConnectStatusText
                    beanTvConnectStatusText = bean.getTvConnectStatusText();
                    // read bean.deviceName
                    beanDeviceName = bean.getDeviceName();
                    // read bean.icConnectStatusVisible
                    beanIcConnectStatusVisible = bean.getIcConnectStatusVisible();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both barriers get the same offset, applied to the sides that face each other, so one
            // bean value sets both gaps.
            BindingAdapterKt.setRightMargin(this.barrierLeft, beanOffset);
            BindingAdapterKt.setLeftMargin(this.barrierRight, beanOffset);
            // One flag drives the divider and both battery views, so they are always shown or
            // hidden together.
            BindingAdapterKt.isVisible(this.batteryDivider, beanBatteryRelatedVisible);
            BindingAdapterKt.isVisible(this.batteryLeft, beanBatteryRelatedVisible);
            BindingAdapterKt.renderBattery(this.batteryLeft, beanLeftBatteryUi);
            BindingAdapterKt.isVisible(this.batteryRight, beanBatteryRelatedVisible);
            BindingAdapterKt.renderBattery(this.batteryRight, beanRightBatteryUi);
            BindingAdapterKt.isVisible(this.connectStatusIcon, beanIcConnectStatusVisible);
            BindingAdapterKt.setImgRes(this.connectStatusIcon, beanIcConnectStatusRes);
            BindingAdapterKt.setTextColorResource(this.connectStatusTitle, beanTvConnectStatusColor);
            BindingAdapterKt.setTextResource(this.connectStatusTitle, beanTvConnectStatusText);
            BindingAdapterKt.loadImage(this.speaker1, beanLeftImgUrl);
            BindingAdapterKt.loadImage(this.speaker2, beanRightImgUrl);
            // The androidx setText adapter is used here, not a BindingAdapterKt method.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, beanDeviceName);
            BindingAdapterKt.setTextColorResource(this.tvDeviceName, beanStatusDeviceNameTextColor);
        }
        // Matches only on full invalidation, which is in practice the constructor's call, because
        // no setter sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.vsongInfoTopboxRaltator.setOnClickListener(mCallback199);
            BindingAdapterKt.setOnLongClick(this.vsongInfoTopboxRaltator, mCallback200);
        }
    }
    /**
     * sourceId is not checked, since there is one click source (id 1). The fields are copied to
     * locals first. A null fragment makes the click do nothing, while a null bean is still passed
     * on.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        com.quavorio.product.list.bean.OneHarmanCastStereoUIBean bean = mBean;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onDeviceItemClick(bean);
        }
    }
    /**
     * Runs on long-click through mCallback200, with the same rule: nothing happens without a
     * fragment, and the bean is forwarded even if it is null.
     */
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        com.quavorio.product.list.bean.OneHarmanCastStereoUIBean bean = mBean;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onDeviceItemLongClick(bean);
        }
        return null;
    }
    // flag mapping
    // flag 0 (0x1L): fragment
    // flag 1 (0x2L): bean
    // flag mapping end
}
