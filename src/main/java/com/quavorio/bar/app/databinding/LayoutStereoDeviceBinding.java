/*
 * Declares the typed base for a stereo device layout. It holds eight views as public fields and
 * two bindable variables, a PartyBoxOtaActivity and a PartyBoxOtaViewModel. Each variable is set
 * through an abstract setter that a subclass implements and read back by a plain getter. All
 * inflate and bind overloads hand this layout's resource id to the data binding library, and the
 * shorter ones supply DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.ota.partybox.PartyBoxOtaActivity;
import com.quavorio.ota.partybox.PartyBoxOtaViewModel;

public abstract class LayoutStereoDeviceBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get no more specific type for either barrier field.
   */
  @NonNull
  public final View barrierLeft;

  @NonNull
  public final View barrierRight;

  /**
   * A Guideline is a ConstraintLayout positioning helper and is not drawn.
   */
  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView speakerLeft;

  @NonNull
  public final ImageView speakerRight;

  @NonNull
  public final ConstraintLayout twoSpeakerLayout;

  @NonNull
  public final ConstraintLayout vsongInfoTopboxRaltator;

  /**
   * Stored by the subclass's setActivity and returned by getActivity; it is null until set.
   */
  @Bindable
  protected PartyBoxOtaActivity mActivity;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  protected PartyBoxOtaViewModel mViewModel;

  protected LayoutStereoDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barrierLeft, View barrierRight, Guideline guidelineV, ImageView imgDevice,
      ImageView speakerLeft, ImageView speakerRight, ConstraintLayout twoSpeakerLayout,
      ConstraintLayout vsongInfoTopboxRaltator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.guidelineV = guidelineV;
    this.imgDevice = imgDevice;
    this.speakerLeft = speakerLeft;
    this.speakerRight = speakerRight;
    this.twoSpeakerLayout = twoSpeakerLayout;
    this.vsongInfoTopboxRaltator = vsongInfoTopboxRaltator;
  }

  /**
   * Implementations store the activity and schedule a rebind; setViewModel follows the same
   * pattern.
   */
  public abstract void setActivity(@Nullable PartyBoxOtaActivity activity);

  @Nullable
  public PartyBoxOtaActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PartyBoxOtaViewModel viewModel);

  @Nullable
  public PartyBoxOtaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutStereoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStereoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to the library; with attachToRoot false, the caller
    // attaches the returned view.
    return ViewDataBinding.<LayoutStereoDeviceBinding>inflateInternal(inflater, R.layout.layout_stereo_device, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStereoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStereoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a view
    // tree.
    return ViewDataBinding.<LayoutStereoDeviceBinding>inflateInternal(inflater, R.layout.layout_stereo_device, null, false, component);
  }

  public static LayoutStereoDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStereoDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited static bind returns a general ViewDataBinding.
    return (LayoutStereoDeviceBinding)bind(component, view, R.layout.layout_stereo_device);
  }
}
