/*
 * Declares the data binding for the sound tone row: an item image, the root constraint layout and
 * two bindable variables, an `EffectLabActivity` and a position. Every `inflate` and `bind`
 * overload funnels into the `ViewDataBinding` helpers with the sound tone layout resource. The
 * concrete instance they return supplies the variable setters.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.effectlab.EffectLabActivity;

public abstract class RecyclerItemSoundToneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Read back through `getActivity`; it stays null until a setter runs.
   */
  @Bindable
  protected EffectLabActivity mActivity;

  /**
   * Defaults to 0 until `setPosition` is called.
   */
  @Bindable
  protected int mPosition;

  protected RecyclerItemSoundToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemImage = ivItemImage;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable EffectLabActivity activity);

  @Nullable
  public EffectLabActivity getActivity() {
    return mActivity;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static RecyclerItemSoundToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the layout rules for `root` and `attachToRoot` are those
    // of `LayoutInflater`.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemSoundToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the sound tone layout and returns its binding typed as this
    // class.
    return ViewDataBinding.<RecyclerItemSoundToneBinding>inflateInternal(inflater, R.layout.recycler_item_sound_tone, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemSoundToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemSoundToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the root gets no layout params from any container.
    return ViewDataBinding.<RecyclerItemSoundToneBinding>inflateInternal(inflater, R.layout.recycler_item_sound_tone, null, false, component);
  }

  @NonNull
  public static RecyclerItemSoundToneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemSoundToneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on `view` having been inflated from the sound tone layout; another layout
    // yields a different binding type or a failure.
    return (RecyclerItemSoundToneBinding)bind(component, view, R.layout.recycler_item_sound_tone);
  }
}
