/*
 * Binds the fragment_permission layout: location and storage rows held as LinearLayouts, their
 * images and texts, a hint title and a next button, all under a RelativeLayout root. The inflate
 * overloads build the tree from that layout and hand the root to bind. bind checks the eight child
 * views by ID and either returns a binding holding all of them or throws a NullPointerException
 * naming the first missing ID. Fields are final, so the binding always points at the tree it was
 * created with.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgStorage;

  /**
   * Looked up as a LinearLayout. If the view with ID rl_location is another class, the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlLocation;

  /**
   * Same type rule as rlLocation, applied to the view with ID rl_storage.
   */
  @NonNull
  public final LinearLayout rlStorage;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStorage;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private FragmentPermissionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgLocation, @NonNull ImageView imgStorage,
      @NonNull LinearLayout rlLocation, @NonNull LinearLayout rlStorage,
      @NonNull TextView tvHintTitle, @NonNull TextView tvLocation, @NonNull TextView tvStorage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgLocation = imgLocation;
    this.imgStorage = imgStorage;
    this.rlLocation = rlLocation;
    this.rlStorage = rlStorage;
    this.tvHintTitle = tvHintTitle;
    this.tvLocation = tvLocation;
    this.tvStorage = tvStorage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the code below. parent may be null only when
    // attachToParent is false, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before searching, so the break leaves id holding the view that was
    // not found. With both img_storage and tv_location missing, only img_storage is reported,
    // because it is checked first.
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

      id = R.id.img_storage;
      ImageView imgStorage = rootView.findViewById(id);
      if (imgStorage == null) {
        break missingId;
      }

      id = R.id.rl_location;
      LinearLayout rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_storage;
      LinearLayout rlStorage = rootView.findViewById(id);
      if (rlStorage == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = rootView.findViewById(id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type.
      return new FragmentPermissionBinding((RelativeLayout) rootView, btnNext, imgLocation,
          imgStorage, rlLocation, rlStorage, tvHintTitle, tvLocation, tvStorage);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
