/*
 * View binding for the sansi privacy layout: a RelativeLayout root with a LinearLayout, content
 * and title TextViews, cancel and confirm Buttons and a plain View. inflate inflates without
 * attaching, adds the root to the parent only when asked, and hands it to bind. bind looks up the
 * six children in a fixed order. It builds the binding only if all are present, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutPrivacySansiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * vcancel and vconfirm are exposed as Buttons; the layout must declare these ids as Button or a
   * subclass.
   */
  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final View vline1;

  private LayoutPrivacySansiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull Button vcancel, @NonNull Button vconfirm, @NonNull View vline1) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vline1 = vline1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacySansiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacySansiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent, so
    // bind receives the right view.
    View root = inflater.inflate(R.layout.layout_privacy_sansi, parent, false);
    // The parent is only required to be non-null when attachToParent is true; a null parent then
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacySansiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view it was seeking.
    missingId: {
      // Lookups run in declaration order, so if both linearLayout1 and vline1 are missing, the
      // message names linearLayout1.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout.
      return new LayoutPrivacySansiBinding((RelativeLayout) rootView, linearLayout1, tvContent,
          tvTitle, vcancel, vconfirm, vline1);
    }
    // Turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
