/*
 * Stand-in for Cling (renamed): ProtocolFactory. createSearch gives the SSDP search: one M-SEARCH
 * (UDP) to the configured address, then for MX seconds each answer's LOCATION description is read
 * (HTTP) and MediaRenderer devices go into the registry; devices that did not answer are removed.
 */
package protocol;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.fourthline.cling.binding.xml.DescriptorBindingException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import model.ActionInvocation;
import model.UpnpBinder;
import search.SearchRequest;

public class MessageFactory {
    private static final Logger log = Logger.getLogger(MessageFactory.class.getName());
    public final model.Device configuration;
    public final discovery.Device registry;

    public MessageFactory(model.Device configuration, discovery.Device registry) {
        this.configuration = configuration;
        this.registry = registry;
    }

    public Runnable createSearch(SearchRequest request, int mx) {
        return () -> search(request, mx);
    }

    /**
     * One M-SEARCH is sent, and this call blocks for MX seconds while it reads the answers itself.
     * Cling's search only sends the request and leaves the answers to its datagram router.
     */
    private void search(SearchRequest request, int mx) {
        InetSocketAddress target = configuration.ssdpAddress();
        String msg = "M-SEARCH * HTTP/1.1\r\nHOST: " + target.getHostString() + ":" + target.getPort()
                + "\r\nMAN: \"ssdp:discover\"\r\nMX: " + mx + "\r\nST: " + request.getString() + "\r\n\r\n";
        Set<String> seenUdns = new HashSet<>();
        Set<String> seenLocations = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] out = msg.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, target));
            long end = System.currentTimeMillis() + mx * 1000L;
            byte[] buf = new byte[4096];
            while (System.currentTimeMillis() < end) {
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String answer = new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII);
                String location = header(answer, "LOCATION");
                String usn = header(answer, "USN");
                if (location == null || usn == null) continue;
                seenUdns.add(usn.split("::")[0].replaceFirst("^uuid:", ""));
                if (seenLocations.add(location)) registry.executor.execute(() -> readDevice(location));
            }
        } catch (IOException e) {
            log.warning("SSDP search failed: " + e);
            return;
        }
        // Devices that did not answer during this round are dropped here. Cling's registry drops a
        // remote device only on a byebye notification or when its max-age runs out.
        registry.retainDevices(seenUdns);
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    private void readDevice(String location) {
        try {
            UpnpBinder device = describe(new URL(location));
            // Only MediaRenderer devices are added, and only the root device with its control URLs
            // is read. Cling registers any device that answers, and also reads embedded devices
            // and each service's SCPD.
            if (device.deviceType.contains(":device:MediaRenderer:")) registry.addDevice(device);
        } catch (IOException | DescriptorBindingException e) {
            log.warning("Cannot read device description " + location + ": " + e);
        }
    }

    /** Reads the root device of a description XML; control URLs are resolved against URLBase or the location. */
    private static UpnpBinder describe(URL location) throws IOException, DescriptorBindingException {
        Document doc;
        try (InputStream in = location.openStream()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            doc = f.newDocumentBuilder().parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new DescriptorBindingException("Bad description XML", e);
        }
        Element root = doc.getDocumentElement();
        String base = text(root, "URLBase");
        URL baseUrl = base == null || base.isEmpty() ? location : new URL(base);
        Element device = first(root, "device");
        if (device == null) throw new DescriptorBindingException("No device in " + location);
        List<ActionInvocation> services = new ArrayList<>();
        NodeList list = device.getElementsByTagNameNS("*", "service");
        for (int i = 0; i < list.getLength(); i++) {
            Element s = (Element) list.item(i);
            if (s.getParentNode().getParentNode() != device) continue;
            services.add(new ActionInvocation(text(s, "serviceType"), new URL(baseUrl, text(s, "controlURL"))));
        }
        String udn = text(device, "UDN");
        if (udn == null) throw new DescriptorBindingException("No UDN in " + location);
        return new UpnpBinder(udn, location, text(device, "deviceType"), text(device, "friendlyName"), services);
    }

    private static Element first(Element parent, String name) {
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) return (Element) n;
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element e = first(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }
}
