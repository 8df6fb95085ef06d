/*
 * Holds a page layout with a start label, a content image and a title under a RelativeLayout root.
 * Callers get it from inflate, which builds the tree and defers to bind, or they call bind on a
 * tree they already have. bind is the only path to an instance, and it checks each child first.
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

public final class FragGuidePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name, this is a TextView. The view with id btn_start must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView guideContent;

  @NonNull
  public final TextView guideTitle;

  private FragGuidePagerBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStart,
      @NonNull ImageView guideContent, @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.guideContent = guideContent;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGuidePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand afterward, so
    // root is always the inflated layout and not the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.frag_guide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGuidePagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error below.
    int id;
    // Example: a tree with btn_start and guide_title but no guide_content breaks at the second
    // lookup. The message names guide_content, and guide_title is never checked.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.guide_content;
      ImageView guideContent = rootView.findViewById(id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = rootView.findViewById(id);
      if (guideTitle == null) {
        break missingId;
      }

      return new FragGuidePagerBinding((RelativeLayout) rootView, btnStart, guideContent,
          guideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
