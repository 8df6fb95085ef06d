/*
 * Binds frag_menu_content_search, whose FrameLayout root holds a search bar with a clearable text
 * input, a TabLayout, a result container, and back and cancel controls. inflate builds the tree,
 * and bind resolves each child by id in turn, aborting with a NullPointerException that names the
 * first missing id. flFragmentContainer is not looked up: it is the root itself, so the root and
 * that field refer to one FrameLayout. The other fields come from lookups and do not change once
 * the binding exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.galsaza.R;
import com.galsaza.view.custom_view.ClearEditText;

public final class FragMenuContentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ClearEditText etInput;

  /**
   * Same view as rootView, so anything added here is added directly to the root.
   */
  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * Resolved by a findViewById lookup, unlike flFragmentContainer.
   */
  @NonNull
  public final FrameLayout flResultContainer;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearch1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final Button vback;

  @NonNull
  public final RelativeLayout vbackRl;

  private FragMenuContentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ClearEditText etInput,
      @NonNull FrameLayout flFragmentContainer, @NonNull FrameLayout flResultContainer,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlSearch1,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCancel, @NonNull TextView tvSearch,
      @NonNull Button vback, @NonNull RelativeLayout vbackRl) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etInput = etInput;
    this.flFragmentContainer = flFragmentContainer;
    this.flResultContainer = flResultContainer;
    this.ivSearch = ivSearch;
    this.rlSearch = rlSearch;
    this.rlSearch1 = rlSearch1;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.vback = vback;
    this.vbackRl = vbackRl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the layout root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.frag_menu_content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated only before each findViewById call. The direct root assignment for
    // flFragmentContainer leaves id at et_input, which causes no problem because that step has no
    // null check to fail.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = (ConstraintLayout) rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      // ClearEditText is a project widget; the layout must declare that class and not a plain
      // EditText, or this cast throws ClassCastException.
      ClearEditText etInput = (ClearEditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // Casting the root here means a non-FrameLayout root fails with ClassCastException before
      // the remaining lookups run.
      FrameLayout flFragmentContainer = (FrameLayout) rootView;

      id = R.id.fl_result_container;
      FrameLayout flResultContainer = (FrameLayout) rootView.findViewById(id);
      if (flResultContainer == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_search1;
      RelativeLayout rlSearch1 = (RelativeLayout) rootView.findViewById(id);
      if (rlSearch1 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The id resource is named tabLayout in camel case, so the constant is R.id.tabLayout and
      // not a snake_case name like its neighbours.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = (Button) rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vback_rl;
      RelativeLayout vbackRl = (RelativeLayout) rootView.findViewById(id);
      if (vbackRl == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts give the same object.
      return new FragMenuContentSearchBinding((FrameLayout) rootView, clSearch, etInput,
          flFragmentContainer, flResultContainer, ivSearch, rlSearch, rlSearch1, tabLayout,
          tvCancel, tvSearch, vback, vbackRl);
    }
    // Example: with tv_cancel absent, the message is the fixed prefix followed by
    // package:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
