/*
 * Exercises small helpers in one package: a fixed-capacity object pool, a pair with value
 * equality, a writer that buffers text up to each newline, and a helper that appends a class name
 * and identity hash. Each test builds its own objects and checks the returned values, with no
 * state shared between tests.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Util3Test {

    @Test
    public void poolHandsOutLastReleasedAndRefusesWhenFull() {
        // With capacity 2, the third release returns false, and acquire hands objects back last
        // released first: b, then a, then null once the pool is empty.
        Pool<Object> pool = new SynchronizedPool<>(2);
        Object a = new Object(), b = new Object(), c = new Object();
        assertNull(pool.acquire());
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        assertFalse(pool.release(c));
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void poolRefusesDoubleReleaseAndZeroSize() {
        SimplePool<Object> pool = new SimplePool<>(3);
        Object a = new Object();
        pool.release(a);
        // Releasing the same instance twice must throw IllegalStateException, and a capacity of
        // zero must throw IllegalArgumentException at construction.
        try {
            pool.release(a);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            new SimplePool<Object>(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void pairComparesBothElements() {
        IBinder binder = new Binder();
        Bundle bundle = new Bundle();
        Pair2<IBinder, Bundle> pair = new Pair2<>(binder, bundle);
        assertEquals(pair, new Pair2<IBinder, Bundle>(binder, bundle));
        assertEquals(pair.hashCode(), new Pair2<IBinder, Bundle>(binder, bundle).hashCode());
        assertNotEquals(pair, new Pair2<IBinder, Bundle>(binder, null));
        // Two null elements count as equal and hash to 0, so null parts never throw in equals or
        // hashCode.
        assertEquals(new Pair2<Object, Object>(null, null), new Pair2<Object, Object>(null, null));
        assertEquals(0, new Pair2<Object, Object>(null, null).hashCode());
    }

    @Test
    public void lineWriterFlushesOnNewlineAndKeepsTheRest() throws Exception {
        LineBufferWriter writer = new LineBufferWriter();
        // Text up to and including the newline leaves the buffer, so only "cd" remains; close
        // empties the buffer, and the writer still accepts text afterwards.
        writer.write("ab\ncd");
        assertEquals("cd", writer.buffer.toString());
        writer.close();
        assertEquals("", writer.buffer.toString());
        writer.write("x");
        assertEquals("x", writer.buffer.toString());
    }

    @Test
    public void describerNamesClassAndIdentity() {
        Object anonymous = new Object() {
        };
        StringBuilder sb = new StringBuilder();
        ObjectDescriber.appendIdentity(sb, anonymous);
        // The expected text is the class name without its package, an opening brace and the
        // identity hash in hex, with no closing brace; a null object appends the word null
        // instead.
        assertEquals("Util3Test$1{" + Integer.toHexString(System.identityHashCode(anonymous)), sb.toString());
        sb.setLength(0);
        ObjectDescriber.appendIdentity(sb, null);
        assertEquals("null", sb.toString());
    }
}
