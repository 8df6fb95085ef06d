/*
 * Wraps an inflated FAQ detail row with a RelativeLayout root and six required children: two
 * nested RelativeLayouts, two images and two text views. The inflate paths build the tree and
 * delegate to bind. bind resolves each child in a fixed order and either returns a binding holding
 * them all or throws, naming the first absent id. getRoot returns the top RelativeLayout, which is
 * distinct from the nested bodyLayout and viewForeground fields.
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

public final class ItemContentFaqDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewForeground;

  private ItemContentFaqDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull ImageView icMore, @NonNull ImageView ivIcon,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.icMore = icMore;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies only layout params; addView below does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_content_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentFaqDetailBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order: body_layout, ic_more, iv_icon, tv_sub_title, tv_title,
      // view_foreground. If both ic_more and tv_title are missing, the error names ic_more.
      id = R.id.body_layout;
      // findChildViewById returns the view typed as the variable, so a child with the right id but
      // another widget type fails with a ClassCastException instead of the missing-view error.
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must itself be a RelativeLayout for this cast.
      return new ItemContentFaqDetailBinding((RelativeLayout) rootView, bodyLayout, icMore, ivIcon,
          tvSubTitle, tvTitle, viewForeground);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
