/*
 * Holds typed references to the views of the activity_tuner_instrument layout: an appbar binding
 * plus four LinearLayouts and four ImageViews, one of each for llBass4String, llGuitar33,
 * llGuitar6InLine and llUkulele. inflate inflates the layout unattached, adds it to the parent
 * only when asked, and calls bind. bind finds the four layouts first and the four image views
 * second. It throws a NullPointerException naming the first id it cannot find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityTunerInstrumentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding over the included appbar view, built by ViewAppbarBinding.bind.
     */
    @NonNull
    public final ViewAppbarBinding appbar;

    @NonNull
    public final LinearLayout llBass4String;

    @NonNull
    public final LinearLayout llGuitar33;

    @NonNull
    public final LinearLayout llGuitar6InLine;

    @NonNull
    public final LinearLayout llUkulele;

    /**
     * Declared as an ImageView despite its rb prefix; the layout view with this id must be an
     * ImageView for bind to succeed.
     */
    @NonNull
    public final ImageView rbBass4String;

    @NonNull
    public final ImageView rbGuitar33;

    @NonNull
    public final ImageView rbGuitar6InLine;

    @NonNull
    public final ImageView rbUkulele;

    /**
     * Called only from bind, after all nine views are resolved.
     */
    private ActivityTunerInstrumentBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
            @NonNull LinearLayout llBass4String, @NonNull LinearLayout llGuitar33,
            @NonNull LinearLayout llGuitar6InLine, @NonNull LinearLayout llUkulele, @NonNull ImageView rbBass4String,
            @NonNull ImageView rbGuitar33, @NonNull ImageView rbGuitar6InLine, @NonNull ImageView rbUkulele) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.llBass4String = llBass4String;
        this.llGuitar33 = llGuitar33;
        this.llGuitar6InLine = llGuitar6InLine;
        this.llUkulele = llUkulele;
        this.rbBass4String = rbBass4String;
        this.rbGuitar33 = rbGuitar33;
        this.rbGuitar6InLine = rbGuitar6InLine;
        this.rbUkulele = rbUkulele;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTunerInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTunerInstrumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and the parent is used only for layout params;
        // attaching happens on the next line.
        View root = inflater.inflate(R.layout.activity_tuner_instrument, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTunerInstrumentBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        // Breaking out of this block keeps id set to the view that was not found; a view that
        // comes later in the order is never checked once an earlier one is missing.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            // With no appbar, control skips every other lookup and the error reports R.id.appbar.
            if (appbar != null) {
                ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);
                // The four LinearLayouts are found before the four ImageViews, so if both
                // llUkulele and rbUkulele were missing, llUkulele would be reported.
                id = R.id.llBass4String;
                LinearLayout llBass4String = ViewBindings.findChildViewById(rootView, id);
                if (llBass4String == null) {
                    break missingId;
                }

                id = R.id.llGuitar33;
                LinearLayout llGuitar33 = ViewBindings.findChildViewById(rootView, id);
                if (llGuitar33 == null) {
                    break missingId;
                }

                id = R.id.llGuitar6InLine;
                LinearLayout llGuitar6InLine = ViewBindings.findChildViewById(rootView, id);
                if (llGuitar6InLine == null) {
                    break missingId;
                }

                id = R.id.llUkulele;
                LinearLayout llUkulele = ViewBindings.findChildViewById(rootView, id);
                if (llUkulele == null) {
                    break missingId;
                }

                id = R.id.rbBass4String;
                ImageView rbBass4String = ViewBindings.findChildViewById(rootView, id);
                if (rbBass4String == null) {
                    break missingId;
                }

                id = R.id.rbGuitar33;
                ImageView rbGuitar33 = ViewBindings.findChildViewById(rootView, id);
                if (rbGuitar33 == null) {
                    break missingId;
                }

                id = R.id.rbGuitar6InLine;
                ImageView rbGuitar6InLine = ViewBindings.findChildViewById(rootView, id);
                if (rbGuitar6InLine == null) {
                    break missingId;
                }

                id = R.id.rbUkulele;
                ImageView rbUkulele = ViewBindings.findChildViewById(rootView, id);
                if (rbUkulele == null) {
                    break missingId;
                }

                // The root must be a LinearLayout, or this cast throws a ClassCastException.
                return new ActivityTunerInstrumentBinding((LinearLayout) rootView, binding_appbar, llBass4String,
                        llGuitar33, llGuitar6InLine, llUkulele, rbBass4String, rbGuitar33, rbGuitar6InLine, rbUkulele);
            }
        }
        // Builds the message from the resource name of the missing id; an id with no resource name
        // would throw here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
