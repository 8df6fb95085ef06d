/*
 * Declares the view fields and static factories for the activity_product_settings layout and
 * leaves variable handling to a subclass that implements setActivity. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The short forms fill in DataBindingUtil.getDefaultComponent(). The four
 * view fields are fixed in the constructor, while the activity variable lives in mActivity, which
 * getActivity returns and the subclass's setActivity writes.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

public abstract class ActivityProductSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icBack;
    @NonNull
    public final ConstraintLayout layoutTitle;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected BaseProductSettingsActivity mActivity;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed field slots. The view
     * arguments arrive already located by the subclass.
     */
    protected ActivityProductSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icBack, ConstraintLayout layoutTitle, RecyclerView recycleView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icBack = icBack;
        this.layoutTitle = layoutTitle;
        this.recycleView = recycleView;
        this.tvTitle = tvTitle;
    }

    public abstract void setActivity(@Nullable BaseProductSettingsActivity activity);

    @Nullable
    public BaseProductSettingsActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityProductSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so this gives the same result as the deprecated overload
        // below when no default component was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProductSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated view.
        return ViewDataBinding.<ActivityProductSettingsBinding>inflateInternal(inflater, R.layout.activity_product_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProductSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProductSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityProductSettingsBinding>inflateInternal(inflater, R.layout.activity_product_settings, null, false, component);
    }

    @NonNull
    public static ActivityProductSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProductSettingsBinding bind(@NonNull View view,
                              @Nullable Object component) {
        // The binding is looked up by the layout id, so view has to be the root of
        // activity_product_settings.
        return (ActivityProductSettingsBinding)bind(component, view, R.layout.activity_product_settings);
    }
}
