/*
 * Command variant whose execute returns a StringResult. It swaps in StringOutputBuilder through
 * the outputBuilder hook, which executeInternal calls to build the output handler.
 */
package br.com.solmerix.exec;

import java.io.IOException;

public class StringCommand extends Command {

  StringCommand(CommandLine commandLine, InputBuilder inputBuilder) {
    super(commandLine, inputBuilder);
  }

  static CommandBuilder.CommandBuilderReadOutput stringCommandBuilder(CommandLine commandLine, InputBuilder inputBuilder) {
    return new StringCommand.Builder(commandLine, inputBuilder);
  }

  @Override
  public StringResult execute() throws IOException, InterruptedException {
    // The cast succeeds only when the output built by StringOutputBuilder returns a StringResult
    // from toResult; otherwise it throws ClassCastException.
    return (StringResult) executeInternal();
  }

  @Override
  OutputBuilder outputBuilder() {
    return StringOutputBuilder.INSTANCE;
  }

  /**
   * Final builder stage, holding the command line and input builder captured by Command's builder.
   */
  private static class Builder implements CommandBuilder.CommandBuilderReadOutput {

    private final CommandLine commandLine;
    private final InputBuilder inputBuilder;

    public Builder(CommandLine commandLine, InputBuilder inputBuilder) {
      this.commandLine = commandLine;
      this.inputBuilder = inputBuilder;
    }

    @Override
    public StringCommand build() {
      return new StringCommand(commandLine, inputBuilder);
    }

  }

}
