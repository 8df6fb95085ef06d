/*
 * Binds the application to AndroidUpnpServiceImpl. When the connection arrives, it publishes the
 * service, attaches the registry listener and starts a search. Later searches go through the same
 * bound service, and stopUpnpSearch detaches the listener and unbinds. The listener must be given
 * through setRegistryListener before the connection arrives to be attached.
 */
package com.galsaza.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;

import org.braretro.LPDeviceManager;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

/**
 * 提供UPNP设备搜索的基础功能模板
 * 1: 初始化搜索功能；
 * 2: 停止搜索功能；
 * 3：搜索设备回调（包括：发现设备，消失设备）；
 */
public class UpnpSearchTemplate {
	
	/**
	 * Attached to the registry on connect and removed on disconnect or stop.
	 */
	private RegistryListener registryListener;
	
	/**
	 * UPNP搜索服务对象
	 */
	private AndroidUpnpService upnpService;
	/**
	 * 发现UPNP服务是否已经绑定
	 */
	private boolean serviceIsBinded = false;

	Application app;
	/**
	 * initUpnpSearch casts this to ZentaliaApplication, so it must be that class.
	 */
	public UpnpSearchTemplate(Application app) {
		this.app = app; 
	}
	
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The bound service is also published to ZentaliaApplication and LPDeviceManager, and
			// a search starts at once. serviceIsBinded is set true when the bind is requested and again after all of this.
			if(null != service && service instanceof AndroidUpnpService) {
				upnpService = (AndroidUpnpService)service;
				ZentaliaApplication.me.upnpservice = upnpService;
				LPDeviceManager.getInstance().setUpnpService(upnpService);
				upnpService.getRegistry().addListener(registryListener);
				
				upnpService.getControlPoint().search();
				serviceIsBinded = true;
				LogsUtil.d("UPnP","UpnpSearchTemplate:onServiceConnected: UPnP Service Connected ----");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// Clears the reference held by LPDeviceManager but not the one given to
			// ZentaliaApplication.
			if(null != upnpService && null != registryListener) {
				upnpService.getRegistry().removeListener(registryListener);
			}
			upnpService = null;
			LPDeviceManager.getInstance().setUpnpService(null);
			serviceIsBinded = false;
			LogsUtil.d("UPnP","UpnpSearchTemplate:onServiceDisconnected UPNPSearch服务断开连接");
		}
	};
	
	/**
	 * 初始化绑定UPNP搜索服务 
	 * 
	 * @return 是否绑定服务
	 */
	public boolean initUpnpSearch() {
		// 绑定服务
		AndroidUpnpServiceImpl.setMaxAgeSecons(((ZentaliaApplication) app).getRegisterItemMaintainMaxAgeSeconds());
		// Holds whether the bind request was accepted, which can be true before onServiceConnected
		// has run.
		Intent intent = new Intent(app, AndroidUpnpServiceImpl.class);
		serviceIsBinded = app.bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
		return serviceIsBinded;
	}
	
	/**
	 * 执行UPNP搜索
	 * 
	 */
	public void executeUpnpSearch() {
		// 判断upnpservice是否为空
		if (upnpService == null) {
			// A search asked for before the connection exists is dropped, not queued.
			LogsUtil.w("UPnP","UpnpSearchTemplate:executeUpnpSearch upnpService == null");
			return;
		}
		
		upnpService.getControlPoint().search();
	}
	
	/**
	 * 返回ControlPoint，可以通过此类发送SOAP请求。
	 * 
	 * @deprecated 此功能尽量不要使用。
	 * @return ControlPoint 可发送SOAP
	 */
	@Deprecated
	public ControlPoint getControlPoint() {
		// Null until the service has connected and again after stop or disconnect.
		if(null != upnpService) {
			return upnpService.getControlPoint();
		} else {
			return null;
		}
	}
	
	/**
	 * 返回UPNP Registy对象，可以通过次操作清空Upnp设备
	 * @deprecated 此功能尽量不要使用。
	 * @return UPNP Registy
	 */
	@Deprecated
	public Registry getRegistryListener() {
		if(null != upnpService) {
			return upnpService.getRegistry();
		} else {
			return null;
		}
	}
	/**
	 * 停止UPNP搜索功能
	 * 该功能在断开服务的同时，也会自动停止搜索过程。
	 * 
	 */
	public void stopUpnpSearch() {
		// Unbinds once. serviceIsBinded is then false, so repeated calls only log.
		if (serviceIsBinded && null != serviceConnection) { 
			if(null != upnpService && null != registryListener) {
				upnpService.getRegistry().removeListener(registryListener);
			}
			upnpService = null;
			LPDeviceManager.getInstance().setUpnpService(null);
			// Android does not call onServiceDisconnected after unbindService, so the listener
			// removal and clearing above must happen here.
			app.unbindService(serviceConnection);
			serviceIsBinded = false;
		}
		LogsUtil.d("UPnP","UpnpSearchTemplate:onServiceConnected 停止发送UpnpSearch搜索请求.");
	}
	
	public AndroidUpnpService getUpnpService() {
		return upnpService;
	}

	public void setRegistryListener(RegistryListener upnpRegistryListener) {
		this.registryListener = upnpRegistryListener;
	}
}
