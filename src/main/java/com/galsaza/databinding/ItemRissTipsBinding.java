/*
 * Binds the item_riss_tips layout: a RelativeLayout root with a close icon, a title and a
 * subtitle. The root also serves as the rissTipsRl field, so only the three children need lookups.
 * As in the other bindings, bind stops at the first child it cannot find and throws a
 * NullPointerException naming it.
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

public final class ItemRissTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rissTipsRl;

  @NonNull
  public final ImageView vtipsClose;

  @NonNull
  public final TextView vtipsSubTitle;

  @NonNull
  public final TextView vtipsTitle;

  private ItemRissTipsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rissTipsRl,
      @NonNull ImageView vtipsClose, @NonNull TextView vtipsSubTitle,
      @NonNull TextView vtipsTitle) {
    this.rootView = rootView;
    this.rissTipsRl = rissTipsRl;
    this.vtipsClose = vtipsClose;
    this.vtipsSubTitle = vtipsSubTitle;
    this.vtipsTitle = vtipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRissTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRissTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; attaching,
    // if requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_riss_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRissTipsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // rissTipsRl is the root itself, not a child lookup, so it can never be missing and is the
      // same object getRoot returns; a root that is not a RelativeLayout throws ClassCastException
      // here, before any lookup.
      RelativeLayout rissTipsRl = (RelativeLayout) rootView;

      // Children are checked close, subtitle, title; with subtitle and title both missing, the
      // message names vtipsSubTitle.
      id = R.id.vtipsClose;
      ImageView vtipsClose = rootView.findViewById(id);
      if (vtipsClose == null) {
        break missingId;
      }

      id = R.id.vtipsSubTitle;
      TextView vtipsSubTitle = rootView.findViewById(id);
      if (vtipsSubTitle == null) {
        break missingId;
      }

      id = R.id.vtipsTitle;
      TextView vtipsTitle = rootView.findViewById(id);
      if (vtipsTitle == null) {
        break missingId;
      }

      return new ItemRissTipsBinding((RelativeLayout) rootView, rissTipsRl, vtipsClose,
          vtipsSubTitle, vtipsTitle);
    }
    // Reached only through a break, so id holds the failing child's id, which getResourceName
    // expands for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
