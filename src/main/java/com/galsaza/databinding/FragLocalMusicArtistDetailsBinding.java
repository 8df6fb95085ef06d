/*
 * Binds the frag_local_music_artist_details layout, whose two required children are themselves
 * bound layouts, one through FragXmlyPagesearchBaseBinding and one through
 * ItemNavigationBarBinding. bind finds each by id and hands the found view to that type's own
 * bind, which treats it as its root. getRoot returns the outer RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * View binding backed by findViewById().
 */
public final class FragLocalMusicArtistDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding whose root is the view at R.id.vgridview_layout; its own children are reached
     * through it.
     */
    @NonNull
    public final FragXmlyPagesearchBaseBinding vgridviewLayout;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    private FragLocalMusicArtistDetailsBinding(
        @NonNull RelativeLayout rootView,
        @NonNull FragXmlyPagesearchBaseBinding vgridviewLayout,
        @NonNull ItemNavigationBarBinding vheader
    ) {
        this.rootView = rootView;
        this.vgridviewLayout = vgridviewLayout;
        this.vheader = vheader;
    }

    @NonNull
    public static FragLocalMusicArtistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragLocalMusicArtistDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.frag_local_music_artist_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragLocalMusicArtistDetailsBinding bind(@NonNull View rootView) {
        // The found view is held only as View because the nested bind decides what it needs; a
        // missing id throws here before any nested binding runs.
        int id = R.id.vgridview_layout;
        View vgridviewLayoutView = rootView.findViewById(id);
        FragXmlyPagesearchBaseBinding vgridviewLayout;
        if (vgridviewLayoutView != null) {
            vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayoutView);
        } else {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // vheader is bound only after vgridviewLayout succeeded; any exception from a nested bind
        // call propagates unchanged, as nothing here catches it.
        id = R.id.vheader;
        View vheaderView = rootView.findViewById(id);
        ItemNavigationBarBinding vheader;
        if (vheaderView != null) {
            vheader = ItemNavigationBarBinding.bind(vheaderView);
        } else {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the root to be a RelativeLayout.
        return new FragLocalMusicArtistDetailsBinding((RelativeLayout) rootView, vgridviewLayout, vheader);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
