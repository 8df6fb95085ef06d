/*
 * Declares the typed holder for the dialog_airtouch_save_group layout: seven view fields plus two
 * bindable variables, an OnlineDiagnosisDialog and an OnlineDiagnosisViewModel. The getters return
 * the stored variables, and the abstract setters come from the concrete subclass. Every static
 * factory passes this layout id to the data binding library, which creates that subclass.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.info.OnlineDiagnosisDialog;
import com.quavorio.product.info.OnlineDiagnosisViewModel;

/**
 * Abstract so that setDialog, setViewModel and the rebinding logic come from the subclass created
 * for this layout.
 */
public abstract class DialogAirtouchSaveGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btmLayout;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final RelativeLayout txtMsg;

  /**
   * Read by the subclass's click handlers at the moment of each click; written through setDialog.
   */
  @Bindable
  protected OnlineDiagnosisDialog mDialog;

  /**
   * Written through setViewModel and returned by getViewModel.
   */
  @Bindable
  protected OnlineDiagnosisViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected DialogAirtouchSaveGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btmLayout, Button btnAccept, Button btnCancel,
      RelativeLayout container, TextView tvLabel1, TextView tvLabel2, RelativeLayout txtMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btmLayout = btmLayout;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.txtMsg = txtMsg;
  }

  /**
   * The implementation decides whether setting the dialog marks work for a rebind.
   */
  public abstract void setDialog(@Nullable OnlineDiagnosisDialog dialog);

  @Nullable
  public OnlineDiagnosisDialog getDialog() {
    return mDialog;
  }

  /**
   * The implementation decides whether setting the view model has any effect on the views.
   */
  public abstract void setViewModel(@Nullable OnlineDiagnosisViewModel viewModel);

  @Nullable
  public OnlineDiagnosisViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default binding component, so callers need not supply one.
   */
  @NonNull
  public static DialogAirtouchSaveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAirtouchSaveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step and returns the subclass instance typed as
    // this class.
    return ViewDataBinding.<DialogAirtouchSaveGroupBinding>inflateInternal(inflater, R.layout.dialog_airtouch_save_group, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAirtouchSaveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAirtouchSaveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and no attachment.
    return ViewDataBinding.<DialogAirtouchSaveGroupBinding>inflateInternal(inflater, R.layout.dialog_airtouch_save_group, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static DialogAirtouchSaveGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAirtouchSaveGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_airtouch_save_group.
    return (DialogAirtouchSaveGroupBinding)bind(component, view, R.layout.dialog_airtouch_save_group);
  }
}
