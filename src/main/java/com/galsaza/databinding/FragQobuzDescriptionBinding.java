/*
 * Binds the frag_qobuz_description layout, whose root is a LinearLayout rather than the
 * RelativeLayout used by the other bindings here. It exposes an included header through its own
 * binding, seven TextViews vlabel1 to vlabel7, and a RelativeLayout vlabellayout. bind looks up
 * the header first, then the labels in number order, then the container, so the first one missing
 * in that order is the id reported.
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

import com.galsaza.R;

public final class FragQobuzDescriptionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind requires the inflated root
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vlabel1;

  @NonNull
  public final TextView vlabel2;

  @NonNull
  public final TextView vlabel3;

  @NonNull
  public final TextView vlabel4;

  @NonNull
  public final TextView vlabel5;

  @NonNull
  public final TextView vlabel6;

  @NonNull
  public final TextView vlabel7;

  /**
   * Looked up last, by its own id. findViewById searches the whole tree below the root, so the
   * labels need not sit inside this layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout vlabellayout;

  /**
   * Parameter order matches both the field order and the argument order in bind. The seven label
   * TextViews share one type, so a swap would still compile yet bind the wrong views.
   */
  private FragQobuzDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vlabel1,
      @NonNull TextView vlabel2, @NonNull TextView vlabel3, @NonNull TextView vlabel4,
      @NonNull TextView vlabel5, @NonNull TextView vlabel6, @NonNull TextView vlabel7,
      @NonNull RelativeLayout vlabellayout) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlabel1 = vlabel1;
    this.vlabel2 = vlabel2;
    this.vlabel3 = vlabel3;
    this.vlabel4 = vlabel4;
    this.vlabel5 = vlabel5;
    this.vlabel6 = vlabel6;
    this.vlabel7 = vlabel7;
    this.vlabellayout = vlabellayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachToParent set to true without a parent fails at
    // addView.
    View root = inflater.inflate(R.layout.frag_qobuz_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, control leaves the block and the exception names its id.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is made before any label is checked, so a missing label throws only
      // after this object has been built.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlabel1;
      TextView vlabel1 = rootView.findViewById(id);
      if (vlabel1 == null) {
        break missingId;
      }

      id = R.id.vlabel2;
      TextView vlabel2 = rootView.findViewById(id);
      if (vlabel2 == null) {
        break missingId;
      }

      id = R.id.vlabel3;
      TextView vlabel3 = rootView.findViewById(id);
      if (vlabel3 == null) {
        break missingId;
      }

      id = R.id.vlabel4;
      TextView vlabel4 = rootView.findViewById(id);
      if (vlabel4 == null) {
        break missingId;
      }

      id = R.id.vlabel5;
      TextView vlabel5 = rootView.findViewById(id);
      if (vlabel5 == null) {
        break missingId;
      }

      id = R.id.vlabel6;
      TextView vlabel6 = rootView.findViewById(id);
      if (vlabel6 == null) {
        break missingId;
      }

      id = R.id.vlabel7;
      TextView vlabel7 = rootView.findViewById(id);
      if (vlabel7 == null) {
        break missingId;
      }

      id = R.id.vlabellayout;
      RelativeLayout vlabellayout = rootView.findViewById(id);
      if (vlabellayout == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a LinearLayout.
      return new FragQobuzDescriptionBinding((LinearLayout) rootView, binding_vheader, vlabel1,
          vlabel2, vlabel3, vlabel4, vlabel5, vlabel6, vlabel7, vlabellayout);
    }
    // Example: with vlabel1 to vlabel4 found and vlabel5 absent, id still equals R.id.vlabel5 here
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
