/*
 * Binds the act_local_settings_tibo layout, a FrameLayout root with a LinearLayout, back and more
 * images, a content frame, a header, a list and a title. Both inflate overloads end in bind, which
 * finds the seven children by id in a fixed order and builds the binding only if each one is
 * present. Unlike the other settings layout, vheader here is a plain RelativeLayout, with back,
 * more and title found directly from the root rather than through a nested binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActLocalSettingsTiboBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout settingLinerlayou;

  @NonNull
  public final ImageView vback;

  @NonNull
  public final FrameLayout vcontent;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private ActLocalSettingsTiboBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout settingLinerlayou, @NonNull ImageView vback,
      @NonNull FrameLayout vcontent, @NonNull RelativeLayout vheader, @NonNull ListView vlist,
      @NonNull ImageView vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.settingLinerlayou = settingLinerlayou;
    this.vback = vback;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @NonNull()
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLocalSettingsTiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLocalSettingsTiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_local_settings_tibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLocalSettingsTiboBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // findViewById searches the whole subtree, so vback, vmore and vtitle are found even if they
    // sit inside vheader. The first id that is not found ends the block and is the one reported.
    missingId: {
      id = R.id.setting_linerlayou;
      LinearLayout settingLinerlayou = rootView.findViewById(id);
      if (settingLinerlayou == null) {
        break missingId;
      }

      id = R.id.vback;
      ImageView vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      FrameLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The found view is assigned straight to RelativeLayout, so a view with this id of another
      // type throws ClassCastException rather than the missing-id exception.
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout layout root.
      return new ActLocalSettingsTiboBinding((FrameLayout) rootView, settingLinerlayou, vback,
          vcontent, vheader, vlist, vmore, vtitle);
    }
    // Example: if setting_linerlayou, vback and vcontent are found but vheader is not, the message
    // names vheader and the last three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
