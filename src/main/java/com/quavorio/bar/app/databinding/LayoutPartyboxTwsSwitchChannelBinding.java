/*
 * Declares the typed binding for the channel-switch layout: the party and stereo mode panels with
 * their icons and labels, the quit button, the container layouts and a vertical guideline, plus
 * one bound variable, the activity. Each inflate and bind overload resolves the same layout
 * resource through ViewDataBinding, and the short overloads supply DataBindingUtil's default
 * component. The activity setter is abstract so the concrete subclass can flag and schedule a
 * rebind when the activity changes.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutPartyboxTwsSwitchChannelBinding extends ViewDataBinding {

    public final Guideline guidelineV;
    public final ImageView ivIcTwsParty;
    public final ImageView ivIcTwsStereo;
    public final ConstraintLayout layoutController;
    public final ConstraintLayout layoutModeSwitch;
    public final ConstraintLayout layoutPartyMode;
    public final ConstraintLayout layoutStereoMode;
    public final ComponentButton tvQuit;
    public final TextView tvTwsParty;
    public final TextView tvTwsStereo;

    /**
     * Null until setActivity runs; every click handler and observed LiveData in the subclass is
     * reached through this field.
     */
    @Bindable
    protected PartyBoxTwsActivity mActivity;

    /**
     * The constructor only stores the views it is given; it does no wiring.
     */
    protected LayoutPartyboxTwsSwitchChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    Guideline guidelineV, ImageView ivIcTwsParty, ImageView ivIcTwsStereo, ConstraintLayout layoutController, ConstraintLayout layoutModeSwitch, ConstraintLayout layoutPartyMode, ConstraintLayout layoutStereoMode, ComponentButton tvQuit, TextView tvTwsParty, TextView tvTwsStereo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineV = guidelineV;
        this.ivIcTwsParty = ivIcTwsParty;
        this.ivIcTwsStereo = ivIcTwsStereo;
        this.layoutController = layoutController;
        this.layoutModeSwitch = layoutModeSwitch;
        this.layoutPartyMode = layoutPartyMode;
        this.layoutStereoMode = layoutStereoMode;
        this.tvQuit = tvQuit;
        this.tvTwsParty = tvTwsParty;
        this.tvTwsStereo = tvTwsStereo;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the new view is left
     * detached.
     */
    @NonNull
    public static LayoutPartyboxTwsSwitchChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartyboxTwsSwitchChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_partybox_tws_switch_channel, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPartyboxTwsSwitchChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the new root view is returned
     * detached.
     */
    @NonNull
    @Deprecated
    public static LayoutPartyboxTwsSwitchChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_partybox_tws_switch_channel, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutPartyboxTwsSwitchChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPartyboxTwsSwitchChannelBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPartyboxTwsSwitchChannelBinding) bind(component, view, R.layout.layout_partybox_tws_switch_channel);
    }

    /**
     * This layout has no view-model variable; the activity is the only variable its setVariable
     * accepts.
     */
    public abstract void setActivity(@Nullable PartyBoxTwsActivity activity);

    @Nullable
    public PartyBoxTwsActivity getActivity() {
        return mActivity;
    }
}
