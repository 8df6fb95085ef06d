/*
 * Binds the dlg_alexalanguage layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds the tree and passes it to bind. bind looks up the list, the tip text and the inner
 * LinearLayout by ID and throws on the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgAlexalanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field refers to the same object as rootView. bind fills it from the cast root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout dlgAlexalanLl;

  @NonNull
  public final ListView lanList;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LinearLayout vlayout;

  private DlgAlexalanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dlgAlexalanLl, @NonNull ListView lanList, @NonNull TextView tip,
      @NonNull LinearLayout vlayout) {
    this.rootView = rootView;
    this.dlgAlexalanLl = dlgAlexalanLl;
    this.lanList = lanList;
    this.tip = tip;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAlexalanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAlexalanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. parent, when given, only supplies layout params. The
    // addView below attaches the root on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_alexalanguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAlexalanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break leaves id naming the missing view. With tip
    // absent, lan_list passes, and the error names tip, while vlayout goes unchecked.
    missingId: {
      // No lookup is needed here because the root itself fills this field, so it can never be
      // reported missing. A root of another type throws ClassCastException instead.
      RelativeLayout dlgAlexalanLl = (RelativeLayout) rootView;

      id = R.id.lan_list;
      ListView lanList = rootView.findViewById(id);
      if (lanList == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.vlayout;
      LinearLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      return new DlgAlexalanguageBinding((RelativeLayout) rootView, dlgAlexalanLl, lanList, tip,
          vlayout);
    }
    // This line runs only after a failed lookup, and it converts id into a resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
