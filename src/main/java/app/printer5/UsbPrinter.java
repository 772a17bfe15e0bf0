/*
 * Drives a USB receipt printer. It finds the attached device with the fixed vendor and product
 * ids, gets the user's permission when needed, opens a connection and claims the device's printer
 * interface. It then turns a Bitmap into a one-bit raster command stream and sends it in bulk
 * transfers. The constructor registers a receiver for the permission broadcast.
 * requestDevicePermissions either connects at once or asks for permission, and the receiver
 * connects once permission is granted. connectDevice sets the shared connection and outEndpoint
 * fields under the object lock, and printBitmap reads them under that same lock, sending nothing
 * while connection is null, so a connect must happen before printing.
 */
package app.printer5;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UsbPrinter {
    /**
     * Static, so each new instance overwrites the intent that every instance passes to
     * requestPermission.
     */
    public static PendingIntent permissionIntent;
    public final UsbManager usbManager ;
    /**
     * Stays null until connectDevice claims an interface, and drops back to null if a later open
     * or claim fails.
     */
    public UsbDeviceConnection connection ;
    /**
     * Assigned only when a printer-class interface matches, so it keeps its earlier value when
     * none matches.
     */
    public UsbEndpoint outEndpoint;
    public final Context context;

    @SuppressLint("NewApi")
    public UsbPrinter(Application application) {
        // Acts only on the permission action and a granted result, and only for the same vendor
        // and product ids that requestDevicePermissions filters on.
        BroadcastReceiver usbReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.android.example.USB_PERMISSION".equals(action)) {
                    synchronized (this) {
                        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            if (device != null) {
                                if (device.getVendorId() == 10473 && device.getProductId() == 1569) {
                                    connectDevice(device);
                                }
                            }
                        }
                    }
                }
            }
        };

        usbManager = (UsbManager)application.getSystemService(Context.USB_SERVICE);
        // The intent action matches the filter registered below, so the system's permission reply
        // reaches usbReceiver.
        permissionIntent = PendingIntent.getBroadcast(application, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
        application.registerReceiver(usbReceiver, new IntentFilter("com.android.example.USB_PERMISSION"));

        context = application;
    }

    public final void printBitmap(Bitmap bmp) {
        byte mode = 0;
        // 位图模式只支持0~3，超出范围按0处理
        if(mode<0 || mode >3){
            mode = 0;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        // Example: a 384-dot-wide bitmap gives leftSpace 64, while one wider than 448 clamps the
        // margin to 0.
        int handlerWidth = 448; // 小票纸一行最大打印点数
        // 左边距 = 最大打印点数 - 图片宽度
        int leftSpace = handlerWidth - width;
        int leftMargin = leftSpace < 0 ? 0 : leftSpace;
        if (leftMargin < 0) {
            leftMargin = 0;
        }
        // Splits the margin into high and low bytes for the header, so 300 gives xh 1 and xl 44.
        int xh = leftMargin / 256;
        int xl = leftMargin - xh * 256;
        // Rounds up to whole bytes per row, so width 100 gives 13 bytes, and the last 4 bits of
        // each row stay zero.
        int widthByte = width % 8 != 0 ? width / 8 + 1 : width / 8;
        int dataLen = height * widthByte;

        byte data[] = new byte[dataLen];

        // The header carries the margin (low then high), the mode, the row byte count and the
        // height, each split low/high; data must hold exactly height*widthByte bytes to match
        // them.
        byte[] bitmapCmd = {(byte) 0x1D, (byte) 0x4c, (byte) xl, (byte) xh, (byte) 0x1F, (byte) 0x11, (byte) 0x81, (byte) 0x1D,
                (byte) 0x76, (byte) 0x30, mode, (byte) (widthByte % 256), (byte) (widthByte / 256), (byte) (height % 256),
                (byte) (height / 256)};

        int[] pixels = new int[width * height];
        // Fills pixels row by row as ARGB ints, so pixel (i, h) sits at width*h+i.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        List<byte[]> bytes = new ArrayList<byte[]>();
        // 逐行转换成单色点阵，每8个点一个字节，高位在前
        for (int h = 0; h < height; h++) {
            byte[] imgbuf = new byte[widthByte];
            byte b = 0;
            for (int i = 0; i < width; i++) {
                int pixel = pixels[width * h + i];
                int red = (pixel >> 16) & 0xFF;
                int green = (pixel >> 8) & 0xFF;
                int blue = pixel & 0xFF;
                int alpha = (pixel >> 24) & 0xFF;
                // Fully transparent pixels print white; others print black when the weighted gray
                // is at most 200, so r=g=b=200 is black and 201 is white.
                boolean black = alpha != 0
                        && (int) (((float) red * 0.3) + ((float) green * 0.59) + ((float) blue * 0.11)) <= 200;
                int bit = i % 8;
                if (black) {
                    // Packs the most significant bit first: pixel i=10 sets mask 0x20 in byte 1.
                    b = (byte) (0x80 >> bit | b);
                }
                // Stores the byte after every 8th pixel and after the row's last pixel, so a
                // partial final byte keeps its bits high; resetting b starts the next byte clean.
                if (bit == 7 || i >= width - 1) {
                    imgbuf[i / 8] = b;
                    b = 0;
                }
            }
            bytes.add(imgbuf);
        }
        // Concatenates the rows in order, so k ends at exactly dataLen.
        int k = 0;
        for (int m = 0; m < height; m++) {
            byte[] img = bytes.get(m);
            System.arraycopy(img, 0, data, k, img.length);
            k += img.length;
        }

        // 位图指令 + 点阵数据 + 走纸指令
        ByteBuffer bb = ByteBuffer.allocate(data.length + bitmapCmd.length + 5);
        bb.put(bitmapCmd);
        bb.put(data);
        bb.put(new byte[] { 29, 12, 31, 17, -128 });
        data = bb.array();

        // 分包发送
        byte[] packet;
        // Shares the lock with connectDevice, so a reconnect cannot swap connection or outEndpoint
        // in the middle of a send.
        synchronized (this) {
            if (connection != null) {
                int packContent = 1024 * 3; // 分包大小，每包3kb
                // Example: 7000 bytes go as two 3072-byte packets plus an 856-byte tail, while
                // exactly 3072 bytes take the single-transfer branch.
                if (data.length > packContent) {
                    int packCount = data.length / packContent; // 总包数
                    int packRemain = data.length % packContent; // 剩余数据长度
                    for (int i = 0; i < packCount; i++) {
                        packet = Arrays.copyOfRange(data, i * packContent, (i * packContent) + packContent);
                        connection.bulkTransfer(outEndpoint, packet, packet.length, 3000);
                    }
                    // 剩下不足一包的数据
                    if (packRemain > 0) {
                        packet = Arrays.copyOfRange(data, packCount * packContent, (packCount * packContent) + packRemain);
                        connection.bulkTransfer(outEndpoint, packet, packet.length, 3000);
                    }
                } else {
                    connection.bulkTransfer(outEndpoint, data, data.length, 3000);
                }
            }
        }
    }

    /**
     * Asks a fresh UsbManager for every attached device; if several match, each connects in turn
     * and the last connection replaces the earlier ones.
     */
    public final void requestDevicePermissions() {
        UsbManager manager = (UsbManager)context.getApplicationContext().getSystemService(Context.USB_SERVICE);
        for (UsbDevice dev : manager.getDeviceList().values()) {
            if ((dev.getProductId() == 1569) && (dev.getVendorId() == 10473)) {
                if (manager.hasPermission(dev)) {
                    connectDevice(dev);
                } else {
                    // The grant or refusal arrives later at usbReceiver, which connects only on a
                    // grant.
                    manager.requestPermission(dev, permissionIntent);
                }
            }
        }
    }

    public final synchronized void connectDevice(UsbDevice dev) {
        // Interface 0 is the one claimed when no interface is printer-class from this vendor.
        UsbInterface intf = dev.getInterface(0);
        UsbInterface printerIntf = intf;
        int count = dev.getInterfaceCount();

        // Only printer-class interfaces from the vendor supply outEndpoint, taken from endpoint
        // index 1, and the interface to claim. A later match replaces an earlier one.
        for (int i = 0; i < count; i++) {
            intf = dev.getInterface(i);

            if ((dev.getVendorId() == 10473) && (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER)) {
                printerIntf = intf;
                if (intf.getEndpoint(1) != null) {
                    outEndpoint = intf.getEndpoint(1);
                }
            }
        }

        // The old connection is closed before the new open, so a failed open leaves connection
        // null rather than pointing at the previous device.
        if (connection != null) {
            connection.close();
            connection = null;
        }
        // 打开设备并占用接口
        UsbDeviceConnection conn = usbManager.openDevice(dev);
        // Passing true forces the claim even if a kernel driver holds the interface.
        if (conn == null || ! conn.claimInterface(printerIntf, true)) {
            connection = null;
        }else {
            connection = conn;
        }
    }
}
