/*
 * Callers pass resolve's result straight to execute, as the screening tasks do.
 */
package listeners;

import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import model.UpnpBinder;

/**
 * A pending device-list request: resolve turns the registry's devices into rows, execute receives them.
 */
public abstract class ServiceAction {

    /**
     * The registry holds only MediaRenderer devices; each becomes a row named by its friendly name.
     */
    public List<DeviceInfo> resolve(Collection<UpnpBinder> devices) {
        // Builds a new list on every call, in the collection's iteration order. An empty
        // collection gives an empty list, and a null one throws NullPointerException.
        List<DeviceInfo> list = new ArrayList<>();
        for (UpnpBinder device : devices) {
            list.add(new DeviceInfo(device, device.getFriendlyName()));
        }
        return list;
    }

    public abstract void execute(List<DeviceInfo> deviceInfoList);
}
