/*
 * Stand-in for Cling support (renamed): the AVTransport Play action at speed 1.
 */
package action;

public abstract class ActionCallbackSuccess extends SoapAction {
    public ActionCallbackSuccess(model.ActionInvocation service) {
        super(service, "Play", "Speed", "1");
    }
}
