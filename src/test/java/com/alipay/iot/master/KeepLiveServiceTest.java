/*
 * Tests KeepLiveService through a small subclass that only names its action. Creating the service
 * must put it in the foreground, and startAndBindMonitor must register it with the monitor as a
 * Service-type slave. A lost monitor link must lead to rebinding attempts on a timer until a retry
 * limit is reached, after which the counter is reset.
 */
package com.alipay.iot.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.MonitorStandIn;

@RunWith(RobolectricTestRunner.class)
public class KeepLiveServiceTest {

    /** A short example of an app's keep-alive service on the library's base. */
    public static class ExampleKeepLiveService extends KeepLiveService {
        /**
         * Returning null means the example accepts no binds of its own; only getActionName feeds
         * the registration.
         */
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public String getActionName() {
            return "com.ftrend2.keepalive";
        }
    }

    @Test
    public void goesForegroundAndRegistersWithTheMonitor() {
        MonitorStandIn monitor = MonitorStandIn.register();
        ExampleKeepLiveService service = Robolectric.buildService(ExampleKeepLiveService.class).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Registration runs from the monitor's connection callback, which only fires after the
        // main looper is idled.
        service.startAndBindMonitor();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, monitor.slaves.size());
        SlaveInfo slave = monitor.slaves.get(0);
        // actName must be exactly what getActionName returns, and the slave type must be Service.
        assertEquals("com.ftrend2", slave.pkgName);
        assertEquals("com.ftrend2.keepalive", slave.actName);
        assertEquals(SlaveInfo.SlaveType.Service, slave.slaveType);
    }

    @Test
    public void aLostLinkRebindsUpToTheRetryLimit() {
        Application app = RuntimeEnvironment.getApplication();
        // Marking the monitor action unbindable makes each bind attempt fail, so the service keeps
        // retrying.
        shadowOf(app).declareActionUnbindable("com.alipay.iot.master.monitor");
        ExampleKeepLiveService service = Robolectric.buildService(ExampleKeepLiveService.class).create().get();
        service.mMonitorConnection.onServiceDisconnected(null);
        // Eight retry intervals are run on the main looper, giving the timer room to reach the
        // limit before the attempts are counted.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KeepLiveService.RETRY_BIND_MONITOR_INTERVAL));
        }
        int binds = 0;
        while (shadowOf(app).getNextStartedService() != null) binds++;
        assertEquals(1 + KeepLiveService.MAX_BIND_MONITOR_COUNT, binds);
        // After the limit is reached, the retry counter is expected to be back at 0.
        assertEquals(0, service.curBindMonitorCount);
    }
}
