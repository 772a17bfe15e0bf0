/*
 * Writes an object's class-name-plus-identity-hash tag straight into a caller's StringBuilder.
 */
package app.util3;

import androidx.annotation.RestrictTo;

/**
 * 追加对象的简短标识：类名、'{' 以及十六进制的 identityHashCode，例如：ListView{40a5a6f1
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ObjectDescriber {

  public static void appendIdentity(StringBuilder builder, Object object) {
    if (object == null) {
      builder.append("null");
    } else {
      String name = object.getClass().getSimpleName();
      // Anonymous classes have an empty simple name, so the full name is used, cut after its last
      // dot; for example, a.b.Foo$1 becomes Foo$1.
      if (name.length() <= 0) {
        name = object.getClass().getName();
        int start = name.lastIndexOf('.');
        if (start > 0) {
          name = name.substring(start + 1);
        }
      }
      builder.append(name);
      builder.append('{');
      builder.append(Integer.toHexString(System.identityHashCode(object)));
    }
  }
}
