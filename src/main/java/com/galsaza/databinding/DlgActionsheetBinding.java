/*
 * Binds the dlg_actionsheet layout, a LinearLayout root with a title and a cancel TextView, plus a
 * ScrollView and a LinearLayout found by id. inflate and bind share one path. The inflated root
 * goes to bind, which finds the four children by id in field order. If any lookup fails, bind
 * throws, naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgActionsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vcancel;

  @NonNull
  public final LinearLayout vlinearlayout1;

  @NonNull
  public final ScrollView vscrollview1;

  @NonNull
  public final TextView vtitle;

  private DlgActionsheetBinding(@NonNull LinearLayout rootView, @NonNull TextView vcancel,
      @NonNull LinearLayout vlinearlayout1, @NonNull ScrollView vscrollview1,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vcancel = vcancel;
    this.vlinearlayout1 = vlinearlayout1;
    this.vscrollview1 = vscrollview1;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root only because attachToRoot is false. With true it would
    // return the parent, and bind would inspect that instead.
    View root = inflater.inflate(R.layout.dlg_actionsheet, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgActionsheetBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.vcancel;
      TextView vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vlinearlayout1;
      // The typed lookup means the element with this id must be a LinearLayout. A different view
      // type makes the assignment throw ClassCastException before the null check is reached.
      LinearLayout vlinearlayout1 = rootView.findViewById(id);
      if (vlinearlayout1 == null) {
        break missingId;
      }

      id = R.id.vscrollview1;
      ScrollView vscrollview1 = rootView.findViewById(id);
      if (vscrollview1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new DlgActionsheetBinding((LinearLayout) rootView, vcancel, vlinearlayout1,
          vscrollview1, vtitle);
    }
    // id still holds the id tried last, for example R.id.vtitle when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
