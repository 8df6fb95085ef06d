/*
 * Adds a device to a group or removes it, then confirms the change by polling the device's status.
 * deviceJoinGroup and deviceLeaveGroup send a multiroom command to the source device. Once the
 * send gets a reply, a checkout method starts a background thread that requests status about once
 * a second until it shows the expected group state or GROUP_TIMEOUT passes. On a match the
 * manager's cached DeviceItem gets the new status and the listener hears success; a timeout or
 * send error reports failure. checkThread keeps only the most recently started polling thread.
 */
package com.galsaza.action;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import com.galsaza.action.ota2.request.ZentaliaRequestAction;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;

public class LPGroup {

	/**
	 * Poll limit in milliseconds; with one status request per second, about ten requests go out
	 * before the timeout fires.
	 */
	private static long GROUP_TIMEOUT = 10000;
	Thread checkThread;

	/**
	 * target must have a known status with group 0, otherwise the listener is failed at once and
	 * no request is sent.
	 */
	public void deviceJoinGroup(final DeviceItem source, final DeviceItem target, final LPGroupListener listener) {
		if (source == null || target == null){
			listener.failed(new Exception("source and target can not be null."));
		}else if (target.devStatus == null || target.devStatus.group > 0){
			listener.failed(new Exception("target can not be Master"));
		}else {
			DeviceInfoParam param = new DeviceInfoParam();
			param.IP = source.IP;
			// source.devStatus is read directly here, so source must already have a status before
			// joining.
			param.security = source.devStatus.security;
			HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(source);
			// The prefix is built from the source IP and its security setting, followed by the
			// JoinGroup command with the target's IP and uuid as arguments.
			String cmd = HttpRequestUtils.getRequestPrefix(param) + "multiroom:JoinGroup" + ":IP=" + target.IP + ":uuid=" + target.devStatus.uuid;

			IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

				@Override
				public void onSuccess(Object object) {
					super.onSuccess(object);
					if (object == null) {
						this.onFailure(new Exception("err"));
						return;
					}
					// The reply alone is not taken as success; polling the source's status decides
					// the outcome.
					checkoutJoinResult(source, target, listener);

				}

				@Override
				public void onFailure(Exception error) {
					super.onFailure(error);
					if (listener != null){
						listener.failed(error);
					}
				}
			};
			requestUtils.get(cmd, callback);
		}
	}

	private void checkoutJoinResult(final DeviceItem source, final DeviceItem target, final LPGroupListener listener) {
		if (source == null || target == null){
			listener.failed(new Exception("source and target can not be null."));
		}else {
			// The timeout is measured from the start of polling, not from when the command was
			// sent.
			final long startTime = System.currentTimeMillis();
			checkThread = new Thread(new Runnable() {
				final AtomicBoolean result = new AtomicBoolean(false);
				@Override
				public void run() {
					// Status requests are not awaited, so several replies can arrive late. result
					// keeps the listener to one call, success or failure.
					while (!result.get()) {
						if (System.currentTimeMillis()-startTime> GROUP_TIMEOUT){
							if (result.compareAndSet(false, true) && listener != null){
								listener.failed(new Exception("time out"));
							}
							break;
						}

						ZentaliaRequestAction.getInstance().getStatusEx(source, new ZentaliaRequestAction.IDeviceItemStatusListener() {

							@Override
							public void onSuccess(DeviceProperty deviceItemStatus) {
								Log.i("GroupActivity", "checkoutJoinResult:" + deviceItemStatus.group + "  "+deviceItemStatus.group+"  "+deviceItemStatus.master_uuid+"  targetuuid:"+target.devStatus.uuid);
								// A match needs group > 0 and master_uuid equal to the target's
								// uuid; for example, group 1 whose master_uuid is
								// target.devStatus.uuid ends the loop with success.
								if (deviceItemStatus != null && deviceItemStatus.group > 0 && target.devStatus.uuid.equals(deviceItemStatus.master_uuid)) {
									// Refreshes the manager's cached item for the source uuid,
									// when one exists, with the status just received.
									DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(source.uuid);
									if (item != null) {
										item.devStatus = deviceItemStatus;
									}
									if (result.compareAndSet(false, true) && listener != null) {
										listener.success();
									}
								}

							}

							// Failed status requests are ignored, and polling carries on until a
							// match or the timeout.
							@Override
							public void onFailed(Throwable error) {
							}
						});


						// The one-second pause sets the poll rate; an interrupt only prints the
						// trace, and polling continues.
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});
			checkThread.start();
		}
	}

	/**
	 * A source with no status, or with group 0, counts as already outside any group and succeeds
	 * at once without a request.
	 */
	public void deviceLeaveGroup(final DeviceItem source, final LPGroupListener listener) {
		if (source == null){
			listener.failed(new Exception("source and target can not be null."));
		} else if (source.devStatus == null || source.devStatus.group == 0){
			listener.success();
		}else {
			DeviceInfoParam param = new DeviceInfoParam();
			param.IP = source.IP;
			param.security = source.devStatus.security;
			HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(source);
			String cmd = HttpRequestUtils.getRequestPrefix(param) + "multiroom:LeaveGroup";

			IOkHttpRequestCallback callback = new IOkHttpRequestCallback() {

				@Override
				public void onSuccess(Object object) {
					super.onSuccess(object);
					if (object == null) {
						this.onFailure(new Exception("err"));
						return;
					}
					checkoutLeaveResult(source, listener);

				}

				@Override
				public void onFailure(Exception error) {
					super.onFailure(error);
					if (listener != null){
						listener.failed(error);
					}
				}
			};
			requestUtils.get(cmd, callback);
		}
	}

	/**
	 * Same polling scheme as checkoutJoinResult, but a reported group of 0 is enough for success.
	 */
	private void checkoutLeaveResult(final DeviceItem source, final LPGroupListener listener) {
		if (source == null){
			listener.failed(new Exception("source and target can not be null."));
		}else {
			final long startTime = System.currentTimeMillis();
			checkThread = new Thread(new Runnable() {
				final AtomicBoolean result = new AtomicBoolean(false);
				@Override
				public void run() {
					while (!result.get()) {
						if (System.currentTimeMillis()-startTime> GROUP_TIMEOUT){
							if (result.compareAndSet(false, true) && listener != null){
								listener.failed(new Exception("time out"));
							}
							break;
						}

						ZentaliaRequestAction.getInstance().getStatusEx(source, new ZentaliaRequestAction.IDeviceItemStatusListener() {

							@Override
							public void onSuccess(DeviceProperty deviceItemStatus) {

								if (deviceItemStatus != null && deviceItemStatus.group == 0) {
									DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(source.uuid);
									if (item != null) {
										item.devStatus = deviceItemStatus;
									}
									if (result.compareAndSet(false, true) && listener != null) {
										listener.success();
									}
								}

							}

							@Override
							public void onFailed(Throwable error) {
							}
						});


						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});
			checkThread.start();
		}
	}

	/**
	 * Receives the outcome of a join or leave; a timeout failure is raised on the background
	 * polling thread rather than the caller's thread.
	 */
	public interface LPGroupListener {
		void success();

		void failed(Exception error);
	}
	
	
}
