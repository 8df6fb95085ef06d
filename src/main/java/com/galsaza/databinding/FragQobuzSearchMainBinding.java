/*
 * Binds the frag_qobuz_search_main layout to six typed fields: two RelativeLayouts, two TextViews,
 * a PTRListView and a nested navigation-bar binding. Construction goes through the inflate
 * overloads into bind, which checks the views in field order and builds the instance only once all
 * six exist. A missing view stops the lookup at that point and surfaces as a NullPointerException
 * carrying the ID's resource name, so a partly bound object is never returned.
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

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragQobuzSearchMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final TextView vemptyHint;

  /**
   * Holds the binding produced from the vheader view, not the view itself; the header's views are
   * reached through that binding.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final PTRListView vlist;

  @NonNull
  public final TextView vsearchMsg;

  private FragQobuzSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull TextView vemptyHint,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout vinfolayout,
      @NonNull PTRListView vlist, @NonNull TextView vsearchMsg) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vheader = vheader;
    this.vinfolayout = vinfolayout;
    this.vlist = vlist;
    this.vsearchMsg = vsearchMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to parent
    // by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.frag_qobuz_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzSearchMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id first is what lets the failure path below report this exact view if the lookup
      // returns null.
      id = R.id.vcontent;
      RelativeLayout vcontent;
      if ((vcontent = rootView.findViewById(R.id.vcontent)) == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint;
      if ((vemptyHint = rootView.findViewById(R.id.vemptyHint)) == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader;
      if ((vheader = rootView.findViewById(R.id.vheader)) == null) {
        break missingId;
      }
      // The header view is turned into its nested binding immediately, before vinfolayout is
      // searched.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout;
      if ((vinfolayout = rootView.findViewById(R.id.vinfolayout)) == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist;
      if ((vlist = rootView.findViewById(R.id.vlist)) == null) {
        break missingId;
      }

      // The resource ID is vsearch_msg, so an error message for this view shows that name rather
      // than the field name vsearchMsg.
      id = R.id.vsearch_msg;
      TextView vsearchMsg;
      if ((vsearchMsg = rootView.findViewById(R.id.vsearch_msg)) == null) {
        break missingId;
      }

      return new FragQobuzSearchMainBinding((RelativeLayout) rootView, vcontent, vemptyHint,
          binding_vheader, vinfolayout, vlist, vsearchMsg);
    }
    // For example, if vlist is missing after vcontent, vemptyHint, vheader and vinfolayout were
    // found, the message reports vlist and vsearch_msg is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
