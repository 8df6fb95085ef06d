/*
 * Collects the four text views and the navigation header of the frag_zolo_license layout into one
 * object of final fields. bind resolves hint_content, hint_content_title, hint_privacy,
 * hint_privacy_title and then vheader, in that order, and any miss jumps past the return to a
 * shared throw. The header view is handed to ItemNavigationBarBinding.bind, so callers reach its
 * children through a nested binding; because it is looked up last, a missing text view is reported
 * ahead of it.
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

public final class FragZoloLicenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintContent;

  @NonNull
  public final TextView hintContentTitle;

  @NonNull
  public final TextView hintPrivacy;

  @NonNull
  public final TextView hintPrivacyTitle;

  /**
   * Nested binding over the view found by id vheader; the root RelativeLayout is kept separately
   * in rootView.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragZoloLicenseBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintContent,
      @NonNull TextView hintContentTitle, @NonNull TextView hintPrivacy,
      @NonNull TextView hintPrivacyTitle, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.hintContent = hintContent;
    this.hintContentTitle = hintContentTitle;
    this.hintPrivacy = hintPrivacy;
    this.hintPrivacyTitle = hintPrivacyTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragZoloLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned unattached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragZoloLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_zolo_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragZoloLicenseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The label and the String declared after the block share the name missingId legally, since
    // Java keeps labels in their own namespace.
    missingId: {
      id = R.id.hint_content;
      TextView hintContent = rootView.findViewById(id);
      if (hintContent == null) {
        break missingId;
      }

      id = R.id.hint_content_title;
      TextView hintContentTitle = rootView.findViewById(id);
      if (hintContentTitle == null) {
        break missingId;
      }

      id = R.id.hint_privacy;
      TextView hintPrivacy = rootView.findViewById(id);
      if (hintPrivacy == null) {
        break missingId;
      }

      id = R.id.hint_privacy_title;
      TextView hintPrivacyTitle = rootView.findViewById(id);
      if (hintPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragZoloLicenseBinding((RelativeLayout) rootView, hintContent, hintContentTitle,
          hintPrivacy, hintPrivacyTitle, binding_vheader);
    }
    // getResourceName returns the full package:type/entry form, so a missing hint_privacy yields a
    // message ending in package:id/hint_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
