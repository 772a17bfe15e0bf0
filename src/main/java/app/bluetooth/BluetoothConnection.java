/*
 * Manages one Bluetooth serial link to a remote device. connect() either pairs first or connects
 * directly, and both paths end in ConnectThread, which opens an RFCOMM socket and its streams on a
 * background thread. Progress is reported only through setState, which posts each new state code
 * to the handler. Two broadcast receivers drive the flow: bondStateReceiver resumes or fails the
 * attempt when pairing ends, and stateReceiver closes the link when the adapter turns off or the
 * device's link drops. readBytes, write and setState share the object's lock, and close() releases
 * the socket, the device reference and both receiver registrations.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import app.hex.HexUtils;
import app.printer.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public final class BluetoothConnection implements Connection {
    /**
     * 连接成功
     */
    private static final int SUCCESS = 101;
    /**
     * 连接失败
     */
    private static final int FAIL = 102;
    /**
     * 未连接
     */
    private static final int NO_CONNECTED = 103;
    public final BluetoothAdapter adapter;
    /**
     * The secure and insecure socket attempts in ConnectThread both use this UUID; the third
     * attempt ignores it and opens channel 1 directly.
     */
    public final UUID serviceUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /**
     * Set by either constructor and cleared to null by close(). isDevice and bondStateReceiver
     * compare broadcasts against it, so after close() they match no device.
     */
    public BluetoothDevice device;
    public final Handler handler;
    /**
     * Both streams stay null until ConnectThread gets them from the connected socket; while they
     * are null, read() returns null and write() returns -1.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * state holds the last code passed to setState and starts at NO_CONNECTED; pendingState starts
     * at CHECK_NONE, and close() resets it to that value.
     */
    public int state, pendingState;
    public BluetoothSocket socket;
    public final Context context;
    /**
     * 纸张正常
     */
    static final int NORMAL_STATUS = 106;
    /**
     * 缺纸
     */
    static final int LACK_STATUS = 107;
    /**
     * 未查到
     */
    static final int CHECK_NONE = 105;
    /**
     * 其他异常
     */
    static final int OTHER_STATUS = 108;

    /**
     * Resolves the device from its hardware address through the default adapter. No connection is
     * opened until connect() is called.
     */
    public BluetoothConnection(Context context, String deviceAddress, Handler handler) {
        this.handler = handler;
        adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(deviceAddress);
        state = NO_CONNECTED;
        pendingState = CHECK_NONE;
        this.context = context;
    }

    /**
     * Starts in the same state as the address constructor, but uses a device object the caller
     * already holds.
     */
    public BluetoothConnection(Context context, BluetoothDevice device, Handler handler) {
        this.handler = handler;
        this.device = device;
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = NO_CONNECTED;
        pendingState = CHECK_NONE;
        this.context = context;
    }

    @Override
    public int queryStatus() {
        try {
            // Reads and discards whatever is already waiting, sleeping once for 50 ms at most.
            // This way the reply read below holds only bytes that arrived after the command.
            readBytes(100);
            byte[] cmd = {0x10, 0x04, 0x02, 0x10, 0x04, 0x03, 0x10, 0x04, 0x04};
            // The fixed command goes out in one write. A result of -1 (no stream or an I/O error)
            // skips the reply and ends in CHECK_NONE.
            int ref = write(cmd);
            if (ref != -1) {
                // Waits about 950 ms at most for the first bytes. 1000 is lowered by 50 on each
                // empty poll with a sleep while it stays above zero, so 19 sleeps happen before
                // the 20th empty poll returns null. Only the bytes available at that moment are
                // read.
                byte[] reply = readBytes(1000);
                if (reply != null) {
                    String str = HexUtils.toHex(reply);

                    int status = -1;
                    // The reply is compared as hex text against seven known strings. The first
                    // switch maps each one to an index from 0 to 6, and the second groups the
                    // indexes: "001612" gives 6 and NORMAL_STATUS, and "12" gives 5 and
                    // LACK_STATUS. An unmatched reply keeps -1, passes through both switches and
                    // returns CHECK_NONE.
                    switch (str) {
                        case "201612":
                            status = 0;
                            break;
                        case "201212":
                            status = 1;
                            break;
                        case "201252":
                            status = 2;
                            break;
                        case "32":
                            status = 3;
                            break;
                        case "001212":
                            status = 4;
                            break;
                        case "12":
                            status = 5;
                            break;
                        case "001612":
                            status = 6;
                            break;
                    }
                    switch (status) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            return OTHER_STATUS;
                        case 4:
                        case 5:
                            return LACK_STATUS;
                        case 6:
                            return NORMAL_STATUS;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and ends in CHECK_NONE, including one raised while
            // inputStream is still null.
            e.printStackTrace();
        }
        return CHECK_NONE;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void connect() {
        // Any earlier attempt or link is torn down first. This also unregisters the receivers and
        // resets state to NO_CONNECTED unless it was FAIL.
        if (state != NO_CONNECTED) {
            close();
        }

        // An unbonded device pairs first and connects once bonding succeeds; a bonded one connects
        // at once. A device still in the bonding state, or a null device, starts nothing.
        if (device != null && device.getBondState() == BluetoothDevice.BOND_NONE) {
            startConnecting(true);
        } else if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
            startConnecting(false);
        }
    }

    /**
     * With bond true, bondStateReceiver is registered before pairing is requested, so the
     * bond-change broadcast reaches it; the connection then starts from that receiver. With bond
     * false, stateReceiver is registered and ConnectThread is started, and the method returns
     * without waiting for the socket.
     */
    public void startConnecting(boolean bond) {
        if (bond) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            context.registerReceiver(bondStateReceiver, filter);
            boolean result = false;
            try {
                // createBond is called through reflection. Any of the four caught reflection
                // failures is logged and leaves result false.
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                result = (Boolean) createBondMethod.invoke(device);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // A pairing request that fails or is refused ends the attempt as a failure.
            if (!result) {
                setState(FAIL);
                close();
            }
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态改变
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);//ACL连接断开
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);//连接成功
            context.registerReceiver(stateReceiver, filter);//注册广播接收
            new ConnectThread().start();
        }
    }

    @Override
    public void close() {
        try {
            if (socket != null) {
                // Socket close errors are only logged, so the remaining cleanup still runs.
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        device = null;
        socket = null;
        // pendingState is reset under the object's lock, the same lock that readBytes, write and
        // setState hold.
        synchronized (this) {
            if (pendingState != CHECK_NONE) {
                pendingState = CHECK_NONE;
            }
        }
        // A FAIL state is kept, so the failure already posted to the handler is not followed by
        // NO_CONNECTED. Any other state becomes NO_CONNECTED, which posts a message only if it
        // changed.
        if (state != FAIL) {
            setState(NO_CONNECTED);
        }

        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException. The
            // catches keep close() usable when the connection never got that far.
            if (stateReceiver != null && context != null) {
                context.unregisterReceiver(stateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unregistering this receiver is also needed when pairing was still pending. If the
            // receiver already unregistered itself, the exception is only logged.
            context.unregisterReceiver(bondStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param timeout 毫秒为单位
     */
    public synchronized byte[] readBytes(int timeout) {
        // Returns as soon as any bytes are available, or null when the timeout runs out or an
        // IOException occurs. An interrupted sleep keeps polling with the timeout already lowered.
        // The object's lock is held for the whole wait, so write() and setState() on other threads
        // wait until this returns.
        byte[] result = null;
        while (true) {
            try {
                int length = inputStream.available();
                if (length <= 0) {
                    timeout -= 50;
                    if (timeout > 0) {
                        try {
                            Thread.sleep(50);
                            continue;
                        } catch (InterruptedException e) {
                            continue;
                        }
                    }
                }
                if (length > 0) {
                    result = new byte[length];
                    inputStream.read(result);
                }
                return result;
            } catch (IOException e) {
                return result;
            }
        }
    }

    public synchronized void setState(int state) {
        // Repeated codes are dropped, so each change posts one message whose what field is the new
        // state. Without a handler the state is still stored.
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (handler != null) {
            //刷新UI
            final Message msg = handler.obtainMessage(state);
            msg.sendToTarget();
        }
    }

    @Override
    public byte[] read() {
        // Non-blocking counterpart of readBytes. It returns only what is available right now, or
        // null when nothing is waiting, the stream is not open or the read fails.
        byte[] result = null;
        try {
            if (inputStream == null)
                return null;
            int length = inputStream.available();
            if (length > 0) {
                result = new byte[length];
                inputStream.read(result);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int write(byte[] data) {
        // Returns 0 after writing and flushing all bytes, and -1 when the stream is not open or an
        // IOException occurs. It shares the object's lock with readBytes, so a write waits while a
        // read is polling.
        int code = 0;
        synchronized (this) {
            try {
                if (outputStream == null) {
                    code = -1;
                } else {
                    outputStream.write(data);
                    outputStream.flush();
                }
            } catch (IOException e) {
                code = -1;
                e.printStackTrace();
            }
        }
        return code;
    }

    public static final int DEFAULT_VALUE = 0;
    /**
     * 远程蓝牙设备配对状态广播接收器
     */
    public final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // 获取远程蓝牙设备
                BluetoothDevice d = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Broadcasts about other devices are ignored, as are any that arrive after close()
                // has cleared device.
                if (device != null && device.equals(d)) {
                    // BOND_BONDING is an intermediate step and keeps waiting. BOND_NONE and
                    // BOND_BONDED both end the wait, so the receiver unregisters itself in each
                    // case.
                    switch (d.getBondState()) {
                        case BluetoothDevice.BOND_NONE: {
                            // 取消注册广播接收器
                            try {
                                BluetoothConnection.this.context.unregisterReceiver(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //连接失败
                            setState(FAIL);
                            break;
                        }
                        case BluetoothDevice.BOND_BONDING: {
                            break;
                        }
                        case BluetoothDevice.BOND_BONDED: {
                            // 开始真正连接
                            try {
                                BluetoothConnection.this.context.unregisterReceiver(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Continues on the direct path: it registers stateReceiver and starts
                            // ConnectThread.
                            startConnecting(false);
                            break;
                        }
                    }
                }
            }
        }
    };
    /**
     * 蓝牙连接状态广播接收器
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 获取蓝牙设配器本地状态
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON: {
                            break;
                        }
                        case BluetoothAdapter.STATE_OFF: {
                            // Only an established link is closed when the adapter turns off; the
                            // other adapter states are ignored.
                            if (BluetoothConnection.this.state == SUCCESS) {
                                close();
                            }
                            break;
                        }
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.ERROR:
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED: {
                    // SUCCESS can be set both here and by ConnectThread; setState ignores the
                    // repeat. Links of other devices are ignored.
                    if (BluetoothConnection.this.state != SUCCESS && isDevice(intent)) {
                        setState(SUCCESS);
                    }
                    break;
                }
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                    // A drop of this device's link closes the connection only after it has reached
                    // SUCCESS; drops seen earlier are ignored.
                    if (BluetoothConnection.this.state == SUCCESS && isDevice(intent)) {
                        close();
                    }
                    break;
                }
            }
        }
    };

    boolean isDevice(Intent intent) {
        // Compares the device carried by the broadcast with the current device, and returns false
        // once close() has cleared it.
        return device != null && device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
    }

    /**
     * Thread that connects to the device.
     */
    public final class ConnectThread extends Thread {
        @Override
        public void run() {
            //取消蓝牙搜索
            adapter.cancelDiscovery();
            // hasException is set only when all three socket attempts fail or the streams cannot
            // be obtained. At the end it decides between FAIL and SUCCESS.
            boolean hasException = false;
            // 创建插座，连接安全插座
            try {
                // Up to three sockets are tried in turn: secure RFCOMM by UUID, insecure RFCOMM by
                // UUID, then createRfcommSocket on channel 1 through reflection. Each later
                // attempt runs only when the one before throws.
                socket = device.createRfcommSocketToServiceRecord(serviceUuid);
                socket.connect();
            } catch (IOException e) {
                e.printStackTrace();
                // 连续非安全插座
                try {
                    socket = device.createInsecureRfcommSocketToServiceRecord(serviceUuid);
                    if (socket != null) {
                        socket.connect();
                    }
                } catch (Exception e1) {
                    try {
                        Method m = device.getClass()
                                .getMethod("createRfcommSocket", int.class);
                        socket = (BluetoothSocket) m.invoke(device, 1);
                        if (socket != null) {
                            socket.connect();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        hasException = true;
                    }
                    e1.printStackTrace();
                }
            }
            if (!hasException) {
                // 获取输入输出流
                try {
                    inputStream = socket.getInputStream();
                    outputStream = socket.getOutputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                    hasException = true;
                }
            }
            if (hasException) {
                // setState(FAIL) runs before close(), so close() keeps FAIL instead of replacing
                // it with NO_CONNECTED, and both receivers are unregistered.
                setState(FAIL);
                close();
            } else {
                // 将蓝牙转台人设置为已经连接
                setState(SUCCESS);
            }
        }
    }
}
