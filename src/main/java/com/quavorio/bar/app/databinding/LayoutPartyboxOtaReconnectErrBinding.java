/*
 * Declares the binding type for the PartyBox OTA reconnect-error layout. It holds the five views
 * the layout exposes, the bindable activity and view model, and static factories that inflate or
 * bind that layout. A subclass supplies the setters, and each factory casts the binding that the
 * data binding library creates for this layout resource.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LayoutPartyboxOtaReconnectErrBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutControl;
    @NonNull
    public final android.widget.LinearLayout layoutContents;
    @NonNull
    public final com.quavorio.widget.RoundCornerButton btnTryAgain;
    @NonNull
    public final android.widget.TextView tvContentsTitle;
    @NonNull
    public final android.widget.TextView tvContentsContent;
    @Bindable
    protected com.quavorio.ota.partybox.PartyBoxOtaActivity mActivity;
    @Bindable
    protected com.quavorio.ota.partybox.PartyBoxOtaViewModel mViewModel;

    /**
     * Parameters come in a different order from the field declarations (button, contents, control,
     * content, title), so subclass calls must pass views in this parameter order.
     */
    protected LayoutPartyboxOtaReconnectErrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.quavorio.widget.RoundCornerButton btnTryAgain
        , android.widget.LinearLayout layoutContents
        , androidx.constraintlayout.widget.ConstraintLayout layoutControl
        , android.widget.TextView tvContentsContent
        , android.widget.TextView tvContentsTitle
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutControl = layoutControl;
        this.layoutContents = layoutContents;
        this.btnTryAgain = btnTryAgain;
        this.tvContentsTitle = tvContentsTitle;
        this.tvContentsContent = tvContentsContent;
    }
    /**
     * Subclasses store the value and decide whether a rebind follows; getActivity returns the
     * stored field, which may be null.
     */
    public abstract void setActivity(@Nullable com.quavorio.ota.partybox.PartyBoxOtaActivity Activity);
    @Nullable
    public com.quavorio.ota.partybox.PartyBoxOtaActivity getActivity() {
        return mActivity;
    }
    public abstract void setViewModel(@Nullable com.quavorio.ota.partybox.PartyBoxOtaViewModel ViewModel);
    @Nullable
    public com.quavorio.ota.partybox.PartyBoxOtaViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static LayoutPartyboxOtaReconnectErrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPartyboxOtaReconnectErrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal chooses the binding by layout id, so the cast holds only if this
        // resource resolves to a binding of this type.
        return (LayoutPartyboxOtaReconnectErrBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quavorio.bar.app.R.layout.layout_partybox_ota_reconnect_err, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutPartyboxOtaReconnectErrBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPartyboxOtaReconnectErrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (LayoutPartyboxOtaReconnectErrBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quavorio.bar.app.R.layout.layout_partybox_ota_reconnect_err, null, false, component);
    }
    public static LayoutPartyboxOtaReconnectErrBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPartyboxOtaReconnectErrBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (LayoutPartyboxOtaReconnectErrBinding) bind(component, view, com.quavorio.bar.app.R.layout.layout_partybox_ota_reconnect_err);
    }
}
