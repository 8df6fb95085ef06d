package com.zentalia.view.loadingview;

/**
 * A turning loading indicator.
 */
public interface ILoading {

    void setAnimationSpeed(float animationSpeed);

    void setLoadingResource(int resId);
}
