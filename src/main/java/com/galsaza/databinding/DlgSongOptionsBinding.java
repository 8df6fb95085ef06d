/*
 * Binds dlg_song_options, a RelativeLayout root with an image button, a LinearLayout and a
 * ListView. Its fields and lookup order match DlgSettingOptions2Binding, but it binds a different
 * layout resource. inflate forwards the inflated root to bind, which checks every ID before
 * building the instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgSongOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgSwitch;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final ListView vlist;

  private DlgSongOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imgSwitch,
      @NonNull LinearLayout popLayout, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.popLayout = popLayout;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSongOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSongOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below so the returned view
    // stays the layout root.
    View root = inflater.inflate(R.layout.dlg_song_options, parent, false);
    // Passing true with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSongOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go img_switch, pop_layout, vlist; the first null breaks out with id still naming
    // that view.
    missingId: {
      id = R.id.img_switch;
      ImageButton imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException after all three lookups
      // succeed.
      return new DlgSongOptionsBinding((RelativeLayout) rootView, imgSwitch, popLayout, vlist);
    }
    // The message is the fixed prefix followed by the resource name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
