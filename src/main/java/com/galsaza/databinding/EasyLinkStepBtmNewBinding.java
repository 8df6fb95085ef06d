/*
 * Holds typed references to the five views of the easy_link_step_btm_new layout under a
 * RelativeLayout root. Besides the next and previous buttons and the title, these include an
 * auto-fitting label and a line view. The inflate methods produce the view tree and pass it to
 * bind, which looks up every child by id, casts it to its field type, and creates the binding only
 * when none is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.TitleTextView;

import me.grantland.widget.AutofitTextView;

public final class EasyLinkStepBtmNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final AutofitTextView veasyLinkNextAutotv;

  @NonNull
  public final Button veasyLinkPrev;

  /**
   * vline is kept as a plain View; bind applies no cast to it, so any view class under that id is
   * accepted.
   */
  @NonNull
  public final View vline;

  @NonNull
  public final TitleTextView vtxtTitle;

  private EasyLinkStepBtmNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button veasyLinkNext, @NonNull AutofitTextView veasyLinkNextAutotv,
      @NonNull Button veasyLinkPrev, @NonNull View vline, @NonNull TitleTextView vtxtTitle) {
    this.rootView = rootView;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkNextAutotv = veasyLinkNextAutotv;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vline = vline;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyLinkStepBtmNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent but attach false, giving the root parent's layout params while
   * returning that root for bind. A true attachToParent requires a non-null parent for addView.
   */
  @NonNull
  public static EasyLinkStepBtmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.easy_link_step_btm_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyLinkStepBtmNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the first missing view.
    int id;
    // Example: with every view present except vline, three lookups succeed and id is R.id.vline at
    // the break. The error names vline, and vtxt_title is not searched.
    missingId: {
      id = R.id.veasy_link_next;
      Button veasyLinkNext = (Button) rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_next_autotv;
      AutofitTextView veasyLinkNextAutotv = (AutofitTextView) rootView.findViewById(id);
      if (veasyLinkNextAutotv == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = (Button) rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TitleTextView vtxtTitle = (TitleTextView) rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      return new EasyLinkStepBtmNewBinding((RelativeLayout) rootView, veasyLinkNext,
          veasyLinkNextAutotv, veasyLinkPrev, vline, vtxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
