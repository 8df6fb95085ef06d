/*
 * Shows the same preset slots in swipeable rows, where dragging a filled row from the right
 * reveals a delete button. generateView creates each row and fillValues binds it, recording the
 * position in swipeMap and in the delete button's tag. A click therefore deletes the slot the row
 * shows at that moment. The delete asks the device over DLNA to remove the named queue and then
 * sends a key mapping with that name blanked. On success it blanks the local slots on the uihd
 * Handler, closes the row and disables its swipe.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.view.dlg.DlgPresetKey;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

public class DeviceContentSwipeAdapter extends BaseImageSwipeAdapter {
	private Context context = null;
	private String devUUID;
	private List<KeyItem> vList;
	/**
	 * These two fields hold only the row generated most recently, and each generateView call
	 * overwrites them.
	 */
	private View view;
	private SwipeLayout swipeLayout;
	/**
	 * This map belongs to this adapter instance. It maps a position to the last SwipeLayout
	 * bound to it, and a completed delete uses it to close that row.
	 */
	private HashMap<Integer, SwipeLayout> swipeMap = new HashMap<Integer, SwipeLayout>();

    /**
     * hasContentRes is drawn for empty slots and hasNoContentRes for filled ones.
     */
    private int hasContentRes = R.drawable.devicemanage_devicecontents_001_an_c;
    private int hasNoContentRes = R.drawable.devicemanage_devicecontents_002_an_c;
    private Activity mActivity;
	private Handler uihd;
	
	public void setDeviceUUID(String uuid){
		devUUID = uuid;
	}
	
	/**
	 * The Activity supplies the row background color and the Context inflates rows and loads
	 * images, so both must stay valid while the adapter is used.
	 */
	public DeviceContentSwipeAdapter(Context c,Activity activity) {
		context = c;
		this.mActivity = activity;
	}

	/**
	 * If the previous list is non-empty and not the one passed, it is cleared in place before being replaced.
	 */
	public void setDeviceContentList(List<KeyItem> list) {
		if(vList!=null&&vList!=list&&vList.size()>0)
			vList.clear();
		vList = list;
	}

	public List<KeyItem> getDeviceContentList(){
		return this.vList;
	}
	
	@Override
	public int getCount() {
		// Throws until setDeviceContentList has supplied a list.
		return vList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getSwipeLayoutResourceId(int i) {
		return com.quavorio.bar.app.R.id.swipe_layout;
	}

	@Override
	public View generateView(final int position, ViewGroup viewGroup) {
		// Inflated with no parent, and the layout's root must be the SwipeLayout because it is
		// cast directly.
		view = LayoutInflater.from(context).inflate(com.quavorio.bar.app.R.layout.item_dev_content_swipe, null); 
		swipeLayout = (SwipeLayout)view;
		swipeMap.put(position, swipeLayout);
		swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
		swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
		swipeLayout.setBackgroundColor(mActivity.getResources().getColor(com.quavorio.bar.app.R.color.color_preset_swipe_item));
		
		// Empty presets cannot be swiped to delete
		if ("".equals(vList.get(position).Name)){
			// The test is exact equality with "", so a Name made only of spaces leaves the row
			// swipeable.
			swipeLayout.setSwipeEnabled(false);
		}else{
			swipeLayout.setSwipeEnabled(true);
		}
		Button btnDelete = (Button) view.findViewById(com.quavorio.bar.app.R.id.vpreset_bottom_delete);
		// The button text comes from the skin strings. The listener ignores the position captured
		// here and uses the tag, which fillValues updates on every bind.
		if (btnDelete != null){
			btnDelete.setText(SkinResourcesUtils.getString("preset_Delete"));
			btnDelete.setOnClickListener(new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
            	   // Deletes the position this row view currently shows.
            	   deleteItem((Integer) v.getTag());
               }
            });
		}
		return view;
	}

	@Override
	public void fillValues(final int position, View convertView) {
		ImageView vIcon = (ImageView)convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_icon_swipe);
		TextView vTitle = (TextView)convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_title_swipe);
        TextView tvNum = (TextView)convertView.findViewById(com.quavorio.bar.app.R.id.tv_num);
        final KeyItem item = vList.get(position);
        // Re-registered on every bind, so swipeMap follows the position a recycled row now shows;
        // each entry holds only the row last bound to that position.
        swipeMap.put(position, (SwipeLayout) convertView);
        View btnDelete = convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_bottom_delete);
        if (btnDelete != null) {
            btnDelete.setTag(position);
        }
        vIcon.setTag(item.PicUrl);
        tvNum.setText(""+(position+1));
        // Same emptiness test as in the non-swipe adapter; the later icon call decides, so empty
        // slots end up showing hasContentRes.
        if (item.Name.trim().length() == 0 && (item.PicUrl==null||item.PicUrl.trim().length()==0))
        {
            vTitle.setText(SkinResourcesUtils.getString("preset_Content_is_empty"));
            vIcon.setImageResource(R.drawable.global_preset_001);
            vIcon.setImageResource(hasContentRes);
            tvNum.setTextColor(GlobalUIConfig.color_gray);
        }
        else {
            LoadNormalName(item.Name, vTitle);
            vIcon.setImageResource(hasNoContentRes);
            tvNum.setTextColor(GlobalUIConfig.color_info_content_bg);
        }

        // Every row gets the fg_inverse title color, with no now-playing highlight.
        vTitle.setTextColor(context.getResources().getColor(com.quavorio.bar.app.R.color.fg_inverse));
	}
	
	private void LoadNormalName(String name, TextView vTitle) {
        String strName = DlgPresetKey.getKeyItemName(name);
        vTitle.setText(strName);
    }

    /**
     * Picks the icon by substring of the slot's Name, and the first match wins, so a Name
     * containing both RecentlyQueue and SPOTIFY gets the recently icon. Any other name loads
     * PicUrl, or an empty string when that is blank, at a width_60 square with global_images as
     * both placeholder and error image.
     */
    private void LoadIconBitmap(KeyItem item, final ImageView vImg, final TextView tvChar,final int position) {
        String url = "";
        if (item.PicUrl != null && item.PicUrl.trim().length() != 0) {
            url = item.PicUrl;
        }
        vImg.setImageResource(R.drawable.global_preset_001);
        if (true == item.Name.contains("RecentlyQueue")) {
            vImg.setImageResource(R.drawable.icon_preset_recently);
        } else if (item.Name.contains("WiimuCustomList")) {
            vImg.setImageResource(R.drawable.icon_preset_custom);
        } else if (item.Name.contains("MyFavouriteQueue")) {
            vImg.setImageResource(R.drawable.icon_preset_favourite);
        } else if (item.Name.toUpperCase().contains("SPOTIFY".toUpperCase())) {
            vImg.setImageResource(R.drawable.icon_preset_spotify);
        } else {
            vImg.setTag(url);
            int size = WAApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_60);
            ImageLoadConfig.OverrideSize g_ShowSize = new ImageLoadConfig.OverrideSize(size,size);
            ImageLoadConfig g_options = ImageLoadConfig.parseBuilder(
                    GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(com.quavorio.bar.app.R.drawable.global_images)
                    .setErrorResId(com.quavorio.bar.app.R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(g_ShowSize)
                    .build();
            GlideMgtUtil.loadStringRes(context, vImg, url, g_options, null);
        }
    }
    
    /**
     * Returns silently without a DLNA provider for devUUID. A successful queue delete continues to
     * setKeyMapping for the same position, and a failure leaves the list as it was.
     */
    private void deleteItem(final int pos) {
        DlnaServiceProvider dlnaServer = DlnaServiceProviderPool.me().getDlanHelper(this.devUUID);
        if (dlnaServer == null) return;
        KeyItem item = this.vList.get(pos);
        dlnaServer.makeDlnaDeleteQueue( item.Name, new IDlnaQueryListener() {
             @Override
             public void onSuccess(Map keyMapping) {
            	 setKeyMapping(pos);
             }

             @Override
             public void onFailure(Throwable error) {
             }
        });
    }
    
    /**
     * Sends a mapping as long as vList; for names [A, B, A] and pos 0 it sends [blank, B, blank].
     * The local list changes only after the device confirms.
     */
    private void setKeyMapping(final int pos) {
        DlnaServiceProvider dlnaServer = DlnaServiceProviderPool.me().getDlanHelper(this.devUUID);
        if (dlnaServer == null) return;
        KeyItem delItem = this.vList.get(pos);

        // Every slot holding the deleted item's name is replaced by an empty one
        List<KeyItem> keyItemList = new ArrayList<KeyItem>();
        for (int i = 0; i < this.vList.size(); i++){
        	KeyItem item = this.vList.get(i);
        	if (item.Name.equals(delItem.Name)){
        		KeyItem newItem = new KeyItem();
        		newItem.Name = "";
        		newItem.Source = "";
        		newItem.PicUrl = "";
        		keyItemList.add(newItem);
        	}else{
        		keyItemList.add(item);
        	}
        }

        dlnaServer.afterDelDlnaSetKeyMapping(keyItemList, new IDlnaQueryListener() {
                    
            @Override
            public void onSuccess(Map keyMapping) {
                uihd.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Runs on the uihd handler, which must be set. Every slot with the deleted
                        // name is blanked. The row is closed and can no longer be swiped if its
                        // layout still shows pos.
                        String delName = vList.get(pos).Name;
                        for (KeyItem k : vList) {
                            if (k.Name.equals(delName)) {
                                k.Name = "";
                                k.PicUrl = "";
                            }
                        }
                        SwipeLayout layout = swipeMap.get(pos);
                        if (layout != null) {
                            View btn = layout.findViewById(com.quavorio.bar.app.R.id.vpreset_bottom_delete);
                            // Integer.valueOf(pos).equals compares values and is false for a null
                            // tag, so a row now bound to another position stays open.
                            if (btn != null && Integer.valueOf(pos).equals(btn.getTag())) {
                                layout.close();
                                layout.setSwipeEnabled(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }
    
	/**
	 * This must be set before any delete succeeds, because the completion posts to it.
	 */
	public void setUihd(Handler uihd) {
		this.uihd = uihd;
	}
}
