/*
 * Holds one cast session's state in public fields that callers read and write directly or through
 * the getters. answerWithoutSending decides from status and the given service whether an action
 * can be answered at once without sending. execute hands work to the executor of the service
 * binder's registry. serviceBinder must be set before execute or submit is called.
 */
package screening;

import android.content.ServiceConnection;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import binder.ServiceBinder;
import item.MediaItem;
import listener.ConnectionCallback;
import listeners.ActionCallback;
import model.ActionInvocation;
import model.UpnpBinder;
import state.DeviceState;
import transport.TaskExecutor;

/**
 * The connected TV and its cast state (Kotlin name: ScreeningSession). status: -1 unknown, 0 connected,
 * 1 playing, 3 stopped, 5 error, 6 disconnected. Actions run on the UPnP service's executor.
 */
public class DeviceController {
    public ServiceBinder serviceBinder;
    /**
     * Starts unknown, so answerWithoutSending fails with 6 until a state is set, unless the
     * expected state is itself -1.
     */
    public int status = -1;
    public DeviceInfo deviceInfo;
    public ConnectionCallback connectionCallback;
    public UpnpBinder device;
    /**
     * Default service type name, read through getAvTransportServiceType.
     */
    public String avTransportServiceType = "AVTransport";
    public ActionInvocation transportService;
    public ActionInvocation renderingService;
    public DeviceState currentMedia;
    /**
     * Built once per controller and bound to it.
     */
    public final ServiceConnection serviceConnection = new DeviceServiceConnection(this);

    public ServiceBinder getBrowserService() {
        return serviceBinder;
    }

    public ConnectionCallback getConnectListener() {
        return connectionCallback;
    }

    public void setConnectListener(ConnectionCallback callback) {
        connectionCallback = callback;
    }

    public UpnpBinder getDevice() {
        return device;
    }

    public void setDevice(UpnpBinder device) {
        this.device = device;
    }

    public int getConnectState() {
        return status;
    }

    public void setConnectState(int state) {
        status = state;
    }

    public String getAvTransportServiceType() {
        return avTransportServiceType;
    }

    /**
     * The metadata comes entirely from the item's own DIDL-Lite output.
     */
    public String createMetadata(MediaItem item) {
        return item.toDidlLite();
    }

    /**
     * Answers without sending when the TV is already in expectState (success), the state is unknown
     * (failure 6) or there is no service (failure 5); false means the action should be sent.
     */
    public boolean answerWithoutSending(int expectState, ActionInvocation service, ActionCallback callback) {
        // Checked first, so a matching state wins even when service is null; with status 1 and
        // expectState 1, the callback gets onSuccess(null).
        if (status == expectState) {
            callback.onSuccess(null);
            return true;
        }
        if (status == -1) {
            callback.onFailure(null, 6, null);
            return true;
        }
        // Reached only when status is known and differs from expectState; for example, status 3,
        // expectState 1 and no service give failure 5.
        if (service == null) {
            callback.onFailure(null, 5, null);
            return true;
        }
        return false;
    }

    /**
     * The registry must be a TaskExecutor, or the cast throws ClassCastException; a null
     * serviceBinder throws NullPointerException.
     */
    public void execute(Runnable action) {
        ((TaskExecutor) serviceBinder.getRegistry()).executor.execute(action);
    }

    /**
     * Does exactly what execute does.
     */
    public void submit(Runnable action) {
        execute(action);
    }
}
