/*
 * Holds typed references to a LinearLayout row made of an ExpendGridView, an inner LinearLayout
 * and two TextViews. Both inflate overloads end in bind, which looks up the four children in a
 * fixed order and casts the root to LinearLayout. The fields are final and set once, so a binding
 * stays tied to the single view tree it was built from.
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

public final class ItemQobuzGridview01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView vgrid01;

  @NonNull
  public final LinearLayout vgridlayout01;

  @NonNull
  public final TextView vgroup01;

  @NonNull
  public final TextView vmore01;

  private ItemQobuzGridview01Binding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView vgrid01, @NonNull LinearLayout vgridlayout01,
      @NonNull TextView vgroup01, @NonNull TextView vmore01) {
    this.rootView = rootView;
    this.vgrid01 = vgrid01;
    this.vgridlayout01 = vgridlayout01;
    this.vgroup01 = vgroup01;
    this.vmore01 = vmore01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzGridview01Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzGridview01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the row root that bind expects. Adding the view
    // is done separately below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qobuz_gridview_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzGridview01Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vgrid01;
      ExpendGridView vgrid01 = rootView.findViewById(id);
      if (vgrid01 == null) {
        break missingId;
      }

      id = R.id.vgridlayout01;
      LinearLayout vgridlayout01 = rootView.findViewById(id);
      if (vgridlayout01 == null) {
        break missingId;
      }

      id = R.id.vgroup01;
      TextView vgroup01 = rootView.findViewById(id);
      if (vgroup01 == null) {
        break missingId;
      }

      id = R.id.vmore01;
      TextView vmore01 = rootView.findViewById(id);
      if (vmore01 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a LinearLayout,
      // even when all four ids are found under it.
      return new ItemQobuzGridview01Binding((LinearLayout) rootView, vgrid01, vgridlayout01,
          vgroup01, vmore01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
