/*
 * Binds the act_volume_limit layout: a LinearLayout root with a SeekBar, three ImageViews, three
 * TextViews and an included header wrapped in an ItemNavigationBarMuzo2Binding. inflate builds the
 * tree and gives its root to bind. bind fetches the eight children by id in a fixed order and
 * builds the nested header binding right after finding the header. It then either returns the
 * filled instance or throws naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActVolumeLimitBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so bind's final cast needs a root of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final TextView tvReset;

  /**
   * A nested binding, so the header's inner views are reached through its own fields.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final ImageView vlLefIv;

  @NonNull
  public final ImageView vlRightIv;

  /**
   * Typed as SeekBar; a view with this id of another type fails bind's cast with
   * ClassCastException.
   */
  @NonNull
  public final SeekBar volumeLimitSb;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private ActVolumeLimitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReset,
      @NonNull TextView tvReset, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull ImageView vlLefIv, @NonNull ImageView vlRightIv, @NonNull SeekBar volumeLimitSb,
      @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.ivReset = ivReset;
    this.tvReset = tvReset;
    this.vheader = vheader;
    this.vlLefIv = vlLefIv;
    this.vlRightIv = vlRightIv;
    this.volumeLimitSb = volumeLimitSb;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVolumeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVolumeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. When attachToParent is true, the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_volume_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVolumeLimitBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Example of the lookup order: with vl_right_iv and vtxt2 both absent, the block breaks at
    // vl_right_iv, the fifth lookup, and only that id is named.
    missingId: {
      id = R.id.iv_reset;
      ImageView ivReset = (ImageView) rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs outside the break path, so an exception from the nested bind propagates as is and the
      // five lookups after it are skipped.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vl_lef_iv;
      ImageView vlLefIv = (ImageView) rootView.findViewById(id);
      if (vlLefIv == null) {
        break missingId;
      }

      id = R.id.vl_right_iv;
      ImageView vlRightIv = (ImageView) rootView.findViewById(id);
      if (vlRightIv == null) {
        break missingId;
      }

      id = R.id.volume_limit_sb;
      SeekBar volumeLimitSb = (SeekBar) rootView.findViewById(id);
      if (volumeLimitSb == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      return new ActVolumeLimitBinding((LinearLayout) rootView, ivReset, tvReset, binding_vheader,
          vlLefIv, vlRightIv, volumeLimitSb, vtxt1, vtxt2);
    }
    // Resolves the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
