/*
 * Wraps the view tree of layout frag_qobuz_new_releases in an object holding a RelativeLayout
 * container and a PTRGridView, both required. Both inflate overloads pass the inflated root to
 * bind, which looks up the two IDs and throws on the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.R;

public final class FragQobuzNewReleasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private FragQobuzNewReleasesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRGridView vgrid) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzNewReleasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzNewReleasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_qobuz_new_releases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzNewReleasesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup; if vgrid is absent, container is found, id becomes R.id.vgrid,
    // and the exception names vgrid.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type fails with a
      // ClassCastException.
      return new FragQobuzNewReleasesBinding((RelativeLayout) rootView, container, vgrid);
    }
    // Reached only through a break; the stored ID becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
