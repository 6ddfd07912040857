/*
 * Stand-in for Cling (renamed): ActionInvocation&lt;S&gt;, one action call (name and input arguments)
 * on a service.
 */
package message;

import java.util.Map;

import action.ActionInvocation;

public class RequestMessage<S extends ActionInvocation<?, ?>> {
    public final S service;
    public final String actionName;
    public final Map<String, String> input;

    public RequestMessage(S service, String actionName, Map<String, String> input) {
        this.service = service;
        this.actionName = actionName;
        this.input = input;
    }

    @Override
    public String toString() {
        return "(RequestMessage) " + actionName + " " + service;
    }
}
