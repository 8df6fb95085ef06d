/*
 * Hosts the add-to-playlist screen for a Qobuz release. onCreate reads the release item and its
 * track list from the launching intent's serializable extras. It passes both to a new
 * FragAddPlaylist and adds that fragment into the vfrag_add_frame container of
 * act_tabqobuz_add2playlist.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentTabUtils;
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.playlist.FragAddPlaylist;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TabQobuzMgtActivity extends FragmentActivity {
    /**
     * Extra keys the launching intent must use; both extras are read back in onCreate.
     */
    public static final String TabQobuzMgtActivity_DataItem = "TabQobuzMgtActivity_data_item";
    public static final String TabQobuzMgtActivity_Tracks = "TabQobuzMgtActivity_tracks";
    private QobuzNewReleasesItem mDataItem = null;
    private List<QobuzBaseItem> mTracksList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tabqobuz_add2playlist);
        StatusBarUtils.setStatusBarFullTransparent(this);
        // getSerializableExtra yields null when an extra is absent, so the fragment may receive a
        // null item or a null track list.
        mDataItem = (QobuzNewReleasesItem) this.getIntent().getSerializableExtra(TabQobuzMgtActivity_DataItem);
        mTracksList = (List<QobuzBaseItem>) this.getIntent().getSerializableExtra(TabQobuzMgtActivity_Tracks);
        FragAddPlaylist fapl = new FragAddPlaylist();
        fapl.setItemData(mDataItem);
        fapl.setmTracksList(mTracksList);
        // The local variable fapl still holds the fragment, so get() on the next line returns that
        // same instance.
        WeakReference<FragAddPlaylist> wrfrag = new WeakReference<FragAddPlaylist>(fapl);
        FragmentTabUtils.addFragment(TabQobuzMgtActivity.this, (Fragment) wrfrag.get(), R.id.vfrag_add_frame, false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
