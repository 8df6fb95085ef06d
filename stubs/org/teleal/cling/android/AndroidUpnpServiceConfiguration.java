/*
 * Stand-in for Cling 1.x org.teleal.cling.android.AndroidUpnpServiceConfiguration (library not
 * served): jUPnP's default configuration with the transports it needs here. SSDP runs on every
 * usable interface, the loopback one included (IPv4 only; jUPnP's system properties
 * org.jupnp.network.useInterfaces / useAddresses narrow the choice); descriptors and SOAP go through jUPnP's
 * Jetty client, whose requests run on a pool of their own (as in jUPnP's OSGi configuration): the action and
 * subscription callbacks on the sync protocol pool wait on them; GENA callbacks are served by one Jetty server per
 * configuration, on ephemeral ports.
 */
package org.teleal.cling.android;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.concurrent.ExecutorService;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.impl.ServletStreamServerConfigurationImpl;
import org.jupnp.transport.impl.ServletStreamServerImpl;
import org.jupnp.transport.impl.jetty.JettyStreamClientImpl;
import org.jupnp.transport.impl.jetty.StreamClientConfigurationImpl;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.ServletContainerAdapter;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;
import org.teleal.cling.UpnpServiceConfiguration;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;

public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration implements UpnpServiceConfiguration {

    private final Integer remoteDeviceMaxAgeSeconds;
    private final Server server = new Server();
    private final ExecutorService streamClientExecutorService = new JUPnPExecutor();

    public AndroidUpnpServiceConfiguration() {
        this(null);
    }

    /**
     * Cling 1.x's Android configuration is built from a WifiManager; this one takes none.
     */
    public AndroidUpnpServiceConfiguration(Integer remoteDeviceMaxAgeSeconds) {
        super(0, 0, false);
        this.remoteDeviceMaxAgeSeconds = remoteDeviceMaxAgeSeconds;
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                if (!iface.isLoopback()) {
                    return super.isUsableNetworkInterface(iface);
                }
                return iface.isUp() && (useInterfaces.isEmpty() || useInterfaces.contains(iface.getName()));
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                if (!address.isLoopbackAddress()) {
                    return super.isUsableAddress(iface, address);
                }
                return address instanceof Inet4Address
                        && (useAddresses.isEmpty() || useAddresses.contains(address.getHostAddress()));
            }
        };
    }

    @Override
    protected org.jupnp.transport.spi.DatagramProcessor createDatagramProcessor() {
        return new DatagramProcessorImpl();
    }

    @Override
    public StreamClient createStreamClient() {
        return new JettyStreamClientImpl(new StreamClientConfigurationImpl(streamClientExecutorService));
    }

    @Override
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return new ServletStreamServerImpl(new ServletStreamServerConfigurationImpl(new JettyContainer(),
                networkAddressFactory.getStreamListenPort()));
    }

    @Override
    public void shutdown() {
        super.shutdown();
        streamClientExecutorService.shutdownNow();
    }

    @Override
    public Integer getRemoteDeviceMaxAgeSeconds() {
        return remoteDeviceMaxAgeSeconds;
    }

    /** Serves the stream servers of this configuration from one Jetty server, a connector per address. */
    private class JettyContainer implements ServletContainerAdapter {

        @Override
        public void setExecutorService(ExecutorService executorService) {
        }

        @Override
        public int addConnector(String host, int port) throws IOException {
            synchronized (server) {
                ServerConnector connector = new ServerConnector(server);
                connector.setHost(host);
                connector.setPort(port);
                connector.open();
                server.addConnector(connector);
                if (server.isStarted()) {
                    try {
                        connector.start();
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                }
                return connector.getLocalPort();
            }
        }

        @Override
        public void registerServlet(String contextPath, Servlet servlet) {
            synchronized (server) {
                if (server.getHandler() != null) {
                    return;
                }
                ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
                if (contextPath != null && contextPath.length() > 0) {
                    handler.setContextPath(contextPath);
                }
                handler.addServlet(new ServletHolder(servlet), "/*");
                server.setHandler(handler);
            }
        }

        @Override
        public void startIfNotRunning() {
            synchronized (server) {
                if (!server.isStarted() && !server.isStarting()) {
                    try {
                        server.start();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        @Override
        public void stopIfRunning() {
            synchronized (server) {
                try {
                    server.stop();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                for (Connector connector : server.getConnectors()) {
                    server.removeConnector(connector);
                }
            }
        }
    }
}
