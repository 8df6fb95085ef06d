/*
 * Declares the views and the single bindable variable of the activity_rename_device data-binding
 * layout: the name input, back icon, title bar, title and the two "cannot rename" texts, plus the
 * RenameDeviceActivity that the layout reads. The class is abstract. Each inflate and bind
 * overload hands this layout's id to ViewDataBinding, which builds the binding object that is then
 * cast to this type. Overloads without a component argument use DataBindingUtil's default
 * component. setActivity must be implemented by a subclass, which decides how a new activity is
 * applied to the views.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.rename.RenameDeviceActivity;

/**
 * Binding for the activity_rename_device layout, giving access to its views and to the
 * variable declared inside of its &lt;data&gt; tag.
 *
 * Provides access to the field:
 *
 * @see ActivityRenameDeviceBinding#getActivity()
 * @see ActivityRenameDeviceBinding#setActivity(RenameDeviceActivity)
 *
 * This class provides static methods to:
 *
 * @see ActivityRenameDeviceBinding#inflate(LayoutInflater)
 * @see ActivityRenameDeviceBinding#inflate(LayoutInflater,ViewGroup,boolean)
 * @see ActivityRenameDeviceBinding#bind(View)
 */
public abstract class ActivityRenameDeviceBinding extends ViewDataBinding {

  /**
   * Set through setActivity and read back by getActivity; it is null until an activity has been
   * set.
   */
  @Bindable
  protected RenameDeviceActivity mActivity;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvCannotRenameDesc;

  @NonNull
  public final TextView tvCannotRenameTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views the concrete binding has already located. _localFieldCount is the number of
   * observable slots that binding tracks.
   */
  protected ActivityRenameDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDeviceName, ImageView icBack, ConstraintLayout layoutTitle,
      TextView tvCannotRenameDesc, TextView tvCannotRenameTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDeviceName = etDeviceName;
    this.icBack = icBack;
    this.layoutTitle = layoutTitle;
    this.tvCannotRenameDesc = tvCannotRenameDesc;
    this.tvCannotRenameTitle = tvCannotRenameTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete binding controls what happens when the variable changes.
   */
  public abstract void setActivity(@Nullable RenameDeviceActivity activity);

  @Nullable
  public RenameDeviceActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityRenameDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRenameDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root must not be null, since the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRenameDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates activity_rename_device and returns the binding created for it. The
    // cast expects that binding to be a subclass of this class.
    return (ActivityRenameDeviceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_rename_device, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityRenameDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument overload with no parent and attachToRoot false.
    return (ActivityRenameDeviceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_rename_device, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityRenameDeviceBinding bind(@NonNull View view) {
    // Used when the view tree is already inflated, for example one set as an activity's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRenameDeviceBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build for the given view. The cast
    // expects that binding to be a subclass of this class.
    return (ActivityRenameDeviceBinding) bind(bindingComponent, view,
        R.layout.activity_rename_device);
  }
}
