/*
 * Binds the views of the frag_xmly_new_search_main layout to typed fields. inflate builds the tree
 * and passes its root to bind. bind resolves six ids in order, wrapping three included sub-layouts
 * in nested bindings and keeping the other three as plain widgets. The constructor is private, so
 * inflate and bind are the only ways to get an instance, and either one throws instead of
 * returning a partly filled object.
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

import com.galsaza.R;

public final class FragXmlyNewSearchMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vTabLayout;

  @NonNull
  public final TextView vemptyHint;

  /**
   * Binding for the sub-layout under vgridview_layout. It uses the same binding class that the
   * other layouts here expose as vcontent.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vsearchMsg;

  /**
   * Held as a plain RelativeLayout, not as a nested binding, so only the container itself is typed
   * here.
   */
  @NonNull
  public final RelativeLayout vsearchToast;

  private FragXmlyNewSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemTabRadiogroup3RadiobtnsBinding vTabLayout, @NonNull TextView vemptyHint,
      @NonNull FragXmlyPagesearchBaseBinding vgridviewLayout,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vsearchMsg,
      @NonNull RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.vTabLayout = vTabLayout;
    this.vemptyHint = vemptyHint;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragXmlyNewSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes are not converted into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating, so it requires parent to be non-null when
    // true.
    View root = inflater.inflate(R.layout.frag_xmly_new_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewSearchMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the exception below.
    int id;
    missingId: {
      id = R.id.vTabLayout;
      View vTabLayout = rootView.findViewById(id);
      if (vTabLayout == null) {
        break missingId;
      }
      // Binding happens right after the lookup, so an inner view missing from this sub-layout
      // throws from its bind before vemptyHint is checked.
      ItemTabRadiogroup3RadiobtnsBinding binding_vTabLayout = ItemTabRadiogroup3RadiobtnsBinding.bind(vTabLayout);

      id = R.id.vemptyHint;
      // The generic lookup result is assigned straight to TextView, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_msg;
      TextView vsearchMsg = rootView.findViewById(id);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_Toast;
      // The same typed lookup applies here. A non-RelativeLayout under vsearch_Toast fails with a
      // cast error rather than the missing-view message.
      RelativeLayout vsearchToast = rootView.findViewById(id);
      if (vsearchToast == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragXmlyNewSearchMainBinding((RelativeLayout) rootView, binding_vTabLayout,
          vemptyHint, binding_vgridviewLayout, binding_vheader, vsearchMsg, vsearchToast);
    }
    // Example: with vTabLayout and vemptyHint found but vgridview_layout absent, id is
    // R.id.vgridview_layout. The message names it, and the already built vTabLayout binding is
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
