/*
 * Binds fragment_location, a RelativeLayout holding a Button, an ImageView, three TextViews and a
 * plain View. Both inflate overloads end in bind, which resolves all six children in a fixed
 * order. It stops at the first absent child and throws a NullPointerException with that child's
 * resource name, so only a complete set yields a binding. The fields are final references set
 * once, so the binding always points into the tree it was built from.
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

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationDetail;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View vRef;

  private FragmentLocationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgLocation, @NonNull TextView tvCancel, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationDetail, @NonNull View vRef) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgLocation = imgLocation;
    this.tvCancel = tvCancel;
    this.tvLocation = tvLocation;
    this.tvLocationDetail = tvLocationDetail;
    this.vRef = vRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment is left to the check below.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported. For example, with both tv_cancel and
    // v_ref absent, the block stops at tv_cancel and the message names it, not v_ref.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_detail;
      TextView tvLocationDetail = rootView.findViewById(id);
      if (tvLocationDetail == null) {
        break missingId;
      }

      id = R.id.v_ref;
      // Because the result is kept as a plain View, no cast limits what kind of view carries
      // v_ref.
      View vRef = rootView.findViewById(id);
      if (vRef == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // here after all six lookups pass.
      return new FragmentLocationBinding((RelativeLayout) rootView, btnNext, imgLocation, tvCancel,
          tvLocation, tvLocationDetail, vRef);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
