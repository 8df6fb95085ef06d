/*
 * Binds item_open_network_stream, whose RelativeLayout root holds two ImageViews and two
 * TextViews. The inflate overloads inflate the layout and call bind. bind finds the four children
 * by ID and reuses the root itself as vlayout. A missing child ends in a NullPointerException
 * naming its resource.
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

public final class ItemOpenNetworkStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * vlayout below holds the same object as rootView, so either reference can be used for the row's
   * container.
   */
  @NonNull
  public final ImageView iconDel;

  @NonNull
  public final ImageView iconPreset;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemOpenNetworkStreamBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconDel, @NonNull ImageView iconPreset, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.iconDel = iconDel;
    this.iconPreset = iconPreset;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attaching is done by addView below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_open_network_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if icon_del and icon_preset exist but tv1 does not, the error reports tv1.
    missingId: {
      id = R.id.icon_del;
      ImageView iconDel = rootView.findViewById(id);
      if (iconDel == null) {
        break missingId;
      }

      id = R.id.icon_preset;
      ImageView iconPreset = rootView.findViewById(id);
      if (iconPreset == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // vlayout is not looked up: it is the root itself, so no missing-view check applies to it.
      // vlayout and getRoot() refer to the same object.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemOpenNetworkStreamBinding((RelativeLayout) rootView, iconDel, iconPreset, tv1,
          tv2, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
