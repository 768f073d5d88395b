/*
 * Builds an in-memory input stream of text for a process. Builder appends characters, strings and
 * platform line separators, and build encodes the text with the platform default charset.
 */
package br.com.solmerix.exec;

import java.io.ByteArrayInputStream;
import java.util.Objects;

public class InputWriter extends ByteArrayInputStream {

  private InputWriter(byte[] buf) {
    super(buf);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    private final StringBuilder builder = new StringBuilder();

    private Builder() {}

    public Builder writeChar(char c) {
      builder.append(c);

      return this;
    }

    public Builder writeLine() {
      builder.append(System.lineSeparator());

      return this;
    }

    public Builder writeLine(String line) {
      // writeLine("x") appends "x" and then the separator, for example "x\n" on Unix-like systems.
      return writeString(line).writeLine();
    }

    public Builder writeString(String string) {
      Objects.requireNonNull(string);

      builder.append(string);

      return this;
    }

    public InputWriter build() {
      return new InputWriter(builder.toString().getBytes());
    }

  }

}
