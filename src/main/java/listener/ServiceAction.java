/*
 * Adapts listeners.ServiceAction. execute is final and only passes the list to onDevicesFound, so
 * subclasses implement that instead, and resolve is inherited unchanged.
 */
package listener;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.List;

/**
 * Kotlin-side name of listeners.ServiceAction: the found devices arrive in onDevicesFound.
 */
public abstract class ServiceAction extends listeners.ServiceAction {

    @Override
    public final void execute(List<DeviceInfo> deviceInfoList) {
        onDevicesFound(deviceInfoList);
    }

    public abstract void onDevicesFound(List<DeviceInfo> deviceInfoList);
}
