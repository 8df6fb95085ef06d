/*
 * Binds the fragment_storage layout: a next button, a storage image, a cancel text, storage title
 * and detail texts, and a plain view with ID v_ref, all under a RelativeLayout root. inflate
 * builds the tree and hands the root to bind. bind resolves the six child views in order and
 * either returns a binding with all of them or throws a NullPointerException naming the first ID
 * it could not find.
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

public final class FragmentStorageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgStorage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvStorageDetail;

  /**
   * Typed as plain View, so bind accepts any view class for v_ref and checks only that it is
   * present.
   */
  @NonNull
  public final View vRef;

  /**
   * Private. bind is the only caller, after every argument has passed its null check.
   */
  private FragmentStorageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgStorage, @NonNull TextView tvCancel, @NonNull TextView tvStorage,
      @NonNull TextView tvStorageDetail, @NonNull View vRef) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgStorage = imgStorage;
    this.tvCancel = tvCancel;
    this.tvStorage = tvStorage;
    this.tvStorageDetail = tvStorageDetail;
    this.vRef = vRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes only the layout params. A true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order from btn_next to v_ref decides which ID is named when several are absent, because
    // the first null ends the search.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_storage;
      ImageView imgStorage = rootView.findViewById(id);
      if (imgStorage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_detail;
      TextView tvStorageDetail = rootView.findViewById(id);
      if (tvStorageDetail == null) {
        break missingId;
      }

      id = R.id.v_ref;
      View vRef = rootView.findViewById(id);
      if (vRef == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast here, so a root that is not
      // a RelativeLayout throws ClassCastException.
      return new FragmentStorageBinding((RelativeLayout) rootView, btnNext, imgStorage, tvCancel,
          tvStorage, tvStorageDetail, vRef);
    }
    // Maps the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
