/*
 * Stand-in for the ykbjson screening library (com.ykbjson.lib.screening.bean): a renderer shown in the
 * device lists, with its cast state. device is null for a history placeholder.
 */
package com.ykbjson.lib.screening.bean;

import model.UpnpBinder;

public class DeviceInfo {
    private UpnpBinder device;
    private String name;
    private String mediaID;
    private int state = -1;
    private boolean connected;

    public DeviceInfo() {
    }

    public DeviceInfo(UpnpBinder device, String name) {
        this.device = device;
        this.name = name;
    }

    public UpnpBinder getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
