/*
 * Shows a popup for one search record type, listing its saved searches from SearchHistoryAction
 * and offering a search box. The list is built in initView, and bindSlots then wires delete,
 * clear, item-click, search and cancel handling. A "remove all" footer is kept attached only while
 * the list has entries, and bAddClearView tracks whether it is attached so it is never added
 * twice. Running a search, whether typed or picked from the list, records it in the store,
 * dismisses the popup and passes the item to the registered listener. The main-thread handler can
 * swap in a suggestion list from a JSON message (what 1) or reload stored history (what 2).
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.FontUtil;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.SearchHistoryAction;
import com.galsaza.adapter.MenuSearchHistoryAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.SearchHistoryItem;
import com.galsaza.utils.InputerChecker;
import com.galsaza.view.custom_view.SearchView;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Observer callback below is empty, so registering this popup with an Observable has no
 * effect.
 */
public class DlgSearchHistory extends PopupWindow implements IInitView,Observer{
	private View			cview = null;
	private	ListView		vlist = null;
	private Button			vback = null;
	/**
	 * Custom search box; initView gives it this popup as its parent.
	 */
	private SearchView		searchView;							
	/**
	 * True while vclear is attached as the list footer.
	 */
	private boolean			bAddClearView = false;	
	/**
	 * Selects which stored history is queried, cleared and stamped on new items, and which footer
	 * label is used.
	 */
	private String			searchRecordType;	
	private Resources		mResources = null;
	/**
	 * Optional; searching only notifies it when it is non-null.
	 */
	OnHistoryItemClickListener onHistoryItemClickListener;
	private MenuSearchHistoryAdapter vhisAdapter = null;
	/**
	 * Footer row built in code and not taken from the layout; clicks are recognised by comparing
	 * the clicked view with it.
	 */
	TextView vclear;
	SearchHistoryAction historyAction = new SearchHistoryAction();
	
	/**
	 * The constructor runs initView, bindSlots and initUtils, so listeners attach to the adapter
	 * that initView created.
	 */
	public DlgSearchHistory(final Context context, String recordtype) {
		super(context);
		setSearchRecordType(recordtype);				
		this.context = context;
		cview = LayoutInflater.from(context).inflate(R.layout.frag_menu_search_history, null);		
		setContentView(cview);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    	setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    	
    	setOutsideTouchable(true);
        setFocusable(true);
		// An ARGB value of 0x000000 has zero alpha, so the background is fully transparent; a
		// background drawable is what lets outside touches dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0x000000));
		setAnimationStyle(R.style.dlg_favorite_anim_style);
		initView();
		bindSlots();
		initUtils();
	}
	
	Context context;
	private void setSearchRecordType(String rt){
		this.searchRecordType = rt;
	}
	
	public String getSearchRecordType(){
		return this.searchRecordType;
	}
	
	@Override
	public void initView() {
		mResources = ZentaliaApplication.me.getResources();
		vlist = (ListView)cview.findViewById(R.id.listhistory);
		vback = (Button)cview.findViewById(R.id.vback);
		vclear = new TextView(context);
		searchView = (SearchView)cview.findViewById(R.id.vsearch_view);
		searchView.setParentContext(this);
		
		vback.setBackgroundResource(0);
		vback.setBackgroundResource(R.drawable.select_icon_menu_back);
		searchView.setVisibility(View.VISIBLE);
		
		// The footer label depends on the record type; any unlisted type falls back to the generic
		// search label set through FontUtil.
		if("tunein_search".equals(searchRecordType)){
			vclear.setText(SkinResourcesUtils.getString("tunein_Remove_all_history"));
		}else if("qingting_search".equals(searchRecordType)){
			vclear.setText(SkinResourcesUtils.getString("qingtingfm_Remove_all_history"));
		}else if("xmly_search".equals(searchRecordType)){
			vclear.setText(SkinResourcesUtils.getString("qingtingfm_Remove_all_history"));
		}else{
			FontUtil.setText(vclear, SkinResourcesUtils.getString("search_Remove_all_history"), 0);
		}
    	vclear.setPadding(15, 15, 15, 15);
    	vclear.setHeight((int)mResources.getDimension(R.dimen.width_50));
    	vclear.setGravity(Gravity.CENTER);
    	vclear.setTextColor(GlobalUIConfig.color_normal);
    	vclear.setBackgroundResource(R.drawable.select_playing_item_bg);
    	vclear.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.font_18));
		// Loads the stored history for this record type and backs the adapter with it, so
		// deletions through the adapter act on this list.
		List<SearchHistoryItem> clist = historyAction.queryAllHistory(getSearchRecordType());
    	
    	vhisAdapter = new MenuSearchHistoryAdapter(context,clist,false);
		vlist.setAdapter(vhisAdapter);
		// The footer is attached only when there is at least one entry, so an empty history shows
		// no clear row.
		if(clist.size() > 0)
		{
			vlist.addFooterView(vclear);
			bAddClearView = true;
		}
		
		if (clist.size()==0 && bAddClearView){
			vlist.removeFooterView(vclear);
			bAddClearView = false;
		}
	}

	@Override
	public void bindSlots() {
		// Deletes one entry in the store and in the adapter's list, then detaches the footer once
		// the list is empty.
		vhisAdapter.setDelMenuItemAdapterListener(new MenuSearchHistoryAdapter.IDelMenuItemAdapterListener(){
    		@Override
    		public void del(int pos, List<SearchHistoryItem> folderList) {
    			SearchHistoryItem shim = folderList.get(pos);

    			historyAction.removeHistoryItem(shim);
    			
    			folderList.remove(pos);
    			vhisAdapter.notifyDataSetChanged();
    			if (vhisAdapter.getHistoryItems().size()==0){
    				vlist.removeFooterView(vclear);
    				bAddClearView = false;
    			}
    		}
    	});
		
        vback.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				searchView.hideSoftKeyboard();
				dismiss();
			}
        });
        
        // A click on the footer clears all history for this type; any other position indexes the
        // adapter's items, because the footer sits after them.
        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(view == vclear){
					historyAction.clearHistory(getSearchRecordType());
        			vhisAdapter.getHistoryItems().clear();
        			vhisAdapter.notifyDataSetChanged();
        			vlist.removeFooterView(vclear);
        			bAddClearView = false;
				}else{
					SearchHistoryItem shm =null;
					// If the adapter reports hidden delete buttons, the row is stored as a new
					// entry; otherwise the saved entry gets a fresh time and type and is updated
					// in place.
					if(vhisAdapter.isbHideDel()){
						shm = (SearchHistoryItem)vhisAdapter.getHistoryItems().get(position);
						historyAction.addHistoryItem(shm);
						
					}else{
						shm = (SearchHistoryItem)vhisAdapter.getHistoryItems().get(position);
						shm.searchDate = System.currentTimeMillis();
						shm.searchType = getSearchRecordType();
						historyAction.updateHistoryItem(shm);
					}
					
					searchView.setInputText(shm.searchKey);
					searchView.hideSoftKeyboard();
					
					// searching dismisses first, so dismiss reloads the list before the listener
					// runs.
					searching(shm);
				}
			}
        });
        
        searchView.setSearchListener(new SearchView.ISearchListener() {
			@Override
			public void executeSearch(String str) {
				
				// Blank or whitespace-only input shows a prompt, and keys failing InputerChecker
				// show a length message; either way nothing is saved or searched.
				String txtKey = str;
				if (txtKey==null || txtKey.trim().length()==0)
				{
					DlgToast.show(SkinResourcesUtils.getString("search_Please_enter_a_key"));
					return;
				}
				
				boolean validKey = InputerChecker.isValidSearchKey(txtKey);
	            if (validKey==false){
	            	DlgToast.show(SkinResourcesUtils.getString("mymusic_The_length_of_name_is_too_long"));
	            	return;
	            }
				
				searchView.hideSoftKeyboard();
				
				SearchHistoryItem shm = new SearchHistoryItem();
				// The key is saved trimmed, so "  rock " is stored and searched as "rock".
				shm.searchKey = txtKey.trim();
				shm.searchDate = System.currentTimeMillis();
				shm.searchType = getSearchRecordType();
				historyAction.addHistoryItem(shm);
				searching(shm);
			}
        	
        });
        
        searchView.setCancelListener(new SearchView.ICancelListener(){
			@Override
			public void onCancel() {
				searchView.hideSoftKeyboard();
				dismiss();
			}
        });
        
	}

	@Override
	public void initUtils() {
		updateTheme();
	}
	
	private void updateTheme(){
		RelativeLayout vbh = (RelativeLayout)cview.findViewById(R.id.vheader);
		vlist.setDivider(new ColorDrawable(GlobalUIConfig.color_gray));
		vlist.setDividerHeight(1);
		vbh.setBackgroundResource(R.drawable.icon_mymusic_top_bg);
		// The launch image replaces the content background only when the resource yields a
		// drawable.
		Drawable bgDrawable = ZentaliaApplication.mResources.getDrawable( R.drawable.launchflow_launchimage_001_an );
		if ( bgDrawable != null )
		{
			cview.setBackground(bgDrawable);
		}
	}
	
	/**
	 * Returns an empty string if the search view was never found.
	 */
	public String getSearchText() {
		if(searchView == null) {
			return "";
		}
		return searchView.getInputText();
	}
	
	/**
	 * Shown centred in the parent's window; the input is cleared after the keyboard is requested,
	 * so each opening starts empty.
	 */
	public void show(View parent) {
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		searchView.showSoftKeyboard();
		searchView.setInputText("");
	}
	
	/**
	 * Reloads stored history into whichever adapter is current, which may hold suggestions, so the
	 * next show starts from saved entries. The footer is attached or detached to match before the
	 * window closes.
	 */
	@Override
	public void dismiss() {
		List<SearchHistoryItem> clist = historyAction.queryAllHistory(getSearchRecordType());
    	vhisAdapter.getHistoryItems().clear();
		vhisAdapter.getHistoryItems().addAll(clist);
		vhisAdapter.notifyDataSetChanged();
		if(clist.size() == 0){
			vlist.removeFooterView(vclear);
			bAddClearView = false;
		} else if (bAddClearView==false){
			vlist.addFooterView(vclear);
			bAddClearView = true;
		}
		super.dismiss();
	}
	
	public interface OnHistoryItemClickListener{
		void onClick(SearchHistoryItem item);
	}
	/**
	 * The popup closes before the listener gets the item.
	 */
	private void searching(SearchHistoryItem shim){
		dismiss();
		if(onHistoryItemClickListener != null){
			onHistoryItemClickListener.onClick(shim);
		}		
	}
	
	/**
	 * The back button is hidden whatever bShow is; only the search view's cancel control follows
	 * the flag.
	 */
	public void setCancelVisible(boolean bShow)
	{
		vback.setVisibility(View.GONE);
		searchView.setCancelVisible(bShow);
	}
	
	public void setViewHinterText(String str) {
		searchView.setEditTextHinterStr(str);
	}
	
	public void setLastSearchText(String str) {
		searchView.setLastSearchText(str);
	}
	
	/**
	 * Runs on the main looper and does nothing unless the popup is showing and its views exist.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()){
		@Override
        public void handleMessage(Message msg) {
			if (vlist==null || context==null || isShowing()==false)
				return;
			
			switch (msg.what) {
			// Handled only for the "ttpod_search" type: msg.obj must be a JSON string whose "data"
			// array holds strings. Each string becomes an item stamped now, shown in a new adapter
			// built with true and with no footer. An empty array gives an empty list, and
			// malformed JSON is only logged.
			case 1://ttpod
				if ("ttpod_search".equals(getSearchRecordType())){
					try {
						JSONObject json = new JSONObject((String)msg.obj);
						JSONArray jsArray = json.getJSONArray("data");
						if(jsArray == null){
							return;
						}
						
						if (jsArray.length()>0){
							List<SearchHistoryItem> clist = new ArrayList<SearchHistoryItem>();
							for (int i=0;i<jsArray.length();i++){
								String key = jsArray.getString(i);
								SearchHistoryItem shi = new SearchHistoryItem();
								shi.searchKey = key;
								shi.searchDate = System.currentTimeMillis();
								shi.searchType = getSearchRecordType();
								clist.add(shi);
							}
							
							// The new adapter has no delete listener attached, unlike the one set
							// in bindSlots.
							vhisAdapter = new MenuSearchHistoryAdapter(context,clist,true);
							vlist.setAdapter(vhisAdapter);
							vlist.removeFooterView(vclear);
			    			bAddClearView = false;
						}
						else {
							List<SearchHistoryItem> clist = new ArrayList<SearchHistoryItem>();
				    		
				    		vhisAdapter = new MenuSearchHistoryAdapter(context,clist,true);
				    		vlist.setAdapter(vhisAdapter);
				    		vlist.removeFooterView(vclear);
			    			bAddClearView = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} 
				break;
			// Rebuilds the adapter from stored history, so the delete listener from bindSlots must
			// be attached again to the new adapter.
			case 2:
				List<SearchHistoryItem> clist = historyAction.queryAllHistory(getSearchRecordType());
				if (clist==null)
					return;
	        	
	        	vhisAdapter = new MenuSearchHistoryAdapter(context,clist,false);
	    		vlist.setAdapter(vhisAdapter);
	    		if(vhisAdapter.getHistoryItems().size() == 0){
	    			vlist.removeFooterView(vclear);
	    			bAddClearView = false;
	    		}else if(bAddClearView == false){
	    			vlist.addFooterView(vclear);
	    			bAddClearView = true;
	    		}
	    		vhisAdapter.setDelMenuItemAdapterListener(new MenuSearchHistoryAdapter.IDelMenuItemAdapterListener(){
	        		@Override
	        		public void del(int pos, List<SearchHistoryItem> folderList) {
	        			SearchHistoryItem shim = folderList.get(pos);
	        			historyAction.removeHistoryItem(shim);
	        			folderList.remove(pos);
	        			vhisAdapter.notifyDataSetChanged();
	        			if (vhisAdapter.getHistoryItems().size()==0){
	        				vlist.removeFooterView(vclear);
	        				bAddClearView = false;
	        			}
	        		}
	        	});
				break;
			default:
				break;
			}
        }
	};

	public void setOnHistoryItemClickListener(OnHistoryItemClickListener onHistoryItemClickListener) {
		this.onHistoryItemClickListener = onHistoryItemClickListener;
	}

	@Override
	public void update(Observable observable, Object data) {
		
	}
}
