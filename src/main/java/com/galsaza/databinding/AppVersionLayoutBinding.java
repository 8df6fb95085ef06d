/*
 * Binds the app_version_layout tree, a RelativeLayout root with a line view, an image and a name
 * text, to typed fields. bind resolves the three children by ID and fails with a
 * NullPointerException naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class AppVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vname;

  /**
   * Private; bind is the only caller, so every field is set from a checked non-null lookup.
   */
  private AppVersionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ImageView vimg, @NonNull TextView vname) {
    this.rootView = rootView;
    this.line = line;
    this.vimg = vimg;
    this.vname = vname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups go line, vimg, vname; with line present and vimg missing, id is R.id.vimg at the
      // break and that name appears in the message.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = rootView.findViewById(id);
      if (vname == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a RelativeLayout.
      return new AppVersionLayoutBinding((RelativeLayout) rootView, line, vimg, vname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
