/*
 * Looks up and holds the required views of the frag_tvs_user_info layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind finds
 * each view by id, wraps the vheader view in an ItemNavigationBarBinding, and builds the object
 * only if every lookup succeeds. Otherwise it throws a NullPointerException naming the first id it
 * could not find. getRoot returns the same root view that bind received.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.R;

public final class FragTvsUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTvsUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull RoundImageView ivAvatar, @NonNull RecyclerView rvContent,
      @NonNull TextView tvUserName, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivAvatar = ivAvatar;
    this.rvContent = rvContent;
    this.tvUserName = tvUserName;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTvsUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTvsUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent without adding the view; adding happens separately below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_tvs_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTvsUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View because it is only handed to ItemNavigationBarBinding.bind, not
      // stored directly.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all five ids were found.
      return new FragTvsUserInfoBinding((LinearLayout) rootView, btnLogout, ivAvatar, rvContent,
          tvUserName, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
