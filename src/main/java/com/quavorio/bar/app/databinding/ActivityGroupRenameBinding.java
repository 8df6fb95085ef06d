/*
 * Declares the typed view fields and the bindable activity for the group-rename screen, leaving
 * setActivity to a subclass. Every static inflate or bind overload ends in ViewDataBinding with
 * the activity_group_rename layout id. The overloads without a component pass DataBindingUtil's
 * default one.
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
import com.quavorio.control.GroupRenameActivity;
import com.quavorio.widget.RoundCornerButton;

public abstract class ActivityGroupRenameBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerButton btnSave;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setActivity and read back through getActivity; it stays null until
   * set.
   */
  @Bindable
  protected GroupRenameActivity mActivity;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass will use; the view
   * arguments must already be typed and non-null.
   */
  protected ActivityGroupRenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerButton btnSave, EditText etGroupName, ConstraintLayout header, ImageView icBack,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etGroupName = etGroupName;
    this.header = header;
    this.icBack = icBack;
    this.tvTitle = tvTitle;
  }

  public abstract void setActivity(@Nullable GroupRenameActivity activity);

  @Nullable
  public GroupRenameActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityGroupRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged; when it is false, root only supplies layout
    // parameters for the inflated view.
    return ViewDataBinding.<ActivityGroupRenameBinding>inflateInternal(inflater, R.layout.activity_group_rename, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the inflated view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityGroupRenameBinding>inflateInternal(inflater, R.layout.activity_group_rename, null, false, component);
  }

  public static ActivityGroupRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupRenameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_group_rename layout.
    return (ActivityGroupRenameBinding)bind(component, view, R.layout.activity_group_rename);
  }
}
