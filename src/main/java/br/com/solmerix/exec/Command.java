/*
 * Runs an external process described by a CommandLine and returns a Result. executeInternal starts
 * the process, builds an input handler from the InputBuilder and an output handler from the
 * OutputBuilder, starts both, waits for the exit code, joins them, and lets the output turn that
 * exit code into the Result. outputBuilder is the hook a subclass overrides to collect output
 * differently. The nested Builder is staged: commandLine first, then optionally redirectInput,
 * then build or readOutput.
 */
package br.com.solmerix.exec;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class Command {

  private final CommandLine commandLine;
  private final InputBuilder inputBuilder;

  Command(CommandLine commandLine, InputBuilder inputBuilder) {
    this.commandLine = commandLine;
    this.inputBuilder = inputBuilder;
  }

  public static CommandBuilder builder() {
    return new Builder();
  }

  public Result execute() throws IOException, InterruptedException {
    return executeInternal();
  }

  OutputBuilder outputBuilder() {
    return Output.INSTANCE;
  }

  /**
   * Both handlers are started before waitFor and joined only after the exit code is known. The
   * finally block calls stop on both even when a start, waitFor or join throws, including on
   * interruption.
   */
  Result executeInternal() throws IOException, InterruptedException {
    Process process = commandLine.start();

    Input input = inputBuilder.build(process);
    Output output = outputBuilder().build(process);

    try {
      input.start();
      output.start();

      int exitValue = process.waitFor();

      output.join();
      input.join();

      return output.toResult(exitValue);
    } finally {
      input.stop();
      output.stop();
    }
  }

  private static class Builder implements
      CommandBuilder,
      CommandBuilder.CommandBuilderCommandLine,
      CommandBuilder.CommandBuilderRedirectInput {

    private CommandLine commandLine;
    /**
     * Used when redirectInput is never called.
     */
    private InputBuilder inputBuilder = Input.INSTANCE;

    @Override
    public Command build() {
      return new Command(commandLine, inputBuilder);
    }

    @Override
    public CommandBuilderCommandLine commandLine(CommandLine commandLine) {
      this.commandLine = Objects.requireNonNull(commandLine);
      return this;
    }

    @Override
    public CommandBuilderReadOutput readOutput() {
      // Passes the command line and input builder as they are at this moment, so a redirectInput
      // call must come before readOutput to reach the StringCommand.
      return StringCommand.stringCommandBuilder(commandLine, inputBuilder);
    }

    @Override
    public CommandBuilderRedirectInput redirectInput(InputStream is) {
      Objects.requireNonNull(is);

      // A second call replaces the first stream's builder.
      inputBuilder = new InputStreamInputBuilder(is);

      return this;
    }

  }

}
