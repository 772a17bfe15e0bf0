/*
 * A fixed-capacity, last-in-first-out object pool backed by an array, with no locking.
 */
package app.util3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 非同步、非反射的 {@link Pool} 实现。
 */
public class SimplePool<T> implements Pool<T> {

  public final Object[] pool;
  /**
   * Count of pooled objects, which occupy pool[0] through pool[size-1].
   */
  public int size;

  /**
   * 创建指定大小的对象池。
   *
   * @param maxPoolSize 对象池最大容量，必须大于 0
   */
  public SimplePool(int maxPoolSize) {
    if (maxPoolSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    pool = new Object[maxPoolSize];
  }

  @Override public boolean release(@NonNull T instance) {
    final Object[] pool = this.pool;
    final int size = this.size;
    boolean inPool = false;
    // An identity scan rejects releasing the same instance twice, which would let two callers
    // acquire it.
    for (int i = 0; i < size; i++) {
      if (pool[i] == instance) {
        inPool = true;
        break;
      }
    }

    if (inPool) {
      throw new IllegalStateException("Already in the pool!");
    }
    if (size < pool.length) {
      pool[size] = instance;
      this.size = size + 1;
      return true;
    }
    // When the pool is full, the instance is not stored and the caller keeps it: with capacity 2
    // holding a and b, releasing c returns false.
    return false;
  }

  @Override @Nullable
  public T acquire() {
    final int size = this.size;
    if (size > 0) {
      final int index = size - 1;
      final Object[] pool = this.pool;
      @SuppressWarnings("unchecked") final T instance = (T) pool[index];
      // Clears the slot so the pool keeps no reference to a handed-out object.
      pool[index] = null;
      this.size--;
      return instance;
    }
    return null;
  }
}
