package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * A view binding class for the item_partybox_pre_model_connect_product layout file.
 * This class provides a way to access the views defined in the corresponding layout file.
 * It implements the ViewBinding interface and holds references to the views with IDs
 * in the layout.
 */

public final class ItemPartyboxPreModelConnectProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView; //The root view of the layout.

  @NonNull
  public final ImageView devIcon; // Reference to the ImageView with ID "dev_icon"

  @NonNull
  public final TextView devName; // Reference to the TextView with ID "dev_name"

  @NonNull
  public final ImageView devSelect;  // Reference to the ImageView with ID "dev_select"

  /**
   * Private, so instances only come from bind, which ensures every field is non-null.
   */
  private ItemPartyboxPreModelConnectProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView devIcon, @NonNull TextView devName, @NonNull ImageView devSelect) {
    this.rootView = rootView;
    this.devIcon = devIcon;
    this.devName = devName;
    this.devSelect = devSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container. Use
   * the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemPartyboxPreModelConnectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyboxPreModelConnectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_partybox_pre_model_connect_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs dev_icon, dev_name and dev_select under rootView. The first one not found is reported by
   * resource name in a NullPointerException, and no binding is returned.
   */
  @NonNull
  public static ItemPartyboxPreModelConnectProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dev_icon;
      ImageView devIcon = ViewBindings.findChildViewById(rootView, id);
      if (devIcon == null) {
        break missingId;
      }

      id = R.id.dev_name;
      TextView devName = ViewBindings.findChildViewById(rootView, id);
      if (devName == null) {
        break missingId;
      }

      id = R.id.dev_select;
      ImageView devSelect = ViewBindings.findChildViewById(rootView, id);
      if (devSelect == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPartyboxPreModelConnectProductBinding((ConstraintLayout) rootView, devIcon,
          devName, devSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
