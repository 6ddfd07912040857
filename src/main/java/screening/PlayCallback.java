/*
 * Handles the result of the invocation that SetAvTransportUriCallback submits. Each outcome writes
 * the shared DeviceController's status, tells the caller's ActionCallback, then mirrors the status
 * into deviceInfo when one is set: 1 on success, 5 on failure.
 */
package screening;

import listeners.ActionCallback;

import model.ActionInvocation;

import action.ActionCallbackSuccess;

import message.RequestMessage;

import org.fourthline.cling.model.message.UpnpResponse;

public class PlayCallback extends ActionCallbackSuccess {

    public final DeviceController state;
    public final ActionCallback callback;

    public PlayCallback(DeviceController state, ActionInvocation invocation, ActionCallback callback) {
        super(invocation);
        this.state = state;
        this.callback = callback;
    }

    /**
     * Status 1 is stored before the caller is told. deviceInfo changes only if onSuccess returns
     * normally.
     */
    @Override
    public void success(RequestMessage requestMessage) {
        super.success(requestMessage);
        state.status = 1;
        callback.onSuccess(requestMessage);
        if (state.deviceInfo != null) state.deviceInfo.setState(1);
    }

    @Override
    public void failure(RequestMessage requestMessage, UpnpResponse upnpResponse, String msg) {
        // Failure always reports code 4, whatever upnpResponse holds; status 5 is stored even if
        // onFailure throws, but deviceInfo only if it returns.
        state.status = 5;
        callback.onFailure(requestMessage, 4, msg);
        if (state.deviceInfo != null) state.deviceInfo.setState(5);
    }
}
