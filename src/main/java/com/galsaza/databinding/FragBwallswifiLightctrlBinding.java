/*
 * Wraps the views of the frag_bwallswifi_lightctrl layout so callers reach its buttons, bulb
 * images, seek bar and logo through typed fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind resolves each child id under the root in a fixed order, then either
 * builds the holder or throws, naming the first id not found. The root is a RelativeLayout that is
 * also exposed as loadmoreView, so those two references are one view. Every field is assigned once
 * in the private constructor and is final.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.R;

public final class FragBwallswifiLightctrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set in bind from the root view itself, not from a child lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout loadmoreView;

  @NonNull
  public final RelativeLayout vbtnBox;

  @NonNull
  public final Button vbtnBright;

  @NonNull
  public final Button vbtnNight;

  @NonNull
  public final Button vbtnWarm;

  @NonNull
  public final ImageView vbulbBg;

  @NonNull
  public final ImageView vbulbBow;

  @NonNull
  public final Button vbulbBtnMax;

  @NonNull
  public final Button vbulbBtnMin;

  @NonNull
  public final Button vbulbBtnMusic;

  @NonNull
  public final Button vbulbBtnOnoff;

  @NonNull
  public final MapCircleSeekBar vlightctrlCircle;

  @NonNull
  public final ImageView vlogo;

  private FragBwallswifiLightctrlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadmoreView, @NonNull RelativeLayout vbtnBox,
      @NonNull Button vbtnBright, @NonNull Button vbtnNight, @NonNull Button vbtnWarm,
      @NonNull ImageView vbulbBg, @NonNull ImageView vbulbBow, @NonNull Button vbulbBtnMax,
      @NonNull Button vbulbBtnMin, @NonNull Button vbulbBtnMusic, @NonNull Button vbulbBtnOnoff,
      @NonNull MapCircleSeekBar vlightctrlCircle, @NonNull ImageView vlogo) {
    this.rootView = rootView;
    this.loadmoreView = loadmoreView;
    this.vbtnBox = vbtnBox;
    this.vbtnBright = vbtnBright;
    this.vbtnNight = vbtnNight;
    this.vbtnWarm = vbtnWarm;
    this.vbulbBg = vbulbBg;
    this.vbulbBow = vbulbBow;
    this.vbulbBtnMax = vbulbBtnMax;
    this.vbulbBtnMin = vbulbBtnMin;
    this.vbulbBtnMusic = vbulbBtnMusic;
    this.vbulbBtnOnoff = vbulbBtnOnoff;
    this.vlightctrlCircle = vlightctrlCircle;
    this.vlogo = vlogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBwallswifiLightctrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and the XML root's layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBwallswifiLightctrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params from it; the inflater never
    // attaches, and the addView below does that instead. attachToParent true with a null parent
    // therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.frag_bwallswifi_lightctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBwallswifiLightctrlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout loadmoreView = (RelativeLayout) rootView;

      // Each id is stored before its lookup so that, after a break, id still holds the one that
      // failed; for example, if vbulb_bg is absent, the four lookups before it succeed and the
      // message names vbulb_bg.
      id = R.id.vbtn_box;
      RelativeLayout vbtnBox = rootView.findViewById(id);
      if (vbtnBox == null) {
        break missingId;
      }

      id = R.id.vbtn_bright;
      Button vbtnBright = rootView.findViewById(id);
      if (vbtnBright == null) {
        break missingId;
      }

      id = R.id.vbtn_night;
      Button vbtnNight = rootView.findViewById(id);
      if (vbtnNight == null) {
        break missingId;
      }

      id = R.id.vbtn_warm;
      Button vbtnWarm = rootView.findViewById(id);
      if (vbtnWarm == null) {
        break missingId;
      }

      id = R.id.vbulb_bg;
      ImageView vbulbBg = rootView.findViewById(id);
      if (vbulbBg == null) {
        break missingId;
      }

      id = R.id.vbulb_bow;
      ImageView vbulbBow = rootView.findViewById(id);
      if (vbulbBow == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_max;
      Button vbulbBtnMax = rootView.findViewById(id);
      if (vbulbBtnMax == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_min;
      Button vbulbBtnMin = rootView.findViewById(id);
      if (vbulbBtnMin == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_music;
      Button vbulbBtnMusic = rootView.findViewById(id);
      if (vbulbBtnMusic == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_onoff;
      Button vbulbBtnOnoff = rootView.findViewById(id);
      if (vbulbBtnOnoff == null) {
        break missingId;
      }

      id = R.id.vlightctrl_circle;
      // findViewById casts to the declared type, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      MapCircleSeekBar vlightctrlCircle = rootView.findViewById(id);
      if (vlightctrlCircle == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = rootView.findViewById(id);
      if (vlogo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root is passed twice, once as
      // rootView and once as loadmoreView.
      return new FragBwallswifiLightctrlBinding((RelativeLayout) rootView, loadmoreView, vbtnBox,
          vbtnBright, vbtnNight, vbtnWarm, vbulbBg, vbulbBow, vbulbBtnMax, vbulbBtnMin,
          vbulbBtnMusic, vbulbBtnOnoff, vlightctrlCircle, vlogo);
    }
    // getResourceName turns the stored int into the package:type/entry name that ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
