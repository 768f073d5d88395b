/*
 * Holds a process exit value; StringResult extends it with captured output.
 */
package br.com.solmerix.exec;

public class Result {

  private final int exitValue;

  Result(int exitValue) {
    this.exitValue = exitValue;
  }

  public int exitValue() {
    return exitValue;
  }

}
