package com.zentalia.bonjour.presenter;

/**
 * What a LinkTestPresenter reports about its test connection to a speaker.
 */
public interface ILinkTest {

    void connectionSuccessful(LinkTestPresenter presenter);

    void onException(Exception exception, int errorCode);
}
