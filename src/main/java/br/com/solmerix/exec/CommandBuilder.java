/*
 * Declares the stages of Command's fluent builder: commandLine yields a stage that can build,
 * redirect input or read output. After redirectInput only readOutput remains, and that stage
 * builds a StringCommand.
 */
package br.com.solmerix.exec;

import java.io.InputStream;

public interface CommandBuilder {

  public interface CommandBuilderCommandLine extends CanReadOutput {

    Command build();

    CommandBuilderRedirectInput redirectInput(InputStream is);

  }

  interface CommandBuilderReadOutput {

    StringCommand build();

  }

  public interface CommandBuilderRedirectInput extends CanReadOutput {

  }

  public interface CanReadOutput {

    CommandBuilderReadOutput readOutput();

  }

  CommandBuilderCommandLine commandLine(CommandLine commandLine);

}
