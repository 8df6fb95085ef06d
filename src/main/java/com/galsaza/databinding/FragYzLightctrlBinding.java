/*
 * Binds the views of the frag_yz_lightctrl layout to typed fields. inflate builds the tree and
 * passes its root to bind. bind first takes the root itself as loadmoreView, then looks up twelve
 * child ids in a fixed order: one container, seven buttons, three images and a MapCircleSeekBar.
 * No nested bindings are involved; each field is a widget found directly in the tree. An instance
 * is returned only after every lookup succeeds, and otherwise bind throws naming the first id not
 * found.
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

public final class FragYzLightctrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot(), because bind stores the root view here
   * without any lookup.
   */
  @NonNull
  public final RelativeLayout loadmoreView;

  /**
   * Container found under vbtn_box; its child buttons are found by their own ids, not through this
   * field.
   */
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

  /**
   * Widget of the MapCircleSeekBar type, found under vlightctrl_circle; its behaviour lives in
   * that class.
   */
  @NonNull
  public final MapCircleSeekBar vlightctrlCircle;

  @NonNull
  public final ImageView vlogo;

  private FragYzLightctrlBinding(@NonNull RelativeLayout rootView,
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
  public static FragYzLightctrlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from XML are not converted into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLightctrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below runs only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_yz_lightctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLightctrlBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even if every child id exists.
    RelativeLayout loadmoreView = (RelativeLayout) rootView;

    // A missing view breaks out with its id, which is named in the exception below.
    int id;
    missingId: {
      id = R.id.vbtn_box;
      // Each typed lookup assigns the generic result directly. A view of the wrong class under an
      // id throws ClassCastException here instead of breaking out to the missing-view message.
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
      // The declared type is MapCircleSeekBar, so the view under vlightctrl_circle must be that
      // class or a subclass for the assignment to succeed.
      MapCircleSeekBar vlightctrlCircle = rootView.findViewById(id);
      if (vlightctrlCircle == null) {
        break missingId;
      }

      id = R.id.vlogo;
      // This is the last of the twelve lookups. Reaching the return below means every id was found
      // with the expected type.
      ImageView vlogo = rootView.findViewById(id);
      if (vlogo == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as loadmoreView, so both fields hold one object.
      // This cast cannot fail, because the same cast already succeeded before the lookups.
      return new FragYzLightctrlBinding((RelativeLayout) rootView, loadmoreView, vbtnBox, vbtnBright,
          vbtnNight, vbtnWarm, vbulbBg, vbulbBow, vbulbBtnMax, vbulbBtnMin, vbulbBtnMusic,
          vbulbBtnOnoff, vlightctrlCircle, vlogo);
    }
    // Example: if the first six ids are found but vbulb_btn_max is not, id equals
    // R.id.vbulb_btn_max. The message names it even when later ids such as vlogo are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
