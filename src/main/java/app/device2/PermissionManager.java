/*
 * Finds which runtime permissions are still denied, requests them and reports the outcome to one
 * stored callback. requestPermissions stores the callback and sets requestCode to 1 before asking.
 * onRequestPermissionsResult, which the activity must forward results to, acts only on that code
 * and re-checks the permissions rather than reading grant results.
 */
package app.device2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCompat;

/**
 * 权限管理类，用于检查和请求应用所需的权限。
 */
public final class PermissionManager {
  public PermissionCallback callback;

  /**
   * Stays -1 until requestPermissions runs, so results that arrive earlier are ignored.
   */
  public int requestCode = -1;

  /**
   * Returns, in input order, the permissions this process does not hold; a null entry throws
   * IllegalArgumentException.
   */
  public static String[] filterDenied(Context context, String[] ps) {
    List<String> denied = new ArrayList<String>();
    for (String p : ps) {
      if (p == null) {
        throw new IllegalArgumentException("permission is null");
      }
      if (context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid())
              == PackageManager.PERMISSION_DENIED) {
        denied.add(p);
      }
    }
    return denied.toArray(new String[denied.size()]);
  }


  public final void onRequestPermissionsResult(
          Activity activity, int requestCode, String[] permissions) {
    if (this.requestCode != -1 && requestCode == this.requestCode && callback != null) {
      // 检查权限状态
      if (filterDenied(activity, permissions).length > 0) {
        // 权限被拒绝时的处理逻辑
        callback.onDenied();
      } else {
        // 权限被授予时的处理逻辑
        callback.onGranted();
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  public final void requestPermissions(
          Activity activity, String[] permissions, PermissionCallback callback) {
    // 只有 API 23 (Android 6.0) 或更高版本才需要检查权限
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      // Before API 23, permissions are granted at install, so the callback fires at once.
      callback.onGranted();
      return;
    }

    // 检查权限状态
    try {
      requestCode = 1;
      this.callback = callback;
      String[] denied = filterDenied(activity, permissions);
      // Only the denied subset is requested; if none is denied, onGranted is called immediately.
      if (denied.length > 0) {
        PermissionCompat.requestPermissions(requestCode, activity, denied);
      } else {
        if (this.callback != null) {
          this.callback.onGranted();
        }
      }
    } catch (Exception e) {
      // An exception is only printed, and the callback gets no further call from here.
      e.printStackTrace();
    }
  }

  /**
   * 权限请求结果回调接口。
   */
  public interface PermissionCallback {
    /**
     * 当权限被授予时调用的方法。
     */
    void onGranted();

    /**
     * 当权限被拒绝时调用的方法。
     */
    void onDenied();
  }
}
