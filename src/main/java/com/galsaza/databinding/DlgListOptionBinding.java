/*
 * Holds typed references to the two required children of the dlg_list_option layout, a cancel
 * TextView and a ListView, along with its RelativeLayout root. Both inflate overloads inflate the
 * layout and hand the root to bind, which fails at once if either child is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgListOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ListView listView;

    private DlgListOptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
            @NonNull ListView listView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.listView = listView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgListOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies LayoutParams during inflation; the root is added to it only when
     * attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static DlgListOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_list_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * cancel is checked before list_view, so when both are missing the exception names cancel.
     */
    @NonNull
    public static DlgListOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = (TextView) rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.list_view;
            ListView listView = (ListView) rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the root cast throws if the root is not a
            // RelativeLayout.
            return new DlgListOptionBinding((RelativeLayout) rootView, cancel, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
