/*
 * Holds typed references to the views of a settings row whose root is a RelativeLayout: title,
 * description, a more icon, a divider and an inner container. Both inflate overloads build the
 * view tree and hand it to bind. bind looks up each required child by id and creates the binding
 * only when all five are present; otherwise it throws, naming the first missing id.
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

/**
 * A view binding class for the layout file item_setting_act.xml
 */
public final class ItemSettingActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divide;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private ItemSettingActBinding(@NonNull RelativeLayout rootView, @NonNull View divide,
      @NonNull RelativeLayout vcontainer, @NonNull TextView vdesc, @NonNull ImageView vmore,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.vcontainer = vcontainer;
    this.vdesc = vdesc;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so the inflater can take layout parameters from it
    // without adding the view. The add happens below only when asked, and in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_setting_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingActBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = ViewBindings.findChildViewById(rootView, id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a RelativeLayout, matching the type getRoot
      // returns.
      return new ItemSettingActBinding((RelativeLayout) rootView, divide, vcontainer, vdesc, vmore,
          vtitle);
    }
    // Converts the numeric id to its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
