/*
 * Callbacks a serial-port presenter uses to report an opened connection, received bytes and
 * errors.
 */
package com.zentalia.niosdk.presenter;

//串口IO外部通知接口
public interface IUartPresenter {
    //成功打开串口通信之后回调
    void connectionSuccessful(UartPresenter device);

    //串口收到的数据
    void receivedMessage(byte[] message);

    void onException(Exception exception, int serialPortCode);
}
