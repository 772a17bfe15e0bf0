/*
 * An immutable pair whose equality and hash code come from the values of both elements, with nulls
 * allowed.
 */
package app.util3;

import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * 2 元素容器。
 */
public final class Pair2<F, S> {

  /** 第一个元素 */
  @Nullable
  public final F first;

  /** 第二个元素 */
  @Nullable
  public final S second;

  /**
   * Accepts only an IBinder and a Bundle, which are stored through unchecked casts to F and S.
   */
  public Pair2(@Nullable IBinder first, @Nullable Bundle second) {
    this.first = (F) first;
    this.second = (S) second;
  }

  @Override public final boolean equals(final Object o) {
    if (!(o instanceof Pair2)) {
      return false;
    }
    final Pair2<?, ?> p = (Pair2<?, ?>) o;
    return Objects.equals(p.first, first) && Objects.equals(p.second, second);
  }

  @Override public final int hashCode() {
    // Takes the XOR of the element hashes, with null counting as 0, so equal pairs hash equally.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override public final String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
