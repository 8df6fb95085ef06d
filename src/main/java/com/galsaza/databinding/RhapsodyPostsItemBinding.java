/*
 * Holds the views of the rhapsody_posts_item layout: a RelativeLayout root, the name text, a
 * nested RelativeLayout named relayout1 and the vimg image. The inflate overloads produce the
 * tree, and bind looks up each child, so an instance exists only when all three were found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyPostsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final ImageView vimg;

  private RhapsodyPostsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull RelativeLayout relayout1, @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.name = name;
    this.relayout1 = relayout1;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyPostsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyPostsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_posts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyPostsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records its id before findViewById, so a null result breaks out with id pointing
      // at the missing view; the code after the block reports that id's resource name.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // Casting the root needs the layout's top element to be a RelativeLayout; otherwise it
      // throws ClassCastException.
      return new RhapsodyPostsItemBinding((RelativeLayout) rootView, name, relayout1, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
