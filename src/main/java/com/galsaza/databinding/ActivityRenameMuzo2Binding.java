/*
 * Binds the second rename layout, which adds navigation buttons, a clear icon, an edit field and
 * several text labels to a RelativeLayout root. The inflate overloads produce the view tree and
 * delegate to bind. bind resolves all thirteen children one by one in a fixed order and reaches
 * the private constructor only when none is missing. Each field is final and non-null for the life
 * of the binding, so callers can use any of them without null checks. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActivityRenameMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button imgBack;

  @NonNull
  public final Button imgMore;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ListView listNames;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final EditText vedit1;

  @NonNull
  public final RelativeLayout veditRv;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vtxt22;

  @NonNull
  public final TextView vtxtInfoLable;

  @NonNull
  public final TextView vtxtTips;

  /**
   * Only bind calls this, after checking every argument for null, so a binding never holds a null
   * field.
   */
  private ActivityRenameMuzo2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull Button imgBack, @NonNull Button imgMore, @NonNull ImageView ivClear,
      @NonNull ListView listNames, @NonNull TextView tvTitle, @NonNull RelativeLayout vcontent,
      @NonNull EditText vedit1, @NonNull RelativeLayout veditRv, @NonNull RelativeLayout vheader,
      @NonNull TextView vtxt22, @NonNull TextView vtxtInfoLable, @NonNull TextView vtxtTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.ivClear = ivClear;
    this.listNames = listNames;
    this.tvTitle = tvTitle;
    this.vcontent = vcontent;
    this.vedit1 = vedit1;
    this.veditRv = veditRv;
    this.vheader = vheader;
    this.vtxt22 = vtxt22;
    this.vtxtInfoLable = vtxtInfoLable;
    this.vtxtTips = vtxtTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenameMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenameMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards gives the same attached result
    // while still returning the layout's own root rather than the parent. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_rename_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenameMuzo2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each of the thirteen steps assigns id before searching, so the shared error path below
    // always reports the view that actually failed. If every lookup succeeds, the return inside
    // the block skips the throw.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_back;
      Button imgBack = (Button) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_more;
      Button imgMore = (Button) rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.list_names;
      ListView listNames = (ListView) rootView.findViewById(id);
      if (listNames == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vedit1;
      // A view found under vedit1 must be an EditText; a plain TextView with this id would fail
      // the cast.
      EditText vedit1 = (EditText) rootView.findViewById(id);
      if (vedit1 == null) {
        break missingId;
      }

      id = R.id.vedit_rv;
      RelativeLayout veditRv = (RelativeLayout) rootView.findViewById(id);
      if (veditRv == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = (RelativeLayout) rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtxt22;
      TextView vtxt22 = (TextView) rootView.findViewById(id);
      if (vtxt22 == null) {
        break missingId;
      }

      id = R.id.vtxt_info_lable;
      TextView vtxtInfoLable = (TextView) rootView.findViewById(id);
      if (vtxtInfoLable == null) {
        break missingId;
      }

      id = R.id.vtxt_tips;
      TextView vtxtTips = (TextView) rootView.findViewById(id);
      if (vtxtTips == null) {
        break missingId;
      }

      // The constructor receives the views in declaration order; the root cast requires a
      // RelativeLayout.
      return new ActivityRenameMuzo2Binding((RelativeLayout) rootView, btnNext, imgBack, imgMore,
          ivClear, listNames, tvTitle, vcontent, vedit1, veditRv, vheader, vtxt22, vtxtInfoLable,
          vtxtTips);
    }
    // getResourceName expands the numeric id into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
