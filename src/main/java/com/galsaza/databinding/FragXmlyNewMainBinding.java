/*
 * Binds the views of the frag_xmly_new_main layout to typed fields. inflate creates the tree and
 * hands its root to bind, which checks four ids in a fixed order: id_emptylable, id_tab, vcontent,
 * vheader. Three of them are included sub-layouts, and each is wrapped in its own binding as soon
 * as it is found. bind returns an object only when all four are present, and otherwise throws
 * naming the first absent id.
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

public final class FragXmlyNewMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding idTab;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idEmptylable, @NonNull ItemTabRadiogroup3RadiobtnsBinding idTab,
      @NonNull FragXmlyPagesearchBaseBinding vcontent, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.idTab = idTab;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragXmlyNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller owns placing the returned root into
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToParent false; the explicit addView
    // below needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.frag_xmly_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the exception below.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = rootView.findViewById(id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.id_tab;
      View idTab = rootView.findViewById(id);
      if (idTab == null) {
        break missingId;
      }
      // This is bound before vcontent and vheader are looked up, so a failure inside this
      // sub-layout is reported first, even if later ids are also missing.
      ItemTabRadiogroup3RadiobtnsBinding binding_idTab = ItemTabRadiogroup3RadiobtnsBinding.bind(idTab);

      id = R.id.vcontent;
      View vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // lookups have passed.
      return new FragXmlyNewMainBinding((RelativeLayout) rootView, idEmptylable, binding_idTab,
          binding_vcontent, binding_vheader);
    }
    // Example: if id_emptylable and id_tab are found but vcontent is not, id equals R.id.vcontent
    // here and the message names vcontent, whether or not vheader exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
