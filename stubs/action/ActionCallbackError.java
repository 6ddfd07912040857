/*
 * Stand-in for Cling support (renamed): the AVTransport Stop action.
 */
package action;

public abstract class ActionCallbackError extends SoapAction {
    public ActionCallbackError(model.ActionInvocation service) {
        super(service, "Stop");
    }
}
