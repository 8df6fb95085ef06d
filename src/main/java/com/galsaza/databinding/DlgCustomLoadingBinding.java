/*
 * Binds the dlg_custom_loading layout's title text and image to typed fields under a
 * RelativeLayout root. inflate builds the tree and bind finds both views by ID, throwing if either
 * is absent.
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

public final class DlgCustomLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLoadingTitle;

  @NonNull
  public final ImageView vLoadingImg;

  private DlgCustomLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLoadingTitle, @NonNull ImageView vLoadingImg) {
    this.rootView = rootView;
    this.tvLoadingTitle = tvLoadingTitle;
    this.vLoadingImg = vLoadingImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so bind gets the layout root. addView attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCustomLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's ID, so a break reports that view. If tv_loading_title is
    // missing, the error names it before v_loading_img is searched.
    missingId: {
      id = R.id.tv_loading_title;
      TextView tvLoadingTitle = rootView.findViewById(id);
      if (tvLoadingTitle == null) {
        break missingId;
      }

      id = R.id.v_loading_img;
      ImageView vLoadingImg = rootView.findViewById(id);
      if (vLoadingImg == null) {
        break missingId;
      }

      // Both views are non-null here. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new DlgCustomLoadingBinding((RelativeLayout) rootView, tvLoadingTitle, vLoadingImg);
    }
    // The missing ID becomes its resource name, making the error identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
