package app.guard;

import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Utility class that provides methods for executing shell commands and processing their output.
 */
public class ShellUtils {

  /**
   * Executes a shell command and returns the process's input stream (to read the command's output).
   *
   * @param cmd The shell command to execute.
   * @return An {@link InputStream} for reading the output of the executed command, or null if there is no process.
   * @throws IOException If an I/O error occurs while starting the process.
   */
  public static InputStream exec2(String cmd) throws IOException {
    // Execute the given shell command
    final Process process = Runtime.getRuntime().exec(cmd);

    // If there is no process, return null
    return process == null ? null : process.getInputStream();
  }

  /**
   * Reads the output from an {@link InputStream} and returns it as a trimmed string.
   * This method uses a {@link Scanner} to read the stream until it finds the delimiter.
   *
   * @param is The input stream to read from (typically the output of a shell command).
   * @return The trimmed output as a {@link String}, or null if there is no token to read.
   */
  public static String readOutput(final InputStream is) {
    // Scanner reads only up to the first delimiter match. Anything after it is not returned.
    try {
      // Use a Scanner to read the stream until the delimiter
      final Scanner s = new Scanner(is).useDelimiter(StringCodec.decodeString("DAB9"));
      // trim drops surrounding whitespace such as a trailing newline. Output with no token throws
      // NoSuchElementException, which becomes null.
      return s.next().trim();
    } catch (NoSuchElementException e) {
      // If no token is found, return null
      return null;
    }
  }

  /**
   * Executes a shell command safely, handling any exceptions that may occur.
   * If an exception occurs during the execution, the method returns null instead of throwing an exception.
   *
   * @param cmd The shell command to execute.
   * @return The output of the command, or null if an exception occurs.
   */
  public static String execSafely(final String cmd) {
    // Catches every exception, such as IOException when the command cannot start, so null means
    // either a failure or no output. Runtime.exec(String) splits the command on whitespace and
    // runs no shell, so quotes and pipes are passed as plain arguments.
    try {
      // Attempt to execute the command and return the output
      return execForOutput(cmd);
    } catch (Exception e) {
      // If an exception occurs, return null
      return null;
    }
  }

  /**
   * Executes a shell command and returns its output.
   * This method uses {@link #exec2(String)} to execute the command and {@link #readOutput(InputStream)} to read the output.
   *
   * @param cmd The shell command to execute.
   * @return The output of the command, or null if the command's output could not be read.
   * @throws IOException If an I/O error occurs while executing the command.
   */
  public static String execForOutput(final String cmd) throws IOException {
    // Execute the command and get the input stream (output)
    final InputStream is = exec2(cmd);

    // If the input stream is not null, read the output
    return is != null ? readOutput(is) : null;
  }

}
