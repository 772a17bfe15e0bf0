/*
 * Closes each given Closeable in order, skipping nulls and swallowing IOException, so one failed
 * close does not stop the rest.
 */
package pay.type;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams without throwing.
 */
public final class ViewUtils {
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
