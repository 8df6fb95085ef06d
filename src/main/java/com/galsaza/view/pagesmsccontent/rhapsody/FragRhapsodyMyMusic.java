/*
 * Shows a fixed menu of "my music" entries in a pull-to-refresh list and opens a detail page for
 * the tapped entry. onCreateView inflates the layout into the shared cview and runs initView,
 * bindSlots and initUtils in that order. initView builds menuList from a skin string array and
 * hands it to the adapter. bindSlots turns a row tap into a menu index, and clickMenuItem maps
 * that index to a fragment pushed onto the tab stack. The back button pops this fragment off the
 * same stack.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.adapter.rhapsody.RhapsodyMyMusicAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.RhapsodyMenuItem;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class FragRhapsodyMyMusic extends FragRhapsodyBase implements IInitView {

    View vheader;
    private Button vback;
    private TextView vtitle;
    private Button vmore;
    private List<RhapsodyMenuItem> menuList = null;
    private RhapsodyMyMusicAdapter adapter = null;
    /**
     * One listener serves both header buttons and tells them apart by view identity. Any other
     * view passed in is ignored.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyMyMusic.this);
            } else if (v == vmore) {
                FragmentTabUtils.addFragment(FragRhapsodyMyMusic.this, new FragRhapsodySearch(), true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup steps run only while cview is still null. If the fragment's view is created
        // again, the cached view comes back with its list and listeners as they were.
        if (null == cview) {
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
        vtitle = (TextView)cview.findViewById(R.id.vtitle);
        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_My_Music"));
        vmore = (Button) cview.findViewById(R.id.vmore);
        // The more button is hidden but still gets a listener in bindSlots, so its search branch
        // stays wired.
        vmore.setVisibility(View.INVISIBLE);

        initPageView(cview);
        
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // A divider height of 0 leaves the menu rows with no separator lines between them.
        mPTRListView.getRefreshableView().setDividerHeight(0);
        // This must follow the mPTRListView lookup, because initMucisList sets the adapter on that
        // view.
        initMucisList();
    }

    /**
     * Builds one item per entry of the skin string array. Each item's type is its array index, and
     * its content is the string resolved from the key at that index. For example, the third key
     * gives type 2. Tap handling relies on this order.
     */
    private void initMucisList() {
        menuList = new ArrayList<>();
        String[] names = SkinResourcesUtils.getStringArray("napster_mymusic_array");
        for (int i = 0; i < names.length; i++) {
            RhapsodyMenuItem item = new RhapsodyMenuItem();
            item.type = i;
            item.content = SkinResourcesUtils.getString(names[i]);
            menuList.add(item);
        }
        adapter = new RhapsodyMyMusicAdapter();
        adapter.setMenuItemList(menuList);
        mPTRListView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        // Base bindings are set up before this page adds its own listeners.
        super.bindSlots();
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has one header row before the menu items
                int pos = position - 1;
                // Tapping the header gives position 0 and so pos -1. This check drops that tap and
                // any position past the last menu item.
                if (pos >= 0 && pos < menuList.size()) {
                    clickMenuItem(pos);
                }
            }
        });
    }

    /**
     * The menu index and the show type passed to FragRhapsodyMemberData are not the same number.
     * Index 0 gives 0, 1 gives 2, 3 gives 3, 4 gives 4, 5 gives 6 and 6 gives 1. Index 2 opens
     * FragRhapsodyMyPlaylists instead. An index above 6, from a longer string array, does nothing.
     */
    private void clickMenuItem(int pos) {
        switch (pos) {
            case 0:
            {
                FragRhapsodyMemberData fragObj = new FragRhapsodyMemberData();
                fragObj.setShowType(0);
                FragmentTabUtils.addFragment(FragRhapsodyMyMusic.this, fragObj, true);

            }
                break;
            case 1:
            {
                FragRhapsodyMemberData fragObj = new FragRhapsodyMemberData();
                fragObj.setShowType(2);
                FragmentTabUtils.addFragment(FragRhapsodyMyMusic.this, fragObj, true);

            }
                break;
            case 2:
            {

                FragRhapsodyMyPlaylists fragObj = new FragRhapsodyMyPlaylists();
                FragmentTabUtils.addFragment(FragRhapsodyMyMusic.this, fragObj, true);
            }
                break;
            case 3:
            {

                FragRhapsodyMemberData fragObj = new FragRhapsodyMemberData();
                fragObj.setShowType(3);
                FragmentTabUtils.addFragment(FragRhapsodyMyMusic.this, fragObj, true);
            }
                break;
            case 4:
            {

                FragRhapsodyMemberData fragObj = new FragRhapsodyMemberData();
                fragObj.setShowType(4);
                FragmentTabUtils.addFragment(FragRhapsodyMyMusic.this, fragObj, true);
            }
                break;
            case 5:
            {

                FragRhapsodyMemberData fragObj = new FragRhapsodyMemberData();
                fragObj.setShowType(6);
                FragmentTabUtils.addFragment(FragRhapsodyMyMusic.this, fragObj, true);
            }
                break;
            case 6:
            {

                FragRhapsodyMemberData fragObj = new FragRhapsodyMemberData();
                fragObj.setShowType(1);
                FragmentTabUtils.addFragment(FragRhapsodyMyMusic.this, fragObj, true);
            }
                break;
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        // updateTheme has an empty body here, so only the status bar padding has any effect.
        updateTheme();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void updateTheme() {
    }

}
