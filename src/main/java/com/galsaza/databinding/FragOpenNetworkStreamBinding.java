/*
 * Holds typed references to the views of the frag_open_network_stream layout, including a nested
 * binding for its vheader header. inflate creates the tree without attaching it, optionally adds
 * it to a parent, and passes it to bind. bind looks up nine views in a fixed order, wraps the
 * header in ItemNavigationBarMuzo2Binding, and builds the holder only when all lookups succeed. A
 * missing view ends the search and raises an exception naming that view's resource ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragOpenNetworkStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vbtn1;

  @NonNull
  public final EditText ved1;

  /**
   * A binding object rather than a raw View, so callers reach the header's children through it.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final RecyclerView vrv;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  @NonNull
  public final TextView vtv3;

  @NonNull
  public final TextView vtv4;

  private FragOpenNetworkStreamBinding(@NonNull LinearLayout rootView, @NonNull TextView vbtn1,
      @NonNull EditText ved1, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull RelativeLayout vlayout, @NonNull RecyclerView vrv, @NonNull TextView vtv1,
      @NonNull TextView vtv2, @NonNull TextView vtv3, @NonNull TextView vtv4) {
    this.rootView = rootView;
    this.vbtn1 = vbtn1;
    this.ved1 = ved1;
    this.vheader = vheader;
    this.vlayout = vlayout;
    this.vrv = vrv;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
    this.vtv3 = vtv3;
    this.vtv4 = vtv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_open_network_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOpenNetworkStreamBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.vbtn1;
      TextView vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.ved1;
      EditText ved1 = rootView.findViewById(id);
      if (ved1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound right after its own null check, before the remaining lookups. If a
      // later view is missing, this nested binding is dropped along with the thrown exception.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vrv;
      RecyclerView vrv = rootView.findViewById(id);
      if (vrv == null) {
        break missingId;
      }

      id = R.id.vtv1;
      TextView vtv1 = rootView.findViewById(id);
      if (vtv1 == null) {
        break missingId;
      }

      id = R.id.vtv2;
      TextView vtv2 = rootView.findViewById(id);
      if (vtv2 == null) {
        break missingId;
      }

      id = R.id.vtv3;
      TextView vtv3 = rootView.findViewById(id);
      if (vtv3 == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = rootView.findViewById(id);
      if (vtv4 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new FragOpenNetworkStreamBinding((LinearLayout) rootView, vbtn1, ved1,
          binding_vheader, vlayout, vrv, vtv1, vtv2, vtv3, vtv4);
    }
    // Reached only by a break, so id is the first view found missing in lookup order. If both
    // vbtn1 and vtv4 were absent, the message names vbtn1's resource, in the package:id/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
