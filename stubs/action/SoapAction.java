/*
 * Stand-in for Cling (renamed): controlpoint.ActionCallback for AVTransport actions. run() POSTs the
 * SOAP request to the service's control URL and calls success or failure once.
 */
package action;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import message.RequestMessage;

import org.fourthline.cling.model.message.UpnpResponse;

public abstract class SoapAction implements Runnable {
    public final RequestMessage<model.ActionInvocation> invocation;

    protected SoapAction(model.ActionInvocation service, String actionName, String... argumentPairs) {
        Map<String, String> input = new LinkedHashMap<>();
        input.put("InstanceID", "0");
        for (int i = 0; i < argumentPairs.length; i += 2) input.put(argumentPairs[i], argumentPairs[i + 1]);
        invocation = new RequestMessage<>(service, actionName, input);
    }

    @Override
    public void run() {
        model.ActionInvocation service = invocation.service;
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
        body.append("<u:").append(invocation.actionName).append(" xmlns:u=\"").append(service.serviceType).append("\">");
        for (Map.Entry<String, String> e : invocation.input.entrySet()) {
            body.append('<').append(e.getKey()).append('>').append(item.MediaItem.escape(e.getValue()))
                    .append("</").append(e.getKey()).append('>');
        }
        body.append("</u:").append(invocation.actionName).append("></s:Body></s:Envelope>");
        UpnpResponse response;
        try {
            HttpURLConnection c = (HttpURLConnection) service.controlURL.openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            c.setRequestProperty("SOAPACTION", "\"" + service.serviceType + "#" + invocation.actionName + "\"");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            response = new UpnpResponse(c.getResponseCode(), c.getResponseMessage());
            c.disconnect();
        } catch (IOException e) {
            failure(invocation, null, "Error: " + e);
            return;
        }
        if (response.OooO0O0()) {
            failure(invocation, response, "Error: (HTTP response was: " + response.OooO00o() + ")");
        } else {
            success(invocation);
        }
    }

    /**
     * Does nothing unless overridden, so a subclass may leave it out, whereas Cling's
     * ActionCallback declares success abstract.
     */
    public void success(RequestMessage invocation) {
    }

    public abstract void failure(RequestMessage invocation, UpnpResponse response, String defaultMsg);

    @Override
    public String toString() {
        return "(SoapAction) " + invocation;
    }
}
