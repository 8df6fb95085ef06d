/*
 * Binds the add-speakers fragment layout to typed view references and two bindable variables, an
 * activity and a fragment. The static inflate and bind factories resolve the layout resource and
 * return the concrete subclass chosen by the data binding library. Callers then supply variables
 * through the abstract setters, and that subclass decides whether a rebind is scheduled. The
 * getters return whatever a setter last stored, or null before any setter runs.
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
import com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment;
import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentSmallButton;

public abstract class FragmentAuracastAddSpeakersBinding extends ViewDataBinding {
  @NonNull
  public final ComponentSmallButton btnCantFindProduct;

  @NonNull
  public final ImageView btnExpandMore;

  @NonNull
  public final ConstraintLayout layoutAddSpeakers;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RecyclerView layoutSpeakers;

  @NonNull
  public final TextView tvAddSpeakers;

  @NonNull
  public final TextView tvDiscoveringProduct;

  /**
   * Protected so the subclass setter can store it; getActivity returns it unchanged.
   */
  @Bindable
  protected AuraCastActivity mActivity;

  @Bindable
  protected AuraCastAddSpeakersFragment mFragment;

  /**
   * The subclass passes views it located in the inflated hierarchy, and each is stored once in a
   * final field. _localFieldCount sets how many observable slots the base class tracks.
   */
  protected FragmentAuracastAddSpeakersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentSmallButton btnCantFindProduct, ImageView btnExpandMore,
      ConstraintLayout layoutAddSpeakers, ConstraintLayout layoutContent,
      RecyclerView layoutSpeakers, TextView tvAddSpeakers, TextView tvDiscoveringProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCantFindProduct = btnCantFindProduct;
    this.btnExpandMore = btnExpandMore;
    this.layoutAddSpeakers = layoutAddSpeakers;
    this.layoutContent = layoutContent;
    this.layoutSpeakers = layoutSpeakers;
    this.tvAddSpeakers = tvAddSpeakers;
    this.tvDiscoveringProduct = tvDiscoveringProduct;
  }

  public abstract void setActivity(@Nullable AuraCastActivity activity);

  public abstract void setFragment(@Nullable AuraCastAddSpeakersFragment fragment);

  @Nullable
  public AuraCastActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public AuraCastAddSpeakersFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentAuracastAddSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuracastAddSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuracastAddSpeakersBinding>inflateInternal(inflater, R.layout.fragment_auracast_add_speakers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuracastAddSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuracastAddSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentAuracastAddSpeakersBinding>inflateInternal(inflater, R.layout.fragment_auracast_add_speakers, null, false, component);
  }

  @NonNull
  public static FragmentAuracastAddSpeakersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuracastAddSpeakersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one. The cast
    // relies on the library returning the binding class registered for that layout id.
    return (FragmentAuracastAddSpeakersBinding)bind(component, view, R.layout.fragment_auracast_add_speakers);
  }
}
