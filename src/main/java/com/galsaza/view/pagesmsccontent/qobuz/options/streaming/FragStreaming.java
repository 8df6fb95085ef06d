/*
 * Lets the user pick a default streaming quality from four rows built in a fixed order: two HiRes
 * rows, then CD, then MP3. initList builds the rows from the stored quality and the user's
 * credentials, which decide whether the HiRes rows are enabled. Tapping an enabled HiRes row shows
 * two confirmation dialogs first; tapping the CD or MP3 row goes straight through. Both paths send
 * uihd a message whose what is the row index. The handler checks that row, unchecks the others and
 * saves quality 4 minus the index, so row order and the stored numbers must stay in step.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.streaming;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.QobuzStreamingAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzStreamingItem;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzDlgUtils;

import java.util.ArrayList;
import java.util.List;

public class FragStreaming extends FragQobuzBase {

    private static final int Quality_Count = 4;

    private Resources mResources;

    /**
     * msg.what is the tapped row index, and the saved quality is 4 minus it: row 0 saves 4, row 2
     * saves 2 and row 3 saves 1. Only the matching row is saved.
     */
    private Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.what;
            QobuzStreamingItem item;
            for (int i = 0; i < mCurrList.size(); i++) {
                item = mCurrList.get(i);
                if (position == i) {
                    item.bChecked = true;
					mStreamingQuality = 4 - position;
                    QobuzSharedPreference.getInstance().saveStreamingQuality(mStreamingQuality);
                } else {
                    item.bChecked = false;
                }
                mCurrList.set(i, item);
            }
            mAdapter.setCurrList(mCurrList);
            mAdapter.notifyDataSetChanged();
        }
    };


    private TextView vTitle = null;
    private LinearLayout vtips = null;
    private TextView vtv1 = null;
    private TextView vtv2 = null;
    private Button vBack = null;
    private Button vMore = null;

    private QobuzStreamingAdapter mAdapter = null;

    /**
     * Shared by the adapter and the handler. Index order 0 to 3 corresponds to qualities 4 down to
     * 1.
     */
    private List<QobuzStreamingItem> mCurrList = new ArrayList();

    /**
     * Read from preferences in initList and overwritten when a row is selected.
     */
    int mStreamingQuality = 0;
    private QobuzGetUserInfoItem getUserInfoItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_streaming, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView(){
        mResources = ZentaliaApplication.me.getResources();
        vTitle = cview.findViewById(R.id.vtitle);
        vtips = cview.findViewById(R.id.vtips);
        vtv1 = cview.findViewById(R.id.tv1);
        vtv2 = cview.findViewById(R.id.tv2);
        vBack = cview.findViewById(R.id.vback);
        vMore = cview.findViewById(R.id.vmore);
        mPTRListView = cview.findViewById(R.id.vlist);
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);

        vMore.setVisibility(View.INVISIBLE);
        vMore.setBackgroundResource(R.drawable.select_icon_more);

        vTitle.setText(SkinResourcesUtils.getString("qobuz_Streaming"));
        vTitle.setEllipsize(TextUtils.TruncateAt.END);

        // User info has to be read before initList, because the HiRes enable flags depend on it.
        getUserInfoItem = QobuzSharedPreference.getInstance().getUserInfo();
        initList();
        mAdapter = new QobuzStreamingAdapter(getActivity());
        mAdapter.setCurrList(mCurrList);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots(){
        vBack.setOnClickListener(view -> FragmentTabUtils.popBack(this));

        mAdapter.setOnItemClickListener(new QobuzStreamingAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int position) {
                // Disabled rows, such as HiRes without credentials, ignore taps.
                if(!mCurrList.get(position).enable){
                    return;
                }
                // Rows 0 and 1 are the HiRes rows; their selection is sent only after both dialogs
                // are confirmed.
                if(position < 2){
                    showHiResStep1Dlg(position);
                    return;
                }
                uihd.sendEmptyMessage(position);
            }
        });
    }

    private void initList(){
        mStreamingQuality = QobuzSharedPreference.getInstance().getStreamingQuality();
        QobuzStreamingItem hiRes192Item = new QobuzStreamingItem();
        // Each row is checked when the stored quality equals its number; a stored value outside 1
        // to 4 leaves every row unchecked.
        if(mStreamingQuality == 4){
            hiRes192Item.bChecked = true;
        }else{
            hiRes192Item.bChecked = false;
        }
        // Missing user info or a missing credential item disables this row, and the credential's
        // hires streaming flag decides otherwise.
        if(getUserInfoItem == null || getUserInfoItem.credentialItem == null){
            hiRes192Item.enable = false;
        }else{
            if(getUserInfoItem.credentialItem.parameters_hires_purchases_streaming){
                hiRes192Item.enable = true;
            }else{
                hiRes192Item.enable = false;
            }
        }
        hiRes192Item.name = SkinResourcesUtils.getString("HiRes - 24 bits / up to 192 kHz");
        hiRes192Item.icon_id = R.drawable.global_choice_an;
        mCurrList.add(hiRes192Item);

        QobuzStreamingItem hiRes96Item = new QobuzStreamingItem();
        if(mStreamingQuality == 3){
            hiRes96Item.bChecked = true;
        }else{
            hiRes96Item.bChecked = false;
        }
        if(getUserInfoItem == null || getUserInfoItem.credentialItem == null){
            hiRes96Item.enable = false;
        }else{
            if(getUserInfoItem.credentialItem.parameters_hires_purchases_streaming){
                hiRes96Item.enable = true;
            }else{
                hiRes96Item.enable = false;
            }
        }
        hiRes96Item.name = SkinResourcesUtils.getString("HiRes - 24 bits / up to 96 kHz");
        hiRes96Item.icon_id = R.drawable.global_choice_an;
        mCurrList.add(hiRes96Item);

        QobuzStreamingItem cdItem = new QobuzStreamingItem();
        if(mStreamingQuality == 2){
            cdItem.bChecked = true;
        }else{
            cdItem.bChecked = false;
        }
        // CD and MP3 are always enabled, whatever the user's credentials.
        cdItem.enable = true;
        cdItem.name = SkinResourcesUtils.getString("CD - 16 bits / 44,1 kHz");
        cdItem.icon_id = R.drawable.global_choice_an;
        mCurrList.add(cdItem);

        QobuzStreamingItem mp3Item = new QobuzStreamingItem();
        if(mStreamingQuality == 1){
            mp3Item.bChecked = true;
        }else{
            mp3Item.bChecked = false;
        }
        mp3Item.enable = true;
        mp3Item.name = SkinResourcesUtils.getString("MP3 - 320kbps");
        mp3Item.icon_id = R.drawable.global_choice_an;
        mCurrList.add(mp3Item);

        // The tip texts are shown only for a current device whose project passes
        // isMuzoMiniProject. vtips and the two text views are found in initView before initList
        // runs.
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if(deviceItem != null && DeviceProperty.isMuzoMiniProject(deviceItem.devStatus.project)){
            if(vtips!=null){
                vtips.setVisibility(View.VISIBLE);
            }
            if (vtv1!=null) {
                vtv1.setText(SkinResourcesUtils.getString("Choose your listening quality"));
                vtv1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            }
            if (vtv2!=null) {
                vtv2.setText(SkinResourcesUtils.getString("It will be used as default for your next plays."));
                vtv2.setTextColor(SkinResourcesUtils.getColorWithAlpha(0.55f, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title)));
            }
        }
    }

    /**
     * First of two confirmations: OK opens the second dialog, while Cancel only dismisses it and
     * leaves the selection unchanged.
     */
    private void showHiResStep1Dlg(final int pos){
        String title = SkinResourcesUtils.getString("Important");
        String message = SkinResourcesUtils.getString("qobuz_The_Hi_Res_files_are_large_and_quickly_fill_your_storage_space__nFor_an_optimal_listening_experience");
        String cancelText = SkinResourcesUtils.getString("qobuz_Cancel");
        String confirmText = SkinResourcesUtils.getString("OK");
        QobuzDlgUtils.showOptionDialog(getActivity(), title, message, cancelText, confirmText, new MessageDialog.MessageDlgClickListener() {
			
			@Override
			public void clickOption() {
                QobuzDlgUtils.dismissMessageDlg();
                showHiResStep2Dlg(pos);
			}
			
			@Override
			public void clickCancel() {
                QobuzDlgUtils.dismissMessageDlg();
			}
		});
    }

    /**
     * Only OK in this second dialog applies the HiRes choice. The row index passed to the first
     * dialog is the one sent to the handler.
     */
    private void showHiResStep2Dlg(final int pos){
        String title = SkinResourcesUtils.getString("Important");
        String message = SkinResourcesUtils.getString("qobuz_One_more_thing__Access_from_mobile_networks_to_large_Hi_Res_files_may_quickly_consume_your_data_plan");
        String cancelText = SkinResourcesUtils.getString("qobuz_Cancel");
        String confirmText = SkinResourcesUtils.getString("OK");
        QobuzDlgUtils.showOptionDialog(getActivity(), title, message, cancelText, confirmText, new MessageDialog.MessageDlgClickListener() {
			
			@Override
			public void clickOption() {
                uihd.sendEmptyMessage(pos);
                QobuzDlgUtils.dismissMessageDlg();
			}
			
			@Override
			public void clickCancel() {
                QobuzDlgUtils.dismissMessageDlg();
			}
		});
    }
}
