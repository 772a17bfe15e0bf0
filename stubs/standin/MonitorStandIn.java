package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.alipay.iot.master.ISlave2MonitorInterface;
import com.alipay.iot.master.SlaveInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IoT master monitor (action com.alipay.iot.master.monitor, package
 * com.alipay.iot.service), a host program that can't be had here: it keeps the slaves that
 * register. register() lets Robolectric's host bind it.
 */
public final class MonitorStandIn extends ISlave2MonitorInterface.Stub {
    public final List<SlaveInfo> slaves = new ArrayList<>();

    public static MonitorStandIn register() {
        MonitorStandIn monitor = new MonitorStandIn();
        Intent intent = new Intent("com.alipay.iot.master.monitor").setPackage("com.alipay.iot.service");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.alipay.iot.service", "com.alipay.iot.master.Monitor"), monitor);
        return monitor;
    }

    @Override
    public void registerSlave(SlaveInfo info) {
        slaves.add(info);
    }

    @Override
    public void unregisterSlave(String packageName) {
        slaves.removeIf(s -> s.pkgName.equals(packageName));
    }
}
