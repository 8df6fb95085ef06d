/*
 * Binds an item whose root is a SwipeLayout to seven required children: a delete Button, a
 * ToggleButton, three TextViews, a LinearLayout and an ImageView. This binding also exposes the
 * root as a public field, swipe, so getRoot and swipe return the same object. bind casts the root
 * before any lookup, then checks the children in order and throws on the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.R;

public final class ItemAllalarmsSwipelayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Public alias of the private rootView field; both refer to the same view.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final Button valarmDelete;

  @NonNull
  public final ToggleButton valarmEnable;

  @NonNull
  public final TextView valarmName;

  @NonNull
  public final LinearLayout valarmNamebox;

  @NonNull
  public final TextView valarmTime;

  @NonNull
  public final TextView valarmTrigger;

  @NonNull
  public final ImageView vlocalMore;

  private ItemAllalarmsSwipelayoutBinding(@NonNull SwipeLayout rootView,
      @NonNull SwipeLayout swipe, @NonNull Button valarmDelete,
      @NonNull ToggleButton valarmEnable, @NonNull TextView valarmName,
      @NonNull LinearLayout valarmNamebox, @NonNull TextView valarmTime,
      @NonNull TextView valarmTrigger, @NonNull ImageView vlocalMore) {
    this.rootView = rootView;
    this.swipe = swipe;
    this.valarmDelete = valarmDelete;
    this.valarmEnable = valarmEnable;
    this.valarmName = valarmName;
    this.valarmNamebox = valarmNamebox;
    this.valarmTime = valarmTime;
    this.valarmTrigger = valarmTrigger;
    this.vlocalMore = vlocalMore;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllalarmsSwipelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllalarmsSwipelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root element must be a SwipeLayout, because bind casts the root to that type
    // before anything else.
    View root = inflater.inflate(R.layout.item_allalarms_swipelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllalarmsSwipelayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the swipe layout; the other views are looked up in turn and
    // the first missing one is reported by its resource name.
    SwipeLayout swipe = (SwipeLayout) rootView;
    // The cast above runs before this point, so a root of another type throws ClassCastException
    // even when every child exists, and no missing-id message is produced.
    int id;
    missingId: {
      id = R.id.valarm_delete;
      Button valarmDelete = rootView.findViewById(id);
      if (valarmDelete == null) {
        break missingId;
      }

      id = R.id.valarm_enable;
      ToggleButton valarmEnable = rootView.findViewById(id);
      if (valarmEnable == null) {
        break missingId;
      }

      id = R.id.valarm_name;
      TextView valarmName = rootView.findViewById(id);
      if (valarmName == null) {
        break missingId;
      }

      id = R.id.valarm_namebox;
      LinearLayout valarmNamebox = rootView.findViewById(id);
      if (valarmNamebox == null) {
        break missingId;
      }

      id = R.id.valarm_time;
      TextView valarmTime = rootView.findViewById(id);
      if (valarmTime == null) {
        break missingId;
      }

      id = R.id.valarm_trigger;
      TextView valarmTrigger = rootView.findViewById(id);
      if (valarmTrigger == null) {
        break missingId;
      }

      id = R.id.vlocal_more;
      ImageView vlocalMore = rootView.findViewById(id);
      if (vlocalMore == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object as swipe, so the binding's
      // rootView and swipe fields hold one view.
      return new ItemAllalarmsSwipelayoutBinding((SwipeLayout) rootView, swipe, valarmDelete,
          valarmEnable, valarmName, valarmNamebox, valarmTime, valarmTrigger, vlocalMore);
    }
    // id is the last id tried. For example, it is R.id.valarm_time when every view up to and
    // including the name box was found but the time view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
