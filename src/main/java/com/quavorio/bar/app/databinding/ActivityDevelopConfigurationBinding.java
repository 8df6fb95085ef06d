/*
 * Holds typed, final references to the activity_develop_configuration screen: its buttons, check
 * boxes, text fields, containers, labels and the close icon. It also holds one bindable variable,
 * the DevelopConfigurationActivity. The subclass finds the views and passes them to the
 * constructor in a fixed order, and the constructor only stores them. The static inflate and bind
 * factories create or attach a binding for R.layout.activity_develop_configuration. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated Object-typed
 * overloads.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.app.debug.DevelopConfigurationActivity;

@SuppressWarnings("unchecked")
public abstract class ActivityDevelopConfigurationBinding extends ViewDataBinding {
  /**
   * The subclass attaches a click listener to this button; most other view fields are only exposed
   * for callers to use directly.
   */
  @NonNull
  public final Button btLaunchNavigationDemo;

  @NonNull
  public final Button btnCheckUpdate;

  @NonNull
  public final Button btnGoUpdate;

  @NonNull
  public final Button btnSelectFile;

  @NonNull
  public final CheckBox cbAllowCircleUpgrade;

  @NonNull
  public final CheckBox cbAuracastAssistant;

  @NonNull
  public final CheckBox cbForceReport;

  @NonNull
  public final CheckBox cbRemoteDashboardUrl;

  @NonNull
  public final CheckBox cbShowCloseAllOobePopups;

  @NonNull
  public final CheckBox cbShowCustomerService;

  /**
   * Each view field is assigned once in the constructor and marked non-null; which mapped view
   * fills it depends on the order of the subclass's constructor arguments.
   */
  @NonNull
  public final ConstraintLayout debugActivityEntrance;

  @NonNull
  public final ConstraintLayout debugHybridDashboard;

  /**
   * One of the click targets the subclass wires to the activity; a tap calls the handler on
   * whatever activity is set at that moment.
   */
  @NonNull
  public final ConstraintLayout debugOneCloudAnalytics;

  @NonNull
  public final EditText etAuracastAssistant;

  @NonNull
  public final EditText etIpAndPort;

  @NonNull
  public final EditText etNavigationDemoIpHost;

  @NonNull
  public final EditText etVersion;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * Also a click target; its clicks reach the same activity handler as an unnamed button that has
   * no field of its own here.
   */
  @NonNull
  public final ConstraintLayout openWifiOobeDebugPercentDialog;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvHybridAuracastAssistantCustom;

  @NonNull
  public final TextView tvHybridDashboardCustom;

  @NonNull
  public final TextView tvNavigationDemoIpHost;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenAuracastAssistant;

  @NonNull
  public final TextView tvShowCbShowOobePopups;

  @NonNull
  public final TextView tvShowCustomerService;

  @NonNull
  public final TextView tvTitle;

  /**
   * The only bindable variable; the subclass's click callbacks read it when a tap occurs, and
   * nothing happens if it is still null.
   */
  @Bindable
  protected DevelopConfigurationActivity mActivity;

  /**
   * The parameter order must match the subclass's super call exactly, because adjacent views of
   * the same type would otherwise be silently swapped.
   */
  protected ActivityDevelopConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btLaunchNavigationDemo, Button btnCheckUpdate,
      Button btnGoUpdate, Button btnSelectFile, CheckBox cbAllowCircleUpgrade,
      CheckBox cbAuracastAssistant, CheckBox cbForceReport, CheckBox cbRemoteDashboardUrl,
      CheckBox cbShowCloseAllOobePopups, CheckBox cbShowCustomerService,
      ConstraintLayout debugActivityEntrance, ConstraintLayout debugHybridDashboard,
      ConstraintLayout debugOneCloudAnalytics, EditText etAuracastAssistant, EditText etIpAndPort,
      EditText etNavigationDemoIpHost, EditText etVersion, FrameLayout fragmentContainer,
      ImageView ivClose, ConstraintLayout openWifiOobeDebugPercentDialog,
      ConstraintLayout titleLayout, TextView tvHybridAuracastAssistantCustom,
      TextView tvHybridDashboardCustom, TextView tvNavigationDemoIpHost, TextView tvOpen,
      TextView tvOpenAuracastAssistant, TextView tvShowCbShowOobePopups,
      TextView tvShowCustomerService, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLaunchNavigationDemo = btLaunchNavigationDemo;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnGoUpdate = btnGoUpdate;
    this.btnSelectFile = btnSelectFile;
    this.cbAllowCircleUpgrade = cbAllowCircleUpgrade;
    this.cbAuracastAssistant = cbAuracastAssistant;
    this.cbForceReport = cbForceReport;
    this.cbRemoteDashboardUrl = cbRemoteDashboardUrl;
    this.cbShowCloseAllOobePopups = cbShowCloseAllOobePopups;
    this.cbShowCustomerService = cbShowCustomerService;
    this.debugActivityEntrance = debugActivityEntrance;
    this.debugHybridDashboard = debugHybridDashboard;
    this.debugOneCloudAnalytics = debugOneCloudAnalytics;
    this.etAuracastAssistant = etAuracastAssistant;
    this.etIpAndPort = etIpAndPort;
    this.etNavigationDemoIpHost = etNavigationDemoIpHost;
    this.etVersion = etVersion;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
    this.openWifiOobeDebugPercentDialog = openWifiOobeDebugPercentDialog;
    this.titleLayout = titleLayout;
    this.tvHybridAuracastAssistantCustom = tvHybridAuracastAssistantCustom;
    this.tvHybridDashboardCustom = tvHybridDashboardCustom;
    this.tvNavigationDemoIpHost = tvNavigationDemoIpHost;
    this.tvOpen = tvOpen;
    this.tvOpenAuracastAssistant = tvOpenAuracastAssistant;
    this.tvShowCbShowOobePopups = tvShowCbShowOobePopups;
    this.tvShowCustomerService = tvShowCustomerService;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the activity and requests a rebind; no view content depends on it,
   * only click routing.
   */
  public abstract void setActivity(@Nullable DevelopConfigurationActivity activity);

  @Nullable
  public DevelopConfigurationActivity getActivity() {
    return mActivity;
  }

  /**
   * attachToRoot follows LayoutInflater semantics: true adds the inflated layout to root, false
   * uses root only for layout parameters.
   */
  @NonNull
  public static ActivityDevelopConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDevelopConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_develop_configuration and returns the binding created for it,
    // typed through the explicit type argument.
    return ViewDataBinding.<ActivityDevelopConfigurationBinding>inflateInternal(inflater, R.layout.activity_develop_configuration, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller must place the root view, for
   * example with setContentView.
   */
  @NonNull
  public static ActivityDevelopConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDevelopConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root view gets no parent-derived layout parameters at
    // inflate time.
    return ViewDataBinding.<ActivityDevelopConfigurationBinding>inflateInternal(inflater, R.layout.activity_develop_configuration, null, false, component);
  }

  /**
   * Wraps an already inflated root view of this layout instead of inflating a new one.
   */
  public static ActivityDevelopConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDevelopConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class for activity_develop_configuration; the result is
    // cast back to this abstract type.
    return (ActivityDevelopConfigurationBinding)bind(component, view, R.layout.activity_develop_configuration);
  }
}
