/*
 * Binds the item_niheartradio_search_main layout: its RelativeLayout root plus seven children,
 * which are two containers, a Button, an ImageView and three TextViews. The inflate overloads
 * inflate the layout and hand the result to bind. bind finds each child by ID in declaration order
 * and either builds the binding through the private constructor or throws a NullPointerException
 * for the first child it cannot find. Callers then read the public final fields directly instead
 * of calling findViewById.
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

public final class ItemNiheartradioSearchMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final Button vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final ImageView vsongImg;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  private ItemNiheartradioSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vlinearlayout, @NonNull Button vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull ImageView vsongImg, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vsongImg = vsongImg;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNiheartradioSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    // The caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNiheartradioSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the root's layout params.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_niheartradio_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNiheartradioSearchMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the ID just tried. The code after the
    // block therefore knows which view was missing without having to track it separately.
    missingId: {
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

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = rootView.findViewById(id);
      if (vrightLayout == null) {
        break missingId;
      }

      // Lookups run in the fields' declaration order, so this one runs only after the three before
      // it have succeeded.
      id = R.id.vsong_duration;
      TextView vsongDuration = rootView.findViewById(id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = R.id.vsong_img;
      ImageView vsongImg = rootView.findViewById(id);
      if (vsongImg == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_singername;
      TextView vsongSingername = rootView.findViewById(id);
      if (vsongSingername == null) {
        break missingId;
      }

      return new ItemNiheartradioSearchMainBinding((RelativeLayout) rootView, vlinearlayout, vmore,
          vrightLayout, vsongDuration, vsongImg, vsongName, vsongSingername);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the view in
    // the layout file. It throws Resources.NotFoundException if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
