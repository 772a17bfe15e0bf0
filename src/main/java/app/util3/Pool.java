package app.util3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可复用组件池接口，可以使用 {@link Pool#acquire acquire} 从对象池获取对象，
 * 使用完毕后使用 {@link Pool#release release} 方法将对象返回池中。
 */
public interface Pool<T> {

  /**
   * 获取一个对象，如果没有对象就返回 null。
   */
  @Nullable
  T acquire();

  /**
   * 释放一个对象到池中。
   *
   * @param instance 要释放的对象实例
   * @return 如果该实例释放到池中了就返回 <code>true</code>，
   * 如果对象池已满则返回 <code>false</code>
   */
  boolean release(@NonNull T instance);
}
