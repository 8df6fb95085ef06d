/*
 * Holds direct references to the views of one screen layout without any data binding: a
 * LinearLayout root, an included app bar wrapped in its own ViewAppbarBinding, a ConstraintLayout
 * and three text views. Both inflate forms inflate the layout and hand the root to bind. bind
 * looks up each required child by id and either builds the binding or throws an exception naming
 * the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityQobuzBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewAppbarBinding appbar;

    @NonNull
    public final ConstraintLayout clMore;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final AppCompatTextView tvGoToApp;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityQobuzBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
            @NonNull ConstraintLayout clMore, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull AppCompatTextView tvGoToApp) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.clMore = clMore;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvGoToApp = tvGoToApp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQobuzBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQobuzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root rather
        // than parent, which is what bind needs. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_qobuz, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQobuzBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was
        // searched for, and the code after the block turns that id into the exception message.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            // The app bar is an included layout, so its own binding is built from the found view
            // before the other lookups continue.
            ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

            id = R.id.clMore;
            ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
            if (clMore == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tvGoToApp;
            AppCompatTextView tvGoToApp = ViewBindings.findChildViewById(rootView, id);
            if (tvGoToApp == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new ActivityQobuzBinding((LinearLayout) rootView, binding_appbar, clMore, tv1,
                    tv2, tvGoToApp);
        }
        // Example: if tv2 is absent, the first four lookups succeed, id is R.id.tv2, and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
