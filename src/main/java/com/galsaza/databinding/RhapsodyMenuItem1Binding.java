/*
 * Wraps the rhapsody_menu_item1 layout, keeping its RelativeLayout root and the item_more image
 * and tv_name text views so callers can reach them without lookups. Both inflate overloads build
 * the view tree and pass it to bind, which finds the children and constructs the instance.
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

public final class RhapsodyMenuItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView tvName;

  private RhapsodyMenuItem1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView itemMore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyMenuItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyMenuItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout parameters; the
    // view is attached below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rhapsody_menu_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyMenuItem1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the first view not found; with
      // tv_name absent, the message below names tv_name.
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new RhapsodyMenuItem1Binding((RelativeLayout) rootView, itemMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
