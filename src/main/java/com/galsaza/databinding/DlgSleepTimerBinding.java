/*
 * Binds the dlg_sleep_timer layout: a LinearLayout root whose nine required descendants include a
 * cancel text view, title and subtitle text views, two plain views vspilt and vspilt1, a bottom
 * LinearLayout and a RecyclerView vlist. inflate builds the tree and delegates to bind. bind
 * resolves every ID in a fixed order and either returns a fully populated instance or throws for
 * the first ID not found. Callers keep the instance to reach these views without further lookups.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgSleepTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final TextView topTitleSubTv;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final LinearLayout vbottom;

  /**
   * vlist is a RecyclerView here, while other bindings in this package type the same vlist ID as a
   * ListView, so its type depends on the layout being bound.
   */
  @NonNull
  public final RecyclerView vlist;

  /**
   * vspilt and vspilt1 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View vspilt;

  @NonNull
  public final View vspilt1;

  @NonNull
  public final RelativeLayout vtopRl;

  private DlgSleepTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull RelativeLayout popLayout, @NonNull TextView topTitleSubTv,
      @NonNull TextView topTitleTv, @NonNull LinearLayout vbottom, @NonNull RecyclerView vlist,
      @NonNull View vspilt, @NonNull View vspilt1, @NonNull RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.popLayout = popLayout;
    this.topTitleSubTv = topTitleSubTv;
    this.topTitleTv = topTitleTv;
    this.vbottom = vbottom;
    this.vlist = vlist;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtopRl = vtopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; passing false keeps the returned view the layout's
    // own root for bind.
    View root = inflater.inflate(R.layout.dlg_sleep_timer, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; with a null parent and true, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSleepTimerBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the order below; if, for example, top_title_tv is missing, the first
    // three succeed, id becomes top_title_tv, and the break skips vbottom through vtop_rl.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.top_title_sub_tv;
      TextView topTitleSubTv = rootView.findViewById(id);
      if (topTitleSubTv == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = rootView.findViewById(id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = rootView.findViewById(id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vlist;
      RecyclerView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = rootView.findViewById(id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt1;
      View vspilt1 = rootView.findViewById(id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = rootView.findViewById(id);
      if (vtopRl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown after all
      // nine lookups have succeeded.
      return new DlgSleepTimerBinding((LinearLayout) rootView, btnCancel, popLayout, topTitleSubTv,
          topTitleTv, vbottom, vlist, vspilt, vspilt1, vtopRl);
    }
    // Only reached through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
