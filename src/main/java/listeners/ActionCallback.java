package listeners;

import message.RequestMessage;

/**
 * Outcome of one TV action. invocation is null when the action was answered without being sent.
 */
public interface ActionCallback {
    void onSuccess(RequestMessage<?> invocation);

    void onFailure(RequestMessage<?> invocation, int errorCode, String errorMsg);
}
