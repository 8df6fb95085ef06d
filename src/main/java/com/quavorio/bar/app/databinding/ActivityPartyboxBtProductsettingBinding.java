/*
 * Gives typed access to the thirty required views of the activity_partybox_bt_productsetting
 * layout, plus its LinearLayout root. inflate creates the tree and hands the root to bind. bind
 * resolves each id beneath that root in a fixed order, and the first id it cannot find ends the
 * call with a NullPointerException naming that id. When every id is found, the views go
 * positionally into the private constructor, which stores each one in a final field. The binding
 * only holds references. It reads no switch state and attaches no listeners; callers do that
 * through the fields.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentCardStandardItem;

/**
 * No field can be null once an instance exists, because the private constructor runs only after
 * all thirty lookups have returned a view.
 */
public final class ActivityPartyboxBtProductsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the result of ViewAppbarBinding.bind applied to the view with id appbar, so the app
   * bar's own views are reached through it.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  /**
   * itemFeedbackTone and layoutFeedbackTone are two separate views with their own ids, one a
   * LinearLayout and one a RelativeLayout. Changing one does not change the other.
   */
  @NonNull
  public final LinearLayout itemFeedbackTone;

  @NonNull
  public final ComponentCardStandardItem itemProductLan;

  @NonNull
  public final ComponentCardStandardItem itemRename;

  @NonNull
  public final ComponentCardStandardItem itemSq;

  @NonNull
  public final ComponentCardStandardItem itemTimeDate;

  @NonNull
  public final LinearLayout itemTopPanelLock;

  @NonNull
  public final ImageView ivEndImage;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ConstraintLayout layoutAutoStandby;

  @NonNull
  public final RelativeLayout layoutFeedbackTone;

  @NonNull
  public final ConstraintLayout layoutInstantPair;

  @NonNull
  public final RelativeLayout layoutLeAudioConnection;

  @NonNull
  public final RelativeLayout layoutRestore;

  @NonNull
  public final RelativeLayout layoutTopPanelLock;

  /**
   * Declared as plain View, so any view class placed under line_divider passes the lookup without
   * a cast failure.
   */
  @NonNull
  public final View lineDivider;

  /**
   * These are android.widget.Switch views. Nothing here reads or sets their checked state, so the
   * caller handles toggling and listeners.
   */
  @NonNull
  public final Switch switchAudioConnection;

  @NonNull
  public final Switch switchFeedbackTone;

  @NonNull
  public final Switch switchInstantPair;

  @NonNull
  public final Switch switchTopPanelLock;

  @NonNull
  public final TextView tvAudioConnection;

  @NonNull
  public final TextView tvAutoPowerOff;

  @NonNull
  public final TextView tvAutoPowerOffTimer;

  /**
   * R.id.tv_desc is an app-wide constant, and the light show knob layout uses it too. Each binding
   * searches only its own root, so the two never pick up each other's view.
   */
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFeedbackTone;

  @NonNull
  public final TextView tvFeedbackToneDesc;

  @NonNull
  public final TextView tvGeneralTitle;

  @NonNull
  public final TextView tvInstantPair;

  @NonNull
  public final TextView tvTopPanelLock;

  @NonNull
  public final TextView tvTopPanelLockDesc;

  /**
   * The arguments are positional and many share a type: five ComponentCardStandardItem, four
   * Switch and ten TextView. The call in bind must keep exactly this order, because the compiler
   * cannot catch two arguments of the same type swapped.
   */
  private ActivityPartyboxBtProductsettingBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull LinearLayout itemFeedbackTone,
      @NonNull ComponentCardStandardItem itemProductLan,
      @NonNull ComponentCardStandardItem itemRename, @NonNull ComponentCardStandardItem itemSq,
      @NonNull ComponentCardStandardItem itemTimeDate, @NonNull LinearLayout itemTopPanelLock,
      @NonNull ImageView ivEndImage, @NonNull ImageView ivTips,
      @NonNull ConstraintLayout layoutAutoStandby, @NonNull RelativeLayout layoutFeedbackTone,
      @NonNull ConstraintLayout layoutInstantPair,
      @NonNull RelativeLayout layoutLeAudioConnection, @NonNull RelativeLayout layoutRestore,
      @NonNull RelativeLayout layoutTopPanelLock, @NonNull View lineDivider,
      @NonNull Switch switchAudioConnection, @NonNull Switch switchFeedbackTone,
      @NonNull Switch switchInstantPair, @NonNull Switch switchTopPanelLock,
      @NonNull TextView tvAudioConnection, @NonNull TextView tvAutoPowerOff,
      @NonNull TextView tvAutoPowerOffTimer, @NonNull TextView tvDesc,
      @NonNull TextView tvFeedbackTone, @NonNull TextView tvFeedbackToneDesc,
      @NonNull TextView tvGeneralTitle, @NonNull TextView tvInstantPair,
      @NonNull TextView tvTopPanelLock, @NonNull TextView tvTopPanelLockDesc) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.itemFeedbackTone = itemFeedbackTone;
    this.itemProductLan = itemProductLan;
    this.itemRename = itemRename;
    this.itemSq = itemSq;
    this.itemTimeDate = itemTimeDate;
    this.itemTopPanelLock = itemTopPanelLock;
    this.ivEndImage = ivEndImage;
    this.ivTips = ivTips;
    this.layoutAutoStandby = layoutAutoStandby;
    this.layoutFeedbackTone = layoutFeedbackTone;
    this.layoutInstantPair = layoutInstantPair;
    this.layoutLeAudioConnection = layoutLeAudioConnection;
    this.layoutRestore = layoutRestore;
    this.layoutTopPanelLock = layoutTopPanelLock;
    this.lineDivider = lineDivider;
    this.switchAudioConnection = switchAudioConnection;
    this.switchFeedbackTone = switchFeedbackTone;
    this.switchInstantPair = switchInstantPair;
    this.switchTopPanelLock = switchTopPanelLock;
    this.tvAudioConnection = tvAudioConnection;
    this.tvAutoPowerOff = tvAutoPowerOff;
    this.tvAutoPowerOffTimer = tvAutoPowerOffTimer;
    this.tvDesc = tvDesc;
    this.tvFeedbackTone = tvFeedbackTone;
    this.tvFeedbackToneDesc = tvFeedbackToneDesc;
    this.tvGeneralTitle = tvGeneralTitle;
    this.tvInstantPair = tvInstantPair;
    this.tvTopPanelLock = tvTopPanelLock;
    this.tvTopPanelLockDesc = tvTopPanelLockDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyboxBtProductsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater size the root from parent's layout
   * params. The inflater then returns the layout's own root, which bind expects.
   */
  @NonNull
  public static ActivityPartyboxBtProductsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_partybox_bt_productsetting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyboxBtProductsettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so when the block is left early it holds the id that
    // was not found. Example: if every view up to layout_restore exists but layout_top_panel_lock
    // does not, the thrown message names layout_top_panel_lock. The later ids are never checked.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches beneath rootView, not rootView itself. A root that is not a
      // ViewGroup yields null here, so the first id reported is appbar.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.item_feedback_tone;
      LinearLayout itemFeedbackTone = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackTone == null) {
        break missingId;
      }

      id = R.id.item_product_lan;
      // The generic result is cast to the declared type on assignment. A view with this id but
      // another class throws ClassCastException here rather than reaching the missing-id message.
      ComponentCardStandardItem itemProductLan = ViewBindings.findChildViewById(rootView, id);
      if (itemProductLan == null) {
        break missingId;
      }

      id = R.id.item_rename;
      ComponentCardStandardItem itemRename = ViewBindings.findChildViewById(rootView, id);
      if (itemRename == null) {
        break missingId;
      }

      id = R.id.item_sq;
      ComponentCardStandardItem itemSq = ViewBindings.findChildViewById(rootView, id);
      if (itemSq == null) {
        break missingId;
      }

      id = R.id.item_time_date;
      ComponentCardStandardItem itemTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeDate == null) {
        break missingId;
      }

      id = R.id.item_top_panel_lock;
      LinearLayout itemTopPanelLock = ViewBindings.findChildViewById(rootView, id);
      if (itemTopPanelLock == null) {
        break missingId;
      }

      id = R.id.iv_end_image;
      ImageView ivEndImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEndImage == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layout_auto_standby;
      ConstraintLayout layoutAutoStandby = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoStandby == null) {
        break missingId;
      }

      id = R.id.layout_feedback_tone;
      RelativeLayout layoutFeedbackTone = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedbackTone == null) {
        break missingId;
      }

      id = R.id.layout_instant_pair;
      ConstraintLayout layoutInstantPair = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstantPair == null) {
        break missingId;
      }

      id = R.id.layout_le_audio_connection;
      RelativeLayout layoutLeAudioConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeAudioConnection == null) {
        break missingId;
      }

      id = R.id.layout_restore;
      RelativeLayout layoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestore == null) {
        break missingId;
      }

      id = R.id.layout_top_panel_lock;
      RelativeLayout layoutTopPanelLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopPanelLock == null) {
        break missingId;
      }

      id = R.id.line_divider;
      // Null is the only failure case for this plain View. Any class of view with this id is
      // accepted.
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.switch_audio_connection;
      Switch switchAudioConnection = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioConnection == null) {
        break missingId;
      }

      id = R.id.switch_feedback_tone;
      Switch switchFeedbackTone = ViewBindings.findChildViewById(rootView, id);
      if (switchFeedbackTone == null) {
        break missingId;
      }

      id = R.id.switch_instant_pair;
      Switch switchInstantPair = ViewBindings.findChildViewById(rootView, id);
      if (switchInstantPair == null) {
        break missingId;
      }

      id = R.id.switch_top_panel_lock;
      Switch switchTopPanelLock = ViewBindings.findChildViewById(rootView, id);
      if (switchTopPanelLock == null) {
        break missingId;
      }

      id = R.id.tv_audio_connection;
      TextView tvAudioConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioConnection == null) {
        break missingId;
      }

      id = R.id.tv_auto_power_off;
      TextView tvAutoPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPowerOff == null) {
        break missingId;
      }

      id = R.id.tv_auto_power_off_timer;
      TextView tvAutoPowerOffTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPowerOffTimer == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_feedback_tone;
      TextView tvFeedbackTone = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTone == null) {
        break missingId;
      }

      id = R.id.tv_feedback_tone_desc;
      TextView tvFeedbackToneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackToneDesc == null) {
        break missingId;
      }

      id = R.id.tv_general_title;
      TextView tvGeneralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralTitle == null) {
        break missingId;
      }

      id = R.id.tv_instant_pair;
      TextView tvInstantPair = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantPair == null) {
        break missingId;
      }

      id = R.id.tv_top_panel_lock;
      TextView tvTopPanelLock = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPanelLock == null) {
        break missingId;
      }

      id = R.id.tv_top_panel_lock_desc;
      TextView tvTopPanelLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPanelLockDesc == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after all thirty views are found. A root
      // of another type therefore fails with ClassCastException, not with the missing-id message.
      return new ActivityPartyboxBtProductsettingBinding((LinearLayout) rootView, binding_appbar,
          itemFeedbackTone, itemProductLan, itemRename, itemSq, itemTimeDate, itemTopPanelLock,
          ivEndImage, ivTips, layoutAutoStandby, layoutFeedbackTone, layoutInstantPair,
          layoutLeAudioConnection, layoutRestore, layoutTopPanelLock, lineDivider,
          switchAudioConnection, switchFeedbackTone, switchInstantPair, switchTopPanelLock,
          tvAudioConnection, tvAutoPowerOff, tvAutoPowerOffTimer, tvDesc, tvFeedbackTone,
          tvFeedbackToneDesc, tvGeneralTitle, tvInstantPair, tvTopPanelLock, tvTopPanelLockDesc);
    }
    // getResourceName turns the int id into a readable package:id/entry name. Because id is always
    // assigned from R.id before a lookup, it refers to a resource that exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
