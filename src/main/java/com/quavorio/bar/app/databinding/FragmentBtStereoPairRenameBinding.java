/*
 * Declares the typed view handles and two bindable variables, a BTStereoPairRenameFragment and a
 * BTStereoPairViewModel, for the fragment_bt_stereo_pair_rename layout. It also offers static
 * factories to inflate or bind that layout, and each factory path names that layout id. The
 * setters are abstract, so a concrete subclass stores the variables and updates the views; the
 * getters only return the stored fields.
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
import com.quavorio.btstereopair.BTStereoPairRenameFragment;
import com.quavorio.btstereopair.BTStereoPairViewModel;

public abstract class FragmentBtStereoPairRenameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemRootLayout;

  /**
   * Both variables start null and are returned unchanged by their getters.
   */
  @Bindable
  protected BTStereoPairRenameFragment mFragment;

  @Bindable
  protected BTStereoPairViewModel mViewModel;

  /**
   * The three view handles are stored once here; _localFieldCount goes to the base class to size
   * its observer slots.
   */
  protected FragmentBtStereoPairRenameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etName, ImageView image, LinearLayout itemRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.image = image;
    this.itemRootLayout = itemRootLayout;
  }

  public abstract void setFragment(@Nullable BTStereoPairRenameFragment fragment);

  @Nullable
  public BTStereoPairRenameFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract, so the subclass decides how mViewModel is written and what rebind that triggers.
   */
  public abstract void setViewModel(@Nullable BTStereoPairViewModel viewModel);

  @Nullable
  public BTStereoPairViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBtStereoPairRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBtStereoPairRenameBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_pair_rename, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBtStereoPairRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBtStereoPairRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBtStereoPairRenameBinding>inflateInternal(inflater, R.layout.fragment_bt_stereo_pair_rename, null, false, component);
  }

  public static FragmentBtStereoPairRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBtStereoPairRenameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this view against the rename layout id and casts it to this type.
    return (FragmentBtStereoPairRenameBinding)bind(component, view, R.layout.fragment_bt_stereo_pair_rename);
  }
}
