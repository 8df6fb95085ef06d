/*
 * Gives typed access to a radio detail list item: a title, a description, an icon and a "more"
 * image under a RelativeLayout root. Either inflate overload feeds the inflated root to bind. bind
 * checks vdesc, vicon, vmore and vtitle in that order. A binding is only constructed once all four
 * are found.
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

public final class IheartradioItemRadiodetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private IheartradioItemRadiodetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdesc, @NonNull ImageView vicon, @NonNull ImageView vmore,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdesc = vdesc;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioItemRadiodetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioItemRadiodetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iheartradio_item_radiodetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioItemRadiodetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each failed check breaks out of this block and skips the return, so the code after it runs
    // only for a missing view.
    missingId: {
      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, after every lookup succeeded.
      return new IheartradioItemRadiodetailsBinding((RelativeLayout) rootView, vdesc, vicon, vmore,
          vtitle);
    }
    // If vicon and vmore are both missing, only vicon is named, because the first failure stops
    // the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
