/*
 * Gives typed access to the single title view of a city list item. bind looks up vtitle within the
 * given root and fails at once if it is missing. The inflate overloads only inflate the layout and
 * optionally attach it before calling bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class IheartradioItemCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtitle;

  private IheartradioItemCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iheartradio_item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioItemCityBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed; the null check throws directly.
    int id = R.id.vtitle;
    TextView vtitle = rootView.findViewById(id);
    if (vtitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after the
    // title was found.
    return new IheartradioItemCityBinding((RelativeLayout) rootView, vtitle);
  }
}
