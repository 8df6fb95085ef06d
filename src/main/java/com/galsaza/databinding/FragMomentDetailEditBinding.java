/*
 * Binds the frag_moment_detail_edit layout: a RelativeLayout root with a Button, two
 * LinearLayouts, two RecyclerViews, four TextViews and an included header view. inflate creates
 * the tree and delegates to bind. bind resolves every required child by id in a fixed order,
 * builds a nested ItemNavigationBarBinding for the header and stores all results in final fields
 * through the private constructor. A binding is only created when every lookup succeeds, so
 * callers can use each field without null checks.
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

public final class FragMomentDetailEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RecyclerView recycleView1;

  @NonNull
  public final RecyclerView recycleView2;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragMomentDetailEditBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull RecyclerView recycleView1, @NonNull RecyclerView recycleView2,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.recycleView1 = recycleView1;
    this.recycleView2 = recycleView2;
    this.rlContainer = rlContainer;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMomentDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMomentDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters. The view is attached separately
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_moment_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMomentDetailEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run from btn_ok to vheader, and the first null ends the block. When several views
    // are missing, only the earliest is reported; for example, a missing layout_1 hides a missing
    // recycle_view_2.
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

      id = R.id.layout_2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.recycle_view_1;
      // findViewById casts its result to the declared type, so a recycle_view_1 element that is
      // not a RecyclerView throws ClassCastException here instead of producing null.
      RecyclerView recycleView1 = rootView.findViewById(id);
      if (recycleView1 == null) {
        break missingId;
      }

      id = R.id.recycle_view_2;
      RecyclerView recycleView2 = rootView.findViewById(id);
      if (recycleView2 == null) {
        break missingId;
      }

      // Reuses the root as rlContainer, so this cast and the one in the constructor call both need
      // the root to be a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header view has only been checked for presence at this point; binding its inner views
      // is left to ItemNavigationBarBinding.bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragMomentDetailEditBinding((RelativeLayout) rootView, btnOk, layout1, layout2,
          recycleView1, recycleView2, rlContainer, tvLabel1, tvLabel2, tvLabel3, tvLabel4,
          binding_vheader);
    }
    // Reached only through a break, with id naming the view that was missing; getResourceName
    // turns that numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
