/*
 * Binds the alexa_communication_sample layout, whose root is a ScrollView, to a LinearLayout and
 * four TextView references. inflate creates the view tree and hands it to bind, which finds each
 * child by ID in a fixed order and builds the binding only when all five exist; otherwise it
 * throws with the missing ID's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class AlexaCommunicationSampleBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can return that type directly; the cast in bind enforces it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout rlVtxt3;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  private AlexaCommunicationSampleBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout rlVtxt3, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.rlVtxt3 = rlVtxt3;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlexaCommunicationSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so layout
    // attributes on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlexaCommunicationSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alexa_communication_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlexaCommunicationSampleBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, and the earliest missing view in it is the one reported,
      // starting with rl_vtxt3.
      id = R.id.rl_vtxt3;
      LinearLayout rlVtxt3 = rootView.findViewById(id);
      if (rlVtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      return new AlexaCommunicationSampleBinding((ScrollView) rootView, rlVtxt3, vtxt1, vtxt2,
          vtxt3, vtxt4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
