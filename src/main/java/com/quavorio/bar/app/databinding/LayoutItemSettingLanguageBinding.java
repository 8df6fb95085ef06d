/*
 * Base for the language option row binding. It exposes an rbSelect image and a tvContent text
 * view, plus three bindable variables: a LanguageViewModel, a LanguageSettingsBean and a
 * LanguageActivity, which subclass setters fill. The static helpers inflate
 * layout_item_setting_language or wrap an existing view, using the default component when none is
 * given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.language.LanguageActivity;
import com.quavorio.language.LanguageSettingsBean;
import com.quavorio.language.LanguageViewModel;

public abstract class LayoutItemSettingLanguageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView rbSelect;
    @NonNull
    public final TextView tvContent;
    /**
     * The three variables stay null until their setter runs, and each getter returns whatever was
     * last stored.
     */
    @Bindable
    protected LanguageViewModel mViewModel;
    @Bindable
    protected LanguageSettingsBean mBean;
    @Bindable
    protected LanguageActivity mActivity;

    /**
     * The two views are fixed at construction; _localFieldCount goes to ViewDataBinding.
     */
    protected LayoutItemSettingLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView rbSelect, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbSelect = rbSelect;
        this.tvContent = tvContent;
    }

    /**
     * Implementations must store the value and request a rebind so the row updates.
     */
    public abstract void setViewModel(@Nullable LanguageViewModel ViewModel);
    public abstract void setBean(@Nullable LanguageSettingsBean Bean);
    public abstract void setActivity(@Nullable LanguageActivity Activity);
    @Nullable
    public LanguageViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public LanguageSettingsBean getBean() {
        return mBean;
    }
    @Nullable
    public LanguageActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static LayoutItemSettingLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemSettingLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutItemSettingLanguageBinding>inflateInternal(inflater, R.layout.layout_item_setting_language, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutItemSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemSettingLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, leaving the caller to add the row.
        return ViewDataBinding.<LayoutItemSettingLanguageBinding>inflateInternal(inflater, R.layout.layout_item_setting_language, null, false, component);
    }
    public static LayoutItemSettingLanguageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutItemSettingLanguageBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout and casts the result to this type.
        return (LayoutItemSettingLanguageBinding)bind(component, view, R.layout.layout_item_setting_language);
    }
}
