/*
 * Declares the data-binding holder for the queue dialog layout. It keeps the loading image, the
 * song-list RecyclerView and the loading text, plus a bindable QueueDialog that the subclass's
 * setDialog fills in. The static inflate and bind overloads all resolve to ViewDataBinding with
 * the dialog_queue layout, using DataBindingUtil's default component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.music.more.QueueDialog;

public abstract class DialogQueueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RecyclerView recycleViewSongList;

  @NonNull
  public final TextView tvLoading;

  /**
   * Assigned through setDialog in the subclass, which marks it dirty; getDialog may return null.
   */
  @Bindable
  protected QueueDialog mDialog;

  /**
   * _localFieldCount sizes the base class's observer slots; the subclass passes one per LiveData
   * property it watches.
   */
  protected DialogQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, RecyclerView recycleViewSongList, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.recycleViewSongList = recycleViewSongList;
    this.tvLoading = tvLoading;
  }

  /**
   * The implementation shown stores the dialog and sets a dirty bit, so the next pass re-reads
   * every LiveData from it.
   */
  public abstract void setDialog(@Nullable QueueDialog dialog);

  @Nullable
  public QueueDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_queue and builds the binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DialogQueueBinding>inflateInternal(inflater, R.layout.dialog_queue, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view stays unattached and no parent layout parameters
    // apply.
    return ViewDataBinding.<DialogQueueBinding>inflateInternal(inflater, R.layout.dialog_queue, null, false, component);
  }

  public static DialogQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built for the view; the result is cast to this type.
    return (DialogQueueBinding)bind(component, view, R.layout.dialog_queue);
  }
}
