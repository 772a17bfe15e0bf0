/*
 * Tests UsbPrinter against Robolectric's UsbManager shadow, which holds two devices with the same
 * vendor: product 1569 acts as the printer and has no permission yet, and product 1570 is attached
 * with permission granted. Permission answers arrive as broadcasts, and only a granted answer that
 * names the printer opens a connection. Once connected, printBitmap writes raster bytes to the
 * connection, and the shadow captures them for byte-for-byte checks.
 */
package app.printer5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class UsbPrinterTest {
    Application app;
    UsbManager manager;
    UsbDevice printer;

    static UsbDevice device(int vendor, int product) {
        // Interface class 7 is the USB printer class; both endpoints are bulk type 2 with 64-byte
        // packets, and by the USB direction bit 0x81 reads in while 0x01 writes out.
        UsbInterface intf = new UsbInterface(0, 0, "printer", 7, 1, 2);
        intf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x01, 2, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "c", 0, 50);
        configuration.setInterfaces(new Parcelable[]{intf});
        return new UsbDevice.Builder("/dev/bus/usb/001/" + product, vendor, product, 0, 0, 0, "m", "p", "1.0",
                new UsbConfiguration[]{configuration}, "sn", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) {
                        return "sn";
                    }
                });
    }

    @Before
    public void devices() {
        app = RuntimeEnvironment.getApplication();
        manager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        printer = device(10473, 1569);
        shadowOf(manager).addOrUpdateUsbDevice(printer, false);
        shadowOf(manager).addOrUpdateUsbDevice(device(10473, 1570), true);
    }

    @Test
    public void permissionIsAskedForThePrinterOnlyAndGrantConnects() {
        UsbPrinter usb = new UsbPrinter(app);
        usb.requestDevicePermissions();
        // Asking for permission alone opens nothing; a connection waits for the broadcast answer.
        assertNull(usb.connection);
        Intent answer = new Intent("com.android.example.USB_PERMISSION").putExtra("device", device(10473, 1570))
                .putExtra("permission", true);
        // A granted answer for the other device still leaves no connection, so only the printer is
        // accepted.
        app.sendBroadcast(answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(usb.connection);
        // new Intent(answer) copies the extras, so here permission is overwritten with false,
        // while the last broadcast keeps permission true from answer.
        app.sendBroadcast(new Intent(answer).putExtra("device", printer).putExtra("permission", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(usb.connection);
        // Granting in the manager before the last broadcast lets the connection open, with the out
        // endpoint 0x01 chosen for writes.
        manager.grantPermission(printer);
        app.sendBroadcast(new Intent(answer).putExtra("device", printer));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(usb.connection);
        assertEquals(0x01, usb.outEndpoint.getAddress());
    }

    static byte[] sent(UsbPrinter usb, Bitmap bitmap, int length) throws Exception {
        usb.printBitmap(bitmap);
        // Reads only the requested number of bytes from what the shadow connection captured.
        InputStream out = shadowOf(usb.connection).getOutgoingDataStream();
        return out.readNBytes(length);
    }

    @Test
    public void bitmapGoesOutAsRasterWithItsMargin() throws Exception {
        // Permission is granted before the request, so the connection is open without any
        // broadcast.
        manager.grantPermission(printer);
        UsbPrinter usb = new UsbPrinter(app);
        usb.requestDevicePermissions();
        Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(9, 1, Color.BLACK);
        // The whole sequence is compared against the bytes written for the 10 by 2 white bitmap
        // with two black corners.
        byte[] expected = {0x1D, 0x4C, (byte) 182, 1, 0x1F, 0x11, (byte) 0x81, 0x1D, 0x76, 0x30, 0, 2, 0, 2, 0,
                (byte) 0x80, 0, 0, 0x40, 29, 12, 31, 17, -128};
        assertArrayEquals(expected, sent(usb, bitmap, expected.length));

        Bitmap wide = Bitmap.createBitmap(500, 1, Bitmap.Config.ARGB_8888);
        // The wide bitmap's header must differ from the narrow one's: 0 and 0 where it had 182 and
        // 1, and 63 where it had 2.
        byte[] header = sent(usb, wide, 15);
        assertEquals(0, header[2]);
        assertEquals(0, header[3]);
        assertEquals(63, header[11]);
    }
}
