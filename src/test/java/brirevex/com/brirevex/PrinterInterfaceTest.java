package brirevex.com.brirevex;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrinterInterfaceTest {

    static class Recorder extends PrinterInterface.Stub {
        final List<String> calls = new ArrayList<>();

        public void beginPage() { calls.add("beginPage"); }
        public void printTable() { calls.add("printTable"); }
        public void setDensity(float d) { calls.add("density " + d); }
        public void setEnabled(boolean e) { calls.add("enabled " + e); }
        public void printBitmap(Bitmap b) { calls.add("bitmap " + b.getWidth() + "x" + b.getHeight()); }
        public void printAt(int x, int y, String t) { calls.add("at " + x + "," + y + " " + t); }
        public void sendRaw() { calls.add("raw"); }
        public String getStatus() { return "ready"; }
        public void cutPaper() { calls.add("cut"); }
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
        assertEquals(List.of("enabled true", "density 1.5", "text hello", "at 3,4 x", "feed 2", "bitmap 8x2"), stub.calls);
    }

    @Test
    public void statusIsAnsweredAcrossTransact() throws Exception {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
        new Recorder().transact(PrinterInterface.Stub.TRANSACTION_getStatus, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
        assertEquals("ready", reply.readString());
    }
}
