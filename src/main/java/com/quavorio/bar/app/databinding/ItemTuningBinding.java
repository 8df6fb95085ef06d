/*
 * Holds a tvChecker AppCompatTextView and a tvName TextView inside a LinearLayout root. inflate
 * creates the tree, attaches it to the parent only on request, and passes the root to bind. bind
 * finds both views by id or throws naming the first one missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemTuningBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lookup result is assigned to this type, so the view with this id must be an
     * AppCompatTextView or a subclass of it; otherwise bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvChecker;

    @NonNull
    public final TextView tvName;

    private ItemTuningBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tvChecker, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvChecker = tvChecker;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTuningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTuningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the result's root is the item; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_tuning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTuningBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // tvChecker is tried first, so if the layout lacks both ids the message names
            // tvChecker.
            id = R.id.tvChecker;
            AppCompatTextView tvChecker = ViewBindings.findChildViewById(rootView, id);
            if (tvChecker == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type throws ClassCastException.
            return new ItemTuningBinding((LinearLayout) rootView, tvChecker, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
