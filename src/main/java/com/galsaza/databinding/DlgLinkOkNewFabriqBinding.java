/*
 * Binds the views of the dlg_link_ok_new_fabriq layout to typed fields. The inflate overloads
 * create the hierarchy and pass its root to bind, which can also be called on its own with a root
 * inflated elsewhere. bind requires nine child views and throws on the first absent one, so every
 * public field of a returned instance is non-null. Unlike the dlg_link_ok_new binding above, its
 * root is a plain RelativeLayout and is not exposed as a separate field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgLinkOkNewFabriqBinding implements ViewBinding {
    /**
     * Root of the hierarchy passed to bind; reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout lay1;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final TextView valias;

    @NonNull
    public final Button vcancel;

    @NonNull
    public final RelativeLayout vcancellayout;

    @NonNull
    public final Button vconfirm;

    @NonNull
    public final RelativeLayout vconfirmlayout;

    @NonNull
    public final TextView vtitle;

    /**
     * Private: bind is the only caller, and it checks each argument first.
     */
    private DlgLinkOkNewFabriqBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lay1,
            @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
            @NonNull TextView valias, @NonNull Button vcancel,
            @NonNull RelativeLayout vcancellayout, @NonNull Button vconfirm,
            @NonNull RelativeLayout vconfirmlayout, @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.lay1 = lay1;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.valias = valias;
        this.vcancel = vcancel;
        this.vcancellayout = vcancellayout;
        this.vconfirm = vconfirm;
        this.vconfirmlayout = vconfirmlayout;
        this.vtitle = vtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with no parent and no attaching, so the root is returned detached.
     */
    @NonNull
    public static DlgLinkOkNewFabriqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies LayoutParams for the root; attachToParent true with a null parent
     * fails at addView.
     */
    @NonNull
    public static DlgLinkOkNewFabriqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever attachToParent says, so the inflater returns the
        // layout root that bind needs.
        View root = inflater.inflate(R.layout.dlg_link_ok_new_fabriq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the nine required children in order; on the first null, break leaves the labeled
     * block with id still set to that view's ID. Lookups go by ID only, so a view with the right
     * ID but the wrong class throws ClassCastException at its cast.
     */
    @NonNull
    public static DlgLinkOkNewFabriqBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lay1;
            LinearLayout lay1 = (LinearLayout) rootView.findViewById(id);
            if (lay1 == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.valias;
            TextView valias = (TextView) rootView.findViewById(id);
            if (valias == null) {
                break missingId;
            }

            id = R.id.vcancel;
            Button vcancel = (Button) rootView.findViewById(id);
            if (vcancel == null) {
                break missingId;
            }

            id = R.id.vcancellayout;
            RelativeLayout vcancellayout = (RelativeLayout) rootView.findViewById(id);
            if (vcancellayout == null) {
                break missingId;
            }

            id = R.id.vconfirm;
            Button vconfirm = (Button) rootView.findViewById(id);
            if (vconfirm == null) {
                break missingId;
            }

            id = R.id.vconfirmlayout;
            RelativeLayout vconfirmlayout = (RelativeLayout) rootView.findViewById(id);
            if (vconfirmlayout == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = (TextView) rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a RelativeLayout.
            return new DlgLinkOkNewFabriqBinding((RelativeLayout) rootView, lay1, relativeLayout1,
                    relativeLayout2, valias, vcancel, vcancellayout, vconfirm, vconfirmlayout,
                    vtitle);
        }
        // Turns the failing numeric ID into its resource name so the exception names the missing
        // view, for example the vconfirm ID when only that button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
