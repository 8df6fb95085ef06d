/*
 * Builds a call to the service's AirplayAutoSyncDelay action with the given string as its Name
 * input; a successful call only writes a fine-level log line.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallbackNotResponse;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class SetAutoSync extends ActionCallbackNotResponse {

    private static Logger log = Logger.getLogger(SetAutoSync.class.getName());

    public SetAutoSync(Service service, String sync) {
        super(new ActionInvocation(service.getAction("AirplayAutoSyncDelay")));
        getActionInvocation().setInput("Name", sync);
    }

    @Override
    public void success(ActionInvocation invocation) {
        log.fine("Executed successfully");
    }

}
