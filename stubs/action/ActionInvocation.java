/*
 * Stand-in for Cling (renamed): Service&lt;D, S&gt;, the generic service type (D device, S service);
 * model.ActionInvocation is the remote service in use.
 */
package action;

public abstract class ActionInvocation<D, S> {
}
