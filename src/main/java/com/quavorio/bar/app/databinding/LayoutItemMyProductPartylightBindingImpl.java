/*
 * Binds a party light group row from a fragment and a PartyLightGroupUIBean. The setters set bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings reads the bean once and sets
 * the loading animation, a device count badge shown only when more than one device is grouped, the
 * badge icon, the group image and the name. A single click listener, installed on the first full
 * pass, forwards taps with the current bean to the fragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutItemMyProductPartylightBindingImpl extends LayoutItemMyProductPartylightBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ic_more is found by ID, in slot 5; slots 0 to 4 are the tagged views.
        sViewsWithIds.put(R.id.ic_more, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Kept private because no public field exposes it. It receives the image loaded from the
     * bean's imgUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Click callback with source id 1. The binding is its listener, so clicks end in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback364;

    public LayoutItemMyProductPartylightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, for slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemMyProductPartylightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.lottieLoading.setTag(null);
        // Slot 2 is the count badge, held privately. Its text, visibility and start icon all come
        // from the bean.
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDeviceName.setTag(null);
        this.vsongInfoTopboxRaltator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback364 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs after the callback exists, because the first pass installs it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both blocks in executeBindings, since 0x4 & 0x6 and 0x4 & 0x4
                // are both nonzero.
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

    /**
     * Same id scheme as the setters: 18 for the fragment, 5 for the bean. Unknown ids return
     * false, and a wrong type throws in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else if (5 == variableId) {
            setBean((com.quavorio.product.list.bean.PartyLightGroupUIBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is not tested in executeBindings, so a fragment change alone redraws nothing. The
     * click callback reads the new value at tap time.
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
     * Bit 0x2 lies within mask 0x6, so every bean-driven view refreshes, even for a null bean.
     */
    public void setBean(@Nullable com.quavorio.product.list.bean.PartyLightGroupUIBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
            case 1 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a setter during this pass schedule a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        com.quavorio.product.list.bean.PartyLightGroupUIBean bean = mBean;

        // With a null bean, devCount stays 0, which leaves the badge INVISIBLE with text "0" and
        // the icon resource 0.
        boolean beanIsBLEConnecting = false;
        java.lang.String beanImgUrl = null;
        java.lang.String beanDeviceName = null;
        int beanDevCount = 0;
        boolean beanDevCountInt1 = false;
        int beanIcon = 0;
        int beanDevCountInt1BeanDevCountString1 = 0;
        java.lang.String beanDevCountInt = null;

        // Example: devCount 3 gives 3 > 1 true, so the badge becomes VISIBLE with text "3".
        // devCount 1 gives false, so it becomes INVISIBLE with text "1".
        if ((dirtyFlags & 0x6L) != 0) {


                if (bean != null) {
                    // read bean.isBLEConnecting()
                    beanIsBLEConnecting = bean.isBLEConnecting();
                    // read bean.imgUrl
                    beanImgUrl = bean.getImgUrl();
                    // read bean.deviceName
                    beanDeviceName = bean.getDeviceName();
                    // read bean.devCount
                    beanDevCount = bean.getDevCount();
                    // read bean.icon
                    beanIcon = bean.getIcon();
                }


                // read bean.devCount > 1
                beanDevCountInt1 = (beanDevCount) > (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(beanDevCountInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read bean.devCount > 1 ? View.VISIBLE : View.INVISIBLE
                beanDevCountInt1BeanDevCountString1 = ((beanDevCountInt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read bean.devCount+""
                beanDevCountInt = "" + beanDevCount;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Loading visibility and animation style share one flag and change together.
            com.quavorio.BindingAdapterKt.isVisible(this.lottieLoading, beanIsBLEConnecting);
            com.quavorio.BindingAdapterKt.loadingStyle2(this.lottieLoading, beanIsBLEConnecting);
            // INVISIBLE, not GONE, keeps the badge's space, so the layout does not shift when the
            // count drops to one.
            this.mboundView2.setVisibility(beanDevCountInt1BeanDevCountString1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanDevCountInt);
            com.quavorio.BindingAdapterKt.startImg(this.mboundView2, beanIcon);
            com.quavorio.BindingAdapterKt.loadImage(this.mboundView3, beanImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, beanDeviceName);
        }
        // Only the full invalidate carries 0x4, so the listener is set once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.vsongInfoTopboxRaltator.setOnClickListener(mCallback364);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // bean
        com.quavorio.product.list.bean.PartyLightGroupUIBean bean = mBean;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Locals snapshot the fields. A null fragment drops the tap, a null bean is still passed
        // on, and sourceId is not used.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onDeviceItemClick(bean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Fragment
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
        flag 3 (0x8L): devCount > 1 ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): devCount > 1 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
