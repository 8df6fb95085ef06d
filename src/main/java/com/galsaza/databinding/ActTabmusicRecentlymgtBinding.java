/*
 * Binds the act_tabmusic_recentlymgt layout: a RelativeLayout root with a ListView, an included
 * header, a bottom RelativeLayout, three Buttons, a second container and a TextView. inflate
 * builds the tree and hands its root to bind. bind takes the root itself as the content field,
 * then finds eight views by id in a fixed order, wrapping the header in its own
 * ItemNavigationBarBinding. It throws naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActTabmusicRecentlymgtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: it is the root view, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout vbottomlayout;

  @NonNull
  public final Button vbtnadded;

  @NonNull
  public final Button vbtndownload;

  @NonNull
  public final Button vbtnremove;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final TextView vemptyLable;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private ActTabmusicRecentlymgtBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout vbottomlayout,
      @NonNull Button vbtnadded, @NonNull Button vbtndownload, @NonNull Button vbtnremove,
      @NonNull RelativeLayout vcontent, @NonNull TextView vemptyLable,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.content = content;
    this.vbottomlayout = vbottomlayout;
    this.vbtnadded = vbtnadded;
    this.vbtndownload = vbtndownload;
    this.vbtnremove = vbtnremove;
    this.vcontent = vcontent;
    this.vemptyLable = vemptyLable;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTabmusicRecentlymgtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTabmusicRecentlymgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the root's layout parameters here. If attachToParent is true, the
    // root is added afterward with addView, which fails when parent is null.
    View root = inflater.inflate(R.layout.act_tabmusic_recentlymgt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTabmusicRecentlymgtBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // Taken before any id is set, which is sound because this step has no break; the cast fails
      // with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      // Checks run in the order below, so when several views are absent the earliest one wins. For
      // example, if both vbtnremove and vlist are missing, vbtnremove is reported.
      id = R.id.vbottomlayout;
      RelativeLayout vbottomlayout = (RelativeLayout) rootView.findViewById(id);
      if (vbottomlayout == null) {
        break missingId;
      }

      id = R.id.vbtnadded;
      Button vbtnadded = (Button) rootView.findViewById(id);
      if (vbtnadded == null) {
        break missingId;
      }

      id = R.id.vbtndownload;
      Button vbtndownload = (Button) rootView.findViewById(id);
      if (vbtndownload == null) {
        break missingId;
      }

      id = R.id.vbtnremove;
      Button vbtnremove = (Button) rootView.findViewById(id);
      if (vbtnremove == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vempty_lable;
      TextView vemptyLable = (TextView) rootView.findViewById(id);
      if (vemptyLable == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built only once the header view exists. Errors from the nested bind propagate directly and
      // skip the list lookup.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new ActTabmusicRecentlymgtBinding((RelativeLayout) rootView, content, vbottomlayout,
          vbtnadded, vbtndownload, vbtnremove, vcontent, vemptyLable, binding_vheader, vlist);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
