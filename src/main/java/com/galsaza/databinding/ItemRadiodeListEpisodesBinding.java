/*
 * Binds the item_radiode_list_episodes row layout: a RelativeLayout root and ten required
 * children, which are the same nine views as the plain radio list row plus a second duration text
 * field. Inflation goes through one path: the short inflate passes a null parent to the long one,
 * which inflates, optionally attaches, then calls bind. bind fetches the children one at a time in
 * declaration order and, on the first absent id, leaves the block and throws a
 * NullPointerException that names it. The result is that every public field is non-null once an
 * instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemRadiodeListEpisodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView parameter;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final ImageButton vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final TextView vsongDurationstr;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private ItemRadiodeListEpisodesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView parameter, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlinearlayout, @NonNull ImageButton vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull TextView vsongDurationstr, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.content = content;
    this.parameter = parameter;
    this.vicon = vicon;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
    this.vsongDurationstr = vsongDurationstr;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no layout params and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radiode_list_episodes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiodeListEpisodesBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // If vsong_durationstr were absent while vsong_duration is present, the block breaks right
      // after the eighth lookup with id set to R.id.vsong_durationstr, and the last two views are
      // never searched.
      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.parameter;
      TextView parameter = rootView.findViewById(id);
      if (parameter == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageButton vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = rootView.findViewById(id);
      if (vrightLayout == null) {
        break missingId;
      }

      id = R.id.vsong_duration;
      TextView vsongDuration = rootView.findViewById(id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = R.id.vsong_durationstr;
      TextView vsongDurationstr = rootView.findViewById(id);
      if (vsongDurationstr == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemRadiodeListEpisodesBinding((RelativeLayout) rootView, content, parameter,
          vicon, vlinearlayout, vmore, vrightLayout, vsongDuration, vsongDurationstr, vsongName,
          vsongSingername);
    }
    // Reached only through a break; id still holds the id of the lookup that failed, and
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
