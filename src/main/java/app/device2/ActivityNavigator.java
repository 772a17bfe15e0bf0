package app.device2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.Reference;

/**
 * Activity 跳转工具类
 */
public final class ActivityNavigator {

    /**
     * 结束所有 Activity
     */
    public static void finishAll() {
        // 从后向前遍历 Activity 列表，逐个结束并移除
        for (int idx = AppContext.activityRefs.size(); --idx >= 0; ) {
            // The referent may already be cleared. Such entries are removed without calling
            // finish.
            final Activity act = AppContext.activityRefs.get(idx).get();
            if (act != null)
                act.finish();
            // Removing by index works because iteration runs backward: indices below idx do not
            // shift.
            AppContext.activityRefs.remove(idx);
        }
    }

    /**
     * @return 当前 Activity
     */
    public static Activity getTopActivity() {
        // 获取 Activity 堆栈中的最后一个压入的 Activity
        Activity top = null;

        // 首先尝试从当前活动引用中获取Activity
        Reference<Activity> ref = AppContext.currentActivityRef;
        // The current reference wins. The list is used only when it is null or its activity is
        // gone.
        if (ref != null) {
            top = ref.get();
            if (top != null) return top;
        }

        // 如果当前活动引用中没有Activity，则从活动引用列表中获取最后一个
        if (AppContext.activityRefs.isEmpty()) return null;
        ref = AppContext.activityRefs.get(AppContext.activityRefs.size() - 1);
        // The last entry's referent may also be cleared, so this method can return null.
        top = ref.get();

        return top;
    }

    /**
     * 从指定 Activity 跳转到另一个 Activity
     * @param curAct 当前 Activity
     * @param nextAct 目标 Activity
     */
    public static void startActivity(@NonNull Activity curAct, @NonNull Class<?> nextAct) {
        // The target class is resolved in curAct's own package, so nextAct must belong to this
        // app.
        startComponent(curAct, null, curAct.getPackageName(), nextAct.getName());
    }

    /**
     * 启动指定组件的 Activity
     * @param ctx 上下文
     * @param data 数据
     * @param pkgName 包名
     * @param clsName 类名
     */
    public static void startComponent(Context ctx, Bundle data, String pkgName, String clsName) {
        // The explicit component picks the target; ACTION_VIEW is only carried along.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        if (data != null) {
            intent.putExtras(data);
        }
        intent.setComponent(new ComponentName(pkgName, clsName));
        /**
         * 如果启动Activity的context并不是Activity而是全局的context（application），
         * 则需要将Intent的flag设置为
         * android.content.Intent.FLAG_ACTIVITY_NEW_TASK 才可以成功建立Activity的堆栈。
         */
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * 使用 AppContext 提供的 Context 跳转到另一个 Activity
     * @param data 要传递的数据
     * @param nextAct 目标 Activity
     */
    public static void startActivityFromTop(@NonNull Bundle data, @NonNull Class<?> nextAct) {
        // If this context is not an Activity, startComponent adds FLAG_ACTIVITY_NEW_TASK.
        Context ctx = AppContext.getContext();
        startComponent(ctx, data, ctx.getPackageName(), nextAct.getName());
    }

    /**
     * 使用 AppContext 提供的 Context 跳转到另一个 Activity
     * @param nextAct 目标 Activity
     */
    public static void startTopActivity(@NonNull Class<?> nextAct) {
        Context ctx = AppContext.getContext();
        startComponent(ctx, null, ctx.getPackageName(), nextAct.getName());
    }

    /**
     * 从指定 Activity 跳转到另一个 Activity，并在返回时得到结果
     * @param reqCode 请求码
     * @param data 要传递的数据
     * @param curAct 当前 Activity
     * @param nextAct 目标 Activity
     */
    public static void startForResult(int reqCode, Bundle data, Activity curAct, Class<?> nextAct) {
        final Intent intent = new Intent(curAct, nextAct);
        if (data != null) {
            intent.putExtras(data);
        }
        // The result arrives in curAct's onActivityResult with reqCode. A negative reqCode returns
        // no result.
        curAct.startActivityForResult(intent, reqCode);
    }
}
