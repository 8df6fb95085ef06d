/*
 * Declares the typed view holder for the layout_partybox_ota_install layout, exposing each of the
 * layout's identified views as a final field alongside the activity and view model that the
 * layout's expressions read. Callers get an instance from inflate or bind, then supply the view
 * model and activity through the abstract setters, whose subclass implementation decides when and
 * how the views refresh.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.partybox.PartyBoxOtaActivity;
import com.quavorio.ota.partybox.PartyBoxOtaViewModel;
import com.galsaza.view.component.ComponentLoadingButton;
import com.galsaza.view.component.ComponentTextProgressBar;

public abstract class LayoutPartyboxOtaInstallBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutStatus;

    @NonNull
    public final LinearLayout layoutTransInfo;

    @NonNull
    public final ComponentLoadingButton loadingButton;

    @NonNull
    public final TextView tvDoNotTurnOffProductOrUnplugPowerCable;

    @NonNull
    public final TextView tvInstalling;

    @NonNull
    public final TextView tvRemainingMinutes;

    @NonNull
    public final ComponentTextProgressBar tvTransProgress;

    /**
     * Returned by getActivity; only a subclass setter assigns it, so it stays null until
     * setActivity has been called.
     */
    @Bindable
    protected PartyBoxOtaActivity mActivity;

    /**
     * Returned by getViewModel; null until setViewModel is called, in which case expressions that
     * read it see no data.
     */
    @Bindable
    protected PartyBoxOtaViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
     * are already located in the inflated tree and are only stored here.
     */
    protected LayoutPartyboxOtaInstallBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout layoutStatus, LinearLayout layoutTransInfo,
            ComponentLoadingButton loadingButton,
            TextView tvDoNotTurnOffProductOrUnplugPowerCable, TextView tvInstalling,
            TextView tvRemainingMinutes, ComponentTextProgressBar tvTransProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStatus = layoutStatus;
        this.layoutTransInfo = layoutTransInfo;
        this.loadingButton = loadingButton;
        this.tvDoNotTurnOffProductOrUnplugPowerCable = tvDoNotTurnOffProductOrUnplugPowerCable;
        this.tvInstalling = tvInstalling;
        this.tvRemainingMinutes = tvRemainingMinutes;
        this.tvTransProgress = tvTransProgress;
    }

    public abstract void setActivity(@Nullable PartyBoxOtaActivity activity);

    public abstract void setViewModel(@Nullable PartyBoxOtaViewModel viewModel);

    @Nullable
    public PartyBoxOtaActivity getActivity() {
        return mActivity;
    }

    @Nullable
    public PartyBoxOtaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutPartyboxOtaInstallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters and the caller must add the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartyboxOtaInstallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding built for it, typed
        // to the call site.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_partybox_ota_install, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPartyboxOtaInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartyboxOtaInstallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_partybox_ota_install, null, false, component);
    }

    public static LayoutPartyboxOtaInstallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPartyboxOtaInstallBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout; the cast
        // relies on the view coming from layout_partybox_ota_install.
        return (LayoutPartyboxOtaInstallBinding)bind(component, view, R.layout.layout_partybox_ota_install);
    }
}
