/*
 * Binds a tab activity layout that is inflated straight into a caller-supplied parent, so the
 * parent itself serves as the binding's root. inflate adds the layout's views to parent and then
 * runs bind on parent. bind finds the browse icon, pager, page indicator, foreground layout,
 * warning text and mini header by id, and throws a NullPointerException naming the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.pagesmsccontent.RUDY_TitleIndicator;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;

public final class TitledFragmentTabActivityMuzo2Binding implements ViewBinding {
  /**
   * A plain View because the root is whatever container the layout was inflated into; nothing
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBrowseIcon;

  @NonNull
  public final RUDY_ViewPagerCompat pager;

  @NonNull
  public final RUDY_TitleIndicator pagerindicator;

  @NonNull
  public final RelativeLayout relativeLayoutForeground;

  @NonNull
  public final TextView tvWarnInfo;

  @NonNull
  public final LinearLayout vminiheader;

  private TitledFragmentTabActivityMuzo2Binding(@NonNull View rootView,
      @NonNull ImageView ivBrowseIcon, @NonNull RUDY_ViewPagerCompat pager,
      @NonNull RUDY_TitleIndicator pagerindicator, @NonNull RelativeLayout relativeLayoutForeground,
      @NonNull TextView tvWarnInfo, @NonNull LinearLayout vminiheader) {
    this.rootView = rootView;
    this.ivBrowseIcon = ivBrowseIcon;
    this.pager = pager;
    this.pagerindicator = pagerindicator;
    this.relativeLayoutForeground = relativeLayoutForeground;
    this.tvWarnInfo = tvWarnInfo;
    this.vminiheader = vminiheader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. It needs a parent, since the inflated views are attached to it and
   * bind searches it.
   */
  @NonNull
  public static TitledFragmentTabActivityMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with a message naming the argument, not later inside
    // inflation or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than the return value.
    inflater.inflate(R.layout.titled_fragment_tab_activity_muzo2, parent);
    return bind(parent);
  }

  @NonNull
  public static TitledFragmentTabActivityMuzo2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_browse_icon;
      ImageView ivBrowseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowseIcon == null) {
        break missingId;
      }

      id = R.id.pager;
      RUDY_ViewPagerCompat pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerindicator;
      RUDY_TitleIndicator pagerindicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerindicator == null) {
        break missingId;
      }

      id = R.id.relativeLayout_foreground;
      RelativeLayout relativeLayoutForeground = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutForeground == null) {
        break missingId;
      }

      id = R.id.tv_warn_info;
      TextView tvWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnInfo == null) {
        break missingId;
      }

      id = R.id.vminiheader;
      LinearLayout vminiheader = ViewBindings.findChildViewById(rootView, id);
      if (vminiheader == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View containing all six ids can be bound, including one
      // not produced by inflate.
      return new TitledFragmentTabActivityMuzo2Binding(rootView, ivBrowseIcon, pager, pagerindicator,
          relativeLayoutForeground, tvWarnInfo, vminiheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
