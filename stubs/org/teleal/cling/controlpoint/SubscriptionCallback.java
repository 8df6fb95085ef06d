/*
 * Stand-in for Cling 1.x org.teleal.cling.controlpoint.SubscriptionCallback (library not served):
 * a GENA subscription run by jUPnP, reported on the Cling types.
 */
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Wraps jUPnP's subscription callback and forwards each of its events, converted to the Cling
 * types, to the abstract methods. Running a callback that has no control point fails in run with a
 * NullPointerException at controlPoint.getDelegate(), whereas Cling's run throws
 * IllegalStateException before subscribing.
 */
public abstract class SubscriptionCallback implements Runnable {

    protected final Service service;
    protected final Integer requestedDurationSeconds;
    private ControlPoint controlPoint;
    private org.jupnp.controlpoint.SubscriptionCallback subscription;

    protected SubscriptionCallback(Service service) {
        this(service, 1800);
    }

    protected SubscriptionCallback(Service service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    public Service getService() {
        return service;
    }

    public synchronized ControlPoint getControlPoint() {
        return controlPoint;
    }

    public synchronized void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public synchronized void run() {
        subscription = new org.jupnp.controlpoint.SubscriptionCallback(service.getDelegate(), requestedDurationSeconds) {
            @Override
            protected void failed(org.jupnp.model.gena.GENASubscription s, org.jupnp.model.message.UpnpResponse response,
                                  Exception exception, String defaultMsg) {
                SubscriptionCallback.this.failed(wrap(s), wrap(response), exception, defaultMsg);
            }

            @Override
            protected void established(org.jupnp.model.gena.GENASubscription s) {
                SubscriptionCallback.this.established(wrap(s));
            }

            @Override
            protected void ended(org.jupnp.model.gena.GENASubscription s, org.jupnp.model.gena.CancelReason reason,
                                 org.jupnp.model.message.UpnpResponse response) {
                SubscriptionCallback.this.ended(wrap(s), reason == null ? null : CancelReason.valueOf(reason.name()), wrap(response));
            }

            @Override
            protected void eventReceived(org.jupnp.model.gena.GENASubscription s) {
                SubscriptionCallback.this.eventReceived(wrap(s));
            }

            @Override
            protected void eventsMissed(org.jupnp.model.gena.GENASubscription s, int numberOfMissedEvents) {
                SubscriptionCallback.this.eventsMissed(wrap(s), numberOfMissedEvents);
            }
        };
        subscription.setControlPoint(controlPoint.getDelegate());
        subscription.run();
    }

    public synchronized void end() {
        if (subscription != null) {
            subscription.end();
        }
    }

    private static GENASubscription wrap(org.jupnp.model.gena.GENASubscription s) {
        return s == null ? null : new GENASubscription(s);
    }

    private static UpnpResponse wrap(org.jupnp.model.message.UpnpResponse response) {
        return response == null ? null : new UpnpResponse(response);
    }

    protected abstract void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg);

    protected abstract void established(GENASubscription subscription);

    protected abstract void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus);

    protected abstract void eventReceived(GENASubscription subscription);

    protected abstract void eventsMissed(GENASubscription subscription, int numberOfMissedEvents);
}
