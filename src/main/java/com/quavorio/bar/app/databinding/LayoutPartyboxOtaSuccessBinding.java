/*
 * Declares the binding type for the PartyBox OTA success layout. It exposes the done button, the
 * control container, the what's-new container and the title and content text views, plus bindable
 * activity and view model slots. Static inflate and bind factories resolve
 * layout_partybox_ota_success and cast the binding the data binding library produces for it, while
 * a subclass supplies the setters.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LayoutPartyboxOtaSuccessBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.quavorio.widget.RoundCornerButton btnDone;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutControl;
    @NonNull
    public final android.widget.LinearLayout layoutWhatsNew;
    @NonNull
    public final android.widget.TextView tvContentsContent;
    @NonNull
    public final android.widget.TextView tvContentsTitle;
    @Bindable
    protected com.quavorio.ota.partybox.PartyBoxOtaActivity mActivity;
    @Bindable
    protected com.quavorio.ota.partybox.PartyBoxOtaViewModel mViewModel;

    /**
     * Views are passed in the same order as the field declarations: done button, control,
     * what's-new, content, title.
     */
    protected LayoutPartyboxOtaSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.quavorio.widget.RoundCornerButton btnDone
        , androidx.constraintlayout.widget.ConstraintLayout layoutControl
        , android.widget.LinearLayout layoutWhatsNew
        , android.widget.TextView tvContentsContent
        , android.widget.TextView tvContentsTitle
    ) {
        // The count passed on becomes the number of observable slots the base class tracks for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.layoutControl = layoutControl;
        this.layoutWhatsNew = layoutWhatsNew;
        this.tvContentsContent = tvContentsContent;
        this.tvContentsTitle = tvContentsTitle;
    }
    /**
     * Subclasses store the activity and choose which dirty bits and rebinds follow; getActivity
     * returns the field as stored, possibly null.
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
    public static LayoutPartyboxOtaSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPartyboxOtaSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only when the layout id resolves to a binding of this type.
        return (LayoutPartyboxOtaSuccessBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quavorio.bar.app.R.layout.layout_partybox_ota_success, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutPartyboxOtaSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPartyboxOtaSuccessBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller places the returned root view.
        return (LayoutPartyboxOtaSuccessBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quavorio.bar.app.R.layout.layout_partybox_ota_success, null, false, component);
    }
    public static LayoutPartyboxOtaSuccessBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPartyboxOtaSuccessBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an already inflated success layout view rather than inflating a new one.
        return (LayoutPartyboxOtaSuccessBinding) bind(component, view, com.quavorio.bar.app.R.layout.layout_partybox_ota_success);
    }
}
