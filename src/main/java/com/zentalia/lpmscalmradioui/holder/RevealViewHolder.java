/*
 * Binds one section: a title, a nested RecyclerView of the section's items and a "See All" link.
 * For "Browse" and "Video" sections the nested list is a two-column grid of at most six items, and
 * See All opens the index page with the full list. Other layout types use a horizontal list and
 * hide See All. A new adapter and layout manager are created on every bind.
 */
package com.zentalia.lpmscalmradioui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradioui.R;
import com.zentalia.lpmscalmradioui.adapter.CalmRadioCommonAdapter;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex;
import com.zentalia.lpmscalmradioui.type.ListTypeFactory;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RevealViewHolder extends BetterViewHolder {


    private static final String TAG = "RevealViewHolder";
    private TextView mHeadTitle;
    private RecyclerView mChildrenRV;
    private TextView mSeeAll;
    private Fragment mFragment;

    public RevealViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        mFragment = fragment;
        mHeadTitle = itemView.findViewById(R.id.item_calm_reveal_title);
        mChildrenRV = itemView.findViewById(R.id.item_calm_reveal_rv);
        mSeeAll = itemView.findViewById(R.id.item_calm_reveal_see_all);
    }

    @Override
    public void bindItem(LPPlayMusicList result, int i) {
        if (result == null) return;
        CalmRadioHeader header = (CalmRadioHeader) result.getHeader();
        if (header == null) return;
        mHeadTitle.setText(header.getHeadTitle());
        // The header's layout type is compared without regard to case.
        boolean isGrid = "Browse".equalsIgnoreCase(header.getLayoutType()) ||
                "Video".equalsIgnoreCase(header.getLayoutType());
        //初始化数据
        List<LPPlayMusicList> list = new ArrayList<>();
        // With 10 items, a wrapper that shares the header and account holds subList(0, 6), a view
        // of the first six items of the original list. With 6 or fewer items, or in a non-grid
        // layout, the result is passed as it is.
        if (isGrid && result.getList() != null && result.getList().size() > 6) {
            LPPlayMusicList item = new LPPlayMusicList();
            item.setHeader(header);
            item.setAccount(result.getAccount());
            item.setList(result.getList().subList(0, 6));
            list.add(item);
        } else {
            list.add(result);
        }
        // Unless the header's layout type is "Reveal", the adapter runs in single-list mode, so
        // the nested view shows the items of the one wrapped list.
        CalmRadioCommonAdapter adapter = new CalmRadioCommonAdapter(new ListTypeFactory(mFragment), header.getLayoutType());
        //布局设置
        RecyclerView.LayoutManager layoutManager = isGrid ?
                new GridLayoutManager(LPMSConfig.sContext, 2) :
                new LinearLayoutManager(LPMSConfig.sContext, RecyclerView.HORIZONTAL, false);

        mChildrenRV.setLayoutManager(layoutManager);
        //数据并进行显示
        adapter.setData(list);
        mChildrenRV.setAdapter(adapter);
        //查看全部 只有是grid的情况下才展示
        if (isGrid) {
            mSeeAll.setVisibility(View.VISIBLE);
            mSeeAll.setText(LPMSConfig.getSafeString(R.string.CalmRadio_See_All));
            mSeeAll.setOnClickListener(view -> {
                FragCalmRadioIndex fragment = new FragCalmRadioIndex();
                // The lambda captures the full result, so the index page gets every item, not just
                // the first six.
                fragment.setLPPlayMusicList(result);
                FragmentTabUtils.addFragment(mFragment, fragment, true);
            });
        } else {
            // GONE also frees the link's space, so a view recycled from a grid section does not
            // keep it.
            mSeeAll.setVisibility(View.GONE);
        }
    }


}
