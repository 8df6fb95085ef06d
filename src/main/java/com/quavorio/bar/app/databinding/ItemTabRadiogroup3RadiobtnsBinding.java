/*
 * Holds direct references to the views of a layout with three RadioButtons in a RadioGroup, plus a
 * tabhost_layout container, under a LinearLayout root. The inflate methods build the tree and pass
 * its root to bind. bind looks up each child by id and either builds the holder or throws, naming
 * the first view it could not find. All fields are final, so the views a holder references never
 * change after construction.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemTabRadiogroup3RadiobtnsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioGroup radiogroup;

    @NonNull
    public final LinearLayout tabhostLayout;

    private ItemTabRadiogroup3RadiobtnsBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton radioOne, @NonNull RadioButton radioThree,
            @NonNull RadioButton radioTwo, @NonNull RadioGroup radiogroup,
            @NonNull LinearLayout tabhostLayout) {
        this.rootView = rootView;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.radiogroup = radiogroup;
        this.tabhostLayout = tabhostLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabRadiogroup3RadiobtnsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against a container; the
        // caller must attach it and give it layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabRadiogroup3RadiobtnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so bind receives the item root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_tab_radiogroup_3_radiobtns, parent, false);
        if (attachToParent) {
            // Adding the view afterwards keeps root pointing at the inflated item, whereas
            // inflating attached would return the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabRadiogroup3RadiobtnsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Lookups run in this order and stop at the first failure. If both radio_three and
        // radio_two are absent, the error names radio_three.
        missingId: {
            id = R.id.radio_one;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }

            id = R.id.radio_three;
            RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) {
                break missingId;
            }

            id = R.id.radio_two;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }

            id = R.id.radiogroup;
            RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
            if (radiogroup == null) {
                break missingId;
            }

            id = R.id.tabhost_layout;
            LinearLayout tabhostLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabhostLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new ItemTabRadiogroup3RadiobtnsBinding((LinearLayout) rootView, radioOne,
                    radioThree, radioTwo, radiogroup, tabhostLayout);
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The type is NullPointerException even though nothing was dereferenced, so code handling
        // a layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
