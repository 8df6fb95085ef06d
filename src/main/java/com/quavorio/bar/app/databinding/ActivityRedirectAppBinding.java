/*
 * Typed handle for the redirect-app layout: public references to its open button, app icon, title
 * bar and two text views, plus the bound RedirectAppActivity. The inflate and bind overloads all
 * end in the library's inflateInternal or bind for R.layout.activity_redirect_app. The shorter
 * overloads fill in DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views
 * through the constructor and implements setActivity.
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

import com.quavorio.bar.app.R;
import com.quavorio.product.list.RedirectAppActivity;
import com.quavorio.widget.RoundCornerButton;

public abstract class ActivityRedirectAppBinding extends ViewDataBinding {

    @Bindable
    protected RedirectAppActivity mActivity;

    @NonNull
    public final RoundCornerButton btnOpenApp;
    @NonNull
    public final ImageView imgAppIcon;
    @NonNull
    public final ConstraintLayout layoutTitleBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvDesc;

    /**
     * The views arrive already looked up and are stored in final fields, so they stay fixed for
     * the life of the binding.
     */
    protected ActivityRedirectAppBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundCornerButton btnOpenApp, ImageView imgAppIcon, ConstraintLayout layoutTitleBar, TextView title, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpenApp = btnOpenApp;
        this.imgAppIcon = imgAppIcon;
        this.layoutTitleBar = layoutTitleBar;
        this.title = title;
        this.tvDesc = tvDesc;
    }

    /**
     * Implementations store the activity, which may be null, and schedule a rebind.
     */
    public abstract void setActivity(@Nullable RedirectAppActivity activity);

    @Nullable
    public RedirectAppActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityRedirectAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedirectAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the tree is added to root. When it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityRedirectAppBinding>inflateInternal(inflater, R.layout.activity_redirect_app, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRedirectAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedirectAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached.
        return ViewDataBinding.<ActivityRedirectAppBinding>inflateInternal(inflater, R.layout.activity_redirect_app, null, false, component);
    }

    @NonNull
    public static ActivityRedirectAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRedirectAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_redirect_app layout for this cast to hold.
        return (ActivityRedirectAppBinding)bind(component, view, R.layout.activity_redirect_app);
    }
}
