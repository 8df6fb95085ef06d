/*
 * Gives typed access to the views of the item_display_prompt_information layout, so callers never
 * look children up by hand. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up five required children by ID and builds the holder only when
 * every one is found. A missing child ends in an exception that names the missing resource. The
 * root must be a RelativeLayout, because bind casts it to one.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

import pw.xiaohaozi.bubbleview.BubbleView;

public final class ItemDisplayPromptInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final ImageView ivBubbleviewClose;

  @NonNull
  public final TextView tvBubbleviewTitle;

  @NonNull
  public final RelativeLayout viewForeground;

  private ItemDisplayPromptInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull BubbleView bubbleView,
      @NonNull ImageView ivBubbleviewClose, @NonNull TextView tvBubbleviewTitle,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.bubbleView = bubbleView;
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
    // Passing a null parent with attachToParent false gives a detached tree with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisplayPromptInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind can work on it. Attaching happens separately, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_display_prompt_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisplayPromptInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the child that failed.
    // If bubble_view is absent, id holds R.id.bubble_view and the exception names it. The checks
    // run in order, so the first missing child is the one reported.
    missingId: {
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.iv_bubbleview_close;
      ImageView ivBubbleviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleviewClose == null) {
        break missingId;
      }

      id = R.id.tv_bubbleview_title;
      TextView tvBubbleviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleviewTitle == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if all
      // children were found.
      return new ItemDisplayPromptInformationBinding((RelativeLayout) rootView, bodyLayout,
          bubbleView, ivBubbleviewClose, tvBubbleviewTitle, viewForeground);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
