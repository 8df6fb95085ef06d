/*
 * Declares the data-binding contract for the item_dialog_queue layout: one view exposed directly
 * as ivAlbumCover, and two bindable variables, a QueueDialog and an ItemQueue. The setters for
 * both variables are abstract, so a concrete subclass stores the values and schedules rebinding.
 * The static inflate and bind methods go through ViewDataBinding with the item_dialog_queue layout
 * ID, which resolves the concrete binding for that layout. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.music.more.ItemQueue;
import com.quavorio.music.more.QueueDialog;

public abstract class ItemDialogQueueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbumCover;

  /**
   * Returned by getDialog. It is protected so the concrete setter can store it before marking it
   * changed.
   */
  @Bindable
  protected QueueDialog mDialog;

  @Bindable
  protected ItemQueue mItem;

  protected ItemDialogQueueBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView ivAlbumCover) {
    // _localFieldCount tells ViewDataBinding how many observable slots this binding may register
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumCover = ivAlbumCover;
  }

  public abstract void setDialog(@Nullable QueueDialog dialog);

  @Nullable
  public QueueDialog getDialog() {
    return mDialog;
  }

  public abstract void setItem(@Nullable ItemQueue item);

  @Nullable
  public ItemQueue getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it. When attachToRoot is
    // true the view is added to root.
    return ViewDataBinding.<ItemDialogQueueBinding>inflateInternal(inflater, R.layout.item_dialog_queue, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<ItemDialogQueueBinding>inflateInternal(inflater, R.layout.item_dialog_queue, null, false, component);
  }

  @NonNull
  public static ItemDialogQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_dialog_queue for ViewDataBinding's bind to return this type;
    // the result is cast to it.
    return (ItemDialogQueueBinding)bind(component, view, R.layout.item_dialog_queue);
  }
}
