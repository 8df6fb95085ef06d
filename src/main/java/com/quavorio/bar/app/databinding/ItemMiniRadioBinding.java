/*
 * Declares the views and the two bindable variables of the mini radio row, and supplies factories
 * that inflate or bind the item_mini_radio layout. Subclasses implement setItem and setListener,
 * which store into mItem and mListener, and the getters read those fields back. The factory forms
 * without a component pass DataBindingUtil's default component to the deprecated forms, which hand
 * the layout id to ViewDataBinding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.music.mini.IMiniPlayerEventListener;
import com.quavorio.music.mini.RadioPlayerItem;
import com.galsaza.view.custom_view.MarqueeTextView;

public abstract class ItemMiniRadioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icDevicePlaceholder;
    @NonNull
    public final ImageView icMusicSource;
    @NonNull
    public final ImageView icVolume;
    @NonNull
    public final ImageView ivTransitioning;
    @NonNull
    public final ConstraintLayout layoutCover;
    @NonNull
    public final ConstraintLayout layoutDevice;
    @NonNull
    public final ConstraintLayout layoutInfos;
    @NonNull
    public final ConstraintLayout layoutPlayState;
    @NonNull
    public final ConstraintLayout layoutPlayer;
    @NonNull
    public final ConstraintLayout layoutVolume;
    @NonNull
    public final SeekBar sbVolume;
    @NonNull
    public final TextView tvSpkName;
    @NonNull
    public final MarqueeTextView tvSubTitle;
    @NonNull
    public final MarqueeTextView tvTitle;
    /**
     * Current item, null until set; protected so the subclass setter can store it and its bind
     * pass can read it.
     */
    @Bindable
    protected RadioPlayerItem mItem;
    /**
     * Current event listener, null until set; the click callbacks read it when a click arrives.
     */
    @Bindable
    protected IMiniPlayerEventListener mListener;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields it may watch. Each view is
     * stored as given, so callers must pass the views in this parameter order.
     */
    protected ItemMiniRadioBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icDevicePlaceholder,
            ImageView icMusicSource, ImageView icVolume, ImageView ivTransitioning, ConstraintLayout layoutCover,
            ConstraintLayout layoutDevice, ConstraintLayout layoutInfos, ConstraintLayout layoutPlayState,
            ConstraintLayout layoutPlayer, ConstraintLayout layoutVolume, SeekBar sbVolume, TextView tvSpkName,
            MarqueeTextView tvSubTitle, MarqueeTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icDevicePlaceholder = icDevicePlaceholder;
        this.icMusicSource = icMusicSource;
        this.icVolume = icVolume;
        this.ivTransitioning = ivTransitioning;
        this.layoutCover = layoutCover;
        this.layoutDevice = layoutDevice;
        this.layoutInfos = layoutInfos;
        this.layoutPlayState = layoutPlayState;
        this.layoutPlayer = layoutPlayer;
        this.layoutVolume = layoutVolume;
        this.sbVolume = sbVolume;
        this.tvSpkName = tvSpkName;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(@Nullable RadioPlayerItem item);

    public abstract void setListener(@Nullable IMiniPlayerEventListener listener);

    /**
     * Returns the last value stored, which is null before any setItem call.
     */
    @Nullable
    public RadioPlayerItem getItem() {
        return mItem;
    }

    @Nullable
    public IMiniPlayerEventListener getListener() {
        return mListener;
    }

    /**
     * Uses the default component; attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    public static ItemMiniRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_mini_radio through inflateInternal and casts the resulting binding.
     */
    @NonNull
    @Deprecated
    public static ItemMiniRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ItemMiniRadioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mini_radio, root, attachToRoot,
                component);
    }

    @NonNull
    public static ItemMiniRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    @Deprecated
    public static ItemMiniRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemMiniRadioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mini_radio, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_mini_radio layout, because that layout id is
     * passed to bind.
     */
    public static ItemMiniRadioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMiniRadioBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMiniRadioBinding)bind(component, view, R.layout.item_mini_radio);
    }
}
