/*
 * Feeds ErrorMsg the file and newline events the scanner would raise for preprocessor output. It
 * then maps character positions back to files and lines and checks the printed error format.
 */
package edu.cmu.cs.l3.errormsg;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class ErrorMsgTest {

  /** positions as the scanner reports them for cpp output with line markers */
  @Test
  public void mapsPositionsToFilesAndLines() throws Exception {
    // # 0 "a.l3"\n# 1 "b.h"\nx\n# 3 "a.l3"\ny z\n
    ErrorMsg e = new ErrorMsg("tmp");
    e.newfile("tmp", 1);
    e.newfile("a.l3", -1);
    e.newline(11);
    e.newfile("b.h", 0);
    e.newline(21);
    e.newline(23);
    e.newfile("a.l3", 2);
    e.newline(34);

    assertEquals("a.l3", e.getFile(1));
    assertEquals("b.h", e.getFile(21));
    assertEquals(1, e.getLine(21));
    assertEquals("a.l3", e.getFile(36));
    assertEquals(3, e.getLine(36));
    // Each file is listed once, in order of first appearance, and the initial name tmp is left
    // out.
    assertEquals(Arrays.asList("a.l3", "b.h"), e.getAllFiles());

    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // error prints to System.out, so the stream is swapped for a buffer and restored in finally,
    // letting later tests print to the console again.
    System.setOut(new PrintStream(out, true, "UTF-8"));
    try {
      e.error(36, "TYCHECK: bad");
    } finally {
      System.setOut(old);
    }
    // Carriage returns are dropped so the check also holds with Windows line endings.
    assertEquals("a.l3:3.3: TYCHECK: bad\n", out.toString("UTF-8").replace("\r", ""));
  }
}
