/*
 * Reads and writes single values in one private SharedPreferences file named "SmartPos", so every
 * key written here is visible to every getter here. Writers use apply(), which updates the
 * in-memory values at once and saves to disk in the background. Getters return a fixed or given
 * default when a key is absent.
 */
package app.device2;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * 封装了SharedPreferences的常用操作
 */
public final class SharedPrefs {

  public static void putInt(Context context, String key, int value) {
    SharedPreferences.Editor editor = context.getSharedPreferences("SmartPos",
            Context.MODE_PRIVATE).edit();
    editor.putInt(key, value);
    editor.apply();
  }

  /**
   * Only ever stores true; no method here writes false.
   */
  public static void putTrueBoolean(Application application, String key) {
    SharedPreferences.Editor editor = application.getSharedPreferences("SmartPos",
            Application.MODE_PRIVATE).edit();
    editor.putBoolean(key, true);
    editor.apply();
  }

  public static void putString(ContextWrapper wrapper, String key, String value) {
    SharedPreferences.Editor editor = wrapper.getSharedPreferences("SmartPos",
            Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    editor.apply();
  }

  public static int getIntWithDefault(Context context, String key, int def) {
    SharedPreferences pref = context.getSharedPreferences("SmartPos", Context.MODE_PRIVATE);
    // Returns def when the key is absent.
    return pref.getInt(key, def);
  }

  public static int getInt(Application application, String key) {
    SharedPreferences pref = application.getSharedPreferences("SmartPos",
            Application.MODE_PRIVATE);
    // An absent key reads as 0, which cannot be told apart from a stored 0.
    return pref.getInt(key, 0);
  }

  public static boolean getBoolean(Application application, String key, boolean value) {
    SharedPreferences pref = application.getSharedPreferences("SmartPos",
            Application.MODE_PRIVATE);
    return pref.getBoolean(key, value);
  }

  public static boolean getBooleanDefaultTrue(Application application, String key) {
    SharedPreferences pref = application.getSharedPreferences("SmartPos",
            Application.MODE_PRIVATE);
    // An absent key reads as true.
    return pref.getBoolean(key, true);
  }

  public static String getString(Context context, String key) {
    SharedPreferences pref = context.getSharedPreferences("SmartPos", Context.MODE_PRIVATE);
    // An absent key reads as the empty string; DensityUtils relies on this to detect an unset
    // density.
    return pref.getString(key, "");
  }
}
