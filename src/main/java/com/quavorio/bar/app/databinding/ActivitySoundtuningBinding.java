/*
 * Declares the data-binding holder for the sound-tuning layout. It exposes the three views that
 * have IDs and keeps the activity and view-model variables that the layout binds to. Its static
 * factories inflate or bind the layout. Each factory ends in the library's
 * ViewDataBinding.inflateInternal or bind with this layout's resource and casts the result to this
 * type. The concrete subclass supplies the setters and the binding work.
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
import com.quavorio.multichannel.SoundTuningActivity;
import com.quavorio.multichannel.SoundTuningViewModel;

public abstract class ActivitySoundtuningBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout layout_3;

    @NonNull
    public final TextView tvDesc;

    /**
     * Set through setActivity; the subclass reads it on each binding pass and sends click
     * callbacks to it.
     */
    @Bindable
    protected SoundTuningActivity mActivity;

    @Bindable
    protected SoundTuningViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the three view
     * arguments are taken from the bindings array that the subclass maps.
     */
    protected ActivitySoundtuningBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, LinearLayout layout_3, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.layout_3 = layout_3;
        this.tvDesc = tvDesc;
    }

    public abstract void setActivity(@Nullable SoundTuningActivity activity);

    public abstract void setViewModel(@Nullable SoundTuningViewModel viewModel);

    @Nullable
    public SoundTuningViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public SoundTuningActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivitySoundtuningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which can be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySoundtuningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySoundtuningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library creating a subclass of this type for this layout;
        // attachToRoot decides whether the new view is added to root.
        return (ActivitySoundtuningBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_soundtuning, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySoundtuningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: no parent view and no attaching.
        return (ActivitySoundtuningBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_soundtuning, null, false, component);
    }

    public static ActivitySoundtuningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySoundtuningBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the ViewDataBinding static bind(component, view, layoutId), which builds the
        // binding over an existing view of this layout.
        return (ActivitySoundtuningBinding) bind(component, view, R.layout.activity_soundtuning);
    }
}
