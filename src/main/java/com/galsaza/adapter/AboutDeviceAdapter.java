/*
 * Turns a list of DeviceSettingItem entries into the rows of a device settings list, choosing each
 * row's layout and controls from the item's option_Type and iMoreStatus. The host fills the list
 * with SetAboutDeviceInfo and registers callbacks through the set…Listener methods; getView wires
 * each row's switch or button to those callbacks, which are read from the adapter's fields when
 * the event fires. setAutoPlay holds the one piece of state shared by every type-18 row.
 * clearListener drops all callbacks at once.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceSettingItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class AboutDeviceAdapter extends BaseAdapter {

    /**
     * Replaced as a whole by SetAboutDeviceInfo and may be set to null, which getCount treats as
     * an empty list.
     */
    List<DeviceSettingItem> mList = new ArrayList<>();
    PwdChangeListener pwdChangeListener;
    private OnHiddenSSIDChangeListener hiddenSSIDChangeListener = null;

    private OnSilenceUpgradeChangeListener silenceUpgradeChangeListener = null;
    /**
     * Checked state shown by every type-18 row; it comes from setAutoPlay, not from the row's
     * item.
     */
    private boolean bAutoPlay = false;
    private CompoundButton.OnCheckedChangeListener autoPlayListener;
    private Context context;

    public AboutDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws, so later changes to that list show after the
     * next notifyDataSetChanged.
     */
    public void SetAboutDeviceInfo(List<DeviceSettingItem> items) {
        mList = items;
        notifyDataSetChanged();
    }

    public List<DeviceSettingItem> GetAboutDeviceInfo() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row in that case.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the DeviceSettingItem; to get the item, index the list
        // from GetAboutDeviceInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DeviceSettingItem item = mList.get(position);
        HolderView holder;
        // Every call inflates a new row and ignores convertView. Type 19 gets the layout that has
        // the auto-upgrade hint, type 10 the layout that has content2, and all other types the
        // generic layout.
        if (item.option_Type == 19) {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_about_device_silenceupgrade_setting, null);
            holder.vName = (TextView) convertView.findViewById(R.id.vName);
            holder.vAutoUpgrade = (TextView) convertView.findViewById(R.id.txt_hint_autoupgrade);
            holder.vContent = (TextView) convertView.findViewById(R.id.vContent);
            holder.vMore = (ImageView) convertView.findViewById(R.id.vMore);
            holder.vonOff = (Switch) convertView.findViewById(R.id.onOff);
            holder.vContainer = (ViewGroup) convertView.findViewById(R.id.rl_container);
        } else if (item.option_Type == 10) {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_about_device_wifipass, null);
            holder.vName = (TextView) convertView.findViewById(R.id.vName);
            holder.vContent = (TextView) convertView.findViewById(R.id.vContent);
            holder.vMore = (ImageView) convertView.findViewById(R.id.vMore);
            holder.vonOff = (Switch) convertView.findViewById(R.id.onOff);
            holder.vContainer = (ViewGroup) convertView.findViewById(R.id.rl_container);
        } else {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_about_device, null);
            holder.vName = (TextView) convertView.findViewById(R.id.vName);
            holder.vContent = (TextView) convertView.findViewById(R.id.vContent);
            holder.vMore = (ImageView) convertView.findViewById(R.id.vMore);
            holder.vonOff = (Switch) convertView.findViewById(R.id.onOff);
            holder.vContainer = (ViewGroup) convertView.findViewById(R.id.rl_container);
            // Only generic rows store their holder as the tag; nothing in this adapter reads the
            // tag back.
            convertView.setTag(holder);
        }

        holder.vName.setText(item.strName);
        holder.vContent.setText(item.strContent);
        // Only type-4 rows with long content get a smaller font, set in pixels. For example, 30
        // characters of content is over 24 and switches to font_12, while 24 characters keeps the
        // layout's size.
        if (!TextUtils.isEmpty(item.strContent) && item.option_Type == 4 && item.strContent.length() > 24) {
            float textSize = WAApplication.mResources.getDimension(R.dimen.font_12);
            holder.vContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Type -1 rows are group headers. The colors set here are replaced by the block below,
        // which sets the final header and normal colors.
        if (item.option_Type == -1) {
            holder.vContainer.setBackgroundColor(context.getResources().getColor(R.color.color_14272d));
            holder.vName.setTextColor(GlobalUIConfig.color_app_theme);
            holder.vContent.setTextColor(context.getResources().getColor(R.color.deviceinfo_groupname_color));
        } else {
            holder.vContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.vName.setTextColor(context.getResources().getColor(R.color.gray));
            holder.vContent.setTextColor(context.getResources().getColor(R.color.gray));
        }

        if (item.option_Type == -1) {
            holder.vName.setTextColor(GlobalUIConfig.color_app_theme);
            holder.vContainer.setBackgroundColor(WAApplication.me.getColor(com.galsaza.R.color.color_d8d8d8));
        } else {
            holder.vName.setTextColor(GlobalUIConfig.color_info_normal);
            holder.vContent.setTextColor(GlobalUIConfig.color_info_gray);
            holder.vContainer.setBackgroundColor(GlobalUIConfig.color_info_content_bg);
        }

        // Both widgets start hidden, and each later type block shows only the ones it needs.
        holder.vMore.setVisibility(View.GONE);
        holder.vonOff.setVisibility(View.GONE);
        if (item.iMoreStatus == 0) {
            holder.vMore.setVisibility(View.GONE);
        } else {
            holder.vMore.setVisibility(View.VISIBLE);
            // Status 2 shows an error icon while a backup build is present. Otherwise it shows a
            // theme-tinted update icon that stays INVISIBLE, keeping its space, unless
            // verUpdateFlag is 1.
            if (item.iMoreStatus == 2) {//升级
                DeviceItem deviceItem = WAApplication.me.deviceItem;
                if (deviceItem.devStatus.isBuildBackup()) {
                    holder.vMore.setImageResource(com.galsaza.R.drawable.icon_build_backup_error);
                    holder.vMore.setVisibility(View.VISIBLE);
                } else {
                    holder.vMore.setImageResource(com.galsaza.R.drawable.icon_dev_update_new);
                    Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("device_update", GlobalUIConfig.color_app_theme);
                    if (drawable != null) {
                        holder.vMore.setImageDrawable(drawable);
                    }

                    if (deviceItem.devInfoExt.getVerUpdateFlag() == 1) {
                        holder.vMore.setVisibility(View.VISIBLE);
                    } else {
                        holder.vMore.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // Every layout's switch gets the same thumb and a track tinted gray when unchecked and
        // theme color when checked. If the track lookup returns null, the layout's own track
        // stays.
        if (holder.vonOff != null) {
            holder.vonOff.setBackground(null);
            int primaryColor = GlobalUIConfig.color_app_theme;
            holder.vonOff.setThumbResource(R.drawable.global_switch_thumb);
            Drawable trackDrawable = SkinResourcesUtils.getDrawable(WAApplication.me, 0, "global_switch_track");
            ColorStateList trackTintList = SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, primaryColor);
            if (trackTintList != null) {
                trackDrawable = SkinResourcesUtils.getTintListDrawable(trackDrawable, trackTintList);
            }
            if (trackDrawable != null) {
                holder.vonOff.setTrackDrawable(trackDrawable);
            }
        }

        // Types 14 and 15 replace the content text with a switch whose changes go to
        // hiddenSSIDChangeListener.
        if (item.option_Type == 14 || item.option_Type == 15) {
            holder.vMore.setVisibility(View.GONE);
            holder.vContent.setVisibility(View.GONE);
            holder.vonOff.setVisibility(View.VISIBLE);
            // The margin is written into vMore's own LayoutParams object, and that same object is
            // then given to the switch, so both views share it.
            android.widget.LinearLayout.LayoutParams rp = (android.widget.LinearLayout.LayoutParams) holder.vMore.getLayoutParams();
            rp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);// 获取按钮对应的LayoutParams
            holder.vonOff.setLayoutParams(rp);

            // Type 15 is the inverse of type 14. With content "0", a type-14 switch shows off and
            // a type-15 switch shows on. Any other value, such as "1", gives the opposite.
            boolean bEnable = item.option_Type == 14 ?
                    !item.strContent.equalsIgnoreCase("0") : item.strContent.equalsIgnoreCase("0");
            holder.vonOff.setChecked(bEnable);
            holder.vonOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (hiddenSSIDChangeListener != null) {
                        hiddenSSIDChangeListener.hiddenSSID((Switch) buttonView, isChecked, item);
                    }
                }
            });

        }

        // Type 21 shows a switch checked for any content except "0", and its changes go to
        // pwdChangeListener.
        if (item.option_Type == 21) {
            //toggle
            holder.vMore.setVisibility(View.GONE);
            holder.vContent.setVisibility(View.GONE);
            holder.vonOff.setVisibility(View.VISIBLE);
            android.widget.LinearLayout.LayoutParams rp = (android.widget.LinearLayout.LayoutParams) holder.vMore.getLayoutParams();
            rp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);// 获取按钮对应的LayoutParams
            holder.vonOff.setLayoutParams(rp);

            if (item.strContent.equals("0")) {
                holder.vonOff.setChecked(false);
            } else {
                holder.vonOff.setChecked(true);
            }
            final Switch onOff = holder.vonOff;
            holder.vonOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // While item.bEnable is false, the first change only sets it to true and
                    // reports nothing, so the next change is the first one passed on.
                    if (item.bEnable) {
                        if (pwdChangeListener != null) {
                            pwdChangeListener.pwdChanged(onOff, isChecked, item);
                        }
                    } else {
                        item.bEnable = true;
                    }
                }
            });

        }

        // vAutoUpgrade is only found in the type-19 layout; in other rows it stays null.
        if (item.option_Type == 19) {
            if (holder.vAutoUpgrade != null) {
                holder.vAutoUpgrade.setText(SkinResourcesUtils.getString("devicelist_The_speaker_will_upgrade_automatically"));
            }
            holder.vMore.setVisibility(View.GONE);
            holder.vContent.setVisibility(View.GONE);
            holder.vonOff.setVisibility(View.VISIBLE);
            android.widget.LinearLayout.LayoutParams rp = (android.widget.LinearLayout.LayoutParams) holder.vMore.getLayoutParams();
            rp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);// 获取按钮对应的LayoutParams
            holder.vonOff.setLayoutParams(rp);
            if (item.strContent.equals("1")) {
                holder.vonOff.setChecked(true);
            } else {
                holder.vonOff.setChecked(false);
            }
            // A click listener is used instead of a checked-change listener, so only user taps
            // report. By then the switch has toggled, and isChecked gives the new state.
            holder.vonOff.setOnClickListener(v -> {
                if (null != silenceUpgradeChangeListener) {
                    Switch switchView = (Switch) v;
                    silenceUpgradeChangeListener.upgradeSettingHidden(switchView, switchView.isChecked(), item);
                }
            });

        }

        // content2 exists only in the type-10 layout, so it is looked up here rather than in the
        // holder.
        if (item.option_Type == 10) {
            TextView content2 = (TextView) convertView.findViewById(R.id.content2);
            // With strategy "0", the row shows the more icon and a connect hint formatted with the
            // item's ssid. Any other value hides the icon and shows the hidden-hotspot hint.
            if (item.SSIDStrategy.equalsIgnoreCase("0")) {
                holder.vMore.setVisibility(View.VISIBLE);
                content2.setText(String.format(SkinResourcesUtils.getString("devicelist_To_Connect_Using_Wi_Fi_n1__Choose____in_your_Wi_Fi_settings_on_your_device_or_computer__n2__Enter_th"),
                        item.ssid));
            } else {
                holder.vMore.setVisibility(View.GONE);
                content2.setText(SkinResourcesUtils.getString("devicelist_The_hotspot_will_be_hidden_when_the_speaker_is_connected_to_the_home_LAN__and_will_visible_again_if_"));
            }
            holder.vContent.setVisibility(View.VISIBLE);
            holder.vonOff.setVisibility(View.GONE);
            android.widget.LinearLayout.LayoutParams rp = (android.widget.LinearLayout.LayoutParams) holder.vMore.getLayoutParams();
            rp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);// 获取按钮对应的LayoutParams
            String isOFF = SkinResourcesUtils.getString("devicelist_OFF");
            // True when the upper-cased content contains the localized OFF string. Null content
            // gives false. The value is captured once, when the row is built.
            final boolean pwdState = (item.strContent != null) ? item.strContent.toUpperCase().contains(isOFF) : false;
            holder.vMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (pwdChangeListener != null) {
                        pwdChangeListener.pwdChanged(null, pwdState, item);
                    }
                }
            });
            // Only strategy "0" makes the whole row clickable, and it reports the same thing as
            // tapping the more icon.
            if (item.SSIDStrategy.equalsIgnoreCase("0")) {
                holder.vContainer.setOnClickListener(v -> {
                    if (pwdChangeListener != null) {
                        pwdChangeListener.pwdChanged(null, pwdState, item);
                    }
                });
            }
        } else if (item.option_Type == 18) {
            // Type 18 mirrors bAutoPlay and forwards user changes to autoPlayListener.
            holder.vMore.setVisibility(View.GONE);
            holder.vonOff.setVisibility(View.VISIBLE);
            // Here the switch's own LayoutParams are changed in place, so no setLayoutParams call
            // follows.
            android.widget.LinearLayout.LayoutParams rp = (android.widget.LinearLayout.LayoutParams) holder.vonOff.getLayoutParams();
            rp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);// 获取按钮对应的LayoutParams
            holder.vonOff.setChecked(bAutoPlay);
            holder.vonOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (autoPlayListener != null)
                        autoPlayListener.onCheckedChanged(buttonView, isChecked);
                }
            });
        }

        return convertView;
    }

    /**
     * Redraws the list so every type-18 switch picks up the new state.
     */
    public void setAutoPlay(boolean bFlag) {
        this.bAutoPlay = bFlag;
        this.notifyDataSetChanged();
    }

    /**
     * Row listeners read these fields when an event fires, so clearing them also silences rows
     * already on screen.
     */
    public void clearListener() {
        pwdChangeListener = null;
        hiddenSSIDChangeListener = null;
        silenceUpgradeChangeListener = null;
        autoPlayListener = null;
    }

    public void setAutoPlayListener(CompoundButton.OnCheckedChangeListener listener) {
        autoPlayListener = listener;
    }

    public void setHiddenSSIDChangeListener(
            OnHiddenSSIDChangeListener listener) {
        hiddenSSIDChangeListener = listener;
    }

    public void setHiddenSilenceUpgradeSettingListener(OnSilenceUpgradeChangeListener listener) {
        silenceUpgradeChangeListener = listener;
    }

    /**
     * Child views of one row. vAutoUpgrade is set only for type-19 rows.
     */
    class HolderView {
        public TextView vName;
        public TextView vContent;
        public TextView vAutoUpgrade;
        public Switch vonOff;
        public ImageView vMore;
        public ViewGroup vContainer;
    }

    /**
     * Fired by type-14 and type-15 switches with the switch, its new state and the row's item.
     */
    public interface OnHiddenSSIDChangeListener {
        public abstract void hiddenSSID(Switch v, boolean isChecked,
                                        DeviceSettingItem item);
    }

    /**
     * Fired when a type-19 switch is tapped, with the state after the tap.
     */
    public interface OnSilenceUpgradeChangeListener {
        public abstract void upgradeSettingHidden(Switch v, boolean isChecked,
                                                  DeviceSettingItem item);
    }

    /**
     * Fired by type-21 switches, and by type-10 row or icon taps with a null switch and the
     * captured pwdState.
     */
    public interface PwdChangeListener {
        public abstract void pwdChanged(Switch v, boolean isChecked,
                                        DeviceSettingItem item);
    }

    public void setPwdChangeListener(PwdChangeListener listener) {
        pwdChangeListener = listener;
    }
}
