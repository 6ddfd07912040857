/*
 * Stand-in for Cling (renamed): RemoteDevice, a device read from its description XML.
 * OooO00o_5 / getIdentity() -> identity, its OooO00o_5 / getUdn() -> UDN, its OooO00o_5 /
 * getIdentifierString() -> the UDN text without "uuid:".
 */
package model;

import java.net.URL;
import java.util.List;

public class UpnpBinder {
    public final Identity OooO00o_5;
    public final String deviceType;
    public final String friendlyName;
    public final List<ActionInvocation> services;

    public UpnpBinder(String udn, URL descriptorURL, String deviceType, String friendlyName, List<ActionInvocation> services) {
        this.OooO00o_5 = new Identity(new Udn(udn.startsWith("uuid:") ? udn.substring(5) : udn), descriptorURL);
        this.deviceType = deviceType;
        this.friendlyName = friendlyName;
        this.services = services;
    }

    public Identity getIdentity() {
        return OooO00o_5;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** The first service whose type is "urn:...:service:&lt;type&gt;:&lt;version&gt;", or null. */
    public ActionInvocation findService(String type) {
        // This matches the type by text at any version and looks only at this device's own
        // services, whereas Cling's findService takes a ServiceType, accepts versions at or above
        // it and also searches embedded devices.
        for (ActionInvocation s : services) {
            if (type != null && s.serviceType.contains(":service:" + type + ":")) return s;
        }
        return null;
    }

    public ActionInvocation build(String type) {
        return findService(type);
    }

    @Override
    public String toString() {
        return "(UpnpBinder) " + friendlyName + " " + OooO00o_5.OooO00o_5.OooO00o_5;
    }

    public static class Identity {
        public final Udn OooO00o_5;
        public final URL descriptorURL;

        Identity(Udn udn, URL descriptorURL) {
            this.OooO00o_5 = udn;
            this.descriptorURL = descriptorURL;
        }

        public Udn getUdn() {
            return OooO00o_5;
        }
    }

    public static class Udn {
        public final String OooO00o_5;

        Udn(String identifier) {
            this.OooO00o_5 = identifier;
        }

        public String getIdentifierString() {
            return OooO00o_5;
        }
    }
}
