/*
 * Binds a confirmation dialog layout under a RelativeLayout root. The layout holds three text
 * views, two buttons, a LinearLayout and two nested RelativeLayouts. inflate builds the layout and
 * passes its root to bind, or callers pass an inflated root to bind themselves. bind looks up all
 * eight child views in a fixed order and throws at the first one missing, so every public field of
 * a returned instance is non-null. The container layouts are bound too, so they must exist even if
 * callers never touch them.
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

public final class DlgLinkOkBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind enforces this with a cast when building the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView valias;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final TextView vtitle;

  private DlgLinkOkBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout lay1, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull TextView valias, @NonNull Button vcancel,
      @NonNull Button vconfirm, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.content = content;
    this.lay1 = lay1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.valias = valias;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLinkOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLinkOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root comes back for bind; the optional addView attaches it
    // afterwards and throws on a null parent.
    View root = inflater.inflate(R.layout.dlg_link_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLinkOkBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    // Eight lookups share this block; each one that returns null breaks to the error code, so the
    // constructor runs only when all succeed.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = (LinearLayout) rootView.findViewById(id);
      if (lay1 == null) {
        break missingId;
      }

      // The two RelativeLayout ids are checked and cast like the others, so replacing either
      // container with another view type fails with ClassCastException.
      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.valias;
      TextView valias = (TextView) rootView.findViewById(id);
      if (valias == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = (Button) rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = (Button) rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a RelativeLayout throws here after all
      // children are found.
      return new DlgLinkOkBinding((RelativeLayout) rootView, content, lay1, relativeLayout1,
          relativeLayout2, valias, vcancel, vconfirm, vtitle);
    }
    // id holds the first missing id in lookup order; for example, with valias and vtitle both
    // absent, the message names valias.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
