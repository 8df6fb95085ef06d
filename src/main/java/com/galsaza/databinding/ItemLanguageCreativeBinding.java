/*
 * Binds the item_language_creative layout by inflating it, or by accepting a tree that is already
 * inflated, and caching its text label and two image views. Both inflate routes delegate to bind.
 * bind fails fast with a NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemLanguageCreativeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView idTxt;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final ImageView vline;

    private ItemLanguageCreativeBinding(@NonNull LinearLayout rootView, @NonNull TextView idTxt,
            @NonNull ImageView ivSelected, @NonNull ImageView vline) {
        this.rootView = rootView;
        this.idTxt = idTxt;
        this.ivSelected = ivSelected;
        this.vline = vline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageCreativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageCreativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately lets the parent shape the root's
        // layout parameters without the inflater attaching it.
        View root = inflater.inflate(R.layout.item_language_creative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageCreativeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order id_txt, iv_selected, vline; id is updated before each search so
        // the thrown message names whichever lookup failed first.
        missingId: {
            id = R.id.id_txt;
            TextView idTxt = rootView.findViewById(id);
            if (idTxt == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = rootView.findViewById(id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.vline;
            ImageView vline = rootView.findViewById(id);
            if (vline == null) {
                break missingId;
            }

            // Reaching this line means all three lookups returned non-null; a root that is not a
            // LinearLayout would still fail at this cast.
            return new ItemLanguageCreativeBinding((LinearLayout) rootView, idTxt, ivSelected,
                    vline);
        }
        // The resource name is read from the root's own Resources, so it resolves the id that was
        // being searched when the break occurred.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
