/*
 * Binds the views of the frag_spotify_in_alarm layout to final fields: a button, an image, four
 * text views and a header sub-binding, all under a RelativeLayout root. Both inflate overloads
 * inflate that layout and pass the result to bind, which resolves each id in turn and builds the
 * object only when all seven views are present. The fields are set once by the private
 * constructor, so callers get instances only through inflate or bind.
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

public final class FragSpotifyInAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSpotifyInAlarmBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull ImageView ivLogo, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.ivLogo = ivLogo;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpotifyInAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpotifyInAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when a parent is given, so the parent only shapes its
    // layout params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frag_spotify_in_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpotifyInAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_open;
      // Because the result is assigned to a Button, a view of another type under this id throws
      // ClassCastException instead of yielding null.
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = rootView.findViewById(id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = rootView.findViewById(id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = rootView.findViewById(id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // vheader is the only lookup wrapped in a sub-binding; that bind runs on the found view, not
      // on rootView.
      ItemNavigationBarBinding vheader1 = ItemNavigationBarBinding.bind(vheader);

      return new FragSpotifyInAlarmBinding((RelativeLayout) rootView, btnOpen, ivLogo, txt1, txt2,
          txt3, txt4, vheader1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the first absent view in the order btn_open,
    // iv_logo, txt1 to txt4, vheader; views after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
