/*
 * Binds the frag_moment_edit_ui layout: a RelativeLayout root with a Button, a LinearLayout, a
 * RecyclerView, a TextView and an included header view. Callers inflate the layout, or pass an
 * existing root, and bind resolves each required child by id. The header is wrapped in its own
 * ItemNavigationBarBinding, and the private constructor stores everything in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMomentEditUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Refers to the same RelativeLayout as rootView; no separate view with this id is looked up.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragMomentEditUiBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout layout1, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvLabel1,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layout1 = layout1;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMomentEditUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMomentEditUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is a separate step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_moment_edit_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMomentEditUiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Children are resolved in the order btn_ok, layout_1, recycle_view, tv_label_1, vheader. The
    // first one that is absent is the only one named in the error.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so this cast needs the layout root to be a
      // RelativeLayout or it throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Only the presence of the header view is checked here; its inner views are resolved by
      // ItemNavigationBarBinding.bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragMomentEditUiBinding((RelativeLayout) rootView, btnOk, layout1, recycleView,
          rlContainer, tvLabel1, binding_vheader);
    }
    // id holds the id of the missing view, and getResourceName gives its package:type/entry name,
    // so a missing tv_label_1 produces a message ending in id/tv_label_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
