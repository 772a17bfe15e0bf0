/*
 * Robolectric tests that check four SDK pieces on their own: AppInfo built from the running
 * application, BundleSessionManager.earlyStart handing the application to RuleEngineServiceImpl,
 * SeriDataUtil's protobuf round trip and what it refuses, and the address and URL filtering in
 * NetUtilsReqInfo. Each test builds its own objects and asserts on return values or on the static
 * list the rule engine fills.
 */
package com.alipay.iotsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alipay.android.iot.iotsdk.transport.mqtt.util.SeriDataUtil;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsReqInfo;
import com.alipay.iot.service.proto.PaymentSign;
import com.alipay.iotsdk.base.engine.biz.engine.RuleEngineServiceImpl;
import com.alipay.iotsdk.common.app.AppInfo;
import com.alipay.iotsdk.main.sdkapi.api.lifecycle.BundleSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInfoTest {

    @Test
    public void appInfoIsReadFromThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        // createInstance has to run before getInstance; the expected package name and the root
        // under device-protected storage both come from the application passed in.
        AppInfo.createInstance(app);
        AppInfo info = AppInfo.getInstance();
        assertEquals("com.ftrend2", info.getPackageName());
        assertEquals(app.createDeviceProtectedStorageContext().getFilesDir().getAbsolutePath(), info.getAlipayRoot());
        // An empty property key yields null.
        assertNull(info.getProperty(""));
    }

    @Test
    public void earlyStartReachesTheRuleEngine() {
        Application app = RuntimeEnvironment.getApplication();
        // started is static and outlives single tests, so it is cleared first or an earlier start
        // would make the size check fail.
        RuleEngineServiceImpl.started.clear();
        BundleSessionManager.earlyStart(app);
        assertEquals(1, RuleEngineServiceImpl.started.size());
        assertEquals(app, RuleEngineServiceImpl.started.get(0));
    }

    @Test
    public void payloadSerialiserWritesParsesAndRefuses() throws Exception {
        PaymentSign.PaymentSignPassiveReq req = PaymentSign.PaymentSignPassiveReq.newBuilder().setCode("c").setMode(1).build();
        byte[] bytes = SeriDataUtil.serializePb3(req);
        assertArrayEquals(req.toByteArray(), bytes);
        assertEquals(req, SeriDataUtil.deserializePb3(PaymentSign.PaymentSignPassiveReq.class, bytes));
        // A null byte array deserialises to the message's default instance, not to null.
        assertEquals(PaymentSign.PaymentSignPassiveReq.getDefaultInstance(),
                SeriDataUtil.deserializePb3(PaymentSign.PaymentSignPassiveReq.class, null));
        assertTrue(SeriDataUtil.isSupportedDataProto(byte[].class));
        // A target class that is not a protobuf message gives null, and so does serialising null.
        assertNull(SeriDataUtil.deserializePb3(String.class, bytes));
        assertNull(SeriDataUtil.serializePb3(null));
    }

    @Test
    public void netUtilsRequestTakesOnlyAddressesAndUrls() {
        NetUtilsReqInfo info = new NetUtilsReqInfo();
        // appendAddr and appendUrl return 1 when the entry is kept and 0 when it is refused: the
        // bare name and the https URL give 0, host:port and the http URL give 1, so the list ends
        // with two entries.
        assertEquals(0, info.appendAddr("example"));
        assertEquals(1, info.appendAddr("127.0.0.1:80"));
        assertEquals(0, info.appendUrl("https://x"));
        assertEquals(1, info.appendUrl("http://127.0.0.1/x"));
        assertEquals(2, info.getReqAddrs().size());
        // With nothing else set, getReqParam reports 10000.
        assertEquals(10000, info.getReqParam());
    }
}
