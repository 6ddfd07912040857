/*
 * Holds a device's friendlyName, udn and a stateCode that starts at 0.
 */
package state;

public class DeviceState {
    public String friendlyName;
    public String udn;
    public int stateCode = 0;

}
