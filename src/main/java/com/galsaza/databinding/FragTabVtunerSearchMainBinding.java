/*
 * Wraps the frag_tab_vtuner_search_main layout, a RelativeLayout root with six required children.
 * Two of them are included layouts bound through FragXmlyPagesearchBaseBinding and
 * ItemNavigationBarBinding, and the other four are plain views. The inflate overloads pass the
 * inflated root to bind, which walks the IDs in a fixed order and calls the private constructor
 * only when every one resolves. If any lookup fails, it throws a NullPointerException naming the
 * first missing ID.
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

public final class FragTabVtunerSearchMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here R.id.vcontent resolves to a plain RelativeLayout, unlike FragTabVtunerMainBinding, where
   * the same ID is bound as an included FragXmlyPagesearchBaseBinding.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final TextView vemptyHint;

  /**
   * The grid area is an include, so this field holds its binding instead of the raw view.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final RelativeLayout vsearchToast;

  private FragTabVtunerSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull TextView vemptyHint,
      @NonNull FragXmlyPagesearchBaseBinding vgridviewLayout,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vsearchMsg,
      @NonNull RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.vcontent = vcontent;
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
  public static FragTabVtunerSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabVtunerSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's root, which bind needs; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.frag_tab_vtuner_search_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabVtunerSearchMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // The order is vcontent, vemptyHint, vgridview_layout, vheader, vsearch_msg, vsearch_Toast.
    // For example, if vsearch_msg and vsearch_Toast are both missing, the error names vsearch_msg,
    // and both nested bindings have already been built.
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // Built immediately after its view is found, before the header and the two search views are
      // checked.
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
      RelativeLayout vsearchToast = rootView.findViewById(id);
      if (vsearchToast == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the RelativeLayout cast throws if the layout
      // root has another type.
      return new FragTabVtunerSearchMainBinding((RelativeLayout) rootView, vcontent, vemptyHint,
          binding_vgridviewLayout, binding_vheader, vsearchMsg, vsearchToast);
    }
    // Resolves the full resource name from the ID left by the failed lookup, so the message
    // identifies the view precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
