/*
 * Checks the binder contracts of four interfaces. The two callback proxies must deliver each call
 * to their stub unchanged, and the two interface stubs must answer a raw transaction with the int
 * their implementation returns. callForInt builds that transaction by hand, so it pins the
 * transaction codes and interface descriptors the stubs accept.
 */
package com.alipay.iot.iohub;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IoHubContractsTest {

    /**
     * Writes the descriptor token, then an int 0 and an empty string as arguments, and sends the
     * call synchronously with flags 0. It then rewinds the reply and reads the status before the
     * returned int; readException throws if the stub reported an exception.
     */
    static int callForInt(Binder stub, int code, String token) throws Exception {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken(token);
        data.writeInt(0);
        data.writeString("");
        stub.transact(code, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        return reply.readInt();
    }

    @Test
    public void callbackProxiesReachStubs() throws Exception {
        List<String> calls = new ArrayList<>();
        CommanderCallback.Stub commander = new CommanderCallback.Stub() {
            public void onCommand(int type, int value, int id, String reason) {
                calls.add(type + "/" + value + "/" + id + "/" + reason);
            }

            public android.os.IBinder asBinder() {
                return this;
            }
        };
        ScannerCallback.Stub scanner = new ScannerCallback.Stub() {
            public void onDeviceFound(String mac, String type) {
                calls.add(mac + " " + type);
            }

            public void onScanFinished(String result) {
                calls.add("done " + result);
            }

            public android.os.IBinder asBinder() {
                return this;
            }
        };
        // Each proxy wraps its stub in the same process, so the calls complete before returning
        // and the list is full by the time of the assertion.
        new CommanderCallback.Stub.Proxy(commander).onCommand(1, 2, 3, "key");
        ScannerCallback.Stub.Proxy scanProxy = new ScannerCallback.Stub.Proxy(scanner);
        scanProxy.onDeviceFound("AA:BB", "hid");
        scanProxy.onScanFinished("ok");
        assertEquals(List.of("1/2/3/key", "AA:BB hid", "done ok"), calls);
    }

    @Test
    public void interfaceStubsAnswerTheirState() throws Exception {
        CommanderInterface.Stub commander = new CommanderInterface.Stub() {
            public int getStatus() {
                return 5;
            }

            public android.os.IBinder asBinder() {
                return this;
            }
        };
        ScannerInterface.Stub scanner = new ScannerInterface.Stub() {
            public int getScanState() {
                return 7;
            }

            public android.os.IBinder asBinder() {
                return this;
            }
        };
        // Code 3 for CommanderInterface and code 1 for ScannerInterface are expected to select the
        // getter; a wrong code or descriptor would not yield 5 and 7.
        assertEquals(5, callForInt(commander, 3, "com.alipay.iot.iohub.CommanderInterface"));
        assertEquals(7, callForInt(scanner, 1, "com.alipay.iot.iohub.ScannerInterface"));
    }

}
