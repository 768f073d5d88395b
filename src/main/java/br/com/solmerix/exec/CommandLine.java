/*
 * Holds a ProcessBuilder whose argument list comes from a fluent Builder. addArgument keeps each
 * argument pending as an AddArgument, so ifTrue or ifPresent can still cancel it. The next
 * addArgument, addArguments or build call flushes it into the list. Cancelling swaps the pending
 * item for a DontAdd whose doAdd does nothing. start launches a new process on every call.
 */
package br.com.solmerix.exec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class CommandLine {

  private final ProcessBuilder builder;

  private CommandLine(ProcessBuilder builder) {
    this.builder = builder;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static Builder.AddArgument builder(String command) {
    return builder().addArgument(command);
  }

  @Override
  public String toString() {
    // Joins with single spaces and no quoting, so ["echo", "a b"] prints as "echo a b",
    // indistinguishable from three arguments.
    return builder.command().stream()
        .collect(Collectors.joining(" "));
  }

  Process start() throws IOException {
    return builder.start();
  }

  public static class Builder {

    private final List<String> command = new ArrayList<>();

    /**
     * The argument not yet written into command, or null when nothing is pending.
     */
    private AddArgument current;

    private Builder() {}

    public AddArgument addArgument(String argument) {
      Objects.requireNonNull(argument);

      currentDoAdd();

      return current = new AddArgument(argument);
    }

    public Builder addArguments(String... arguments) {
      Objects.requireNonNull(arguments);

      // The pending argument is flushed first, so it keeps its place before these arguments.
      currentDoAdd();

      for (String argument : arguments) {
        Objects.requireNonNull(argument);

        command.add(argument);
      }

      return this;
    }

    public CommandLine build() {
      // Flushes the last pending argument, which would otherwise be lost.
      currentDoAdd();

      return new CommandLine(new ProcessBuilder(command));
    }

    private void currentDoAdd() {
      if (current != null) {
        current.doAdd();

        current = null;
      }
    }

    public class AddArgument {

      private final String argument;

      public AddArgument(String argument) {
        this.argument = argument;
      }

      public AddArgument addArgument(String argument) {
        return Builder.this.addArgument(argument);
      }

      public Builder addArguments(String... arguments) {
        return Builder.this.addArguments(arguments);
      }

      public CommandLine build() {
        return Builder.this.build();
      }

      public AddArgument ifTrue(boolean condition) {
        if (!condition) {
          // The pending item becomes a DontAdd with the same text, which the next flush drops.
          // Conditions chain: ifTrue(false).ifTrue(true) still drops it, because a true condition
          // leaves current untouched.
          Builder.this.current = new DontAdd(this.argument);
        }

        return this;
      }

      public AddArgument ifPresent(Object nullable) {
        if (nullable == null) {
          Builder.this.current = new DontAdd(this.argument);
        }

        return this;
      }

      void doAdd() {
        Builder.this.command.add(argument);
      }

    }

    private class DontAdd extends AddArgument {

      public DontAdd(String argument) {
        super(argument);
      }

      @Override
      void doAdd() {}

    }
  }

}
