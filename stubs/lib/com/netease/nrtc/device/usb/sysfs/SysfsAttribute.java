// Stand-in for the NRTC SDK's SysfsAttribute: the attribute files of a USB device's sysfs folder, named as Linux
// names them.
package com.netease.nrtc.device.usb.sysfs;

public enum SysfsAttribute {
    BUS_NUMBER("busnum"),
    DEVICE_NUMBER("devnum"),
    DEVICE_CLASS("bDeviceClass"),
    DEVICE_PROTOCOL("bDeviceProtocol"),
    DEVICE_SUBCLASS("bDeviceSubClass"),
    MAX_POWER("bMaxPower"),
    PID("idProduct"),
    PRODUCT("product"),
    MANUFACTURER("manufacturer"),
    SERIAL("serial"),
    SPEED("speed"),
    VID("idVendor"),
    VERSION("version");

    private final String fileName;

    SysfsAttribute(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
