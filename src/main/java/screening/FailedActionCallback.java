package screening;

import listeners.ActionCallback;

import model.ActionInvocation;

import action.ActionCallbackFailure;

import message.RequestMessage;

import org.fourthline.cling.model.message.UpnpResponse;

public class FailedActionCallback extends ActionCallbackFailure {

    public final DeviceController state;
    public final ActionCallback callback;

    public FailedActionCallback(DeviceController state, ActionInvocation invocation, String msg, String ip, ActionCallback callback) {
        super(invocation, msg, ip);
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
        ActionCallback cb = callback;
        DeviceController deviceState = state;
        ActionInvocation invocation = deviceState.actionBuilder.build(deviceState.currentRequest);
        if (!deviceState.tryQueue(1, invocation, cb)) {
            deviceState.submit(new SuccessActionCallback(deviceState, invocation, cb));
        }
    }
}
