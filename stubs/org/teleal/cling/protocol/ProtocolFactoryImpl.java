/*
 * Stand-in for the protocol factory of the vendor's Cling 1.x build (library not served): jUPnP's
 * protocols, plus the vendor step that records each announced device (SSDP search response or alive
 * notification, also the ones the app injects) in the app's UpnpUDNManager and hands the headers to
 * UpnpDescriptionTools.
 */
package org.teleal.cling.protocol;

import java.util.Locale;

import org.jupnp.UpnpService;
import org.jupnp.model.message.IncomingDatagramMessage;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.message.header.EXTHeader;
import org.jupnp.model.message.header.UpnpHeader;
import org.jupnp.protocol.ProtocolCreationException;
import org.jupnp.protocol.ReceivingAsync;
import org.teleal.cling.UpnpDescriptionTools;
import org.teleal.cling.model.message.UpnpHeaders;

public class ProtocolFactoryImpl extends org.jupnp.protocol.ProtocolFactoryImpl implements ProtocolFactory {

    public ProtocolFactoryImpl(UpnpService upnpService) {
        super(upnpService);
    }

    @Override
    public ReceivingAsync createReceivingAsync(IncomingDatagramMessage message) throws ProtocolCreationException {
        try {
            record(message);
        } catch (RuntimeException e) {
            // the app's bookkeeping must not stop SSDP reception
        }
        // the vendor's stack takes a search response without EXT, as the app builds one from an mDNS resolve
        if (message.getOperation() instanceof UpnpResponse && message.getHeaders().getFirstHeader(UpnpHeader.Type.EXT) == null) {
            message.getHeaders().add(UpnpHeader.Type.EXT, new EXTHeader());
        }
        return super.createReceivingAsync(message);
    }

    private void record(IncomingDatagramMessage message) {
        UpnpHeaders headers = new UpnpHeaders(message.getHeaders());
        String usn = headers.getFirstHeader("USN");
        String location = headers.getFirstHeader("LOCATION");
        if (usn != null && location != null && usn.startsWith("uuid:")) {
            UpnpUDNManager.UpnpUDNInstance instance =
                    new UpnpUDNManager.UpnpUDNInstance(usn.split("::")[0], location);
            String type = headers.getFirstHeader(headers.containsKey("ST") ? "ST" : "NT");
            if (type != null) {
                instance.setMediaType(type);
            }
            instance.setSecurity(security(headers.getFirstHeader("SERVER")));
            String bootId = headers.getFirstHeader("BOOTID.UPNP.ORG");
            if (bootId != null) {
                instance.setBootid(bootId);
            }
            instance.setServiceName(headers.getFirstHeader("ServiceName"));
            String source = headers.getFirstHeader("DEVICE-SOURCE");
            if (source != null) {
                instance.setSource(source);
            }
            UpnpUDNManager manager = UpnpUDNManager.getIntance();
            if (!manager.isExistUDN(instance)) {
                manager.addUDN(instance);
                UpnpDescriptionTools.connect8819(instance.getIP(), headers);
            }
        }
    }

    /** The security level the SERVER header announces: "https 3.0", "https 2.0", "https" or "http". */
    private static String security(String server) {
        String s = server == null ? "" : server.toLowerCase(Locale.ROOT);
        for (String level : new String[]{"https 3.0", "https 2.0", "https"}) {
            if (s.contains(level)) {
                return level;
            }
        }
        return "http";
    }
}
