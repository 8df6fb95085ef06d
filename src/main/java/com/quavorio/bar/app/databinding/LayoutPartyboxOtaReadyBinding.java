/*
 * Declares the typed view holder for the layout_partybox_ota_ready layout, exposing each
 * identified view as a final field together with the activity and view model the layout's
 * expressions read. An instance comes from inflate or bind, after which the caller supplies both
 * variables through the abstract setters; the concrete subclass decides how those setters refresh
 * the views.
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

public abstract class LayoutPartyboxOtaReadyBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnUpdate;

    @NonNull
    public final ConstraintLayout layoutControl;

    @NonNull
    public final LinearLayout layoutWhatsNew;

    @NonNull
    public final TextView tvContentsContent;

    @NonNull
    public final TextView tvContentsLearnMore;

    @NonNull
    public final TextView tvContentsTitle;

    @NonNull
    public final TextView tvNotSatisfiedWarningTxt;

    /**
     * Returned by getActivity; only a subclass setter assigns it, so it stays null until
     * setActivity is called.
     */
    @Bindable
    protected PartyBoxOtaActivity mActivity;

    /**
     * Returned by getViewModel; null until setViewModel is called.
     */
    @Bindable
    protected PartyBoxOtaViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
     * are already located in the inflated tree and are only stored.
     */
    protected LayoutPartyboxOtaReadyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnUpdate, ConstraintLayout layoutControl,
            LinearLayout layoutWhatsNew, TextView tvContentsContent, TextView tvContentsLearnMore,
            TextView tvContentsTitle, TextView tvNotSatisfiedWarningTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpdate = btnUpdate;
        this.layoutControl = layoutControl;
        this.layoutWhatsNew = layoutWhatsNew;
        this.tvContentsContent = tvContentsContent;
        this.tvContentsLearnMore = tvContentsLearnMore;
        this.tvContentsTitle = tvContentsTitle;
        this.tvNotSatisfiedWarningTxt = tvNotSatisfiedWarningTxt;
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
    public static LayoutPartyboxOtaReadyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters and the caller must add the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartyboxOtaReadyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding built for it, typed
        // to the call site.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_partybox_ota_ready, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPartyboxOtaReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartyboxOtaReadyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_partybox_ota_ready, null, false, component);
    }

    public static LayoutPartyboxOtaReadyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPartyboxOtaReadyBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout; the cast
        // relies on the view coming from layout_partybox_ota_ready.
        return (LayoutPartyboxOtaReadyBinding)bind(component, view, R.layout.layout_partybox_ota_ready);
    }
}
