/*
 * View binding for activity_drum_time_signature: it takes the layout's root, resolves each
 * required child by id once, and keeps the results in final fields. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, then pass it to bind. bind looks
 * up the views in a fixed order and stops at the first one missing, turning that id into a
 * resource name for the exception message. Unlike the data-binding classes in this package it has
 * no variables and no rebind cycle.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityDrumTimeSignatureBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the given root to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wrapper made by ViewAppbarBinding.bind over the child with id appbar, giving typed access to
   * the app bar's own views.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final TextView rbBeat128;

  @NonNull
  public final TextView rbBeat42;

  @NonNull
  public final TextView rbBeat43;

  @NonNull
  public final TextView rbBeat44;

  @NonNull
  public final TextView rbBeat68;

  @NonNull
  public final LinearLayout rgBeat;

  @NonNull
  public final RecyclerView rvTypes;

  /**
   * Private so that instances come only from bind, which has already checked every argument is
   * non-null.
   */
  private ActivityDrumTimeSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull TextView rbBeat128, @NonNull TextView rbBeat42,
      @NonNull TextView rbBeat43, @NonNull TextView rbBeat44, @NonNull TextView rbBeat68,
      @NonNull LinearLayout rgBeat, @NonNull RecyclerView rvTypes) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rbBeat128 = rbBeat128;
    this.rbBeat42 = rbBeat42;
    this.rbBeat43 = rbBeat43;
    this.rbBeat44 = rbBeat44;
    this.rbBeat68 = rbBeat68;
    this.rgBeat = rgBeat;
    this.rvTypes = rvTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrumTimeSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrumTimeSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_drum_time_signature, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrumTimeSignatureBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the code after the labelled block knows which view was
    // missing.
    int id;
    // Any break leaves this block because a lookup failed; reaching the return means all eight
    // views were found.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView for the id.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.rbBeat128;
      TextView rbBeat128 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat128 == null) {
        break missingId;
      }

      id = R.id.rbBeat42;
      TextView rbBeat42 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat42 == null) {
        break missingId;
      }

      id = R.id.rbBeat43;
      TextView rbBeat43 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat43 == null) {
        break missingId;
      }

      id = R.id.rbBeat44;
      TextView rbBeat44 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat44 == null) {
        break missingId;
      }

      id = R.id.rbBeat68;
      TextView rbBeat68 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat68 == null) {
        break missingId;
      }

      id = R.id.rgBeat;
      LinearLayout rgBeat = ViewBindings.findChildViewById(rootView, id);
      if (rgBeat == null) {
        break missingId;
      }

      id = R.id.rvTypes;
      RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityDrumTimeSignatureBinding((LinearLayout) rootView, binding_appbar,
          rbBeat128, rbBeat42, rbBeat43, rbBeat44, rbBeat68, rgBeat, rvTypes);
    }
    // Example: if only rvTypes is absent, id still holds R.id.rvTypes, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
