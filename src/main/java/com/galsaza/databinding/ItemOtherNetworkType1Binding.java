/*
 * Wraps the item_other_network_type1 layout in an object with typed fields. The layout's
 * RelativeLayout root holds an icon, an inner RelativeLayout and two labels. Both inflate
 * overloads end in bind, which finds each child once and passes them to the private constructor,
 * so a built instance never holds a null view.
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

public final class ItemOtherNetworkType1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private ItemOtherNetworkType1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull RelativeLayout layout1, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.layout1 = layout1;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherNetworkType1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build the root's layout params from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherNetworkType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_other_network_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherNetworkType1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The first lookup that returns null leaves the labeled block with id still set to that child.
    // For example, if only tv_label_2 is missing, the message names id/tv_label_2.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = (RelativeLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = (TextView) rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = (TextView) rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      return new ItemOtherNetworkType1Binding((RelativeLayout) rootView, ivMore, layout1, tvLabel1,
          tvLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
