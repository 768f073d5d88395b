/*
 * An exit value plus the captured standard output as text.
 */
package br.com.solmerix.exec;

public class StringResult extends Result {

  private final String output;

  StringResult(int exitValue, String output) {
    super(exitValue);
    this.output = output;
  }

  public String output() {
    return output;
  }

}
