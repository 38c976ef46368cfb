/*
 * Entry point of the compiler, run from the command line. It parses the options into fields and
 * runs the C preprocessor on the input into a temporary file. It then hands that file to one of
 * four stages: abstract syntax printing, IR printing, assembly printing, or full compilation to a
 * .s file. Parsing must come first, because it sets the input path that the preprocessor reads. It
 * also sets the global flags for verbosity, Cygwin linking and memory translation mode.
 */
package edu.cmu.cs.l3.main;

import edu.cmu.cs.l3.codegen.CodegenMain;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.parse.ParseMain;
import edu.cmu.cs.l3.regalloc.RegisterAllocatorOptions;
import edu.cmu.cs.l3.translate.Translate;
import edu.cmu.cs.l3.translate.TranslateMain;

import java.io.File;

public class CompilerDriver {

  /**
   * Values for m_mode, chosen by the -m option; COMPILE is used when -m is absent.
   */
  private final static int ABSYN = 1;
  private final static int IR = 2;
  private final static int ASSEM = 3;
  private final static int COMPILE = 4;

  private String m_inputfile;
  private String m_outputfile;
  private RegisterAllocatorOptions m_regoptions = new RegisterAllocatorOptions();
  private int m_mode;
  /**
   * Holds 0, 1 or 2 once parsing succeeds; it picks the allocation and coalescing settings in go.
   */
  private int m_opt;
  private boolean m_ty;

  /**
   * Strips the text from the last dot onward, so "prog.l3" gives "prog" and a name without a dot
   * comes back unchanged.
   */
  private static String getRootName(String filename) {
    int dot = filename.lastIndexOf('.');
    if(dot < 0) {
      return filename;
    }
    return filename.substring(0, dot);
  }

  private static boolean checkFileExistence(String filename) {
    File f = new File(filename);
    return f.exists();
  }

  /**
   * Prints the registered options' help and ends through Globals.shutdown(-1).
   */
  private static void usage(GetOpt main) {

    System.out.println("Usage: compile [OPTION...] <SOURCEFILE>");
    System.out.println("Where OPTION is:");
    System.out.print(main.getUsageHelp());

    Globals.shutdown(-1);

  }

  /**
   * Returns the path of a fresh temporary file holding the preprocessed source, and calls shutdown
   * when the input is missing, the temp file can't be made, cpp can't be started or cpp exits
   * non-zero.
   */
  private String preprocess(String file) {

    String retval = null;

    if(!checkFileExistence(file)) {
      System.out.println("MAIN: Unable to find file: "+file);
      Globals.shutdown(-1);
    }

    Runtime run = Runtime.getRuntime();

    String[] cmd;

    try {
      // Temporary file for the preprocessor output
      File f = File.createTempFile("__l3_tmp", null);
      retval = f.getAbsolutePath();
    } catch(Exception e) {
      System.out.println("MAIN: Unable to create a temporary file, failure");
      Globals.shutdown(-1);
    }

    // -E stops cpp after preprocessing and -C keeps comments; passing an array lets each path
    // reach cpp as one argument without shell splitting.
    cmd = new String[] {"cpp", "-E", "-C", "-o", retval, file};

    try {
      // waitFor blocks until cpp has finished, so the temp file is complete before any stage reads
      // it.
      if (run.exec(cmd).waitFor() != 0) {
        System.out.println("MAIN: Pre-processor failed on "+file);
        Globals.shutdown(-1);
      }
    } catch (Exception e) {
      System.out.println("MAIN: Unable to run pre-processor, check installation");
      System.out.println("MAIN: Shutting Down...");
      Globals.shutdown(-1);
    }

    return retval;

  }

  private void processCmdLine(String argv[]) {

    // Option parser
    GetOpt main = new GetOpt();

    // Register command line options
    int mode_ind = main.regOption("mode",
                                  "m",
                                  "mode (interp,absyn,ir,assem," +
                                  "compile(default))",
                                  true,
                                  false);
    int verbose_ind = main.regOption("verbose",
                                     "v",
                                     "verbose mode",
                                     false,
                                     false);

    int output_ind = main.regOption("output",
                                    "o",
                                    "assembler output file",
                                    true,
                                    false);

    int ty_ind = main.regOption("types",
                                "t",
                                "display typing info in ABSYN mode",
                                false,
                                false);

    int nocanon_ind = main.regOption("nocanon",
                                     "NC",
                                     "don't canonicalize IR printing",
                                     false,
                                     false);

    int windows_ind = main.regOption("windows",
                                     "win",
                                     "linking with Cygwin/MinGW",
                                     false,
                                     false);

    int runtimeptr_ind = main.regOption("runtimeptr",
                                        "rp",
                                        "runtime lib pointer support",
                                        false, false);

    int opt_ind = main.regOption("optlevel",
                                 "O",
                                 "optimization level",
                                 true,
                                 false);

    int dcg_ind = main.regOption("dumbcg",
                                 "dcg",
                                 "generate spill instructions in code" +
                                 " generator",
                                 false,
                                 false);

    try {
      // Any parse failure, such as an unknown option or a missing option value, falls through to
      // usage.
      main.procCommandLine(argv, 1);
    } catch(Exception e) {
      usage(main);
    }

    // Spill generation is on unless -dcg is given; -O0 turns it off below, since without register
    // allocation every temp is a stack slot.
    m_regoptions.m_genspills = !main.getOption(dcg_ind);

    // Process non-option arguments
    m_inputfile = main.getNonOptionArguments();

    if(main.getOption(output_ind)) {
      m_outputfile = main.getOptionData(output_ind);
    } else {
      // Without -o, "prog.l3" compiles to "prog.s" next to the input.
      m_outputfile = getRootName(m_inputfile) + ".s";
    }

    if(main.getOption(verbose_ind)) {
      Globals.verboseCompilation = true;
    }

    // Only the strings absyn, ir, compile and assem are accepted; anything else prints an error
    // and calls usage.
    if(main.getOption(mode_ind)) {
      String name = main.getOptionData(mode_ind);

      if(name.equals("absyn")) {
        m_mode = ABSYN;
      } else
      if(name.equals("ir")) {
        m_mode = IR;
      } else
      if(name.equals("compile")) {
        m_mode = COMPILE;
      } else
      if(name.equals("assem")) {
        m_mode = ASSEM;
      } else {
        System.out.println("MAIN: Illegal Mode, see usage help.");
        usage(main);
      }
    } else {
      m_mode = COMPILE; // Default mode is to compile
    }

    // Set this flag according to whether or not we are in
    // types=on or types=off mode
    m_ty = main.getOption(ty_ind) ? true : false;

    // Set whether IR should be canonicalized
    m_canon = main.getOption(nocanon_ind) ? false : true;

    // The Cygwin/MinGW flag goes straight into a global read elsewhere.
    Globals.underCygwin = main.getOption(windows_ind);

    // RUNTIME POINTER SUPPORT
    if(main.getOption(runtimeptr_ind)) {
      // -rp selects the RTMEM memory translation mode. Otherwise IRMEM is used.
      Translate.m_memTranMode = Translate.RTMEM;
    } else {
      // Either branch writes a static field, so the memory translation mode chosen here stays in
      // effect for the rest of the run.
      Translate.m_memTranMode = Translate.IRMEM;
    }

    // An out-of-range value is turned into a NumberFormatException, so "3" and "x" both reach the
    // same message and usage call.
    if(main.getOption(opt_ind)) {
      try {
        m_opt = Integer.parseInt(main.getOptionData(opt_ind));
        if(m_opt < 0 || m_opt > 2) {
          throw new NumberFormatException();
        }
      } catch(Exception e) {
        System.out.println("Invalid optmization level");
        usage(main);
      }
    } else {
      // Without -O the level is 1: registers are allocated but moves are not coalesced.
      m_opt = 1;
    }
  }

  /**
   * Order matters: options fill the fields, preprocessing then needs m_inputfile, and the switch
   * reads m_mode, m_ty, m_canon and m_regoptions.
   */
  private void go(String argv[]) throws Exception {

    processCmdLine(argv);

    String processed;
    processed = preprocess(m_inputfile);

    // Perform compilation of input file
    switch(m_mode) {
    case ABSYN:
      // ParseMain gets the original name as well as the preprocessed path.
      ParseMain.go(processed, m_inputfile, m_ty);
      break;

    case IR:
      TranslateMain.go(processed, m_canon);
      break;

    case ASSEM:
      CodegenMain.go(processed, m_regoptions);
      break;

    case COMPILE:
      // Level 0 turns off coalescing and spill generation and skips allocation; level 1 allocates
      // without coalescing; level 2 allocates with coalescing. Spill generation at levels 1 and 2
      // follows -dcg.
      switch(m_opt) {
      case 0: m_regoptions.m_coalesce = false;
              m_regoptions.m_genspills = false;
              Compiler.go(processed, m_outputfile, false, m_regoptions); break;
      case 1: m_regoptions.m_coalesce = false;
              Compiler.go(processed, m_outputfile, true, m_regoptions); break;
      case 2: m_regoptions.m_coalesce = true;
              Compiler.go(processed, m_outputfile, true, m_regoptions); break;
      }
      break;
    }
  }

  public static void main(String argv[]) throws Exception {
    CompilerDriver cd = new CompilerDriver();
    cd.go(argv);
  }

  /**
   * Defaults to canonical IR printing; processCmdLine overwrites it from -NC before go reads it.
   */
  private boolean m_canon = true;
}
