package app.device2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

import pay.type.ViewUtils;

/**
 * 该类提供了一个方法，允许执行一个或多个 Android Shell 命令，并返回其结果。
 */
public final class ShellUtil {
  /**
   * 执行指定的多个 Android Shell 命令
   *
   * @param commands 待执行的 Shell 命名数组
   * @param runAsRoot 指定命令是否通过 Root 权限运行
   * @return {@link ShellResult}，output 包含命令的标准输出，errorOutput 包含错误输出，
   * exitCode 为进程退出码，未执行或出现异常时为 -1
   */
  public static ShellResult execCommands(String[] commands, boolean runAsRoot) {
    // 判断要执行的命令数组是否为空
    if (commands.length == 0) {
      // An empty array gives exit code -1 with null outputs, the same as a failure. A null array
      // throws NullPointerException.
      return new ShellResult(-1, null, null);
    }

    Process process = null;
    DataOutputStream os = null;
    BufferedReader successStream = null;
    BufferedReader errorStream = null;
    int result = -1;
    StringBuilder successMsg = null;
    StringBuilder errorMsg = null;

    try {
      // 根据参数 runAsRoot 决定是否运行 root
      process = Runtime.getRuntime().exec(runAsRoot ? "su" : "sh");
      os = new DataOutputStream(process.getOutputStream());
      // 依次执行每个命令
      for (String command : commands) {
        // 跳过空命令
        if (command == null) continue;
        // Only null entries are skipped; an empty string still sends a blank line. getBytes uses
        // the platform default charset.
        os.write(command.getBytes());
        os.writeBytes("\n");
        // 在DataOutputStream上执行flush，
        // 以便DataOutputStream将缓冲区中的数据写入到底层进程
        os.flush();
      }
      // Exit ends the shell after the last command. Without it the shell keeps waiting on stdin
      // and waitFor never returns.
      os.writeBytes("exit\n");
      os.flush();

      // 获取命令执行信息
      successMsg = new StringBuilder();
      errorMsg = new StringBuilder();
      successStream = new BufferedReader(
          new InputStreamReader(process.getInputStream(), "UTF-8"));
      errorStream = new BufferedReader(
          new InputStreamReader(process.getErrorStream(), "UTF-8"));
      // Both pipes are read while the command runs, the error output on its own thread, so a
      // command whose output fills a pipe is never left blocked.
      final BufferedReader errorReader = errorStream;
      final StringBuilder errorText = errorMsg;
      Thread errorDrain = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            String errorLine;
            while ((errorLine = errorReader.readLine()) != null) {
              errorText.append(errorLine);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
      errorDrain.start();
      String line;
      while ((line = successStream.readLine()) != null) {
        // Lines are joined with no separator, so output "a\nb" becomes "ab".
        successMsg.append(line);
      }
      errorDrain.join();

      // 等待进程结束
      result = process.waitFor();
    } catch (Exception e) {
      // An exception before waitFor returns leaves -1, with null outputs when it came before the
      // reading began and the partial output otherwise.
      e.printStackTrace();
    } finally {
      ViewUtils.closeQuietly(os, successStream, errorStream);
      if (process != null) {
        process.destroy();
      }
    }
    // 返回结果
    return new ShellResult(result,
        successMsg == null ? null : successMsg.toString(),
        errorMsg == null ? null : errorMsg.toString());
  }

  /**
   * Shell 命令执行结果。
   */
  public static final class ShellResult {
    /**
     * 进程退出码，未执行或出现异常时为 -1
     */
    public final int exitCode;
    /**
     * 命令完成后的执行回显，
     * 可根据需要获取
     */
    public final String output;
    /**
     * 命令的错误输出，
     * 可根据需要获取
     */
    public final String errorOutput;

    public ShellResult(int exitCode, String output, String errorOutput) {
      this.exitCode = exitCode;
      this.output = output;
      this.errorOutput = errorOutput;
    }
  }
}
