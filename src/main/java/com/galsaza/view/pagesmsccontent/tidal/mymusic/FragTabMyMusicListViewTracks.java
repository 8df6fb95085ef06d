/*
 * Shows a paged list of Tidal tracks under up to three radio-button tabs, each with its own track
 * list, server total and next-page offset. setInitData must run before the view is built, since
 * initView labels the tabs from the stored tab list and hides the tab bar when there is at most
 * one tab. searchingTracks lets only one request run at a time, guarded by isSearching, and
 * trackListener files each returned page under whichever tab is checked when it arrives, dropping
 * repeated tracks before appending. Pulling from the end loads the next page of the checked tab.
 * Tapping a track plays or schedules the whole shown list, and a row's more button opens an
 * options dialog.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalRequestURLContent;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.tidal.TiDalWhatsNewTracksDetailAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabMyMusicListViewTracks extends FragTidalBase implements IInitView, Observer {
  /**
   * Indices for the three tabs. They are the values of mCurrCheckedType and pick the matching
   * entry of mTabList and the matching list, total and request count.
   */
  public static final int RADIO_ONE = 0;
  public static final int RADIO_TWO = 1;
  public static final int RADIO_THREE = 2;

  private Button vback;
  private Button vmore;
  private TextView vtitle;
  private LinearLayout vtabLayout;
  /**
   * Handler created with the fragment. Adapter updates, dialog dismissal and hiding the tab bar
   * are posted here, and it also carries the 20 s dialog fallback, which noMoreToLoad clears along
   * with every other pending post.
   */
  private Handler uihd = new Handler();
  /**
   * Tracks asked for per request; a tab's next offset grows by the size of each page delivered.
   */
  private static final int PAGE_SIZE = 50;

  private RadioGroup btnRadioGroup;
  private RadioButton radioBtn_One, radioBtn_Two, radioBtn_Three;
  /**
   * Number of tabs from setInitData. It stays 0 when no list is given, which leaves the tab labels
   * unset and the tab bar hidden.
   */
  public int mRadioBtnCount = 0;

  /**
   * Tab currently checked, one of the RADIO_ constants. searchingTracks picks the request by it,
   * and trackListener files each reply under it.
   */
  private int mCurrCheckedType = 0;

  private TiDalWhatsNewTracksDetailAdapter adapter = null;

  private String mTitle = "";
  private String mTrackType = "";
  private List<TiDalMainBaseItem> mTabList = null;

  /**
   * Copies the tabs into a new list, so later adds or removes on the caller's list do not reach
   * the fragment. An empty or null list leaves mTabList null and the count at 0, and
   * onActivityCreated then shows the empty view instead of loading.
   */
  public void setInitData(List<TiDalMainBaseItem> aTabList, String aTitle, String trackType) {
    mTitle = aTitle;
    mTrackType = trackType;
    if (aTabList != null && aTabList.size() > 0) {
      int size = aTabList.size();
      mTabList = new ArrayList<TiDalMainBaseItem>();
      for (int i = 0; i < size; i++) {
        TiDalMainBaseItem aItem = aTabList.get(i);
        mTabList.add(aItem);
      }
      mRadioBtnCount = mTabList.size();
    }
  }

  private Resources mResources = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept across view re-creation. When reused, it is first detached from
    // its old parent, since a view can have only one parent and adding it again would throw.
    if (cview == null) {
      cview = inflater.inflate(R.layout.frag_tidal_mymusic_listview_tracks, null);
    } else {
      if (cview.getParent() != null) {
        ((ViewGroup) cview.getParent()).removeView(cview);
      }
    }

    // Order matters: bindSlots uses the views and adapter made by initView, and initUtils themes
    // the radio buttons initView found.
    initView();
    bindSlots();
    initUtils();
    return cview;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Loads the first tab at its stored offset, which is 0 on a fresh fragment. The path argument
    // is not used by the first tab's request, which goes by the tab's id.
    if (mTabList != null && mTabList.size() > 0) {
      searchingTracks(mTabList.get(0).path, mTrackType, mOneRequestCount);
    } else {
      showEmptyView(true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reapplies the pull mode and loading text color each time the page comes back into view;
    // mResources has been set by initView by now.
    if (mPTRListView != null) {
      mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
      mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(mResources.getColorStateList(R.color.gray_light));
      mPTRListView.setJustScrolling(false);
    }

  }

  @Override
  public void initView() {
    mResources = ZentaliaApplication.me.getResources();
    vback = (Button) cview.findViewById(R.id.vback);
    vtitle = (TextView) cview.findViewById(R.id.vtitle);
    vmore = (Button) cview.findViewById(R.id.vmore);
    vmore.setVisibility(View.VISIBLE);

    initPageView(cview);

    vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
    vtabLayout.setVisibility(View.VISIBLE);
    btnRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
    radioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
    radioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);
    radioBtn_Three = (RadioButton) cview.findViewById(R.id.radio_three);
    // Only the first three tabs get labels, since there are three buttons. With fewer tabs, the
    // remaining buttons keep their layout text.
    for (int i = 0; i < mRadioBtnCount; i++) {
      TiDalMainBaseItem item = mTabList.get(i);
      String name = item.name;
      if (i == 0) {
        radioBtn_One.setText(name);
      } else if (i == 1) {
        radioBtn_Two.setText(name);
      } else if (i == 2) {
        radioBtn_Three.setText(name);
      }
    }

    // Hiding is posted to the handler, so the bar goes away after this pass of view setup.
    if (mRadioBtnCount <= 1) {
      hideTableLayout();
    }

    mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
    // Pulling from the end is the only gesture, so a refresh always means loading the next page.
    mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(mResources.getColorStateList(R.color.gray_light));
    mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);
    vtitle.setText(mTitle);

    setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
    // The empty view stays hidden until a request comes back with nothing.
    showEmptyView(false);

    // The adapter starts with no list; refreshAdapter later hands it the list of the checked tab.
    adapter = new TiDalWhatsNewTracksDetailAdapter(getActivity(), -1);
    adapter.setAlarmMode(bAlarmMode);
    adapter.setIconVisible(true);
    mPTRListView.setAdapter(adapter);

  }

  @Override
  public void bindSlots() {
    vmore.setOnClickListener(btnListener);
    vback.setOnClickListener(btnListener);

    mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each tab pages from its own request count, so a pull continues the checked tab where its
        // last page ended.
        if (mCurrCheckedType == 0) {
          searchingTracks(mTabList.get(0).path, mTrackType, mOneRequestCount);
        } else if (mCurrCheckedType == 1) {
          searchingTracks(mTabList.get(1).path, mTrackType, mTwoRequestCount);
        } else if (mCurrCheckedType == 2) {
          searchingTracks(mTabList.get(2).path, mTrackType, mThreeRequestCount);
        }
      }
    });

    btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup arg0, int checkid) {
        // Switching to a tab that already holds tracks just shows them; otherwise the tab is
        // fetched from offset 0. If a request is still running, that fetch is skipped, since
        // searchingTracks returns at once. The highlight is moved in every case.
        if (checkid == radioBtn_One.getId()) {
          mCurrCheckedType = RADIO_ONE;
          if (mOneList != null && mOneList.size() > 0) {
            refreshAdapter(mOneList);
          } else {
            searchingTracks(mTabList.get(0).path, mTrackType, 0);
          }
        } else if (checkid == radioBtn_Two.getId()) {
          mCurrCheckedType = RADIO_TWO;
          if (mTwoList != null && mTwoList.size() > 0) {
            refreshAdapter(mTwoList);
          } else {
            searchingTracks(mTabList.get(1).path, mTrackType, 0);
          }
        } else if (checkid == radioBtn_Three.getId()) {
          mCurrCheckedType = RADIO_THREE;
          if (mThreeList != null && mThreeList.size() > 0) {
            refreshAdapter(mThreeList);
          } else {
            searchingTracks(mTabList.get(2).path, mTrackType, 0);
          }
        }
        updateRadioGroup(mCurrCheckedType);
      }

    });

    adapter.setOnItemClicked(new TiDalWhatsNewTracksDetailAdapter.IOnItemClickListener() {

      @Override
      public void onItemClick(int pos) {
        // Builds the play queue from every track now shown, dropping any that do not convert to
        // AlbumInfo, and starts it at the tapped position.
        List<TiDalTracksBaseItem> currList = adapter.getCurrList();
        if (currList != null && currList.size() > 0) {
          int size = currList.size();
          List<AlbumInfo> list = new ArrayList<AlbumInfo>();
          for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem aItem = currList.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(aItem);
            if (info != null) {
              list.add(info);
            }
          }

          // The queue's search URL is built from the first tab's id, with the first tab's request
          // count as offset and PAGE_SIZE as limit.
          String url = TiDalRequestURLContent.getTracksWithArtistUrl("artists", "" + mTabList.get(0).id, mOneRequestCount, PAGE_SIZE);
          SourceItemBase aItem = new SourceItemBase();
          aItem.Name = mTitle;
          aItem.Source = "Tidal";
          aItem.SearchUrl = url;
          aItem.isRadio = false;

          // In alarm mode the queue is handed to setAlarm instead of being played.
          if (bAlarmMode) {
            setAlarm(aItem, list, pos);
          } else {
            TiDalGetUserInfoItem item = TiDalSharedPrefer.getInstance().getUserInfo();
            // The user is sent as logged in, with their id, only when the stored user info has the
            // message Auto_Define. A missing record or any other message sends isLogin 0.
            if (item != null && (item.msg != null && item.msg.equals("Auto_Define"))) {
              aItem.isLogin = 1;
              aItem.userID = item.userId;
            } else {
              aItem.isLogin = 0;
            }
            MusicPushHelper.playQueueWithSegment(aItem, list, pos);
            withWaiting3sShowing();
          }
        }

      }

    });

    adapter.setOnMoreItemClickListener(new TiDalWhatsNewTracksDetailAdapter.OnMoreItemClickListener() {

      @Override
      public void onItemClick(int pos, List<TiDalTracksBaseItem> aList) {
        // Converts the shown list for the options dialog. The dialog is set up for this row with
        // delete off, favorite set and setTidalInherit, singer and album options on, then opened
        // over the list view.
        if (aList != null && aList.size() > 0) {
          int size = aList.size();
          List<AlbumInfo> list = new ArrayList<AlbumInfo>();
          for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem aItem = aList.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(aItem);
            if (info != null) {
              list.add(info);
            }
          }
          setAlbumInfos(list, pos);
          setDelOption(false);
          setFavoriteOption();
          setTidalInherit(true);
          setSingerOption(true);
          setAlbumOption(true);
          showDlg(mPTRListView);
        }
      }

    });
  }

  @Override
  public void initUtils() {
    updateTheme();
  }

  /** * 随皮肤改变UI风格 */
  private void updateTheme() {
    // Colors both bar backgrounds, sets checked-state text colors and highlights the first tab,
    // which matches mCurrCheckedType's starting value of 0.
    vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
    btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
    updateRadioGroupTextColor();
    updateRadioGroup(0);
  }

  private void updateRadioGroupTextColor() {
    radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
    radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
    radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
  }

  /**
   * Tinted tab highlight, built once on first use and then reused; updateRadioGroup puts it on
   * just one button at a time.
   */
  Drawable wrapDraw = null;

  private void updateRadioGroup(int checkType) {
    // The tint takes the theme color as it is at first use; later theme changes do not rebuild it,
    // because it is built only while null.
    if (wrapDraw == null) {
      Drawable aDr = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
      wrapDraw = SkinResourcesUtils.getWrapDrawable(aDr);
      wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
    }

    // All backgrounds are cleared first, so the shared drawable is never on two buttons. A
    // checkType outside 0 to 2 leaves every tab unhighlighted.
    radioBtn_One.setBackground(null);
    radioBtn_Two.setBackground(null);
    radioBtn_Three.setBackground(null);

    if (wrapDraw != null) {
      if (RADIO_ONE == checkType) {
        radioBtn_One.setBackground(wrapDraw);
      } else if (RADIO_TWO == checkType) {
        radioBtn_Two.setBackground(wrapDraw);
      } else if (RADIO_THREE == checkType) {
        radioBtn_Three.setBackground(wrapDraw);
      }
    }
  }

  private void hideTableLayout() {
    if (uihd == null) {
      return;
    }
    uihd.post(new Runnable() {

      @Override
      public void run() {
        vtabLayout.setVisibility(View.GONE);
      }

    });
  }

  View.OnClickListener btnListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Back pops this fragment. More opens the search page in R.id.vfrag and hides this fragment
      // rather than removing it.
      if (v == vback) {
        FragTabUtils.popBack(getActivity());
      } else if (v == vmore) {
        FragTiDalSearchMain main = new FragTiDalSearchMain();
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, main, true);
        FragTabUtils.hide(getActivity(), FragTabMyMusicListViewTracks.this);
      }
    }

  };

  /**
   * Per-tab server totals and next offsets. A tab is finished when its offset equals a non-zero
   * total; for example, total 120 with pages of 50, 50 and 20 ends at 120, and the next pull only
   * closes the spinner.
   */
  private int mOneTotal = 0;
  private int mOneRequestCount = 0;
  private int mTwoTotal = 0;
  private int mTwoRequestCount = 0;
  private int mThreeTotal = 0;
  private int mThreeRequestCount = 0;

  /**
   * Per-tab track lists, null until a first non-empty page arrives. After that the adapter shows
   * the same list object, and later pages are appended to it.
   */
  private List<TiDalTracksBaseItem> mOneList = null;
  private List<TiDalTracksBaseItem> mTwoList = null;
  private List<TiDalTracksBaseItem> mThreeList = null;

  /** 更新信息获取状态 */
  private boolean isSearching = false;

  /**
   * Pending dismissal of the loading dialog, kept so a new request can cancel the previous one
   * before posting its own.
   */
  private Runnable mDlgFallback = null;
  /** Offset of the request in flight; a page delivered for it ends at this offset plus its size. */
  private int mRequestOffset = 0;

  private void searchingTracks(String aPath, String trackType, int aOffset) {
    // Only one request runs at a time, and a call made during one is dropped without feedback.
    // isSearching is reset in onSuccess, in onFailed or by the runnable posted from noMoreToLoad.
    if (isSearching) {
      return;
    }
    clearImageCache();
    isSearching = true;
    mRequestOffset = aOffset;
    // The dialog opens before the tab check, so the noMoreToLoad path has to close it as well.
    ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
    if (mDlgFallback != null) {
      uihd.removeCallbacks(mDlgFallback);
    }
    mDlgFallback = new Runnable() {

      @Override
      public void run() {
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
      }

    };
    // If no reply arrives within 20 s, the dialog is closed anyway; this does not reset
    // isSearching.
    uihd.postDelayed(mDlgFallback, 20000);
    showEmptyView(false);
    // The checked tab picks the request. The first tab asks for the artist's tracks by its id, and
    // the others ask for genre tracks by their path and track type. When the tab's offset already
    // equals its non-zero total, nothing is requested.
    if (mCurrCheckedType == RADIO_ONE) {
      if (mOneTotal == mOneRequestCount && mOneTotal != 0) {
        noMoreToLoad();
      } else {
        TiDalRequestAction.getTracksWithArtists("artists", "" + mTabList.get(0).id, "320x320", "Tracks", aOffset, PAGE_SIZE,
            trackListener);
      }
    } else if (mCurrCheckedType == RADIO_TWO) {
      if (mTwoTotal == mTwoRequestCount && mTwoTotal != 0) {
        noMoreToLoad();
      } else {
        TiDalRequestAction.getTracks("genres", aPath, trackType, "320x320", aOffset, PAGE_SIZE, trackListener);
      }
    } else if (mCurrCheckedType == RADIO_THREE) {
      if (mThreeTotal == mThreeRequestCount && mThreeTotal != 0) {
        noMoreToLoad();
      } else {
        TiDalRequestAction.getTracks("genres", aPath, trackType, "320x320", aOffset, PAGE_SIZE, trackListener);
      }
    }
  }

  private void noMoreToLoad() {
    if (uihd == null) {
      ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
      loadmoreCompleted();
      return;
    }

    // Clears every pending post on the handler, the dialog fallback included, then closes the
    // dialog, resets the flag and ends the pull on the next pass.
    uihd.removeCallbacksAndMessages(null);
    uihd.post(new Runnable() {

      @Override
      public void run() {
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        isSearching = false;
        loadmoreCompleted();
      }

    });
  }

  TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

    @Override
    public void onSuccess(String trackType, int total, final List<TiDalTracksBaseItem> list) {
      ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
      isSearching = false;
      loadmoreCompleted();
      if (uihd == null) {
        return;
      }
      if (mCurrCheckedType == RADIO_ONE) {
        if (list != null && list.size() > 0) {
          showEmptyView(false);
          mOneTotal = total;
          if (mOneList == null) {
            // The first page is kept as the returned list itself and counted in full; later pages
            // add only items that were not already present, but the count moves to the end of the
            // requested page, so a page of 50 at offset 50 with 5 repeats gives 100. A page
            // delivered twice (cached copy, then network) does not move it twice.
            mOneList = list;
            mOneRequestCount += list.size();
          } else {
            reAppendFilteOneList(list);
            mOneRequestCount = mRequestOffset + list.size();
          }
          refreshAdapter(mOneList);
        } else {
          if (mOneList == null || mOneList.size() <= 0) {
            showEmptyView(true);
          }
        }
      } else if (mCurrCheckedType == RADIO_TWO) {
        if (list != null && list.size() > 0) {
          showEmptyView(false);
          mTwoTotal = total;
          if (mTwoList == null) {
            mTwoList = list;
            mTwoRequestCount += list.size();
          } else {
            // The filtered page decides what is appended; the next request offset moves to the end
            // of the requested page.
            List<TiDalTracksBaseItem> list1 = filterRepeatItems(trackType, list);
            // filterRepeatItems never returns null here, so the offset always moves. For example,
            // a page of 50 at offset 100 gives 150 even if all 50 were repeats and nothing is
            // appended.
            if (list1 != null) {
              mTwoRequestCount = mRequestOffset + list.size();
              mTwoList.addAll(list1);
            }
          }
          refreshAdapter(mTwoList);
        } else {
          if (mTwoList == null || mTwoList.size() <= 0) {
            showEmptyView(true);
          }
        }
      } else if (mCurrCheckedType == RADIO_THREE) {
        if (list != null && list.size() > 0) {
          showEmptyView(false);
          mThreeTotal = total;
          if (mThreeList == null) {
            mThreeList = list;
            mThreeRequestCount += list.size();
          } else {
            // Same handling as the second tab: repeats are dropped against the third tab's list,
            // and the offset moves to the end of the requested page.
            List<TiDalTracksBaseItem> list1 = filterRepeatItems(trackType, list);
            if (list1 != null) {
              mThreeRequestCount = mRequestOffset + list.size();
              mThreeList.addAll(list1);
            }
          }
          refreshAdapter(mThreeList);
        } else {
          if (mThreeList == null || mThreeList.size() <= 0) {
            showEmptyView(true);
          }
        }
      }
    }

    @Override
    public void onFailed(Throwable error) {
      // The flag and the pull are reset at once, so a new request can start before the posted
      // dialog close runs.
      isSearching = false;
      loadmoreCompleted();
      if (uihd == null) {
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        return;
      }
      uihd.post(new Runnable() {

        @Override
        public void run() {
          ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
          if (adapter == null) {
            return;
          }
          // The empty view follows what the adapter holds, so a failed next page leaves the tracks
          // already shown in place.
          List<TiDalTracksBaseItem> shotList = adapter.getCurrList();
          if (shotList != null && shotList.size() > 0) {
            showEmptyView(false);
          } else {
            showEmptyView(true);
          }
        }

      });
    }

  };

  /**
   * Returns the tracks of destList not already in the checked tab's list, or destList itself when
   * that list is null or empty. With trackTpye playlists, tracks match by uuid and only existing
   * playlist items are compared; otherwise they match by song_id. Only the tab's existing items
   * are compared, so repeats inside one page are kept. Each new track is checked against the whole
   * list, so cost grows with list size times page size.
   */
  private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye, List<TiDalTracksBaseItem> destList) {
    if (mCurrCheckedType == RADIO_ONE) {
      if (mOneList == null || mOneList.size() == 0) {
        return destList;
      }
      List<TiDalTracksBaseItem> list = new ArrayList<TiDalTracksBaseItem>();
      int size1 = destList.size();
      for (int i = 0; i < size1; i++) {
        TiDalTracksBaseItem aItem = destList.get(i);
        int size = mOneList.size();
        boolean bRepeat = false;
        for (int j = 0; j < size; j++) {
          TiDalTracksBaseItem aItem1 = mOneList.get(j);
          if (trackTpye.equals("playlists")) {
            if (aItem1 instanceof TiDalPlaylistsTracksItem) {
              if (((TiDalPlaylistsTracksItem) aItem1).uuid.equals(((TiDalPlaylistsTracksItem) aItem).uuid)) {
                bRepeat = true;
                break;
              }
            }
          } else {
            if (aItem1.song_id == aItem.song_id) {
              bRepeat = true;
              break;
            }
          }
        }
        if (!bRepeat) {
          list.add(aItem);
        }
      }
      return list;
    } else if (mCurrCheckedType == RADIO_TWO) {
      if (mTwoList == null || mTwoList.size() == 0) {
        return destList;
      }
      List<TiDalTracksBaseItem> list = new ArrayList<TiDalTracksBaseItem>();
      int size1 = destList.size();
      for (int i = 0; i < size1; i++) {
        TiDalTracksBaseItem aItem = destList.get(i);
        int size = mTwoList.size();
        boolean bRepeat = false;
        for (int j = 0; j < size; j++) {
          TiDalTracksBaseItem aItem1 = mTwoList.get(j);
          if (trackTpye.equals("playlists")) {
            if (aItem1 instanceof TiDalPlaylistsTracksItem) {
              if (((TiDalPlaylistsTracksItem) aItem1).uuid.equals(((TiDalPlaylistsTracksItem) aItem).uuid)) {
                bRepeat = true;
                break;
              }
            }
          } else {
            if (aItem1.song_id == aItem.song_id) {
              bRepeat = true;
              break;
            }
          }
        }
        if (!bRepeat) {
          list.add(aItem);
        }
      }
      return list;
    } else if (mCurrCheckedType == RADIO_THREE) {
      if (mThreeList == null || mThreeList.size() == 0) {
        return destList;
      }
      List<TiDalTracksBaseItem> list = new ArrayList<TiDalTracksBaseItem>();
      int size1 = destList.size();
      for (int i = 0; i < size1; i++) {
        TiDalTracksBaseItem aItem = destList.get(i);
        int size = mThreeList.size();
        boolean bRepeat = false;
        for (int j = 0; j < size; j++) {
          TiDalTracksBaseItem aItem1 = mThreeList.get(j);
          if (trackTpye.equals("playlists")) {
            if (aItem1 instanceof TiDalPlaylistsTracksItem) {
              if (((TiDalPlaylistsTracksItem) aItem1).uuid.equals(((TiDalPlaylistsTracksItem) aItem).uuid)) {
                bRepeat = true;
                break;
              }
            }
          } else {
            if (aItem1.song_id == aItem.song_id) {
              bRepeat = true;
              break;
            }
          }
        }
        if (!bRepeat) {
          list.add(aItem);
        }
      }
      return list;
    }
    return destList;
  }

  /**
   * Appends to mOneList, in place, the tracks whose song_id is not yet there, whatever the track
   * type. The list size is read again for each track, so a track repeated inside the same page is
   * added once.
   */
  private void reAppendFilteOneList(List<TiDalTracksBaseItem> destList) {
    int size1 = destList.size();
    for (int i = 0; i < size1; i++) {
      TiDalTracksBaseItem aItem = destList.get(i);
      int size = mOneList.size();
      boolean bRepeat = false;
      for (int j = 0; j < size; j++) {
        TiDalTracksBaseItem aItem1 = mOneList.get(j);

        if (aItem1.song_id == aItem.song_id) {
          bRepeat = true;
          break;
        }

      }
      if (!bRepeat) {
        mOneList.add(aItem);
      }
    }
  }

  /**
   * Posted to the handler, so the list view is updated there. Ends any running pull and has the
   * adapter show the given list object itself, so later appends to it appear on the next notify.
   */
  private void refreshAdapter(final List<TiDalTracksBaseItem> list) {

    if (uihd == null) {
      return;
    }
    uihd.post(new Runnable() {

      @Override
      public void run() {
        mPTRListView.onRefreshComplete();
        adapter.setCurrList(list);
        adapter.notifyDataSetChanged();
      }

    });
  }

  private void clearImageCache() {
  }

  @Override
  public void update(Observable observable, Object data) {
    super.update(observable, data);
    if (data instanceof MessageMenuObject) {
      MessageMenuObject object = (MessageMenuObject) data;
      if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
        if (adapter == null) {
          return;
        }
        List<TiDalTracksBaseItem> currList = adapter.getCurrList();
        if (currList != null && currList.size() > 0) {
          refreshAdapter(currList);
        }
      }
    }
  }

  /** * 随皮肤改变UI风格 */
  @SuppressWarnings("unused")
  private void updateThemeFabriq() {
    View box = cview.findViewById(R.id.vgroupbox);
    if (box != null) {
      box.setBackgroundColor(GlobalUIConfig.color_content_bg);
    }

    LinearLayout vTab = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
    if (vTab != null) {
      vTab.setPadding(0, 0, 0, 0);
    }
  }

}
