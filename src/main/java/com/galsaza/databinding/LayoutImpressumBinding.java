/*
 * Binds the imprint screen layout, whose ScrollView root holds a title, a detail text, a content
 * LinearLayout and an included navigation bar. bind finds the four children in order and fails on
 * the first missing one with a NullPointerException naming its ID. It wraps the header view in its
 * own ItemNavigationBarBinding rather than exposing the raw view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutImpressumBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextView detail;

  public final TextView title;

  public final LinearLayout vcontent;

  /**
   * Holds the nested binding for the included header, not the header View itself.
   */
  public final ItemNavigationBarBinding vheader;

  private LayoutImpressumBinding(ScrollView rootView, TextView detail, TextView title,
      LinearLayout vcontent, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static LayoutImpressumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutImpressumBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, so the inflated root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_impressum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutImpressumBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because its typed children are resolved by the nested binding.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always receives a real view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new LayoutImpressumBinding((ScrollView) rootView, detail, title, vcontent,
          binding_vheader);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
