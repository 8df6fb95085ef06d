/*
 * Binds frag_local_phone_music_mian: a directory TextView, a content RelativeLayout and two
 * included layouts bound through ItemNavigationBarBinding and FragXmlyPagesearchBaseBinding. Plain
 * children are found and null-checked directly; included ones are found as plain View and passed
 * to the nested type's bind. Lookups run in a fixed order, and the first absent id ends bind with
 * a NullPointerException naming that id, so a returned binding has all four fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * View binding backed by findViewById().
 */
public final class FragLocalPhoneMusicMianBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDirectory;

    @NonNull
    public final RelativeLayout vcontent;

    /**
     * Nested binding with the view at R.id.vheader as its root; header views are reached as fields
     * of this object.
     */
    @NonNull
    public final ItemNavigationBarBinding vheader;

    /**
     * Same nested type that FragLocalMusicArtistDetailsBinding binds under R.id.vgridview_layout;
     * here it is found under R.id.vlistview_layout.
     */
    @NonNull
    public final FragXmlyPagesearchBaseBinding vlistviewLayout;

    private FragLocalPhoneMusicMianBinding(
        @NonNull RelativeLayout rootView,
        @NonNull TextView tvDirectory,
        @NonNull RelativeLayout vcontent,
        @NonNull ItemNavigationBarBinding vheader,
        @NonNull FragXmlyPagesearchBaseBinding vlistviewLayout
    ) {
        this.rootView = rootView;
        this.tvDirectory = tvDirectory;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.vlistviewLayout = vlistviewLayout;
    }

    @NonNull
    public static FragLocalPhoneMusicMianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragLocalPhoneMusicMianBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root for bind; the parent, which must be
        // non-null when attachToParent is true, only supplies layout params until it is added on
        // the next line.
        View view = inflater.inflate(R.layout.frag_local_phone_music_mian, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Requires a RelativeLayout root; the cast at the end runs only after all four lookups
     * succeed.
     */
    @NonNull
    public static FragLocalPhoneMusicMianBinding bind(@NonNull View rootView) {
        int id = R.id.tv_directory;
        TextView tvDirectory = rootView.findViewById(id);
        if (tvDirectory == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vcontent;
        RelativeLayout vcontent = rootView.findViewById(id);
        if (vcontent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vheader;
        // Typed as View because only the nested bind inspects it; a null here means the include is
        // absent and nothing is bound.
        View vheaderView = rootView.findViewById(id);
        ItemNavigationBarBinding vheader;
        if (vheaderView != null) {
            vheader = ItemNavigationBarBinding.bind(vheaderView);
        } else {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vlistview_layout;
        View vlistviewLayoutView = rootView.findViewById(id);
        FragXmlyPagesearchBaseBinding vlistviewLayout;
        if (vlistviewLayoutView != null) {
            vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayoutView);
        } else {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Arguments follow the constructor's order, root first.
        return new FragLocalPhoneMusicMianBinding((RelativeLayout) rootView, tvDirectory, vcontent, vheader,
            vlistviewLayout);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
