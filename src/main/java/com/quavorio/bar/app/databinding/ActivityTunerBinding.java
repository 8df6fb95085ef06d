/*
 * Holds typed references to the views of the activity_tuner layout, whose root is a LinearLayout.
 * inflate inflates the layout unattached, adds it to the parent only when asked, and calls bind.
 * bind resolves the included appbar into a ViewAppbarBinding, then finds nine more views in a
 * fixed order. These are a chromatic-tuning container with its ChromaticTuningView, a
 * FragmentContainerView, a TunerView and five TextViews. The first view that cannot be found stops
 * the lookup with a NullPointerException naming its id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.partyband.tuner.ChromaticTuningView;
import com.quavorio.partyband.tuner.TunerView;

public final class ActivityTunerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the included appbar view in its own binding rather than exposing the raw view.
     */
    @NonNull
    public final ViewAppbarBinding appbar;

    @NonNull
    public final ConstraintLayout clChromaticTuning;

    @NonNull
    public final ChromaticTuningView ctv;

    /**
     * A container view that a fragment is placed into, exposed so callers can reach it by
     * reference.
     */
    @NonNull
    public final FragmentContainerView fcvTunnerString;

    @NonNull
    public final TunerView tuner;

    @NonNull
    public final TextView tvCenterFrequency;

    @NonNull
    public final TextView tvDecision;

    @NonNull
    public final TextView tvMainValue;

    @NonNull
    public final TextView tvStandard;

    @NonNull
    public final TextView tvSwitchMode;

    /**
     * Only bind calls this constructor, and only after every argument has been found, so all
     * fields are non-null.
     */
    private ActivityTunerBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
            @NonNull ConstraintLayout clChromaticTuning, @NonNull ChromaticTuningView ctv,
            @NonNull FragmentContainerView fcvTunnerString, @NonNull TunerView tuner,
            @NonNull TextView tvCenterFrequency, @NonNull TextView tvDecision, @NonNull TextView tvMainValue,
            @NonNull TextView tvStandard, @NonNull TextView tvSwitchMode) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.clChromaticTuning = clChromaticTuning;
        this.ctv = ctv;
        this.fcvTunnerString = fcvTunnerString;
        this.tuner = tuner;
        this.tvCenterFrequency = tvCenterFrequency;
        this.tvDecision = tvDecision;
        this.tvMainValue = tvMainValue;
        this.tvStandard = tvStandard;
        this.tvSwitchMode = tvSwitchMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTunerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTunerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false means the parent only supplies layout params; adding the
        // view is done separately below.
        View root = inflater.inflate(R.layout.activity_tuner, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTunerBinding bind(@NonNull View rootView) {
        // Leaving the block reports the id of the first view that is missing.
        int id;
        // Each lookup first sets id and then checks for null, so breaking out leaves id naming the
        // first missing view, in the order the lookups appear.
        missingId: {
            id = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(rootView, id);
            // When appbar is absent, the branch is skipped and the error names R.id.appbar.
            if (appbar != null) {
                ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);
                id = R.id.clChromaticTuning;
                ConstraintLayout clChromaticTuning = ViewBindings.findChildViewById(rootView, id);
                if (clChromaticTuning == null) {
                    break missingId;
                }

                id = R.id.ctv;
                // The lookup is generic, so each result takes the declared variable type; a view
                // with this id but another class would fail the cast.
                ChromaticTuningView ctv = ViewBindings.findChildViewById(rootView, id);
                if (ctv == null) {
                    break missingId;
                }

                id = R.id.fcvTunnerString;
                FragmentContainerView fcvTunnerString = ViewBindings.findChildViewById(rootView, id);
                if (fcvTunnerString == null) {
                    break missingId;
                }

                id = R.id.tuner;
                TunerView tuner = ViewBindings.findChildViewById(rootView, id);
                if (tuner == null) {
                    break missingId;
                }

                id = R.id.tvCenterFrequency;
                TextView tvCenterFrequency = ViewBindings.findChildViewById(rootView, id);
                if (tvCenterFrequency == null) {
                    break missingId;
                }

                id = R.id.tvDecision;
                TextView tvDecision = ViewBindings.findChildViewById(rootView, id);
                if (tvDecision == null) {
                    break missingId;
                }

                id = R.id.tvMainValue;
                TextView tvMainValue = ViewBindings.findChildViewById(rootView, id);
                if (tvMainValue == null) {
                    break missingId;
                }

                id = R.id.tvStandard;
                TextView tvStandard = ViewBindings.findChildViewById(rootView, id);
                if (tvStandard == null) {
                    break missingId;
                }

                id = R.id.tvSwitchMode;
                TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
                if (tvSwitchMode == null) {
                    break missingId;
                }

                // Reached only when all ten views were found; the root must be a LinearLayout for
                // the cast to succeed.
                return new ActivityTunerBinding((LinearLayout) rootView, binding_appbar, clChromaticTuning, ctv,
                        fcvTunnerString, tuner, tvCenterFrequency, tvDecision, tvMainValue, tvStandard, tvSwitchMode);
            }
        }
        // getResourceName gives the full resource name of the missing id, which is added to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
