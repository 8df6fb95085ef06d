/*
 * Binds a layout holding a container, two text views, an included navigation bar, a list and a
 * tips panel to typed fields. inflate creates the tree and calls bind. bind checks each id in a
 * fixed order and wraps the included header in its own binding. It then either returns a holder or
 * throws, naming the first missing id. Fields are final and set once in the private constructor,
 * so a holder keeps the views of the tree it was bound from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragQobuzStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Holds the binding built from the view found under R.id.vheader, not that view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRListView vlist;

  @NonNull
  public final LinearLayout vtips;

  private FragQobuzStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRListView vlist,
      @NonNull LinearLayout vtips) {
    this.rootView = rootView;
    this.container = container;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vtips = vtips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_qobuz_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzStreamingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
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

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind is never handed null. It
      // runs before vlist and vtips are looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtips;
      LinearLayout vtips = rootView.findViewById(id);
      if (vtips == null) {
        break missingId;
      }

      return new FragQobuzStreamingBinding((RelativeLayout) rootView, container, tv1, tv2,
          binding_vheader, vlist, vtips);
    }
    // Example: if vtips is the only view absent, id still equals R.id.vtips here and the exception
    // message ends with id/vtips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
