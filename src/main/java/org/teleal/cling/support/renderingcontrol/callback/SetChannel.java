/*
 * Sends the SetChannel action for the Master channel of one rendering instance, carrying the
 * desired channel number; a successful call only writes a fine-level log line.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallbackNotResponse;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.types.UnsignedIntegerTwoBytes;
import org.teleal.cling.support.model.Channel;

public abstract class SetChannel extends ActionCallbackNotResponse {

    private static Logger log = Logger.getLogger(SetChannel.class.getName());

    /**
     * Targets instance 0 when no InstanceID is given.
     */
    public SetChannel(Service service, int desireChannel) {
        this(new UnsignedIntegerFourBytes(0), service, desireChannel);
    }

    public SetChannel(UnsignedIntegerFourBytes instanceId, Service service, int desireChannel) {
        super(new ActionInvocation(service.getAction("SetChannel")));
        getActionInvocation().setInput("InstanceID", instanceId);
        getActionInvocation().setInput("Channel", Channel.Master.toString());
        // The int is wrapped in Cling's two-byte unsigned type, so it must lie in 0 to 65535; for
        // example, 2 is sent as DesiredChannel 2.
        getActionInvocation().setInput("DesiredChannel", new UnsignedIntegerTwoBytes(desireChannel));
    }

    @Override
    public void success(ActionInvocation invocation) {
        log.fine("Executed successfully");
    }

}
