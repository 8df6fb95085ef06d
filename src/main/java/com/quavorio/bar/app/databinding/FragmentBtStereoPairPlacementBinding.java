/*
 * Declares the typed view handles and the bindable fragment for the
 * fragment_bt_stereo_pair_placement layout, plus static factories that inflate or bind that
 * layout. Every inflate and bind overload ends in a call that names
 * R.layout.fragment_bt_stereo_pair_placement. The concrete subclass supplies setFragment and the
 * view updates.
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

import com.quavorio.bar.app.R;
import com.quavorio.btstereopair.BTStereoPairPlacementFragment;
import com.quavorio.hkone.MultiChannelSpeakerView;
import com.galsaza.view.component.ComponentButton;

public abstract class FragmentBtStereoPairPlacementBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnIHavePlacedThem;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout itemRootLayout;

  @NonNull
  public final MultiChannelSpeakerView mcView;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setFragment and read back by getFragment; it stays null until a
   * fragment is set.
   */
  @Bindable
  protected BTStereoPairPlacementFragment mFragment;

  /**
   * The view fields are final and filled once here; _localFieldCount is passed through to size the
   * base class's observer slots.
   */
  protected FragmentBtStereoPairPlacementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnIHavePlacedThem, ImageView image,
      ConstraintLayout itemRootLayout, MultiChannelSpeakerView mcView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIHavePlacedThem = btnIHavePlacedThem;
    this.image = image;
    this.itemRootLayout = itemRootLayout;
    this.mcView = mcView;
    this.title = title;
  }

  public abstract void setFragment(@Nullable BTStereoPairPlacementFragment fragment);

  @Nullable
  public BTStereoPairPlacementFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentBtStereoPairPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBtStereoPairPlacementBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_pair_placement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBtStereoPairPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBtStereoPairPlacementBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_pair_placement, null, false, component);
  }

  public static FragmentBtStereoPairPlacementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBtStereoPairPlacementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (FragmentBtStereoPairPlacementBinding)bind(component, view, R.layout.fragment_bt_stereo_pair_placement);
  }
}
