/*
 * Checks the SharedPrefs helpers against the Robolectric application context: each getter first
 * returns its fallback for keys never written, then each value put is read back unchanged.
 */
package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Test
    public void storesAndReadsBackWithDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        // Unset keys fall back to an empty string, zero, the caller's default, and true for the
        // default-true getter, while the plain boolean getter returns the false passed in.
        assertEquals("", SharedPrefs.getString(app, "density"));
        assertEquals(0, SharedPrefs.getInt(app, "n"));
        assertEquals(7, SharedPrefs.getIntWithDefault(app, "n", 7));
        assertTrue(SharedPrefs.getBooleanDefaultTrue(app, "flag"));
        assertFalse(SharedPrefs.getBoolean(app, "flag", false));

        SharedPrefs.putString(app, "density", "1.5");
        SharedPrefs.putInt(app, "n", 3);
        SharedPrefs.putTrueBoolean(app, "flag");
        assertEquals("1.5", SharedPrefs.getString(app, "density"));
        assertEquals(3, SharedPrefs.getInt(app, "n"));
        assertTrue(SharedPrefs.getBoolean(app, "flag", false));
    }
}
