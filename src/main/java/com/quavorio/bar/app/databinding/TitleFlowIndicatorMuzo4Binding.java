/*
 * Binds a tab layout whose LinearLayout root holds a tab icon, an underline image, a
 * RelativeLayout and a title text. bind looks up the four children by id in that order and returns
 * the holder only when all exist; otherwise it throws a NullPointerException that names the first
 * missing id. The inflate overloads only inflate and then delegate to bind.
 */
package com.quavorio.bar.app.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class TitleFlowIndicatorMuzo4Binding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind's final cast fails with ClassCastException for any other root
   * type, but only after all four lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabLine;

  @NonNull
  public final RelativeLayout tabRl;

  @NonNull
  public final TextView tabTitle;

  private TitleFlowIndicatorMuzo4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView tabIcon, @NonNull ImageView tabLine, @NonNull RelativeLayout tabRl,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabLine = tabLine;
    this.tabRl = tabRl;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFlowIndicatorMuzo4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-specific layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFlowIndicatorMuzo4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_flow_indicator_muzo4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFlowIndicatorMuzo4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_line;
      ImageView tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tab_rl;
      RelativeLayout tabRl = ViewBindings.findChildViewById(rootView, id);
      if (tabRl == null) {
        break missingId;
      }

      // Last check. A missing tab_title is reported only when the first three views exist, because
      // each earlier break skips the rest.
      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new TitleFlowIndicatorMuzo4Binding((LinearLayout) rootView, tabIcon, tabLine, tabRl,
          tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
