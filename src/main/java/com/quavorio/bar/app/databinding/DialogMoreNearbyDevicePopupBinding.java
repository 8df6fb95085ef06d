/*
 * Declares the binding type for the layout R.layout.dialog_more_nearby_device_popup. It exposes
 * that layout's close button, top bar, speaker list and title text as final view fields. It holds
 * four bindable variables: an adapter, an activity, a view model and a dialog. Callers obtain an
 * instance through the static inflate or bind methods, which delegate to the data binding library
 * and return the concrete subclass registered for this layout. Setting a variable goes through the
 * abstract setters, and the subclass decides which views to refresh.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.auracast.AuraCastActivity;
import com.quavorio.auracast.AuraCastMoreNearbyDeviceAdapter;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog;
import com.quavorio.bar.app.R;

public abstract class DialogMoreNearbyDevicePopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ConstraintLayout layoutTopBar;
    @NonNull
    public final RecyclerView recyclerViewSpeakers;
    @NonNull
    public final TextView tvOtherSpeakers;
    /**
     * Bindable variables, written by the subclass setters and returned unchanged by the getters
     * below; each may be null until set.
     */
    @Bindable
    protected AuraCastMoreNearbyDeviceAdapter mAdapter;
    @Bindable
    protected AuraCastActivity mActivity;
    @Bindable
    protected AuraCastViewModel mViewModel;
    @Bindable
    protected AuraCastMoreSpeakersDialog mDialog;

    /**
     * Receives views that the subclass has already located in the inflated layout.
     * _localFieldCount tells the base class how many observed-value slots to reserve, one per
     * LiveData the subclass registers.
     */
    protected DialogMoreNearbyDevicePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnClose, ConstraintLayout layoutTopBar, RecyclerView recyclerViewSpeakers,
            TextView tvOtherSpeakers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.layoutTopBar = layoutTopBar;
        this.recyclerViewSpeakers = recyclerViewSpeakers;
        this.tvOtherSpeakers = tvOtherSpeakers;
    }

    /**
     * Uses the library's default binding component. With attachToRoot false, root only supplies
     * layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static DialogMoreNearbyDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMoreNearbyDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding mapped to it, so the result
        // is an instance of the concrete subclass.
        return ViewDataBinding.<DialogMoreNearbyDevicePopupBinding>inflateInternal(inflater, R.layout.dialog_more_nearby_device_popup, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMoreNearbyDevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMoreNearbyDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root view still has to be
        // placed into a container or dialog window by the caller.
        return ViewDataBinding.<DialogMoreNearbyDevicePopupBinding>inflateInternal(inflater, R.layout.dialog_more_nearby_device_popup, null, false, component);
    }

    @NonNull
    public static DialogMoreNearbyDevicePopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMoreNearbyDevicePopupBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an existing view under this layout id; the cast
        // assumes the view was inflated from this layout.
        return (DialogMoreNearbyDevicePopupBinding)bind(component, view, R.layout.dialog_more_nearby_device_popup);
    }

    /**
     * The setters are abstract so that the subclass can record which part of the layout each value
     * affects and schedule a rebind.
     */
    public abstract void setAdapter(@Nullable AuraCastMoreNearbyDeviceAdapter adapter);

    @Nullable
    public AuraCastMoreNearbyDeviceAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setActivity(@Nullable AuraCastActivity activity);

    @Nullable
    public AuraCastActivity getActivity() {
        return mActivity;
    }

    public abstract void setViewModel(@Nullable AuraCastViewModel viewModel);

    @Nullable
    public AuraCastViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setDialog(@Nullable AuraCastMoreSpeakersDialog dialog);

    @Nullable
    public AuraCastMoreSpeakersDialog getDialog() {
        return mDialog;
    }
}
