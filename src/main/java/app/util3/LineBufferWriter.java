/*
 * A Writer that collects characters and empties its buffer at each newline, on flush and on close.
 */
package app.util3;

import androidx.annotation.RestrictTo;

import java.io.Writer;

/**
 * 缓冲多个字符，如果遇到换行符 ('\n') 则刷新缓冲区。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class LineBufferWriter extends Writer {

  public final StringBuilder buffer = new StringBuilder(128);

  public final void flushBuffer() {
    final StringBuilder buffer = this.buffer;
    if (buffer.length() > 0) {
      buffer.toString();
      buffer.delete(0, buffer.length());
    }
  }

  @Override public final void close() {
    flushBuffer();
  }

  @Override public final void flush() {
    flushBuffer();
  }

  /**
   * Newlines are not kept: writing a, b, newline, c, d empties the buffer at the newline and
   * leaves "cd" in it.
   */
  @Override public final void write(char[] cbuf, int off, int len) {
    for (int i = 0; i < len; i++) {
      final char ch = cbuf[off + i];
      if (ch == '\n') {
        flushBuffer();
      } else {
        buffer.append(ch);
      }
    }
  }
}
