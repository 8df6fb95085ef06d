/*
 * Gives typed access to the next button and the recycler view of the speaker list layout. Both
 * inflate methods end in bind, which looks up each required view under the root. If one is absent,
 * bind fails with a message naming the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

/**
 * View binding of layout_partybox_tws_connect_discover_list: the list of speakers found for pairing, with the next button.
 */
public final class LayoutPartyboxTwsConnectDiscoverListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.galsaza.view.component.ComponentButton btnNext;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private LayoutPartyboxTwsConnectDiscoverListBinding(@NonNull LinearLayout rootView, @NonNull com.galsaza.view.component.ComponentButton btnNext, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartyboxTwsConnectDiscoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPartyboxTwsConnectDiscoverListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with attach set to false, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_partybox_tws_connect_discover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPartyboxTwsConnectDiscoverListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break out of this block leaves the id
    // of the view that was not found. Example: with btn_next found but no recycler_view, id is
    // left as R.id.recycler_view. Since btn_next is checked first, it is the one reported when
    // both are missing.
    missingId: {
      id = R.id.btn_next;
      com.galsaza.view.component.ComponentButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must also be a LinearLayout, or the cast
      // fails.
      return new LayoutPartyboxTwsConnectDiscoverListBinding((LinearLayout) rootView, btnNext, recyclerView);
    }
    // Turns the numeric id into its full resource name, so the NullPointerException message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
