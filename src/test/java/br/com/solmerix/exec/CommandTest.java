/*
 * Checks command-line building and real process runs. It covers argument joining, null rejection,
 * conditional arguments, exit values, missing programs, stdout captured without stderr, fed input,
 * and output larger than a pipe buffer.
 */
package br.com.solmerix.exec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Each test fails after 30 seconds, so a pipe deadlock shows up as a failure instead of a hang.
 */
@Timeout(30)
class CommandTest {

  private static StringResult output(CommandLine commandLine) throws Exception {
    return Command.builder().commandLine(commandLine).readOutput().build().execute();
  }

  @Test
  void composesCommandLine() {
    CommandLine commandLine = CommandLine.builder("cmd")
        .addArgument("a")
        .addArguments("b", "c")
        .build();

    assertEquals("cmd a b c", commandLine.toString());
    assertEquals("x y", CommandLine.builder().addArguments("x", "y").build().toString());
    // A null is rejected as soon as it is added, not at build.
    assertThrows(NullPointerException.class, () -> CommandLine.builder("cmd").addArgument(null));
    assertThrows(NullPointerException.class, () -> CommandLine.builder().addArguments("a", null));
  }

  @Test
  void keepsOrDropsConditionalArguments() {
    // Each condition applies to the argument added just before it. The trailing "last" shows the
    // final condition is honoured too.
    CommandLine commandLine = CommandLine.builder("cmd")
        .addArgument("dropped").ifTrue(false)
        .addArgument("kept").ifTrue(true)
        .addArgument("absent").ifPresent(null)
        .addArgument("present").ifPresent("value")
        .addArgument("last").ifTrue(false)
        .build();

    assertEquals("cmd kept present", commandLine.toString());
  }

  @Test
  void runsCommandForExitValue() throws Exception {
    Command command = Command.builder()
        .commandLine(CommandLine.builder("sh").addArguments("-c", "exit 0").build())
        .build();

    assertEquals(0, command.execute().exitValue());
  }

  @Test
  void failsOnNonZeroExitOrMissingCommand() throws Exception {
    Command exit3 = Command.builder()
        .commandLine(CommandLine.builder("sh").addArguments("-c", "exit 3").build())
        .build();
    Command missing = Command.builder()
        .commandLine(CommandLine.builder("no-such-command-here").build())
        .build();

    // A non-zero exit comes back as the value, not as an exception, while a program that cannot
    // start throws IOException.
    assertEquals(3, exit3.execute().exitValue());
    assertThrows(IOException.class, missing::execute);
  }

  @Test
  void readsOutput() throws Exception {
    StringResult result = output(CommandLine.builder("sh").addArguments("-c", "echo out; echo err >&2").build());

    assertEquals(0, result.exitValue());
    // "err" went to stderr, which is drained but not captured.
    assertEquals("out\n", result.output());
  }

  @Test
  void givesInput() throws Exception {
    // writeLine ends its text with a newline and writeString does not, so stdin holds the lines b
    // and a.
    InputWriter input = InputWriter.builder().writeLine("b").writeString("a").writeChar('\n').build();

    StringResult result = Command.builder()
        .commandLine(CommandLine.builder("sort").build())
        .redirectInput(input)
        .readOutput()
        .build()
        .execute();

    assertEquals("a\nb\n", result.output());
    assertThrows(NullPointerException.class, () -> Command.builder().commandLine(CommandLine.builder("sort").build()).redirectInput(null));
  }

  @Test
  void endsWithoutInputOrWithOutputLargerThanPipe() throws Exception {
    CommandLine seq = CommandLine.builder("seq").addArgument("100000").build();

    // cat ends because, with no input given, its stdin is closed at start.
    assertEquals("", output(CommandLine.builder("cat").build()).output());
    // The count is 9×2 + 90×3 + 900×4 + 9000×5 + 90000×6 + 7 = 588895 bytes, far beyond a typical
    // pipe buffer, so stdout must be drained while seq runs.
    assertEquals(588895, output(seq).output().length());
    // Without readOutput, stdout is still drained, so seq can finish.
    assertEquals(0, Command.builder().commandLine(seq).build().execute().exitValue());
  }

}
