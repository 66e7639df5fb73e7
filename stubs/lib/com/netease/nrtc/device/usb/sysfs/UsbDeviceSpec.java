// Stand-in for the NRTC SDK's UsbDeviceSpec: the attributes of one USB device as UsbDeviceInfoReader reads them
// from sysfs.
package com.netease.nrtc.device.usb.sysfs;

public class UsbDeviceSpec {
    public String devicePath;
    public String busNumber;
    public String deviceNumber;
    public String deviceClass;
    public String deviceProtocol;
    public String deviceSubClass;
    public String maxPower;
    public String pid;
    public String product;
    public String manufacturer;
    public String serial;
    public String speed;
    public String vid;
    public String version;

    public static class UsbDeviceSpecBuilder {
        private final UsbDeviceSpec spec = new UsbDeviceSpec();

        public UsbDeviceSpecBuilder setDevicePath(String devicePath) {
            spec.devicePath = devicePath;
            return this;
        }

        public UsbDeviceSpecBuilder setBusNumber(String busNumber) {
            spec.busNumber = busNumber;
            return this;
        }

        public UsbDeviceSpecBuilder setDeviceNumber(String deviceNumber) {
            spec.deviceNumber = deviceNumber;
            return this;
        }

        public UsbDeviceSpecBuilder setDeviceClass(String deviceClass) {
            spec.deviceClass = deviceClass;
            return this;
        }

        public UsbDeviceSpecBuilder setDeviceProtocol(String deviceProtocol) {
            spec.deviceProtocol = deviceProtocol;
            return this;
        }

        public UsbDeviceSpecBuilder setDeviceSubClass(String deviceSubClass) {
            spec.deviceSubClass = deviceSubClass;
            return this;
        }

        public UsbDeviceSpecBuilder setMaxPower(String maxPower) {
            spec.maxPower = maxPower;
            return this;
        }

        public UsbDeviceSpecBuilder setPid(String pid) {
            spec.pid = pid;
            return this;
        }

        public UsbDeviceSpecBuilder setProduct(String product) {
            spec.product = product;
            return this;
        }

        public UsbDeviceSpecBuilder setManufacturer(String manufacturer) {
            spec.manufacturer = manufacturer;
            return this;
        }

        public UsbDeviceSpecBuilder setSerial(String serial) {
            spec.serial = serial;
            return this;
        }

        public UsbDeviceSpecBuilder setSpeed(String speed) {
            spec.speed = speed;
            return this;
        }

        public UsbDeviceSpecBuilder setVid(String vid) {
            spec.vid = vid;
            return this;
        }

        public UsbDeviceSpecBuilder setVersion(String version) {
            spec.version = version;
            return this;
        }

        public UsbDeviceSpec build() {
            return spec;
        }
    }
}
