/*
 * Stand-in for Cling (org.fourthline.cling): the HTTP status of a UPnP response.
 * OooO0O0() tells whether it failed, OooO00o() gives "code message" for error texts.
 */
package org.fourthline.cling.model.message;

public class UpnpResponse {
    public final int statusCode;
    public final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean OooO0O0() {
        return statusCode >= 300;
    }

    public String OooO00o() {
        return statusCode + " " + statusMessage;
    }
}
