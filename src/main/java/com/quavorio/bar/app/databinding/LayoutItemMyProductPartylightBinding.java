/*
 * Declares the view fields and the two bindable variables, a MyProductsFragment and a
 * PartyLightGroupUIBean, for the party light group row; a subclass supplies the setters. The
 * static inflate and bind helpers create or wrap layout_item_my_product_partylight and return the
 * binding typed as this class. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.list.MyProductsFragment;
import com.quavorio.product.list.bean.PartyLightGroupUIBean;

public abstract class LayoutItemMyProductPartylightBinding extends ViewDataBinding {
    /**
     * The four view fields are final and set once from the constructor arguments.
     */
    @NonNull
    public final View icMore;
    @NonNull
    public final ImageView lottieLoading;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final LinearLayout vsongInfoTopboxRaltator;
    /**
     * The two variables stay null until a subclass setter stores a value. The getters return them
     * as they are.
     */
    @Bindable
    protected MyProductsFragment mFragment;
    @Bindable
    protected PartyLightGroupUIBean mBean;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its observable-field tracking by
     * it.
     */
    protected LayoutItemMyProductPartylightBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View icMore, ImageView lottieLoading, TextView tvDeviceName, LinearLayout vsongInfoTopboxRaltator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icMore = icMore;
        this.lottieLoading = lottieLoading;
        this.tvDeviceName = tvDeviceName;
        this.vsongInfoTopboxRaltator = vsongInfoTopboxRaltator;
    }

    /**
     * Implementations must store the value and also request a rebind; the getters alone never
     * update views.
     */
    public abstract void setFragment(@Nullable MyProductsFragment Fragment);
    public abstract void setBean(@Nullable PartyLightGroupUIBean Bean);
    @Nullable
    public MyProductsFragment getFragment() {
        return mFragment;
    }
    @Nullable
    public PartyLightGroupUIBean getBean() {
        return mBean;
    }

    @NonNull
    public static LayoutItemMyProductPartylightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers do not need one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductPartylightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated row is added to root.
        return ViewDataBinding.<LayoutItemMyProductPartylightBinding>inflateInternal(inflater, R.layout.layout_item_my_product_partylight, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutItemMyProductPartylightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductPartylightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, no layout params are generated for the row's root view
        // from a parent.
        return ViewDataBinding.<LayoutItemMyProductPartylightBinding>inflateInternal(inflater, R.layout.layout_item_my_product_partylight, null, false, component);
    }
    public static LayoutItemMyProductPartylightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemMyProductPartylightBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (LayoutItemMyProductPartylightBinding)bind(component, view, R.layout.layout_item_my_product_partylight);
    }
}
