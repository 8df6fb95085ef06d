/*
 * Binds the dlg_music_source_login_view layout, including a header subtree that is wrapped in its
 * own ItemBleHeaderBinding. inflate and bind follow the same route as the other bindings: inflate
 * detached, attach to parent only if asked, then resolve every required child by ID. Seven lookups
 * must succeed, the last of them finding the header's root, before that view is handed to
 * ItemBleHeaderBinding.bind and the combined instance is built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgMusicSourceLoginViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bgLayout;

    @NonNull
    public final RelativeLayout btnLayout;

    @NonNull
    public final Button btnOpen;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView txt1;

    @NonNull
    public final TextView txt2;

    /**
     * Typed as a binding rather than a view, so the header's own children are reached through this
     * object.
     */
    @NonNull
    public final ItemBleHeaderBinding vheader;

    private DlgMusicSourceLoginViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bgLayout, @NonNull RelativeLayout btnLayout,
            @NonNull Button btnOpen, @NonNull ImageView ivLogo, @NonNull TextView txt1,
            @NonNull TextView txt2, @NonNull ItemBleHeaderBinding vheader) {
        this.rootView = rootView;
        this.bgLayout = bgLayout;
        this.btnLayout = btnLayout;
        this.btnOpen = btnOpen;
        this.ivLogo = ivLogo;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgMusicSourceLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent shapes the root's LayoutParams during inflation; the root is added to it only when
     * attachToParent is true.
     */
    @NonNull
    public static DlgMusicSourceLoginViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_music_source_login_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgMusicSourceLoginViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bg_layout;
            RelativeLayout bgLayout = (RelativeLayout) rootView.findViewById(id);
            if (bgLayout == null) {
                break missingId;
            }

            id = R.id.btn_layout;
            RelativeLayout btnLayout = (RelativeLayout) rootView.findViewById(id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.btn_open;
            Button btnOpen = (Button) rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.txt1;
            TextView txt1 = (TextView) rootView.findViewById(id);
            if (txt1 == null) {
                break missingId;
            }

            id = R.id.txt2;
            TextView txt2 = (TextView) rootView.findViewById(id);
            if (txt2 == null) {
                break missingId;
            }

            // Fetched as a plain View because it is used only as the root handed to
            // ItemBleHeaderBinding.bind, never as a field of its own.
            id = R.id.vheader;
            View vheader = rootView.findViewById(id);
            if (vheader == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives a found view; any
            // exception it throws propagates unchanged, since only a break reaches the error path
            // below.
            ItemBleHeaderBinding vheaderBinding = ItemBleHeaderBinding.bind(vheader);

            return new DlgMusicSourceLoginViewBinding((RelativeLayout) rootView, bgLayout,
                    btnLayout, btnOpen, ivLogo, txt1, txt2, vheaderBinding);
        }
        // Reached only through break, so id is one of the seven IDs checked above; its resource
        // name lets the message identify the view, for example the vheader ID when the header is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
