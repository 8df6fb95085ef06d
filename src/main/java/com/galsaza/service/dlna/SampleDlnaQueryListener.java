/*
 * Routes DLNA query results to an IDlnaQueryListener and runs ActionCallback requests through the
 * application's UPnP control point. The failure overloads narrow to one path: the UpnpResponse
 * form forwards with a null invocation, and the detailed form builds a message and wraps it in an
 * IllegalStateException. The Throwable form then delivers that exception. Success and failure
 * deliveries are skipped when the listener is null.
 */
package com.galsaza.service.dlna;

import com.galsaza.app.ZentaliaApplication;

import java.util.Map;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ActionCallbackNotResponse;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

public abstract class SampleDlnaQueryListener {

    /**
     * 失败类型为UpnpResponse的时候的简单处理
     *
     * @param funcName
     *            方法名
     * @param operation
     *            响应
     * @param defaultMsg
     *            默认消息
     * @param queryListener
     *            监听回调
     */
    public static void onFailure(String funcName, UpnpResponse operation, String defaultMsg, IDlnaQueryListener queryListener) {
        onFailure(funcName, null, operation, defaultMsg, queryListener);
    }

    /**
     * 用于ActionCallback的简单处理
     *
     * @param funcName
     *            方法名
     * @param invocation
     *            执行Action的实例
     * @param operation
     *            响应内容
     * @param defaultMsg
     *            默认消息
     * @param queryListener
     *            监听回调
     */
    public static void onFailure(String funcName, ActionInvocation invocation, UpnpResponse operation, String defaultMsg, IDlnaQueryListener queryListener) {
        // Each part is appended only when it is present. For example, funcName "GetVolume" with
        // only defaultMsg "timeout" gives "GetVolume failure ----> & ErrorMessage: timeout".
        StringBuilder msg = new StringBuilder(funcName + " failure ---->");
        if ((null != invocation) && (null != invocation.getFailure())) {
            msg.append(" & ErrorCode: ").append(invocation.getFailure().getErrorCode());
        }
        if (null != defaultMsg) {
            msg.append(" & ErrorMessage: ").append(defaultMsg);
        }
        if (null != operation) {
            msg.append(" & UpnpResponse: ").append(operation.toString());
        }
        SampleDlnaQueryListener.onFailure(new IllegalStateException(msg.toString()), queryListener);
    }

    public static void onFailure(Throwable failure, IDlnaQueryListener queryListener) {
        if (null != queryListener) {
            queryListener.onFailure(failure);
        }
    }

    public static void onSuccess(Map datamap, IDlnaQueryListener queryListener) {
        if (null != queryListener) {
            queryListener.onSuccess(datamap);
        }
    }

    /**
     * 用于查询的操作，主要用于ActionCallback
     *
     * @param callback
     *            ActionCallback实例
     * @throws Exception
     *             异常
     */
    public static void execute(ActionCallback callback) throws Exception {
        // When no UPnP service is bound, the method returns without executing the callback and
        // without reporting any result or exception.
        if (null == ZentaliaApplication.me.upnpservice) {
            return;
        }
        ZentaliaApplication.me.upnpservice.getControlPoint().execute(callback);
    }

    /**
     * 用于查询的操作，主要用于ActionCallbackNotResponse
     *
     * @param callback
     *            ActionCallbackNotResponse实例
     * @throws Exception
     *             异常
     */
    public static void execute(ActionCallbackNotResponse callback) throws Exception {
        // Like the ActionCallback overload, this returns without executing anything when the UPnP
        // service is absent.
        if (null == ZentaliaApplication.me.upnpservice) {
            return;
        }
        ZentaliaApplication.me.upnpservice.getControlPoint().execute(callback);
    }
}
