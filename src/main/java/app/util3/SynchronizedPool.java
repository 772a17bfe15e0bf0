/*
 * Makes each pool operation atomic by running the parent's acquire and release under one
 * per-instance lock, so the duplicate check and the insert in release cannot interleave.
 */
package app.util3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link Pool} 的同步实现，可在并发环境下使用。
 */
public final class SynchronizedPool<T> extends SimplePool<T> {

  public final Object lock = new Object();

  public SynchronizedPool(int maxPoolSize) {
    super(maxPoolSize);
  }

  @Override public final boolean release(@NonNull T element) {
    synchronized (lock) {
      return super.release(element);
    }
  }

  @Override @Nullable
  public final T acquire() {
    synchronized (lock) {
      return super.acquire();
    }
  }
}
