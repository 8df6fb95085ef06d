/*
 * Declares the abstract binding for R.layout.fragment_auracast_playing. It holds final references
 * to the layout's views and the three bindable objects: fragment, activity and view model. Static
 * factories either inflate the layout or bind an existing view. The factories without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads that take one. A
 * concrete subclass supplies the setters and the logic that moves values into the views.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.auracast.AuraCastActivity;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.AuraCastPlayingFragment;
import com.quavorio.bar.app.R;
import com.quavorio.hkone.AuracastOnView;

public abstract class FragmentAuracastPlayingBinding extends ViewDataBinding {
    @NonNull
    public final AuracastOnView deviceBroadcast;
    @NonNull
    public final AuracastOnView deviceReceiver1;
    @NonNull
    public final AuracastOnView deviceReceiver2;
    @NonNull
    public final AuracastOnView deviceReceiver3;
    @NonNull
    public final AuracastOnView deviceReceiver4;
    @NonNull
    public final Guideline guidelineH;
    @NonNull
    public final Guideline guidelineV;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ConstraintLayout layoutMoreDevicesPlaying;
    @NonNull
    public final ConstraintLayout layoutPartyWithBroadcaster;
    @NonNull
    public final LottieAnimationView lottieFlow;
    /**
     * Bindable fields are written by the subclass setters and read back through the getters below.
     * Each starts null until a setter runs.
     */
    @Bindable
    protected AuraCastPlayingFragment mFragment;
    @Bindable
    protected AuraCastActivity mActivity;
    @Bindable
    protected AuraCastViewModel mViewModel;
    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The view arguments are stored unchanged in the public final fields.
     */
    protected FragmentAuracastPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AuracastOnView deviceBroadcast, AuracastOnView deviceReceiver1, AuracastOnView deviceReceiver2,
            AuracastOnView deviceReceiver3, AuracastOnView deviceReceiver4, Guideline guidelineH,
            Guideline guidelineV, ImageView imgBackground, ImageView ivMore,
            ConstraintLayout layoutMoreDevicesPlaying, ConstraintLayout layoutPartyWithBroadcaster,
            LottieAnimationView lottieFlow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceBroadcast = deviceBroadcast;
        this.deviceReceiver1 = deviceReceiver1;
        this.deviceReceiver2 = deviceReceiver2;
        this.deviceReceiver3 = deviceReceiver3;
        this.deviceReceiver4 = deviceReceiver4;
        this.guidelineH = guidelineH;
        this.guidelineV = guidelineV;
        this.imgBackground = imgBackground;
        this.ivMore = ivMore;
        this.layoutMoreDevicesPlaying = layoutMoreDevicesPlaying;
        this.layoutPartyWithBroadcaster = layoutPartyWithBroadcaster;
        this.lottieFlow = lottieFlow;
    }

    /**
     * Setters are left to the subclass; the getters here only return the stored field.
     */
    public abstract void setFragment(@Nullable AuraCastPlayingFragment Fragment);

    @Nullable
    public AuraCastPlayingFragment getFragment() {
        return mFragment;
    }

    public abstract void setActivity(@Nullable AuraCastActivity Activity);

    @Nullable
    public AuraCastActivity getActivity() {
        return mActivity;
    }

    public abstract void setViewModel(@Nullable AuraCastViewModel ViewModel);

    @Nullable
    public AuraCastViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the playing layout with the default component. root and attachToRoot act as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentAuracastPlayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuracastPlayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAuracastPlayingBinding>inflateInternal(inflater, R.layout.fragment_auracast_playing, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static FragmentAuracastPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuracastPlayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAuracastPlayingBinding>inflateInternal(inflater, R.layout.fragment_auracast_playing, null, false, component);
    }
    /**
     * Binds an already inflated view with the default component. The cast at the end assumes the
     * view came from R.layout.fragment_auracast_playing.
     */
    @NonNull
    public static FragmentAuracastPlayingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuracastPlayingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAuracastPlayingBinding)bind(component, view, R.layout.fragment_auracast_playing);
    }
}
