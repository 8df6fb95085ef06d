/*
 * Wraps a layout whose root view is itself a single TextView and gives typed access to it. The
 * inflate overloads inflate the layout and hand its root to bind. bind checks for null, casts the
 * root, and stores that same view both as the root and as tvTitle.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

/**
 * @noinspection ALL
 */
public final class ItemLogoutButtonBackupBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, because bind passes the root for both fields.
     */
    @NonNull
    public final TextView tvTitle;

    private ItemLogoutButtonBackupBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLogoutButtonBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLogoutButtonBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_logout_button_backup, parent, false);
        // The view is inflated unattached so the parent's layout params still apply, then added
        // here. A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLogoutButtonBackupBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvTitle = (TextView) rootView;
        return new ItemLogoutButtonBackupBinding((TextView) rootView, tvTitle);
    }
}
