/*
 * Stand-in for a TV: a plain DLNA MediaRenderer on loopback. It answers SSDP searches (through the
 * shared SsdpResponder), serves its description XML with an AVTransport service over HTTP, and takes
 * SetAVTransportURI, Play and Stop. Each action is kept and printed on System.out as one line
 * "<name>: <action> url=<url> class=<upnp:class> fetched=<true|false>", fetched telling whether the
 * URL could be fetched (HTTP GET; rtsp:// a TCP connect).
 * Use: TvStandIn tv = TvStandIn.start("Living room"); ... tv.actions(); tv.stop();
 */
package standin.tv;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import fi.iki.elonen.NanoHTTPD;

public final class TvStandIn extends NanoHTTPD {
    static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";

    /** One action the TV received. */
    public static final class Action {
        public final String name;
        public final String url;
        public final String itemClass;
        public final boolean fetched;

        Action(String name, String url, String itemClass, boolean fetched) {
            this.name = name;
            this.url = url;
            this.itemClass = itemClass;
            this.fetched = fetched;
        }
    }

    public final String name;
    final String udn;
    private final List<Action> actions = new CopyOnWriteArrayList<>();
    private String currentUrl;
    private String currentClass;

    private TvStandIn(String name) {
        super(InetAddress.getLoopbackAddress().getHostAddress(), 0);
        this.name = name;
        this.udn = UUID.nameUUIDFromBytes(("tv:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static TvStandIn start(String name) throws IOException {
        TvStandIn tv = new TvStandIn(name);
        tv.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        SsdpResponder.register(tv);
        return tv;
    }

    @Override
    public void stop() {
        SsdpResponder.unregister(this);
        super.stop();
    }

    public List<Action> actions() {
        return new ArrayList<>(actions);
    }

    String location() {
        return "http://" + getHostname() + ":" + getListeningPort() + "/description.xml";
    }

    @Override
    public Response serve(IHTTPSession session) {
        if ("/description.xml".equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.OK, "text/xml", description());
        }
        if ("/AVTransport/control".equals(session.getUri()) && session.getMethod() == Method.POST) {
            try {
                Map<String, String> body = new HashMap<>();
                session.parseBody(body);
                return control(body.get("postData"));
            } catch (Exception e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found");
    }

    /**
     * The description lists only AVTransport, though a UPnP MediaRenderer also carries
     * RenderingControl and ConnectionManager services; the SCPD and event URLs it names get 404
     * from serve.
     */
    private String description() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>" + DEVICE_TYPE + "</deviceType><friendlyName>" + item.MediaItem.escape(name) + "</friendlyName>"
                + "<manufacturer>stand-in</manufacturer><modelName>TvStandIn</modelName><UDN>uuid:" + udn + "</UDN>"
                + "<serviceList><service><serviceType>" + AVT + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><SCPDURL>/AVTransport/scpd.xml</SCPDURL>"
                + "<controlURL>/AVTransport/control</controlURL><eventSubURL>/AVTransport/event</eventSubURL>"
                + "</service></serviceList></device></root>";
    }

    /**
     * Only SetAVTransportURI, Play and Stop are taken, and any other action, such as
     * GetTransportInfo or Pause, faults with 401, while a real AVTransport answers the rest of its
     * required actions; the SOAPACTION header, InstanceID and Speed are ignored.
     */
    private synchronized Response control(String soap) throws Exception {
        Element call = firstChild(firstChild(parse(soap).getDocumentElement()));
        String action = call.getLocalName();
        if ("SetAVTransportURI".equals(action)) {
            currentUrl = argument(call, "CurrentURI");
            currentClass = itemClass(argument(call, "CurrentURIMetaData"));
        } else if (!"Play".equals(action) && !"Stop".equals(action)) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/xml", envelope(
                    "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                            + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode>"
                            + "<errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault>"));
        }
        // Play and Stop are accepted and logged even with no URI set, where a real renderer
        // answers with a transition error, and nothing is ever played.
        Action a = new Action(action, currentUrl, currentClass, fetchable(currentUrl));
        actions.add(a);
        System.out.println(name + ": " + a.name + " url=" + a.url + " class=" + a.itemClass + " fetched=" + a.fetched);
        return newFixedLengthResponse(Response.Status.OK, "text/xml; charset=\"utf-8\"",
                envelope("<u:" + action + "Response xmlns:u=\"" + AVT + "\"/>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        throw new IllegalArgumentException("Empty element " + e.getTagName());
    }

    private static String argument(Element call, String name) {
        NodeList list = call.getElementsByTagNameNS("*", name);
        return list.getLength() == 0 ? null : list.item(0).getTextContent();
    }

    private static String itemClass(String didl) {
        if (didl == null || didl.isEmpty()) return null;
        try {
            NodeList list = parse(didl).getElementsByTagNameNS("urn:schemas-upnp-org:metadata-1-0/upnp/", "class");
            return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only a status code or, for rtsp, a TCP connect is checked; the media itself is never read,
     * so a file a real TV could not decode still counts as fetched.
     */
    private static boolean fetchable(String url) {
        if (url == null) return false;
        try {
            URI uri = new URI(url);
            if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
                try (Socket s = new Socket()) {
                    s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 554 : uri.getPort()), 3000);
                    return true;
                }
            }
            HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            int code = c.getResponseCode();
            c.disconnect();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts one TV per argument (its name) and keeps running until killed. */
    public static void main(String[] names) throws Exception {
        for (String n : names) start(n);
        System.out.println("TVs running; " + SsdpResponder.PROPERTY + "=" + System.getProperty(SsdpResponder.PROPERTY));
        Thread.currentThread().join();
    }
}
