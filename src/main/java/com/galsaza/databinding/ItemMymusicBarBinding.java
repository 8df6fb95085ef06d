/*
 * Wraps the item_mymusic_bar layout: a RelativeLayout root with a nested container, two images,
 * two text views and three plain View lines, all located by ID. The inflate overloads produce the
 * root view and hand it to bind. bind resolves the eight children one at a time and constructs the
 * binding only when none is missing.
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

public final class ItemMymusicBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final ImageView vicon;

  /**
   * Declared as plain View, so callers get no type-specific API for these three lines, and any
   * view class under the ID satisfies the lookup.
   */
  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final View vline3;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vsize;

  @NonNull
  public final TextView vtitle;

  private ItemMymusicBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontainer, @NonNull ImageView vicon, @NonNull View vline1,
      @NonNull View vline2, @NonNull View vline3, @NonNull ImageView vmore, @NonNull TextView vsize,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vicon = vicon;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.vline3 = vline3;
    this.vmore = vmore;
    this.vsize = vsize;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMymusicBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMymusicBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the inflated root itself rather
    // than the parent, which bind needs. Attaching, if asked, happens next via addView.
    View root = inflater.inflate(R.layout.item_mymusic_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMymusicBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id pointing at that view. So
    // if vline1 and vline2 are both absent, the error reports only vline1.
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = rootView.findViewById(id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.vline3;
      View vline3 = rootView.findViewById(id);
      if (vline3 == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsize;
      TextView vsize = rootView.findViewById(id);
      if (vsize == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Only the root is cast here. Each child's type was already checked at its findViewById
      // assignment, so a wrong widget class would have thrown ClassCastException there.
      return new ItemMymusicBarBinding((RelativeLayout) rootView, vcontainer, vicon, vline1, vline2,
          vline3, vmore, vsize, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
