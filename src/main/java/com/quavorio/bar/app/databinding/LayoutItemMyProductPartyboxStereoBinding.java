/*
 * Declares the base binding for the party box stereo product row: typed references to its views, a
 * PartyBoxStereoUIBean and a products fragment as bindable variables, and static inflate and bind
 * factories for R.layout.layout_item_my_product_partybox_stereo. The getters return the protected
 * fields, and the setters are abstract, so a concrete subclass must store the value and schedule a
 * rebind. The factories that take no component pass DataBindingUtil's default component to the
 * ones that do.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

@SuppressWarnings("unchecked")
public abstract class LayoutItemMyProductPartyboxStereoBinding extends ViewDataBinding {

    /**
     * These are protected so that the concrete subclass's setters can write them; the getters
     * below only read them.
     */
    @Bindable
    protected com.quavorio.product.list.bean.PartyBoxStereoUIBean mBean;
    @Bindable
    protected com.quavorio.product.list.MyProductsFragment mFragment;

    public final android.view.View barrierLeft;
    public final android.view.View barrierRight;
    public final android.view.View batteryDivider;
    public final com.quavorio.hkone.BatteryView batteryLeft;
    public final com.quavorio.hkone.BatteryView batteryRight;
    public final android.widget.ImageView connectStatusIcon;
    public final android.widget.TextView connectStatusTitle;
    public final androidx.constraintlayout.widget.Guideline guidelineV;
    public final android.view.View icMore;
    public final android.widget.ImageView lottieLoading;
    public final android.widget.ImageView speakerLeft;
    public final android.widget.ImageView speakerRight;
    public final android.widget.TextView tvDeviceName;
    public final androidx.constraintlayout.widget.ConstraintLayout twoSpeakerLayout;
    public final android.widget.LinearLayout vsongInfoTopboxRaltator;
    /**
     * Returns the stored field as it is, which can be null until setBean is called.
     */
    @Bindable
    public com.quavorio.product.list.bean.PartyBoxStereoUIBean getBean() {
        return mBean;
    }

    @Bindable
    public com.quavorio.product.list.MyProductsFragment getFragment() {
        return mFragment;
    }

    /**
     * A concrete subclass must store the bean and schedule a rebind, since the base class declares
     * only the field.
     */
    public abstract void setBean(@Nullable com.quavorio.product.list.bean.PartyBoxStereoUIBean bean);

    /**
     * The fragment is nullable, so a concrete subclass must cope with it being null until it is
     * set.
     */
    public abstract void setFragment(@Nullable com.quavorio.product.list.MyProductsFragment fragment);

    /**
     * The views arrive already resolved and cast, one argument for each field, in the order the
     * fields are declared.
     */
    protected LayoutItemMyProductPartyboxStereoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View barrierLeft
        , android.view.View barrierRight
        , android.view.View batteryDivider
        , com.quavorio.hkone.BatteryView batteryLeft
        , com.quavorio.hkone.BatteryView batteryRight
        , android.widget.ImageView connectStatusIcon
        , android.widget.TextView connectStatusTitle
        , androidx.constraintlayout.widget.Guideline guidelineV
        , android.view.View icMore
        , android.widget.ImageView lottieLoading
        , android.widget.ImageView speakerLeft
        , android.widget.ImageView speakerRight
        , android.widget.TextView tvDeviceName
        , androidx.constraintlayout.widget.ConstraintLayout twoSpeakerLayout
        , android.widget.LinearLayout vsongInfoTopboxRaltator
    ) {
        // Each field is assigned once here, so the view references cannot be swapped after
        // construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierLeft = barrierLeft;
        this.barrierRight = barrierRight;
        this.batteryDivider = batteryDivider;
        this.batteryLeft = batteryLeft;
        this.batteryRight = batteryRight;
        this.connectStatusIcon = connectStatusIcon;
        this.connectStatusTitle = connectStatusTitle;
        this.guidelineV = guidelineV;
        this.icMore = icMore;
        this.lottieLoading = lottieLoading;
        this.speakerLeft = speakerLeft;
        this.speakerRight = speakerRight;
        this.tvDeviceName = tvDeviceName;
        this.twoSpeakerLayout = twoSpeakerLayout;
        this.vsongInfoTopboxRaltator = vsongInfoTopboxRaltator;
    }
    /**
     * Without a component argument, this falls back to the default component before inflating.
     */
    @NonNull
    public static LayoutItemMyProductPartyboxStereoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductPartyboxStereoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this layout's id, which picks the
        // matching binding class.
        return (LayoutItemMyProductPartyboxStereoBinding)inflateInternal(inflater, R.layout.layout_item_my_product_partybox_stereo, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutItemMyProductPartyboxStereoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMyProductPartyboxStereoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached, so the caller must add it to a
        // parent itself.
        return (LayoutItemMyProductPartyboxStereoBinding)inflateInternal(inflater, R.layout.layout_item_my_product_partybox_stereo, null, false, component);
    }
    /**
     * Wraps an existing view from this layout instead of inflating a new one, using the default
     * component.
     */
    public static LayoutItemMyProductPartyboxStereoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemMyProductPartyboxStereoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps the given view using this layout's id; the view is expected to come from this same
        // layout.
        return (LayoutItemMyProductPartyboxStereoBinding)bind(component, view, R.layout.layout_item_my_product_partybox_stereo);
    }
}
