/*
 * Feeds a child's standard input. build binds the stored source to a process, start copies the
 * source on a background thread, join waits for that copy, and stop closes stdin.
 */
package br.com.solmerix.exec;

import java.io.IOException;
import java.io.InputStream;

class Input implements InputBuilder {

  static final Input INSTANCE = new Input(null, null);

  private final Process process;
  private final InputStream source;
  private Thread thread;

  Input(Process process, InputStream source) {
    this.process = process;
    this.source = source;
  }

  @Override
  public Input build(Process process) {
    return new Input(process, source);
  }

  void start() throws IOException {
    // Closing stdin at once sends end of input, so a child that reads it, such as cat, can still
    // end.
    if (source == null) {
      process.getOutputStream().close();
    } else {
      thread = Output.copy(source, process.getOutputStream());
    }
  }

  void join() throws InterruptedException {
    if (thread != null) {
      thread.join();
    }
  }

  void stop() throws IOException {
    process.getOutputStream().close();
  }

}
