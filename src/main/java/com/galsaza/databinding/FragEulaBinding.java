/*
 * Wraps the frag_eula layout in a typed holder whose header is itself a nested binding. bind finds
 * txt_group and the vheader view, then hands vheader to ItemNavigationBarBinding.bind, so callers
 * reach the header's children through that object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragEulaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout txtGroup;

  /**
   * Holds the nested binding object rather than a View; that binding is built from the view found
   * under R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragEulaBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout txtGroup,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.txtGroup = txtGroup;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the root take layout params from parent. If
    // attachToParent is true with a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.frag_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEulaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_group;
      LinearLayout txtGroup = rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragEulaBinding((RelativeLayout) rootView, txtGroup, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
