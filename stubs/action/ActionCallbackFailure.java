/*
 * Stand-in for Cling support (renamed): the AVTransport SetAVTransportURI action (URI + DIDL-Lite metadata).
 */
package action;

public abstract class ActionCallbackFailure extends SoapAction {
    public ActionCallbackFailure(model.ActionInvocation service, String uri, String metadata) {
        super(service, "SetAVTransportURI", "CurrentURI", uri, "CurrentURIMetaData", metadata == null ? "" : metadata);
    }
}
