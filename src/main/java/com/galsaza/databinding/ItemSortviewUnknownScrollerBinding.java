/*
 * Binds the item_sortview_unknown_scroller layout: a RelativeLayout root and four views found by
 * id. bind is the single path that builds an instance, and the inflate overloads feed their new
 * root into it.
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

import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.R;

public final class ItemSortviewUnknownScrollerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dragHandleMenu;

  /**
   * Declared as SwipeLayout, so the layout must place that class or a subclass at the swipe id.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView vdevAlias;

  /**
   * vmenu_setting is a Button here but a TextView in the master and slave bindings; since Button
   * extends TextView, code written against TextView works with all three.
   */
  @NonNull
  public final Button vmenuSetting;

  private ItemSortviewUnknownScrollerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dragHandleMenu, @NonNull SwipeLayout swipe, @NonNull TextView vdevAlias,
      @NonNull Button vmenuSetting) {
    this.rootView = rootView;
    this.dragHandleMenu = dragHandleMenu;
    this.swipe = swipe;
    this.vdevAlias = vdevAlias;
    this.vmenuSetting = vmenuSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewUnknownScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind gets the layout root; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_sortview_unknown_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortviewUnknownScrollerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go in order and break out on the first null, so only that id reaches the message
    // below.
    missingId: {
      id = R.id.drag_handle_menu;
      TextView dragHandleMenu = rootView.findViewById(id);
      if (dragHandleMenu == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.vdev_alias;
      TextView vdevAlias = rootView.findViewById(id);
      if (vdevAlias == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      Button vmenuSetting = rootView.findViewById(id);
      if (vmenuSetting == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only here, once all four views exist.
      return new ItemSortviewUnknownScrollerBinding((RelativeLayout) rootView, dragHandleMenu, swipe,
          vdevAlias, vmenuSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
