/*
 * Base for a long-running service that keeps itself bound to a monitor service and registers
 * itself there. startAndBindMonitor launches and binds the monitor, then checks after a delay
 * whether the connection came up, retrying a limited number of times. The connection callback
 * stores the monitor's interface and calls regToMonitor, while a disconnect starts the cycle
 * again. The callbacks and the delayed checks share bindToMonitor and curBindMonitorCount.
 * Subclasses supply onBind and the action name sent at registration.
 */
package com.alipay.iot.master;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iot.util.AlipayIoTServiceUtil;

public abstract class KeepLiveService extends Service  {
    /**
     * Defaults to the concrete subclass's simple class name, because getIdentifier uses
     * getClass().
     */
    protected final String TAG = getIdentifier();
    protected ServiceConnection mMonitorConnection;
    protected ISlave2MonitorInterface monitorStub;
    /**
     * Built with the no-argument Handler constructor, so delayed checks run on the looper of the
     * thread that constructed the service.
     */
    protected Handler keepLiveHandler;
    /**
     * True only from onServiceConnected until onServiceDisconnected. The delayed check in
     * startAndBindMonitor reads it to decide whether to retry.
     */
    protected boolean bindToMonitor;
    protected static final int MAX_BIND_MONITOR_COUNT = 5;
    protected static final int RETRY_BIND_MONITOR_INTERVAL = 5000;
    protected int curBindMonitorCount = 0;

    public String getIdentifier() {
        return getClass().getSimpleName();
    }

    public KeepLiveService() {
        super();
        keepLiveHandler = new Handler();
        bindToMonitor = false;
        curBindMonitorCount = 0;
        mMonitorConnection = new ServiceConnection() {

            @Override
            public final void onServiceConnected(ComponentName name, IBinder binder) {
                AlipayIoTLogger.d(TAG, "%s connect to monitor", getIdentifier());
                monitorStub = ISlave2MonitorInterface.Stub.asInterface(binder);
                bindToMonitor = true;
                // Resetting the counter gives a later disconnect the full set of retries again.
                curBindMonitorCount = 0;
                regToMonitor();
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
                AlipayIoTLogger.d(TAG, "%s disconnect to monitor", getIdentifier());
                bindToMonitor = false;
                // Rebinding after a drop starts a new retry cycle from the count of 0 set at the
                // last connect.
                startAndBindMonitor();
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AlipayIoTLogger.d(TAG, "onCreate");
        AlipayIoTServiceUtil.setAsForegroundService(this);
    }

    @Override
    public abstract IBinder onBind(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlipayIoTLogger.d(TAG, "onStartCommand");
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    /**
     * Does nothing until a connection has set monitorStub. Any exception, RemoteException
     * included, is printed and dropped, and nothing here retries the registration.
     */
    public void regToMonitor(){
        if (monitorStub != null) {
            try {
                String pkgName = getPackageName();
                String actName = getActionName();
                String verName = AlipayIoTServiceUtil.getVersionName(this);
                SlaveInfo slaveInfo = new SlaveInfo(pkgName, actName, verName, SlaveInfo.SlaveType.Service);
                monitorStub.registerSlave(slaveInfo);
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract String getActionName();

    public void startAndBindMonitor(){
        AlipayIoTServiceUtil.launchRemoteService(this,
            "com.alipay.iot.master.monitor",
            "com.alipay.iot.service");
        AlipayIoTServiceUtil.bindRemoteService(this,
            "com.alipay.iot.master.monitor",
            "com.alipay.iot.service",
            mMonitorConnection);

        // Example when the monitor never connects: each check fires 5000 ms after its attempt and
        // the count rises 1 through 5. That gives six attempts in all, and the check about 30
        // seconds after the first call gives up and resets the count to 0. If the connection is up
        // by check time, the check does nothing.
        keepLiveHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!bindToMonitor){
                    if (curBindMonitorCount < MAX_BIND_MONITOR_COUNT){
                        curBindMonitorCount++;
                        AlipayIoTLogger.d(TAG, "startAndBindMonitor fail, retry count = " + curBindMonitorCount);
                        startAndBindMonitor();
                    } else {
                        AlipayIoTLogger.d(TAG, "quit to retry startAndBindMonitor");
                        curBindMonitorCount = 0;
                    }
                }
            }
        }, RETRY_BIND_MONITOR_INTERVAL);
    }

    /**
     * Releases the connection object that startAndBindMonitor bound with.
     */
    public void unBindMonitorService() {
        AlipayIoTLogger.d(TAG, "unBindMonitorService " + mMonitorConnection);
        if(mMonitorConnection != null)
            this.unbindService(mMonitorConnection);
    }
}
