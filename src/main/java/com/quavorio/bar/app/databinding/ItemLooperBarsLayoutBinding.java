/*
 * Declares the typed binding for a layout whose only exposed view is tvValue, built on the data
 * binding runtime rather than plain view binding. Every inflate and bind overload funnels into
 * ViewDataBinding, which inflates or maps the layout and returns the concrete subclass for that
 * layout id. The overloads without a component pass DataBindingUtil's default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

/**
 * @noinspection ALL
 */
public abstract class ItemLooperBarsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvValue;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks;
     * ItemLooperBarsLayoutBindingImpl passes zero.
     */
    protected ItemLooperBarsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvValue = tvValue;
    }

    @NonNull
    public static ItemLooperBarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemLooperBarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_looper_bars_layout and returns the binding
        // instance created for that layout id.
        return ViewDataBinding.<ItemLooperBarsLayoutBinding>inflateInternal(inflater, R.layout.item_looper_bars_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLooperBarsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemLooperBarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so the returned
        // root is detached.
        return ViewDataBinding.<ItemLooperBarsLayoutBinding>inflateInternal(inflater, R.layout.item_looper_bars_layout, null, false, component);
    }

    public static ItemLooperBarsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemLooperBarsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // This is the inherited static ViewDataBinding.bind, which binds an existing view to this
        // layout id; the cast relies on it returning this layout's binding class.
        return (ItemLooperBarsLayoutBinding) bind(component, view, R.layout.item_looper_bars_layout);
    }
}
