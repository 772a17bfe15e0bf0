/*
 * Checks the slave-to-monitor and slave-to-worker binder interfaces and the parcelable beans they
 * carry. The proxy tests wrap an anonymous stub and record what arrives, including a null
 * SlaveInfo. The round-trip test writes each bean into a Parcel with roundTrip and reads it back
 * through its CREATOR. It checks that enum fields, nested beans, a step list, booleans and long
 * timestamps all survive.
 */
package com.alipay.iot.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.iot.master.updater.bean.OTACheckPolicy;
import com.alipay.iot.master.updater.bean.OTAExecuteLog;
import com.alipay.iot.master.updater.bean.OTAExecutePolicy;
import com.alipay.iot.master.updater.bean.OTAExecuteStep;
import com.alipay.iot.master.updater.bean.OTAUpdateFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MasterContractsTest {

    /**
     * Writes the value, rewinds to position 0 so the creator reads from the start, and recycles
     * the parcel in finally even when reading throws.
     */
    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void monitorProxyReachesStub() throws Exception {
        List<Object> calls = new ArrayList<>();
        ISlave2MonitorInterface.Stub stub = new ISlave2MonitorInterface.Stub() {
            public void registerSlave(SlaveInfo info) {
                calls.add(info);
            }

            public void unregisterSlave(String pkg) {
                calls.add(pkg);
            }
        };
        ISlave2MonitorInterface proxy = new ISlave2MonitorInterface.Stub.Slave2MonitorProxy(stub);
        proxy.registerSlave(new SlaveInfo("p", "a", "1.0", SlaveInfo.SlaveType.Service));
        // A null SlaveInfo must pass through the proxy and reach the stub as null instead of
        // failing while writing or reading.
        proxy.registerSlave(null);
        proxy.unregisterSlave("p");
        SlaveInfo got = (SlaveInfo) calls.get(0);
        assertEquals("p", got.pkgName);
        assertEquals(SlaveInfo.SlaveType.Service, got.slaveType);
        assertNull(calls.get(1));
        assertEquals("p", calls.get(2));
        // asInterface on a local stub is expected to return that same stub rather than wrap it in
        // a proxy.
        assertEquals(stub, ISlave2MonitorInterface.Stub.asInterface(stub));
    }

    @Test
    public void workerProxyCarriesUpdateInfo() throws Exception {
        // A one-element array lets the anonymous stub hand the received object back, since locals
        // captured by an inner class must be effectively final.
        OTAUpdateFileInfo[] got = new OTAUpdateFileInfo[1];
        ISlave2WorkerInterface.Stub stub = new ISlave2WorkerInterface.Stub() {
            public void requestOTAUpdate(OTAUpdateFileInfo info) {
                got[0] = info;
            }
        };
        OTAUpdateFileInfo info = new OTAUpdateFileInfo();
        info.taskId = "t1";
        info.newVer = "2.0";
        new ISlave2WorkerInterface.Stub.Slave2WorkerProxy(stub).requestOTAUpdate(info);
        assertEquals("t1", got[0].taskId);
        assertEquals("2.0", got[0].newVer);
    }

    @Test
    public void parcelablesRoundTrip() {
        SlaveInfo slave = roundTrip(new SlaveInfo("p", "a", "1", SlaveInfo.SlaveType.Activity), SlaveInfo.CREATOR);
        // valid() must still hold on the copy read back from the parcel.
        assertTrue(slave.valid());
        assertEquals("a", slave.actName);

        OTACheckPolicy check = roundTrip(new OTACheckPolicy(OTACheckPolicy.CheckType.CHECK_INIT_OK, 5000L), OTACheckPolicy.CREATOR);
        assertEquals(OTACheckPolicy.CheckType.CHECK_INIT_OK, check.checkType);
        assertEquals(5000L, check.checkMillis);

        OTAExecutePolicy exec = roundTrip(new OTAExecutePolicy(OTAExecutePolicy.OTAExecuteType.INTERACTIVE,
                OTAExecutePolicy.OTAInstallType.values()[1]), OTAExecutePolicy.CREATOR);
        assertEquals(OTAExecutePolicy.OTAExecuteType.INTERACTIVE, exec.executeType);
        assertEquals(OTAExecutePolicy.OTAInstallType.values()[1], exec.installType);

        OTAExecuteStep step = new OTAExecuteStep(OTAExecuteStep.StepType.VERIFY, "p", "2", true);
        // The log is written with one appended step; after reading, its list must hold one step
        // whose type, success flag and timestamp match the original.
        OTAExecuteLog log = roundTrip(new OTAExecuteLog("t", "p", "2", 9L).appendStep(step), OTAExecuteLog.CREATOR);
        assertEquals("t", log.taskId);
        assertEquals(9L, log.startTimestamp);
        assertEquals(1, log.getSteps().size());
        OTAExecuteStep readStep = log.getSteps().get(0);
        assertEquals(OTAExecuteStep.StepType.VERIFY, readStep.step);
        assertTrue(readStep.success);
        assertEquals(step.timestamp, readStep.timestamp);

        OTAUpdateFileInfo info = new OTAUpdateFileInfo();
        info.taskId = "t";
        info.slaveInfo = new SlaveInfo("p", "a", "1", SlaveInfo.SlaveType.Service);
        info.executePolicy = exec;
        info.checkPolicy = check;
        info.launchAfterUpdate = true;
        // needRemoveOld is set through a setter and read back through needRemoveOld(), unlike the
        // public fields around it.
        info.setNeedRemoveOld(true);
        info.startTimestamp = 42L;
        // The nested SlaveInfo, check policy and execute policy are written inside this parcel, so
        // their values must come back through the outer creator alone.
        OTAUpdateFileInfo back = roundTrip(info, OTAUpdateFileInfo.CREATOR);
        assertEquals("p", back.slaveInfo.pkgName);
        assertEquals(OTACheckPolicy.CheckType.CHECK_INIT_OK, back.checkPolicy.checkType);
        assertEquals(OTAExecutePolicy.OTAExecuteType.INTERACTIVE, back.executePolicy.executeType);
        assertTrue(back.launchAfterUpdate);
        assertTrue(back.needRemoveOld());
        assertEquals(42L, back.startTimestamp);
    }
}
