/*
 * Binds an item whose root is a LinearLayout to a RelativeLayout, a Switch and two TextViews. Both
 * inflate overloads call bind once the layout is built. bind checks each child in declaration
 * order before it builds the instance with the private constructor. The fields are final and
 * public, so callers read the views directly and set their content.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAlexaSettingOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final Switch switchOnoff;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemAlexaSettingOtherBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layout1, @NonNull Switch switchOnoff, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.switchOnoff = switchOnoff;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaSettingOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaSettingOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alexa_setting_other, parent, false);
    if (attachToParent) {
      // addView is called only when the flag is set, so with attachToParent true the caller must
      // pass a non-null parent or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaSettingOtherBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.switch_onoff;
      // The cast is to android.widget.Switch, so a view in the layout whose class does not extend
      // that type fails with ClassCastException on this assignment.
      Switch switchOnoff = rootView.findViewById(id);
      if (switchOnoff == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found, and the root is cast to LinearLayout only now.
      return new ItemAlexaSettingOtherBinding((LinearLayout) rootView, layout1, switchOnoff, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
