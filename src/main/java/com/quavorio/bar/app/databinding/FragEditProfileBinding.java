/*
 * Declares the data binding base for the edit profile layout. It has typed fields for the header,
 * the name and email inputs, the terms controls and the buttons, plus a bindable fragment variable
 * that the implementation uses to route clicks. Every static inflate and bind goes through
 * ViewDataBinding's inflateInternal or bind with the layout id, which yields the concrete
 * implementation. The overloads without a component pass DataBindingUtil's default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.galsaza.view.account.CustomTextInputLayout;
import com.galsaza.view.account.EditProfileFragment;
import com.galsaza.view.component.ComponentButton;

public abstract class FragEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final ComponentButton btnSave;

  @NonNull
  public final ImageView ivTermsSelect;

  @NonNull
  public final CustomTextInputLayout layoutEmail;

  @NonNull
  public final CustomTextInputLayout layoutFirstName;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final CustomTextInputLayout layoutLastName;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final Group termsGroup;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView vtitle;

  @Bindable
  protected EditProfileFragment mFragment;

  /**
   * Takes views that are already located: the subclass constructor maps them out of the inflated
   * layout and passes them here. _localFieldCount is the number of observable fields tracked.
   */
  protected FragEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, ComponentButton btnSave, ImageView ivTermsSelect,
      CustomTextInputLayout layoutEmail, CustomTextInputLayout layoutFirstName,
      ConstraintLayout layoutHeader, CustomTextInputLayout layoutLastName,
      ConstraintLayout rlContainer, Group termsGroup, TextView tvTerms, TextView vtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.ivTermsSelect = ivTermsSelect;
    this.layoutEmail = layoutEmail;
    this.layoutFirstName = layoutFirstName;
    this.layoutHeader = layoutHeader;
    this.layoutLastName = layoutLastName;
    this.rlContainer = rlContainer;
    this.termsGroup = termsGroup;
    this.tvTerms = tvTerms;
    this.vtitle = vtitle;
  }

  /**
   * Abstract so the implementation can also mark its dirty state and request a rebind when the
   * fragment changes.
   */
  public abstract void setFragment(@Nullable EditProfileFragment fragment);

  @Nullable
  public EditProfileFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragEditProfileBinding>inflateInternal(inflater, R.layout.frag_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragEditProfileBinding>inflateInternal(inflater, R.layout.frag_edit_profile, null, false, component);
  }

  @NonNull
  public static FragEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against frag_edit_profile; the cast holds because that layout yields
    // this binding's implementation.
    return (FragEditProfileBinding)bind(component, view, R.layout.frag_edit_profile);
  }
}
