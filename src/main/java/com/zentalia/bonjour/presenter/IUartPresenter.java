package com.zentalia.bonjour.presenter;

/**
 * What a UartPresenter reports about its TCP link to a speaker's UART port.
 */
public interface IUartPresenter {

    void connectionSuccessful(UartPresenter presenter);

    void receivedMessage(String message);

    void onException(Exception exception, int errorCode);

    void heartbeatTimeout();
}
