/*
 * Wraps the item_btdevices layout and exposes seven views: an icon, four text views, a
 * RelativeLayout and a LinearLayout, all found under a RelativeLayout root. Both inflate overloads
 * inflate without attaching, optionally add the root to a parent, and then call bind. bind finds
 * the seven views one by one and creates the binding only if every lookup succeeds. Because of
 * that, each public field is non-null on any instance a caller receives.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemBtdevicesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDisconnect;

    @NonNull
    public final TextView tvForget;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final RelativeLayout vlayout01;

    @NonNull
    public final LinearLayout vlayout02;

    private ItemBtdevicesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvDisconnect, @NonNull TextView tvForget, @NonNull TextView tvMore,
            @NonNull TextView tvName, @NonNull RelativeLayout vlayout01,
            @NonNull LinearLayout vlayout02) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDisconnect = tvDisconnect;
        this.tvForget = tvForget;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.vlayout01 = vlayout01;
        this.vlayout02 = vlayout02;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBtdevicesBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBtdevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching happens through addView. This
        // keeps the returned view equal to the layout root that bind needs. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_btdevices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBtdevicesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // The seven lookups stop at the first miss. For example, if iv_icon and tv_disconnect are
        // found but tv_forget and vlayout_02 are absent, the message names tv_forget.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_disconnect;
            TextView tvDisconnect = (TextView) rootView.findViewById(id);
            if (tvDisconnect == null) {
                break missingId;
            }

            id = R.id.tv_forget;
            TextView tvForget = (TextView) rootView.findViewById(id);
            if (tvForget == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = (TextView) rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The id is vlayout_01, with an underscore before the digits, while the field drops it
            // and is named vlayout01. The same holds for vlayout_02 and vlayout02.
            id = R.id.vlayout_01;
            RelativeLayout vlayout01 = (RelativeLayout) rootView.findViewById(id);
            if (vlayout01 == null) {
                break missingId;
            }

            id = R.id.vlayout_02;
            // If a view has this id but is not a LinearLayout, the cast throws ClassCastException
            // instead of the missing-view exception. Each typed lookup here behaves the same way.
            LinearLayout vlayout02 = (LinearLayout) rootView.findViewById(id);
            if (vlayout02 == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout, and any other root type throws
            // ClassCastException.
            return new ItemBtdevicesBinding((RelativeLayout) rootView, ivIcon, tvDisconnect,
                    tvForget, tvMore, tvName, vlayout01, vlayout02);
        }
        // Reached only after a break. The id saved just before the failed lookup is turned into
        // its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
