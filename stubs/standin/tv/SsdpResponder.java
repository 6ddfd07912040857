/*
 * Stand-in for a TV's SSDP answering (a DLNA MediaRenderer on the LAN): one UDP responder shared by
 * every TvStandIn in this JVM, so one M-SEARCH gets an answer from each running TV. It binds the
 * address of the system property dlna.ssdp.address; when that is unset it binds a free loopback port
 * and sets the property to it, so the app's search in this JVM reaches it.
 */
package standin.tv;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class SsdpResponder implements Runnable {
    static final String PROPERTY = "dlna.ssdp.address";
    private static SsdpResponder instance;

    private final DatagramSocket socket;
    private final List<TvStandIn> tvs = new CopyOnWriteArrayList<>();

    private SsdpResponder() throws IOException {
        String address = System.getProperty(PROPERTY);
        if (address == null) {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            System.setProperty(PROPERTY, InetAddress.getLoopbackAddress().getHostAddress() + ":" + socket.getLocalPort());
        } else {
            int colon = address.lastIndexOf(':');
            socket = new DatagramSocket(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))));
        }
        Thread t = new Thread(this, "tv-ssdp");
        t.setDaemon(true);
        t.start();
    }

    static synchronized void register(TvStandIn tv) throws IOException {
        if (instance == null) instance = new SsdpResponder();
        instance.tvs.add(tv);
    }

    static synchronized void unregister(TvStandIn tv) {
        if (instance == null) return;
        instance.tvs.remove(tv);
        if (instance.tvs.isEmpty()) {
            instance.socket.close();
            instance = null;
        }
    }

    @Override
    public void run() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
                String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII);
                if (!msg.startsWith("M-SEARCH")) continue;
                String st = null;
                for (String line : msg.split("\r\n")) {
                    if (line.toUpperCase().startsWith("ST:")) st = line.substring(3).trim();
                }
                for (TvStandIn tv : tvs) {
                    if ("ssdp:all".equals(st) || "upnp:rootdevice".equals(st) || TvStandIn.DEVICE_TYPE.equals(st)) {
                        // Replies at once, ignoring MX, and never sends NOTIFY announcements,
                        // unlike a UPnP device.
                        answer(tv, p.getSocketAddress(), "ssdp:all".equals(st) ? TvStandIn.DEVICE_TYPE : st);
                    }
                }
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void answer(TvStandIn tv, SocketAddress to, String st) throws IOException {
        String reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + tv.location()
                + "\r\nSERVER: Linux UPnP/1.0 TvStandIn/1.0\r\nST: " + st + "\r\nUSN: uuid:" + tv.udn + "::" + st + "\r\n\r\n";
        byte[] out = reply.getBytes(StandardCharsets.US_ASCII);
        socket.send(new DatagramPacket(out, out.length, to));
    }
}
