/*
 * Handles the first step of a two-step chain on a DeviceController. On success it builds a fresh
 * invocation from state.device for state.avTransportServiceType and hands it, with the same caller
 * callback, to PlayCallback. On failure it stores status 5 in status and deviceInfo and reports
 * code 4.
 */
package screening;

import listeners.ActionCallback;

import model.ActionInvocation;

import action.ActionCallbackFailure;

import message.RequestMessage;

import org.fourthline.cling.model.message.UpnpResponse;

public class SetAvTransportUriCallback extends ActionCallbackFailure {

    public final DeviceController state;
    public final ActionCallback callback;

    public SetAvTransportUriCallback(DeviceController state, ActionInvocation invocation, String uri, String metadata, ActionCallback callback) {
        super(invocation, uri, metadata);
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void failure(RequestMessage requestMessage, UpnpResponse upnpResponse, String msg) {
        state.status = 5;
        if (state.deviceInfo != null) state.deviceInfo.setState(5);
        callback.onFailure(requestMessage, 4, msg);
    }

    @Override
    public void success(RequestMessage requestMessage) {
        super.success(requestMessage);
        ActionInvocation invocation = state.device.build(state.avTransportServiceType);
        // The invocation is submitted only when answerWithoutSending returns false.
        if (!state.answerWithoutSending(1, invocation, callback)) {
            state.submit(new PlayCallback(state, invocation, callback));
        }
    }
}
