/*
 * Binds the item_display_prompt_information layout: a RelativeLayout root, a BubbleView and four
 * more views, each held as a final typed field. inflate builds the tree and hands it to bind,
 * which looks up the children in order and builds the holder only once all are found. The
 * displayLayout field is the root itself, not a looked-up child, so it and getRoot return the same
 * object.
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

import pw.xiaohaozi.bubbleview.BubbleView;

public final class ItemDisplayPromptInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final RelativeLayout displayLayout;

  @NonNull
  public final ImageView ivBubbleviewClose;

  @NonNull
  public final TextView tvBubbleviewTitle;

  @NonNull
  public final RelativeLayout viewForeground;

  private ItemDisplayPromptInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull BubbleView bubbleView,
      @NonNull RelativeLayout displayLayout, @NonNull ImageView ivBubbleviewClose,
      @NonNull TextView tvBubbleviewTitle, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.bubbleView = bubbleView;
    this.displayLayout = displayLayout;
    this.ivBubbleviewClose = ivBubbleviewClose;
    this.tvBubbleviewTitle = tvBubbleviewTitle;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisplayPromptInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayPromptInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_display_prompt_information, parent, false);
    // parent must be non-null here; it is attached before bind, so a bind failure leaves a view
    // that is attached but has no binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayPromptInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body_layout;
      RelativeLayout bodyLayout = (RelativeLayout) rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      // The cast expects the imported BubbleView type; another view type under this ID throws
      // ClassCastException.
      BubbleView bubbleView = (BubbleView) rootView.findViewById(id);
      if (bubbleView == null) {
        break missingId;
      }

      // The root needs no ID check, but this cast runs after two lookups, so a missing body_layout
      // or bubble_view is reported before a wrong root type.
      RelativeLayout displayLayout = (RelativeLayout) rootView;

      id = R.id.iv_bubbleview_close;
      ImageView ivBubbleviewClose = (ImageView) rootView.findViewById(id);
      if (ivBubbleviewClose == null) {
        break missingId;
      }

      id = R.id.tv_bubbleview_title;
      TextView tvBubbleviewTitle = (TextView) rootView.findViewById(id);
      if (tvBubbleviewTitle == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = (RelativeLayout) rootView.findViewById(id);
      if (viewForeground == null) {
        break missingId;
      }

      return new ItemDisplayPromptInformationBinding((RelativeLayout) rootView, bodyLayout,
          bubbleView, displayLayout, ivBubbleviewClose, tvBubbleviewTitle, viewForeground);
    }
    // With bubble_view missing, for example, the body_layout step has already passed, so the break
    // leaves id at R.id.bubble_view and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
