/*
 * Exercises GetOpt. Options are registered first, and each registration returns an index that
 * later calls use to ask whether the option was given and what data it carries. Each case
 * registers afresh on a new GetOpt, so nothing carries over from one command line to the next.
 */
package edu.cmu.cs.l3.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GetOptTest {

  private GetOpt opts;
  private int mode;
  private int verbose;
  private int nocanon;

  private void register() {
    opts = new GetOpt();
    // The first true marks mode as taking a value; verbose and nocanon are registered with false
    // and take none.
    mode = opts.regOption("mode", "m", "mode", true, false);
    verbose = opts.regOption("verbose", "v", "verbose mode", false, false);
    nocanon = opts.regOption("nocanon", "NC", "no canon", false, false);
  }

  @Test
  public void readsOptionsDataAndTheFile() throws Exception {
    register();
    // A short name may have more than one letter, as -NC shows, and the single non-option argument
    // is returned as the source file.
    opts.procCommandLine(new String[] {"-m", "ir", "-NC", "prog.l3"}, 1);
    assertTrue(opts.getOption(mode));
    assertEquals("ir", opts.getOptionData(mode));
    assertTrue(opts.getOption(nocanon));
    assertFalse(opts.getOption(verbose));
    assertEquals("prog.l3", opts.getNonOptionArguments());

    register();
    // Options may follow the file, and long forms take their value after an equals sign.
    opts.procCommandLine(new String[] {"prog.l3", "--mode=absyn", "--verbose"}, 1);
    assertEquals("absyn", opts.getOptionData(mode));
    assertTrue(opts.getOption(verbose));
    // The usage help lists each option with its short and long names and a placeholder for its
    // value.
    assertTrue(opts.getUsageHelp().contains("-m, --mode <value>"));
  }

  @Test
  public void refusesBadCommandLines() {
    // Each of these must make procCommandLine throw. An argument list that passes fails the test,
    // with the arguments joined as the message.
    String[][] bad = {
      {"-x", "prog.l3"},          // unknown option
      {"prog.l3", "-m"},          // option without its data
      {"-v"},                     // no file
      {"a.l3", "b.l3"},           // two files
      {"--verbose=yes", "a.l3"},  // data for an option without data
    };
    for (String[] argv : bad) {
      // register runs again so each argument list meets a new parser.
      register();
      try {
        opts.procCommandLine(argv, 1);
        fail(String.join(" ", argv));
      } catch (Exception expected) {
        // refused
      }
    }
  }
}
