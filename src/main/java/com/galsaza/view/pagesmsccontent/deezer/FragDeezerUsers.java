/*
 * Lists the sub-entries of one Deezer user entry as plain text rows, and when a row is tapped
 * opens a page chosen by the pattern of the row's id: user flow, library, followings or followers.
 * The entry is given through setUserEntry before the fragment resumes. onResume fetches its URL
 * whenever the given entry has no content of its own. UserEntryListener retries failures and then
 * hands the result to setUserInfoEntries, which fills the inner adapter.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

public class FragDeezerUsers extends FragDeezerBase {

    DeezerUserInfoAdapter adapter;
    View headerView;
    private Button vback, vmore;
    private TextView vtitle;
    private String title = "";

    public FragDeezerUsers() {
    }

    private DeezerEntry userEntry = null;

    public void setUserEntry(DeezerEntry userEntry) {
        // Null is ignored, and an entry with the same url as the current one is not swapped in, so
        // the first object passed for a URL is kept.
        if (userEntry == null)
            return;
        if (this.userEntry == null || !this.userEntry.url.equals(userEntry.url))
            this.userEntry = userEntry;
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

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
        vtitle.setText(title);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        adapter = new DeezerUserInfoAdapter();
        mPTRListView.setAdapter(adapter);
    }

    UserEntryListener userEntryListener = null;

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);

        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {

            @Override
            public void onItemClicked(int pos, List<DeezerEntry> EList) {
                if (EList == null || EList.get(pos) == null)
                    return;
                DeezerEntry entry = EList.get(pos);
                // Ids are lowercased and matched anywhere in the string. user:<digits> opens the
                // user flow, user.<digits>.library opens the library, and user.<digits>.followings
                // and user.<digits>.followers open the two follow lists. For example,
                // USER.42.FOLLOWERS matches only the last pattern. An id that matches none does
                // nothing; the new page gets the entry's title in upper case.
                if (entry.id.toLowerCase().matches(".*[u][s][e][r][:][0-9]+.*")) {
                    FragDeezerUserFlow fragUserFlow = new FragDeezerUserFlow();
                    fragUserFlow.setTitle(entry.title.toUpperCase());
                    fragUserFlow.setUserFlowEntry(entry);
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragUserFlow, true);
                } else if (entry.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][l][i][b][r][a][r][y].*")) {
                    FragDeezerUserLibrary fragUserLibrary = new FragDeezerUserLibrary();
                    fragUserLibrary.setTitle(entry.title.toUpperCase());
                    fragUserLibrary.setUserLibraryEntry(entry);
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragUserLibrary, true);
                } else if (entry.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][i][n][g][s].*")) {
                    FragDeezerUserFollowing fragUserFollowing = new FragDeezerUserFollowing();
                    fragUserFollowing.setTitle(entry.title.toUpperCase());
                    fragUserFollowing.setFollowingEntry(entry);
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragUserFollowing, true);
                } else if (entry.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][e][r][s].*")) {
                    FragDeezerUserFollower fragUserFollower = new FragDeezerUserFollower();
                    fragUserFollower.setTitle(entry.title.toUpperCase());
                    fragUserFollower.setFollowerEntry(entry);
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragUserFollower, true);
                }
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (userEntry == null)
            return;
        String url = "";
        // Fetches only when the given entry has no entries of its own. Loaded rows go to the
        // adapter, not into userEntry, so the fetch repeats on every resume.
        if (userEntry.content == null || userEntry.content.entries == null || userEntry.content.entries.size() == 0) {
            url = userEntry.url;
            // The listener is reused while the URL is unchanged, so its failCount carries over
            // between resumes.
            if (userEntryListener == null || !url.equals(userEntryListener.url))
                userEntryListener = new UserEntryListener(url);
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000);
            // The value returned by getEntry is applied with fromDB true; if it is empty, the
            // loading dialog stays up until the listener answers.
            setUserInfoEntries(DeezerRequestAction.getEntry(url, userEntryListener), true);
        }
    }

    private void setUserInfoEntries(DeezerEntry userInfoEntry, boolean fromDB) {
        // A null or empty result leaves the current rows in place, and the progress dialog is
        // hidden only for a listener result (fromDB false).
        if (userInfoEntry == null || userInfoEntry.content == null || userInfoEntry.content.entries == null || userInfoEntry.content.entries.size() == 0) {
            if (!fromDB)
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        List<DeezerEntry> EList = userInfoEntry.content.entries;
        adapter.setEntries(EList);
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    class UserEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;
        String url = "";

        UserEntryListener(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return;
            failCount = 0;
            setUserInfoEntries(entry, false);

        }

        @Override
        public void onFailure(Throwable error) {
            failCount++;
            // Failures 1 to 3 request the same URL again. The fourth failure logs, resets the
            // count, hides the progress dialog and calls requiredDeezerUserInfo(null).
            if (failCount <= 3) {
                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "FragDeezerUserInfo中获取userEntry失败超过3次");
                failCount = 0;
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                requiredDeezerUserInfo(null);
            }
        }
    }

    @Override
    public void initUtils() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows each entry's title in a single TextView row. The TextView is stored as the row's tag
     * so that recycled rows skip findViewById. Each bind replaces the row's click listener, so a
     * tap reports the current position together with the whole entries list.
     */
    class DeezerUserInfoAdapter extends DeezerBaseAdadpter {
        private LayoutInflater inflater;

        DeezerUserInfoAdapter() {
            inflater = LayoutInflater.from(ZentaliaApplication.me);
        }

        List<DeezerEntry> entries;

        public void setEntries(List<DeezerEntry> entries) {
            this.entries = entries;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, as before the first load, counts as zero rows, so getView is never
            // asked for an entry.
            return entries == null ? 0 : entries.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView tv = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                tv = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(tv);
            } else {
                tv = (TextView) convertView.getTag();
            }
            tv.setText(entries.get(position).title);
            tv.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClicked(position, entries);
                }
            });

            return convertView;
        }
    }
}
