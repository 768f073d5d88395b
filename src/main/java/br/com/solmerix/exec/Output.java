/*
 * Drains a child's stdout and stderr on two threads so the child is not stalled by a full pipe.
 * Stdout goes to the target and stderr is dropped. start must run before join. toResult then wraps
 * the exit value, and subclasses override it to add the output.
 */
package br.com.solmerix.exec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Output implements OutputBuilder {

  static final Output INSTANCE = new Output(null, null);

  private final Process process;
  private final OutputStream target;
  private Thread outputThread;
  private Thread errorThread;

  Output(Process process, OutputStream target) {
    this.process = process;
    this.target = target;
  }

  @Override
  public Output build(Process process) {
    // Passes no target, so stdout is read and discarded.
    return new Output(process, null);
  }

  void start() {
    outputThread = copy(process.getInputStream(), target);
    errorThread = copy(process.getErrorStream(), null);
  }

  void join() throws InterruptedException {
    outputThread.join();
    errorThread.join();
  }

  void stop() throws IOException {
    process.getInputStream().close();
    process.getErrorStream().close();
  }

  Result toResult(int exitValue) {
    return new Result(exitValue);
  }

  static Thread copy(InputStream from, OutputStream to) {
    Thread thread = new Thread(() -> {
      byte[] buffer = new byte[8192];

      // A null target just discards the bytes. A non-null one is closed at end of stream, which
      // for a child's stdin sends end of input.
      try (OutputStream out = to) {
        for (int n; (n = from.read(buffer)) != -1;) {
          if (out != null) {
            out.write(buffer, 0, n);
          }
        }
      } catch (IOException e) {
        // the process stopped reading, or stop() closed its stream
      }
    });

    thread.start();

    return thread;
  }

}
