/*
 * Robolectric tests for the terminal AIDL binder classes, driving each Stub through its Proxy or
 * with hand-built parcels. Anonymous stubs record what they receive in the shared calls list, and
 * each test compares that list with the expected order. call writes the interface token and
 * arguments in the order onTransact reads them, transacts, rewinds the reply and rethrows any
 * exception written to it, so results can be read straight from the reply. Each stub answers to
 * its own interface token and transaction codes.
 */
package com.newland.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.newland.aidl.guestDisplay.AidlGuestDisplay;
import com.newland.aidl.guestDisplay.AidlGuestDisplayListener;
import com.newland.aidl.iccard.AidlCPUCard;
import com.newland.aidl.iccard.AidlICCard;
import com.newland.aidl.led.AidlLED;
import com.newland.aidl.rfcard.AidlRFCard;
import com.newland.aidl.rfcard.PowerOnRFResult;
import com.newland.aidl.scanner.AidlScanner;
import com.newland.aidl.scanner.AidlScannerListener;
import com.newland.aidl.serialComm.AidlSerialComm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TerminalBindersTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty list.
     */
    final List<String> calls = new ArrayList<>();

    /** Sends a parcel laid out the way the stub's onTransact reads it; returns the read reply. */
    static Parcel call(Binder stub, int code, String token, Object... args) throws Exception {
        // Integers, byte arrays and binders are written directly; a Bundle is preceded by 1, the
        // marker AIDL reads for a present parcelable; any other argument goes through the String
        // cast, so null is written as a null string.
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken(token);
        for (Object arg : args) {
            if (arg instanceof Integer) data.writeInt((Integer) arg);
            else if (arg instanceof byte[]) data.writeByteArray((byte[]) arg);
            else if (arg instanceof Bundle) { data.writeInt(1); ((Bundle) arg).writeToParcel(data, 0); }
            else if (arg instanceof Binder) data.writeStrongBinder((Binder) arg);
            else data.writeString((String) arg);
        }
        stub.transact(code, data, reply, 0);
        // The reply is written from position 0, so it is rewound before readException, which
        // throws if the stub reported an exception.
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    @Test
    public void rfCardProxyPowersOnAndHalts() throws Exception {
        AidlRFCard.Stub stub = new AidlRFCard.Stub() {
            public PowerOnRFResult powerOn(int type, int[] types) {
                calls.add("on " + type + " " + types.length);
                return new PowerOnRFResult(0, new byte[]{1, 2}, null);
            }
            public void halt() { calls.add("halt"); }
            public boolean isActive() { return false; }
            public boolean authenticate() { return false; }
            public byte[] readData() { return null; }
            public byte[] call() { return null; }
            public boolean isReady() { return false; }
            public boolean isAuthenticated() { return false; }
            public boolean isCardPresent() { return false; }
        };
        // Values cross proxy and stub in real parcels: powerOn(2, three types) arrives as type 2
        // with an array of length 3, and the result's code, uid and null info come back intact.
        AidlRFCard proxy = new AidlRFCard.Stub.RFCardProxy(stub);
        PowerOnRFResult result = proxy.powerOn(2, new int[]{1, 2, 3});
        proxy.halt();
        assertEquals(0, result.code);
        assertArrayEquals(new byte[]{1, 2}, result.uid);
        assertEquals(null, result.info);
        // halt reaches the stub after powerOn, in the order of the calls.
        assertEquals(List.of("on 2 3", "halt"), calls);
    }

    @Test
    public void icAndCpuCardProxiesReadTheCard() {
        AidlICCard.Stub ic = new AidlICCard.Stub() {
            public boolean isInserted() { return true; }
            public void reset() { }
            public byte[] call() { return new byte[]{(byte) 0x90, 0}; }
            public byte[] getAtr() { return new byte[]{0x3B}; }
        };
        AidlCPUCard.Stub cpu = new AidlCPUCard.Stub() {
            public int getState() { return 4; }
            public boolean isPresent() { return true; }
            public int getCardType() { return 2; }
            public void close() { calls.add("close"); }
            public boolean isPowerOn() { return false; }
            public byte[] read() { return null; }
        };
        // Each proxy wraps its local stub directly, so every call goes through that stub's
        // onTransact.
        AidlICCard icProxy = new AidlICCard.Stub.Proxy(ic);
        assertTrue(icProxy.isInserted());
        assertArrayEquals(new byte[]{0x3B}, icProxy.getAtr());
        assertArrayEquals(new byte[]{(byte) 0x90, 0}, icProxy.call());
        AidlCPUCard cpuProxy = new AidlCPUCard.Stub.Proxy(cpu);
        assertEquals(4, cpuProxy.getState());
        assertEquals(2, cpuProxy.getCardType());
        assertTrue(cpuProxy.isPresent());
        // A null byte array from read comes back as null, not as an empty array.
        assertEquals(null, cpuProxy.read());
        cpuProxy.close();
        assertEquals(List.of("close"), calls);
    }

    @Test
    public void stubsWithoutProxyAnswerRawParcels() throws Exception {
        AidlLED.Stub led = new AidlLED.Stub() {
            public boolean isLedOn() { return true; }
        };
        AidlSerialComm.Stub serial = new AidlSerialComm.Stub() {
            public int available(int port) { return 0; }
            public boolean close() { return false; }
            public boolean configure(int first, int second, byte[] settings) {
                calls.add("configure " + first + " " + second + " " + Arrays.toString(settings));
                return true;
            }
            public void flush(int port) { }
            public String getVersion() { return "v1"; }
            public boolean isOpen(int port) { return true; }
            public boolean open() { return true; }
            public int read(byte[] buffer, int offset, int length) {
                buffer[offset] = 7;
                return 1;
            }
            public int write(byte[] data, int offset, int length) {
                calls.add("write " + Arrays.toString(Arrays.copyOfRange(data, offset, offset + length)));
                return length;
            }
        };
        AidlScanner.Stub scanner = new AidlScanner.Stub() {
            public void registerListener(int num1, int num2, AidlScannerListener listener) {
                calls.add("register " + num1 + " " + num2);
                listener.onResult("via register");
            }
            public void startScan(int num1, int num2) { calls.add("start " + num1 + " " + num2); }
            public void stopScan() { calls.add("stop"); }
            public void configure(Bundle bundle) { calls.add("configure " + bundle.getString("mode")); }
        };
        AidlScannerListener.Stub scanListener = new AidlScannerListener.Stub() {
            public void onResult(String result) { calls.add("result " + result); }
            public void onError(int errorCode, String message) { calls.add("error " + errorCode + " " + message); }
            public void onComplete() { }
            public void onCancel() { }
        };
        AidlGuestDisplay.Stub display = new AidlGuestDisplay.Stub() {
            public void showImage() { }
            public void clearDisplay() { calls.add("clear"); }
            public boolean isAvailable() { return false; }
            public void setBrightness() { }
            public boolean registerListener() { return false; }
            public boolean isConnected() { return false; }
            public boolean isShowing() { return false; }
            public boolean isOpen() { return true; }
        };
        AidlGuestDisplayListener.Stub displayListener = new AidlGuestDisplayListener.Stub() {
            public void onFinish() { }
            public void onResult() { calls.add("shown"); }
            public void onStatus() { }
            public void onCancel() { }
            public void onError() { }
            public void onTimeOut() { }
        };
        // LED code 1 takes three ints and answers true as 1.
        assertEquals(1, call(led, 1, "com.newland.aidl.led.AidlLED", 1, 0, 0).readInt());
        // Serial code 3 answers with the getVersion string.
        assertEquals("v1", call(serial, 3, "com.newland.aidl.serialComm.AidlSerialComm").readString());
        String serialToken = "com.newland.aidl.serialComm.AidlSerialComm";
        // The one-int call at code 9 answers 1, matching isOpen returning true.
        assertEquals(1, call(serial, 9, serialToken, 1).readInt());
        // Code 7 is write: offset 1 and length 3 in {1,2,3,4} send 2, 3 and 4, and the reply is
        // the length 3.
        assertEquals(3, call(serial, 7, serialToken, new byte[]{1, 2, 3, 4}, 1, 3).readInt());
        // Code 6 is read with buffer length 4, offset 2 and length 2: the stub puts 7 at index 2
        // and returns 1, and the reply holds that count followed by the whole buffer.
        Parcel read = call(serial, 6, serialToken, 4, 2, 2);
        assertEquals(1, read.readInt());
        assertArrayEquals(new byte[]{0, 0, 7, 0}, read.createByteArray());
        // Code 4 is configure: 9600 and 8 as ints, then a settings array whose 'N' is recorded as
        // 78.
        assertEquals(1, call(serial, 4, serialToken, 9600, 8, new byte[]{'N', 1}).readInt());
        Bundle mode = new Bundle();
        mode.putString("mode", "qr");
        // Scanner code 4 unparcels the Bundle and passes its mode qr to configure.
        call(scanner, 4, "com.newland.aidl.scanner.AidlScanner", mode);
        // Code 1 registers scanListener, which the stub calls at once, so "result via register"
        // follows "register 1 2" in the list.
        call(scanner, 1, "com.newland.aidl.scanner.AidlScanner", 1, 2, scanListener);
        // Code 3 starts a scan with 0 and 30.
        call(scanner, 3, "com.newland.aidl.scanner.AidlScanner", 0, 30);
        // Listener code 1 delivers a scan result string, and code 3 an error code with its
        // message.
        call(scanListener, 1, "com.newland.aidl.scanner.AidlScannerListener", "6901234567892");
        call(scanListener, 3, "com.newland.aidl.scanner.AidlScannerListener", 5, "bad");
        // Display code 1 takes a string and answers 1; code 2 is recorded as clear.
        assertEquals(1, call(display, 1, "com.newland.aidl.guestDisplay.AidlGuestDisplay", "main").readInt());
        call(display, 2, "com.newland.aidl.guestDisplay.AidlGuestDisplay");
        // Listener code 4 is recorded as shown.
        call(displayListener, 4, "com.newland.aidl.guestDisplay.AidlGuestDisplayListener", "ok");
        // The list fixes the order of every recorded effect; calls that record nothing, such as
        // the LED and version reads, do not appear in it.
        assertEquals(List.of("write [2, 3, 4]", "configure 9600 8 [78, 1]", "configure qr",
                "register 1 2", "result via register", "start 0 30", "result 6901234567892", "error 5 bad",
                "clear", "shown"), calls);
    }
}
