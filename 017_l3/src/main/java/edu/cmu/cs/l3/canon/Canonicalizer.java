package edu.cmu.cs.l3.canon;

import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.trace.PathGraph;
import edu.cmu.cs.l3.trace.TraceAnalysis;
import edu.cmu.cs.l3.trace.TraceInstrumentation;
import edu.cmu.cs.l3.translate.Translate;
import edu.cmu.cs.l3.tree.IRCall;
import edu.cmu.cs.l3.tree.IRConst;
import edu.cmu.cs.l3.tree.IRESeq;
import edu.cmu.cs.l3.tree.IRExpression;
import edu.cmu.cs.l3.tree.IRExpressionList;
import edu.cmu.cs.l3.tree.IRMove;
import edu.cmu.cs.l3.tree.IRSeq;
import edu.cmu.cs.l3.tree.IRStatement;
import edu.cmu.cs.l3.tree.IRStatementExpression;
import edu.cmu.cs.l3.tree.IRStatementList;
import edu.cmu.cs.l3.tree.IRTemp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Vector;
import java.util.zip.CRC32;

/**
 * A class for converting IR trees into canonical form.
 *
 */

public class Canonicalizer {
    /**
     * Canonicalizes s for frame f and picks the hot path from the stored path graph, extending
     * that graph when the path is partial. Instrumentation is placed only when the hot path is
     * incomplete, and the prelude and postlude are added before traces are scheduled. The result
     * ends with the done label.
     */
    public IRStatementList canonicalize(IRStatement s, Frame f) {
        BasicBlocker blocker = new BasicBlocker();
        TraceScheduler scheduler = new TraceScheduler();
        m_curframe = f;

        /* rewrite s and get canonical statement list */
        blocker.formBlocks(linearize(s));

        /* eliminate unreachable blocks */
        (new DominatorTree(blocker.getBlocks())).eliminateUnreachableBlocks();
        for (int i = 0; i < blocker.getBlocks().size(); i++) {
            System.out.println(blocker.getBlocks().get(i));
        }

	boolean complete = false;
	Trace hot_path = null;
	boolean path_graph_new = false;
	// This yields a graph only when setSourceFileName loaded one for the same source file and
	// tracing mode, and only under the key m_counterIndex.
	PathGraph path_graph = getStoredPathGraph(blocker.getBlocks());
	if (path_graph == null) {
	    path_graph_new = true;
	    System.out.println
		("Build new path graph for fct " +m_counterIndex);
	    path_graph = createInitialGraph(blocker.getBlocks());
	    // With a single path there is nothing to tell apart, so that path is taken as hot and
	    // complete and no instrumentation is placed below.
	    complete = path_graph.getPathCount() == 1;
	    if(complete)
		hot_path = path_graph.getPath(0);
	    else	    
		hot_path = new Trace();
	}
	else {
	    // A negative id is treated as complete with an empty hot path, so no instrumentation is
	    // placed.
	    int hotid = computeHotPathFromTrace();
	    if (hotid < 0) {
		complete = true;
		hot_path = new Trace();
	    }
	    else {
		hot_path = path_graph.getPath(hotid);		
		complete = path_graph.isComplete(hotid);
                if (doFullTracing() && !complete) {
                    System.out.println
                        ("Full instrumentation didn't find complete hot path!");
                }

		if (!complete) {
		    System.out.println
			("Extend path " +hotid+" for fct " +m_counterIndex);
		    extendGraph(path_graph, hotid);
		}
	    }
	}
	System.out.println(path_graph.toString());
	// The graph is stored under m_counterIndex, and storePathGraphs writes out the whole map.
	putPathGraph(path_graph);
	// The last argument is true when the graph was loaded rather than built in this run.
	writeHotPath(hot_path, complete, path_graph_new == false);

        /* place edge profiling */
	TraceInstrumentation traceInstr = 
	    new TraceInstrumentation(path_graph, m_curframe, m_counterIndex);
        m_pathCount = traceInstr.getPathCount();

	// A complete hot path needs no further profiling.
	if (!complete)
	    traceInstr.placeInstrumentation();
	
	// Inserting at index i keeps the prelude statements in order at the front of the entry block.
	if (m_prelude != null) {
	    Block entry = traceInstr.uniqueEntry();
	    /* insert prelude into that block */
	    for (int i = 0; i < m_prelude.getSize(); i++)
		entry.getBody().
		    insertStatement(i, m_prelude.getStatement(i));
	}
	// Each statement goes in before the current last one, so order is kept and the final statement
	// stays last. For example, body [a, j] with postlude [p, q] becomes [a, p, q, j].
	// The calls of the postlude overwrite the return value, so it is kept in a temp meanwhile.
	if (m_postlude != null) {
	    Block exit = traceInstr.uniqueExit();
	    IRTemp saved = new IRTemp(m_curframe.allocLocalTemp());
	    exit.getBody().insertStatement(exit.getBody().getSize()-1,
		new IRMove(saved, new IRTemp(m_curframe.getReturnTemp())));
	    /* insert postlude into that block */
	    for (int i = 0; i < m_postlude.getSize(); i++)
		exit.getBody().
		    insertStatement(
			exit.getBody().getSize()-1, m_postlude.getStatement(i));
	    exit.getBody().insertStatement(exit.getBody().getSize()-1,
		new IRMove(new IRTemp(m_curframe.getReturnTemp()), saved));
	}

	for (int i = 0; i < blocker.getBlocks().size(); i++) {
            System.out.println(blocker.getBlocks().get(i));
        }
	
        /* schedule traces */
        scheduler.formTraces(blocker);
        return scheduler
            .flattenTraces(scheduler.getTraces())
            .append(blocker.getDoneLabel());
    }

    /**
     * Returns the index of the most frequent path according to the
     * trace analysis.
     *
     */
    private int computeHotPathFromTrace() {
	if (m_traceAnalysis == null)
	    m_traceAnalysis = new TraceAnalysis();
	
	return m_traceAnalysis.getMostFrequentPath(m_counterIndex);
    }

    /**
     * Write the currently hottest path to the hot path files.
     */
    private void writeHotPath
	(Trace hot_path, boolean isComplete, boolean isOnlyPath) {
	try {
	    // Full tracing writes "<src>.hot" and other modes write "<src>.hot_inc". Each also gets a
	    // ".temp" copy.
	    String fname = m_sourceFileName +".hot";
            if (!doFullTracing()) fname += "_inc";
	    PrintWriter pw;
	    pw = new PrintWriter
		(new FileWriter(fname +".temp", m_counterIndex > 0));
	    if (m_counterIndex == 0)
		pw.println("Paths");
	    String cs = (isComplete)?"complete":"partial";
	    // Each line has the form "<index> complete|partial <labels>". An empty trace leaves a
	    // trailing space.
	    pw.println(m_counterIndex +" "+cs+" "+hot_path.toOneLine());
	    pw.close();
            if (doFullTracing()) isOnlyPath = false;
            // Under incremental tracing, function 0 also appends when its graph was loaded, so
            // lines accumulate across runs. Under full tracing the file is truncated at function
            // 0, just like the .temp file.
            boolean append = m_counterIndex > 0 || isOnlyPath;
	    pw = new PrintWriter(new FileWriter(fname, append));
	    if (m_counterIndex == 0)
		pw.println("Paths");
	    pw.println(m_counterIndex +" "+cs+" "+hot_path.toOneLine());
	    pw.close();
	} catch (IOException e) {
	    System.err.println("Error writing out hot path.");
	    e.printStackTrace();
	}
    }
    
    /**
     * Extends an existing path graph along the given path.
     */
    private void extendGraph(PathGraph pg, int hotpath) {
	pg.extendPath(hotpath);
    }

    /**
     * Creates a new path graph for the fct if none such exists yet.
     *
     */
    private PathGraph createInitialGraph(Vector blocks) {
	// The second argument is true whenever tracing is not full.
	return new PathGraph(blocks, !doFullTracing());
    }

    protected boolean doFullTracing() {
	boolean full = false;
	try {
	    // An unset "trace" property yields null, and the NullPointerException is caught, so
	    // tracing counts as not full.
	    full = System.getProperty("trace").equals("full");
	} catch (NullPointerException n) {
	} catch (IllegalArgumentException l) {
	}
	return full;
    }

    private void putPathGraph(PathGraph pg) {
	if (m_pathGraphs == null)
	    m_pathGraphs = new HashMap();
	// Keys are Integer counter indices, and the map is created on first use.
	m_pathGraphs.put(new Integer(m_counterIndex), pg);
    }

    public void storePathGraphs() {
	try (FileOutputStream fos = new FileOutputStream(getPathGraphFileName());
	     ObjectOutputStream out = new ObjectOutputStream(fos)) {
	    // Fields are written in this order: source name, source checksum, tracing flag, map.
	    // setSourceFileName reads them back in the same order and checks the first three.
	    out.writeObject(m_sourceFileName);
	    out.writeLong(sourceChecksum());
	    out.writeBoolean(doFullTracing());
	    out.writeObject(m_pathGraphs);
        out.close();
	} catch (FileNotFoundException e) {
	    System.err.println("Couldn't create file for storing path graphs.");
	    e.printStackTrace();
	} catch (IOException e) {
	    System.err.println("Could not store path graphs.");
	    e.printStackTrace();
	}
    }
    
    /**
     * Gets the path graph for the current fct from the loaded path
     * graphs, if there is one.
     * The graph is assigned a blocks vector that matches the basic
     * blocks contained in the IR file it was computed for.
     */
    private PathGraph getStoredPathGraph(Vector blocks) {
	if (m_pathGraphs == null) {
	    return null;
	}
	else if (!m_pathGraphs.containsKey(new Integer(m_counterIndex))) {
	    return null;
	}
	else {
	    PathGraph pg = (PathGraph)
		m_pathGraphs.get(new Integer(m_counterIndex));
	    pg.setBlocks(blocks);
	    return pg;
	}
    }
    
    public void setCounterIndex(int index) {
        m_counterIndex = index;
    }

    public int getPathCount() {
        return m_pathCount;
    }

    public void setSourceFileName(String fname) {
	m_sourceFileName = fname;
	// Clearing first means a missing, mismatched or unreadable file leaves no graphs, and
	// canonicalize then builds new ones.
	m_pathGraphs = null;
	try (FileInputStream fis = new FileInputStream(getPathGraphFileName());
	     ObjectInputStream in = new ObjectInputStream(fis)) {
	    Object obj = in.readObject();
	    // The graphs are only taken when the file was written for the same source name, the
	    // same source text and memory mode, and the same tracing mode; other graphs do not fit.
	    if (obj.equals(m_sourceFileName) && in.readLong() == sourceChecksum()) {
		if (in.readBoolean() == doFullTracing()) {
		    m_pathGraphs = (HashMap)in.readObject();
		}
	    }
        in.close();
	} catch (FileNotFoundException e) {
	    System.out.println("No file with path graphs found.");
	} catch (IOException e) {
	    System.err.println("Problems reading path graphs file.");
	    e.printStackTrace();
	} catch (ClassNotFoundException e) {
	    System.err.println("Missing class file for deserialization.");
	    e.printStackTrace();
	}
    }
    
    /**
     * CRC-32 of the source file's bytes and the memory translation mode (-rp), which together
     * decide the blocks of every function; -1 when the source cannot be read.
     */
    private long sourceChecksum() {
	try {
	    CRC32 crc = new CRC32();
	    crc.update(Files.readAllBytes(Paths.get(m_sourceFileName)));
	    crc.update(Translate.m_memTranMode);
	    return crc.getValue();
	} catch (IOException e) {
	    return -1;
	}
    }

    private String getPathGraphFileName() {
	// This fixed name is used for every source file; the stored source name is what tells the
	// files apart.
	return "trace.pg";
    }

    /**
     * Helper routine for canonicalize; 
     * returns whether a statement is a no-op.
     */
    private boolean isNop(IRStatement a) {
        // Matching is by class-name string, and a constant expression statement counts as a no-op
        // whatever its value.
        return
            a.getClassName().equals("IRStatementExpression")
                && ((IRStatementExpression) a)
                    .getExpression()
                    .getClassName()
                    .equals("IRConst");
    }

    /**
     * Helper routine for canonicalize; builds a sequence of statements,
     * leaving out no-ops.
     */
    private IRStatement seq(IRStatement a, IRStatement b) {
        // When both statements are no-ops, b is returned.
        if (isNop(a))
            return b;
        else if (isNop(b))
            return a;
        else
            return new IRSeq(a, b);
    }

    /**
     * Helper routine for canonicalize.
     * Returns true if statement a and expression b commute. 
     * (For this canonicalizer, b only commutes with CONST or NOP.)
     */
    private boolean commute(IRStatement a, IRExpression b) {
        // Any non-constant expression is assumed to be affected by a statement that is not a
        // no-op.
        return isNop(a) || b.getClassName().equals("IRConst");
    }

    /**
     * Helper routine for canonicalize.
     * Rewrites the specified statement.
     */
    private IRStatement do_stm(IRSeq s) {
        return seq(do_stm(s.getLeft()), do_stm(s.getRight()));
    }

    private IRStatement do_stm(IRMove s) {
        // Wrapping MOVE(TEMP, CALL) as MoveCall means only the call's arguments are reordered. The
        // call itself is not moved into a fresh temp by reorder.
        if (s.getDestination() instanceof IRTemp
            && s.getSource() instanceof IRCall)
            return reorder_stm(
                new MoveCall((IRTemp) s.getDestination(), (IRCall) s.getSource()));
        else if (s.getDestination().getClassName().equals("IRESeq"))
            return do_stm(
                new IRSeq(
                    ((IRESeq) s.getDestination()).getEffect(),
                    new IRMove(((IRESeq) s.getDestination()).getExpression(), s.getSource())));
        else
            return reorder_stm(s);
    }

    private IRStatement do_stm(IRStatementExpression s) {
        // ExpCall keeps a call that is evaluated for its effect from being moved into a temp.
        if (s.getExpression() instanceof IRCall)
            return reorder_stm(new ExpCall((IRCall) s.getExpression()));
        else
            return reorder_stm(s);
    }

    private IRStatement do_stm(IRStatement s) {
        // Any other statement kind is reordered through its components directly.
        if (s.getClassName().equals("IRSeq"))
            return do_stm((IRSeq) s);
        if (s.getClassName().equals("IRMove"))
            return do_stm((IRMove) s);
        if (s.getClassName().equals("IRStatementExpression"))
            return do_stm((IRStatementExpression) s);
        else
            return reorder_stm(s);
    }

    /**
     * Helper routine for canonicalize.
     * Rewrites the specified statement.
     */
    private IRStatement reorder_stm(IRStatement s) {
        // Side effects are hoisted out of the components, and s is rebuilt from the expressions
        // that remain.
        StatementExpressionList x = reorder(s.getComponents());
        return seq(x.getStatement(), s.build(x.getExpressionList()));
    }

    /** 
     * Helper routine for canonicalize.
     * Rewrites the specified expression.
     */
    private IRESeq do_exp(IRESeq e) {
        // The outer effect runs before any effect hoisted from the inner expression.
        IRStatement s1 = do_stm(e.getEffect());
        IRESeq e_prime = do_exp(e.getExpression());
        return new IRESeq(seq(s1, e_prime.getEffect()), e_prime.getExpression());
    }

    private IRESeq do_exp(IRExpression e) {
        if (e.getClassName().equals("IRESeq"))
            return do_exp((IRESeq) e);
        else
            return reorder_exp(e);
    }

    /**
     * Helper routine for canonicalize.
     * Rewrites the specified expression.
     */
    private IRESeq reorder_exp(IRExpression e) {
        StatementExpressionList x = reorder(e.getComponents());
        return new IRESeq(x.getStatement(), e.build(x.getExpressionList()));
    }

    /**
     * Helper routine for canonicalize.
     * Reorders the specified expression list.
     */
    private StatementExpressionList reorder(IRExpressionList exps) {
        // An empty list yields nopNull: a no-op statement with a null expression list.
        if (exps.getSize() == 0)
            return nopNull;
        else {
            IRExpression a = exps.getExpression(0);
            // A nested call is first moved into a fresh temp and the list is reordered again. For
            // example, [CALL f, x] yields the statement MOVE(t, CALL f) and the expressions [t,
            // x].
            if (a instanceof IRCall) {
                Temp t = m_curframe.allocLocalTemp();
                IRESeq eseq = new IRESeq(
                    new IRMove(new IRTemp(t), a),
                    new IRTemp(t));
                return reorder(new IRExpressionList(eseq, exps.removeFront()));
            }
            else {
                IRESeq aa = do_exp(a);
                StatementExpressionList bb = reorder(exps.removeFront());
                // When the later effects cannot change a's value, a stays in place. Otherwise it
                // is saved in a fresh temp first. For example, [MEM m, ESEQ(s, y)] gives MOVE(t,
                // MEM m); s with the expressions [t, y].
                if (commute(bb.getStatement(), aa.getExpression()))
                    return new StatementExpressionList(
                        seq(aa.getEffect(), bb.getStatement()),
                        new IRExpressionList(aa.getExpression(), bb.getExpressionList()));
                else {
                    Temp t = m_curframe.allocLocalTemp();
                    return new StatementExpressionList(
                        seq(aa.getEffect(),
                        seq(new IRMove(new IRTemp(t), aa.getExpression()),
                            bb.getStatement())),
                        new IRExpressionList(new IRTemp(t), bb.getExpressionList()));
                }
            }
        }
    }

    /**
     * Helper routine for canonicalize.
     * Converts the specified statement tree into a list of canonical statements.
     */
    private IRStatementList linear(IRSeq s, IRStatementList l) {
        // The right side is linearized first and passed in as the tail, so the left side's
        // statements come first.
        return linear(s.getLeft(), linear(s.getRight(), l));
    }

    private IRStatementList linear(IRStatement s, IRStatementList l) {
        if (s.getClassName().equals("IRSeq"))
            return linear((IRSeq) s, l);
        else
            return new IRStatementList(s, l);
    }

    private IRStatementList linearize(IRStatement s) {
        // Null terminates the list.
        return linear(do_stm(s), null);
    }

    /**
     * A single shared instance; its statement is the CONST 0 no-op.
     */
    private StatementExpressionList nopNull =
        new StatementExpressionList(new IRStatementExpression(new IRConst(0L)), null);

    private IRStatementList m_prelude;
    private IRStatementList m_postlude;

    public void setPrelude(IRStatementList prelude) {
	m_prelude = prelude;
    }

    public void setPostlude(IRStatementList postlude) {
	m_postlude = postlude;
    }

    private int m_counterIndex;
    private int m_pathCount;
    private String m_sourceFileName;
    private HashMap m_pathGraphs;
    private TraceAnalysis m_traceAnalysis;
    private Frame m_curframe;

}
