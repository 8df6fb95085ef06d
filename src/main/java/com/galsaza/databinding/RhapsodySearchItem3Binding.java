/*
 * Holds the views of the rhapsody_search_item3 layout: a RelativeLayout root with the vimg image
 * and the vtxt1 text. inflate builds the tree and calls bind, which finds both children by id and
 * returns them with the root.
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

public final class RhapsodySearchItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vtxt1;

  private RhapsodySearchItem3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView vimg,
      @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vimg = vimg;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so LayoutInflater only uses parent for layout
    // parameters; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rhapsody_search_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchItem3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The block exits early on the first absent view, with id still set to it; if vimg is
      // absent, vtxt1 is never looked up.
      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new RhapsodySearchItem3Binding((RelativeLayout) rootView, vimg, vtxt1);
    }
    // Turns that id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
