/*
 * Binds a ready info layout whose RelativeLayout root holds two buttons and an included header.
 * Both inflate overloads inflate and call bind. bind looks up vbtn1, vbtn2 and the header in that
 * order, then wraps the header in an ItemNavigationBarBinding. Only then does it call the private
 * constructor, so all three fields are always set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragTvsReadyInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final Button vbtn2;

  /**
   * The header's own binding, built by bind from the header view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTvsReadyInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button vbtn1,
      @NonNull Button vbtn2, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout bind was given, uncopied.
    return rootView;
  }

  @NonNull
  public static FragTvsReadyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTvsReadyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on the layout root instead of the parent.
    View root = inflater.inflate(R.layout.frag_tvs_ready_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTvsReadyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Stops at the first missing view; a missing vbtn1 leaves id at R.id.vbtn1, and vbtn2 and
    // vheader are not searched.
    missingId: {
      id = R.id.vbtn1;
      Button vbtn1 = rootView.findViewById(id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = rootView.findViewById(id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragTvsReadyInfoBinding((RelativeLayout) rootView, vbtn1, vbtn2, binding_vheader);
    }
    // The id's resource name identifies the absent child in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
