/*
 * Defines a binder interface to a printer service along with both of its sides. PrinterProxy,
 * wrapping a remote IBinder, packs each call into a Parcel that starts with the interface token
 * and sends it with that method's transaction code. It then checks the reply's exception marker
 * and reads any return value. On the service side, Stub.onTransact checks the token, reads the
 * arguments in the same order the proxy wrote them, calls the implementation and writes the reply.
 * Default implements every method as a no-op.
 */
package brirevex.com.brirevex;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method is one remote call and can throw RemoteException when the binder transaction fails.
 */
public interface PrinterInterface extends IInterface {

    /**
     * The arguments travel in the order pageTag, firstChar, lastChar, mode, and the stub reads
     * them back in that same order.
     */
    void beginPage(String pageTag, int firstChar, int lastChar, int mode) throws RemoteException;
    void printTable(String[] texts, int[] weights, int[] aligns) throws RemoteException;
    void setDensity(float density) throws RemoteException;
    void setEnabled(boolean enabled) throws RemoteException;
    void printBitmap(Bitmap bitmap) throws RemoteException;
    void printAt(int x, int y, String text) throws RemoteException;

    void sendRaw(byte[] rawData) throws RemoteException;
    /**
     * The only method that returns a value; the string is read from the reply after the exception
     * marker.
     */
    String getStatus() throws RemoteException;
    void cutPaper(int cutType) throws RemoteException;
    void feedPaper(int lines)  throws RemoteException;
    void printText(String text) throws RemoteException;

    /**
     * Server side: a service subclasses Stub and implements the methods, and the binder framework
     * delivers each incoming call to onTransact, which decodes it and dispatches to them.
     */
    abstract class Stub extends Binder implements PrinterInterface
    {
        /**
         * Zero lies below FIRST_CALL_TRANSACTION, so a call with this code matches no case and
         * goes to Binder's default handling.
         */
        public static final int TRANSACTION_NONE = 0;

        public Stub()
        {
            // Registers this object as the local implementation under the descriptor; the same
            // string must be written by the proxy and checked in onTransact.
            this.attachInterface(this, "brirevex.com.brirevex.PrinterInterface");
        }

        @Override
        public final IBinder asBinder()
        {
            // The stub is itself the binder that is handed to clients.
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Only user call codes carry an interface token, so system codes such as
            // INTERFACE_TRANSACTION skip the check.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
            {
                // Throws SecurityException when the caller's token names a different interface.
                data.enforceInterface("brirevex.com.brirevex.PrinterInterface");
            }
            switch (code)
            {
                case TRANSACTION_printBitmap:
                {
                    Bitmap bitmap = null;
                    // A leading int says whether a bitmap follows; 0 means null, matching the
                    // proxy's encoding.
                    if (data.readInt() != 0)
                    {
                        bitmap = Bitmap.CREATOR.createFromParcel(data);
                    }
                    this.printBitmap(bitmap);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setEnabled:
                {
                    // Booleans travel as ints, and any non-zero value counts as true.
                    boolean enabled = data.readInt() != 0;
                    this.setEnabled(enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDensity:
                {
                    float density = data.readFloat();
                    this.setDensity(density);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printText:
                {
                    String text = data.readString();
                    this.printText(text);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_feedPaper:
                {
                    int lines = data.readInt();
                    this.feedPaper(lines);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printAt:
                {
                    // The proxy writes text before x and y, so text is read first even though the
                    // method takes it last.
                    String text = data.readString();
                    int x = data.readInt();
                    int y = data.readInt();
                    this.printAt(x, y, text);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRaw:
                {
                    // Yields null when the proxy wrote a null array.
                    byte[] rawData = data.createByteArray();
                    this.sendRaw(rawData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cutPaper:
                {
                    int cutType = data.readInt();
                    this.cutPaper(cutType);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getStatus:
                {
                    // The result is written after writeNoException, matching the order in which
                    // the proxy calls readException and then readString.
                    String status = this.getStatus();
                    reply.writeNoException();
                    reply.writeString(status);
                    return true;
                }
                case TRANSACTION_beginPage:
                {
                    String pageTag = data.readString();
                    int firstChar = data.readInt();
                    int lastChar = data.readInt();
                    int mode = data.readInt();
                    this.beginPage(pageTag, firstChar, lastChar, mode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printTable:
                {
                    // The three arrays are read in the order the proxy wrote them; their lengths
                    // are not compared here.
                    String[] texts = data.createStringArray();
                    int[] weights = data.createIntArray();
                    int[] aligns = data.createIntArray();
                    this.printTable(texts, weights, aligns);
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION:
                {
                    // Answers descriptor queries with the interface name, without any token check.
                    reply.writeString("brirevex.com.brirevex.PrinterInterface");
                    return true;
                }
            }
            // Codes not handled above go to Binder's own handling, which covers the system codes
            // and otherwise returns false.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each method writes the token and its arguments, sends them to remote with
         * the method's code and waits for the reply.
         */
        public static final class PrinterProxy implements PrinterInterface
        {
            /**
             * Binder of the remote service, through which every call is sent.
             */
            public final IBinder remote;

            public PrinterProxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder()
            {
                return remote;
            }

            @Override
            public final void printBitmap(Bitmap bitmap) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // The token must come first, since onTransact checks it before reading any
                    // argument.
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    if (bitmap != null)
                    {
                        // Writes 1 followed by the bitmap, or 0 alone for null, so the stub knows
                        // whether to read one.
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    // Flags of 0 make this a blocking two-way call that returns once the stub has
                    // replied.
                    remote.transact(TRANSACTION_printBitmap, data, reply, 0);
                    // Throws on this side any exception the remote side recorded in the reply; the
                    // stub's writeNoException writes the marker read here.
                    reply.readException();
                }
                finally
                {
                    // Both parcels are recycled in finally, so they go back to Parcel's pool even
                    // when the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setEnabled(boolean enabled) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    // Sends true as 1 and false as 0, which the stub turns back into a boolean.
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(TRANSACTION_setEnabled, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setDensity(float density) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    data.writeFloat(density);
                    remote.transact(TRANSACTION_setDensity, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void printText(String text) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    data.writeString(text);
                    remote.transact(TRANSACTION_printText, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void feedPaper(int lines) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    data.writeInt(lines);
                    remote.transact(TRANSACTION_feedPaper, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void printAt(int x, int y, String text) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    // Written in the order text, x, y, which the stub's printAt case relies on.
                    data.writeString(text);
                    data.writeInt(x);
                    data.writeInt(y);
                    remote.transact(TRANSACTION_printAt, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void beginPage(String pageTag, int firstChar, int lastChar, int mode) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    // Must match the stub's read order: pageTag, firstChar, lastChar, mode.
                    data.writeString(pageTag);
                    data.writeInt(firstChar);
                    data.writeInt(lastChar);
                    data.writeInt(mode);
                    remote.transact(TRANSACTION_beginPage, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void printTable(String[] texts, int[] weights, int[] aligns) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    // The arrays are written in the order texts, weights, aligns, which is the
                    // order the stub reads them.
                    data.writeStringArray(texts);
                    data.writeIntArray(weights);
                    data.writeIntArray(aligns);
                    remote.transact(TRANSACTION_printTable, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void sendRaw(byte[] rawData) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    // Sent as is; a null array arrives at the stub as null.
                    data.writeByteArray(rawData);
                    remote.transact(TRANSACTION_sendRaw, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getStatus() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    reply.readException();
                    // Read only after readException, since the status string follows the
                    // no-exception marker in the reply.
                    return reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void cutPaper(int cutType) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("brirevex.com.brirevex.PrinterInterface");
                    data.writeInt(cutType);
                    remote.transact(TRANSACTION_cutPaper, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Each code is FIRST_CALL_TRANSACTION plus an offset from 0 to 10, each offset used once
         * and declared out of order; proxy and stub must agree on the value for each method, or
         * calls reach the wrong method on a peer compiled with other values.
         */
        static final int TRANSACTION_sendRaw = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_printAt = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_printText = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_printBitmap = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_beginPage = IBinder.FIRST_CALL_TRANSACTION + 4;
        /**
         * Offset 10 is the highest, so every code stays within
         * FIRST_CALL_TRANSACTION..LAST_CALL_TRANSACTION and gets the token check.
         */
        static final int TRANSACTION_setEnabled = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_feedPaper = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setDensity = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_cutPaper = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_printTable = IBinder.FIRST_CALL_TRANSACTION + 9;
    }

    /**
     * A no-op implementation: void methods do nothing, and getStatus and asBinder return null.
     */
    class Default implements PrinterInterface
    {

        @Override
        public final void printBitmap(Bitmap bitmap) {

        }

        @Override
        public final void setEnabled(boolean enabled) {

        }

        @Override
        public final void setDensity(float density) {

        }

        @Override
        public final void printText(String text) {

        }

        @Override
        public final void feedPaper(int lines) {

        }

        @Override
        public final IBinder asBinder() {
            // With no binder behind it, this object has nothing to pass across processes.
            return null;
        }

        @Override
        public final void printAt(int x, int y, String text) {

        }

        @Override
        public final void beginPage(String pageTag, int firstChar, int lastChar, int mode) {

        }

        @Override
        public final void printTable(String[] texts, int[] weights, int[] aligns) {

        }

        @Override
        public final void sendRaw(byte[] rawData) {

        }

        @Override
        public final String getStatus() {
            // Callers receive null rather than a status string.
            return null;
        }

        @Override
        public final void cutPaper(int cutType) {

        }
    }
}
