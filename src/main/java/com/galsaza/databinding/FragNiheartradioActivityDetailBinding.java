/*
 * Binds the tree of R.layout.frag_niheartradio_activity_detail: a RelativeLayout root holding a
 * content RelativeLayout, a nested navigation-bar binding, a PTRListView and an ImageView. inflate
 * creates the tree and hands it to bind. bind looks up the four ids in order and either builds the
 * instance through the private constructor or throws NullPointerException naming the first absent
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragNiheartradioActivityDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRListView vlist;

  @NonNull
  public final ImageView vshadowPercent;

  private FragNiheartradioActivityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull PTRListView vlist, @NonNull ImageView vshadowPercent) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and attaching is left to the addView call below. A non-null parent
    // still supplies layout params. A true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.frag_niheartradio_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioActivityDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // vheader is found as a plain View, and only that subtree is passed to
      // ItemNavigationBarBinding.bind.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      // The local's declared type sets the generic type of findViewById. A view with this id that
      // is not a PTRListView throws ClassCastException rather than yielding null.
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = rootView.findViewById(id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to RelativeLayout to match
      // the return type of getRoot.
      return new FragNiheartradioActivityDetailBinding((RelativeLayout) rootView, vcontent,
          binding_vheader, vlist, vshadowPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
