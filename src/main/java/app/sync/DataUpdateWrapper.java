/*
 * Runs one data-update request on ControlTask's worker thread, with a progress dialog over the
 * activity. The worker posts the request's JSON and, only on success, stores the answer's data
 * text in SharedPrefs before any callback runs. On success the server's message is toasted through
 * the handler and then the caller's callback runs; on failure a failure toast is shown and
 * onFailure runs. The callback may be null.
 */
package app.sync;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import java.util.concurrent.Callable;

import app.device2.SharedPrefs;
import app.task.ControlTask;
import app.task.ResultBean;
import ui.ToastUtil;

/**
 * Updates the program's data from its server: the answer's data is stored under the request's
 * data type, and its message is shown through the handler's thread.
 */
public final class DataUpdateWrapper {
    public final Handler handler;

    public DataUpdateWrapper(Handler handler) {
        this.handler = handler;
    }

    public void startUpdate(final Activity activity, final PayRequestBean bean,
                            final ControlTask.TaskCallback<String> callback) {
        new ControlTask<>(activity, new Callable<ResultBean<String>>() {
            @Override
            public ResultBean<String> call() throws Exception {
                ResultBean<String> result = PosServer.post(activity, "/pos/data/update", bean.toJson());
                if (result.success) {
                    // The key is "data_" plus the data type, so a request whose dataType is "X"
                    // stores under "data_X", and a later success for that type overwrites it.
                    SharedPrefs.putString(activity, "data_" + bean.dataType, result.data);
                }
                return result;
            }
        }, "数据更新中...", new ControlTask.TaskCallback<String>() {
            @Override
            public void onSuccess(final ResultBean<String> result) {
                // The toast is posted rather than shown at once, so when the handler belongs to
                // the main looper, the caller's callback below runs before the toast appears.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
                    }
                });
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(ResultBean<String> result) {
                // For a thrown exception the result's message is the exception's message text, or
                // "null" when it has none.
                ToastUtil.showToastOnMainThread("数据更新失败:" + result.msg);
                if (callback != null) callback.onFailure(result);
            }
        }).execute();
    }
}
