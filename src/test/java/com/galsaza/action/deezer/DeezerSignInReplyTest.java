/*
 * Tests, under Robolectric, how Deezer sign-in replies are parsed and how the Deezer pages move
 * between each other. The parsing cases call the static parsers directly with JSON text. The
 * sign-in cases stand in for the speaker with an anonymous DlnaServiceProvider whose
 * makeDlnaUserLogin answers at once, on the calling thread. The page cases all take one path:
 * entry builds url-less DeezerEntry trees, showPage puts the page in a fresh activity under
 * R.id.vfrag, a tap is simulated, and topPage runs the queued transactions and reads which page is
 * on top. showPage sets the shared deezerPages controller, and closeTheDeezerPages tears it down
 * after each case.
 */
package com.galsaza.action.deezer;

import static org.junit.Assert.assertEquals;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.galsaza.model.deezer.Option;
import org.json.JSONObject;
import static org.junit.Assert.assertTrue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.galsaza.R;
import com.galsaza.adapter.deezer.DeezerGenreAdapter;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbums;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtists;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerGenreDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerGenres;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerMixes;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerSearch;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import java.util.Arrays;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import com.galsaza.adapter.deezer.DeezerArtistAdapter;
import com.galsaza.adapter.deezer.DeezerUserAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.view.pagesmsccontent.deezer.DeezerArtistsFrag;
import com.galsaza.view.pagesmsccontent.deezer.DeezerPlaylistsFrag;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerLogin;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerMainContent;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerPlaylists;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerUserFollowing;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerUsers;

/**
 * Deezer sign-in: a refused sign-in reports its error and nothing else; an accepted one carries
 * the account the requests are signed with and opens the Deezer home. Its pages: a tapped album, artist, genre,
 * followed user or button opens its page, and a page's own back button goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeezerSignInReplyTest {

    /**
     * Both replies go through the same parser, and each result is cast to DeezerLoginUserInfoItem,
     * so the parser must return that type whether or not the reply holds an error.
     */
    @Test
    public void refusedAndAcceptedSignIn() {
        DeezerLoginUserInfoItem refused = (DeezerLoginUserInfoItem) DeezerLoginRequest.parseLoginUserInfoResult(
                "{\"error\":\"1\",\"message\":\"bad password\",\"user_name\":\"ann\"}");
        // The refused reply keeps its message.
        assertEquals("bad password", refused.message);
        // user_name is expected to be empty even though the refused reply carries "ann", so an
        // error reply yields no account name.
        assertEquals("", refused.user_name);

        DeezerLoginUserInfoItem accepted = (DeezerLoginUserInfoItem) DeezerLoginRequest.parseLoginUserInfoResult(
                "{\"user_name\":\"ann\",\"access_token\":\"tok\",\"deezer_secret\":\"s\"}");
        // The accepted reply has no error key, yet error is expected to be the empty string rather
        // than null.
        assertEquals("", accepted.error);
        assertEquals("ann", accepted.user_name);
        assertEquals("tok", accepted.access_token);
    }

    /**
     * The reply's "Result" is the plain word "fail", so the case checks that text which is not
     * JSON ends in onFailure and not in an exception or a success.
     */
    @Test
    public void aSignInReplyThatIsNotJsonIsReportedAsAFailure() {
        // The speaker answers the UserLogin with plain text instead of the JSON reply.
        DlnaServiceProvider speaker = new DlnaServiceProvider(new DeviceItem()) {
            @Override
            public void makeDlnaUserLogin(String source, String email, String password, String region,
                                          IDlnaQueryListener listener) {
                // This answers synchronously, so the listener passed at 121 has already run by the
                // time the assertion at 132 runs.
                listener.onSuccess(Collections.singletonMap("Result", "fail"));
            }
        };
        // A list rather than a flag, so the assertion at 132 also catches both callbacks firing,
        // or one firing twice.
        List<String> heard = new ArrayList<>();
        DeezerLoginRequest.getInstance().getUserLogin(speaker, "Deezer", "ann", "pw", "", new DeezerLoginRequest.DeezerUserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem result) {
                heard.add("success");
            }

            @Override
            public void onFailure(Throwable e) {
                heard.add("failure");
            }
        });
        // Exactly one entry is expected: onFailure once and onSuccess never.
        assertEquals(Collections.singletonList("failure"), heard);
    }

    @Test
    public void playlistOptionsKeepNamesWithCommasColonsSlashesAndQuotes() throws Exception {
        // The Java literal \\\"live\\\" becomes \"live\" in the JSON text, which the JSON parser
        // reads as "live" with real quote marks, so the name holds a comma, a colon, a slash and
        // quotes all at once.
        List<Option> options = DeezerParser.parseOptions(new JSONObject(
                "{\"new\":\"New playlist\",\"123\":\"Rock, Pop: 80s/90s \\\"live\\\"\"}"));
        // The assertions expect the options in the order their keys appear in the text: "new"
        // first, then "123".
        assertEquals(2, options.size());
        assertEquals("new", options.get(0).id);
        assertEquals("New playlist", options.get(0).name);
        assertEquals("123", options.get(1).id);
        assertEquals("Rock, Pop: 80s/90s \"live\"", options.get(1).name);
    }

    /** The activity holding the Deezer pages of a case, closed after it (its pages stop observing the app). */
    private ActivityController<FragmentActivity> deezerPages;

    /**
     * Runs after every case, including failed ones. The parsing cases never call showPage, so the
     * field can still be null here.
     */
    @After
    public void closeTheDeezerPages() {
        if (deezerPages != null) {
            // Drives the activity back through its lifecycle in order: pause, then stop, then
            // destroy.
            deezerPages.pause().stop().destroy();
            deezerPages = null;
        }
    }

    /** Shows [page] as the only page of the Deezer pages' stack (the R.id.vfrag container). */
    private FragmentActivity showPage(Fragment page) {
        // setup() takes the activity through create, start and resume, so the page added at 164
        // reaches the resumed state and has a view.
        deezerPages = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = deezerPages.get();
        FrameLayout stack = new FrameLayout(activity);
        // The pages navigate by putting their next page into this container id, which is also
        // where topPage looks.
        stack.setId(R.id.vfrag);
        activity.setContentView(stack);
        // commitNow runs the add before returning, so callers can use requireView() on the page
        // straight away.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.vfrag, page).commitNow();
        return activity;
    }

    /** The page on top of the stack once its transaction has run; the looper is left still, as these pages lay themselves out again on every layout. */
    private static Fragment topPage(FragmentActivity activity) {
        // A tap commits its navigation asynchronously; this runs the pending transactions without
        // idling the looper.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Returns the fragment last placed in the container, which is the page now showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    /** A Deezer entry with no url (so no page loads it) holding [children]. */
    private static DeezerEntry entry(String title, DeezerEntry... children) {
        // id and title both take the title, so a test can read it back from the title view of the
        // opened page.
        DeezerEntry e = new DeezerEntry();
        e.id = title;
        e.title = title;
        e.url = "";
        // With no children, content stays null. For example, entry("John Coltrane") has no
        // content, while entry("Jazz", entry("Blue Train")) has one child entry.
        if (children.length > 0) {
            e.content = new DeezerContent();
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
            e.content.entries = new ArrayList<>(Arrays.asList(children));
        }
        return e;
    }

    @Test
    public void theArtistRowOfAnAlbumOpensTheArtistsPage() {
        DeezerEntry album = entry("Blue Train", entry("Moment's Notice"));
        album.artist = entry("John Coltrane");
        FragDeezerAlbumDetail page = new FragDeezerAlbumDetail();
        page.setAlbumEntry(album);
        FragmentActivity activity = showPage(page);

        // The artist row sits in the album header, one of the list's header rows.
        ListView list = ((PTRListView) page.requireView().findViewById(R.id.vlist)).getRefreshableView();
        // Header rows occupy adapter positions 0 up to getHeaderViewsCount()-1. Each one is built,
        // and any row holding artist_layout is clicked.
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list).findViewById(R.id.artist_layout);
            // Header rows without the artist row return null here and are skipped.
            if (row != null) row.performClick();
        }

        Fragment top = topPage(activity);
        assertTrue(String.valueOf(top), top instanceof FragDeezerArtistDetail);
        // The artist's page takes its title from the album's artist entry.
        assertEquals("John Coltrane", ((TextView) top.requireView().findViewById(R.id.vtitle)).getText().toString());
    }

    @Test
    public void aTappedAlbumOpensItsPage() {
        FragDeezerAlbums page = new FragDeezerAlbums();
        page.setAlbumsEntry(entry("Albums", entry("Blue Train")));
        FragmentActivity activity = showPage(page);

        GridView grid = ((PTRGridView) page.requireView().findViewById(R.id.vgrid)).getRefreshableView();
        grid.getAdapter().getView(0, null, grid); // the album's tile, as the grid shows it
        // With a null view, position 0 and id 0, this calls the grid's item-click listener
        // directly, with no touch event.
        grid.performItemClick(null, 0, 0);

        Fragment top = topPage(activity);
        assertTrue(String.valueOf(top), top instanceof FragDeezerAlbumDetail);
        assertEquals("Blue Train", ((TextView) top.requireView().findViewById(R.id.vtitle)).getText().toString());
    }

    @Test
    public void aTappedArtistOpensItsPage() {
        FragDeezerArtists page = new FragDeezerArtists();
        page.setArtistsEntry(entry("Artists", entry("John Coltrane")));
        FragmentActivity activity = showPage(page);

        GridView grid = ((PTRGridView) page.requireView().findViewById(R.id.vgrid)).getRefreshableView();
        grid.performItemClick(null, 0, 0);

        Fragment top = topPage(activity);
        assertTrue(String.valueOf(top), top instanceof FragDeezerArtistDetail);
        assertEquals("John Coltrane", ((TextView) top.requireView().findViewById(R.id.vtitle)).getText().toString());
    }

    @Test
    public void aTappedGenreOpensItsPage() {
        FragDeezerGenres page = new FragDeezerGenres();
        FragmentActivity activity = showPage(page);

        // The genres as Deezer answered them; the genre already holds its content, so its page loads nothing.
        GridView grid = ((PTRGridView) page.requireView().findViewById(R.id.vgrid)).getRefreshableView();
        // The grid's adapter is used directly, with no header wrapper, unlike the followed-users
        // list at 335.
        DeezerGenreAdapter genres = (DeezerGenreAdapter) grid.getAdapter();
        genres.setGenreList(new ArrayList<>(Arrays.asList(entry("Jazz", entry("Blue Train")))));
        // Clicks the tile view itself, so here the adapter's own click handler opens the page
        // rather than an item listener on the grid.
        genres.getView(0, null, grid).performClick();

        Fragment top = topPage(activity);
        assertTrue(String.valueOf(top), top instanceof FragDeezerGenreDetail);
        assertEquals("Jazz", ((TextView) top.requireView().findViewById(R.id.vtitle)).getText().toString());
    }

    @Test
    public void theMixesMoreButtonOpensTheSearch() {
        FragDeezerMixes page = new FragDeezerMixes();
        FragmentActivity activity = showPage(page);

        page.requireView().findViewById(R.id.vmore).performClick();

        // The first topPage call runs the queued navigation; the second finds nothing pending and
        // reads the same page.
        assertTrue(String.valueOf(topPage(activity)), topPage(activity) instanceof FragDeezerSearch);
    }

    @Test
    public void aTappedArtistOfAGenreOpensItsPage() {
        DeezerArtistsFrag page = new DeezerArtistsFrag();
        FragmentActivity activity = showPage(page);

        // Here the grid is a plain GridView, so there is no getRefreshableView step.
        GridView grid = (GridView) page.requireView().findViewById(R.id.vgrid_artists);
        ((DeezerArtistAdapter) grid.getAdapter()).setArtistList(new ArrayList<>(Arrays.asList(entry("John Coltrane"))));
        grid.performItemClick(null, 0, 0);

        Fragment top = topPage(activity);
        assertTrue(String.valueOf(top), top instanceof FragDeezerArtistDetail);
        assertEquals("John Coltrane", ((TextView) top.requireView().findViewById(R.id.vtitle)).getText().toString());
    }

    @Test
    public void thePlaylistsSeeAllButtonOpensTheFullList() {
        DeezerPlaylistsFrag page = new DeezerPlaylistsFrag();
        page.setTextValue("Playlists", "See all");
        FragmentActivity activity = showPage(page);

        page.requireView().findViewById(R.id.btn_playlists).performClick();

        Fragment top = topPage(activity);
        assertTrue(String.valueOf(top), top instanceof FragDeezerPlaylists);
        // The title is expected in upper case, "PLAYLISTS", although "Playlists" was passed at
        // 279.
        assertEquals("PLAYLISTS", ((TextView) top.requireView().findViewById(R.id.vtitle)).getText().toString());
    }

    @Test
    public void theBackButtonOfAnAlbumGoesBackToThePageBefore() {
        FragmentActivity activity = showPage(new FragDeezerMixes());
        FragDeezerAlbumDetail album = new FragDeezerAlbumDetail();
        album.setAlbumEntry(entry("Blue Train", entry("Moment's Notice")));
        // addToBackStack gives the back button an entry to pop. commit() is queued and runs inside
        // topPage at 295.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, album).addToBackStack(null).commit();
        assertTrue(String.valueOf(topPage(activity)), topPage(activity) instanceof FragDeezerAlbumDetail);

        // Expected to pop the entry added at 294, which brings the mixes page back on top.
        album.requireView().findViewById(R.id.vback).performClick();

        assertTrue(String.valueOf(topPage(activity)), topPage(activity) instanceof FragDeezerMixes);
    }

    @Test
    public void anAcceptedSignInOpensTheDeezerHome() {
        // Saves the app-wide provider. The finally block at 324 restores it even when an assertion
        // fails, so later cases are unaffected.
        DlnaServiceProvider before = ZentaliaApplication.me.GetCurrentServerProvider();
        // The speaker accepts the account.
        ZentaliaApplication.me.SetCurrentServerProvider(new DlnaServiceProvider(new DeviceItem()) {
            @Override
            public void makeDlnaUserLogin(String source, String email, String password, String region,
                                          IDlnaQueryListener listener) {
                // The same accepted reply that is parsed at 103.
                listener.onSuccess(Collections.singletonMap("Result",
                        "{\"user_name\":\"ann\",\"access_token\":\"tok\",\"deezer_secret\":\"s\"}"));
            }
        });
        try {
            FragDeezerLogin page = new FragDeezerLogin();
            FragmentActivity activity = showPage(page);
            ((EditText) page.requireView().findViewById(R.id.et_username)).setText("ann");
            ((EditText) page.requireView().findViewById(R.id.et_passwd)).setText("pw");
            page.requireView().findViewById(R.id.vconfirm).performClick();

            Fragment top = topPage(activity);
            assertTrue(String.valueOf(top), top instanceof FragDeezerMainContent);
        } finally {
            ZentaliaApplication.me.SetCurrentServerProvider(before);
        }
    }

    @Test
    public void aTappedFollowedUserOpensTheirPage() {
        FragDeezerUserFollowing page = new FragDeezerUserFollowing();
        FragmentActivity activity = showPage(page);

        // The user already holds their content, so their page loads nothing.
        ListView list = ((PTRListView) page.requireView().findViewById(R.id.vlist)).getRefreshableView();
        // The list wraps its adapter in a HeaderViewListAdapter because it has header or footer
        // views, so the user adapter has to be unwrapped.
        DeezerUserAdapter users = (DeezerUserAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        users.setEntries(new ArrayList<>(Arrays.asList(entry("Ann", entry("Ann's flow")))));
        users.getView(0, null, list).performClick();

        Fragment top = topPage(activity);
        assertTrue(String.valueOf(top), top instanceof FragDeezerUsers);
        // The title is expected in upper case, "ANN", although the entry's title is "Ann".
        assertEquals("ANN", ((TextView) top.requireView().findViewById(R.id.vtitle)).getText().toString());
    }
}
