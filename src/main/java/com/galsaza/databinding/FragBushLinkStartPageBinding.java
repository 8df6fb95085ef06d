/*
 * Binds the frag_bush_link_start_page layout: two buttons, a LinearLayout, a label and an included
 * step footer under a RelativeLayout root. inflate creates the tree and passes it to bind. bind
 * looks up the ids in a fixed order and wraps the easy_link_step_btm include in an
 * EasyLinkStepBtmNewBinding. It returns the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragBushLinkStartPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMuzo;

  @NonNull
  public final Button btnOther;

  /**
   * Holds the binding of the included layout, whose own views are reached through it.
   */
  @NonNull
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvLabel1;

  private FragBushLinkStartPageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMuzo,
      @NonNull Button btnOther, @NonNull EasyLinkStepBtmNewBinding easyLinkStepBtm,
      @NonNull LinearLayout ll1, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.btnMuzo = btnMuzo;
    this.btnOther = btnOther;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.ll1 = ll1;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBushLinkStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBushLinkStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind; a given parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.frag_bush_link_start_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBushLinkStartPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break anywhere jumps past the return to the throw; success returns with all five
    // references set.
    missingId: {
      id = R.id.btn_muzo;
      Button btnMuzo = rootView.findViewById(id);
      if (btnMuzo == null) {
        break missingId;
      }

      id = R.id.btn_other;
      Button btnOther = rootView.findViewById(id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included layout, so a view missing inside it
      // throws from there before ll1 and tv_label1 are checked.
      EasyLinkStepBtmNewBinding bindeasyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root class throws ClassCastException here.
      return new FragBushLinkStartPageBinding((RelativeLayout) rootView, btnMuzo, btnOther,
          bindeasyLinkStepBtm, ll1, tvLabel1);
    }
    // Converts the stored id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
