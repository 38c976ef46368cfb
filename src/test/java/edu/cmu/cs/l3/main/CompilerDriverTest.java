/*
 * Runs the compiler driver as a separate process on small L3 programs and checks its exit code,
 * its console output and the files it leaves behind. Most tests use the shared factorial program
 * from L3Programs and vary the optimization level, output name, target naming, print mode and
 * canonicalization. Several tests compile more than once in the same folder, so later runs see the
 * path graph and trace files left by earlier ones. One test also assembles and runs the result
 * when a 32-bit gcc is available.
 */
package edu.cmu.cs.l3.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the compiler driver, each on an L3 program, checked on what it prints and writes.
 */
public class CompilerDriverTest {

  /**
   * Each test gets a new empty folder, which keeps the path graph and trace files written by one
   * test from reaching another.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** movl with both operands in the stack frame: the assembler rejects it */
  private static final Pattern MEM_TO_MEM =
      Pattern.compile("movl\\s+-?\\d+\\(%ebp\\),\\s*-?\\d+\\(%ebp\\)");

  /**
   * Every compile runs in the test's folder, so relative file names in the arguments and in the
   * outputs resolve there.
   */
  private L3Programs.Result compile(String... args) throws Exception {
    return L3Programs.compile(tmp.getRoot(), args);
  }

  /**
   * Checks shared by each full compile of the factorial program: both functions are emitted and
   * called, the allocation and error runtime calls are present, and the division-by-zero message
   * is placed in read-only data.
   */
  private void assertAssembly(String s) {
    assertTrue(s.contains(".globl main\nmain:"));
    assertTrue(s.contains(".globl fact\nfact:"));
    assertTrue(s.contains("\tcall\tfact\n"));
    assertTrue(s.contains("\tcall\t_alloc\n"));
    assertTrue(s.contains("\tcall\t_l3_error\n"));
    assertTrue(s.contains("\t.ascii \"Illegal division by zero\\0\"\n"));
    // the strings must go to a section the loader maps
    assertTrue(s.contains(".section .rodata\n"));
    // The x86 mov cannot take two memory operands, so no frame slot may be copied straight into
    // another.
    assertFalse(MEM_TO_MEM.matcher(s).find());
    // main's result is put back into %eax after the trace buffer is written
    int flush = s.indexOf("\tcall\t_flush_trace_buffer\n");
    assertTrue(flush > 0);
    // The tail runs from the flush call to the next jmp. The regex requires a movl into %eax whose
    // source is not %eax itself.
    String tail = s.substring(flush, s.indexOf("\tjmp", flush));
    assertTrue(tail, Pattern.compile("\tmovl\t(?!%eax)[^,\n]+, %eax\n").matcher(tail).find());
  }

  @Test
  public void compilesAtO1AndO2AndProfilesPaths() throws Exception {
    L3Programs.write(tmp.getRoot(), "fact.l3", L3Programs.FACT);
    L3Programs.Result r = compile("-O", "1", "fact.l3");
    // Passing the output as the message shows the compiler's log whenever the exit code is not
    // zero.
    assertEquals(r.output, 0, r.code);
    String o1 = L3Programs.read(new File(tmp.getRoot(), "fact.s"));
    assertAssembly(o1);
    // a new path graph: the paths are counted
    assertTrue(o1.contains("\tcall\t_inc_count\n"));
    // with registers allocated, the temps are registers
    assertTrue(o1.contains("%eax") && o1.contains("%ebx"));
    // No flag is needed for path counting. The first compile finds no stored graph, so it builds
    // one and writes trace.pg and the .hot_inc file.
    assertTrue(r.output.contains("Build new path graph for fct 0"));
    assertTrue(new File(tmp.getRoot(), "trace.pg").isFile());
    assertTrue(L3Programs.read(new File(tmp.getRoot(), "fact.l3.hot_inc")).startsWith("Paths\n"));

    // -o names the assembly file, so fact2.s is written instead of fact.s.
    r = compile("-O", "2", "-o", "fact2.s", "fact.l3");
    assertEquals(r.output, 0, r.code);
    assertAssembly(L3Programs.read(new File(tmp.getRoot(), "fact2.s")));
    // the second compile takes the stored path graphs; without trace.out nothing is counted
    assertFalse(r.output.contains("Build new path graph"));
    assertTrue(r.output.contains("No trace file found."));
  }

  @Test
  public void compilesAtO0WithStackSlotsOnly() throws Exception {
    L3Programs.write(tmp.getRoot(), "fact.l3", L3Programs.FACT);
    L3Programs.Result r = compile("-O", "0", "fact.l3");
    assertEquals(r.output, 0, r.code);
    String s = L3Programs.read(new File(tmp.getRoot(), "fact.s"));
    assertAssembly(s);
    // every temp has its own slot; the path register of the profiling too
    assertFalse(r.output.contains("Lost Temp"));
    // No operand may sit at offset 0 from %ebp. The pattern needs whitespace before the 0, so
    // offsets such as -20(%ebp) do not match.
    assertFalse(Pattern.compile("\\s0\\(%ebp\\)").matcher(s).find());
  }

  @Test
  public void namesTheRuntimeCallsForWindows() throws Exception {
    L3Programs.write(tmp.getRoot(), "fact.l3", L3Programs.FACT);
    L3Programs.Result r = compile("-win", "fact.l3");
    assertEquals(r.output, 0, r.code);
    String s = L3Programs.read(new File(tmp.getRoot(), "fact.s"));
    // With -win, runtime names gain a leading underscore: _inc_count becomes __inc_count and main
    // becomes _main.
    assertTrue(s.contains("\tcall\t__inc_count\n"));
    // main starts and flushes the trace buffer
    String main = s.substring(s.indexOf(".globl _main\n_main:"));
    assertTrue(main.contains("\tcall\t__init_trace_buffer\n"));
    assertTrue(main.contains("\tcall\t__flush_trace_buffer\n"));
  }

  @Test
  public void recompilesAnEditedFileWithOldPathGraphs() throws Exception {
    L3Programs.write(tmp.getRoot(), "fact.l3", L3Programs.FACT);
    // The first compile builds and stores the path graphs. The second reads them together with the
    // trace.out counts written in between.
    assertEquals(0, compile("fact.l3").code);
    L3Programs.write(tmp.getRoot(), "trace.out", "0:1\n0:1\n1:0\n2:1\n");
    assertEquals(0, compile("fact.l3").code);
    // After fact is rewritten without its loop, the driver builds a new path graph for function 0
    // instead of reusing the stored one, and still succeeds.
    L3Programs.write(tmp.getRoot(), "fact.l3",
                     "int fact(int n) {\n  return n;\n}\nint main() {\n  return fact(3);\n}\n");
    L3Programs.Result r = compile("fact.l3");
    assertEquals(r.output, 0, r.code);
    assertTrue(r.output.contains("Build new path graph for fct 0"));
  }

  @Test
  public void reportsTypeErrors() throws Exception {
    L3Programs.write(tmp.getRoot(), "bad.l3",
                     "int main() {\n  var b : bool;\n  b = 1 + 2;\n  return 0;\n}\n");
    L3Programs.Result r = compile("bad.l3");
    assertNotEquals(0, r.code);
    assertTrue(r.output, r.output.contains("bad.l3:3.5: TYCHECK: incompatible types: (bool,int)"));
    assertTrue(r.output.contains("(1) errors. Compilation aborted."));
    // A failed type check writes no assembly file.
    assertFalse(new File(tmp.getRoot(), "bad.s").exists());
  }

  @Test
  public void compilesFunctionsOverStructPointers() throws Exception {
    L3Programs.write(tmp.getRoot(), "list.l3",
        "struct node { int v; node* next; };\n"
        + "node* push(node* l, int v) {\n"
        + "  var n : node*;\n  n = alloc(node, 1);\n  n->v = v;\n  n->next = l;\n  return n;\n}\n"
        + "node* reverse(node* l) {\n  var r, t : node*;\n  r = NULL;\n"
        + "  while (l *!= NULL) { t = l->next; l->next = r; r = l; l = t; }\n  return r;\n}\n"
        + "int length(node* l) {\n  var k : int;\n  k = 0;\n"
        + "  while (l *!= NULL) { k += 1; l = l->next; }\n  return k;\n}\n"
        + "int main() {\n  var l : node*;\n  var i : int;\n  l = NULL;\n"
        + "  for (i = 1; i <= 4; i += 1) { l = push(l, i); }\n"
        + "  l = reverse(l);\n  return length(l) * 10 + l->v;\n}\n");
    // The program uses struct fields through pointers, NULL, alloc, while and for loops, and calls
    // between functions.
    L3Programs.Result r = compile("list.l3");
    assertEquals(r.output, 0, r.code);
    assertFalse(r.output.contains("TYCHECK"));
    // where gcc builds 32-bit programs, the program runs to its value
    File runtime = new File(System.getProperty("user.dir"), "017_l3/runtime/l3runtime.c");
    Process gcc = new ProcessBuilder("gcc", "-m32", "list.s", runtime.getPath(), "-o", "list")
        .directory(tmp.getRoot()).redirectErrorStream(true).start();
    // Reading all of gcc's merged output before waitFor keeps gcc from blocking on a full pipe.
    gcc.getInputStream().readAllBytes();
    // Where gcc cannot build 32-bit code, the run check is skipped and only the compile is tested.
    if (gcc.waitFor() == 0) {
      // push prepends, so after the loop the list is 4, 3, 2, 1. reverse turns it into 1, 2, 3, 4,
      // and main returns 4 * 10 + 1 = 41 as the exit status.
      assertEquals(41, new ProcessBuilder("./list").directory(tmp.getRoot()).start().waitFor());
    }
  }

  @Test
  public void reportsParseErrors() throws Exception {
    L3Programs.write(tmp.getRoot(), "perr.l3",
                     "int main() {\n  var x : int;\n  x = ;\n  return 0;\n}\n");
    L3Programs.Result r = compile("perr.l3");
    assertNotEquals(0, r.code);
    assertTrue(r.output, r.output.contains("perr.l3:3.7: Syntax error"));
    assertTrue(r.output.contains("PARSE: Parse error occurred"));

    L3Programs.write(tmp.getRoot(), "inc.l3", "#include \"missing.h\"\n" + L3Programs.FACT);
    r = compile("inc.l3");
    assertNotEquals(0, r.code);
    // An #include of a file that does not exist makes the preprocessor fail, and the driver stops
    // with an error naming the source file.
    assertTrue(r.output, r.output.contains("MAIN: Pre-processor failed on inc.l3"));
  }

  @Test
  public void printsTheSyntaxTreeWithTypes() throws Exception {
    L3Programs.write(tmp.getRoot(), "p.l3",
                     "int main() {\n  var x : int;\n  var p : int*;\n"
                     + "  p = alloc(int, 2);\n  p = inc(p);\n  x = ~3 + *p;\n  return x;\n}\n");
    // -m absyn prints the syntax tree, and -t adds the final type found for each node.
    L3Programs.Result r = compile("-m", "absyn", "-t", "p.l3");
    assertEquals(r.output, 0, r.code);
    assertTrue(r.output.contains("ASDeclarationProc main\n  ASPrimitiveType int\n  ASBlock\n"));
    assertTrue(r.output.contains("ASOpExpression 40\n"));
    // The pointer variable p and the pointer expressions carry int*, while the dereference *p
    // carries int.
    assertTrue(r.output.contains("[ABSYN:ASSimpleLval FINAL TYPE:int*]"));
    assertTrue(r.output.contains("[ABSYN:ASDerefLval FINAL TYPE:int]"));
    assertTrue(r.output.contains("[ABSYN:ASPointerExpression FINAL TYPE:int*]"));
    assertFalse(r.output.contains("Severe Internal Compiler Warning"));
    assertTrue(r.output.contains("TYCHECK: Completed: 0 error(s)"));

    // Without -t the tree is still printed, but no TYCHECK line appears.
    r = compile("-m", "absyn", "p.l3");
    assertEquals(0, r.code);
    assertFalse(r.output.contains("TYCHECK"));
  }

  @Test
  public void printsTheIntermediateCode() throws Exception {
    L3Programs.write(tmp.getRoot(), "fact.l3", L3Programs.FACT);
    // -m ir prints the intermediate tree of each function fragment, and -NC skips
    // canonicalization.
    L3Programs.Result r = compile("-m", "ir", "-NC", "fact.l3");
    assertEquals(r.output, 0, r.code);
    assertTrue(r.output.contains("FRAGCODE:fact\n"));
    assertTrue(r.output.contains("FRAGCODE:main\n"));
    assertTrue(r.output.contains("CALL(_l3_error"));
    // not canonicalized: the tree still has its SEQ and ESEQ nodes
    assertTrue(r.output.contains("ESEQ("));

    // Canonical trees have no ESEQ nodes left, and main's code includes the call that starts the
    // trace buffer.
    r = compile("-m", "ir", "fact.l3");
    assertEquals(r.output, 0, r.code);
    assertTrue(r.output.contains("FRAGCODE:main\n"));
    assertFalse(r.output.contains("ESEQ("));
    assertTrue(r.output.contains("CALL(_init_trace_buffer"));
  }

  @Test
  public void xorEvaluatesItsLeftOperandFirstAndEachOnce() throws Exception {
    L3Programs.write(tmp.getRoot(), "xor.l3",
                     "bool f(int x) {\n  return x > 0;\n}\nbool g(int x) {\n  return x < 0;\n}\n"
                     + "int main() {\n  var b : bool;\n  b = f(1) ^^ g(2);\n  if (b) { return 1; }\n  return 0;\n}\n");
    // The tree is left uncanonicalized, so the calls appear in the order the translator emits
    // them.
    L3Programs.Result r = compile("-m", "ir", "-NC", "xor.l3");
    assertEquals(r.output, 0, r.code);
    String main = r.output.substring(r.output.indexOf("FRAGCODE:main\n"));
    int f = main.indexOf("CALL(f");
    int g = main.indexOf("CALL(g");
    assertTrue(main, f >= 0 && f < g);
    // The first and last occurrences of the call to g coincide, so g is called exactly once.
    assertEquals(g, main.lastIndexOf("CALL(g"));
  }

  @Test
  public void printsAssemblyWithTemps() throws Exception {
    L3Programs.write(tmp.getRoot(), "fact.l3", L3Programs.FACT);
    L3Programs.Result r = compile("-m", "assem", "fact.l3");
    assertEquals(r.output, 0, r.code);
    assertTrue(r.output.contains(".globl fact\nfact:"));
    // Before allocation, operands are still temps printed as t and a number, as in a load from
    // offset 8 of a temp.
    assertTrue(Pattern.compile("movl\t8\\(t\\d+\\), t\\d+").matcher(r.output).find());
  }

  @Test
  public void refusesBadCommandLines() throws Exception {
    L3Programs.write(tmp.getRoot(), "fact.l3", L3Programs.FACT);
    // With no arguments at all, the driver prints its usage line and fails.
    L3Programs.Result r = compile();
    assertNotEquals(0, r.code);
    assertTrue(r.output.contains("Usage: compile [OPTION...] <SOURCEFILE>"));

    // An unknown option brings up the option help text, which lists -O.
    r = compile("-q", "fact.l3");
    assertNotEquals(0, r.code);
    assertTrue(r.output.contains("-O, --optlevel <value>"));

    // Only levels 0, 1 and 2 are accepted. Level 3 is refused before any assembly is written.
    r = compile("-O", "3", "fact.l3");
    assertNotEquals(0, r.code);
    assertTrue(r.output.contains("Invalid optmization level"));
    assertFalse(new File(tmp.getRoot(), "fact.s").exists());
  }
}
