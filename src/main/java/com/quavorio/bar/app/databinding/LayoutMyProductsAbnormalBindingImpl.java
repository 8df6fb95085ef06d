/*
 * Drives layout_my_products_abnormal from three LiveData values on a MyProductsFragment: runAnim,
 * viewStyle and showCantFindProduct. Any of three events sets a bit in mDirtyFlags and asks for a
 * rebind: setting the fragment, a LiveData change, or invalidateAll. executeBindings then takes
 * and clears those bits, reads only the values whose bits are set, and re-registers the observers.
 * It then updates view visibility and the animation. Five click listeners share one dispatcher,
 * _internalCallbackOnClick, which maps each source id to a fragment method. mDirtyFlags is only
 * touched while holding the binding's own lock.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;

public class LayoutMyProductsAbnormalBindingImpl extends LayoutMyProductsAbnormalBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 11 through 25 of the bindings array. Slots 0 through 10 are the
     * views the constructor un-tags and casts directly, for 26 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_grant_permission, 11);
        sViewsWithIds.put(R.id.tv_turn_on_permission_title, 12);
        sViewsWithIds.put(R.id.tv_grant_permission, 13);
        sViewsWithIds.put(R.id.iv_turn_on_gps, 14);
        sViewsWithIds.put(R.id.tv_turn_on_gps_title, 15);
        sViewsWithIds.put(R.id.tv_turn_on_gps, 16);
        sViewsWithIds.put(R.id.lottie_flow_layout, 17);
        sViewsWithIds.put(R.id.iv_product_image, 18);
        sViewsWithIds.put(R.id.tv_discovering_product, 19);
        sViewsWithIds.put(R.id.iv_turn_on_bt, 20);
        sViewsWithIds.put(R.id.tv_turn_on_bt_title, 21);
        sViewsWithIds.put(R.id.tv_turn_on_bt, 22);
        sViewsWithIds.put(R.id.iv_turn_on_internet, 23);
        sViewsWithIds.put(R.id.tv_turn_on_internet_title, 24);
        sViewsWithIds.put(R.id.tv_turn_on_internet, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 5, a container whose visibility is driven by the same DISCOVERING test as lottieFlow.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback334;
    @Nullable
    private final android.view.View.OnClickListener mCallback335;
    @Nullable
    private final android.view.View.OnClickListener mCallback336;
    /**
     * The callback fields mCallback332 through mCallback336 carry source ids 1 through 5 in turn.
     * _internalCallbackOnClick switches on these ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback332;
    @Nullable
    private final android.view.View.OnClickListener mCallback333;

    public LayoutMyProductsAbnormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 26-slot array, using sViewsWithIds for the id-found
        // views. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutMyProductsAbnormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed sources, matching LiveData slots 0 through 2 in
        // updateLiveDataRegistration and onFieldChange. Each cast feeds the superclass parameter
        // at the same position, so slot numbers and parameter order must change together.
        super(bindingComponent, root, 3
            , (com.quavorio.widget.ComponentSmallButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.quavorio.widget.ComponentSmallButton) bindings[9]
            , (com.quavorio.widget.ComponentSmallButton) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags of the eleven views in slots 0 through 10 now that each one is held in a
        // field.
        this.btnCantFindProduct.setTag(null);
        this.btnGrantPermission.setTag(null);
        this.btnTurnOnBt.setTag(null);
        this.btnTurnOnGps.setTag(null);
        this.layoutGrantPermission.setTag(null);
        this.layoutTurnOnBt.setTag(null);
        this.layoutTurnOnGps.setTag(null);
        this.layoutTurnOnInternet.setTag(null);
        this.lottieFlow.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag records this binding on the root view so it can be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback334 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback335 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback336 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback332 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback333 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Called last, after the listeners exist, because the first pass attaches them. It marks
        // every group dirty and schedules that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 lies in all three group masks (0x19, 0x1a,
                // 0x1c) and is the only bit that attaches listeners, so it alone forces a full
                // pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 from invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the same id setFragment passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.product.list.MyProductsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is in all three group masks. A new fragment therefore makes executeBindings
            // re-read runAnim, viewStyle and showCantFindProduct and point each observer at the
            // new LiveData objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is runAnim, 1 is
        // viewStyle and 2 is showCantFindProduct. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentRunAnim((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentViewStyle((androidx.lifecycle.LiveData<com.quavorio.product.list.ViewStyle>) object, fieldId);
            case 2 :
                return onChangeFragmentShowCantFindProduct((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentRunAnim(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentRunAnim, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports. Returning true lets the
        // base class schedule a rebind, and bit 0x1 limits that rebind to the runAnim group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewStyle(androidx.lifecycle.LiveData<com.quavorio.product.list.ViewStyle> FragmentViewStyle, int fieldId) {
        // Bit 0x2 selects only the visibility updates driven by viewStyle.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentShowCantFindProduct(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentShowCantFindProduct, int fieldId) {
        // Bit 0x4 selects only the btnCantFindProduct visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that lands during this pass then
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean fragmentRunAnimGetValue = null;
        // mFragment is read once, so every group in this pass uses the same fragment even if
        // setFragment runs concurrently.
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        androidx.lifecycle.LiveData<com.quavorio.product.list.ViewStyle> fragmentViewStyle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentRunAnim = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentShowCantFindProduct = null;
        boolean fragmentViewStyleDISCOVERING = false;
        com.quavorio.product.list.ViewStyle fragmentViewStyleGetValue = null;
        java.lang.Boolean fragmentShowCantFindProductGetValue = null;
        boolean fragmentViewStyleNO_NETWORK = false;
        int fragmentRunAnimValueDiscoveringRawResInt0 = 0;
        boolean fragmentViewStyleGRANT_PERMISSION = false;
        boolean fragmentViewStyleTURN_ON_BLUETOOTH = false;
        boolean fragmentViewStyleTURN_ON_GPS = false;

        // 0x1f covers all five bits. Each inner mask adds bits 3 and 4 to one LiveData bit; for
        // example, 0x19 is runAnim plus fragment plus invalidateAll.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (fragment != null) {
                        // read fragment.runAnim
                        fragmentRunAnim = fragment.getRunAnim();
                    }
                    // Moves the slot 0 observer onto the current runAnim LiveData, replacing any
                    // earlier registration. With a null fragment the LiveData stays null.
                    updateLiveDataRegistration(0, fragmentRunAnim);


                    // A null LiveData leaves the Boolean null, and startAnim receives it
                    // unchanged.
                    if (fragmentRunAnim != null) {
                        // read fragment.runAnim.getValue()
                        fragmentRunAnimGetValue = fragmentRunAnim.getValue();
                    }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    if (fragment != null) {
                        // read fragment.viewStyle
                        fragmentViewStyle = fragment.getViewStyle();
                    }
                    // Registers slot 1, so a later viewStyle change reaches
                    // onChangeFragmentViewStyle.
                    updateLiveDataRegistration(1, fragmentViewStyle);


                    // If the fragment, the LiveData or its value is null,
                    // fragmentViewStyleGetValue stays null and all five comparisons below are
                    // false.
                    if (fragmentViewStyle != null) {
                        // read fragment.viewStyle.getValue()
                        fragmentViewStyleGetValue = fragmentViewStyle.getValue();
                    }


                    // read fragment.viewStyle.getValue() == ViewStyle.DISCOVERING
                    fragmentViewStyleDISCOVERING = (fragmentViewStyleGetValue) == (com.quavorio.product.list.ViewStyle.DISCOVERING);
                    // read fragment.viewStyle.getValue() == ViewStyle.NO_NETWORK
                    fragmentViewStyleNO_NETWORK = (fragmentViewStyleGetValue) == (com.quavorio.product.list.ViewStyle.NO_NETWORK);
                    // read fragment.viewStyle.getValue() == ViewStyle.TURN_ON_BLUETOOTH
                    fragmentViewStyleTURN_ON_BLUETOOTH = (fragmentViewStyleGetValue) == (com.quavorio.product.list.ViewStyle.TURN_ON_BLUETOOTH);
                    // read fragment.viewStyle.getValue() == ViewStyle.GRANT_PERMISSION
                    fragmentViewStyleGRANT_PERMISSION = (fragmentViewStyleGetValue) == (com.quavorio.product.list.ViewStyle.GRANT_PERMISSION);
                    // read fragment.viewStyle.getValue() == ViewStyle.TURN_ON_GPS
                    fragmentViewStyleTURN_ON_GPS = (fragmentViewStyleGetValue) == (com.quavorio.product.list.ViewStyle.TURN_ON_GPS);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (fragment != null) {
                        // read fragment.showCantFindProduct
                        fragmentShowCantFindProduct = fragment.getShowCantFindProduct();
                    }
                    // Registers slot 2, so a later showCantFindProduct change reaches
                    // onChangeFragmentShowCantFindProduct.
                    updateLiveDataRegistration(2, fragmentShowCantFindProduct);


                    if (fragmentShowCantFindProduct != null) {
                        // read fragment.showCantFindProduct.getValue()
                        fragmentShowCantFindProductGetValue = fragmentShowCantFindProduct.getValue();
                    }
            }
        }
        // Uses the same mask as the runAnim group, so the resource is set in every pass where
        // startAnim runs.
        if ((dirtyFlags & 0x19L) != 0) {
            // the animation resource is always the discovering one
            fragmentRunAnimValueDiscoveringRawResInt0 = R.raw.discovering;
        }
        // Only invalidateAll sets 0x10. Listeners are therefore attached in the first pass and
        // after a full invalidation, but not on LiveData or fragment changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnCantFindProduct.setOnClickListener(mCallback334);
            this.btnGrantPermission.setOnClickListener(mCallback332);
            this.btnTurnOnBt.setOnClickListener(mCallback335);
            this.btnTurnOnGps.setOnClickListener(mCallback333);
            this.layoutTurnOnInternet.setOnClickListener(mCallback336);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The Boolean may be null when the fragment, its LiveData or the value is missing, and
            // it is passed to the adapter as is.
            BindingAdapterKt.isVisible(this.btnCantFindProduct, fragmentShowCantFindProductGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // One viewStyle value is compared against five distinct constants, so at most one test
            // is true. For example, TURN_ON_GPS gives true only to layoutTurnOnGps, and the other
            // panels get false.
            BindingAdapterKt.isVisible(this.layoutGrantPermission, fragmentViewStyleGRANT_PERMISSION);
            BindingAdapterKt.isVisible(this.layoutTurnOnBt, fragmentViewStyleTURN_ON_BLUETOOTH);
            BindingAdapterKt.isVisible(this.layoutTurnOnGps, fragmentViewStyleTURN_ON_GPS);
            BindingAdapterKt.isVisible(this.layoutTurnOnInternet, fragmentViewStyleNO_NETWORK);
            // lottieFlow and mboundView5 share the DISCOVERING result, so they always get the same
            // visibility argument.
            BindingAdapterKt.isVisible(this.lottieFlow, fragmentViewStyleDISCOVERING);
            BindingAdapterKt.isVisible(this.mboundView5, fragmentViewStyleDISCOVERING);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs after the visibility updates in the same pass. The runAnim Boolean passed here
            // may be null.
            BindingAdapterKt.startAnim(this.lottieFlow, fragmentRunAnimValueDiscoveringRawResInt0, fragmentRunAnimGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener got in the constructor: 1 is btnGrantPermission, 2 is
        // btnTurnOnGps, 3 is btnCantFindProduct, 4 is btnTurnOnBt and 5 is layoutTurnOnInternet.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.quavorio.product.list.MyProductsFragment fragment = mFragment;



                // A click that arrives before a fragment is set, or after it is set to null, is
                // dropped without any call.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Reached from btnCantFindProduct through mCallback334.
                    fragment.onCantFindProductClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                com.quavorio.product.list.MyProductsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Reached from btnTurnOnBt through mCallback335.
                    fragment.turnOnBluetooth();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.quavorio.product.list.MyProductsFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Reached from layoutTurnOnInternet through mCallback336.
                    fragment.onNoInternetClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                com.quavorio.product.list.MyProductsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Reached from btnGrantPermission through mCallback332.
                    fragment.onGrantClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.quavorio.product.list.MyProductsFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Reached from btnTurnOnGps through mCallback333.
                    fragment.turnOnGps();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.runAnim
        flag 1 (0x2L): fragment.viewStyle
        flag 2 (0x4L): fragment.showCantFindProduct
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
    flag mapping end*/
}
