/*
 * Binds the item_dev_sleep_timer layout: a RelativeLayout root with an image, a title, a subtitle
 * and a plain View bound as vline. It has no body layout. bind looks up the four children in order
 * and builds the binding only when all of them exist, and both inflate methods lead to bind.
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

public final class ItemDevSleepTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only the base View methods are available without a cast.
   */
  @NonNull
  public final View vline;

  private ItemDevSleepTimerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icMore,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vline) {
    this.rootView = rootView;
    this.icMore = icMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vline = vline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dev_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevSleepTimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // ic_more is looked up first, so it is reported ahead of any other missing view.
      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vline;
      // Any View type satisfies this lookup, so only a missing vline, not its class, breaks out.
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ItemDevSleepTimerBinding((RelativeLayout) rootView, icMore, tvSubTitle, tvTitle,
          vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
