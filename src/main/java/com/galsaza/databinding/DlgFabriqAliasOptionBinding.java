/*
 * Binds a dialog layout with a confirm button, a list view, an editable name field and a title
 * text, all under a LinearLayout root. Instances come from inflate, which builds the layout and
 * passes its root to bind, or from bind directly on an inflated root. bind returns only when all
 * four views are found, so the fields can be used without null checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgFabriqAliasOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ListView listView;

  @NonNull
  public final EditText tvDevName;

  @NonNull
  public final TextView tvTitle;

  private DlgFabriqAliasOptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ListView listView, @NonNull EditText tvDevName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.listView = listView;
    this.tvDevName = tvDevName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFabriqAliasOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqAliasOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns this layout's root, which bind searches; the root is
    // then added to parent only when asked, and a null parent in that case throws.
    View root = inflater.inflate(R.layout.dlg_fabriq_alias_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqAliasOptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // If a view exists at tv_dev_name but is not an EditText, the cast throws ClassCastException
      // rather than taking the missing-view path.
      id = R.id.tv_dev_name;
      EditText tvDevName = (EditText) rootView.findViewById(id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups passed; the root cast to LinearLayout is the last check that can still
      // fail.
      return new DlgFabriqAliasOptionBinding((LinearLayout) rootView, btnConfirm, listView,
          tvDevName, tvTitle);
    }
    // Reports only the first missing id in lookup order; if btn_confirm and tv_title were both
    // absent, the message names btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
