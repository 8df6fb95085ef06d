/*
 * Gives typed references to the views of the act_biography layout. bind reuses the root itself as
 * vcontent, then looks up the header, the scroller and a text view by ID, wrapping the header in
 * an ItemNavigationBarBinding. The first lookup that returns null makes bind throw a
 * NullPointerException naming that ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;

public final class ActBiographyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRScrollView vscroller;

  @NonNull
  public final TextView vtxt1;

  private ActBiographyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull PTRScrollView vscroller, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vscroller = vscroller;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBiographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBiographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_biography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBiographyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup for vcontent: the root is reused, so this cast throws ClassCastException if the
      // root is not a RelativeLayout, before any ID is checked.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vscroller;
      // The result is cast to PTRScrollView on assignment, so a view of another class under this
      // ID throws ClassCastException.
      PTRScrollView vscroller = rootView.findViewById(id);
      if (vscroller == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new ActBiographyBinding((RelativeLayout) rootView, vcontent, binding_vheader,
          vscroller, vtxt1);
    }
    // Reached only by a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
