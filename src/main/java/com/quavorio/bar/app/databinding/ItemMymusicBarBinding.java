/*
 * Binds a list row layout with a container, an icon, three line views, a more icon and two text
 * views, resolving all eight children once. inflate creates the row and hands it to bind. bind
 * looks the children up in a fixed order and either returns a binding whose fields never change or
 * throws, naming the first absent view.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemMymusicBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final View vline3;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vsize;

  @NonNull
  public final TextView vtitle;

  private ItemMymusicBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontainer, @NonNull ImageView vicon, @NonNull View vline1,
      @NonNull View vline2, @NonNull View vline3, @NonNull ImageView vmore,
      @NonNull TextView vsize, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vicon = vicon;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.vline3 = vline3;
    this.vmore = vmore;
    this.vsize = vsize;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMymusicBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMymusicBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it. Attaching by hand keeps a single path into bind for both cases.
    View root = inflater.inflate(R.layout.item_mymusic_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMymusicBarBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the return to the error code below, and later lookups are
    // skipped. For example, if vcontainer and vicon are found but vline1 is not, id still holds
    // R.id.vline1 and the message names that view.
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.vline3;
      View vline3 = ViewBindings.findChildViewById(rootView, id);
      if (vline3 == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsize;
      TextView vsize = ViewBindings.findChildViewById(rootView, id);
      if (vsize == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ItemMymusicBarBinding((RelativeLayout) rootView, vcontainer, vicon, vline1, vline2,
          vline3, vmore, vsize, vtitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
