/*
 * Exposes AVTransport control of a UPnP/DLNA renderer as static calls that each resolve the
 * device's AVTransport service, dispatch one Cling action callback through the inherited execute,
 * and report the outcome to an IDlnaQueryListener. Every method follows the same path: look up the
 * service, stop with a synthetic exception if it is absent, otherwise send the action and forward
 * the raw output map on success, or the action label, response and message on failure. All methods
 * except GetInfoEx and GetMediaInfo also record each request and its outcome against the device IP
 * in the shared RecordRate singleton. The class keeps no state of its own between calls.
 */
package com.galsaza.service.dlna.avtransport;

import com.galsaza.action.record.RecordRate;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.UpnpDeviceUtil;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.service.dlna.SampleDlnaQueryListener;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.avtransport.callback.GetInfoEx;
import org.teleal.cling.support.avtransport.callback.GetMediaInfo;
import org.teleal.cling.support.avtransport.callback.GetPDADeviceInfo;
import org.teleal.cling.support.avtransport.callback.GetPositionInfo;
import org.teleal.cling.support.avtransport.callback.GetTransportInfo;
import org.teleal.cling.support.avtransport.callback.GetTransportSettings;
import org.teleal.cling.support.avtransport.callback.Next;
import org.teleal.cling.support.avtransport.callback.Pause;
import org.teleal.cling.support.avtransport.callback.Play;
import org.teleal.cling.support.avtransport.callback.Previous;
import org.teleal.cling.support.avtransport.callback.Seek;
import org.teleal.cling.support.avtransport.callback.SeekBackward;
import org.teleal.cling.support.avtransport.callback.SeekForward;
import org.teleal.cling.support.avtransport.callback.SetAVTransportURI;
import org.teleal.cling.support.avtransport.callback.SetPDADeviceInfo;
import org.teleal.cling.support.avtransport.callback.Stop;
import org.teleal.cling.support.model.MediaInfo;
import org.teleal.cling.support.model.PositionInfo;
import org.teleal.cling.support.model.TransportInfo;

/**
 * Inherits from SampleDlnaQueryListener, which is how the unqualified execute and two-argument
 * onFailure calls below resolve; every member here is static, so callers use the class name and
 * need no instance.
 */
public class AVTransportController extends SampleDlnaQueryListener {
	/**
	 * 获取设备端播放信息
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void GetInfoEx(Device device,
			final IDlnaQueryListener queryListener) {
		try {
			// The service is resolved again on every call rather than held anywhere; a null result
			// means no AVTransport service was found, and it is reported before anything is sent
			// to the device.
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				// Uses the two-argument overload with a synthetic exception, which is separate
				// from the action-labelled overload that the callback uses for failures coming
				// back from the device.
				onFailure(new Exception("getInfoEx Error"), queryListener);
				return;
			}
			// GetInfoEx records nothing in RecordRate, unlike most methods below, so its calls
			// leave no request or status entries there.
			execute(new GetInfoEx(avtService) {

				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					// The literal action label lets one listener shared across several calls tell
					// which action failed; operation and defaultMsg are passed through exactly as
					// the library supplies them.
					SampleDlnaQueryListener.onFailure("GetInfoEx", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					// super.success runs first so the library's own handling finishes before the
					// listener is notified; the listener then receives the invocation's raw output
					// map rather than a parsed object.
					super.success(invocation);
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}

			});
		} catch (Exception e) {
			// Errors thrown while looking up the service or building and dispatching the action
			// end up at the listener instead of propagating to the caller.
			onFailure(e, queryListener);
		}
	}
	/**
	 * 获取媒体信息
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void GetMediaInfo(Device device,final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("GetMediaInfo Error"), queryListener);
				return;
			}
			// Like GetInfoEx, GetMediaInfo leaves RecordRate untouched; the methods from
			// GetPositionInfo onward add request and outcome records.
			execute(new GetMediaInfo(avtService) {

				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					SampleDlnaQueryListener.onFailure("GetMediaInfo", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}

				// Left empty because results reach the listener through the output map in success;
				// the parsed MediaInfo is not used anywhere in this class.
				@Override
				public void received(ActionInvocation actionInvocation,
						MediaInfo mediaInfo) {
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * 获取当前播放信息
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void GetPositionInfo(Device device,final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				// Returns before anything is recorded, so a device without an AVTransport service
				// never gets a request entry in RecordRate.
				onFailure(new Exception("GetPositionInfo Error"), queryListener);
				return;
			}
			// Records the request against the device IP before dispatch; the status saved later in
			// failure or success pairs with this entry, giving one request and one outcome record
			// per dispatched action.
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			execute(new GetPositionInfo(avtService) {
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					// device is captured by the anonymous callback, so it must stay effectively
					// final; the IP is looked up again here rather than reused from the request
					// call above.
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("GetPositionInfo", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					// Status is saved before the listener is called, so the outcome is already
					// recorded by the time listener code runs.
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}

				@Override
				public void received(ActionInvocation actionInvocation,
						PositionInfo positionInfo) {
				}
			});
		} catch (Exception e) {
			// If the exception comes from execute, the request above has already been recorded,
			// and no status entry is saved for that request.
			onFailure(e, queryListener);
		}
	}

	/**
	 * 获取设备播放状态
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void GetTransportInfo(Device device,
			final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("GetTransportInfo Error"),
						queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			execute(new GetTransportInfo(avtService) {
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("GetTransportInfo", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}

				// Empty override: the parsed TransportInfo is ignored, and callers read the state
				// fields from the output map instead.
				@Override
				public void received(ActionInvocation actionInvocation,
						TransportInfo transportInfo) {
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * 获取播放模式
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void GetTransportSettings(Device device,
			final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("GetTransportSettings Error"),
						queryListener);
				return;
			}
			// Recorded the same way as GetTransportInfo; the callback below has no received
			// override, unlike GetPositionInfo and GetTransportInfo.
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			execute(new GetTransportSettings(avtService) {
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("GetTransportSettings", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * 下一首
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void Next(Device device,final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("Next Error"), queryListener);
				return;
			}
			// From here on, each command repeats the GetPositionInfo pattern with a different
			// callback class and failure label; a new action added here should keep the
			// record-request, dispatch, record-status and notify steps in the same order.
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			execute(new Next(avtService) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("Next", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}
	/**
	 * 快退
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void BackForward(Device device,final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("BackForward Error"), queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			// BackForward sends the SeekBackward action, yet its failures are labelled
			// "BackForward", so listeners that filter by label must match the method name rather
			// than the action class name.
			execute(new SeekBackward(avtService) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("BackForward", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}
	/**
	 * 快进
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void SeekForward(Device device,final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("SeekForward Error"), queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			// Here the label "SeekForward" matches both the method and the callback class, unlike
			// BackForward above.
			execute(new SeekForward(avtService) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("SeekForward", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * 暂停
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void Pause(Device device,final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("Pause Error"), queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			execute(new Pause(avtService) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("Pause", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * 播放
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void Play(Device device,
			final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("Play Error"), queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			// Play sends no URI; it acts on whatever media the renderer already holds, such as one
			// set earlier through SetAVTransportURI.
			execute(new Play(avtService) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("Play", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * 前一首
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void Previous(Device device,
			final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("Previous Error"), queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			execute(new Previous(avtService) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("Previous", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * 跳转播放
	 * 
	 * @param relativeToReltime
	 * @param device
	 * @param queryListener
	 */
	public static void Seek(String relativeToReltime, Device device,
			final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("Seek Error"), queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			// relativeToReltime is passed to the Seek action unchanged, with no format check here;
			// a target the device rejects comes back through failure below.
			execute(new Seek(avtService, relativeToReltime) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("Seek", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * SetAVTransportURI
	 * 
	 * @param playUri
	 * @param metaData
	 * @param device
	 * @param queryListener
	 */
	public static void SetAVTransportURI(String playUri, String metaData,
			Device device,
			final IDlnaQueryListener queryListener) {
		try {
			Service avtService = DlnaServiceProvider.ServiceScanner
					.findAVTranportService(device);
			if (avtService == null) {
				onFailure(new Exception("SetAVTransportURI Error"),
						queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			// playUri and metaData go to the action exactly as given, with no check in this
			// method; a value the device rejects is reported through failure with the
			// "SetAVTransportURI" label.
			execute(new SetAVTransportURI(avtService, playUri, metaData) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("SetAVTransportURI", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

	/**
	 * Stop
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void Stop(Device device,
			final IDlnaQueryListener queryListener) {
			try {
				Service avtService = DlnaServiceProvider.ServiceScanner
						.findAVTranportService(device);
				if (avtService == null) {
					onFailure(new Exception("Stop Error"), queryListener);
					return;
				}
				RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
				// Stop is recorded and reported like the other commands; this class holds no
				// playback state, so nothing is cleared here when a stop succeeds.
				execute(new Stop(avtService) {
					
					@Override
					public void failure(ActionInvocation invocation, UpnpResponse operation,
							String defaultMsg) {
						RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onFailure("Stop", operation, defaultMsg, queryListener);
					}
	
					@Override
					public void success(ActionInvocation invocation) {
						super.success(invocation);
						RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
						SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
					}
				});
			} catch (Exception e) {
				onFailure(e, queryListener);
			}
	}
	
	/**
	 * 获取PDA设备信息
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void GetPDADeviceInfo(Device device, final IDlnaQueryListener queryListener) {
		try {
			// The PDA actions are sent on the same AVTransport service as the transport commands,
			// so a device where that lookup returns null fails here as well.
			Service service = DlnaServiceProvider.ServiceScanner.findAVTranportService(device);
			if(service==null)
			{
				onFailure(new Exception("GetPDADeviceInfo Error"), queryListener);
				return;
			}
			// GetPDADeviceInfo is recorded in RecordRate like the transport commands, unlike the
			// two info queries at the top of the class.
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			execute(new GetPDADeviceInfo(service) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onFailure("GetPDADeviceInfo", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}
	
	/**
	 * 设置PDA客户端配置
	 * 
	 * @param device
	 * @param queryListener
	 */
	public static void SetPDAClientCfg(Device device, String clientId, String endPoint,String certificateCrt,String privateKey,String zentalia_account_info, final IDlnaQueryListener queryListener) {
		try {
			Service service = DlnaServiceProvider.ServiceScanner.findAVTranportService(device);
			if(service==null)
			{
				// The synthetic exception and the failure label both use the method name
				// SetPDAClientCfg, even though the action class sent is SetPDADeviceInfo.
				onFailure(new Exception("SetPDAClientCfg Error"), queryListener);
				return;
			}
			RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
			// The five configuration strings are passed in parameter order (clientId, endPoint,
			// certificateCrt, privateKey, zentalia_account_info); because all of them are Strings,
			// reordering them here would still compile but would send each value under the wrong
			// argument.
			execute(new SetPDADeviceInfo(service, clientId, endPoint, certificateCrt, privateKey, zentalia_account_info) {
				
				@Override
				public void failure(ActionInvocation invocation, UpnpResponse operation,
						String defaultMsg) {
					RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
					// Listeners see "SetPDAClientCfg" here, while the read counterpart above
					// reports as "GetPDADeviceInfo", so the two PDA calls can be told apart by
					// label.
					SampleDlnaQueryListener.onFailure("SetPDAClientCfg", operation, defaultMsg, queryListener);
				}

				@Override
				public void success(ActionInvocation invocation) {
					super.success(invocation);
					RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
					// The device's output map is forwarded as it arrives, the same as for the read
					// actions, so callers inspect the map to learn what the device returned for
					// this set call.
					SampleDlnaQueryListener.onSuccess(invocation.getOutputMap(), queryListener);
				}
			});
		} catch (Exception e) {
			onFailure(e, queryListener);
		}
	}

}
