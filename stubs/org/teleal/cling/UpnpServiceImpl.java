/*
 * Stand-in for Cling 1.x org.teleal.cling.UpnpServiceImpl (library not served): starts a jUPnP
 * UpnpServiceImpl (SSDP search, descriptors, SOAP actions, GENA) and shows it through the Cling
 * types the app uses.
 */
package org.teleal.cling;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.protocol.ProtocolFactory;
import org.teleal.cling.protocol.ProtocolFactoryImpl;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.SwitchableRouterImpl;

public class UpnpServiceImpl implements UpnpService {

    protected final UpnpServiceConfiguration configuration;
    protected final org.jupnp.UpnpServiceImpl upnpService;
    protected Registry registry;
    protected ControlPoint controlPoint;

    /**
     * Cling 1.x's constructor already starts the stack. This one only builds the jUPnP service, so
     * getRegistry and getControlPoint give null until startup() runs.
     */
    public UpnpServiceImpl(UpnpServiceConfiguration configuration) {
        this.configuration = configuration;
        this.upnpService = new org.jupnp.UpnpServiceImpl(configuration) {
            @Override
            protected org.jupnp.protocol.ProtocolFactory createProtocolFactory() {
                return new ProtocolFactoryImpl(this);
            }

            @Override
            protected org.jupnp.transport.Router createRouter(org.jupnp.protocol.ProtocolFactory protocolFactory,
                                                              org.jupnp.registry.Registry registry) {
                return UpnpServiceImpl.this.createRouter((ProtocolFactory) protocolFactory);
            }
        };
    }

    /**
     * Starts the router (network transports) and sends a first search for all devices.
     */
    public void startup() {
        upnpService.startup();
        registry = new Registry(upnpService.getRegistry());
        controlPoint = new ControlPoint(upnpService.getControlPoint());
    }

    protected Router createRouter(ProtocolFactory protocolFactory) {
        return new SwitchableRouterImpl(configuration, protocolFactory);
    }

    @Override
    public UpnpServiceConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    @Override
    public Registry getRegistry() {
        return registry;
    }

    @Override
    public Router getRouter() {
        return (Router) upnpService.getRouter();
    }

    @Override
    public void shutdown() {
        upnpService.shutdown();
    }
}
