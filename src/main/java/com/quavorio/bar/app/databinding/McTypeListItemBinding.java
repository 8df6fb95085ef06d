/*
 * Binds the multichannel type list row layout to typed fields: the row's seven views are final
 * fields, and the listener, row model and view model are bindable fields. A concrete subclass
 * implements the abstract setters so that setting a field refreshes the views. Callers get an
 * instance in one of two ways: inflate creates the layout, and bind attaches to a view already
 * inflated from it. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.MultiChannelSpeakerView;
import com.quavorio.multichannel.IMultichannelTypeClickListener;
import com.quavorio.multichannel.MultichannelTypeUIModel;
import com.quavorio.multichannel.MultichannelViewModel;

public abstract class McTypeListItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the views the subclass found in the
   * inflated tree, and the annotation promises it is not null.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView goView;

  @NonNull
  public final ImageView jblIconAtmosLogo;

  @NonNull
  public final MultiChannelSpeakerView mcView;

  @NonNull
  public final TextView tvChannelType;

  @NonNull
  public final TextView tvSetup;

  /**
   * Holds whatever was last passed to setListener; getListener returns it as is, null included.
   */
  @Bindable
  protected IMultichannelTypeClickListener mListener;

  @Bindable
  protected MultichannelTypeUIModel mMultichannelTypeUIModel;

  @Bindable
  protected MultichannelViewModel mViewModel;

  /**
   * The subclass passes the views in this fixed order, so adding or reordering a view means
   * changing this signature and its caller together.
   */
  protected McTypeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, LinearLayout container, ImageView goView,
      ImageView jblIconAtmosLogo, MultiChannelSpeakerView mcView, TextView tvChannelType,
      TextView tvSetup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.goView = goView;
    this.jblIconAtmosLogo = jblIconAtmosLogo;
    this.mcView = mcView;
    this.tvChannelType = tvChannelType;
    this.tvSetup = tvSetup;
  }

  public abstract void setListener(IMultichannelTypeClickListener listener);

  public IMultichannelTypeClickListener getListener() {
    return mListener;
  }

  public abstract void setMultichannelTypeUIModel(
      MultichannelTypeUIModel multichannelTypeUIModel);

  public MultichannelTypeUIModel getMultichannelTypeUIModel() {
    return mMultichannelTypeUIModel;
  }

  public abstract void setViewModel(MultichannelViewModel viewModel);

  public MultichannelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static McTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false root only supplies
    // layout parameters and the caller adds the view itself.
    return ViewDataBinding.<McTypeListItemBinding>inflateInternal(inflater, R.layout.mc_type_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static McTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached and without layout parameters from a
    // parent.
    return ViewDataBinding.<McTypeListItemBinding>inflateInternal(inflater, R.layout.mc_type_list_item, null, false, component);
  }

  public static McTypeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static McTypeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding runtime which binding class to create for the given
    // view.
    return (McTypeListItemBinding)bind(component, view, R.layout.mc_type_list_item);
  }
}
