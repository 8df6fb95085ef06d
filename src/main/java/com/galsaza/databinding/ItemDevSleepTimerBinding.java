/*
 * Binds the item_dev_sleep_timer layout: a more-indicator image, subtitle and title text views,
 * and a plain view named vline, held in final fields. The inflate overloads create the layout and
 * pass its root to bind. bind finds each child by ID in a fixed order and calls the private
 * constructor only when all four are found. A missing child throws an exception naming the first
 * missing ID.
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

public final class ItemDevSleepTimerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so any view class under the vline ID satisfies the binding; only its
     * absence fails.
     */
    @NonNull
    public final View vline;

    /**
     * Private; only bind constructs instances, after all four lookups succeed.
     */
    private ItemDevSleepTimerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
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
    public static ItemDevSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must attach the root, whose layout parameters come
        // from no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the layout root. A given parent still supplies layout
        // parameters for it.
        View root = inflater.inflate(R.layout.item_dev_sleep_timer, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevSleepTimerBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Any null lookup breaks out to the error path with id still set to it. Order is iv_more,
        // tv_sub_title, tv_title, vline, so the first absent one in that order is reported.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = rootView.findViewById(id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vline;
            View vline = rootView.findViewById(id);
            if (vline == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new ItemDevSleepTimerBinding((RelativeLayout) rootView, ivMore, tvSubTitle,
                    tvTitle, vline);
        }
        // Uses the ID's resource name in the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
