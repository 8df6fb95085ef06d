/*
 * Wraps a LinearLayout row containing an ExpendGridView, a nested LinearLayout and two TextViews,
 * and publishes them as final typed fields. Callers either inflate a fresh row or pass an existing
 * view to bind. In both cases bind alone decides success: it finds each child by id and casts the
 * root, and it throws before any binding exists if a child is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class ItemQobuzGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView vgrid;

  @NonNull
  public final LinearLayout vgridlayout;

  @NonNull
  public final TextView vgroup1;

  @NonNull
  public final TextView vgroupmore;

  private ItemQobuzGridviewBinding(@NonNull LinearLayout rootView, @NonNull ExpendGridView vgrid,
      @NonNull LinearLayout vgridlayout, @NonNull TextView vgroup1, @NonNull TextView vgroupmore) {
    this.rootView = rootView;
    this.vgrid = vgrid;
    this.vgridlayout = vgridlayout;
    this.vgroup1 = vgroup1;
    this.vgroupmore = vgroupmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams here; the
    // container that later receives the view decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the row root, which bind casts.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_qobuz_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzGridviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so when several ids are absent the exception names only the
    // first. For example, with vgrid and vgridlayout present but vgroup1 and vgroupmore missing,
    // the message names vgroup1.
    missingId: {
      id = R.id.vgrid;
      ExpendGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vgridlayout;
      LinearLayout vgridlayout = rootView.findViewById(id);
      if (vgridlayout == null) {
        break missingId;
      }

      id = R.id.vgroup1;
      TextView vgroup1 = rootView.findViewById(id);
      if (vgroup1 == null) {
        break missingId;
      }

      id = R.id.vgroupmore;
      TextView vgroupmore = rootView.findViewById(id);
      if (vgroupmore == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. A root that is not a LinearLayout
      // still fails here on the cast.
      return new ItemQobuzGridviewBinding((LinearLayout) rootView, vgrid, vgridlayout, vgroup1,
          vgroupmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
