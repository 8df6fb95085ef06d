/*
 * Gives typed access to a ScrollView-rooted notice layout with a content LinearLayout, a header
 * and one label. Both inflate overloads pass the new root to bind. bind can also be used on an
 * existing tree. bind looks up three children and builds the header binding. The first missing id
 * raises a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class StereoboommNoticeBinding implements ViewBinding {
  /**
   * The ScrollView given to bind. vcontent is looked up separately, so it is a different view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxtLabel;

  private StereoboommNoticeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vtxtLabel) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StereoboommNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StereoboommNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stereoboomm_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StereoboommNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Order here is vcontent, vheader, vtxt_label, and the id stored last before a break is the
    // one reported.
    missingId: {
      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before vtxt_label is checked, so the header binding is built even when the label
      // later proves missing and bind throws.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt_label;
      TextView vtxtLabel = rootView.findViewById(id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // The ScrollView cast comes after all lookups. A root of another type throws
      // ClassCastException only at this point.
      return new StereoboommNoticeBinding((ScrollView) rootView, vcontent, binding_vheader,
          vtxtLabel);
    }
    // getResourceName turns the stored int id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
