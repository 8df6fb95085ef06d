/*
 * A genre filter picker that loads a list of genre items and lets the user tick single genres or
 * an "all genres" header row. On confirm it hands the list back and closes the activity. The type
 * set through setGenresStatus picks where the starting list comes from: the static filter list of
 * the favorites or purchases fragment, or the saved preferences. It also picks where the result
 * goes. onResume fills the list from that source, then asks the server for all genres and merges
 * in the current ticks; row and header clicks become messages to a main-looper handler that
 * updates flags, the header tick and the adapter.
 */
package com.galsaza.view.pagesmsccontent.qobuz.genres;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.QobuzGenresAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;
import com.galsaza.view.pagesmsccontent.qobuz.options.purchases.FragQobuzPurchases;

import java.util.ArrayList;
import java.util.List;

public class FragMainGenres extends FragQobuzBase {


    /**
     * Bundle keys and values for messages sent to mHandler: Key holds All_Genres when the header
     * row is clicked, or Other_Genre when a list row is clicked, with that row's index stored
     * under Curr_Index.
     */
    private static final String Key = "Key";
    private static final String Curr_Index = "Curr_Index";
    private static final String All_Genres = "All_Genres";
    private static final String Other_Genre = "Other_Genre";
    // 0: main page, 1: favorites, 2: purchases
    private int mCurrGenreType = 0;

    private ListView vListView = null;
    private TextView vConfirm = null;
    private Resources mResources = null;

    private QobuzGenresAdapter mAdapter = null;
    //none
    private RelativeLayout vNonelayout = null;

    // all genres header
    private RelativeLayout vHeaderLayout = null;
    private View vHeaderView = null;
    private ImageView vImgAllGenres = null;
    private TextView vTxtAllGenres = null;

    /**
     * Working list shown by the adapter and edited in place. For the favorites and purchases types
     * it is assigned the very list object held in those fragments' static fields, so the items
     * there carry the same ticks.
     */
    private List<QobuzBaseItem> mAllGenresList = new ArrayList<QobuzBaseItem>();
    /**
     * Mirrors the header tick. The header click flips it before posting its message, so the
     * handler already reads the new value.
     */
    private boolean bAllGenresChecked = false;

    /**
     * Bound to the main looper, so every view and adapter change made for click messages and
     * refreshList runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            String keyString = bundle.getString(Key);

            // Header case: every GenresItem is set to the new header state. For example, ticking
            // the header on a list of 5 genres checks all 5, and unticking it clears all 5.
            if (All_Genres.equals(keyString)) {
                if (mAllGenresList == null || mAllGenresList.isEmpty()) {
                    return;
                }

                for (int i = 0; i < mAllGenresList.size(); i++) {
                    QobuzBaseItem qobuzBaseItem = mAllGenresList.get(i);
                    if (qobuzBaseItem instanceof GenresItem) {
                        GenresItem item = (GenresItem) qobuzBaseItem;
                        if (bAllGenresChecked) {
                            vImgAllGenres.setVisibility(View.VISIBLE);
                            item.bChecked = true;
                        } else {
                            vImgAllGenres.setVisibility(View.INVISIBLE);
                            item.bChecked = false;
                        }
                        mAllGenresList.set(i, item);
                    }
                }
                mAdapter.setCurrList(mAllGenresList);
                mAdapter.notifyDataSetChanged();

            } else if (Other_Genre.equals(keyString)) {
                int currIndex = bundle.getInt(Curr_Index);
                if (mAllGenresList == null || mAllGenresList.isEmpty()) {
                    return;
                }

                // The index comes straight from the adapter's click listener and is used as a list
                // index. The element there must be a GenresItem or the cast throws.
                GenresItem currItem = (GenresItem) mAllGenresList.get(currIndex);
                currItem.bChecked = !currItem.bChecked;
                mAllGenresList.set(currIndex, currItem);

                // Re-derives the header tick after one row toggles: ticking the last unticked
                // genre turns the header on, and unticking any genre turns it off.
                if (isAllSelected()) {
                    bAllGenresChecked = true;
                    vImgAllGenres.setVisibility(View.VISIBLE);
                } else {
                    bAllGenresChecked = false;
                    vImgAllGenres.setVisibility(View.INVISIBLE);
                }

                mAdapter.setCurrList(mAllGenresList);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Sets every item to checked but leaves the header flag and image alone; every element must be
     * a GenresItem for the cast to succeed.
     */
    private void checkedAllGenres() {
        if (mAllGenresList == null || mAllGenresList.isEmpty()) {
            return;
        }

        for (int i = 0; i < mAllGenresList.size(); i++) {
            GenresItem currItem = (GenresItem) mAllGenresList.get(i);
            currItem.bChecked = true;
            mAllGenresList.set(i, currItem);
        }
    }

    /**
     * Entries that are not GenresItem are skipped. A null or empty list counts as not all
     * selected, so the header stays unticked.
     */
    private boolean isAllSelected() {
        if (mAllGenresList == null || mAllGenresList.isEmpty()) {
            return false;
        }

        for (QobuzBaseItem qobuzBaseItem : mAllGenresList) {
            if (qobuzBaseItem instanceof GenresItem) {
                GenresItem item = (GenresItem) qobuzBaseItem;
                if (!item.bChecked) {
                    return false;
                }
            }
        }

        return true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // cview is kept by the base class, so the layout is inflated and wired only the first
        // time; later calls return the same view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_main_genres, null);

            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initList runs before searchGenres so that reinitCurrList has the earlier ticks to copy
        // onto the server's list.
        initList();
        searchGenres();
    }

    private void initList() {
        // A non-empty list is kept as is, so coming back to this screen keeps ticks that were not
        // yet confirmed.
        if (mAllGenresList != null && !mAllGenresList.isEmpty()) {
            return;
        }

        if (mCurrGenreType == 1) {
            mAllGenresList = FragQobuzFavorites.mFilterGenreList;
        } else if (mCurrGenreType == 2) {
            mAllGenresList = FragQobuzPurchases.mFilterGenreList;
        } else {
            mAllGenresList = QobuzSharedPreference.getInstance().getAllGenresItems();
        }

        setAllGenresChecked();
    }

    private void setAllGenresChecked() {
        if (mAllGenresList != null && !mAllGenresList.isEmpty()) {
            if (isAllSelected()) {
                bAllGenresChecked = true;
                vImgAllGenres.setVisibility(View.VISIBLE);
                if (mCurrGenreType == 2 ||
                        mCurrGenreType == 1) {
                    checkedAllGenres();
                }
            } else {
                bAllGenresChecked = false;
                vImgAllGenres.setVisibility(View.INVISIBLE);
            }
            // Runs only when the list has items; with an empty list the header flag is cleared but
            // the image and adapter are left unchanged.
            refreshList();
        } else {
            bAllGenresChecked = false;
        }
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vListView = cview.findViewById(R.id.vlist);
        vConfirm = cview.findViewById(R.id.vconfirm);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The header row is inflated on its own and added to the ListView before setAdapter, since
        // older ListView versions reject headers added after an adapter is set.
        vHeaderView = inflater.inflate(R.layout.item_genres_header, null);
        vNonelayout = vHeaderView.findViewById(R.id.vnonelayout);
        vHeaderLayout = vHeaderView.findViewById(R.id.vheaderlayout);
        vTxtAllGenres = vHeaderView.findViewById(R.id.vtxt1);
        vImgAllGenres = vHeaderView.findViewById(R.id.vicon);
        vTxtAllGenres.setText(SkinResourcesUtils.getString("qobuz_All_Genres").toUpperCase());
        vListView.addHeaderView(vHeaderView);
        vConfirm.setText(SkinResourcesUtils.getString("qobuz_Confirm"));

        mAdapter = new QobuzGenresAdapter(getActivity());
        vListView.setAdapter(mAdapter);

        initPageView(cview);
    }

    @Override
    public void bindSlots() {
        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        vNonelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the "none" area closes the activity without saving or notifying anyone.
                getActivity().finish();
            }
        });

        vHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped here, before the message is handled, so the All_Genres case applies the
                // new state to every row.
                bAllGenresChecked = !bAllGenresChecked;
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString(Key, All_Genres);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });

        mAdapter.setIOnItemClickedListener(new QobuzGenresAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString(Key, Other_Genre);
                bundle.putInt(Curr_Index, position);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();

        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);

        // Colors come from LPMSConfig.sResources rather than from mResources.
        vConfirm.setBackgroundColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));

        vTxtAllGenres.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        // The tick icon is tinted with the checked color; if the drawable cannot be found, the
        // image keeps the background from its layout.
        Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("global_choice_an_w", LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        if (drawable != null) {
            vImgAllGenres.setBackground(drawable);
        }
    }

    private void saveData() {
        MessageItem item;

        // For favorites and purchases the list is written back to the fragment's static field as
        // is, even when empty or fully unticked.
        if (mCurrGenreType == 1) {
            item = new MessageItem(MessageType.Type_Favorites_Filter_Genres);
            FragQobuzFavorites.mFilterGenreList = mAllGenresList;
        } else if (mCurrGenreType == 2) {
            item = new MessageItem(MessageType.Type_Purchases_Filter_Genres);
            FragQobuzPurchases.mFilterGenreList = mAllGenresList;
        } else {
            item = new MessageItem(MessageType.Type_MainPage_Filter_Genres);
            // On the main page an empty list returns early, so no message is sent and the activity
            // stays open.
            if (mAllGenresList == null || mAllGenresList.size() <= 0) {
                return;
            }

            int checkedSize = 0;
            for (int i = 0; i < mAllGenresList.size(); i++) {
                GenresItem currItem = (GenresItem) mAllGenresList.get(i);
                if (currItem.bChecked) {
                    checkedSize++;
                }
            }

            // An empty selection is treated as all genres. For example, 0 of 12 checked leads to
            // all 12 being saved as checked.
            if (checkedSize <= 0) {
                checkedAllGenres();
            }

            QobuzSharedPreference.getInstance().saveGenresItems(mAllGenresList);
        }

        sendStatus(item);
    }

    private void sendStatus(final MessageItem msgItem) {
        // Waits 100 ms on the main thread, then notifies observers and finishes. The activity may
        // be gone by then, which is why getActivity is checked.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QobuzObervableInstaller.me().notifyQobuzStatus(msgItem);

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 100);
    }

    private void searchGenres() {

        // onFailed does nothing, so the list loaded by initList stays on screen.
        QobuzRequestAction.searchAllGenres(new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(final List<QobuzBaseItem> result) {
                if (result != null && !result.isEmpty()) {
                    reinitCurrList(result);
                }
                // Called even when the server returns nothing, so the header tick is synced with
                // whatever list is held.
                setAllGenresChecked();
            }
            @Override
            public void onFailed(Throwable throwable, int errCode) {
            }
        });

    }

    private void reinitCurrList(List<QobuzBaseItem> result) {
        if (result == null || result.isEmpty()) {
            return;
        }

        // With no current list, the server list is taken with its own checked flags.
        if (mAllGenresList == null || mAllGenresList.isEmpty()) {
            mAllGenresList = result;
            return;
        }

        // Copies the checked flag of the current item with the same id onto each server item.
        // Server genres with no match keep their own flag, and current genres missing from the
        // server result are dropped. id must be non-null for equals.
        for (int i = 0; i < result.size(); i++) {
            GenresItem item = (GenresItem) result.get(i);
            for (int j = 0; j < mAllGenresList.size(); j++) {
                GenresItem currItem = (GenresItem) mAllGenresList.get(j);
                if (item.id.equals(currItem.id)) {
                    item.bChecked = currItem.bChecked;
                    result.set(i, item);
                    break;
                }
            }
        }
        mAllGenresList = result;
    }

    private void refreshList() {
        // Posted to mHandler so the adapter update runs on the main thread, whichever thread calls
        // this.
        mHandler.post(() -> {
            mAdapter.setCurrList(mAllGenresList);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Must be called before onResume loads the list: 1 selects favorites, 2 selects purchases, and
     * any other value selects the main page.
     */
    public void setGenresStatus(int type) {
        mCurrGenreType = type;
    }
}
