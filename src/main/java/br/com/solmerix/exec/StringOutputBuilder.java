/*
 * Captures stdout in a fresh byte buffer per process and returns it as a StringResult, decoded
 * with the default charset. The text is complete once join returns.
 */
package br.com.solmerix.exec;

import java.io.ByteArrayOutputStream;

class StringOutputBuilder implements OutputBuilder {

  static final StringOutputBuilder INSTANCE = new StringOutputBuilder();

  @Override
  public Output build(Process process) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    return new Output(process, bytes) {

      @Override
      Result toResult(int exitValue) {
        return new StringResult(exitValue, bytes.toString());
      }

    };
  }

}
