/*
 * Binds the views of the frag_logo layout to typed fields, so callers reach them without their own
 * lookups. Either inflate overload creates the layout from R.layout.frag_logo and passes its root
 * to bind. bind looks up each required child by ID, fails on the first one absent, and only then
 * builds the instance through the private constructor. The header child is itself turned into an
 * ItemNavigationBarBinding, so its views are reached through that nested object. All fields are
 * final and set once.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragLogoBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; bind casts it to RelativeLayout,
   * so the layout must have a RelativeLayout at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView appVersionNote;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final TextView hintZuiqiangyin;

  @NonNull
  public final ImageView imageIconSet;

  @NonNull
  public final LinearLayout layoutSboommList;

  @NonNull
  public final LinearLayout layoutVersionIcon;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtWebsite;

  @NonNull
  public final TextView vdescrip;

  /**
   * Not a View but the binding made from the view with ID vheader, so the header's children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  @NonNull
  public final TextView vtxt5;

  @NonNull
  public final TextView vtxt6;

  @NonNull
  public final TextView vtxt7;

  @NonNull
  public final TextView vtxt8;

  @NonNull
  public final TextView vtxt9;

  @NonNull
  public final RelativeLayout wificontrollayout;

  /**
   * Private, so bind is the only way to build an instance; by then every argument has passed its
   * null check, which is what makes the NonNull marks on the fields hold.
   */
  private FragLogoBinding(@NonNull RelativeLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView appVersionNote, @NonNull Button btnUpgrade,
      @NonNull TextView hintZuiqiangyin, @NonNull ImageView imageIconSet,
      @NonNull LinearLayout layoutSboommList, @NonNull LinearLayout layoutVersionIcon,
      @NonNull TextView txtAuthor, @NonNull TextView txtWebsite, @NonNull TextView vdescrip,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4,
      @NonNull TextView vtxt5, @NonNull TextView vtxt6, @NonNull TextView vtxt7,
      @NonNull TextView vtxt8, @NonNull TextView vtxt9, @NonNull RelativeLayout wificontrollayout) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionNote = appVersionNote;
    this.btnUpgrade = btnUpgrade;
    this.hintZuiqiangyin = hintZuiqiangyin;
    this.imageIconSet = imageIconSet;
    this.layoutSboommList = layoutSboommList;
    this.layoutVersionIcon = layoutVersionIcon;
    this.txtAuthor = txtAuthor;
    this.txtWebsite = txtWebsite;
    this.vdescrip = vdescrip;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
    this.vtxt7 = vtxt7;
    this.vtxt8 = vtxt8;
    this.vtxt9 = vtxt9;
    this.wificontrollayout = wificontrollayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view object handed to bind, so repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static FragLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and
    // nothing is attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the layout's own root rather than the parent; the parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.frag_logo, parent, false);
    // Attaching happens here by hand instead; parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLogoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported with its ID below.
    int id;
    // Each lookup below stores its ID in id before calling findViewById, so when a break leaves
    // this block, id names the view that was not found. Example: if app_version and
    // app_version_note are found but btn_upgrade is not, id still holds R.id.btn_upgrade at the
    // throw.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_note;
      TextView appVersionNote = rootView.findViewById(id);
      if (appVersionNote == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      Button btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.hint_zuiqiangyin;
      TextView hintZuiqiangyin = rootView.findViewById(id);
      if (hintZuiqiangyin == null) {
        break missingId;
      }

      id = R.id.image_icon_set;
      ImageView imageIconSet = rootView.findViewById(id);
      if (imageIconSet == null) {
        break missingId;
      }

      id = R.id.layout_sboomm_list;
      LinearLayout layoutSboommList = rootView.findViewById(id);
      if (layoutSboommList == null) {
        break missingId;
      }

      id = R.id.layout_version_icon;
      LinearLayout layoutVersionIcon = rootView.findViewById(id);
      if (layoutVersionIcon == null) {
        break missingId;
      }

      id = R.id.txt_author;
      TextView txtAuthor = rootView.findViewById(id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_website;
      TextView txtWebsite = rootView.findViewById(id);
      if (txtWebsite == null) {
        break missingId;
      }

      id = R.id.vdescrip;
      TextView vdescrip = rootView.findViewById(id);
      if (vdescrip == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Found as a plain View because only its nested binding is kept; the null check must come
      // first since the nested bind is given this view.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = rootView.findViewById(id);
      if (vtxt5 == null) {
        break missingId;
      }

      id = R.id.vtxt6;
      TextView vtxt6 = rootView.findViewById(id);
      if (vtxt6 == null) {
        break missingId;
      }

      id = R.id.vtxt7;
      TextView vtxt7 = rootView.findViewById(id);
      if (vtxt7 == null) {
        break missingId;
      }

      id = R.id.vtxt8;
      TextView vtxt8 = rootView.findViewById(id);
      if (vtxt8 == null) {
        break missingId;
      }

      id = R.id.vtxt9;
      TextView vtxt9 = rootView.findViewById(id);
      if (vtxt9 == null) {
        break missingId;
      }

      id = R.id.wificontrollayout;
      RelativeLayout wificontrollayout = rootView.findViewById(id);
      if (wificontrollayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout, which bind does not check first.
      return new FragLogoBinding((RelativeLayout) rootView, appVersion, appVersionNote, btnUpgrade,
          hintZuiqiangyin, imageIconSet, layoutSboommList, layoutVersionIcon, txtAuthor, txtWebsite,
          vdescrip, binding_vheader, vlist, vtxt1, vtxt2, vtxt3, vtxt4, vtxt5, vtxt6, vtxt7, vtxt8,
          vtxt9, wificontrollayout);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/btn_upgrade.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
