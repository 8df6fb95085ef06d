/*
 * Binds the item_fabriq_devname layout, whose root view also serves as the netsoundAddbtn field.
 * Only one child, vname, is looked up by ID. inflate creates the tree, optionally attaches it to a
 * parent, and hands the root to bind. bind throws with the resource name when vname is absent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemFabriqDevnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout netsoundAddbtn;

  @NonNull
  public final TextView vname;

  private ItemFabriqDevnameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout netsoundAddbtn, @NonNull TextView vname) {
    this.rootView = rootView;
    this.netsoundAddbtn = netsoundAddbtn;
    this.vname = vname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFabriqDevnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabriqDevnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is done by hand below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fabriq_devname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabriqDevnameBinding bind(@NonNull View rootView) {
    // netsoundAddbtn and rootView end up as the same object. This cast runs before any lookup, so
    // a root that is not a RelativeLayout fails with ClassCastException before the vname check.
    RelativeLayout netsoundAddbtn = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.vname;
      // A null result means the layout has no view with this ID under the root.
      TextView vname = ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      return new ItemFabriqDevnameBinding((RelativeLayout) rootView, netsoundAddbtn, vname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
