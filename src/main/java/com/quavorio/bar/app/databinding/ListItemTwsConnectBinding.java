/*
 * Abstract base for the list_item_tws_connect binding, holding the four row views as public final
 * fields. Its static inflate and bind entry points resolve to the library's inflateInternal or
 * bind with the layout id. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

/**
 * Binding of list_item_tws_connect: a speaker row of the pairing list; the adapter fills the views.
 */
public abstract class ListItemTwsConnectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout item;

  @NonNull
  public final android.widget.ImageView ivSpeakerIcon;

  @NonNull
  public final android.widget.ImageView rbSelect;

  @NonNull
  public final android.widget.TextView tvSpeakerName;

  /**
   * Called by the implementing class with views already looked up from the layout; the base
   * constructor also receives the count of observed fields.
   */
  protected ListItemTwsConnectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout item, android.widget.ImageView ivSpeakerIcon, android.widget.ImageView rbSelect, android.widget.TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.rbSelect = rbSelect;
    this.tvSpeakerName = tvSpeakerName;
  }

  @NonNull
  public static ListItemTwsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTwsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTwsConnectBinding>inflateInternal(inflater, R.layout.list_item_tws_connect, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTwsConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null root and attachToRoot false, so the caller must add the
    // returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTwsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemTwsConnectBinding>inflateInternal(inflater, R.layout.list_item_tws_connect, null, false, component);
  }

  public static ListItemTwsConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTwsConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for list_item_tws_connect from the
    // given view, which must be that layout's root.
    return (ListItemTwsConnectBinding) bind(component, view, R.layout.list_item_tws_connect);
  }
}
