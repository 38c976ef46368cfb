package edu.cmu.cs.l3.translate;

import edu.cmu.cs.l3.absyn.ASDeclarationList;
import edu.cmu.cs.l3.canon.Canonicalizer;
import edu.cmu.cs.l3.errormsg.ErrorMsg;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.general.Globals;
import edu.cmu.cs.l3.parse.Parse;
import edu.cmu.cs.l3.semant.Environment;
import edu.cmu.cs.l3.semant.TypeChecker;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRName;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementExpression;
import edu.cmu.cs.l3.tree.IRStatementList;
import edu.cmu.cs.l3.tree.IRTemp;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This component of the compiler is responsible for the
 *  translation step of compilation.
 * Usage: Call translate with the source code and this
 *  will cause the translator to create the IR code
 *  for that program.
 *
 * @see Fragment
 */
public class Translator
{
    /**
     * Prelude and postlude handed to the canonicalizer for the fragment named "main" only;
     * translate rebuilds them through prepareTracing before canonicalizing.
     */
    private IRStatementList m_initCounters;
    private IRStatementList m_writeCounters;
    /**
     * Label of the string fragment holding the trace file name; prepareWriteCounter passes it as
     * the first argument of every write call.
     */
    private Label m_traceFile;

    /**
     * Constructs a translator.
     */
    public Translator(Frame frame)
    {
        // The init fragment is static and is created only by the first Translator constructed;
        // frames passed to later instances do not replace it.
        if (m_initfrag==null)
            m_initfrag = new FragmentCode(frame.newFrame(0,1),"simpleinit");
        m_frame = frame;
    }

    /**
     * Translates the given source code into IR code fragments.
     *  This method checks for possible errors and aborts the compilation
     *  if there were errors in the source code.
     *  It may also create exceptions if programming errors occur
     *  within the compiler itself.
     *  If it returns normally, then the returned List contains a list
     *  of IR code Fragments which can be used for the backend processing.
     *
     * THREAD WARNING! This class will not correctly translate multiple
     * programs in multiple threads.
     *
     * @param sourcecode a string containing L3 source code for translation
     * @param canonicalize if true canonicalize the output code fragment
     */
    public List translate( String sourcecode, boolean canonicalize )
    {
        TypeChecker checker = null;
        Canonicalizer canonicalizer = null;
        Translate translater = null;
        ErrorMsg emsg = null;

        // m_fragments is a static Vector shared by all translators, so each call starts from an
        // empty list; a list returned by an earlier call is this same object and is emptied as
        // well.
        m_fragments.clear();
        try
        {
            // XXX RACE can we make this translation only work for
            //   files and then add fragments once we've compiled all
            //   files?
            Parse parser = new Parse();
            canonicalizer = new Canonicalizer();

            Globals.verbosePrintln("--- Initiating Translation Stage");
            Globals.verbosePrintln(" --- Parsing");
            parser.parse(sourcecode);

            emsg = parser.getErrorHandler();
            checker = new TypeChecker( emsg, new Environment() );
            Globals.verbosePrintln(" --- Type Checking");
            if (parser.getProgram() != null)
            {
                checker.setupProcedures((ASDeclarationList)parser.getProgram());
                parser.getProgram().visit(checker);
            }

            Globals.verbosePrintln(" --- Creating Static Data");
            // Static data is emitted before the syntax tree is visited, so the file and error
            // label maps are already filled when translation runs.
            TranslateMemory.createNullPointer(m_frame);
            dumpFiles(m_frame, emsg);
            dumpErrors(m_frame);

            // Translate main
            Globals.verbosePrintln(" --- Translating Abstract Syntax");
            translater = new TranslateDeclaration(m_frame, emsg, new TranslateEnvironment());
            parser.getProgram().visit(translater);

            // Errors from the checker and the translator are summed; any non-zero count ends the
            // process with status -1 instead of returning.
            int error_count = checker.getNumErrors() + translater.getNumErrors();
            if (error_count > 0)
            {
                System.out.println("("+error_count+
                                   ") errors. Compilation aborted.");
                System.exit(- 1);
            }
        }
        catch (Exception e)
        {
            // Any exception from parsing, checking or translation also ends the process, so the
            // code after this block only runs when every stage completed.
            e.printStackTrace();
            System.out.println("Compilation aborted due to errors.");
            System.exit(- 1);
        }
        if (canonicalize)
        {
            Globals.verbosePrintln(" --- Canonicalizing IR Code");
            // Builds fresh init and flush lists, so statements from an earlier call are never
            // appended twice.
            prepareTracing();
            int index = 0;
            // The source name given to the canonicalizer is the error handler's file at index 1.
            canonicalizer.setSourceFileName( emsg.getFile(1) );
            for( int counter=0; counter < m_fragments.size(); counter++ )
            {
                Fragment firstfrag = (Fragment)m_fragments.get(counter);
                if (firstfrag instanceof FragmentCode)
                {
                    FragmentCode frag = (FragmentCode)firstfrag;
                    // index counts only code fragments, so string and global fragments in between
                    // never advance a counter id.
                    canonicalizer.setCounterIndex(index);
                    if (frag.getName().equals(Globals.extFunctionName("main")))
                    {
                        // Only main gets the buffer init and flush; every other code fragment
                        // clears both, so main's settings do not carry over.
                        canonicalizer.setPrelude(m_initCounters);
                        canonicalizer.setPostlude(m_writeCounters);
                    }
                    else
                    {
                        canonicalizer.setPrelude(null);
                        canonicalizer.setPostlude(null);
                    }
                    IRStatement cc = canonicalizer.canonicalize(frag.getCode(),frag.getFrame());
                    // The fragment's code is replaced in place; the list keeps its order and its
                    // size.
                    frag.setCode(cc);
                    index += 1;
                }
            }

            // Flush the remaining counters and paths
            canonicalizer.storePathGraphs();
        }
        // Returns the shared static Vector itself, not a copy; the next translate call clears it.
        return m_fragments;
    }

    /**
     * Builds the statements that initialize the trace buffer (prelude)
     * and flush it (postlude).
     */
    private void prepareTracing()
    {
        m_initCounters = new IRStatementList();
        m_writeCounters = new IRStatementList();
        m_initCounters.append_imp(createInitBuffer() );
        m_writeCounters.append_imp( createFlush() );
    }

    private IRStatement createInitBuffer()
    {
        // Both trace helpers are zero-argument runtime calls, named as the platform names them.
        return new IRStatementExpression(
            new IRCall(new IRName(Globals.extFunctionName("_init_trace_buffer")), new IRExpressionList( ) ) );
    }
    private IRStatement createFlush()
    {
        return new IRStatementExpression(
            new IRCall(new IRName(Globals.extFunctionName("_flush_trace_buffer")), new IRExpressionList( ) ) );
    }

    /**
     * Builds per-fragment counter initialization and write statements,
     * writing the counters to the given file name with a ".trace" suffix.
     */
    private void prepareTracing(String tfile)
    {
        m_traceFile = new Label();
        // The file name string goes in as its own fragment before the loop; being a string
        // fragment, it gets no counter id.
        addFragment(new FragmentString(m_frame,tfile+".trace",m_traceFile));
        m_initCounters = new IRStatementList();
        m_writeCounters = new IRStatementList();
        int index = 0;
        for( int counter=0; counter < m_fragments.size(); counter++ )
        {
            Fragment firstfrag = (Fragment)m_fragments.get(counter);
            if (firstfrag instanceof FragmentCode)
            {
                FragmentCode frag = (FragmentCode)firstfrag;
                m_initCounters.append_imp( prepareInitCounter(index) );
                m_writeCounters.append_imp( prepareWriteCounter(index) );
                index += 1;
            }
        }
        // Put this after all loop so we don't overwrite the positions
        // for the first loop...
        m_initCounters.insertStatement(0,createInitCounterArray(index));
    }

    /**
     * Receives the number of code fragments counted, e.g. three code fragments give
     * _init_counts(3).
     */
    private IRStatement createInitCounterArray( int counters )
    {
        return new IRStatementExpression(
            new IRCall(new IRName("_init_counts"),
                           new IRExpressionList( new IRConst(counters)) ) );
    }
    /**
     * Arguments are (trace file label, counter id, 0); for id 4 this is _write_counter(file, 4,
     * 0). The trailing zero sits at index 2, which finishWriteCounter replaces.
     */
    private IRStatement prepareWriteCounter(int id)
    {
        IRExpressionList arg = new IRExpressionList(
            new IRName(m_traceFile),
            new IRExpressionList(new IRConst(id),
                                 new IRExpressionList(new IRConst(0))));
        IRCall fncall = new IRCall(new IRName("_write_counter"),arg);
        return new IRStatementExpression(fncall);
    }

    private void finishWriteCounter(IRStatement init, int index)
    {
        // init must have come from prepareWriteCounter; any other statement fails the casts with
        // ClassCastException.
        IRCall call = (IRCall)((IRStatementExpression)init).getExpression();
        call.getParams().setExpression(2,new IRConst(index));
    }
    /**
     * Arguments are (counter id, 0); finishInitCounter replaces the zero at index 1.
     */
    private IRStatement prepareInitCounter(int id)
    {
        IRExpressionList arg = new IRExpressionList(
            new IRConst(id),
            new IRExpressionList(new IRConst(0)));
        IRCall fncall = new IRCall(new IRName("_init_count"),arg);
        return new IRStatementExpression(fncall);
    }
    private void finishInitCounter(IRStatement init, int index)
    {
        IRCall call = (IRCall)((IRStatementExpression)init).getExpression();
        call.getParams().setExpression(1,new IRConst(index));
    }

    /**
     * Adds the given fragment to the list of fragments managed by the translator.
     *
     * @param frag the fragment to add
     */
    public static void addFragment(Fragment frag)
    {
        // Fragments from every Translator instance go into the one static list.
        m_fragments.addElement(frag);
    }

    public static FragmentCode getInitFragment()
    {
        // Null until a Translator has been constructed.
        return m_initfrag;
    }

    /**
     * Returns the m_filemap mapping element where
     * a string is mapped to an IRName that refers
     * to a label that refers to a fragment that contains
     * the string.
     *
     * @param filename a file name string to search the hashtable for
     * @returns IRName stored in hashtable
     */
    public static IRName getFileLabel(String filename)
    {
        // Null for a name dumpFiles never registered; the map is static and never cleared, so
        // names from earlier translate calls stay resolvable.
        return (IRName)m_filemap.get(filename);
    }

    /**
     * Returns the m_errormsgmap mapping element where
     * an error number is mapped to an IRName that refers
     * to a label that refers to a fragment that contains
     * the error message.
     *
     * @param errornum number of error message to return
     * @returns IRName stored in hashtable
     */
    public static IRName getErrorLabel(int errornum)
    {
        // Only the five error constants below are registered; any other number yields null.
        return (IRName)m_errormsgmap.get(new Integer(errornum));
    }

    /**
     * Returns a temporary holding a pointer to a global location
     * that will be allocated in the static fragment (it's Data)
     */
    public static Temp createGlobalAddrTemp(Frame frame)
    {
        // Every call makes a new global temp and its own FragmentGlobal, so two calls give two
        // distinct locations.
        Temp t = new Temp();
        t.setGlobal(true);
        addFragment(new FragmentGlobal(frame, new IRTemp(t), false));
        return t;
    }


    /**
     * Arithmetic related errors
     */
    public static final int DIVZERO = 0;
    /**
     * These values are keys into m_errormsgmap; dumpErrors registers one message for each of 0
     * through 4.
     */
    public static final int NEGALLOC = 1;
    /**
     * Pointer related errors
     */
    public static final int PTRNULL = 2;
    public static final int PTRBOUNDS = 3;
    public static final int PTRNEGINDEX = 4;

    // Create constant strings for error messages

    private static void dumpErrors(Frame frame)
    {
        /**
         * Arithmetic related errors
         */
        IRName errlab = new IRName(new Label());
        // Each message becomes a string fragment under a fresh label, and that label is what
        // getErrorLabel hands back.
        addFragment(new FragmentString(frame,"Illegal division by zero",errlab.getLabel()));
        m_errormsgmap.put(new Integer(DIVZERO),errlab);

        errlab = new IRName(new Label());
        addFragment(new FragmentString(frame,"Size for alloc <= 0",errlab.getLabel()));
        m_errormsgmap.put(new Integer(NEGALLOC),errlab);

        errlab = new IRName(new Label());
        addFragment(new FragmentString(frame,"Pointer index < 0",errlab.getLabel()));
        m_errormsgmap.put(new Integer(PTRNEGINDEX),errlab);

        errlab = new IRName(new Label());
        addFragment(new FragmentString(frame,"Pointer index out of bounds",errlab.getLabel()));
        m_errormsgmap.put(new Integer(PTRBOUNDS),errlab);

        errlab = new IRName(new Label());
        addFragment(new FragmentString(frame,"Attempted to dereference NULL pointer",errlab.getLabel()));
        m_errormsgmap.put(new Integer(PTRNULL),errlab);
    }

    // Create constant strings for the source file names
    private static void dumpFiles(Frame frame, ErrorMsg emsg)
    {
        // One string fragment per file known to the error handler, in list order; a repeated name
        // replaces the map entry, while the earlier fragment stays in the list.
        List l = emsg.getAllFiles();
        for( int counter=0; counter < l.size(); counter++ )
        {
            IRName errlab = new IRName(new Label());
            String filename = (String)l.get(counter);
            addFragment(new FragmentString(frame,filename,errlab.getLabel()));
            m_filemap.put(filename, errlab);
        }
    }

    /**
     * Filled on every translate call and never cleared, unlike m_fragments.
     */
    private static Dictionary m_filemap = new Hashtable();
    private static Dictionary m_errormsgmap = new Hashtable();
    private static Vector m_fragments = new Vector();
    private static FragmentCode m_initfrag = null;

    // The global frame
    private Frame m_frame;
}
