/*
 * Binds the frag_logo layout, collecting nineteen required views and the root into public final
 * fields. inflate builds the tree and delegates to bind, which looks each view up by id in the
 * order the fields are declared. bind stops at the first view that is missing and names it in a
 * NullPointerException. Callers then read or change the views directly through the fields, and the
 * binding holds no other state.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragLogoBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns the same view bind was given.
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
   * Typed only as View, so any view class that carries this id satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View vheader;

  /**
   * Typed as ListView, so the view with this id must be a ListView or a subclass for bind to
   * assign it.
   */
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

  /**
   * Private, so instances exist only after bind has found all nineteen views, and no field is ever
   * null.
   */
  private FragLogoBinding(@NonNull RelativeLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView appVersionNote, @NonNull Button btnUpgrade,
      @NonNull LinearLayout layoutSboommList, @NonNull LinearLayout layoutVersionIcon,
      @NonNull TextView txtAuthor, @NonNull TextView txtWebsite, @NonNull TextView vdescrip,
      @NonNull View vheader, @NonNull ListView vlist, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4,
      @NonNull TextView vtxt5, @NonNull TextView vtxt6, @NonNull TextView vtxt7,
      @NonNull TextView vtxt8, @NonNull TextView vtxt9) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionNote = appVersionNote;
    this.btnUpgrade = btnUpgrade;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout parameters are not resolved against a
    // container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens below, so the value handed
    // to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.frag_logo, parent, false);
    // Precondition: a non-null parent is required when attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLogoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null, so if both app_version and vtxt9 are absent, only
    // app_version is reported.
    missingId: {
      id = R.id.app_version;
      // findChildViewById searches only below rootView, not rootView itself. If rootView is not a
      // ViewGroup, it returns null, so this first lookup fails and app_version is the id reported.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_note;
      TextView appVersionNote = ViewBindings.findChildViewById(rootView, id);
      if (appVersionNote == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      // The result is cast to the declared type on assignment, so a view with this id but an
      // unrelated class causes a ClassCastException rather than the missing-view error.
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_sboomm_list;
      LinearLayout layoutSboommList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSboommList == null) {
        break missingId;
      }

      id = R.id.layout_version_icon;
      LinearLayout layoutVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersionIcon == null) {
        break missingId;
      }

      id = R.id.txt_author;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_website;
      TextView txtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsite == null) {
        break missingId;
      }

      id = R.id.vdescrip;
      TextView vdescrip = ViewBindings.findChildViewById(rootView, id);
      if (vdescrip == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt5 == null) {
        break missingId;
      }

      id = R.id.vtxt6;
      TextView vtxt6 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt6 == null) {
        break missingId;
      }

      id = R.id.vtxt7;
      TextView vtxt7 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt7 == null) {
        break missingId;
      }

      id = R.id.vtxt8;
      TextView vtxt8 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt8 == null) {
        break missingId;
      }

      id = R.id.vtxt9;
      TextView vtxt9 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt9 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root class throws
      // ClassCastException here after all lookups have passed.
      return new FragLogoBinding((RelativeLayout) rootView, appVersion, appVersionNote, btnUpgrade,
          layoutSboommList, layoutVersionIcon, txtAuthor, txtWebsite, vdescrip, vheader, vlist,
          vtxt1, vtxt2, vtxt3, vtxt4, vtxt5, vtxt6, vtxt7, vtxt8, vtxt9);
    }
    // id is read outside the block, where it holds the id that failed, and getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
