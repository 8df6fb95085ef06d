/*
 * Holds typed references to layout_connect_to_wifi_dlg_view: an OK RoundCornerButton, two
 * TextViews and an included header. The header is not kept as a raw view. bind finds it by ID and
 * wraps it in an ItemNavigationLayoutBinding, so the vheader field gives access to the header's
 * own children. A missing ID among the four top-level lookups aborts with a NullPointerException
 * naming it.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class LayoutConnectToWifiDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnOk;

  @NonNull
  public final TextView tvTitleDesc;

  @NonNull
  public final TextView tvTitlePauseMusic;

  @NonNull
  public final ItemNavigationLayoutBinding vheader;

  private LayoutConnectToWifiDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnOk, @NonNull TextView tvTitleDesc,
      @NonNull TextView tvTitlePauseMusic, @NonNull ItemNavigationLayoutBinding vheader) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvTitleDesc = tvTitleDesc;
    this.tvTitlePauseMusic = tvTitlePauseMusic;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectToWifiDlgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectToWifiDlgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; adding it to a parent is a separate step
    // below.
    View root = inflater.inflate(R.layout.layout_connect_to_wifi_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectToWifiDlgViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_ok;
      RoundCornerButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_pause_music;
      TextView tvTitlePauseMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePauseMusic == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View; the nested binding below takes it over.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the header view was found. Whatever ItemNavigationLayoutBinding.bind
      // throws is not caught here, so it propagates out of this bind unchanged.
      ItemNavigationLayoutBinding binding_vheader = ItemNavigationLayoutBinding.bind(vheader);

      // The root must be a RelativeLayout; the cast happens only after every lookup and the nested
      // bind have succeeded.
      return new LayoutConnectToWifiDlgViewBinding((RelativeLayout) rootView, btnOk, tvTitleDesc,
          tvTitlePauseMusic, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
