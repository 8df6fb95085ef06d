/*
 * Declares the views and factory methods for the activity_quick_start_guide_web layout, with the
 * activity variable held in mActivity and written through setActivity, which a subclass
 * implements. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload ends in ViewDataBinding.bind, both using that one layout id. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). The five view fields are fixed
 * at construction and never reassigned.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity;

public abstract class ActivityQuickStartGuideWebBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ConstraintLayout layoutTitleBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvTitleLabel;
    @NonNull
    public final WebView webView;
    /**
     * Null until setActivity runs, and getActivity returns it as is.
     */
    @Bindable
    protected QuickStartGuideWebActivity mActivity;

    /**
     * The subclass locates the views and passes them in, along with its count of observed fields.
     */
    protected ActivityQuickStartGuideWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView backBtn, ConstraintLayout layoutTitleBar, ProgressBar progressBar, TextView tvTitleLabel,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.layoutTitleBar = layoutTitleBar;
        this.progressBar = progressBar;
        this.tvTitleLabel = tvTitleLabel;
        this.webView = webView;
    }

    public abstract void setActivity(@Nullable QuickStartGuideWebActivity activity);

    @Nullable
    public QuickStartGuideWebActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityQuickStartGuideWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the deprecated overload below, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuickStartGuideWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and, when attachToRoot is true, is the parent the view
        // is added to.
        return ViewDataBinding.<ActivityQuickStartGuideWebBinding>inflateInternal(inflater, R.layout.activity_quick_start_guide_web, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityQuickStartGuideWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuickStartGuideWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and leaves the view detached.
        return ViewDataBinding.<ActivityQuickStartGuideWebBinding>inflateInternal(inflater, R.layout.activity_quick_start_guide_web, null, false, component);
    }

    @NonNull
    public static ActivityQuickStartGuideWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuickStartGuideWebBinding bind(@NonNull View view,
                              @Nullable Object component) {
        // The binding is chosen by the layout id, so view must be the root of
        // activity_quick_start_guide_web.
        return (ActivityQuickStartGuideWebBinding)bind(component, view, R.layout.activity_quick_start_guide_web);
    }
}
