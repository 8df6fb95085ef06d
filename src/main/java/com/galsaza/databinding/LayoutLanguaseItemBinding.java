/*
 * Binds a language list item layout with a name text and an image under a RelativeLayout root.
 * bind finds the two children in order and throws a NullPointerException naming the first missing
 * ID. inflate creates the tree from the layout resource and passes its root to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutLanguaseItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView name;

  public final ImageView vimg;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private LayoutLanguaseItemBinding(RelativeLayout rootView, TextView name, ImageView vimg) {
    this.rootView = rootView;
    this.name = name;
    this.vimg = vimg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutLanguaseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLanguaseItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout parameters only, which keeps the inflated root as the view
    // bind works on.
    View root = inflater.inflate(R.layout.layout_languase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLanguaseItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Reached only when name was found; if vimg is absent, the message names vimg.
      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // succeed.
      return new LayoutLanguaseItemBinding((RelativeLayout) rootView, name, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
