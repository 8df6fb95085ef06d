/*
 * Binds the dev_setting_dossora_frag layout under a LinearLayout root: two RelativeLayout
 * sections, two images, two texts, a navigation header and two more texts. inflate always ends in
 * bind, which looks up all nine children by id in field order. bind builds the object only when
 * every lookup succeeds. The first absent id stops the search and is named in a
 * NullPointerException, so later ids are not checked once one fails.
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

public final class DevSettingDossoraFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout devSettingLayoutA;

  @NonNull
  public final RelativeLayout devSettingLayoutB;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgWriteName;

  @NonNull
  public final TextView txtDevSettingDossoraContent;

  @NonNull
  public final TextView txtDevSettingDossoraName;

  /**
   * A nested binding for the header, not its raw view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxtReset;

  @NonNull
  public final TextView vtxtSignOut;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned non-null.
   */
  private DevSettingDossoraFragBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout devSettingLayoutA, @NonNull RelativeLayout devSettingLayoutB,
      @NonNull ImageView imgSetting, @NonNull ImageView imgWriteName,
      @NonNull TextView txtDevSettingDossoraContent, @NonNull TextView txtDevSettingDossoraName,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vtxtReset,
      @NonNull TextView vtxtSignOut) {
    this.rootView = rootView;
    this.devSettingLayoutA = devSettingLayoutA;
    this.devSettingLayoutB = devSettingLayoutB;
    this.imgSetting = imgSetting;
    this.imgWriteName = imgWriteName;
    this.txtDevSettingDossoraContent = txtDevSettingDossoraContent;
    this.txtDevSettingDossoraName = txtDevSettingDossoraName;
    this.vheader = vheader;
    this.vtxtReset = vtxtReset;
    this.vtxtSignOut = vtxtSignOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSettingDossoraFragBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevSettingDossoraFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot false makes the inflater return the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.dev_setting_dossora_frag, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevSettingDossoraFragBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dev_setting_layoutA;
      // Each lookup searches rootView and its subtree; if an id occurs twice, findViewById returns
      // the first match it reaches.
      RelativeLayout devSettingLayoutA = rootView.findViewById(id);
      if (devSettingLayoutA == null) {
        break missingId;
      }

      id = R.id.dev_setting_layoutB;
      RelativeLayout devSettingLayoutB = rootView.findViewById(id);
      if (devSettingLayoutB == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.img_write_name;
      ImageView imgWriteName = rootView.findViewById(id);
      if (imgWriteName == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_dossora_content;
      TextView txtDevSettingDossoraContent = rootView.findViewById(id);
      if (txtDevSettingDossoraContent == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_dossora_name;
      TextView txtDevSettingDossoraName = rootView.findViewById(id);
      if (txtDevSettingDossoraName == null) {
        break missingId;
      }

      // The header is checked before the two texts that follow it, so a layout lacking both
      // vheader and vtxt_reset reports vheader.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing header is reported by the vheader id.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_reset;
      TextView vtxtReset = rootView.findViewById(id);
      if (vtxtReset == null) {
        break missingId;
      }

      id = R.id.vtxt_signOut;
      TextView vtxtSignOut = rootView.findViewById(id);
      if (vtxtSignOut == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new DevSettingDossoraFragBinding((LinearLayout) rootView, devSettingLayoutA,
          devSettingLayoutB, imgSetting, imgWriteName, txtDevSettingDossoraContent,
          txtDevSettingDossoraName, binding_vheader, vtxtReset, vtxtSignOut);
    }
    // id holds the id of the lookup that broke out, for example R.id.vtxt_signOut if only the last
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
