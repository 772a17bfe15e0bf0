/*
 * Robolectric tests for NetworkMonitorHandler, a singleton that registers a network callback,
 * reacts to SIM state broadcasts and records the cell id, signal level, LTE RSRP and RSSNR.
 * Because the singleton and NetworkHelper's instance survive between tests, setup clears its
 * private listener and registration flag and its numeric readings by reflection, then grants the
 * permissions that single tests revoke. The helpers build an LTE SignalStrength and set the active
 * network type, so tests can feed signal changes and check which are recorded.
 */
package com.alipay.mars.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorHandlerTest {
    Application app;
    NetworkMonitorHandler monitor;
    TelephonyManager telephony;
    ConnectivityManager connectivity;

    @Before
    public void fresh() {
        app = RuntimeEnvironment.getApplication();
        // NetworkHelper.sInstance, mSimListener and mCallbackRegistered are reset so a helper,
        // listener or callback left by an earlier test does not carry over into this one.
        ReflectionHelpers.setStaticField(NetworkHelper.class, "sInstance", null);
        monitor = NetworkMonitorHandler.getInstance();
        ReflectionHelpers.setField(monitor, "mSimListener", null);
        ReflectionHelpers.setField(monitor, "mCallbackRegistered", false);
        monitor.cid = 0;
        monitor.lteRsrp = 0;
        monitor.lteRssnr = 0;
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three permissions start granted; a test revokes one to reach the path without it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CHANGE_NETWORK_STATE);
    }

    /**
     * Only the LTE part carries values: rsrp and rssnr are its second and fourth constructor
     * arguments, the other LTE fields are fixed and the other technologies are empty.
     */
    static SignalStrength lte(int rsrp, int rssnr) {
        return new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(), new CellSignalStrengthWcdma(),
                new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(-70, rsrp, -10, rssnr, 15, 1),
                new CellSignalStrengthNr());
    }

    /**
     * Marks the active network as connected with the given legacy type and an LTE subtype; passing
     * TYPE_WIFI is how the tests put the device on Wi-Fi.
     */
    void mobile(int type) {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void startsAndStopsItsNetworkCallback() {
        // Strict unregistration makes ConnectivityManager throw when an unknown callback is
        // removed, so the first init and stop, run without CHANGE_NETWORK_STATE, show that stop
        // does not try to remove a callback that init never registered.
        shadowOf(connectivity).setStrictUnregistration(true);
        shadowOf(app).denyPermissions(Manifest.permission.CHANGE_NETWORK_STATE);
        monitor.init(app);
        monitor.stop();
        shadowOf(app).grantPermissions(Manifest.permission.CHANGE_NETWORK_STATE);
        monitor.init(app);
        // With the permission granted, init registers exactly one callback and stop removes it
        // again.
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        monitor.stop();
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void simChangeReadsTheCellIdAndListensToTheSignal() {
        GsmCellLocation location = new GsmCellLocation();
        // LAC 10 and CID 4321; after the SIM broadcast getNetworkCid is expected to report the CID
        // 4321.
        location.setLacAndCid(10, 4321);
        shadowOf(telephony).setCellLocation(location);
        monitor.init(app);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        // The broadcast receiver runs on the main looper, which has to be idled before the asserts
        // can see its work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4321, monitor.getNetworkCid());
        // Handling the SIM change also registers a PhoneStateListener on TelephonyManager.
        assertNotNull(shadowOf(telephony).getListener());
    }

    @Test
    public void signalChangeGivesLevelRsrpAndRssnrOffWifi() {
        mobile(ConnectivityManager.TYPE_MOBILE);
        monitor.init(app);
        // Calling checkAndReportSimState(true) directly registers the listener without sending a
        // broadcast.
        monitor.checkAndReportSimState(true);
        PhoneStateListener listener = shadowOf(telephony).getListener();
        SignalStrength strength = lte(-95, 15);
        listener.onSignalStrengthsChanged(strength);
        // On a mobile network the level comes from SignalStrength.getLevel, and the LTE values -95
        // and 15 are stored as RSRP and RSSNR.
        assertEquals(strength.getLevel(), monitor.getStrength());
        assertEquals(-95, monitor.getNetworkRsrp());
        assertEquals(15, monitor.getNetworkRssnr());

        mobile(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi the new reading of -110 is ignored, so RSRP stays at -95.
        listener.onSignalStrengthsChanged(lte(-110, 3));
        assertEquals(-95, monitor.getNetworkRsrp());

        mobile(ConnectivityManager.TYPE_MOBILE);
        // Back on mobile but without coarse location permission, the reading is ignored as well.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        listener.onSignalStrengthsChanged(lte(-110, 3));
        assertEquals(-95, monitor.getNetworkRsrp());
    }
}
