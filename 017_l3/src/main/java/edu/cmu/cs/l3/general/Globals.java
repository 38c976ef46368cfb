package edu.cmu.cs.l3.general;

/**
 * Settings shared by all stages of the compiler.
 */
public class Globals {
    /** set by -v: print the progress of the stages */
    public static boolean verboseCompilation = false;
    /** set by -win: external names carry a leading underscore */
    public static boolean underCygwin = false;

    public static void verbosePrintln(String s) {
        if (verboseCompilation)
            System.out.println(s);
    }

    /** ends the compiler with the given exit status */
    public static void shutdown(int code) {
        System.out.flush();
        System.exit(code);
    }

    /** the linker name of an external function; without -win the name itself */
    public static String extFunctionName(String name) {
        if (underCygwin)
            return "_" + name;
        return name;
    }
}
