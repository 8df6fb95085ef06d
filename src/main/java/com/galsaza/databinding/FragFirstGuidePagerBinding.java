/*
 * Gives typed access to the frag_first_guide_pager layout: a RelativeLayout root with a
 * LinearLayout, a TextView, an ImageView and a Button. inflate creates the view tree and passes it
 * to bind, which resolves the four children by ID in a fixed order and returns a holder only when
 * all are present. A missing child aborts with an exception naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragFirstGuidePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerPager;

  @NonNull
  public final TextView guidePagerHint;

  @NonNull
  public final ImageView guidePagerImg;

  @NonNull
  public final Button nextBtn;

  /**
   * Reachable only through bind, so every field has passed a null check.
   */
  private FragFirstGuidePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerPager, @NonNull TextView guidePagerHint,
      @NonNull ImageView guidePagerImg, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.centerPager = centerPager;
    this.guidePagerHint = guidePagerHint;
    this.guidePagerImg = guidePagerImg;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFirstGuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFirstGuidePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // the addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.frag_first_guide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFirstGuidePagerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it identifies the view that was
    // not found.
    missingId: {
      id = R.id.center_pager;
      LinearLayout centerPager = rootView.findViewById(id);
      if (centerPager == null) {
        break missingId;
      }

      id = R.id.guide_pager_hint;
      TextView guidePagerHint = rootView.findViewById(id);
      if (guidePagerHint == null) {
        break missingId;
      }

      id = R.id.guide_pager_img;
      ImageView guidePagerImg = rootView.findViewById(id);
      if (guidePagerImg == null) {
        break missingId;
      }

      id = R.id.next_btn;
      // A view with this ID that is not a Button fails on this assignment with ClassCastException
      // rather than returning null.
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root cast is not checked earlier, so a layout whose top view is not a RelativeLayout
      // throws ClassCastException here.
      return new FragFirstGuidePagerBinding((RelativeLayout) rootView, centerPager, guidePagerHint,
          guidePagerImg, nextBtn);
    }
    // Only a break reaches this point, so the message always names a real looked-up ID, for
    // example next_btn when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
