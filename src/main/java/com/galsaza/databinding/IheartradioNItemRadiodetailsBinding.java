/*
 * Gives typed access to a richer radio detail item: icon, title, description, a like image, a
 * bottom divider and four nested RelativeLayout containers. The inflate overloads inflate the
 * layout, optionally attach it, and delegate to bind. bind resolves all nine views in a fixed
 * order under the root. It constructs the binding only if none is missing, so every field is
 * non-null afterwards.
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

public final class IheartradioNItemRadiodetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add2like;

  /**
   * Declared as plain View, so whatever widget type carries this id in the layout is accepted.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout vcoverLayout;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final RelativeLayout vdesclayout;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vtitlelayout;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  private IheartradioNItemRadiodetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView add2like, @NonNull View bottomDivider,
      @NonNull RelativeLayout vcoverLayout, @NonNull TextView vdesc,
      @NonNull RelativeLayout vdesclayout, @NonNull ImageView vicon, @NonNull TextView vtitle,
      @NonNull RelativeLayout vtitlelayout, @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.add2like = add2like;
    this.bottomDivider = bottomDivider;
    this.vcoverLayout = vcoverLayout;
    this.vdesc = vdesc;
    this.vdesclayout = vdesclayout;
    this.vicon = vicon;
    this.vtitle = vtitle;
    this.vtitlelayout = vtitlelayout;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioNItemRadiodetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioNItemRadiodetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.iheartradio_n_item_radiodetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioNItemRadiodetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookup order decides which id is reported when several are missing: add2like is checked
    // first and vtxt_info_layout last.
    missingId: {
      id = R.id.add2like;
      ImageView add2like = rootView.findViewById(id);
      if (add2like == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Containers such as vcover_layout are required just like leaf views; findViewById returns
      // the first match in the subtree below the root.
      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = rootView.findViewById(id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vdesclayout;
      RelativeLayout vdesclayout = rootView.findViewById(id);
      if (vdesclayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitlelayout;
      RelativeLayout vtitlelayout = rootView.findViewById(id);
      if (vtitlelayout == null) {
        break missingId;
      }

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is then cast to RelativeLayout,
      // which throws if the layout's root is another type.
      return new IheartradioNItemRadiodetailsBinding((RelativeLayout) rootView, add2like,
          bottomDivider, vcoverLayout, vdesc, vdesclayout, vicon, vtitle, vtitlelayout,
          vtxtInfoLayout);
    }
    // The message uses the resource name of the id that broke out of the block, e.g. vdesclayout
    // if that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
