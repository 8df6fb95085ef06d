/*
 * Wraps the iheartradio_setting_item_layout view tree: the vmessage and vtitle text views and the
 * vmore image view under a RelativeLayout root. Callers get an instance only through inflate or
 * bind, and every path ends in bind. bind checks the three ids in a fixed order and fails on the
 * first absent one. The fields are final and set once in the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class IheartradioSettingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vmessage;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private IheartradioSettingItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vmessage, @NonNull ImageView vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vmessage = vmessage;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to build params for until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iheartradio_setting_item_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioSettingItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.vmessage;
      TextView vmessage = rootView.findViewById(id);
      if (vmessage == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      // Checked last, so if both vmore and vtitle are absent, the error names vmore.
      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new IheartradioSettingItemLayoutBinding((RelativeLayout) rootView, vmessage, vmore,
          vtitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
