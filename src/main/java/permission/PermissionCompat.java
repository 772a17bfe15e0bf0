package permission;

import android.app.Activity;

/**
 * Asks the system for runtime permissions.
 */
public final class PermissionCompat {
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        // The arguments are in a different order from Activity.requestPermissions, whose request
        // code comes last. That call needs API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
