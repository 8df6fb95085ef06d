/*
 * Binds a minimal empty-state layout: a RelativeLayout root, exposed both as the root and as
 * emtpyLayout, plus one text view. bind casts the root, looks up the text view, and throws a
 * NullPointerException naming the ID if it is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutItemEmtpyViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  public final RelativeLayout emtpyLayout;

  public final TextView emtpyTextview;

  private LayoutItemEmtpyViewBinding(RelativeLayout rootView, RelativeLayout emtpyLayout,
      TextView emtpyTextview) {
    this.rootView = rootView;
    this.emtpyLayout = emtpyLayout;
    this.emtpyTextview = emtpyTextview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutItemEmtpyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutItemEmtpyViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout parameters only; bind needs the inflated root, so attaching is done
    // afterward.
    View root = inflater.inflate(R.layout.layout_item_emtpy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutItemEmtpyViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast instead of looked up, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout emtpyLayout = (RelativeLayout) rootView;

      id = R.id.emtpy_textview;
      TextView emtpyTextview = rootView.findViewById(id);
      if (emtpyTextview == null) {
        break missingId;
      }

      return new LayoutItemEmtpyViewBinding((RelativeLayout) rootView, emtpyLayout, emtpyTextview);
    }
    // With only one lookup in the block, id here is always R.id.emtpy_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
