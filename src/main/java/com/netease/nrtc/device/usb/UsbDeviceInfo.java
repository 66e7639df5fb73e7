/*
 * Holds a USB device's vendor and product IDs as strings, either formatted from a UsbDevice or
 * taken as given.
 */
package com.netease.nrtc.device.usb;

import android.hardware.usb.UsbDevice;

public class UsbDeviceInfo {

    public String vendorId;
    public String productId;

    public UsbDeviceInfo(UsbDevice device) {
        // %04x gives zero-padded lowercase hex, so vendor ID 1133 (0x46d) becomes "046d".
        this.vendorId = String.format("%04x", device.getVendorId());
        this.productId = String.format("%04x", device.getProductId());
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "Device{" +
                "vid='" + vendorId + '\'' +
                ", pid='" + productId + '\'' +
                '}';
    }

    /**
     * Stores the strings unchanged, so they match the other constructor's output only if the
     * caller also uses four lowercase hex digits.
     */
    public UsbDeviceInfo(String vendorId, String productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
