/*
 * Gives typed references to the thirteen views of the act_add_more_services_orbitsound layout.
 * inflate builds the tree from that layout and passes it to bind, which looks up each view by ID
 * in a fixed order, from feedback_item through vtxt_introducation. Here vheader is a plain
 * RelativeLayout found by ID, not wrapped in a nested binding. If any lookup returns null, bind
 * throws a NullPointerException naming that ID, so a returned binding never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActAddMoreServicesOrbitsoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout feedbackItem;

  @NonNull
  public final TextView feedbackName;

  @NonNull
  public final RelativeLayout rlIntro;

  @NonNull
  public final TextView txtMoreService;

  @NonNull
  public final Button vback;

  @NonNull
  public final FrameLayout vcontent;

  @NonNull
  public final RelativeLayout versionItem;

  @NonNull
  public final TextView versionName;

  /**
   * Plain view rather than a nested binding, so its children are not exposed through this object.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtIntroducation;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private ActAddMoreServicesOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedbackItem, @NonNull TextView feedbackName,
      @NonNull RelativeLayout rlIntro, @NonNull TextView txtMoreService, @NonNull Button vback,
      @NonNull FrameLayout vcontent, @NonNull RelativeLayout versionItem,
      @NonNull TextView versionName, @NonNull RelativeLayout vheader, @NonNull ListView vlist,
      @NonNull Button vmore, @NonNull TextView vtitle, @NonNull TextView vtxtIntroducation) {
    this.rootView = rootView;
    this.feedbackItem = feedbackItem;
    this.feedbackName = feedbackName;
    this.rlIntro = rlIntro;
    this.txtMoreService = txtMoreService;
    this.vback = vback;
    this.vcontent = vcontent;
    this.versionItem = versionItem;
    this.versionName = versionName;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
    this.vtxtIntroducation = vtxtIntroducation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddMoreServicesOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddMoreServicesOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot is
    // false so attaching happens below only when requested.
    View root = inflater.inflate(R.layout.act_add_more_services_orbitsound, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddMoreServicesOrbitsoundBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was missing.
    int id;
    // Checks run in declaration order and stop at the first null: if both vback and vmore are
    // absent, only vback's ID is reported.
    missingId: {
      id = R.id.feedback_item;
      RelativeLayout feedbackItem = rootView.findViewById(id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.feedback_name;
      TextView feedbackName = rootView.findViewById(id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.rl_intro;
      RelativeLayout rlIntro = rootView.findViewById(id);
      if (rlIntro == null) {
        break missingId;
      }

      id = R.id.txt_more_service;
      TextView txtMoreService = rootView.findViewById(id);
      if (txtMoreService == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      FrameLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.version_item;
      RelativeLayout versionItem = rootView.findViewById(id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_introducation;
      TextView vtxtIntroducation = rootView.findViewById(id);
      if (vtxtIntroducation == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActAddMoreServicesOrbitsoundBinding((RelativeLayout) rootView, feedbackItem,
          feedbackName, rlIntro, txtMoreService, vback, vcontent, versionItem, versionName,
          vheader, vlist, vmore, vtitle, vtxtIntroducation);
    }
    // getResourceName maps the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
