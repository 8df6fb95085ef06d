/*
 * Binds the views of the frag_search_all_result layout: a LinearLayout root holding a back
 * ImageButton, a RecyclerView and a TitleTextView. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id and either returns a binding that holds
 * all of them or throws, naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class FragSearchAllResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleTextView tvTitle;

  private FragSearchAllResultBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ivBack,
      @NonNull RecyclerView recyclerView, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchAllResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchAllResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the new
    // root. The view is added to the parent by hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_search_all_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchAllResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_back, recyclerView, tv_title. The first null leaves the block,
    // so when several views are absent the message names the earliest of them.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = (ImageButton) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleTextView tvTitle = (TitleTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must receive this layout's LinearLayout root or
      // a ClassCastException follows.
      return new FragSearchAllResultBinding((LinearLayout) rootView, ivBack, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
