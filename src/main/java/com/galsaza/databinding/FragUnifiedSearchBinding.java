/*
 * Looks up and holds the required views of the frag_unified_search layout: a ClearEditText input,
 * a RecyclerView, a SwipeRefreshLayout, a TabLayout and a cancel TextView under a LinearLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind checks the five
 * ids in a fixed order and returns a fully filled instance only when all are present. A missing
 * view ends binding with a NullPointerException that carries the resource name of the id, so
 * callers never receive null fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.galsaza.R;
import com.galsaza.view.custom_view.ClearEditText;

public final class FragUnifiedSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  private FragUnifiedSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etInput, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUnifiedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no parent-derived
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUnifiedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; attaching is done by the addView call,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_unified_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUnifiedSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_input;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated id in the layout binds whichever view is met first.
      ClearEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragUnifiedSearchBinding((LinearLayout) rootView, etInput, recyclerView, refresh,
          tabLayout, tvCancel);
    }
    // getResourceName turns the numeric id into a full resource name, such as one ending in
    // id/tv_cancel, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
