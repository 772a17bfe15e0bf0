/*
 * Checks that each printer call made through PrinterInterface.Stub.PrinterProxy reaches the
 * wrapped stub with its arguments intact. Recorder logs each call as one line of text. The test
 * compares the whole log, in order, with what was sent, and checks the status string returned
 * through the proxy.
 */
package brirevex.com.brirevex;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrinterInterfaceTest {

    /**
     * Each call is stored as a string, so argument values and call order are checked in one list
     * comparison; a bitmap is logged only by its width and height.
     */
    static class Recorder extends PrinterInterface.Stub {
        final List<String> calls = new ArrayList<>();

        public void beginPage(String tag, int first, int last, int mode) { calls.add("page " + tag + " " + first + "-" + last + " " + mode); }
        public void printTable(String[] t, int[] w, int[] a) { calls.add("table " + Arrays.toString(t) + Arrays.toString(w) + Arrays.toString(a)); }
        public void setDensity(float d) { calls.add("density " + d); }
        public void setEnabled(boolean e) { calls.add("enabled " + e); }
        public void printBitmap(Bitmap b) { calls.add("bitmap " + b.getWidth() + "x" + b.getHeight()); }
        public void printAt(int x, int y, String t) { calls.add("at " + x + "," + y + " " + t); }
        public void sendRaw(byte[] raw) { calls.add("raw " + Arrays.toString(raw)); }
        public String getStatus() { return "ready"; }
        public void cutPaper(int type) { calls.add("cut " + type); }
        public void feedPaper(int lines) { calls.add("feed " + lines); }
        public void printText(String t) { calls.add("text " + t); }
    }

    @Test
    public void proxiedCallsReachTheStub() throws Exception {
        Recorder stub = new Recorder();
        PrinterInterface proxy = new PrinterInterface.Stub.PrinterProxy(stub);
        proxy.setEnabled(true);
        proxy.setDensity(1.5f);
        proxy.printText("hello");
        proxy.printAt(3, 4, "x");
        proxy.feedPaper(2);
        proxy.printBitmap(Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888));
        // Arrays.toString prints these two bytes as signed decimals, 27 and 64, which is the form
        // the expected log line uses.
        proxy.sendRaw(new byte[]{0x1b, 0x40});
        proxy.cutPaper(1);
        proxy.beginPage("p1", 32, 126, 2);
        proxy.printTable(new String[]{"a", "b"}, new int[]{2, 1}, new int[]{0, 2});
        // getStatus is the only call here that returns a value, so it alone checks the reply path
        // back through the proxy.
        assertEquals("ready", proxy.getStatus());
        // The order of this list must match the order of the calls above, because the recorder
        // appends as each call arrives.
        assertEquals(List.of("enabled true", "density 1.5", "text hello", "at 3,4 x", "feed 2", "bitmap 8x2",
                "raw [27, 64]", "cut 1", "page p1 32-126 2", "table [a, b][2, 1][0, 2]"), stub.calls);
    }
}
