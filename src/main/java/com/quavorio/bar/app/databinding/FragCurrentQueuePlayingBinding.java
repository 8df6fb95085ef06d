/*
 * Holds typed references to the views of the frag_current_queue_playing layout, so a caller
 * reaches the cancel controls, empty-state text, header and list without repeated lookups. Both
 * inflate overloads build the view tree and hand its root to bind, which resolves each required
 * child by id and either builds the holder or throws, naming the first id it could not find. The
 * top-level LinearLayout is exposed twice, through getRoot and as vparentview.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragCurrentQueuePlayingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView emtpyTextview;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final View vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final LinearLayout vparentview;

  private FragCurrentQueuePlayingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout cancelBtn,
      @NonNull TextView emtpyTextview, @NonNull RelativeLayout vcontent, @NonNull View vheader,
      @NonNull ListView vlist, @NonNull LinearLayout vparentview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelBtn = cancelBtn;
    this.emtpyTextview = emtpyTextview;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vparentview = vparentview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCurrentQueuePlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCurrentQueuePlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the layout's own root while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.frag_current_queue_playing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCurrentQueuePlayingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks to the throw after this block, while success returns from inside it;
    // with several views missing, the first one checked in this order is the one reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.emtpy_textview;
      TextView emtpyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextview == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById only searches descendants, so vparentview is the
      // root itself; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout vparentview = (LinearLayout) rootView;

      return new FragCurrentQueuePlayingBinding((LinearLayout) rootView, btnCancel, cancelBtn,
          emtpyTextview, vcontent, vheader, vlist, vparentview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
