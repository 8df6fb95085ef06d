/*
 * Exposes the rename layout's text field, image and item root layout as final fields, and holds
 * two bindable variables: a MultichannelRenameFragment and a MultichannelViewModel. The static
 * inflate and bind overloads all resolve R.layout.fragment_multichannel_rename, using
 * DataBindingUtil's default component unless one is given. Both setters are abstract so the
 * concrete binding can flag which views each variable affects.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.MultichannelRenameFragment;
import com.quavorio.multichannel.MultichannelViewModel;

public abstract class FragmentMultichannelRenameBinding extends ViewDataBinding {

  @NonNull
  public final EditText etName;

  /**
   * Resolved by view id only; the concrete binding never writes to it.
   */
  @NonNull
  public final ImageView image;

  /**
   * Likewise found by id and left untouched by every binding.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  /**
   * Supplies the name field's listeners, input filters and cursor drawable, plus the click
   * handlers. Set it through setFragment so a rebind is flagged.
   */
  @Bindable
  protected MultichannelRenameFragment mFragment;

  /**
   * Supplies the group name and the editable and enableFeelThePower switches. Its properties are
   * read once per rebind and are not observed.
   */
  @Bindable
  protected MultichannelViewModel mViewModel;

  protected FragmentMultichannelRenameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etName, ImageView image, LinearLayout itemRootLayout) {
    // The concrete binding passes 1, since only the fragment's image LiveData is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.image = image;
    this.itemRootLayout = itemRootLayout;
  }

  public abstract void setFragment(MultichannelRenameFragment fragment);

  public abstract void setViewModel(MultichannelViewModel viewModel);

  public MultichannelRenameFragment getFragment() {
    return mFragment;
  }

  public MultichannelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMultichannelRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultichannelRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMultichannelRenameBinding>inflateInternal(inflater, R.layout.fragment_multichannel_rename, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultichannelRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultichannelRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and not attached, the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentMultichannelRenameBinding>inflateInternal(inflater, R.layout.fragment_multichannel_rename, null, false, component);
  }

  public static FragmentMultichannelRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultichannelRenameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (FragmentMultichannelRenameBinding)bind(component, view, R.layout.fragment_multichannel_rename);
  }
}
