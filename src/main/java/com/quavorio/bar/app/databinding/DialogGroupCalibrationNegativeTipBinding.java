/*
 * Ties the layout R.layout.dialog_group_calibration_negative_tip to one ImageView, twelve
 * TextViews and a nullable dialog variable. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and uses DataBindingUtil's default
 * component unless one is passed in. The constructor only stores the views it receives. A concrete
 * subclass looks the views up and implements setDialog, which writes the protected mDialog field
 * that getDialog reads back.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.GroupCalibrationNegativeTipDialog;

public abstract class DialogGroupCalibrationNegativeTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle51;

  @NonNull
  public final TextView tvTitle52;

  @NonNull
  public final TextView tvTitle61;

  @NonNull
  public final TextView tvTitle62;

  @NonNull
  public final TextView tvTitle71;

  @NonNull
  public final TextView tvTitle72;

  @NonNull
  public final TextView tvTitle81;

  @NonNull
  public final TextView tvTitle82;

  @Bindable
  protected GroupCalibrationNegativeTipDialog mDialog;

  /**
   * _localFieldCount sizes the base class's tracking of observable fields; the implementation
   * passes 0 because nothing here is observed.
   */
  protected DialogGroupCalibrationNegativeTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, TextView tvTitle, TextView tvTitle2,
      TextView tvTitle3, TextView tvTitle4, TextView tvTitle51, TextView tvTitle52,
      TextView tvTitle61, TextView tvTitle62, TextView tvTitle71, TextView tvTitle72,
      TextView tvTitle81, TextView tvTitle82) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle51 = tvTitle51;
    this.tvTitle52 = tvTitle52;
    this.tvTitle61 = tvTitle61;
    this.tvTitle62 = tvTitle62;
    this.tvTitle71 = tvTitle71;
    this.tvTitle72 = tvTitle72;
    this.tvTitle81 = tvTitle81;
    this.tvTitle82 = tvTitle82;
  }

  /**
   * Abstract because setting the dialog must also mark it dirty and request a rebind, which the
   * implementation does.
   */
  public abstract void setDialog(@Nullable GroupCalibrationNegativeTipDialog dialog);

  @Nullable
  public GroupCalibrationNegativeTipDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogGroupCalibrationNegativeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new view is returned unattached, and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGroupCalibrationNegativeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGroupCalibrationNegativeTipBinding>inflateInternal(inflater, R.layout.dialog_group_calibration_negative_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGroupCalibrationNegativeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGroupCalibrationNegativeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout attributes are not resolved against any
    // container.
    return ViewDataBinding.<DialogGroupCalibrationNegativeTipBinding>inflateInternal(inflater, R.layout.dialog_group_calibration_negative_tip, null, false, component);
  }

  public static DialogGroupCalibrationNegativeTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGroupCalibrationNegativeTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view as this layout, picked by its layout id, and casts the result
    // to this abstract type.
    return (DialogGroupCalibrationNegativeTipBinding)bind(component, view, R.layout.dialog_group_calibration_negative_tip);
  }
}
