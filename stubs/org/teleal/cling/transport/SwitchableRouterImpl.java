/*
 * Stand-in for Cling 1.x org.teleal.cling.transport.SwitchableRouterImpl (library not served):
 * jUPnP's RouterImpl, whose transports can be switched on and off, with Cling's unchecked lock
 * failure.
 */
package org.teleal.cling.transport;

import java.util.concurrent.locks.Lock;

import org.jupnp.transport.RouterException;
import org.teleal.cling.UpnpServiceConfiguration;
import org.teleal.cling.protocol.ProtocolFactory;
import org.teleal.cling.transport.spi.InitializationException;

public class SwitchableRouterImpl extends org.jupnp.transport.RouterImpl implements Router {

    public SwitchableRouterImpl(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory) {
        super(configuration, protocolFactory);
    }

    @Override
    public boolean enable() throws RouterLockAcquisitionException {
        try {
            return super.enable();
        } catch (RouterException e) {
            throw new RouterLockAcquisitionException(e);
        }
    }

    @Override
    public boolean disable() throws RouterLockAcquisitionException {
        try {
            return super.disable();
        } catch (RouterException e) {
            throw new RouterLockAcquisitionException(e);
        }
    }

    @Override
    protected void lock(Lock lock) throws RouterLockAcquisitionException {
        try {
            super.lock(lock, getLockTimeoutMillis());
        } catch (RouterException e) {
            throw new RouterLockAcquisitionException(e);
        }
    }

    @Override
    public void handleStartFailure(org.jupnp.transport.spi.InitializationException ex) {
        handleStartFailure(ex instanceof InitializationException
                ? (InitializationException) ex : new InitializationException(ex.getMessage(), ex));
    }

    /** Logs why the transports could not start; the router then stays without them. */
    public void handleStartFailure(InitializationException ex) {
        super.handleStartFailure(ex.getCause() instanceof org.jupnp.transport.spi.InitializationException
                ? (org.jupnp.transport.spi.InitializationException) ex.getCause() : ex);
    }

    public static class RouterLockAcquisitionException extends RuntimeException {

        public RouterLockAcquisitionException(Throwable cause) {
            super(cause);
        }
    }
}
