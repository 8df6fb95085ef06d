/*
 * Sends the GetChannel action for the Master channel of one rendering instance and, on success,
 * parses the CurrentChannel output as an int and passes it to the subclass's received method.
 */
package org.teleal.cling.support.renderingcontrol.callback;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.Channel;

public abstract class GetChannel extends ActionCallback {

    private static Logger log = Logger.getLogger(GetChannel.class.getName());

    /**
     * Targets instance 0 when no InstanceID is given.
     */
    public GetChannel(Service service) {
        this(new UnsignedIntegerFourBytes(0), service);
    }

    public GetChannel(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.getAction("GetChannel")));
        getActionInvocation().setInput("InstanceID", instanceId);
        getActionInvocation().setInput("Channel", Channel.Master.toString());
    }

    @Override
    public void success(ActionInvocation invocation) {
    	// A value that is not a plain integer throws NumberFormatException here, so received is
    	// not called.
    	int volume = Integer.parseInt(invocation.getOutput("CurrentChannel").getValue().toString());
        received(invocation, volume);
    }

    public abstract void received(ActionInvocation invocation, int volume);
}
