/*
 * Gives typed access to the views of the frag_audio_output layout, so callers use fields instead
 * of repeated lookups. Both inflate methods build the view tree and pass it to bind. Callers that
 * already hold an inflated root can call bind directly. bind checks each required id in a fixed
 * order and throws on the first one it cannot find. Otherwise it returns an immutable holder whose
 * header is wrapped as its own nested binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAudioOutputBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because bind casts the given root to that
   * type; getRoot hands back this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoose1;

  @NonNull
  public final ImageView ivChoose2;

  @NonNull
  public final ImageView ivChoose3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Nested binding built in bind from the view with id vheader, so the header's own children are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final TextView vtips;

  @NonNull
  public final TextView vtv4;

  @NonNull
  public final TextView vtv5;

  /**
   * Private so instances come only from bind, after every view has been found; each argument is
   * stored unchanged in its final field.
   */
  private FragAudioOutputBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoose1,
      @NonNull ImageView ivChoose2, @NonNull ImageView ivChoose3, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull RelativeLayout vlayout1,
      @NonNull RelativeLayout vlayout2, @NonNull RelativeLayout vlayout3, @NonNull TextView vtips,
      @NonNull TextView vtv4, @NonNull TextView vtv5) {
    this.rootView = rootView;
    this.ivChoose1 = ivChoose1;
    this.ivChoose2 = ivChoose2;
    this.ivChoose3 = ivChoose3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.vheader = vheader;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vtips = vtips;
    this.vtv4 = vtv4;
    this.vtv5 = vtv5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static FragAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attachment is
    // always deferred to the next step, and with attachToParent true the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.frag_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioOutputBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block below, it still holds the id
    // that was not found.
    int id;
    // Labeled block: any missing view breaks past the return to the error path, and reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.iv_choose1;
      ImageView ivChoose1 = rootView.findViewById(id);
      if (ivChoose1 == null) {
        break missingId;
      }

      id = R.id.iv_choose2;
      ImageView ivChoose2 = rootView.findViewById(id);
      if (ivChoose2 == null) {
        break missingId;
      }

      id = R.id.iv_choose3;
      ImageView ivChoose3 = rootView.findViewById(id);
      if (ivChoose3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Only the presence of the header view is checked here; looking up its contents is left to
      // the nested binding's bind.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vtips;
      TextView vtips = rootView.findViewById(id);
      if (vtips == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = rootView.findViewById(id);
      if (vtv4 == null) {
        break missingId;
      }

      id = R.id.vtv5;
      TextView vtv5 = rootView.findViewById(id);
      if (vtv5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new FragAudioOutputBinding((LinearLayout) rootView, ivChoose1, ivChoose2, ivChoose3,
          tv1, tv2, tv3, binding_vheader, vlayout1, vlayout2, vlayout3, vtips, vtv4, vtv5);
    }
    // Example: if vtips is absent, the ten lookups before it succeed, id is left at R.id.vtips,
    // and the message carries that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
