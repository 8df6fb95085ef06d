/*
 * Gives typed access to the title view of a city header item. bind requires exactly one child,
 * vtitle, and fails if it is missing. The inflate overloads inflate the layout, optionally attach
 * it, and then call bind.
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

public final class IheartradioItemCityHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtitle;

  private IheartradioItemCityHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioItemCityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioItemCityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iheartradio_item_city_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioItemCityHeaderBinding bind(@NonNull View rootView) {
    // The same vtitle id is used by other item layouts; that causes no clash, because findViewById
    // only searches within this root.
    int id = R.id.vtitle;
    TextView vtitle = rootView.findViewById(id);
    // A missing title throws a NullPointerException whose message holds the id's full resource
    // name.
    if (vtitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IheartradioItemCityHeaderBinding((RelativeLayout) rootView, vtitle);
  }
}
