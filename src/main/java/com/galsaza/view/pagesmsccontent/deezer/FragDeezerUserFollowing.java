/*
 * Shows the Deezer users that one user follows, as a pull-to-refresh list that opens a user page
 * when a row is tapped. The view is inflated and wired only once, so title must be set before the
 * first onCreateView. Each onResume with an empty adapter starts a request for followingEntry.url
 * through DeezerRequestAction.getEntry1. The return value of that call is shown straight away as
 * DB data, and FollowingEntryListener delivers later results or retries. setFollowingList is the
 * single place that fills the adapter and closes the progress dialog, and it replaces
 * followingEntry with the page it receives.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerUserAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;

import java.util.List;
import java.util.Observable;

public class FragDeezerUserFollowing extends FragDeezerBase {
    View headerView;
    private TextView vtitle;
    private Button vback, vmore;
    /**
     * Holds the entry whose url is loaded; null means onResume loads nothing, and each delivered
     * page overwrites it.
     */
    private DeezerEntry followingEntry = null;
    private DeezerUserAdapter adapter = null;
    String title = "";

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        // title is read only here, so a setTitle call after the view exists does not change the
        // header.
        vtitle.setText(title);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        adapter = new DeezerUserAdapter();
        mPTRListView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        // Rows open a FragDeezerUsers page for the tapped entry, titled with the entry title in
        // upper case and pushed onto the back stack through replaceFrag.
        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int position, List<DeezerEntry> entries) {
                DeezerEntry entry = entries.get(position);
                if (entry == null)
                    return;
                FragDeezerUsers frag = new FragDeezerUsers();
                frag.setTitle(entry.title.toUpperCase());
                frag.setUserEntry(entry);
                replaceFrag(getActivity(), R.id.vfrag, frag, true);
            }
        });
    }

    /**
     * Posted through uihd so the pull-to-refresh spinner is stopped on the thread that owns the
     * list, even when the listener runs elsewhere.
     */
    private void refreshComplete() {
        uihd.post(new Runnable() {

            @Override
            public void run() {
                mPTRListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (followingEntry == null) {
            return;
        }
        // Loads only when the adapter has nothing to show, so returning to a filled list sends no
        // new request.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            if (followingEntryListener == null) {
                followingEntryListener = new FollowingEntryListener();
            }
            // Kept in a field so that retries in FollowingEntryListener request the same url as
            // the first attempt.
            currSearchUrl = followingEntry.url;
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000L);
            // The value returned by getEntry1 is passed with fromDB true: if it is null, the
            // loading dialog stays open for the listener callback instead of being closed.
            setFollowingList(DeezerRequestAction.getEntry1(currSearchUrl, false, followingEntryListener), false, true);
        }
    }

    String currSearchUrl = "";
    FollowingEntryListener followingEntryListener = null;

    /**
     * Shared by every request from this fragment, so failCount counts consecutive failures across
     * them.
     */
    class FollowingEntryListener implements DeezerRequestAction.DeezerListener<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry, boolean loadMore) {
            if (entry == null) {
                return;
            }
            failCount = 0;
            refreshComplete();
            setFollowingList(entry, loadMore, false);
        }

        /**
         * Failures 1, 2 and 3 each send the same request again; the 4th stops the spinner, closes
         * the dialog, resets failCount to 0 and logs the failure before calling
         * requiredDeezerUserInfo(null).
         */
        @Override
        public void onFailure(Throwable error, boolean loadMore) {
            // retry up to 3 times before giving up
            if (++failCount <= 3)
                DeezerRequestAction.getEntry1(currSearchUrl, loadMore, this);
            else {
                mPTRListView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                failCount = 0;
                LogsUtil.i("MUZO-UI", "FragDeezerFollowing中获取Entry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * With loadMore true, the entries of the page are appended to the list already shown;
     * otherwise they replace it, and an empty page shows the empty view.
     */
    private void setFollowingList(DeezerEntry entry, boolean loadMore, boolean fromDB) {
        if (entry == null) {
            if (!fromDB)
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        followingEntry = entry;
        boolean hasContent = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        if (loadMore) {
            if (!hasContent) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_more"));
            } else {
                // The new entries are added to the adapter's own list in place; if the adapter has
                // no list yet, nothing is appended.
                List<DeezerEntry> entries = adapter.getEntries();
                if (entries != null) {
                    entries.addAll(entry.content.entries);
                    adapter.setEntries(entries);
                }
            }
        } else {
            if (!hasContent) {
                adapter.setEntries(null);
                showEmptyView(cview, true, SkinResourcesUtils.getString("deezer_No_results"));
            } else {
                adapter.setEntries(entry.content.entries);
                showEmptyView(cview, false, null);
            }
        }
        // Reached on every non-null entry, so the progress dialog is closed whether the page had
        // content or not.
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject objMsg = (MessageMenuObject) data;
            // On a fragment-hide message the list is redrawn on the uihd handler, so rows pick up
            // any state changed while hidden.
            if (objMsg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public void setFollowingEntry(DeezerEntry entry) {
        this.followingEntry = entry;
    }

    /**
     * A null title is ignored, keeping the previous value, which starts as "".
     */
    public void setTitle(String title) {
        if (title == null)
            return;
        this.title = title;
    }
}
