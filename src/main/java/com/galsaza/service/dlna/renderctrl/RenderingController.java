/*
 * Sends UPnP RenderingControl actions to a media renderer and reports each outcome to an
 * IDlnaQueryListener. Every public method follows one path: it finds the device's
 * rendering-control service through DlnaServiceProvider.ServiceScanner, builds a cling action
 * callback for that service, and hands the callback to the inherited execute. Most methods record
 * the request against the device's IP with RecordRate before executing, then record a true or
 * false status in the success or failure callback; SetVolume does neither. A missing service or a
 * thrown exception goes to the listener through onFailure, except in streamServicesCapability,
 * which retries instead.
 */
package com.galsaza.service.dlna.renderctrl;

import com.galsaza.action.record.RecordRate;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.UpnpDeviceUtil;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.service.dlna.SampleDlnaQueryListener;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.renderingcontrol.callback.GetControlDeviceInfo;
import org.teleal.cling.support.renderingcontrol.callback.GetMute;
import org.teleal.cling.support.renderingcontrol.callback.GetVolume;
import org.teleal.cling.support.renderingcontrol.callback.MultiPlaySlaveMask;
import org.teleal.cling.support.renderingcontrol.callback.SetAutoSync;
import org.teleal.cling.support.renderingcontrol.callback.SetChannel;
import org.teleal.cling.support.renderingcontrol.callback.SetMute;
import org.teleal.cling.support.renderingcontrol.callback.SetVolume;
import org.teleal.cling.support.renderingcontrol.callback.StreamServicesCapability;

/**
 * Holds only static helpers; onFailure, onSuccess and execute resolve to members inherited from
 * SampleDlnaQueryListener.
 */
public class RenderingController extends SampleDlnaQueryListener {
    /**
     * The null check on device comes first because the action is built with the UDN read from
     * device.getIdentity().
     */
    public static void GetControlDeviceInfo(final Device device, final IDlnaQueryListener queryListener) {
        try {
            if (device == null) {
                onFailure(new Exception("GetControlDeviceInfo Error"), queryListener);
                return;
            }

            // When the device has no rendering-control service the listener gets a failure and no
            // request is recorded with RecordRate.
            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                onFailure(new Exception("GetControlDeviceInfo Error"), queryListener);
                return;
            }
            // The request is recorded before execute; the callbacks below then record a matching
            // true or false status for the same IP.
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            execute(new GetControlDeviceInfo(renderService, device.getIdentity().getUdn().toString()) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    // This uses the overload that also receives the invocation, while the other
                    // action methods here pass only the response and message.
                    RenderingController.onFailure("GetControlDeviceInfo", invocation, operation, defaultMsg, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    // On success the listener gets the invocation's whole output argument map
                    // rather than a single parsed value.
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            onFailure(e, queryListener);
        }
    }


    /**
     * Tries the StreamServicesCapability action up to requestCount times, lowering the budget
     * before each try and recursing on a missing service, a failure callback or an exception. With
     * requestCount 3, tries run with budgets 3, 2 and 1, and the call that receives 0 returns at
     * once. Only a success reaches the listener; running out of attempts sends it nothing.
     */
    public static void streamServicesCapability(final Device device, final int requestCount, final IDlnaQueryListener queryListener) {
        try {
            int actRequestCount = requestCount;
            // A zero or negative budget ends the retry chain here without any listener call.
            if (actRequestCount <= 0) {
                return;
            }
            --actRequestCount;
            // A final copy is needed because the anonymous callback below captures it for its
            // retry.
            final int finalRequestCount = actRequestCount;
            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                // A missing service is retried rather than reported, and this uses up one attempt.
                streamServicesCapability(device, finalRequestCount, queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            execute(new StreamServicesCapability(renderService) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    // The failure callback retries with the already lowered budget and sends no
                    // onFailure.
                    streamServicesCapability(device, finalRequestCount, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // requestCount - 1 equals the lowered budget, so an exception costs the same single
            // attempt as a callback failure.
            streamServicesCapability(device, requestCount - 1, queryListener);
        }

    }


    /**
     * Reads the mute state through the GetMute action and passes the raw output map to the
     * listener.
     */
    public static void GetMute(final Device device, final IDlnaQueryListener queryListener) {
        try {


            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                onFailure(new Exception("GetMute Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            execute(new GetMute(renderService) {
                // received has an empty body; the listener gets values only through the output map
                // handed over in success.
                @Override
                public void received(ActionInvocation actionInvocation, String currentMute) {

                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    onFailure("GetMute", operation, defaultMsg, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            onFailure(e, queryListener);
        }
    }

    /**
     * Same flow as GetMute, but for volume: received is left empty and the output map carries the
     * result.
     */
    public static void GetVolume(final Device device, final IDlnaQueryListener queryListener) {
        try {
            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                onFailure(new Exception("GetVolume Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            execute(new GetVolume(renderService) {
                @Override
                public void received(ActionInvocation actionInvocation, int currentVolume) {

                }

                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    onFailure("GetVolume", operation, defaultMsg, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            onFailure(e, queryListener);
        }
    }

    /**
     * Sends MultiPlaySlaveMask with the caller's flag unchanged and forwards any output arguments
     * as a map.
     */
    public static void MultiPlaySlaveMask(int flag, final Device device, final IDlnaQueryListener queryListener) {
        try {

            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                onFailure(new Exception("MultiPlaySlaveMask Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            execute(new MultiPlaySlaveMask(renderService, flag) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    onFailure("MultiPlaySlaveMask", operation, defaultMsg, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            onFailure(e, queryListener);
        }
    }

    /**
     * Passes the channel number straight into the SetChannel action; no range check is made here.
     */
    public static void SetChannel(int channel, final Device device, final IDlnaQueryListener queryListener) {
        try {

            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                onFailure(new Exception("SetChannel Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            execute(new SetChannel(renderService, channel) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    onFailure("SetChannel", operation, defaultMsg, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            onFailure(e, queryListener);
        }
    }

    /**
     * Sends the boolean mute flag; the success output map goes to the listener as it does for the
     * query actions.
     */
    public static void SetMute(boolean flag, final Device device, final IDlnaQueryListener queryListener) {
        try {

            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                onFailure(new Exception("SetMute Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            execute(new SetMute(renderService, flag) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    onFailure("SetMute", operation, defaultMsg, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            onFailure(e, queryListener);
        }
    }

    /**
     * Unlike the other actions, this one records neither a request nor a status with RecordRate.
     */
    public static void SetVolume(long volume, final Device device, final IDlnaQueryListener queryListener) {
        try {

            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                onFailure(new Exception("SetVolume Error"), queryListener);
                return;
            }
            execute(new SetVolume(renderService, volume) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RenderingController.onFailure("SetVolume", operation, defaultMsg, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            onFailure(e, queryListener);
        }
    }

    /**
     * Passes msg to SetAutoSync as given; its content is not checked here.
     */
    public static void SetAutoSync(String msg, final Device device, final IDlnaQueryListener queryListener) {
        try {
            Service renderService = DlnaServiceProvider.ServiceScanner.findRenderingControlService(device);
            if (renderService == null) {
                onFailure(new Exception("SetAutoSync Error"), queryListener);
                return;
            }
            RecordRate.INSTANCE.saveUPNPEventRequest(UpnpDeviceUtil.getIP(device));
            execute(new SetAutoSync(renderService, msg) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(false, UpnpDeviceUtil.getIP(device));
                    onFailure("SetAutoSync", operation, defaultMsg, queryListener);
                }

                @Override
                public void success(ActionInvocation invocation) {
                    RecordRate.INSTANCE.saveUPNPEventStatus(true, UpnpDeviceUtil.getIP(device));
                    onSuccess(invocation.getOutputMap(), queryListener);
                }
            });
        } catch (Exception e) {
            onFailure(e, queryListener);
        }
    }
}
