/*
 * Runs one action invocation and reports the outcome to the subclass through success or failure.
 * If the invocation's service is a LocalActionService, the executor registered for the action runs
 * it in place. If it is an InterstitialListener, the request goes to the device's control URL
 * through a sender built by the ControlPoint's message factory. The controlPoint field must be
 * assigned before run on the remote path, and run reads it under the object's lock.
 */
package app.action;

import java.net.URL;

import actions.ActionExecutor;
import actions.RequestMessage;

import messages.ActionResponseMessage;

import services.ActionInvocation;
import services.InterstitialListener;
import services.LocalActionService;

import transport.ActionSender;

import org.fourthline.cling.model.message.UpnpResponse;

public abstract class ActionCallback implements Runnable {

    public final RequestMessage invocation;

    /**
     * run reads this inside synchronized(this); a remote invocation with it still null throws
     * IllegalStateException.
     */
    public ControlPointBase controlPoint;

    public ActionCallback(RequestMessage actionInvocation) {
        this.invocation = actionInvocation;
    }

    @Override
    public void run() {

        // Run the action locally or send it to the remote service
        UpnpResponse operationResponse;
        ActionInvocation service = invocation.action.OooO0o0;
        if (service instanceof LocalActionService) {
            LocalActionService localService = (LocalActionService) service;
            ActionExecutor executor = (ActionExecutor) localService.executors.get(invocation.action);
            // The executor reports errors by setting invocation.failure rather than by throwing;
            // the check below turns that into a failure call with no HTTP response.
            executor.execute(invocation);

            // A failed local execution is recorded on the invocation
            if (invocation.failure != null) {
                reportFailure(invocation, null);
                return;
            }
        } else if (service instanceof InterstitialListener) {
            synchronized (this) {
                if (controlPoint == null) {
                    throw new IllegalStateException("Callback must be executed through ControlPoint");
                }
            }

            InterstitialListener remoteService = (InterstitialListener) service;

            URL deviceControlURL = null;
            try {
                deviceControlURL = remoteService.device.resolveUrl(remoteService.controlUri);
            } catch (IllegalArgumentException ex) {
                // A control URI the device cannot resolve ends the run with failure directly,
                // bypassing reportFailure's message format.
                failure(invocation, null, "bad control URL: " + remoteService.controlUri);
                return;
            }

            // Do it
            ControlPointBase currentControlPoint;
            synchronized (this) {
                currentControlPoint = controlPoint;
            }
            ActionSender sender = ((ControlPoint) currentControlPoint).messageFactory.createActionSender(invocation, deviceControlURL);
            // sender.run() executes on the calling thread and its response is read right after; a
            // null response is reported as a failure without HTTP details.
            sender.run();
            ActionResponseMessage reply = (ActionResponseMessage) sender.response;

            if (reply == null) {
                reportFailure(invocation, null);
                return;
            }
            operationResponse = (UpnpResponse) reply.OooO0OO;
            // When OooO0O0() on the response returns true, the response is passed on so its
            // OooO00o() value appears in the message.
            if (operationResponse.OooO0O0()) {
                reportFailure(invocation, operationResponse);
                return;
            }

        } else {
            // Services of any other type end the run without calling success or failure.
            return;
        }

        success(invocation);

    }

    public void reportFailure(RequestMessage invocation, UpnpResponse operation) {
        // Example: failure message "timeout" and a response whose OooO00o() gives 500 produce
        // "Error: timeout (HTTP response was: 500)"; with no recorded failure the text starts with
        // just "Error: ".
        String defaultMsg = "Error: ";
        if (invocation.failure != null) {
            defaultMsg += invocation.failure.getMessage();
        }
        String details =
                operation != null
                        ? defaultMsg
                        + " (HTTP response was: "
                        + operation.OooO00o()
                        + ")"
                        : defaultMsg;
        failure(invocation, operation, details);
    }

    abstract public void success(RequestMessage invocation);

    abstract public void failure(RequestMessage invocation, UpnpResponse operation, String defaultMsg);


    @Override
    public String toString() {
        return "(ActionCallback) " + invocation;
    }

}
