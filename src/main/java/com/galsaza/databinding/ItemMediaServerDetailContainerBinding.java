/*
 * Binds a layout item whose RelativeLayout root contains a Button and a TextView, keeping both as
 * final fields. The two inflate methods converge on bind, which is the only place instances are
 * created and which rejects a tree lacking either view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * A view binding for the layout file {@code item_media_server_detail_container.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemMediaServerDetailContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vsongName;

  private ItemMediaServerDetailContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button vmore, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.vmore = vmore;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaServerDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaServerDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // that suit parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_media_server_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaServerDetailContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // vmore must be a Button here; a view with this ID of another, incompatible type would make
      // the assignment throw ClassCastException.
      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      return new ItemMediaServerDetailContainerBinding((RelativeLayout) rootView, vmore, vsongName);
    }
    // When only vmore was found, id still equals R.id.vsong_name here, so the thrown message ends
    // with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
