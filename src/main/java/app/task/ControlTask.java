/*
 * Runs a Callable on a shared cached thread pool and hands its ResultBean to the callback on the
 * main thread through ToastUtil's main handler. execute shows the progress dialog on the calling
 * thread first, so when a context and a message are given it must be called where a dialog can be
 * shown. A thrown exception is logged and becomes a failed result carrying its message. The dialog
 * is dismissed before the success flag picks onSuccess or onFailure.
 */
package app.task;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log.AppLogger;
import ui.ToastUtil;

/**
 * Runs work off the main thread and answers its callback on the main thread. With a context and
 * a message, a progress dialog shows while the work runs.
 */
public final class ControlTask<T> {
    /**
     * The cached pool starts a new thread for a task that finds no idle one, and every ControlTask
     * shares it.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Context context;
    public final Callable<ResultBean<T>> work;
    public final String message;
    public final TaskCallback<T> callback;

    public ControlTask(Context context, Callable<ResultBean<T>> work, String message, TaskCallback<T> callback) {
        this.context = context;
        this.work = work;
        this.message = message;
        this.callback = callback;
    }

    public void execute() {
        final ProgressDialog dialog = context != null && message != null
                ? ProgressDialog.show(context, null, message) : null;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ResultBean<T> result;
                try {
                    result = work.call();
                } catch (Exception e) {
                    AppLogger.e("task failed", e);
                    // String.valueOf turns a null exception message into the text "null".
                    result = new ResultBean<>(false, String.valueOf(e.getMessage()), null);
                }
                final ResultBean<T> done = result;
                ToastUtil.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // With no callback the result is dropped once the dialog has closed.
                        if (callback == null) {
                            return;
                        }
                        if (done.success) {
                            callback.onSuccess(done);
                        } else {
                            callback.onFailure(done);
                        }
                    }
                });
            }
        });
    }

    public interface TaskCallback<T> {
        void onSuccess(ResultBean<T> result);

        void onFailure(ResultBean<T> result);
    }
}
