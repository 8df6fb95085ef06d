/*
 * Hosts a base activity that listens for device-loss, Wi-Fi, firmware-upgrade and Bluetooth
 * broadcasts and forwards the first three to empty protected hooks for subclasses to fill in. A
 * successful firmware upgrade for a known device opens a one-button dialog whose confirm sends a
 * factory reset and shows a progress dialog during it. The receiver is registered in onResume and
 * unregistered in onStop, with isRegisted keeping the two in step. A VolumeController built in
 * onCreate turns key presses into volume changes for the current device, which go to its DLNA
 * provider or to its slaves depending on the menu configuration, its master/slave role and the
 * isWifiConnectAP flag.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.progress.VolumeController;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.EventMessageItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.AppPermissionUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.view.dlg.DlgLinkWarningNew;
import com.galsaza.view.dlg.MessageDialog;

import config.GlobalConstant;
import config.GlobalUIConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceLoserFragmentActivity extends RUDY_IndicatorFragmentActivity {
	public static final String Action_Device_Losed = "device losed";
	public static final String Action_WIFI_Disconnected = "wifi disconnected";
	public static final String Action_WIFI_Connected = "wifi  connected";
	public static final String Action_WIFI_Connect_Timeout = "wifi connect timeout";
	/**
	 * Runs delayed UI work, such as hiding the reset progress dialog, on the thread that creates
	 * the activity.
	 */
	public Handler uihd = new Handler();
	
	@Override
	protected int supplyTabs(List<TabInfo> tabs) {
			return 0;
	}
	

	BroadcastReceiver deviceLoserCast = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any action not matched below, and Bluetooth states other than on and off, is
			// ignored.
			String action = intent.getAction();
			if (action.equals(Action_Device_Losed)) {
				notifyDeviceLosed();
			} else if (action.equals(Action_WIFI_Disconnected)) {
				notifyWIFIDisconnected();
			} else if(action.equals(Action_WIFI_Connected)){
				notifyWIFIConnected();
			}else if(action.equals("firmware upgrade success")){
				// The reset dialog appears only when the broadcast carries a uuid that the UPnP
				// device manager still knows.
				if(!intent.hasExtra("uuid")) {
					return ;
				}
				String uuid = intent.getStringExtra("uuid");
				DeviceItem dev = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
				if(dev == null){
					return ;
				}
				showForceRefactory(dev);
			}else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
				// Defaults to 0, which matches no case, so an intent without the state extra posts
				// nothing.
				int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
				switch (bluetoothState) {
					case BluetoothAdapter.STATE_OFF:
					case BluetoothAdapter.STATE_ON:
						// Only the final off and on states post a Bluetooth event on the default
						// EventBus; turning-on and turning-off states are dropped.
						EventMessageItem m = new EventMessageItem();
						m.setType(EventMessageItem.MessageType.BlueTooth_Type);
						EventBus.getDefault().post(m);
						break;
				}

			}
		}

	};
	private void showForceRefactory(DeviceItem deviceItem){
		DlgLinkWarningNew dlwn = new DlgLinkWarningNew(this);
		dlwn.removeDlgTitle();
		dlwn.setDlgHinter(SkinResourcesUtils.getString("firmware_force_reset"));
		dlwn.setBackground(R.drawable.shape_alexalanguage_dlg_frame);
		dlwn.setConfirmBtnVisible(true);
		// Only the confirm button is shown, so the reset is the only choice this dialog offers.
		dlwn.setCancelBtnVisible(false);
		dlwn.setConfirmText(SkinResourcesUtils.getString("reset_firmware"));
		dlwn.setLinkWarningListener(new DlgLinkWarningNew.ILinkWarningListener() {
			@Override
			public void onConfirm(Dialog dialog) {
				dialog.dismiss();
				refactory(deviceItem);
			}

			@Override
			public void onCancel(Dialog dialog) {
				LogsUtil.i("MUZO-UI",deviceItem.Name);
			}
		});
		dlwn.show();
	}
	/**
	 *REQ FORCE FACTORY RESTORE
	 */
	private void showForceRefactoryAudiopro(DeviceItem deviceItem){
		MessageDialog messageDlg = new MessageDialog(this, R.style.CustomDialog);
		messageDlg.show();
		messageDlg.setTitle("");
		messageDlg.setMessage(SkinResourcesUtils.getString("restore_to_factory_settings"));
		messageDlg.setCancelText(SkinResourcesUtils.getString("content_Cancel"));
		messageDlg.setOptionText(SkinResourcesUtils.getString("devicelist_Confirm"));
		messageDlg.setDoubleVisible(true);
		messageDlg.setCanceledOnTouchOutside(false);
		messageDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
			@Override
			public void clickCancel() {
				messageDlg.dismiss();
			}

			@Override
			public void clickOption() {
				messageDlg.dismiss();
				refactory(deviceItem);
			}
		});
		messageDlg.vCancel.setTextColor(GlobalUIConfig.color_app_theme);
		messageDlg.vOption.setTextColor(GlobalUIConfig.color_app_theme);
	}

	/**
	 * Shows a blocking progress dialog and asks the device to restore factory settings; the dialog
	 * is closed by whichever callback fires.
	 */
	private void refactory(DeviceItem deviceItem){
		WAApplication.me.showProgDlg(this, true, SkinResourcesUtils.getString("devicelist_Please_wait"));
		DeviceSettingAction.makeDeviceRefactory(deviceItem,new IOkHttpRequestCallback(){
			@Override
			public void onSuccess(Object bluetoothEntity) {
				super.onSuccess(bluetoothEntity);
				// On success the progress dialog stays up for a further 5000 ms, then the device
				// is removed from the browse listener and the dialog is hidden.
				uihd.postDelayed(new Runnable() {
					@Override
					public void run() {
						ZentaliaApplication.upnpBrowseListener.deviceRemove(deviceItem.uuid);
						WAApplication.me.showProgDlg(DeviceLoserFragmentActivity.this, false,null);
					}
				}, 5000);

			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);
				// On failure the dialog is hidden at once and the device stays listed.
				WAApplication.me.showProgDlg(DeviceLoserFragmentActivity.this, false,null);
			}
		});
	}
    /**
     * Stops a second registration when onResume runs again without an onStop in between, and stops
     * unregistering a receiver that is not registered.
     */
    private boolean isRegisted = false;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initVolumeController();
	}
    
	@Override
	protected void onResume() {
		super.onResume();

		if (!isRegisted) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Action_Device_Losed);
			intentFilter.addAction(Action_WIFI_Disconnected);
			intentFilter.addAction(Action_WIFI_Connected);
			intentFilter.addAction("firmware upgrade success");
			intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			// From API 33 the receiver is registered as not exported, so broadcasts from other
			// apps are not delivered to it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(deviceLoserCast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(deviceLoserCast, intentFilter);
			}
			isRegisted = true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (isRegisted) {
			unregisterReceiver(deviceLoserCast);
			isRegisted = false;
		}
	}
	
	/**
	 * Empty hooks called from the receiver; subclasses override them to react to device loss and
	 * Wi-Fi changes.
	 */
	protected void notifyDeviceLosed() {

	}

	protected void notifyWIFIDisconnected() {
		
	}
	
	protected void notifyWIFIConnected() {
		
	}
	
	/**
	 * Null until onCreate runs initVolumeController; the key-driven adjustDeviceVolume checks it
	 * before use.
	 */
	protected VolumeController mVolumeController;
	
	private void initVolumeController()
	{
		mVolumeController = new VolumeController(this);
		mVolumeController.setUp(R.layout.volume_controller_muzo2,
				R.id.volumeView);
		mVolumeController.getVolumeView().setVolumeStyle(1);

		mVolumeController.getVolumeView().setBGColor(Color.parseColor("#BC000000"));
		mVolumeController.getVolumeView().setHintTextColor(GlobalUIConfig.color_normal);
		mVolumeController.getVolumeView().setProgressBGColor(GlobalUIConfig.color_normal);
		mVolumeController.getVolumeView().setProgressColor(GlobalUIConfig.color_app_theme);
		if (WAApplication.me.CurrentDevice != null) {
			String ringName = WAApplication.me.CurrentDevice.Name;
			// An empty device name falls back to the SSID from the device status as the label;
			// with no current device no label is set.
			if(TextUtils.isEmpty(ringName)){
				ringName = WAApplication.me.CurrentDevice.devStatus.ssid;
			}
			mVolumeController.getVolumeView().setTextLing(ringName);
		}
		mVolumeController.getVolumeView().setStartAngel(270);
		mVolumeController.getVolumeView().setImageResource(com.galsaza.R.drawable.icon_ling_muzo2);
		mVolumeController
				.setOnMusicVolumeChanged(new VolumeController.OnMusicVolumeChanged() {

					@Override
					public boolean onVolumeUp(int value, int status) {
						// Up and down both pass the controller's new absolute value; the flag only
						// picks the direction in which slave volumes are stepped.
						adjustDeviceVolume(value, false);
						return true;
					}

					@Override
					public boolean onVolumeDown(int value, int status) {
						adjustDeviceVolume(value, true);
						return true;
					}

					@Override
					public boolean onVolumeMute(int value, int status) {
						// Mute is consumed without sending anything to the device.
						return true;
					}
				});

	}
	
	private void adjustDeviceVolume(int value, boolean down)
	{
		// In this mode each device is reached through its own DLNA provider from the pool;
		// otherwise the application's current server provider is used.
		if(MenuSlideInstaller.me().getMenuBarConfigure().isPageContentRT()){
			DeviceItem dev = WAApplication.me.CurrentDevice;
			if(dev == null){
				return ;
			}
			String _uuid = dev.uuid;
			LogsUtil.v("MUZO-UI","seekvol entry:"+dev);
			// A pendSlave value other than master or slave changes nothing in this branch.
			if(dev.pendSlave.equals("master")){
				DlnaServiceProvider dlna = DlnaServiceProviderPool.me().getDlanHelper(_uuid);
				if(dlna == null){
					return ;
				}
				dlna.makeDlnaSetVolume(value);
				dev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
				dev.devInfoExt.setDlnaCurrentVolumeByLocal(value);
				
				List<DeviceItem> slavelist = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(_uuid);
				//将影响对应的Slave设备
				for(int i=0; i < slavelist.size(); ++i){
					DeviceItem slavedev = slavelist.get(i);
					if(slavedev == null) continue; 
					int volc = slavedev.devInfoExt.getDlnaCurrentVolume() ;
					// Each slave moves by its own current volume plus or minus the delta, clamped
					// to 0..100, instead of taking the master's value; a slave at 3 stepped down
					// by a larger delta ends at 0.
					int vol = (int) (true==down ?  Math.max(volc-GlobalConstant.deltaVolume, 0) :  Math.min(volc+GlobalConstant.deltaVolume, 100));
					// When connected to the device's AP, slave volumes go through the master with
					// SlaveDeviceAction; otherwise each slave is set through its own DLNA
					// provider, and slaves without one are skipped.
					if(WAApplication.me.isWifiConnectAP){
					    //对应的所有从设备同时改变
						slavedev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
						SlaveDeviceAction.setSlaveVolume(dev, slavedev, vol);
						slavedev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
						slavedev.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
					}else{
						DlnaServiceProvider dlna_sub = DlnaServiceProviderPool.me().getDlanHelper(slavedev.uuid);
						if(dlna_sub != null){
							slavedev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
							dlna_sub.makeDlnaSetVolume(vol);
							slavedev.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
							slavedev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
						}
					}
				}
			}else if(dev.pendSlave.equals("slave")){
				//调节slave音量，master不发送
				if(!WAApplication.me.isWifiConnectAP){
					DlnaServiceProvider dlna = DlnaServiceProviderPool.me().getDlanHelper(_uuid);
					if(dlna != null){
						dlna.makeDlnaSetVolume(value);
						dev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
						dev.devInfoExt.setDlnaCurrentVolumeByLocal(value);
						dev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
					}
				}else{
					// On the AP the slave is set through its master, found by the uuid in Router;
					// if the master is unknown nothing is sent.
					DeviceItem masterDev = WAUpnpDeviceManager.me().getDeviceItemByuuid(dev.Router);
					LogsUtil.v("MUZO-UI","masterDev="+masterDev);
					if(masterDev != null) {
						SlaveDeviceAction.setSlaveVolume(masterDev, dev, value);
					}
				}
				// The slave-list copy of this device also gets the new local volume, so both
				// records agree.
				DeviceItem slavedev = WASlaveListDeviceManager.me().getDeviceItemByuuid(dev.uuid);
				if(slavedev != null){
					slavedev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
					slavedev.devInfoExt.setDlnaCurrentVolumeByLocal(value);
				}
			}
		}else{
			DeviceItem dev = WAApplication.me.CurrentDevice;
			if(dev == null){
				return ;
			}
			DlnaServiceProvider dlna = WAApplication.me.GetCurrentServerProvider();
			// Here every slave takes the same absolute value as the master, and is set before the
			// master itself.
			if(dev.pendSlave.equals("master")){
				List<DeviceItem> slavelist = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(dev.uuid);
				for(DeviceItem slavedev : slavelist){
					SlaveDeviceAction.setSlaveVolume(dev, slavedev, value);
					slavedev.devInfoExt.setDlnaCurrentVolume(value);
					slavedev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
				}

				if(dlna != null){
					dlna.makeDlnaSetVolume(value);
				}
				dev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
				dev.devInfoExt.setDlnaCurrentVolumeByLocal(value);
			}else{
				// A non-master device on the AP gets no volume change in this branch.
				if(!WAApplication.me.isWifiConnectAP){
					if(dlna != null){
						dlna.makeDlnaSetVolume(value);
					}
					dev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
					dev.devInfoExt.setDlnaCurrentVolumeByLocal(value);
				}
			}
		}
	
	}
	
	
	/**
	 *	After returning from the location settings, asks again for GPS and then Bluetooth.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 30001) {
			if (!AppPermissionUtils.INSTANCE.isGpsEnabled(getApplicationContext())) {
				// Asking again with the same request code brings control back here until GPS is
				// on; only then is Bluetooth requested if it is off.
				AppPermissionUtils.INSTANCE.enableGps(this, 30001);
			} else {
				if (!AppPermissionUtils.INSTANCE.isBluetoothEnabled()) {
					AppPermissionUtils.INSTANCE.enableBluetooth(this);
				}
				
			}
		}
	}
	
	
	/**
	 * Seeds the controller with the device's last known DLNA volume and refreshes the label before
	 * passing the key on, so the step starts from the device's state; returns false when there is
	 * no current device or no controller.
	 */
	protected boolean adjustDeviceVolume(int keyCode, float volume, KeyEvent event) {
		
		DeviceItem dev = WAApplication.me.CurrentDevice;
		if (dev == null)
			return false;
		int currentVolume = dev.devInfoExt.getDlnaCurrentVolume();
		if (mVolumeController != null) {
			mVolumeController.setLastVolume(currentVolume);
			
			if (WAApplication.me.CurrentDevice != null) {
				String ringName = WAApplication.me.CurrentDevice.Name;
				if(TextUtils.isEmpty(ringName)){
					ringName = WAApplication.me.CurrentDevice.devStatus.ssid;
				}
				mVolumeController.getVolumeView().setTextLing(ringName);
			}
			
			return mVolumeController.onKeyDownBasedLastVolume(keyCode, volume, event);
		}
		
		return false;
	}
}
