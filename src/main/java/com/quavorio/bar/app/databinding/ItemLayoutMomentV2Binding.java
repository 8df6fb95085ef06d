/*
 * Declares the views and bindable variables of the item_layout_moment_v2 layout, plus the static
 * ways to get a binding for it. The constructor stores each view handed in by a concrete subclass.
 * That subclass implements the abstract setters, and the getters here return the protected fields
 * those setters write. inflate builds the views from the layout resource and bind wraps a view
 * that is already inflated; both use the default component unless one is given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.moment.EnumMoment;
import com.quavorio.moment.MomentActivity;
import com.quavorio.moment.MomentViewModel;
import com.quavorio.widget.RoundImageView;

public abstract class ItemLayoutMomentV2Binding extends ViewDataBinding {
    @NonNull
    public final RoundImageView bannerBgImg;
    @NonNull
    public final ConstraintLayout layoutMomentBg;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final ConstraintLayout layoutText;
    @NonNull
    public final ImageView lottiePreview;
    @NonNull
    public final TextView tvMomentName;
    @NonNull
    public final TextView tvMomentNameDesc;
    /**
     * These fields are protected so the subclass setters can assign them; the getters below read
     * them back.
     */
    @Bindable
    protected MomentActivity mActivity;
    @Bindable
    protected EnumMoment mSelf;
    @Bindable
    protected MomentViewModel mViewModel;
    protected ItemLayoutMomentV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundImageView bannerBgImg, ConstraintLayout layoutMomentBg,
            ConstraintLayout layoutRoot, ConstraintLayout layoutText, ImageView lottiePreview,
            TextView tvMomentName, TextView tvMomentNameDesc) {
        // _localFieldCount is the number of observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerBgImg = bannerBgImg;
        this.layoutMomentBg = layoutMomentBg;
        this.layoutRoot = layoutRoot;
        this.layoutText = layoutText;
        this.lottiePreview = lottiePreview;
        this.tvMomentName = tvMomentName;
        this.tvMomentNameDesc = tvMomentNameDesc;
    }
    public abstract void setActivity(@Nullable MomentActivity Activity);
    @Nullable
    public MomentActivity getActivity() {
        return mActivity;
    }

    public abstract void setSelf(@Nullable EnumMoment Self);
    @Nullable
    public EnumMoment getSelf() {
        return mSelf;
    }

    public abstract void setViewModel(@Nullable MomentViewModel ViewModel);
    @Nullable
    public MomentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemLayoutMomentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses DataBindingUtil's default component and passes root and attachToRoot straight
        // through to inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLayoutMomentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLayoutMomentV2Binding>inflateInternal(inflater, com.quavorio.bar.app.R.layout.item_layout_moment_v2, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLayoutMomentV2Binding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and without attaching, so the caller must add the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLayoutMomentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLayoutMomentV2Binding>inflateInternal(inflater, com.quavorio.bar.app.R.layout.item_layout_moment_v2, null, false, component);
    }
    public static ItemLayoutMomentV2Binding bind(@NonNull View view) {
        // The view must be the root of item_layout_moment_v2, and the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLayoutMomentV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLayoutMomentV2Binding)bind(component, view, com.quavorio.bar.app.R.layout.item_layout_moment_v2);
    }
}
