/*
 * Wraps the item_content_legal layout and exposes an ImageView, two TextViews and a plain View
 * named vline, all under a RelativeLayout root. The inflate overloads inflate without attaching,
 * optionally add the root to a parent, and then call bind. bind looks the four views up in order
 * and creates the binding only when all of them exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemContentLegalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vline;

    private ItemContentLegalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vline) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vline = vline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentLegalBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentLegalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind gets the layout root. addView then needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_content_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentLegalBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Lookups stop at the first miss, in the order iv_more, tv_sub_title, tv_title, vline. If
        // tv_title and vline are both absent, tv_title is reported.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = (ImageView) rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = (TextView) rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vline;
            // vline is kept as a plain View with no cast, so a view of any type with this id is
            // accepted and only its absence fails.
            View vline = rootView.findViewById(id);
            if (vline == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the bound view is a RelativeLayout.
            return new ItemContentLegalBinding((RelativeLayout) rootView, ivMore, tvSubTitle,
                    tvTitle, vline);
        }
        // The id saved just before the failed lookup becomes its full resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
