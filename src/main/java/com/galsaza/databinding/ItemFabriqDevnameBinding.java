/*
 * Binds the item_fabriq_devname layout to its RelativeLayout root and one TextView under it;
 * netsoundAddbtn is the root itself. inflate produces the tree, and bind checks the single child
 * ID before building the holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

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
    View root = inflater.inflate(R.layout.item_fabriq_devname, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabriqDevnameBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException before vname is
    // searched.
    RelativeLayout netsoundAddbtn = (RelativeLayout) rootView;

    int id;
    // With a single lookup, a break can only leave id at R.id.vname.
    missingId: {
      id = R.id.vname;
      TextView vname = (TextView) rootView.findViewById(id);
      if (vname == null) {
        break missingId;
      }

      // rootView and netsoundAddbtn are the same object, cast twice.
      return new ItemFabriqDevnameBinding((RelativeLayout) rootView, netsoundAddbtn, vname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
