/*
 * Shows Deezer mixes as a list. A pull-down menu lists the categories taken from the entries
 * inside `mixEntry`. On creation, and again whenever the user picks a category, `search` requests
 * that category's URL through `DeezerRequestAction.getEntry`. The value returned at once and the
 * later `MixesListener` callback both feed `setMixList`, which updates the adapter only while that
 * category is still the current one. Tapping a mix either sets an alarm or pushes a play queue,
 * and tapping its "more" button opens the song-option dialog. `setMixEntry` has to be called
 * before the first `onCreateView`, because `initView` reads `mixEntry` only once.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerMixAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.rhapsody.dlg.PullDownMenuAdapter;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerMixes extends FragDeezerBase{
	
	private Button vback, vmore;
	private TextView vtitle;
	private RelativeLayout pullDown = null;
	private TextView type = null;
	private ImageView rotate = null;
	private RelativeLayout container = null;
	private PullDownMenuAdapter pullDownMenuAdapter = null;
	private ListView pullDownList = null;
	private LinearLayout layoutPullDown = null;
	/**
	 * Parent entry whose `content.entries` become the categories shown in the pull-down menu.
	 */
	private DeezerEntry mixEntry = null;
	private DeezerMixAdapter adapter = null;
	private List<DeezerEntry> typeEntries = null;
	/**
	 * Category titles shown in the menu; `search` indexes this list and `typeEntries` with the
	 * same position.
	 */
	private List<String> currList = null;

	private View.OnClickListener btnListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(v == vback){
				return;
			}
			if(v == vmore){
				replaceFrag(getActivity(), R.id.vfrag, new FragDeezerSearch(), true);
			} else if(v == pullDown) {
				// The menu cannot open when no categories were loaded.
				if(currList == null || currList.size() == 0) {
					return;
				}
				// Taps during the 300 ms slide are ignored so that show and hide animations never
				// overlap.
				if(bAnimation){
					return;
				}
				if(pullDownList.getVisibility()==View.VISIBLE) {
					hideMenu();
				} else {
					showMenu();
				}
			}
		}
	};
	
	/**
	 * Index of the latest selected category; `setMixList` compares against it to drop responses
	 * for earlier selections.
	 */
	private int currPos;
	
	View headerView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// `cview` is kept across calls, so inflation and listener wiring happen only the first
		// time and a returning fragment keeps its list and menu state.
		if(cview == null){
			cview = inflater.inflate(R.layout.frag_deezer_mixes, null);
			initView();
			bindSlots();
			initUtils();
		}
		return cview;
	}

	@Override
	public void initView() {
		headerView = cview.findViewById(R.id.vheader);
		pullDown = (RelativeLayout) cview.findViewById(R.id.pull_down);
		type = (TextView) cview.findViewById(R.id.type);
		rotate = (ImageView) cview.findViewById(R.id.iv_arrow);
		container = (RelativeLayout) cview.findViewById(R.id.container);
		layoutPullDown = (LinearLayout) cview.findViewById(R.id.layou_pull_dowm);
		pullDownList = (ListView) cview.findViewById(R.id.type_list);
		pullDownMenuAdapter = new PullDownMenuAdapter(getActivity());
		pullDownList.setAdapter(pullDownMenuAdapter);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Mixes"));
		vback = (Button) cview.findViewById(R.id.vback);
		vmore = (Button) cview.findViewById(R.id.vmore);
		vmore.setVisibility(View.VISIBLE);
		initPageView(cview);
		mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
		mPTRListView.getRefreshableView().setDivider(null);
		adapter = new DeezerMixAdapter(this);
		mPTRListView.setAdapter(adapter);
		
		// Runs last because it needs `type` and `pullDownMenuAdapter` ready; when categories exist
		// it also starts loading the first one.
		getTypeEntries();
	}

	@Override
	public void bindSlots() {
		vback.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);
		pullDown.setOnClickListener(btnListener);
		adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
			@Override
			public void onItemClicked(int pos, List<DeezerEntry> mixList) {
				DeezerEntry entry = mixList.get(pos);
				
				if(entry == null) {
					return;
				}
				SourceItemBase item = new SourceItemBase();
				item.Name = entry.title;
				item.Source = "Deezer";
				item.SearchUrl = entry.url;
				// `isLogin` is 1 only when stored user info exists and its `msg` equals
				// "Auto_Define"; otherwise it is 0.
				if(DeezerSharedPreference.getInstance().getUserInfo() != null)
				{
					item.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
					if(DeezerSharedPreference.getInstance().getUserInfo().msg != null &&  DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define"))
					{
						item.isLogin = 1;
					}else {
						item.isLogin = 0;
					}
					
				}else {
					item.isLogin = 0;
				}
				
				item.sourceVersion = "1.0";
				if(bAlarmMode)
				{
					// Alarm mode stores a 1-based index as a string, so tapping position 0 stores
					// "1".
					item.LastPlayIndex = pos +1 + "";
					DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity)getActivity(), item, Arrays.asList(new AlbumInfo()));
				}else {
					
					// The mix is added to the "Recently played" directory before the queue is
					// pushed to the player.
					LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(entry, 4, 0));
					MusicPushHelper.playQueueWithSegment(item,Arrays.asList(new AlbumInfo()),0);
					showPlayCtrl(true);
				}
				
			}
		});
		
		adapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {

			@Override
			public void onItemcMoreClicked(int pos, List<DeezerEntry> mixList) {
				DeezerEntry entry = mixList.get(pos);
				
				if(entry == null) {
					return;
				}
				
				// The header type is set to 4 only when the converted album, its music list and
				// its header all exist.
				AlbumInfo albumInfo = DeezerAlbumInfo.convert(entry);
				if(albumInfo !=null && albumInfo.mMusicList !=null && albumInfo.mMusicList.getHeader() !=null) {
					albumInfo.mMusicList.getHeader().setHeadType(4);
				}
				List<AlbumInfo> infos  = Collections.singletonList(albumInfo);
						
				setAlbumInfos(infos,0); 
				setWiiMFavorite(true);
				setActions(entry.actions);
				
				// In the options dialog, option 8 is shown and options 2 to 7 are hidden for
				// mixes.
				setSongOptionVisible(true, 8);
				setSongOptionVisible(false, 2,3,4,5,6,7);
				isDeezerMixes = true;
				isFavorite(mixList,pos);
				showDlg(cview);
			}
		});
		
		// Runs on every layout pass and resizes the menu list from the container. For example, a
		// 600 px container gives a 500 px list with a 100 px bottom margin, and both side margins
		// equal `pullDown`'s left offset.
		cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pullDownList.getLayoutParams();
				params.height = (int) (container.getHeight() * 5 / 6.0);
				params.leftMargin = pullDown.getLeft();
				params.rightMargin = pullDown.getLeft();
				params.bottomMargin = (int) (container.getHeight() / 6.0);
				pullDownList.setLayoutParams(params);
			}
		});
		
		pullDownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection loads first and the menu then slides away, so the label already
				// shows the new category while closing.
				search(position);
				hideMenu();
			}
		});
		
		// Tapping the translucent backdrop around the list closes the menu; the backdrop is
		// clickable only while the menu is shown.
		layoutPullDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pullDownList.getVisibility() == View.VISIBLE) {
					hideMenu();
				}
				
			}
		});
	}
	
	@Override
	public void initUtils() {
		if(type != null) {
			type.setTextColor(GlobalUIConfig.color_normal);
		}
		// The arrow keeps its layout image when no tinted drawable is returned.
		Drawable drawDown = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_iheartliveradio_001_default", GlobalUIConfig.color_normal);
		if(drawDown != null) {
			rotate.setImageDrawable(drawDown);
		}
	}
	
	@Override
	public void optionPreset() 
	{
		super.optionPreset();
		// Stops when no option dialog is available to supply the chosen album.
		if (!hasMoreDialog()) {
			return;
		}

		AlbumInfo subAlbum = dlgSongOptions.operateList.get(dlgSongOptions.pos);
		// Only a `DeezerAlbumInfo` carries the `deezerEntry` needed to build a radio preset.
		if (subAlbum !=null && subAlbum instanceof DeezerAlbumInfo) {
			DeezerAlbumInfo tmpAlbum = (DeezerAlbumInfo) subAlbum;
			PresetModeItem tmp = new PresetModeItem();
			tmp.activity = getActivity();
			tmp.parent = cview;
			tmp.search_id = 0;
			tmp.searchUrl = tmpAlbum.deezerEntry.url;
			tmp.title = tmpAlbum.deezerEntry.title;
			tmp.search_page = 0;
			tmp.page_count = 0;
			tmp.strImgUrl = DeezerEntry.getImageUrl(tmpAlbum.deezerEntry.images);
			// Appending the local formatted time to the title gives each preset queue its own
			// name.
			tmp.queueName = tmpAlbum.deezerEntry.title + PresetModeItem.getLocalFormatTime();
			tmp.sourceType = "Deezer";
			tmp.Url = null;
			tmp.Metadata = null;
			tmp.isRadio = true;
			DeezerUserInfoItem userInfo = DeezerSharedPreference.getInstance().getUserInfo();
			if(userInfo!=null) {
				tmp.loginUserName = userInfo.user_name;
			}
			PubPresetFuc setPresetFuc = new PubPresetFuc();
			setPresetFuc.doPresetRadios(tmp);
		}
	}
	
	private boolean bAnimation = false;
	/**
	 * Slides the list down from one full height above its place to its place in 300 ms. The list
	 * becomes visible right after the animation starts, and `bAnimation` stays true until the
	 * animation ends.
	 */
	private void showMenu() {
		pullDown.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
		((RelativeLayout) pullDown.getParent()).setBackgroundColor(mResource.getColor(R.color.translucent));
		layoutPullDown.setBackgroundColor(mResource.getColor(R.color.translucent));
		layoutPullDown.setClickable(true);
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				bAnimation = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				bAnimation = false;
			}
		});
		pullDownList.startAnimation(animation);
		pullDownList.setVisibility(View.VISIBLE);
		rotate(true);
	}
	
	/**
	 * Slides the list up out of view. It stays visible until the animation ends and only then
	 * becomes `GONE`, so while hiding, the visibility check in the click handler still sees
	 * `VISIBLE` and only `bAnimation` blocks a second toggle.
	 */
	private void hideMenu() {
		pullDown.setBackgroundResource(R.drawable.transparent);
		((RelativeLayout) pullDown.getParent()).setBackgroundColor(mResource.getColor(R.color.transparent));
		layoutPullDown.setBackgroundColor(mResource.getColor(R.color.transparent));
		layoutPullDown.setClickable(false);
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		animation.setDuration(300);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				bAnimation = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				pullDownList.setVisibility(View.GONE);
				bAnimation = false;
			}
		});
		pullDownList.startAnimation(animation);
		rotate(false);
	}
	
	/**
	 * Turns the arrow 0 to 180 degrees when opening and 180 to 360 when closing. `setFillAfter`
	 * keeps the final angle, so a closed arrow ends where it started.
	 */
	private void rotate(boolean bl) {
		RotateAnimation animation = null;
		if(bl) {
			animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		} else {
			animation = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		animation.setDuration(300);
		animation.setFillAfter(true);
		rotate.startAnimation(animation);
	}
	
	/**
	 * Only read by `initView`, so calling this after the view exists does not reload the
	 * categories.
	 */
	public void setMixEntry(DeezerEntry entry) {
		mixEntry = entry;
	}
	
	private void getTypeEntries() {
		if(mixEntry == null) {
			return;
		}
		if(mixEntry.content != null && mixEntry.content.entries != null && mixEntry.content.entries.size() != 0) {
			setTypeEntries(mixEntry);
		}
	}

	private void setTypeEntries(DeezerEntry entry) {
		// The only caller passes `mixEntry` itself, so this guard checks the same object that is
		// read below.
		if(mixEntry.content == null || mixEntry.content.entries == null || mixEntry.content.entries.size() == 0) {
			return;
		}
		typeEntries = entry.content.entries;
		currList = getCurrList(typeEntries);
		pullDownMenuAdapter.setCurrList(currList);
		if(currList.get(0) != null) {
			type.setText(currList.get(0));
		}
		// The first category is loaded automatically, and its title becomes the label.
		search(0);
	}
	
	/**
	 * Returns null for a null or empty list and skips null entries.
	 */
	private List<String> getCurrList(List<DeezerEntry> entries) {
		if(entries == null || entries.size() == 0) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		for(int i = 0;i < entries.size();i ++) {
			DeezerEntry entry = entries.get(i);
			if(entry != null) {
				list.add(entry.title);
			}
		}
		return list;
	}
	
	/**
	 * Starts empty, so the first search always issues a request. Picking the category already
	 * loaded only updates the label and position.
	 */
	private String currUrl = "";
	private void search(final int pos) {
		pullDownMenuAdapter.setCurrPos(pos);
		currPos = pos;
		type.setText(currList.get(pos));
		final DeezerEntry entry = typeEntries.get(pos);
		if(currUrl != null && currUrl.equals(entry.url)) {
			return;
		}
		currUrl = entry.url;
		// The loading dialog is shown with a 15000 ms limit.
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000L);
		// The value `getEntry` returns directly is passed with `fromDB` true, and the listener
		// delivers later results with `fromDB` false.
		setMixList(DeezerRequestAction.getEntry(entry.url, new MixesListener(pos, entry.url)), true, pos);
	}
	
	private void setMixList(DeezerEntry mixEntry2, boolean fromDB, int pos) {
		// An empty direct result is ignored and the loading dialog stays up for the callback. An
		// empty callback result closes the dialog without changing the list.
		if(mixEntry2 == null || mixEntry2.content == null || mixEntry2.content.entries == null || mixEntry2.content.entries.size() <= 0) {
			if(fromDB) {
				return;
			}
			ZentaliaApplication.me.showProgDlg(getActivity(), false,null);
			return; 
		}
		// Stale results are dropped. For example, if the user picks category 1 and then 2, a late
		// response tagged 1 does not match `currPos` 2 and is ignored.
		if(currPos == pos) {
			adapter.setMixList(mixEntry2.content.entries);
			ZentaliaApplication.me.showProgDlg(getActivity(), false,null);
		}
	}
	
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MessageMenuObject) {
			if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				
				// When the fragment is hidden, the list is refreshed through the `uihd` handler
				// rather than directly inside this observer callback.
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
	
	/**
	 * Each search creates one listener that remembers its category position and URL, so retries
	 * and results are tagged with the selection they belong to.
	 */
	class MixesListener implements com.galsaza.action.deezer.DeezerRequestAction.DeezerListener1<DeezerEntry> {

		private int failCount = 0;
		private int pos = 0;
		private String url = null;

		public MixesListener(int pos, String url) {
			this.pos = pos;
			this.url = url;
		}

		@Override
		public void onSuccess(DeezerEntry entry) {
			if(entry == null) {
				return;
			}
			// Success resets the failure count, so a later failure on this same listener starts
			// counting from zero.
			failCount = 0;
			setMixList(entry, false, pos);
		}

		@Override
		public void onFailure(Throwable error) {
			// The same listener is reused for retries, so the count accumulates. Failures 1 to 3
			// each retry the request, and the fourth failure gives up, which makes four requests
			// in total.
			failCount ++;
			if(failCount <= 3) {
				DeezerRequestAction.getEntry(url, MixesListener.this);
			} else {
				LogsUtil.i("MUZO-UI", "FragDeezerMixes中获取mixEntry失败超过3次");
				// After giving up, the progress dialog is closed and
				// `requiredDeezerUserInfo(null)` is called.
				ZentaliaApplication.me.showProgDlg(getActivity(), false,null);
				requiredDeezerUserInfo(null);
			}
		}
	}
}
