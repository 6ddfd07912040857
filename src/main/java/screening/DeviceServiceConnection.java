/*
 * Mirrors bind and unbind events of a device service into a shared DeviceController. On connect it
 * stores the binder, sets status 0, marks deviceInfo connected and calls onConnect. On disconnect
 * it sets status 6, marks deviceInfo disconnected, calls onDisconnect, then drops every reference
 * the controller holds.
 */
package screening;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import binder.ServiceBinder;

/**
 * 设备服务连接类
 */
public class DeviceServiceConnection implements ServiceConnection {
    public final DeviceController state;

    public DeviceServiceConnection(DeviceController state) {
        this.state = state;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes the bound service returns a ServiceBinder; any other binder makes this
        // throw ClassCastException.
        state.serviceBinder = (ServiceBinder) service;
        state.status = 0;
        // Status is set even when no deviceInfo exists; only the deviceInfo update is skipped.
        if (state.deviceInfo != null) {
            state.deviceInfo.setState(0);
            state.deviceInfo.setConnected(true);
        }
        if (state.connectionCallback != null)
            state.connectionCallback.onConnect(state.deviceInfo, 100000);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        state.status = 6;
        if (state.deviceInfo != null) {
            state.deviceInfo.setState(6);
            state.deviceInfo.setConnected(false);
        }
        if (state.connectionCallback != null)
            state.connectionCallback.onDisconnect(state.deviceInfo, 1, 212001);
        // Fields are cleared only after onDisconnect, so the callback still receives deviceInfo.
        // The callback itself is cleared too, so a later connect notifies no one until a new one
        // is set.
        state.serviceBinder = null;
        state.connectionCallback = null;
        state.deviceInfo = null;
        state.device = null;
        state.transportService = null;
        state.avTransportServiceType = null;
        state.renderingService = null;
    }
}
