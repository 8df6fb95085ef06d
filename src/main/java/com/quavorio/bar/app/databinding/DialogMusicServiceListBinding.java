/*
 * Abstract binding for the dialog_music_service_list layout. It exposes the close icon, the
 * RecyclerView and the title text as public fields, and holds three bindable values: a
 * BaseAdapter, an AbsServiceListDialog and a MusicServiceListViewModel. A concrete subclass fills
 * the view fields in its constructor and applies the bindable values to the views when it rebinds.
 * The inflate and bind overloads all resolve the same layout resource through ViewDataBinding.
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

import com.quavorio.BaseAdapter;
import com.quavorio.bar.app.R;
import com.quavorio.music.service.AbsServiceListDialog;
import com.quavorio.music.service.MusicServiceListViewModel;

public abstract class DialogMusicServiceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass installs this on recycleView. The list contents come from the view model, not
   * from this field.
   */
  @Bindable
  protected BaseAdapter mAdapter;

  /**
   * Receives close-icon clicks through the subclass; null makes the click a no-op.
   */
  @Bindable
  protected AbsServiceListDialog mDialog;

  /**
   * The subclass observes this view model's musicSources LiveData and resubmits its value to the
   * list whenever it changes.
   */
  @Bindable
  protected MusicServiceListViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   */
  protected DialogMusicServiceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView recycleView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  /**
   * The three setters are abstract so the subclass can set a distinct dirty bit for each before
   * rebinding.
   */
  public abstract void setAdapter(@Nullable BaseAdapter adapter);

  @Nullable
  public BaseAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setDialog(@Nullable AbsServiceListDialog dialog);

  @Nullable
  public AbsServiceListDialog getDialog() {
    return mDialog;
  }

  public abstract void setViewModel(@Nullable MusicServiceListViewModel viewModel);

  @Nullable
  public MusicServiceListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogMusicServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMusicServiceListBinding>inflateInternal(inflater, R.layout.dialog_music_service_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMusicServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree is not attached to any parent.
    return ViewDataBinding.<DialogMusicServiceListBinding>inflateInternal(inflater, R.layout.dialog_music_service_list, null, false, component);
  }

  public static DialogMusicServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMusicServiceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is of this type.
    return (DialogMusicServiceListBinding)bind(component, view, R.layout.dialog_music_service_list);
  }
}
