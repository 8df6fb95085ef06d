/*
 * Binds the frag_oobe_calibration layout: four TextViews under a RelativeLayout root. inflate
 * produces the view tree and bind checks each id in turn, throwing a NullPointerException naming
 * the first absent one. btnNext and btnSkip are typed as TextView, so a Button in the layout,
 * being a TextView subclass, also passes the cast.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragOobeCalibrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field type is TextView, so only TextView methods are available here without a further
   * cast.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private FragOobeCalibrationBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnSkip, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOobeCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOobeCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here so that bind gets the layout's root. Attaching by hand below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_oobe_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOobeCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_next, btn_skip, tv1, tv2. With btn_skip absent, only btn_next is found, id
    // stays at R.id.btn_skip, and tv1 and tv2 are never searched.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = (TextView) rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a root of another type fails with
      // ClassCastException.
      return new FragOobeCalibrationBinding((RelativeLayout) rootView, btnNext, btnSkip, tv1, tv2);
    }
    // Reached only by a break. The numeric id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
