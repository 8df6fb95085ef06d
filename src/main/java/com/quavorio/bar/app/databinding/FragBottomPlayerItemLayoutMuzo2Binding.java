/*
 * Gives typed access to the child views of the frag_bottom_player_item_layout_muzo2 layout, whose
 * root is a LinearLayout. Either inflate method creates the tree and forwards its root to bind.
 * bind resolves nine children by id in declaration order and stops at the first one that is
 * absent. The views found are handed to a private constructor that stores them in final fields, so
 * each instance stays bound to one inflated tree for its whole life. Unlike a binding with
 * included layouts, every field here is a plain view, not a nested binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragBottomPlayerItemLayoutMuzo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView minibarBg;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RoundImageView vcoverBlurFg;

  @NonNull
  public final TextView vdevName;

  @NonNull
  public final RelativeLayout vfooter;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final MarqueeTextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private FragBottomPlayerItemLayoutMuzo2Binding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView minibarBg, @NonNull ProgressBar pbProgress,
      @NonNull RoundImageView vcoverBlurFg, @NonNull TextView vdevName,
      @NonNull RelativeLayout vfooter, @NonNull ImageView vsongAlbum, @NonNull ImageView vsongPlay,
      @NonNull MarqueeTextView vsongSinger, @NonNull TextView vsongTitle) {
    this.rootView = rootView;
    this.minibarBg = minibarBg;
    this.pbProgress = pbProgress;
    this.vcoverBlurFg = vcoverBlurFg;
    this.vdevName = vdevName;
    this.vfooter = vfooter;
    this.vsongAlbum = vsongAlbum;
    this.vsongPlay = vsongPlay;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomPlayerItemLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomPlayerItemLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent is used only for layout params. That lets the
    // code below decide whether to add the view.
    View root = inflater.inflate(R.layout.frag_bottom_player_item_layout_muzo2, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomPlayerItemLayoutMuzo2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id being searched for.
    missingId: {
      id = R.id.minibar_bg;
      // The result is assigned straight to RoundImageView. A view with this id but of a different
      // class would fail at this assignment with a cast error, not through the missing-id path.
      RoundImageView minibarBg = ViewBindings.findChildViewById(rootView, id);
      if (minibarBg == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.vcover_blur_fg;
      RoundImageView vcoverBlurFg = ViewBindings.findChildViewById(rootView, id);
      if (vcoverBlurFg == null) {
        break missingId;
      }

      id = R.id.vdev_name;
      TextView vdevName = ViewBindings.findChildViewById(rootView, id);
      if (vdevName == null) {
        break missingId;
      }

      id = R.id.vfooter;
      RelativeLayout vfooter = ViewBindings.findChildViewById(rootView, id);
      if (vfooter == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = ViewBindings.findChildViewById(rootView, id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      // MarqueeTextView is a custom type, so the same class-match requirement as for the round
      // images applies here.
      MarqueeTextView vsongSinger = ViewBindings.findChildViewById(rootView, id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast to LinearLayout because
      // getRoot promises that type.
      return new FragBottomPlayerItemLayoutMuzo2Binding((LinearLayout) rootView, minibarBg,
          pbProgress, vcoverBlurFg, vdevName, vfooter, vsongAlbum, vsongPlay, vsongSinger,
          vsongTitle);
    }
    // Example: if vfooter is missing, the five earlier lookups have passed and the exception names
    // R.id.vfooter's full resource name, for example package:id/vfooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
