/*
 * Wraps the inflated set_alarm_main tree in an object whose public final fields hold its image,
 * list, text and layout children plus a nested header binding, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which looks up each child by resource id
 * in a fixed order, wraps the vheader view in its own binding, then calls the private constructor.
 * The first absent id stops bind with a NullPointerException naming that id, so no instance is
 * ever built with a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SetAlarmMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final LinearLayout lineEmpty;

  @NonNull
  public final ListView listviewAllAlarm;

  /**
   * Refers to the very same view as rootView, because bind casts the root itself instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout setAlarmLinerlayout;

  @NonNull
  public final TextView tvAlarmEmpty;

  @NonNull
  public final TextView tvAlarmListPrompt;

  @NonNull
  public final TextView tvAlarmNone;

  @NonNull
  public final TextView tvAlarmPrompt;

  /**
   * Nested binding made from the view with id vheader, so the header's own children are reached
   * through this object.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private SetAlarmMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlarm,
      @NonNull LinearLayout lineEmpty, @NonNull ListView listviewAllAlarm,
      @NonNull RelativeLayout setAlarmLinerlayout, @NonNull TextView tvAlarmEmpty,
      @NonNull TextView tvAlarmListPrompt, @NonNull TextView tvAlarmNone,
      @NonNull TextView tvAlarmPrompt, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.lineEmpty = lineEmpty;
    this.listviewAllAlarm = listviewAllAlarm;
    this.setAlarmLinerlayout = setAlarmLinerlayout;
    this.tvAlarmEmpty = tvAlarmEmpty;
    this.tvAlarmListPrompt = tvAlarmListPrompt;
    this.tvAlarmNone = tvAlarmNone;
    this.tvAlarmPrompt = tvAlarmPrompt;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAlarmMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAlarmMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent can still supply layout params while inflate returns
    // the layout root rather than the parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.set_alarm_main, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAlarmMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_alarm;
      ImageView ivAlarm = rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.line_empty;
      LinearLayout lineEmpty = rootView.findViewById(id);
      if (lineEmpty == null) {
        break missingId;
      }

      id = R.id.listview_all_alarm;
      ListView listviewAllAlarm = rootView.findViewById(id);
      if (listviewAllAlarm == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the first three
      // lookups have passed, rather than the missing-view error.
      RelativeLayout setAlarmLinerlayout = (RelativeLayout) rootView;

      id = R.id.tv_alarm_empty;
      TextView tvAlarmEmpty = rootView.findViewById(id);
      if (tvAlarmEmpty == null) {
        break missingId;
      }

      id = R.id.tv_alarm_list_prompt;
      TextView tvAlarmListPrompt = rootView.findViewById(id);
      if (tvAlarmListPrompt == null) {
        break missingId;
      }

      id = R.id.tv_alarm_none;
      TextView tvAlarmNone = rootView.findViewById(id);
      if (tvAlarmNone == null) {
        break missingId;
      }

      id = R.id.tv_alarm_prompt;
      TextView tvAlarmPrompt = rootView.findViewById(id);
      if (tvAlarmPrompt == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after vheader is found, handing the header's own child lookups to
      // ItemNavigationBarBinding.bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SetAlarmMainBinding((RelativeLayout) rootView, ivAlarm, lineEmpty,
          listviewAllAlarm, setAlarmLinerlayout, tvAlarmEmpty, tvAlarmListPrompt, tvAlarmNone,
          tvAlarmPrompt, binding_vheader);
    }
    // id still holds the last id tried, which is the missing one; for iv_alarm the message ends
    // with a name of the form package:id/iv_alarm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
