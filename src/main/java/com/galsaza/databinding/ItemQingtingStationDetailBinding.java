/*
 * Binds a detail item layout holding a description text view, an icon, a Button and a title text
 * view. inflate creates the tree and forwards the root to bind. bind resolves the four children by
 * id and stores them with the root. Lookups stop at the first absent view, which is reported by
 * its resource name.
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

public final class ItemQingtingStationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdescription;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final Button vpreset;

  @NonNull
  public final TextView vtitle;

  private ItemQingtingStationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdescription, @NonNull ImageView vicon, @NonNull Button vpreset,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdescription = vdescription;
    this.vicon = vicon;
    this.vpreset = vpreset;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQingtingStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQingtingStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the new root but is not attached during inflation.
    // Attaching is done explicitly when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_qingting_station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQingtingStationDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.vdescription;
      TextView vdescription = rootView.findViewById(id);
      if (vdescription == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vpreset;
      // The result is assigned to Button without a type check. A view with the vpreset id of
      // another class causes a ClassCastException, not the missing-view exception.
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemQingtingStationDetailBinding((RelativeLayout) rootView, vdescription, vicon,
          vpreset, vtitle);
    }
    // With vdescription, vicon and vpreset present but vtitle absent, id holds R.id.vtitle and the
    // message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
