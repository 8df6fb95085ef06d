/*
 * Builds the repeat page from the alarm_Rate_Weeks string array and the shared ItemRate, and keeps
 * the two in step. Each tap edits the ItemRate, then refresh rebuilds every row's check state and
 * the once mark from it. The view is inflated once and reused. Each onCreateView detaches it from
 * any old parent, then runs initView, bindSlots and initUtils in that order, because binding needs
 * the views found and refresh needs the adapter set. onBack passes the same ItemRate object on
 * before the page closes.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.view.alarm.adapter.AlarmChoseeRateAdapter;
import com.galsaza.view.alarm.bean.ItemAlarmWeeks;
import com.galsaza.view.alarm.bean.ItemRate;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The repeat page of an alarm: "once", or the days of the week it rings on. Changes go straight
 * into the alarm's ItemRate; leaving the page tells the alarm page to show them.
 */
public class FragAlarmRateChooser extends FragTabAlarmBase implements IInitView {

    /**
     * Starts as an empty ItemRate so the page works before setItemRate is called; setItemRate
     * swaps in the caller's object, so edits here land in the caller's alarm, while a null
     * argument keeps the current one.
     */
    private ItemRate mItemRate = new ItemRate();
    private AlarmChoseeRateAdapter mAdapter;
    private ListView vlist;
    private ImageView vonceCheck;
    private TextView vonce;
    private View vonceRow;
    private View vback;

    public void setItemRate(ItemRate itemRate) {
        if (itemRate != null) {
            mItemRate = itemRate;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls; if it is still attached to an old container it
        // must be removed first, because a view can have only one parent.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_alarm_rate, null);
        } else if (cview.getParent() != null) {
            ((ViewGroup) cview.getParent()).removeView(cview);
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void initView() {
        View header = cview.findViewById(R.id.vheader);
        vback = header.findViewById(R.id.vback);
        TextView title = (TextView) header.findViewById(R.id.vtitle);
        if (title != null) {
            title.setText(SkinResourcesUtils.getString("alarm_Rate"));
        }
        View more = header.findViewById(R.id.vmore);
        if (more != null) {
            more.setVisibility(View.GONE);
        }
        initPageView(cview);
        vlist = (ListView) cview.findViewById(R.id.frg_rate_listview);
        vonceRow = cview.findViewById(R.id.relative_rate_0);
        vonce = (TextView) cview.findViewById(R.id.tv_once);
        vonceCheck = (ImageView) cview.findViewById(R.id.alarm_rate_once);
        vonce.setText(SkinResourcesUtils.getString("alarm_Once"));
        vonce.setTextColor(GlobalUIConfig.color_normal);
        mAdapter = new AlarmChoseeRateAdapter(getActivity());
        vlist.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(v -> onBack());
        vonceRow.setOnClickListener(v -> {
            // Tapping the once row resets the rates through setDefaultRates and redraws from
            // whatever that leaves.
            mItemRate.setDefaultRates();
            refresh();
        });
        vonce.setOnClickListener(v -> vonceRow.performClick());
        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the list row to the ItemRate index: row 0 (Sunday) gives 6, row 3 gives
                // 2.
                int rate = rateIndexOfRow(position);
                if (mItemRate.isRateEnabled(rate)) {
                    mItemRate.setRateDisabled(rate);
                } else {
                    mItemRate.setRateEnabled(rate);
                }
                // Once is set to the inverse of hasOneRateEnabled after every toggle, so the two
                // never disagree after a day row is tapped.
                mItemRate.setOnce(!mItemRate.hasOneRateEnabled());
                refresh();
            }
        });
    }

    @Override
    public void initUtils() {
        refresh();
    }

    /**
     * Rows run Sunday to Saturday as the weeks array does; rate index 6 is Sunday and index i (0..5)
     * is weeks[i + 1], as in FragAlarmSetting.getRateText.
     */
    private int rateIndexOfRow(int row) {
        // Worked mapping: row 0 → 6, row 1 → 0, row 6 → 5, so the seven rows map one to one onto
        // indices 0..6.
        return row == 0 ? 6 : row - 1;
    }

    private void refresh() {
        String[] weeks = SkinResourcesUtils.getStringArray("alarm_Rate_Weeks");
        List<ItemAlarmWeeks> rows = new ArrayList<ItemAlarmWeeks>();
        // A missing array gives an empty list and the loop never runs; the row count follows the
        // array length, not a fixed seven.
        for (int row = 0; weeks != null && row < weeks.length; row++) {
            ItemAlarmWeeks item = new ItemAlarmWeeks();
            item.strName = SkinResourcesUtils.getString(weeks[row]);
            item.iMoreStatus = mItemRate.isRateEnabled(rateIndexOfRow(row)) ? 1 : 0;
            rows.add(item);
        }
        mAdapter.setAChooseInfo(rows);
        // INVISIBLE instead of GONE keeps the once row's layout steady when the mark toggles.
        vonceCheck.setVisibility(mItemRate.isOnce() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBack() {
        // Notifies first, while the page and its ItemRate are still current; the back arrow also
        // comes here through bindSlots.
        AlbumMetadataUpdater.me().notifyAlarmContextChanged(mItemRate);
        FragTabUtils.popBack(getActivity());
    }
}
