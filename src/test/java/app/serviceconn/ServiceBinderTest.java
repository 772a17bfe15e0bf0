/*
 * Checks that ServiceBinder.bind connects an activity to the registered CodeReaderStandIn, that
 * the static ServiceBinder.service field then returns the code set on the reader, and that a
 * disconnect callback clears that field again.
 */
package app.serviceconn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ServiceConnection;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CodeReaderStandIn;

@RunWith(RobolectricTestRunner.class)
public class ServiceBinderTest {

    @Test
    public void bindsTheCodeReaderAndReadsItsData() throws Exception {
        // The reader is registered and given its code before bind, so the bound service can hand
        // that exact value back through getOutdata.
        CodeReaderStandIn reader = CodeReaderStandIn.register();
        reader.code = "6901234567892";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceBinder binder = new ServiceBinder();
        binder.bind(activity);
        // The connection callback is posted to the main looper, so ServiceBinder.service is only
        // set once the queue is drained here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6901234567892", ServiceBinder.service.getOutdata());

        // The first connection Robolectric recorded for the application is expected to be the one
        // bind made; the disconnect is fired on it directly.
        ServiceConnection bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0);
        bound.onServiceDisconnected(null);
        assertNull(ServiceBinder.service);
    }
}
