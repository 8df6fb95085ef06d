/*
 * Lets the user add one track, passed in through the launching intent, to one of their own
 * streaming playlists, or create a new playlist first. Each resume clears the cached lists and
 * runs a chain of requests: favourites go into mOneList, then a second playlist request fills
 * mOneList1. The two lists are merged and cut down to user-owned playlists, then shown with a
 * "create new" row at position 0. Clicking an existing playlist first fetches its ETag and then
 * sends the add request with that ETag. Every network callback reaches the views through uihd,
 * which onDestroy clears so late callbacks stop early.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.tidal.TidalAdd2PlaylistAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MusicFolderItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.contentview_tintcolor.ContentView;
import com.galsaza.view.contentview_tintcolor.ContentViewImpl;
import com.galsaza.view.dlg.DlgInput;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class TabTidalMgtActivity extends Activity implements IInitView, ContentView {
	private Button vback, vmore;
	private TextView vtitle;
	private ListView vlist;
	private TextView vEmpty; 
	
	/**
	 * Holds the track being added, read in initView from the intent extra under TabAdd2PlayList;
	 * its song_id is the item sent in the add request.
	 */
	List<MusicFolderItem> folderList = null;
	AlbumInfo albumInfo = null;
	private TiDalGetUserInfoItem userItem = null ;
		
	private TidalAdd2PlaylistAdapter adapter = null; 
	
	private Handler uihd = new Handler();
	/**
	 * Favourites from getMMFavorites; merged with mOneList1, the playlist result, before
	 * filtering. onResume sets both to null so stale results are never merged.
	 */
	private List<TiDalTracksBaseItem>mOneList = null;
	private List<TiDalTracksBaseItem>mOneList1 = null;
	
	private Resources mResources = null;
	/**
	 * Only ever 0 here, so the ETag request always starts at the first track.
	 */
	private int mOffset = 0;
	private int mSelectIndex = 0;
	private TiDalTracksBaseItem mSelectItem = null;
	
	DlgInput dlg = null;

	public static final String TabAdd2PlayList = "ADD_TO_PLAYLIST";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tabtidal_add2playlist);
		
		initView();
		bindSlots();
		initUtils();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Clearing both caches before the fetch means the failure paths only fall back on data
		// from this round of requests.
		mOneList = null;
		mOneList1 = null;
		searching("playlists");
	}

	@Override
	protected void onDestroy() {
		// Removing pending callbacks drops the 15-second progress timeouts. Nulling the handler
		// makes the null checks in the listeners return instead of touching a destroyed activity.
		if (null != uihd) {
			uihd.removeCallbacksAndMessages(null);
			uihd = null;
		}
		super.onDestroy();
	}

	RelativeLayout vContentView;
	@Override
	public void initView() {
		mResources = ZentaliaApplication.me.getResources();
		
		vContentView = (RelativeLayout)findViewById(R.id.vcontent);
		vback = (Button)findViewById(R.id.vback);
		vmore = (Button)findViewById(R.id.vmore);
		vtitle = (TextView)findViewById(R.id.vtitle);
		vlist = (ListView)findViewById(R.id.vlist);
		vEmpty = (TextView)findViewById(R.id.vempty);
		vEmpty.setText(SkinResourcesUtils.getString("tidal_NO_Result"));
		
		vtitle.setText(SkinResourcesUtils.getString("tidal_My_Playlist").trim());
		vmore.setVisibility(View.INVISIBLE);
		initPageView(vContentView);
		
		// If the intent has no extra under this key, albumInfo stays null, and eTagListener reads
		// its song_id.
		albumInfo = (AlbumInfo)(getIntent().getSerializableExtra(TabAdd2PlayList));
				
		adapter = new TidalAdd2PlaylistAdapter(getApplicationContext());
		// The stored user's userId and sessionId are used by every request below, so a user must
		// already be saved before this screen opens.
		userItem = TiDalSharedPrefer.getInstance().getUserInfo();
	}
    
    public void initPageView(View view){
    	ContentViewImpl cv = new ContentViewImpl();
    	cv.initPageView(view);
    	
    	vmore.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add);
    }

	@Override
	public void bindSlots() {
		vback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(null == adapter)
					return;
				// Position indexes the adapter's list, which includes the prepended create row.
				// For example, clicking position 0 selects that row and opens the dialog.
				mSelectItem = (TiDalTracksBaseItem) adapter.getCurrList().get(position);
				mSelectIndex = position;
				if(mSelectItem.bCreateNewPlaylist) {
					//create
					AddPlaylistDlg();
				} else {
					searchingPlaylistTracks();
				}
			}
		});
	}
	
	private void AddPlaylistDlg() {
		dlg = new DlgInput(TabTidalMgtActivity.this,R.style.CustomDialog);
		dlg.setTitle(SkinResourcesUtils.getString("tidal_Create_New_Playlist"));
		dlg.setMessage(SkinResourcesUtils.getString("qobuz_Enter_a_name_for_this_playlist"));
		dlg.setCancelTextColor(SkinResourcesUtils.getString("tidal_Cancel"), GlobalUIConfig.color_hight);
		dlg.setDoneTextColor(SkinResourcesUtils.getString("tidal_Create"), GlobalUIConfig.color_hight);
		dlg.setConfirmEnabled(true);
		dlg.setPwdInputListener(new DlgInput.DlgInputListener() {				
			@Override
			public void onConfirm(String pwd) {
				// The dialog closes before validation, so an empty name dismisses it silently and
				// nothing is sent.
				dlg.dismiss();
				if(StringUtils.isEmpty(pwd))
					return;
				createNewPlaylist(pwd);
			}
			
			@Override
			public void onCancel() {
				dlg.dismiss();
			}
		});
		dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {			
			@Override
			public void textChanged(CharSequence charSequence, Button vConfirm) {
			}
		});
		dlg.show();
	}
	
	private void createNewPlaylist(String name) {
		// The progress dialog is shown at once. The delayed task below hides it after 15 * 1000 =
		// 15000 ms even if no callback ever arrives.
		ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, true, SkinResourcesUtils.getString("tidal_Loading____"));
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
			}
		}, 15*1000);
		String sessionId = userItem.sessionId;
		TiDalRequestAction.createNewPlaylist(userItem.userId, name, sessionId, new TiDalRequestAction.IOnTiDalRequestStatusListener() {
			@Override
			public void onSuccess(String status) {
				if(null == uihd) return;
				uihd.post(new Runnable() {
					@Override
					public void run() {
						ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
						ZentaliaApplication.me.toastMessage(TabTidalMgtActivity.this, true, SkinResourcesUtils.getString("tidal_Success"));
						// After a successful creation the whole favourites and playlist chain is
						// run again, so the new playlist appears in the list.
						searching("playlists");
					}
				});
			}
			
			@Override
			public void onFailed(Throwable error) {
				if(null == uihd) return;
				uihd.post(new Runnable() {
					@Override
					public void run() {
						ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
						ZentaliaApplication.me.toastMessage(TabTidalMgtActivity.this, true, SkinResourcesUtils.getString("tidal_Added_failed"));
					}
				});	
			}
		});
	}

	@Override
	public void initUtils() {
		updeTheme();
	}
	
	private void updeTheme() {
		vlist.setBackgroundColor(GlobalUIConfig.color_content_bg);
	}
	
	private void searchingPlaylistTracks() {
		ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, true, SkinResourcesUtils.getString("tidal_Loading____"));
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
			}
		}, 15*1000);
		// Casting assumes every row other than the create row is a TiDalPlaylistsTracksItem, which
		// holds because getListCreatedbyme already casts every fetched item that way.
		TiDalRequestAction.getPlaylistTracksETag("playlists",
											  ((TiDalPlaylistsTracksItem)mSelectItem).uuid,
											   mOffset,
											   mSelectItem.track,											   
											   eTagListener);
	}
	
	private void searching(final String type) {
		ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, true, SkinResourcesUtils.getString("tidal_Loading____"));
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
			}
		}, 15*1000);
		vEmpty.setVisibility(View.GONE);
		// Asks for the first 20 favourites of the given type, from offset 0, with image size
		// 320x214. The result arrives in byTidalListener, which starts the second request.
		TiDalRequestAction.getMMFavorites(userItem.userId,
				type,
				userItem.sessionId,						    
			    "320x214",0,20,byTidalListener);
	}
	
	/**
	 * Keeps only items whose mtype equals "USER" ignoring case, so "user" and "User" both pass, in
	 * input order. A null input returns null. An input with no matches returns an empty list,
	 * which refreshAdapter still shows with the create row.
	 */
	private List<TiDalTracksBaseItem> getListCreatedbyme(List<TiDalTracksBaseItem> allList) {
		if(null == allList) 
			return null;
		
		List<TiDalTracksBaseItem> listRet = new ArrayList<TiDalTracksBaseItem>();		
		int len = allList.size();
		for(int i = 0; i < len; i++) {
			TiDalTracksBaseItem item = allList.get(i);
			if(((TiDalPlaylistsTracksItem)item).mtype.toUpperCase().equals("USER".toUpperCase())) {
				listRet.add(item);
			}
		}
		return listRet;
	}
	
	/**
	 * Both early returns hide the progress dialog, so the spinner does not stay up when the screen
	 * cannot be filled.
	 */
	private void refreshAdapter(List<TiDalTracksBaseItem> list) {
		if(null == adapter) {
			ZentaliaApplication.me.showProgDlg(this, false, null);
			return;
		}
		
		if(null == uihd) {
			ZentaliaApplication.me.showProgDlg(this, false, null);
			return;
		}
		TiDalTracksBaseItem item = new TiDalTracksBaseItem();
		item.bCreateNewPlaylist = true;
		item.title = SkinResourcesUtils.getString("tidal_Create_New_Playlist");
		if(null == list)
			list = new ArrayList<TiDalTracksBaseItem>();
		// The create row is inserted into the caller's list itself. For example, two user
		// playlists become three rows, with the create row at index 0, which is why onItemClick
		// checks bCreateNewPlaylist.
		list.add(0, item);
		final List<TiDalTracksBaseItem> tempList = list;
		uihd.post(new Runnable() {			
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
				adapter.setCurrList(tempList);
				adapter.notifyDataSetChanged();
				// The adapter is set again on every refresh, so the ListView picks up the new list
				// even on the first load, when no adapter had been attached yet.
				vlist.setAdapter(adapter);
			}
		});
	}
	
	/**
	 * This is step one of adding to an existing playlist. The ETag from the track request is
	 * passed unchanged to getAddToPlaylistTracks, along with the clicked list position.
	 */
	TiDalRequestAction.IOnTiDalRequestStatusListener eTagListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {
		@Override
		public void onSuccess(final String eTag) {
			String itemId = ""+albumInfo.song_id;
			int position = mSelectIndex;
			String sessionId = userItem.sessionId;
			TiDalRequestAction.getAddToPlaylistTracks(((TiDalPlaylistsTracksItem)mSelectItem).uuid, itemId, 
					position, sessionId, eTag, addPlaylistListener);
		}
		
		@Override
		public void onFailed(Throwable error) {
			if(null == uihd) return;
			uihd.post(new Runnable() {
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
					ZentaliaApplication.me.toastMessage(TabTidalMgtActivity.this, true, SkinResourcesUtils.getString("tidal_Added_failed"));
					// A failure at either step of adding closes the screen after the toast, as
					// success does.
					finish();
				}
			});	
		}
	};
	
	private TiDalRequestAction.IOnTiDalRequestStatusListener addPlaylistListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {
		@Override
		public void onSuccess(String status) {
			if(null == uihd) return;
			uihd.post(new Runnable() {
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
					ZentaliaApplication.me.toastMessage(TabTidalMgtActivity.this, true, SkinResourcesUtils.getString("tidal_Added_successfully"));
					finish();
				}
			});
		}
		
		@Override
		public void onFailed(Throwable error) {
			if(null == uihd) return;
			uihd.post(new Runnable() {
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
					ZentaliaApplication.me.toastMessage(TabTidalMgtActivity.this, true, SkinResourcesUtils.getString("tidal_Added_failed"));
					finish();
				}
			});	
		}
	};
	
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener byTidalListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
		@Override
		public void onSuccess(String type, int totalNum, List<TiDalTracksBaseItem> list) {
			LogsUtil.i("MUZO-UI", "Tidal getMMFavorites success.");
			
			// The favourites are cached before the playlist request starts, so listener can merge
			// both results.
			mOneList = list;
			TiDalRequestAction.getMMFavoritesPlaylist(userItem.userId,
					                                  userItem.sessionId,
					                                  type,
					                                  "320x214",
					                                  listener);
		}
		
		@Override
		public void onFailed(Throwable error) {
			LogsUtil.i("MUZO-UI", "Tidal getMMFavorites failed.");
			if (null == uihd)
				return;
			uihd.post(new Runnable() {
				@Override
				public void run() {
					// If favourites were fetched earlier, they are shown without a second request.
					// Otherwise the empty text appears, but the playlist request is still tried
					// and may still fill the list.
					if (null != mOneList && mOneList.size() > 0) {
						List<TiDalTracksBaseItem> listTemp = new ArrayList<TiDalTracksBaseItem>();						
						listTemp.addAll(mOneList);
						if (null != mOneList1)
							listTemp.addAll(mOneList1);
						List<TiDalTracksBaseItem> listCreatebyme = getListCreatedbyme(listTemp);
						refreshAdapter(listCreatebyme);
					}else{
						vEmpty.setVisibility(View.VISIBLE);
						TiDalRequestAction.getMMFavoritesPlaylist(userItem.userId,
					                  userItem.sessionId,
					                  "playlists",
					                  "320x214",
					                  listener);
					}
				}
			});
		}
	};
	
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener listener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
		@Override
		public void onSuccess(String type, int totalNum, List<TiDalTracksBaseItem> list) {
			// Empty means both sources have nothing. For example, no playlists and 3 favourites
			// still take the else branch and merge the 3.
			if ((null == list || list.size() <= 0) && 
				(null == mOneList || mOneList.size() <= 0)) {
				LogsUtil.i("MUZO-UI", "Tidal getMMFavoritesPlaylist success and size == 0");
				vEmpty.setVisibility(View.VISIBLE);
				ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
			} else {
				vEmpty.setVisibility(View.GONE);
				LogsUtil.i("MUZO-UI", "Tidal getMMFavoritesPlaylist success size > 0");
				// The new result replaces any earlier playlist result before merging, so a rerun
				// after creating a playlist does not add duplicates from this source.
				mOneList1 = list;
				List<TiDalTracksBaseItem> listTemp = new ArrayList<TiDalTracksBaseItem>();
				if(null != mOneList && mOneList.size() > 0)
					listTemp.addAll(mOneList);
				if(null != mOneList1 && mOneList1.size() > 0)
					listTemp.addAll(mOneList1);	
				List<TiDalTracksBaseItem> listCreatebyme = getListCreatedbyme(listTemp);
				refreshAdapter(listCreatebyme);
			}
		}
		
		@Override
		public void onFailed(Throwable error) {
			LogsUtil.i("MUZO-UI", "Tidal getMMFavoritesPlaylist success.");
			if (null == uihd)
				return;
			uihd.post(new Runnable() {
				@Override
				public void run() {
					// On failure the screen falls back on whichever cached list is not empty. With
					// both empty, it hides the spinner and shows the empty text, and no adapter is
					// set.
					if ((null != mOneList && mOneList.size() > 0) || 
						(null != mOneList1 && mOneList1.size() > 0)) {
						List<TiDalTracksBaseItem> listTemp = new ArrayList<TiDalTracksBaseItem>();						
						if (null != mOneList)
							listTemp.addAll(mOneList);
						if (null != mOneList1)
							listTemp.addAll(mOneList1);	
						List<TiDalTracksBaseItem> listCreatebyme = getListCreatedbyme(listTemp);
						refreshAdapter(listCreatebyme);
					} else {
						ZentaliaApplication.me.showProgDlg(TabTidalMgtActivity.this, false, null);
						vEmpty.setVisibility(View.VISIBLE);
					} 
				}
			});
		}
	};
}
