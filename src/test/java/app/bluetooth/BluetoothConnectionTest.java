/*
 * Robolectric tests of BluetoothConnection against a shadowed device and socket. They cover
 * connecting a bonded or unbonded device, writing and reading bytes, reading status from scripted
 * answers, and dropping the link. A main-looper Handler records each message's what in states, so
 * tests can check which state changes were reported and in what order. Wait.until is used where
 * the state is not yet reached when connect returns.
 */
package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionTest {
    final List<Integer> states = new ArrayList<>();
    Application app;
    BluetoothDevice device;

    @Before
    public void printer() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
    }

    /**
     * Connects to the bonded device with the recording handler and waits until getState is 101 and
     * the handler has seen 101, so callers start from a connected link with one reported change.
     */
    BluetoothConnection connected() throws Exception {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothConnection connection = new BluetoothConnection(app, device,
                new Handler(Looper.getMainLooper(), msg -> states.add(msg.what)));
        connection.connect();
        Wait.until(() -> connection.getState() == 101 && states.contains(101));
        return connection;
    }

    @Test
    public void bondedDeviceConnectsAndBytesFlowBothWays() throws Exception {
        BluetoothConnection connection = connected();
        assertEquals(List.of(101), states);
        // write returns 0 here, and the same two bytes must arrive unchanged at the shadow
        // socket's output sink.
        assertEquals(0, connection.write(new byte[]{0x1b, 0x40}));
        InputStream sink = shadowOf(connection.socket).getOutputStreamSink();
        assertArrayEquals(new byte[]{0x1b, 0x40}, sink.readNBytes(2));
        // With nothing fed in, read returns null instead of blocking; after two bytes are fed, it
        // returns exactly those.
        assertNull(connection.read());
        shadowOf(connection.socket).getInputStreamFeeder().write(new byte[]{0x12, 0x34});
        assertArrayEquals(new byte[]{0x12, 0x34}, connection.read());
    }

    @Test
    public void unbondedDeviceIsBondedFirst() throws Exception {
        // The device starts unbonded and the shadow reports that bonding began, so connect stays
        // at 103 until a bond-state broadcast for this device arrives and then reaches 101; the
        // null handler shows reporting is optional.
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(device).setCreatedBond(true);
        BluetoothConnection connection = new BluetoothConnection(app, device, null);
        connection.connect();
        assertEquals(103, connection.getState());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        Wait.until(() -> connection.getState() == 101);
    }

    @Test
    public void statusComesFromThePrintersAnswer() throws Exception {
        BluetoothConnection connection = connected();
        InputStream sink = shadowOf(connection.socket).getOutputStreamSink();
        OutputStream feeder = shadowOf(connection.socket).getInputStreamFeeder();
        // This thread plays the printer: it reads each 9-byte query and answers the first with
        // three bytes, only when the query starts with 0x10, and the second with one byte, so the
        // two queryStatus calls give 106 and 107.
        Thread printer = new Thread(() -> {
            try {
                byte[] query = sink.readNBytes(9);
                feeder.write(query[0] == 0x10 ? new byte[]{0x00, 0x16, 0x12} : new byte[0]);
                sink.readNBytes(9);
                feeder.write(new byte[]{0x12});
            } catch (Exception ignored) {
            }
        });
        printer.start();
        assertEquals(106, connection.queryStatus());
        assertEquals(107, connection.queryStatus());
        // After the thread ends nothing answers, so the third query yields 105.
        printer.join();
        assertEquals(105, connection.queryStatus());
    }

    @Test
    public void linkLossAndCloseDisconnect() throws Exception {
        BluetoothConnection connection = connected();
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        // A disconnect broadcast for another address must leave the link at 101; only the one for
        // this device moves it to 103, clears the socket and reports 103 once.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
        // Idling the main looper delivers the broadcast before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, connection.getState());
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(103, connection.getState());
        assertNull(connection.socket);
        assertEquals(List.of(101, 103), states);

        // Robolectric hands every device one shared socket, which close() closed; the new device
        // gets a socket of its own, as a real one would.
        ShadowBluetoothDevice.reset();
        // A fresh address after the reset, so the second connection gets an open socket.
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        BluetoothConnection again = connected();
        // close on a connected link also ends at 103, and write on a connection that never
        // connected returns -1.
        again.close();
        assertEquals(103, again.getState());
        assertEquals(-1, new BluetoothConnection(app, device, null).write(new byte[]{1}));
    }
}
