/*
 * Lists the followers of a Deezer entry in a pull-to-refresh list and opens a FragDeezerUsers page
 * for the tapped follower. setFollowerEntry and setTitle must be called before the view is
 * created. onResume then fetches the entry's url through DeezerRequestAction.getEntry1: it renders
 * the value returned at once, then the result delivered to the shared FollowerEntryListener.
 * setFollowerList either replaces the adapter's rows or, for a load-more result, appends to them.
 * The listener retries a failed request up to three times against currSearchUrl.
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

public class FragDeezerUserFollower extends FragDeezerBase {

    View headerView;
    private TextView vtitle;
    private Button vback;
    private Button vmore;

    private DeezerEntry followerEntry = null;
    private DeezerUserAdapter adapter = null;
    String title = "";

    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    public FragDeezerUserFollower() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept across view recreation, so inflation and listener wiring happen once.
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

        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {

            @Override
            public void onItemClicked(int pos, List<DeezerEntry> list) {
                // The tapped follower becomes the entry of a new FragDeezerUsers page, with its
                // title upper-cased, and that page replaces this one in R.id.vfrag.
                DeezerEntry followerEntry = list.get(pos);
                if (followerEntry == null) {
                    return;
                }

                FragDeezerUsers deezerUsers = new FragDeezerUsers();
                deezerUsers.setTitle(followerEntry.title.toUpperCase());
                deezerUsers.setUserEntry(followerEntry);
                replaceFrag(getActivity(), R.id.vfrag, deezerUsers, true);
            }
        });
    }

    private void refreshComplete() {
        uihd.post(new Runnable() {

            @Override
            public void run() {
                mPTRListView.onRefreshComplete();
            }
        });
    }

    /**
     * Url of the current request. The listener reads it on every retry, so it must be set before
     * getEntry1 is called.
     */
    String currSearchUrl = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    FollowerEntryListener followerEntryListener = null;

    @Override
    public void onResume() {
        super.onResume();
        if (followerEntry == null) {
            return;
        }

        // Fetches only while the adapter is empty; a single listener is created and reused across
        // resumes.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            if (followerEntryListener == null) {
                followerEntryListener = new FollowerEntryListener();
            }
            currSearchUrl = followerEntry.url;
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15 * 1000);
            setFollowerList(DeezerRequestAction.getEntry1(currSearchUrl, false, followerEntryListener), false, true);
        }
    }

    private void setFollowerList(DeezerEntry entry, boolean loadMore, boolean fromDB) {
        // A null entry from the listener hides the progress dialog; from the immediate lookup it
        // is ignored, and the listener's result is awaited.
        if (entry == null) {
            if (!fromDB) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
            return;
        }
        // Any non-null entry replaces followerEntry, including one returned from the immediate
        // lookup.
        followerEntry = entry;
        // True only when the entry has at least one follower row.
        boolean isCurrMoreEqualsLastMore = false;
        if (entry != null && entry.content != null
                && entry.content.entries != null && entry.content.entries.size() > 0) {
            isCurrMoreEqualsLastMore = true;
        }

        // Load-more appends the new rows to the adapter's list, or toasts No more when none came.
        // A first load replaces the rows; an empty one, even from the immediate lookup, clears
        // them and shows the no-results view.
        if (loadMore) {
            if (!isCurrMoreEqualsLastMore) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> lists = adapter.getEntries();
                if (lists != null) {
                    lists.addAll(entry.content.entries);
                    adapter.setEntries(lists);
                }
            }
        } else {
            if (!isCurrMoreEqualsLastMore) {
                adapter.setEntries(null);
                showEmptyView(cview, true, SkinResourcesUtils.getString("deezer_No_results"));
            } else {
                adapter.setEntries(entry.content.entries);
                showEmptyView(cview, false, null);
            }
        }
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            MessageMenuType objType = obj.getType();
            if (objType == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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

    class FollowerEntryListener implements DeezerRequestAction.DeezerListener<DeezerEntry> {

        private int failCount = 0;

        @Override
        public void onFailure(Throwable error, boolean loadMore) {
            // Failures 1 to 3 resend currSearchUrl with the same loadMore flag. The fourth failure
            // resets failCount to 0, so a later round again gets three retries. It then closes the
            // spinner and progress dialog and calls requiredDeezerUserInfo.
            failCount += 1;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry1(currSearchUrl, loadMore, this);
            } else {
                failCount = 0;
                mPTRListView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerFollower中获取Entry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry object, boolean loadMore) {
            if (object == null) {
                return;
            }
            // Success resets the count, ends the pull-to-refresh through uihd and renders the
            // result with fromDB false.
            failCount = 0;
            refreshComplete();
            setFollowerList(object, loadMore, false);
        }

    }

    @Override
    public void initUtils() {
    }

    /**
     * Unlike setTitle, this stores null as well, and onResume then skips loading.
     */
    public void setFollowerEntry(DeezerEntry followerEntry) {
        this.followerEntry = followerEntry;
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

}
