/*
 * Callback for a task result: both outcomes show bean.msg as a toast. Success also stores
 * bean.data as empSecret in the AppBaseData singleton and finishes the fragment's activity.
 */
package app.pos.ui;

import app.config.AppBaseData;
import app.task.ControlTask;
import app.task.ResultBean;
import ui.ToastUtil;

public final class ResponseCallback implements ControlTask.TaskCallback<String> {
    public final PasswordChangeFragment fragment;

    public ResponseCallback(PasswordChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResultBean<String> bean) {
        ToastUtil.showToastOnMainThread(bean.msg);
        //更新内存里的值
        AppBaseData.getInstance().empSecret = bean.data;
        // getActivity() returns null once the fragment is detached, and then nothing is finished.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onFailure(ResultBean<String> bean) {
        ToastUtil.showToastOnMainThread(bean.msg);
    }
}
