/*
 * Binds the views of the iheartradio_search_result_item layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id, then either returns a binding that holds all of them
 * or throws an exception naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class IheartradioSearchResultItemBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts whatever view it is given to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final Button vmore;

  private IheartradioSearchResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView vimg,
      @NonNull RelativeLayout vlinearlayout, @NonNull Button vmore) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.vimg = vimg;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to take layout params from, so the caller
    // must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The inflater can then build layout params
    // from the parent, while the actual adding happens only in the step below.
    View root = inflater.inflate(R.layout.iheartradio_search_result_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioSearchResultItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new IheartradioSearchResultItemBinding((RelativeLayout) rootView, subtitle, title,
          vimg, vlinearlayout, vmore);
    }
    // id still holds the last id tried, which is the missing one. If subtitle is found but title
    // is absent, id equals R.id.title and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
