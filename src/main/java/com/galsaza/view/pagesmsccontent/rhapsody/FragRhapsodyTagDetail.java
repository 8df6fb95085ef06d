/*
 * Shows one Tag as a scrollable page: a header bar with a back button and the tag's name, then
 * list header rows for the tag's child tags, four genre tiles and a "Playlists" caption, then the
 * playlists fetched for the tag. setTag must be called before the fragment appears, since all
 * loading starts in onFragAnimationEnd and is skipped when no tag is set. onCreateView builds the
 * views once and reuses them, and the other methods add header rows to that same list. Results
 * come back through listener objects that fill the adapters and keep the lists that the click
 * handlers later pass to the next fragment. onPause saves the scroll position and onResume
 * restores it.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.adapter.rhapsody.RhapsodyGenreOptionAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyPlaylistAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTagAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.List;
import java.util.Observable;

public class FragRhapsodyTagDetail extends FragRhapsodyBase implements IInitView {
    private Button vback = null;
    private TextView vtitle = null;
    private Button vmore = null;
    View vheader;

    /**
     * Set only through setTag; when it is still null at onFragAnimationEnd the page keeps its
     * empty title and requests nothing.
     */
    private Tag tag = null;

    private ExpendGridView childTagGrid = null;

    /**
     * One listener serves both header buttons and tells them apart by identity: back pops this
     * fragment, and the more button (hidden in initView) opens a search fragment.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == vback) {
                FragmentTabUtils.popBack(FragRhapsodyTagDetail.this);
            } else if (view == vmore) {
                FragRhapsodySearch sf = new FragRhapsodySearch();
                FragmentTabUtils.addFragment(FragRhapsodyTagDetail.this, sf, true);
            }
        }
    };

    TextView playlistTitle;
    private RhapsodyPlaylistAdapter adapter;
    private List<Playlists> playlistes;
    /**
     * Receives the playlists for the tag. The caption row is hidden for a null or empty result or
     * a failure, and both paths close the progress dialog. The list is kept in playlistes so item
     * clicks index the same list the adapter shows. It relies on optionTitle having created
     * playlistTitle, which the 200 ms runnable does before sending the request.
     */
    RhapsodyRequestListener.RhapsodyListRequestListener listener = new RhapsodyRequestListener.RhapsodyListRequestListener<Playlists>() {
        @Override
        public void onSuccess(List<Playlists> playlistses) {
            if (playlistses == null || playlistses.size() == 0) {
                playlistTitle.setVisibility(View.INVISIBLE);
            } else {
                playlistTitle.setVisibility(View.VISIBLE);
            }
            playlistes = playlistses;
            adapter.setPlaylistses(playlistses);
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }

        @Override
        public void onFailure(Throwable error) {
            playlistTitle.setVisibility(View.INVISIBLE);
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    public FragRhapsodyTagDetail() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls return the cached
        // view, so the adapter and list keep their state when the fragment is shown again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);

            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        vheader = cview.findViewById(R.id.vheader);
        vheader.setVisibility(View.VISIBLE);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);

        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);

        initPageView(cview);
        mPTRListView = cview.findViewById(R.id.vlist);
        // A transparent drawable as divider leaves no visible line between playlist rows.
        mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.transparent)));
        adapter = new RhapsodyPlaylistAdapter(this);
        mPTRListView.setAdapter(adapter);

    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list reports positions that count header rows, so those are subtracted. With
                // three headers (child grid, genre tiles, caption), a click at i = 3 gives pos 0,
                // the first playlist. The bounds check drops clicks on headers (negative pos) or
                // past the list's end.
                int pos = i - mPTRListView.getRefreshableView().getHeaderViewsCount();
                if (pos >= 0 && pos < playlistes.size()) {
                    Playlists listItem = playlistes.get(pos);
                    FragRhapsodyPlaylistTracks sf = new FragRhapsodyPlaylistTracks();
                    sf.setPlaylist(listItem);
                    FragmentTabUtils.addFragment(FragRhapsodyTagDetail.this, sf, true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updatetheme();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Loading waits until the enter animation has finished. Header rows are added in a fixed
     * order: child tags at once, genre tiles after 100 ms, the playlist caption after 200 ms. The
     * list therefore shows them in that order above the playlists.
     */
    @Override
    protected void onFragAnimationEnd() {
        super.onFragAnimationEnd();
        if (tag == null) return;


        vtitle.setText(tag.name);

        optionChildTags();
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                option4Genres();
            }
        }, 100);

        // Shown before the request is sent; the playlist listener's callbacks call showProgDlg
        // with false when the result or error arrives.
        showLoadingDlg(SkinResourcesUtils.getString("playview_Loading____"), true, 5000);

        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                optionTitle();
                // Asks for up to 20 playlists for this tag id; the answer goes to listener.
                RhapsodyRequestAction.getPlaylistsByATag(tag.id, 20, listener);
            }
        }, 200);
    }

    /**
     * Adds child tags as a grid header, only when the tag has children. The grid adapter gets the
     * index of an odd last child, or -1 when the count is even. For an odd count that last child
     * also gets its own full-width header row below the grid.
     */
    private void optionChildTags() {
        if (tag.children != null && tag.children.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View childTagLayout = inflater.inflate(R.layout.layout_child_tags, null);

            childTagGrid = childTagLayout.findViewById(R.id.child_tags_grid);
            RhapsodyTagAdapter rhapsodyTagAdapter = null;
            int lastIndex;
            // For example, 4 children give -1 and no extra row; 5 children give lastIndex 4, and
            // the fifth child (index 4) gets the separate row added further down.
            if (tag.children.size() % 2 == 0) {
                lastIndex = -1;
            } else {
                lastIndex = tag.children.size() - 1;
            }
            rhapsodyTagAdapter = new RhapsodyTagAdapter(tag.children, lastIndex);
            rhapsodyTagAdapter.setOnItemClickListener(new RhapsodyTagAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(int i, List<Tag> list) {
                    // The parameter shadows the field, so the child tag that was clicked is opened
                    // in a new instance of this fragment, stacked on top of this one.
                    Tag tag = list.get(i);
                    FragRhapsodyTagDetail sf = new FragRhapsodyTagDetail();
                    sf.setTag(tag);
                    FragmentTabUtils.addFragment(FragRhapsodyTagDetail.this, sf, true);
                }
            });
            childTagGrid.setAdapter(rhapsodyTagAdapter);
            mPTRListView.getRefreshableView().addHeaderView(childTagLayout);

            if (lastIndex != -1) {

                // Same element that lastIndex points to, read again here for the extra header row.
                Tag child = tag.children.get(tag.children.size() - 1);
                RelativeLayout tagItem = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.rhapsody_tag_item, null);
                tagItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragRhapsodyTagDetail sf = new FragRhapsodyTagDetail();
                        sf.setTag(child);
                        FragmentTabUtils.addFragment(FragRhapsodyTagDetail.this, sf, true);
                    }
                });
                // Margins are set on the item's first child so the single row lines up with the
                // grid and has space below it.
                RelativeLayout children = (RelativeLayout) tagItem.getChildAt(0);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) children.getLayoutParams();
                layoutParams1.leftMargin = (int) mResource.getDimension(R.dimen.width_10);
                layoutParams1.rightMargin = (int) mResource.getDimension(R.dimen.width_10);
                layoutParams1.bottomMargin = (int) mResource.getDimension(R.dimen.width_10);
                children.setLayoutParams(layoutParams1);

                TextView featuredTag = tagItem.findViewById(R.id.featured_tag);
                featuredTag.setText(child.name);
                // The background is tinted to the title color only when the skin provides this
                // drawable and tinting returns a result; otherwise the inflated layout's
                // background stays.
                Drawable res = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "sourcehome_raphsody_004");
                if (res != null) {
                    res = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, res, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
                    if (res != null)
                        featuredTag.setBackground(res);
                }
                featuredTag.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
                mPTRListView.getRefreshableView().addHeaderView(tagItem);
            }
        }
    }

    /**
     * Builds the "Playlists" caption as a header row of fixed height, centered and fake-bold, with
     * upper-cased text from the skin strings. It is created here rather than in initView, so it
     * exists only once the 200 ms runnable has run.
     */
    private void optionTitle() {
        playlistTitle = new TextView(getActivity());
        playlistTitle.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mResource.getDimension(R.dimen.width_40)));
        playlistTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_18));
        playlistTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        playlistTitle.getPaint().setFakeBoldText(true);
        playlistTitle.setGravity(Gravity.CENTER);
        String title18and = SkinResourcesUtils.getString("napster_Playlists");
        FontUtil.setText(playlistTitle, title18and.toUpperCase(), 0);
        mPTRListView.getRefreshableView().addHeaderView(playlistTitle);
    }

    private ExpendGridView optionGenrenGrid = null;
    private RhapsodyGenreOptionAdapter optionAdapter = null;
    private List<Album> listOfNewReleaseByGenre = null;
    /**
     * Fills tile slot 0 with a 500x500 image of the first new-release album, built from that
     * album's id. The whole list is kept for when the tile is clicked.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener newReleaseListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Album>() {

        // Set back to 0 on each success and raised by one on each failure.
        private int failCount = 0;

        @Override
        public void onSuccess(List<Album> listOfQuery) {
            failCount = 0;
            listOfNewReleaseByGenre = listOfQuery;
            if (listOfNewReleaseByGenre != null && listOfNewReleaseByGenre.size() != 0) {
                String res_url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", listOfNewReleaseByGenre.get(0).id);
                optionAdapter.setUrl(0, res_url);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            failCount++;
        }
    };
    private List<Posts> listOfEditorialPostsByGenre = null;
    /**
     * Fills tile slot 1 with the image URL of the first editorial post and keeps all posts for the
     * tile click.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener editorialPostsListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Posts>() {
        private int failCount = 0;
        @Override
        public void onSuccess(List<Posts> listOfQuery) {
            failCount = 0;
            listOfEditorialPostsByGenre = listOfQuery;
            if (listOfEditorialPostsByGenre != null && listOfEditorialPostsByGenre.size() != 0) {
                String url = listOfEditorialPostsByGenre.get(0).image;
                optionAdapter.setUrl(1, url);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            failCount++;
        }
    };
    private List<Album> listOfTopAlbumsByGenre = null;
    /**
     * Fills tile slot 2 with the first top album's image, built from its id the same way as for
     * new releases.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener topAlbumsByGenreListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Album>() {
        private int failCount = 0;
        @Override
        public void onSuccess(List<Album> listOfQuery) {
            failCount = 0;
            listOfTopAlbumsByGenre = listOfQuery;
            if (listOfTopAlbumsByGenre != null && listOfTopAlbumsByGenre.size() != 0) {
                String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", listOfTopAlbumsByGenre.get(0).id);
                optionAdapter.setUrl(2, url);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            failCount++;
        }
    };
    private List<Station> programmedStationsList = null;
    /**
     * Fills tile slot 3 with the large image of the first programmed station and keeps the station
     * list for the tile click.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener programmedStationsByGenreListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Station>() {
        private int failCount = 0;
        @Override
        public void onSuccess(List<Station> listOfQuery) {
            programmedStationsList = listOfQuery;
            if (listOfQuery != null && listOfQuery.size() != 0) {
                String large = listOfQuery.get(0).images.large;
                optionAdapter.setUrl(3, large);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            failCount++;
        }
    };

    /**
     * Adds the four-tile genre header only when the tag has at least one genre, and then uses only
     * the first genre's id. The adapter is created before the four requests are sent, so their
     * listeners can always write into it. Each tile position opens its own fragment with whatever
     * list has arrived by the time of the click. A list whose request has not yet succeeded is
     * passed as null.
     */
    private void option4Genres() {
        if (tag.genres != null && tag.genres.size() != 0) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View childTagLayout = inflater.inflate(R.layout.rhapsody_tag_new_featured_popular_stations, null);
            optionGenrenGrid = childTagLayout.findViewById(R.id.genre_4_option);
            optionAdapter = new RhapsodyGenreOptionAdapter(this);
            optionAdapter.setOnItemClickListener(new RhapsodyGenreOptionAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(int pos) {
                    if (pos == 0) {
                        FragRhapsodyNewReleases sf = new FragRhapsodyNewReleases();
                        sf.setNewReleasesList(listOfNewReleaseByGenre);
                        sf.setTag(tag);
                        FragmentTabUtils.addFragment(FragRhapsodyTagDetail.this, sf, true);
                    } else if (pos == 1) {
                        FragRhapsodyFeatured sf = new FragRhapsodyFeatured();
                        sf.setPostsList(listOfEditorialPostsByGenre);
                        // The fixed view type 2 is passed to the featured fragment, which uses it
                        // to pick its layout.
                        sf.setViewType(2);
                        FragmentTabUtils.addFragment(FragRhapsodyTagDetail.this, sf, true);
                    } else if (pos == 2) {
                        FragRhapsodyPopular sf = new FragRhapsodyPopular();
                        sf.setTag(tag);
                        sf.setAlbumList(listOfTopAlbumsByGenre);
                        FragmentTabUtils.addFragment(FragRhapsodyTagDetail.this, sf, true);
                    } else if (pos == 3) {
                        FragRhapsodyStations sf = new FragRhapsodyStations();
                        sf.setStationList(programmedStationsList);
                        sf.setTag(tag);
                        FragmentTabUtils.addFragment(FragRhapsodyTagDetail.this, sf, true);
                    }
                }
            });
            optionGenrenGrid.setAdapter(optionAdapter);
            mPTRListView.getRefreshableView().addHeaderView(childTagLayout);
            // New releases, editorial posts and top albums are each asked for with a limit of 100;
            // the stations request takes no limit.
            RhapsodyRequestAction.getNewReleaseAlbumsByGenre(tag.genres.get(0).id, 100, newReleaseListener);
            RhapsodyRequestAction.getEditorialPostsByGenre(tag.genres.get(0).id, 100, editorialPostsListener);
            RhapsodyRequestAction.getTopAlbumsByGenre(tag.genres.get(0).id, 100, topAlbumsByGenreListener);
            RhapsodyRequestAction.getProgrammedStationsByGenre(tag.genres.get(0).id, programmedStationsByGenreListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the position saved in onPause. On the first resume both values are 0, which
        // shows the top of the list.
        mPTRListView.getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);
    }

    /**
     * Index of the first visible row, header rows included, and that row's top offset in pixels.
     */
    int scrollPos = 0, scrollTop = 0;

    @Override
    public void onPause() {
        super.onPause();
        scrollPos = mPTRListView.getRefreshableView().getFirstVisiblePosition();
        // When the list has no child views there is no row to measure, so the offset falls back to
        // 0.
        View v = mPTRListView.getRefreshableView().getChildAt(0);
        scrollTop = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a fragment-hide menu message is handled. It reposts a refresh of the playlist
        // adapter onto the UI handler, and does nothing if the handler or adapter is not there
        // yet.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    private void updatetheme() {

    }

    /**
     * Must be called before the fragment is added; the tag decides the title, child tags, genre
     * tiles and the playlist request.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }
}
