/*
 * Binds fragment_iheartradio_mystations, whose RelativeLayout root holds a single RecyclerView.
 * With only one required child, bind skips the labelled block and checks that one lookup directly.
 * It throws a NullPointerException with the resource name if the RecyclerView is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragmentIheartradioMystationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView vlist;

  private FragmentIheartradioMystationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView vlist) {
    this.rootView = rootView;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIheartradioMystationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIheartradioMystationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_iheartradio_mystations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIheartradioMystationsBinding bind(@NonNull View rootView) {
    int id = R.id.vlist;
    // findViewById searches the root and all its descendants, so the RecyclerView may sit at any
    // depth under the root.
    RecyclerView vlist = rootView.findViewById(id);
    if (vlist == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root is a RelativeLayout; any other root type throws
    // ClassCastException.
    return new FragmentIheartradioMystationsBinding((RelativeLayout) rootView, vlist);
  }
}
