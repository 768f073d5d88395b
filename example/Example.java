/*
 * Runs sort on three fixed lines fed to its standard input, then prints the command, the exit
 * value and the sorted text. Any argument adds -r, which flips the order from apple, fig, pear to
 * pear, fig, apple.
 */
import br.com.solmerix.exec.Command;
import br.com.solmerix.exec.CommandLine;
import br.com.solmerix.exec.InputWriter;
import br.com.solmerix.exec.StringResult;

public class Example {

  public static void main(String[] args) throws Exception {
    boolean reverse = args.length > 0;

    CommandLine commandLine = CommandLine.builder("sort")
        .addArgument("-r").ifTrue(reverse)
        .build();

    System.out.println("command: " + commandLine);

    InputWriter input = InputWriter.builder()
        .writeLine("pear")
        .writeLine("apple")
        .writeLine("fig")
        .build();

    StringResult result = Command.builder()
        .commandLine(commandLine)
        .redirectInput(input)
        .readOutput()
        .build()
        .execute();

    System.out.println("exit value: " + result.exitValue());
    System.out.print(result.output());
  }

}
