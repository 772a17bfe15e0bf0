/*
 * Reads the screen width in pixels from the app context's display metrics.
 */
package app.device2;

/**
 * 屏幕相关工具类
 */
public final class ScreenUtils {

  /**
   * @return 屏幕宽度（像素）
   */
  public static int getScreenWidth() {
    return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
  }
}
