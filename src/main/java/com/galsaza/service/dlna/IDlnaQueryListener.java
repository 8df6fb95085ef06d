package com.galsaza.service.dlna;

import java.util.Map;

/**
 * Answer of a UPnP query: the action's outputs by name, or the failure.
 */
public interface IDlnaQueryListener {

    void onSuccess(Map datamap);

    void onFailure(Throwable e);
}
