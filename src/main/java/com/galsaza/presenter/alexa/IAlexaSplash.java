/*
 * Callback set through which AlexaPresenter reports login state, profile data or errors.
 */
package com.galsaza.presenter.alexa;

import com.galsaza.model.amazon.AlexaProfileInfo;

public interface IAlexaSplash {
    void userAlreadyLogged();

    void zentaliaSplash();

    void onFailure(Exception exception);

    void amazonSplash(AlexaProfileInfo profileInfo);
}
