/*
 * Binds the frag_bit_perfect_play_test_audio layout, rooted at a RelativeLayout, to three
 * TextViews, a RelativeLayout and an included header bound through ItemNavigationBarMuzo2Binding.
 * inflate passes the new tree to bind, which checks each id in order. bind either returns a fully
 * populated instance or throws a NullPointerException naming the first absent id.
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

public final class FragBitPerfectPlayTestAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the view with id btnCancel must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RelativeLayout vbottomConnect;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragBitPerfectPlayTestAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnNext, @NonNull TextView tvTips,
      @NonNull RelativeLayout vbottomConnect, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.tvTips = tvTips;
    this.vbottomConnect = vbottomConnect;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBitPerfectPlayTestAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBitPerfectPlayTestAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching, if asked for, follows.
    View root = inflater.inflate(R.layout.frag_bit_perfect_play_test_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBitPerfectPlayTestAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Unlike the other ids, this one is btnCancel in camel case, so renaming it in the layout
      // means changing this reference too.
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vbottom_connect;
      RelativeLayout vbottomConnect = rootView.findViewById(id);
      if (vbottomConnect == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header view found above is handed whole to ItemNavigationBarMuzo2Binding.bind; the
      // instance keeps the result of that call, not the raw view.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragBitPerfectPlayTestAudioBinding((RelativeLayout) rootView, btnCancel, btnNext,
          tvTips, vbottomConnect, binding_vheader);
    }
    // Example: if vbottom_connect is absent, three lookups succeed, vheader is never looked up,
    // and the message names vbottom_connect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
