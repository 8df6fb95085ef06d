/*
 * Binds the frag_main_genres layout, exposing a TextView and a ListView beside its RelativeLayout
 * root. inflate creates the layout and hands it to bind, which checks both IDs in order and builds
 * the instance only when both exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMainGenresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vconfirm;

  @NonNull
  public final ListView vlist;

  private FragMainGenresBinding(@NonNull RelativeLayout rootView, @NonNull TextView vconfirm,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.vconfirm = vconfirm;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMainGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMainGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_main_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMainGenresBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported with its ID below.
    int id;
    // If vconfirm is missing, vlist is never looked up, and the message names vconfirm even when
    // both are absent.
    missingId: {
      id = R.id.vconfirm;
      TextView vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragMainGenresBinding((RelativeLayout) rootView, vconfirm, vlist);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
