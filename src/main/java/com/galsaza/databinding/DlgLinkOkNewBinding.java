/*
 * Gives typed, null-checked access to the views of the dlg_link_ok_new layout. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up each required child by resource ID and
 * throws as soon as one is absent, so every field of a constructed instance is non-null. The root
 * view also serves as the background field, so both refer to the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.R;

public final class DlgLinkOkNewBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, returned by getRoot; bind stores the same object in background.
     */
    @NonNull
    private final PercentRelativeLayout rootView;

    /**
     * Not looked up by ID: bind casts the root itself into this field, so changes made through it
     * change the root view.
     */
    @NonNull
    public final PercentRelativeLayout background;

    @NonNull
    public final EditText customName;

    @NonNull
    public final TextView divideLong;

    @NonNull
    public final TextView dividingLine;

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
    public final ImageView vimgWarning;

    @NonNull
    public final TextView vtitle;

    /**
     * Private, so instances come only from bind, which supplies each argument only after it has
     * been found.
     */
    private DlgLinkOkNewBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull PercentRelativeLayout background, @NonNull EditText customName,
            @NonNull TextView divideLong, @NonNull TextView dividingLine,
            @NonNull LinearLayout lay1, @NonNull RelativeLayout relativeLayout1,
            @NonNull RelativeLayout relativeLayout2, @NonNull TextView valias,
            @NonNull Button vcancel, @NonNull RelativeLayout vcancellayout, @NonNull Button vconfirm,
            @NonNull RelativeLayout vconfirmlayout, @NonNull ImageView vimgWarning,
            @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.background = background;
        this.customName = customName;
        this.divideLong = divideLong;
        this.dividingLine = dividingLine;
        this.lay1 = lay1;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.valias = valias;
        this.vcancel = vcancel;
        this.vcancellayout = vcancellayout;
        this.vconfirm = vconfirm;
        this.vconfirmlayout = vconfirmlayout;
        this.vimgWarning = vimgWarning;
        this.vtitle = vtitle;
    }

    /**
     * The narrowed return type lets callers use the root as a PercentRelativeLayout without
     * casting it.
     */
    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root gets no LayoutParams from a container
     * and is returned detached.
     */
    @NonNull
    public static DlgLinkOkNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build LayoutParams for the root that suit that parent, even
     * though attaching is a separate step. attachToParent true requires a non-null parent, because
     * addView is then called on it.
     */
    @NonNull
    public static DlgLinkOkNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever attachToParent says, so the inflater returns the layout's
        // own root rather than parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.dlg_link_ok_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required children in declaration order and returns only when all are found. The
     * id local always holds the ID being looked up, so a break out of the labeled block carries
     * the failing ID to the error path. Each cast assumes the layout's view class, so a view with
     * the right ID but the wrong class throws ClassCastException instead.
     */
    @NonNull
    public static DlgLinkOkNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself must be a PercentRelativeLayout; any other root class fails here
            // with ClassCastException before the first lookup.
            PercentRelativeLayout background = (PercentRelativeLayout) rootView;

            // findViewById searches the root and its descendants; assigning id before the lookup
            // is what lets the error message name this view if it is missing.
            id = R.id.custom_name;
            EditText customName = (EditText) rootView.findViewById(id);
            if (customName == null) {
                break missingId;
            }

            id = R.id.divide_long;
            TextView divideLong = (TextView) rootView.findViewById(id);
            if (divideLong == null) {
                break missingId;
            }

            id = R.id.dividing_line;
            TextView dividingLine = (TextView) rootView.findViewById(id);
            if (dividingLine == null) {
                break missingId;
            }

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

            id = R.id.vimg_warning;
            ImageView vimgWarning = (ImageView) rootView.findViewById(id);
            if (vimgWarning == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = (TextView) rootView.findViewById(id);
            if (vtitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups have returned non-null views.
            return new DlgLinkOkNewBinding((PercentRelativeLayout) rootView, background, customName,
                    divideLong, dividingLine, lay1, relativeLayout1, relativeLayout2, valias,
                    vcancel, vcancellayout, vconfirm, vconfirmlayout, vimgWarning, vtitle);
        }
        // Converts the numeric ID into its package:type/entry resource name for a readable
        // message; for example, if only vtitle is missing, the message ends with the resource name
        // of the vtitle ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
