/*
 * Records the outcome of an invocation in a DeviceController: status 3 on success and 5 on
 * failure, written to status and, when it is set, to deviceInfo. The caller's ActionCallback hears
 * each outcome, failures always with code 4 and the given message.
 */
package screening;

import listeners.ActionCallback;

import model.ActionInvocation;

import action.ActionCallbackError;

import message.RequestMessage;

import org.fourthline.cling.model.message.UpnpResponse;

public class StopCallback extends ActionCallbackError {

    public final DeviceController state;
    public final ActionCallback callback;

    public StopCallback(DeviceController deviceState, ActionInvocation invocation, ActionCallback callback) {
        super(invocation);
        this.state = deviceState;
        this.callback = callback;
    }

    /**
     * Same order as PlayCallback, but success stores status 3.
     */
    @Override
    public void success(RequestMessage requestMessage) {
        super.success(requestMessage);
        state.status = 3;
        callback.onSuccess(requestMessage);
        if (state.deviceInfo != null) state.deviceInfo.setState(3);
    }

    @Override
    public void failure(RequestMessage requestMessage, UpnpResponse upnpResponse, String msg) {
        // status changes before onFailure runs, deviceInfo only after it returns.
        state.status = 5;
        callback.onFailure(requestMessage, 4, msg);
        if (state.deviceInfo != null) state.deviceInfo.setState(5);
    }
}
