/*
 * Declares the typed binding for the group-name layout: the button, text field and tip label it
 * holds, and its two bound variables, an activity and a view model. Every inflate and bind entry
 * point resolves the same layout resource and hands it to ViewDataBinding, which builds the
 * concrete binding. The overloads without a component simply forward DataBindingUtil's default
 * component. The setters are abstract so the concrete subclass can mark its dirty flags and
 * schedule a rebind whenever a variable changes.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.partybox.PartyBoxTwsActivity;
import com.quavorio.partybox.PartyBoxTwsViewModel;
import com.quavorio.widget.RoundCornerButton;

public abstract class LayoutPartyboxTwsSetGroupNameBinding extends ViewDataBinding {

    public final RoundCornerButton btnDone;
    public final EditText etGroupName;
    public final TextView tvTips;

    /**
     * Read by getActivity and written only by the subclass setter; it is null until setActivity is
     * called.
     */
    @Bindable
    protected PartyBoxTwsActivity mActivity;

    /**
     * Holds the view model whose group-name LiveData the subclass binds two ways to the EditText;
     * it is null until setViewModel runs.
     */
    @Bindable
    protected PartyBoxTwsViewModel mViewModel;

    protected LayoutPartyboxTwsSetGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   RoundCornerButton btnDone, EditText etGroupName, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.etGroupName = etGroupName;
        this.tvTips = tvTips;
    }

    /**
     * With attachToRoot false the root only supplies layout parameters, and the returned binding's
     * root view is not added to it.
     */
    @NonNull
    public static LayoutPartyboxTwsSetGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPartyboxTwsSetGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_partybox_tws_set_group_name, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPartyboxTwsSetGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the new root view comes back
     * detached.
     */
    @NonNull
    @Deprecated
    public static LayoutPartyboxTwsSetGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_partybox_tws_set_group_name, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutPartyboxTwsSetGroupNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPartyboxTwsSetGroupNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPartyboxTwsSetGroupNameBinding) bind(component, view, R.layout.layout_partybox_tws_set_group_name);
    }

    public abstract void setActivity(@Nullable PartyBoxTwsActivity activity);

    @Nullable
    public PartyBoxTwsActivity getActivity() {
        return mActivity;
    }

    @Nullable
    public PartyBoxTwsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PartyBoxTwsViewModel viewModel);
}
