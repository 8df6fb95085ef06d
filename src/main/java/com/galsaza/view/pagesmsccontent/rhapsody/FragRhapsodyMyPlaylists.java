/*
 * Shows the library playlists for selectedUUID as a list grouped by an upper-case first letter,
 * with a pinned header row that names the current group and gets pushed up when the next group
 * scrolls in. After the enter animation it fetches the playlists. Each result is lettered by
 * filledData, sorted by PinyinComparator and passed to the adapter. The resulting playlistsList is
 * shared state that the scroll listener and the section helpers read. OPTION_TYPE, set through
 * setOptionType, decides whether tapping a row opens that playlist, adds one track to it or adds
 * an album's tracks to it. A dialog creates new playlists, which are inserted locally and then
 * reloaded from the server.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.view.DlgInput;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.adapter.rhapsody.RhapsodyMyPlaylistsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.utils.CharacterParser;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragRhapsodyMyPlaylists extends FragRhapsodyBase {
    private RhapsodyMyPlaylistsAdapter adapter;

    private Button vback;
    private TextView title;
    private LinearLayout titleLayout;
    private ListView sortListView;
    private TextView vtitle;
    private Button vmore;
    private List<Playlists> playlistsList;
    private PinyinComparator pinyinComparator;
    /**
     * Starts at -1 so that the first onScroll call always takes the header-reset branch, whatever
     * the first visible row is.
     */
    private int lastFirstVisibleItem = -1;
    private TextView createNew;

    /**
     * The item to add in the two add modes, stored by setOptionType and read only when a row is
     * tapped.
     */
    private Tracks addedTrack = null;
    private Album addedAlbum = null;

    public static final int OPTION_NONE = 0;
    public static final int OPTION_ADD_TRACK_TO_PLAYLIST = 1;
    public static final int OPTION_ADD_TRACKLIST_TO_PLAYLIST = 2;
    /**
     * The current tap mode, one of the OPTION_ constants; the default 0 (OPTION_NONE) makes a tap
     * open the playlist.
     */
    private int OPTION_TYPE = 0;

    /**
     * Read only after a single track is added successfully: 1 opens the play view, and any other
     * value pops this fragment.
     */
    private int orign;

    public FragRhapsodyMyPlaylists() {
        vback = null;
        vtitle = null;
        vmore = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview, so setup and listener binding run only once per
        // instance, and a later call returns the same view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_my_playlists, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // Hidden, though bindSlots still wires it to open the search fragment.
        vmore.setVisibility(View.INVISIBLE);
        initPageView(cview);
        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Playlists"));
        createNew = (TextView) cview.findViewById(R.id.create_new_playlist);
        createNew.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Create_New_Playlist"));

        sortListView = (ListView) cview.findViewById(R.id.vlist);
        titleLayout = (LinearLayout) cview.findViewById(R.id.title_layout);
        // The header stays hidden until a playlist result arrives; the result handlers and
        // updateTitle switch it to visible or invisible.
        titleLayout.setVisibility(View.GONE);
        title = (TextView) cview.findViewById(R.id.title_layout_catalog);

        pinyinComparator = new PinyinComparator();
        // Each later list reaches the adapter through updateListView, because playlistsList is
        // replaced rather than changed in place.
        adapter = new RhapsodyMyPlaylistsAdapter(getActivity(), playlistsList);
        sortListView.setAdapter(adapter);
        sortListView.setDividerHeight(0);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        createNew.setOnClickListener(btnListener);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's list, which is the sorted list most recently
                // given to updateListView.
                Playlists p = (Playlists) adapter.getItem(position);
                LogsUtil.i("MUZO-UI", "FragRhapsodyMyPlaylists playlistId:" +  p.id + "   "+ p.name);
                if (OPTION_TYPE == OPTION_NONE) {
                    FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
                    frag.setPlaylist(p);
                    frag.setFromLibrary(true);
                    frag.setFragMyPlaylist(FragRhapsodyMyPlaylists.this);
                    FragmentTabUtils.addFragment(FragRhapsodyMyPlaylists.this, frag, true);
                } else if (OPTION_TYPE == OPTION_ADD_TRACK_TO_PLAYLIST) {
                    // A track-add tap with no stored track is ignored, so no request goes out.
                    if (addedTrack == null) {
                        return;
                    }

                    addTrackToPlaylist(addedTrack, p);
                } else if (OPTION_TYPE == OPTION_ADD_TRACKLIST_TO_PLAYLIST) {
                    // An album tap is ignored when the album is missing or has no tracks, so no
                    // request is sent with an empty track list.
                    if (addedAlbum == null || addedAlbum.tracks == null || addedAlbum.tracks.size() == 0) {
                        return;
                    }

                    addTrackListToPlaylist(addedAlbum, p);
                }
            }
        });

        sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The section helpers return -1 on an empty list, and the header text lookup would
                // then index with -1, so empty lists stop here.
                if (playlistsList == null || playlistsList.size() == 0) {
                    return;
                }

                // Sections are the char codes of sort letters ('A' is 65). nextSecPosition equals
                // firstVisibleItem + 1 only when the next row begins a new letter group.
                int section = getSectionForPosition(firstVisibleItem);
                int nextSection = getSectionForPosition(firstVisibleItem + 1);
                int nextSecPosition = getPositionForSection(nextSection);
                // Only when the top row changes: the header is moved back to margin 0 and shows
                // the letter of the group that holds the top row.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    title.setText(playlistsList.get(getPositionForSection(section)).getSortLetters());
                }
                // Push-up example: with a 40 px header and the first child's bottom at 25,
                // topMargin becomes -15, so the outgoing header slides up as the next group's
                // first row reaches it. Once the bottom is at or below 40, the margin is reset,
                // and only if it is not already 0.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            mlp.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(mlp);
                        } else {
                            if (mlp.topMargin != 0) {
                                mlp.topMargin = 0;
                                titleLayout.setLayoutParams(mlp);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * Holds the single create-playlist dialog; createNewPlaylist replaces it on each use.
     */
    DlgInput dlg = null;
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are dispatched by comparing the view's identity with the stored widgets.
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyMyPlaylists.this);
            } else if (v == vmore) {
                FragmentTabUtils.addFragment(FragRhapsodyMyPlaylists.this, new FragRhapsodySearch(), true);
            } else if (v == createNew) {
                createNewPlaylist();
            }
        }
    };

    private void createNewPlaylist() {
        // Any dialog that is still showing is closed first, so at most one create dialog is open
        // at a time.
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
            dlg = null;
        }

        dlg = new DlgInput(getActivity(), R.style.CustomDialog);
        dlg.setTitle(SkinResourcesUtils.getString("napster_Create_New_Playlist"));
        dlg.setMessage(SkinResourcesUtils.getString("napster_Enter_a_name_for_the_new_playlist"));
        dlg.setCancelTextColor(SkinResourcesUtils
                        .getString(ZentaliaApplication.me, 0, "napster_Cancel"),
                LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        dlg.setDoneTextColor(SkinResourcesUtils
                        .getString(ZentaliaApplication.me, 0, "napster_Create"),
                LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        // Confirm starts disabled because the field starts empty. textChanged enables it in the
        // checked colour once at least one character is typed, and greys and disables it again
        // when the field is cleared.
        dlg.setConfirmEnabled(false);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Whatever closes the dialog, the soft keyboard tied to its input field is hidden.
                hideInputMethod(dlg.vpwd);
            }
        });
        dlg.setPwdInputListener(new DlgInput.DlgInputListener() {
            @Override
            public void onCancel() {
                dlg.dismiss();
            }

            @Override
            public void onConfirm(String pwd) {
                // The dialog closes before validation; an empty name just closes it without a
                // request.
                dlg.dismiss();
                if (StringUtils.isEmpty(pwd)) {
                    return;
                }

                createPlaylist(pwd);
            }
        });

        dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {

            @Override
            public void textChanged(CharSequence text, Button vConfirm) {
                if (text.length() <= 0) {
                    vConfirm.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
                    vConfirm.setEnabled(false);
                } else {
                    vConfirm.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
                    vConfirm.setEnabled(true);
                }
            }
        });
        dlg.show();
    }

    protected void hideInputMethod(EditText vpwd) {
        // mContext comes from the base fragment, and the dialog's field window token identifies
        // which keyboard to hide.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vpwd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void createPlaylist(String pwd) {
        // Checked again here, so a blank name is not sent by any caller.
        if (StringUtils.isEmpty(pwd)) {
            return;
        }

        // Created lazily and reused for every later creation request.
        if (createPlaylistListener == null) {
            createPlaylistListener = new CreatePlaylistAndAddToLibraryListener();
        }
        RhapsodyRequestAction.createPlaylistAndAddToLibrary(selectedUUID, pwd, createPlaylistListener);
    }

    @Override
    public void initUtils() {
        // Applies the configured colours; the null checks let this run even if the matching views
        // were not found.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        if (createNew != null) {
            createNew.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }

        if (title != null) {
            title.setBackgroundColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragAnimationEnd() {
        super.onFragAnimationEnd();
        // The loading indicator hides itself after 5000 ms. The playlist request is posted 150 ms
        // later on uihd.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5 * 1000);
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Created lazily and shared with updatePlaylist and the creation listener, so
                // every reload ends in the same handler.
                if (playlistListener == null) {
                    playlistListener = new AllPlaylistsInLibraryListener();
                }
                RhapsodyRequestAction.getAllPlaylistsInLibrary(selectedUUID, playlistListener, true);
            }
        }, 150);
    }

    public void updatePlaylist(Playlists p) {
        // Walks backwards so that removing index i does not shift entries not yet visited; every
        // entry with a matching id is removed, not just the first.
        for (int i = playlistsList.size() - 1; i >= 0; i--) {
            if (playlistsList.get(i).id.equals(p.id)) {
                playlistsList.remove(i);
            }
        }

        // Re-lettering returns a new list object, which is sorted and then given to the adapter,
        // so the adapter and this field share the same list again.
        playlistsList = filledData(playlistsList);
        Collections.sort(playlistsList, pinyinComparator);
        adapter.updateListView(playlistsList);
        updateTitle(playlistsList);

        // 再次从服务器获取列表
        if (playlistListener == null) {
            playlistListener = new AllPlaylistsInLibraryListener();
        }
        RhapsodyRequestAction.getAllPlaylistsInLibrary(selectedUUID, playlistListener, false);
    }

    private void updateTitle(final List<Playlists> list) {
        // The section comes from the first visible row, and the header then shows the letter of
        // the group that contains that row.
        int section = getSectionForPosition(sortListView.getFirstVisiblePosition());
        // An empty list hides the header and shows the empty-state message instead of the list.
        if (list == null || list.size() == 0) {
            titleLayout.setVisibility(View.INVISIBLE);
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Create_playlists_to_play_"));
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            showEmptyView(cview,  false,null);
            title.setText(list.get(getPositionForSection(section)).getSortLetters());
        }
    }

    @SuppressLint("DefaultLocale")
    private List<Playlists> filledData(List<Playlists> date) {
        // The list returned is new, but it holds the same Playlists objects, whose sort letters
        // are set in place.
        List<Playlists> mSortList = new ArrayList<Playlists>();

        for (int i = 0; i < date.size(); i++) {
            Playlists playlist = date.get(i);
            String pinyin = CharacterParser.getInstance().getSelling(date.get(i).name);
            // Only the first character of getSelling's result counts: if it returns "rock" the
            // letter is "R", and if it returns "9abc" the letter falls back to "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                playlist.setSortLetters(sortString.toUpperCase());
            } else {
                playlist.setSortLetters("#");
            }

            mSortList.add(playlist);
        }
        return mSortList;
    }

    public int getSectionForPosition(int position) {
        // Returns -1 for a null or empty list and for any position outside 0..size-1.
        if (playlistsList == null || playlistsList.size() == 0 || position < 0 || position >= playlistsList.size()) {
            return -1;
        }
        // Returns the char code of the row's letter, for example "B" gives 66 and "#" gives 35.
        return playlistsList.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        if (playlistsList == null || playlistsList.size() == 0) {
            return -1;
        }

        // A linear scan that returns the first matching index. Because the list is sorted by
        // letter, that index is where the group starts; -1 means no row has the letter.
        for (int i = 0; i < playlistsList.size(); i++) {
            String sortStr = playlistsList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private void addTrackToPlaylist(final Tracks track, final Playlists p) {
        // The progress dialog also gets a 5-second fallback hide, in case no callback arrives.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Adding____"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 5 * 1000);
        RhapsodyRequestAction.addTrackToPlaylistInLibrary(selectedUUID, track.id, p.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                String msg = track.name + " " + SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_added_to") + " " + p.name;
                ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                // The origin decides where the user ends up: the play view, with the menu opened
                // first when inside the music content activity, or back to the previous fragment.
                if (orign == 1) {
                    if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                        ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
                    }
                    openPlayview();
                } else {
                    FragmentTabUtils.popBack(FragRhapsodyMyPlaylists.this);
                }
            }

            @Override
            public void onFailure(Exception e) {
                String msg = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Added_failed");
                ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        });
    }

    /**
     * The new order sent to the server puts the album's tracks first, followed by the tracks
     * already in the playlist. album.tracks itself keeps only the album's tracks. An empty
     * playlist gets only the album's tracks.
     */
    private void addTrackListToPlaylist(final Album album, final Playlists p) {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Adding____"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 5 * 1000);

        // The playlist's current tracks are read first so they can be appended after the album's
        // tracks.
        RhapsodyRequestAction.getPlaylistTracks(p.id, new RhapsodyRequestListener.RhapsodyListRequestListener<Tracks>() {
            @Override
            public void onSuccess(List<Tracks> list) {
                if (list == null || list.size() == 0) {
                    updateReorderPlaylistInLibrary(album, p);
                } else {
                    List<Tracks> albumTracks = album.tracks;
                    // Copies the album's list, so addAll does not grow it. Example: album [a1, a2]
                    // with playlist [t1] sends [a1, a2, t1]. updateReorderPlaylistInLibrary reads
                    // album.tracks when it is called, so the combined list is set before that call
                    // and the original is restored right after it returns.
                    album.tracks = new ArrayList<Tracks>(albumTracks);
                    album.tracks.addAll(list);
                    updateReorderPlaylistInLibrary(album, p);
                    album.tracks = albumTracks;
                }
            }

            @Override
            public void onFailure(Throwable e) {
                String msg = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Added_failed");
                ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, false);
    }

    private void updateReorderPlaylistInLibrary(final Album album, final Playlists p) {
        // On success the progress dialog is hidden, the album name is shown in a toast and the
        // fragment pops, whatever orign is.
        RhapsodyRequestAction.updateReorderPlaylistInLibrary(selectedUUID, album.tracks, p.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                String msg = album.name + " " + SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_added_to") + " " + p.name;
                ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                FragmentTabUtils.popBack(FragRhapsodyMyPlaylists.this);
            }

            @Override
            public void onFailure(Exception e) {
                String msg = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Added_failed");
                ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        });
    }

    /**
     * Handles every full reload and replaces playlistsList with the server's result.
     */
    @SuppressWarnings("rawtypes")
    class AllPlaylistsInLibraryListener implements RhapsodyRequestListener.RhapsodyListRequestListener {

        @Override
        public void onSuccess(List list) {
            // An empty result installs a fresh empty list, so the scroll guard and section helpers
            // see size 0 rather than stale rows.
            if (list == null || list.size() == 0) {
                playlistsList = new ArrayList<Playlists>();
                adapter.updateListView(playlistsList);
                titleLayout.setVisibility(View.INVISIBLE);
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Create_playlists_to_play_"));
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                showEmptyView(cview,  false,null);
                // The same path as the other updates: re-letter, sort, push to the adapter, then
                // refresh the header text.
                playlistsList = filledData(list);
                Collections.sort(playlistsList, pinyinComparator);
                adapter.updateListView(playlistsList);
                updateTitle(playlistsList);

                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    /**
     * Created lazily in createPlaylist and reused for later creations.
     */
    CreatePlaylistAndAddToLibraryListener createPlaylistListener = null;

    class CreatePlaylistAndAddToLibraryListener implements RhapsodyRequestListener.RhapsodyListRequestListener1<Playlists> {
        @Override
        public void onSuccess(Playlists p) {
            // A null playlist is ignored, and the list stays as it was.
            if (p == null) {
                return;
            }

            if (playlistsList == null) {
                playlistsList = new ArrayList<Playlists>();
            }

            // The new playlist shows up right away under its letter, before the server reload
            // below replaces the list.
            playlistsList.add(p);
            playlistsList = filledData(playlistsList);
            Collections.sort(playlistsList, pinyinComparator);
            adapter.updateListView(playlistsList);
            updateTitle(playlistsList);

            // 再次从服务器获取列表
            if (playlistListener == null) {
                playlistListener = new AllPlaylistsInLibraryListener();
            }
            RhapsodyRequestAction.getAllPlaylistsInLibrary(selectedUUID, playlistListener, false);
        }

        @Override
        public void onFailure(Throwable e) {
        }
    }

    AllPlaylistsInLibraryListener playlistListener;

    /**
     * "@" sorts before every other letter and "#" after every other letter; all other letters
     * compare with String.compareTo. filledData gives only A–Z or "#", so the "#" group ends the
     * list. Equal letters return 0, and Collections.sort is stable, so rows with the same letter
     * keep their previous order. Example: "C" against "#" returns -1.
     */
    private class PinyinComparator implements Comparator<Playlists> {
        public int compare(Playlists o1, Playlists o2) {
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
                return -1;
            } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    }

    private void openPlayview() {
        ZentaliaApplication.me.mSDKHelper.openPlayview(getActivity());
    }

    /**
     * Callers set this before the user taps; the click handler reads OPTION_TYPE at tap time. Type
     * 0 returns early and leaves any earlier track or album stored, but the OPTION_NONE branch
     * never reads them.
     */
    public void setOptionType(int type, Tracks track, Album album) {
        OPTION_TYPE = type;
        if (type == OPTION_NONE) {
            return;
        }

        if (type == OPTION_ADD_TRACK_TO_PLAYLIST) {
            addedTrack = track;
        }

        if (type == OPTION_ADD_TRACKLIST_TO_PLAYLIST) {
            addedAlbum = album;
        }
    }

    /**
     * Only addTrackToPlaylist's success path reads this value.
     */
    public void setOrign(int orign) {
        this.orign = orign;
    }
}
