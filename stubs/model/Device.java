/*
 * Stand-in for Cling (renamed): the UPnP service configuration. The SSDP search target is the
 * system property dlna.ssdp.address ("host:port"), default the multicast group 239.255.255.250:1900.
 */
package model;

import java.net.InetSocketAddress;

public class Device {
    public static final String SSDP_ADDRESS_PROPERTY = "dlna.ssdp.address";

    public InetSocketAddress ssdpAddress() {
        String value = System.getProperty(SSDP_ADDRESS_PROPERTY, "239.255.255.250:1900");
        int colon = value.lastIndexOf(':');
        return new InetSocketAddress(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1)));
    }
}
