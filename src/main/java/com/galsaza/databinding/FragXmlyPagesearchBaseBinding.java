/*
 * Binds the views of the frag_xmly_pagesearch_base layout to typed fields. bind is also called by
 * the other bindings here on the view they find under vcontent or vgridview_layout, so its checks
 * run inside their bind. It resolves vptr_hint_loading, then vptr_hintbox, and throws naming the
 * first that is missing.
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

public final class FragXmlyPagesearchBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed TextView found under vptr_hint_loading inside this sub-layout.
   */
  @NonNull
  public final TextView vptrHintLoading;

  @NonNull
  public final RelativeLayout vptrHintbox;

  private FragXmlyPagesearchBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vptrHintLoading, @NonNull RelativeLayout vptrHintbox) {
    this.rootView = rootView;
    this.vptrHintLoading = vptrHintLoading;
    this.vptrHintbox = vptrHintbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragXmlyPagesearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyPagesearchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.frag_xmly_pagesearch_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyPagesearchBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the exception below.
    int id;
    missingId: {
      id = R.id.vptr_hint_loading;
      // The generic result is assigned straight to TextView, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      TextView vptrHintLoading = rootView.findViewById(id);
      if (vptrHintLoading == null) {
        break missingId;
      }

      id = R.id.vptr_hintbox;
      RelativeLayout vptrHintbox = rootView.findViewById(id);
      if (vptrHintbox == null) {
        break missingId;
      }

      // When bind is called from an outer binding, this cast requires the included view itself to
      // be a RelativeLayout.
      return new FragXmlyPagesearchBaseBinding((RelativeLayout) rootView, vptrHintLoading,
          vptrHintbox);
    }
    // Thrown from an outer binding's bind, this message names the inner id, such as vptr_hintbox,
    // not the outer one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
