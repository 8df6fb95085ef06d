/*
 * Holds the RelativeLayout root of a tips screen together with its button and two text views, each
 * looked up once. Callers can then use the fields without further findViewById calls. Both inflate
 * overloads end in bind, which is the only place an instance is built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragGetControlFailTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragGetControlFailTipsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a parent until someone
   * adds it.
   */
  @NonNull
  public static FragGetControlFailTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGetControlFailTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are kept apart. A parent passed here only supplies layout
    // parameters, and addView does any attaching.
    View root = inflater.inflate(R.layout.frag_get_control_fail_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGetControlFailTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error below.
    int id;
    // Views are looked up in the order btn_next, tv_tips, tv_title. Only the first missing view is
    // reported, so a tree lacking both tv_tips and tv_title gives a message naming tv_tips.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. Falling through here leaves the
      // labelled block by return, so the throw runs only after a break.
      return new FragGetControlFailTipsBinding((RelativeLayout) rootView, btnNext, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
