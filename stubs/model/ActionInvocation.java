/*
 * Stand-in for Cling (renamed): RemoteService, one service of a device with its absolute control URL.
 */
package model;

import java.net.URL;

public class ActionInvocation extends action.ActionInvocation<UpnpBinder, ActionInvocation> {
    public final String serviceType;
    public final URL controlURL;

    public ActionInvocation(String serviceType, URL controlURL) {
        this.serviceType = serviceType;
        this.controlURL = controlURL;
    }

    @Override
    public String toString() {
        return "(ActionInvocation) " + serviceType + " " + controlURL;
    }
}
