/*
 * Posts each toast to a handler on the main looper, so callers on any thread may show one; the
 * toast uses the application context and the short duration.
 */
package ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.device2.AppContext;

/**
 * Shows toasts from any thread.
 */
public final class ToastUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToastOnMainThread(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
