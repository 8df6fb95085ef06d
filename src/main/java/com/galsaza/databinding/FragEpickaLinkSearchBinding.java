/*
 * Builds a typed holder for the frag_epicka_link_search layout. inflate turns the layout resource
 * into a view tree and passes it to bind, which looks up each required child by ID and hands them
 * all to the private constructor. The root must be a RelativeLayout and all seven looked-up
 * children must exist, or bind throws before any holder is created. Callers then use the public
 * final fields to reach the views without repeating lookups.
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

public final class FragEpickaLinkSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final ImageView vlogo;

  @NonNull
  public final ImageView vlogo2;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt4;

  /**
   * Only bind calls this constructor, so every field is already non-null when a caller first sees
   * the object.
   */
  private FragEpickaLinkSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2, @NonNull ImageView vlogo,
      @NonNull ImageView vlogo2, @NonNull TextView vtxt1, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlogo = vlogo;
    this.vlogo2 = vlogo2;
    this.vtxt1 = vtxt1;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEpickaLinkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEpickaLinkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation itself never attaches and the returned view
    // is the layout root rather than the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.frag_epicka_link_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEpickaLinkSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path, and id is set
    // before each lookup so that it names the view that was not found.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = rootView.findViewById(id);
      if (vlogo == null) {
        break missingId;
      }

      id = R.id.vlogo2;
      ImageView vlogo2 = rootView.findViewById(id);
      if (vlogo2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // The root cast is not checked earlier, so a layout whose top view is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new FragEpickaLinkSearchBinding((RelativeLayout) rootView, ivBg, vlayout1, vlayout2,
          vlogo, vlogo2, vtxt1, vtxt4);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing vtxt4, for
    // example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
