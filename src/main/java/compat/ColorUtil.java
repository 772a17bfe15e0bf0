package compat;

/**
 * Holds the lock that PermissionManager reads before each permission check.
 */
public final class ColorUtil {
    public static final Object lock = new Object();
}
