/*
 * Builds a USB device description from the attribute files in one sysfs device directory.
 * readDevice makes a SysfsAttributeReader rooted at that directory and reads each SysfsAttribute's
 * file as trimmed text. Every attribute is fed into the UsbDeviceSpec builder. A directory with no
 * bus number or no device number produces null rather than a spec.
 */
package com.netease.nrtc.device.usb.sysfs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class UsbDeviceInfoReader {

    public UsbDeviceSpec readDevice(File device_dir) {
        // The trailing separator is needed because readContent appends each attribute's file name
        // directly to this prefix.
        final String device_base = device_dir.getAbsolutePath() + File.separator;
        final SysfsAttributeReader attributeReader = new SysfsAttributeReader(device_base);
        final String bus_number = SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.BUS_NUMBER);
        final String dev_number = SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.DEVICE_NUMBER);

        // Bus and device numbers are read first, and a device lacking either one is rejected
        // before any other file is opened. Unreadable attributes come back as "" rather than null,
        // so isEmpty covers both a missing file and a failed read.
        if (bus_number.isEmpty() || dev_number.isEmpty()) {
            return null;
        }
        return new UsbDeviceSpec
                .UsbDeviceSpecBuilder()
                .setDevicePath(device_base)
                .setBusNumber(bus_number)
                .setDeviceNumber(dev_number)
                .setDeviceClass(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.DEVICE_CLASS))
                .setDeviceProtocol(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.DEVICE_PROTOCOL))
                .setDeviceSubClass(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.DEVICE_SUBCLASS))
                .setMaxPower(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.MAX_POWER))
                .setPid(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.PID))
                .setProduct(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.PRODUCT))
                .setManufacturer(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.MANUFACTURER))
                .setSerial(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.SERIAL))
                .setSpeed(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.SPEED))
                .setVid(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.VID))
                .setVersion(SysfsAttributeReader.readAttribute(attributeReader, SysfsAttribute.VERSION))
                .build();
    }

    /**
     * Reads one sysfs attribute per call, opening and closing a separate file each time.
     */
    public static class SysfsAttributeReader {

        /**
         * Base path that must end with a separator, as readDevice builds it.
         */
        public final String directory;

        public SysfsAttributeReader(String directory) {
            this.directory = directory;
        }

        public static String readAttribute(SysfsAttributeReader reader, SysfsAttribute attribute) {
            return reader.readContent(attribute);
        }

        /**
         * Returns "" when the file is absent or is a directory. On a read error the partial text
         * is discarded and "" is returned.
         */
        private String readContent(SysfsAttribute attribute) {
            final String attribute_path = directory + attribute.getFileName();
            final File attribute_file = new File(attribute_path);
            final StringBuilder buffer = new StringBuilder(1000);
            BufferedReader usb_reader = null;
            if (attribute_file.exists() && !attribute_file.isDirectory()) {
                try {
                    usb_reader = new BufferedReader(new FileReader(attribute_file));
                    int read;
                    char[] tmp = new char[1024];
                    // The file is read in chunks of at most 1024 chars until end of stream, so
                    // values longer than one chunk are kept whole.
                    while ((read = usb_reader.read(tmp)) !=-1) {
                        final String read_result = String.valueOf(tmp, 0, read);
                        buffer.append(read_result);
                        tmp = new char[1024];
                    }
                } catch (FileNotFoundException ex) {
                    buffer.setLength(0);
                    ex.printStackTrace();
                } catch (IOException exx) {
                    buffer.setLength(0);
                    exx.printStackTrace();
                } finally {
                    if (usb_reader != null) {
                        try {
                            usb_reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Trimming removes the newline that sysfs values end with, so "2\n" becomes "2".
            return buffer.toString().trim();
        }
    }
}
