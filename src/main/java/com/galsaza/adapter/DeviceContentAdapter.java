/*
 * Binds a list of preset KeyItem slots to list rows, showing each slot's one-based number, display
 * name, icon and an optional Spotify source label. It highlights the slot whose displayed name and
 * source match what the caller reports as playing. Callers supply the list, device UUID, playing
 * name and source, and a UI Handler through setters, and getView reads them each time it binds a
 * row. A row click is forwarded to the registered OnItemClickListener with its position and item.
 * A delete runs two asynchronous DLNA calls in order, removing the named queue and then sending a
 * key mapping with matching slots blanked, before the local slot is cleared on the Handler's
 * thread.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.view.dlg.DlgLinkWarningNew;
import com.galsaza.view.dlg.DlgPresetKey;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

public class DeviceContentAdapter extends BaseImageAdapter {
    private Context context = null;
    private List<KeyItem> vList;
    /**
     * Holds the row bound most recently; getView reassigns it on every call, so it points at
     * whichever row was last bound.
     */
    HolderView hv;

    private Activity act;

    private String devUUID;
    private String currentPlaying;
    private String currentPlayingSource;

    /**
     * Static, so one value is shared by every instance of this adapter, and each constructor call
     * resets it to -1.
     */
    public static int selectPos = -1;
 
    private Handler uihd;

    private DlgLinkWarningNew dlgWarning;

    /**
     * hasContentRes is drawn, tinted gray, for an empty slot, and hasNoContentRes is drawn for a
     * filled one.
     */
    private int hasContentRes = R.drawable.devicemanage_devicecontents_001_an_c;
    private int hasNoContentRes = R.drawable.devicemanage_devicecontents_002_an_c;
    private int hasSelectedContentRes = R.drawable.devicemanage_devicecontents_003_an_c;

    /**
     * Skin drawable names for four preset numbers, built on the first showPresetNum call and kept
     * for the adapter's life.
     */
    private String[] hasPresetRes_AudioPro;
    private String[] hasNoPresetRes_AudioPro;


    /**
     * The Context is kept for inflating rows and loading images, so it must stay valid while the
     * adapter is in use.
     */
    public DeviceContentAdapter(Context c) {
        context = c;
        selectPos = -1;
    }

    public void setDeviceUUID(String uuid) {
        devUUID = uuid;
    }

    /**
     * If the previous list is non-empty and not the one passed, it is cleared in place before being replaced. A list
     * passed in an earlier call is therefore emptied.
     */
    public void SetDeviceContentList(List<KeyItem> list) {
        if(vList!=null&&vList!=list&&vList.size()>0)
            vList.clear();
        vList = list;
    }

    public List<KeyItem> GetDeviceContentList() {
        return vList;
    }

    /**
     * Throws if no list has been set, so SetDeviceContentList must run before the adapter is
     * attached to a view.
     */
    @Override
    public int getCount() {
        return vList.size();
    }

    /**
     * Returns the position itself, boxed, not the KeyItem; the item is reached through
     * GetDeviceContentList.
     */
    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        // Rows are inflated once and their child views cached in a HolderView tag. A recycled row
        // keeps its old text, colors and visibility, so each of these must be set again on every
        // bind.
        if (convertView == null) {
            hv = new HolderView();
            convertView = LayoutInflater.from(context).inflate(com.quavorio.bar.app.R.layout.item_dev_content, null);
            hv.tvNum = (TextView)convertView.findViewById(com.quavorio.bar.app.R.id.tv_num);

            hv.vNum = (TextView) convertView.findViewById(com.quavorio.bar.app.R.id.vimg_num);

            hv.vIcon = (ImageView) convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_icon);
            hv.vTitle = (TextView) convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_title);
            hv.vSource = (TextView) convertView.findViewById(com.quavorio.bar.app.R.id.vsource_name);
            hv.vCurrently = (ImageView) convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_currently);
            hv.rlIcon = (RelativeLayout) convertView.findViewById(com.quavorio.bar.app.R.id.icon_layout);
            convertView.setTag(hv);
        } else {
            hv = (HolderView) convertView.getTag();
        }
        final KeyItem item = vList.get(position);

        hv.vIcon.setTag(item.PicUrl);

        // Slots are numbered from one, so position 0 shows "1".
        hv.tvNum.setText(""+(position+1));

        // A slot counts as empty only when its trimmed Name is blank and its PicUrl is null or
        // blank, and Name must be non-null or trim throws. For example, Name "  " with a null
        // PicUrl is empty, but Name "" with a non-blank PicUrl is drawn as filled.
        if (item.Name.trim().length() == 0 && (item.PicUrl==null||item.PicUrl.trim().length()==0)) {
            Drawable dra = SkinResourcesUtils.getWrapDrawable(WAApplication.me.getResources().getDrawable(hasContentRes));
           int btnColor = 0;
                btnColor = GlobalUIConfig.color_gray;
                btnColor = GlobalUIConfig.color_gray;
            // Wraps the drawable and tints it with a gray color state list, so the empty-slot icon
            // appears gray.
            dra = SkinResourcesUtils.getTintListDrawable(dra, SkinResourcesUtils.getBtnClickColorStateList(btnColor, GlobalUIConfig.color_gray));
            hv.vIcon.setImageDrawable( dra);
            hv.tvNum.setTextColor(GlobalUIConfig.color_gray);
            hv.vTitle.setText(SkinResourcesUtils.getString("preset_Content_is_empty"));
        } else {
            LoadNormalName(item.Name, hv);
            hv.vIcon.setImageResource(hasNoContentRes);
            hv.tvNum.setTextColor(GlobalUIConfig.color_info_content_bg);
        }

        // Reset to the normal color first because a recycled row may still carry the highlight
        // color from the slot it showed before.
        hv.vTitle.setTextColor(GlobalUIConfig.color_normal);
        // Highlight the preset that matches what is currently playing
        if (!TextUtils.isEmpty(hv.vTitle.getText().toString()) && hv.vTitle.getText().toString().equalsIgnoreCase(currentPlaying)&&TextUtils.equals(item.Source,currentPlayingSource))
        {
            // The match uses the displayed title, from getKeyItemName or the empty-slot text,
            // compared to currentPlaying without regard to case. Source must equal
            // currentPlayingSource exactly, and two nulls count as equal.
            hv.vTitle.setTextColor(GlobalUIConfig.color_hight);
        }

        // The source label is absent from layouts that lack that view, hence the null check.
        // item.Source must be non-null, and the "SPOTIFY" match here is case-sensitive.
        if (hv.vSource != null) {
            if (item.Source.contains("SPOTIFY") ) {
                hv.vSource.setTextColor(GlobalUIConfig.color_info_gray);
                hv.vSource.setVisibility(View.VISIBLE);
                hv.vSource.setText(SkinResourcesUtils.getString("Spotify"));
            } else {
                hv.vSource.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind so it carries this call's position and item, not
        // those of the slot the recycled row showed before. Nothing happens if no
        // OnItemClickListener is set.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if(onItemClickListener!=null)
                    onItemClickListener.onItemClick(position,item);
            }
        });
        return convertView;
    }

    /**
     * Looks the device up by devUUID and returns its extended info, or null when no device with
     * that UUID is known.
     */
    private DeviceInfoExt getDeviceInfoExt(){
        DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByuuid(devUUID);
        if (device != null) {
            return device.devInfoExt;
        }
        return null;
    }
    
    private void LoadNormalName(String name, HolderView hv0) {
        String strName = DlgPresetKey.getKeyItemName(name);
        hv0.vTitle.setText(strName);
    }

    /**
     * With a non-blank PicUrl, loads it asynchronously as a bitmap sized to a width_60 square and
     * cached on disk as source data. The result is set on vImg; on error it shows the Spotify icon
     * when Source contains SPOTIFY in any case, and a generic image otherwise.
     */
    private void LoadIconBitmap(final KeyItem item, final ImageView vImg) {
        String url = "";
        if (item.PicUrl != null && item.PicUrl.trim().length() != 0) {
            url = item.PicUrl;
        }

        if (!url.isEmpty()) {
            hv.vIcon.setTag(url);
            int size = WAApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_60);
            ImageLoadConfig.OverrideSize g_ShowSize = new ImageLoadConfig.OverrideSize(size,size);
            ImageLoadConfig g_options = ImageLoadConfig.parseBuilder(
                    GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(g_ShowSize)
                    .build();

            GlideMgtUtil.loadBitmap(context.getApplicationContext(), item.PicUrl, g_options, new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    vImg.setImageBitmap(bitmap);
                }

                @Override
                public void onError() {
                    int def = item.Source.toUpperCase().contains("SPOTIFY".toUpperCase()) ? R.drawable.icon_preset_spotify : com.quavorio.bar.app.R.drawable.global_images;
                    vImg.setImageResource(def);
                }
            });
        }else {
            // Without a URL, the icon is chosen by substring of Source and the first match wins: a
            // Source of "RecentlyQueue_SPOTIFY" gets the recently icon, not the Spotify one.
            if (true == item.Source.contains("RecentlyQueue")) {
                vImg.setImageResource(R.drawable.icon_preset_recently);
            } else if (item.Source.contains("WiimuCustomList")) {
                vImg.setImageResource(R.drawable.icon_preset_custom);
            } else if (item.Source.contains("MyFavouriteQueue")) {
                vImg.setImageResource(R.drawable.icon_preset_favourite);
            } else if (item.Source.toUpperCase().contains("SPOTIFY".toUpperCase())) {
                vImg.setImageResource(R.drawable.icon_preset_spotify);
            } else {
                vImg.setImageResource(R.drawable.global_preset_001);
            }
        }

    }

    /**
     * Shows the number in the vNum badge and hides tvNum, then loads the icon. isDisable chooses
     * the skin background and text color; if the skin has no drawable of that name, the row keeps
     * its previous background and color.
     */
    private void showPresetNum(KeyItem item, int position, HolderView hv, boolean isDisable){
        if (hasPresetRes_AudioPro == null) {
            hasPresetRes_AudioPro = new String[] {
                "devicemanage_deviceinfo_001_default",
                "devicemanage_deviceinfo_002_default",
                "devicemanage_deviceinfo_003_default",
                "devicemanage_deviceinfo_004_default"
            };
        }
        if (hasNoPresetRes_AudioPro == null) {
            hasNoPresetRes_AudioPro = new String[] {
                    "devicemanage_deviceinfo_001_selected",
                    "devicemanage_deviceinfo_002_selected",
                    "devicemanage_deviceinfo_003_selected",
                    "devicemanage_deviceinfo_004_selected"
            };
        }
        hv.vNum.setVisibility(View.VISIBLE);
        hv.tvNum.setVisibility(View.GONE);
        hv.vNum.setText(position+1+"");

        if(isDisable) {
            Drawable vDefalut = SkinResourcesUtils.getDrawable("devicemanage_deviceinfo_default");
            if (vDefalut != null) {
                hv.vNum.setBackground(vDefalut);
                hv.vNum.setTextColor(context.getResources().getColor(com.quavorio.bar.app.R.color.fg_inverse));
            }
        }else {
            Drawable vSelected = SkinResourcesUtils.getDrawable("devicemanage_deviceinfo_selected");
            if (vSelected != null) {
                hv.vNum.setBackground(vSelected);
                hv.vNum.setTextColor(context.getResources().getColor(com.quavorio.bar.app.R.color.fg_primary));
            }
        }

        if (hv.vIcon != null) {
            hv.vIcon.setVisibility(View.VISIBLE);
            LoadIconBitmap(item, hv.vIcon);
        }
    }



    /**
     * Caches a row's child views so a recycled row needs no new lookups; vSource may be null when
     * the layout lacks that view.
     */
    public class HolderView {
        public RelativeLayout rlIcon;
        public TextView tvNum;
        public TextView vNum;
        public ImageView vIcon;
        public TextView vTitle;
        public ImageView vCurrently;
        public ImageButton vDel;
        public TextView vSource;
    }
    
    
    /**
     * Returns silently when no DLNA provider exists for devUUID. It asks the device to delete the
     * queue named by the slot's Name and continues to setKeyMapping with the same position only on
     * success, so vList must not be reordered while the request is pending. A failure leaves
     * everything unchanged.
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
     * Sends a replacement mapping as long as vList, reusing the other slots' objects. For names
     * [A, B, A, C] and pos 0 it sends [blank, B, blank, C].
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
                // Posts to uihd so the list and adapter change on that Handler's thread, and uihd
                // must be set through setUihd or this throws. Locally only the slot at pos is
                // blanked, Source included, before the rows are redrawn.
                uihd.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        vList.get(pos).Name = "";
                        vList.get(pos).PicUrl = "";
                        vList.get(pos).Source = "";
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
     * Receives the tapped position and the KeyItem the row was bound to.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, KeyItem item);
    }
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * getView reads this when it binds a row. Setting it does not redraw, so the caller must
     * refresh the adapter for the highlight to move.
     */
    public void setCurrentPlaying(String currentPlaying) {
        this.currentPlaying = currentPlaying;
    }
    public void setCurrentPlayingSource(String s) {
        this.currentPlayingSource = s;
    }

    public void setUihd(Handler uihd) {
        this.uihd = uihd;
    }

    public void setActivity(Activity activity){
        this.act = activity;
    }



}
